/*
 * Binds six child views of one screen layout, a FrameLayout, a SmartRefreshLayout, a RecyclerView
 * and a toolbar with its back image and title, to final fields of one object. The one-argument
 * inflate delegates to the three-argument form with no parent, which inflates the layout resource
 * and hands its root to bind. bind resolves the ids in a fixed order and throws a
 * NullPointerException naming the first missing one, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalia.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

/**
 * A view binding for views inside the layout file: {@code /res/layout/ucomi_layout_activity_user_relation.xml}.<br/><br/>
 * To access this binding, use one of: <ul><li>{@link UserRelationBinding#inflate(LayoutInflater)}</li>
 * <li>{@link UserRelationBinding#inflate(LayoutInflater, ViewGroup, boolean)}</li>
 * <li>{@link UserRelationBinding#bind(View)}</li></ul>
 */
public final class UserRelationBinding {
  /**
   * Top ConstraintLayout of the layout; bind casts to this type, so another root type fails there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  /**
   * Looked up by the id refreshLayout, whereas LikedFragmentBinding uses refresh_layout; these are
   * two separate resource ids.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView relationList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so instances come only from bind, after all six views have been found.
   */
  private UserRelationBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout emptyContainer, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView relationList, @NonNull Toolbar toolbar, @NonNull ImageView toolbarBack,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.refreshLayout = refreshLayout;
    this.relationList = relationList;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarTitle = toolbarTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserRelationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no container layout params and is not attached; the caller
    // places the view from getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserRelationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent while not attaching gives the root layout params derived from parent;
    // addView below attaches only on request.
    View root = inflater.inflate(R.layout.ucomi_layout_activity_user_relation, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserRelationBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by its resource name.
    int id;
    // A null lookup breaks to the throw after this block. The order is empty_container,
    // refreshLayout, relation_list, toolbar, toolbar_back, toolbar_title, and ids after the first
    // miss are not checked.
    missingId: {
      id = R.id.empty_container;
      FrameLayout emptyContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relation_list;
      RecyclerView relationList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (relationList == null) {
        break missingId;
      }

      // Cast to the androidx Toolbar, so a platform android.widget.Toolbar at this id throws
      // ClassCastException.
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the ConstraintLayout cast on the root comes
      // last.
      return new UserRelationBinding((ConstraintLayout) rootView, emptyContainer, refreshLayout,
          relationList, toolbar, toolbarBack, toolbarTitle);
    }
    // The message names the full resource of the failed id, for example one ending in
    // id/relation_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
