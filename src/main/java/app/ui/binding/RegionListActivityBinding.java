/*
 * Binds the region list activity layout: a toolbar with a back image, title, right_btn text and a
 * divider line, a RecyclerView of regions, a SortSlideBar, and an empty container. An activity can
 * inflate it with no parent through the one-argument overload. bind then resolves each of the
 * eight children by ID and constructs the binding only when all are present. The first absent view
 * in lookup order aborts binding with a NullPointerException that carries its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalia.app.R;
import com.rentalia.app.base.view.SortSlideBar;

import androidx.viewbinding.ViewBindings;

public final class RegionListActivityBinding {
  private final ConstraintLayout rootView;

  public final ImageView backButton;

  public final FrameLayout emptyContainer;

  public final SortSlideBar regionBar;

  public final RecyclerView regionList;

  public final TextView rightButton;

  public final TextView title;

  public final Toolbar toolbar;

  public final View toolbarDivLine;

  private RegionListActivityBinding(ConstraintLayout rootView, ImageView backButton,
      FrameLayout emptyContainer, SortSlideBar regionBar, RecyclerView regionList,
      TextView rightButton, TextView title, Toolbar toolbar, View toolbarDivLine) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.emptyContainer = emptyContainer;
    this.regionBar = regionBar;
    this.regionList = regionList;
    this.rightButton = rightButton;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarDivLine = toolbarDivLine;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root gets no parent layout params.
   */
  public static RegionListActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static RegionListActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; addView below does the attach and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ucomi_layout_activity_region_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegionListActivityBinding bind(View rootView) {
    int id;
    // The eight lookups run in the order back, empty_container, region_bar, region_list,
    // right_btn, title, toolbar, toolbar_div_line. The id updated before each lookup is what the
    // error reports.
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, R.id.empty_container);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.region_bar;
      // regionBar is typed SortSlideBar, so the view under region_bar must be that class or a
      // subclass. Otherwise the assignment throws ClassCastException rather than the missing-view
      // error.
      SortSlideBar regionBar = ViewBindings.findChildViewById(rootView, R.id.region_bar);
      if (regionBar == null) {
        break missingId;
      }

      id = R.id.region_list;
      RecyclerView regionList = ViewBindings.findChildViewById(rootView, R.id.region_list);
      if (regionList == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightButton = ViewBindings.findChildViewById(rootView, R.id.right_btn);
      if (rightButton == null) {
        break missingId;
      }

      id = net.aihelp.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, net.aihelp.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_div_line;
      // toolbarDivLine is a plain View, so any widget with this ID satisfies the lookup.
      View toolbarDivLine = ViewBindings.findChildViewById(rootView, R.id.toolbar_div_line);
      if (toolbarDivLine == null) {
        break missingId;
      }

      // The root cast runs last, so a wrong root type is reported only after all eight children
      // are found.
      return new RegionListActivityBinding((ConstraintLayout) rootView, backButton, emptyContainer,
          regionBar, regionList, rightButton, title, toolbar, toolbarDivLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
