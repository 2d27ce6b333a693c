/*
 * Holds the ten views of the discover fragment layout: a banner layout, a ViewPager with an
 * indicator container, three can-vip views, a RecyclerView, a SmartRefreshLayout with a
 * MaterialHeader, and an empty container. The fragment inflates the layout, and bind then resolves
 * each child by ID. The binding is constructed only after all ten lookups succeed, so every public
 * field is non-null. A missing view aborts binding with a NullPointerException that carries that
 * view's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.rentalia.app.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class DiscoverFragmentBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout bannerLayout;

  public final TextView canVipButton;

  public final ConstraintLayout canVipLayout;

  public final TextView canVipText;

  public final FrameLayout emptyContainer;

  public final MaterialHeader header;

  public final LinearLayout indicatorContainer;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final ViewPager viewPager;

  private DiscoverFragmentBinding(ConstraintLayout rootView, ConstraintLayout bannerLayout,
      TextView canVipButton, ConstraintLayout canVipLayout, TextView canVipText,
      FrameLayout emptyContainer, MaterialHeader header, LinearLayout indicatorContainer,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, ViewPager viewPager) {
    this.rootView = rootView;
    this.bannerLayout = bannerLayout;
    this.canVipButton = canVipButton;
    this.canVipLayout = canVipLayout;
    this.canVipText = canVipText;
    this.emptyContainer = emptyContainer;
    this.header = header;
    this.indicatorContainer = indicatorContainer;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same ConstraintLayout that bind cast from the inflated root.
   */
  public ConstraintLayout getRootView() {
    return rootView;
  }

  public static DiscoverFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout params, while
    // addView below does the attach. A null parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.ucomi_layout_fragment_discover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DiscoverFragmentBinding bind(View rootView) {
    int id;
    // Lookups run in order from banner_layout to view_pager, and id is updated before each one so
    // a break leaves it on the failing view. For example, a layout that has everything before
    // indicator_container but lacks it reports indicator_container, even if view_pager is also
    // absent.
    missingId: {
      id = R.id.banner_layout;
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, R.id.banner_layout);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.can_vip_btn;
      TextView canVipButton = ViewBindings.findChildViewById(rootView, R.id.can_vip_btn);
      if (canVipButton == null) {
        break missingId;
      }

      id = R.id.can_vip_lay;
      ConstraintLayout canVipLayout = ViewBindings.findChildViewById(rootView, R.id.can_vip_lay);
      if (canVipLayout == null) {
        break missingId;
      }

      id = R.id.can_vip_text;
      TextView canVipText = ViewBindings.findChildViewById(rootView, R.id.can_vip_text);
      if (canVipText == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, R.id.empty_container);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.header;
      // header is typed MaterialHeader. A view of another class under this ID throws
      // ClassCastException rather than the missing-view error.
      MaterialHeader header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header == null) {
        break missingId;
      }

      id = R.id.indicator_container;
      LinearLayout indicatorContainer = ViewBindings.findChildViewById(rootView, R.id.indicator_container);
      if (indicatorContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast happens only after all lookups pass. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new DiscoverFragmentBinding((ConstraintLayout) rootView, bannerLayout, canVipButton,
          canVipLayout, canVipText, emptyContainer, header, indicatorContainer, recyclerView,
          refreshLayout, viewPager);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which makes the
    // failing view readable in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
