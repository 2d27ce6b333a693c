/*
 * Gives typed access to the views of the block-list activity layout. A caller inflates the layout
 * through one of the inflate overloads, and both hand the root to bind. bind looks up each
 * required child by ID in a fixed order and builds the binding only once all six are found. If a
 * lookup returns null, the ID of the first missing view is turned into a resource name and thrown
 * inside a NullPointerException. Every field is final and set once in the private constructor, so
 * a binding refers to exactly one inflated tree.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class BlockListActivityBinding {
  private final ConstraintLayout rootView;

  public final ImageView backButton;

  public final RecyclerView blockingList;

  public final FrameLayout emptyContainer;

  public final SmartRefreshLayout refreshLayout;

  public final TextView title;

  public final Toolbar toolbar;

  private BlockListActivityBinding(ConstraintLayout rootView, ImageView backButton,
      RecyclerView blockingList, FrameLayout emptyContainer, SmartRefreshLayout refreshLayout,
      TextView title, Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.blockingList = blockingList;
    this.emptyContainer = emptyContainer;
    this.refreshLayout = refreshLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Used when there is no container. With a null parent the inflater gets no layout params from a
   * parent and nothing is attached.
   */
  public static BlockListActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlockListActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the inflater build layout params
    // from the parent. Attaching is left to the explicit addView below. The parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.ucomi_layout_activity_block_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BlockListActivityBinding bind(View rootView) {
    int id;
    // id always holds the ID of the lookup in progress, so breaking out of this block leaves it
    // naming the first missing view. For example, if back is found but blocking_list is not, the
    // message names blocking_list even when toolbar is also absent.
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.blocking_list;
      RecyclerView blockingList = ViewBindings.findChildViewById(rootView, R.id.blocking_list);
      if (blockingList == null) {
        break missingId;
      }

      id = R.id.empty_container;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, R.id.empty_container);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
      if (refreshLayout == null) {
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

      // The cast assumes the layout root is a ConstraintLayout. Any other root type fails here
      // with ClassCastException, not with the missing-view error.
      return new BlockListActivityBinding((ConstraintLayout) rootView, backButton, blockingList,
          emptyContainer, refreshLayout, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
