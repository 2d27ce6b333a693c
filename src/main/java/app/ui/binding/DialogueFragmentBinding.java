/*
 * Binds the dialogue list screen's views: a search bar with its left image, a notice bar with
 * title, clock and close images, a notification prompt with an icon, connection status text, a
 * refresh layout, a list, an empty view, a top layout, an arrow and a bottom view. inflate creates
 * the layout and passes its root to bind. bind checks fifteen child ids in order and uses the root
 * itself as contentLayout. Only the three-argument inflate exists, so callers always state the
 * parent and whether to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalia.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class DialogueFragmentBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final View bottomView;

  @NonNull
  public final TextView connectionStatus;

  /**
   * The same object as the root returned by getRoot; bind never looks it up by id.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout dialogSearchView;

  @NonNull
  public final FrameLayout dialogueEmptyView;

  @NonNull
  public final RecyclerView dialogueListRecycler;

  @NonNull
  public final ImageView dialogueNoticeClock;

  @NonNull
  public final ImageView dialogueNoticeClosed;

  @NonNull
  public final RelativeLayout dialogueNoticeLayout;

  @NonNull
  public final TextView dialogueNoticeTitle;

  @NonNull
  public final LinearLayout dialogueTopLayout;

  @NonNull
  public final ImageView enableNotifyIcon;

  @NonNull
  public final ConstraintLayout enableNotifyLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ImageView searchLeftView;

  /**
   * contentLayout comes second to last here, out of field order. bind's constructor call passes it
   * in that same slot, and it sits beside another ConstraintLayout and an ImageView, so a
   * reordering on one side only would still compile.
   */
  private DialogueFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull View bottomView, @NonNull TextView connectionStatus,
      @NonNull RelativeLayout dialogSearchView, @NonNull FrameLayout dialogueEmptyView,
      @NonNull RecyclerView dialogueListRecycler, @NonNull ImageView dialogueNoticeClock,
      @NonNull ImageView dialogueNoticeClosed, @NonNull RelativeLayout dialogueNoticeLayout,
      @NonNull TextView dialogueNoticeTitle, @NonNull LinearLayout dialogueTopLayout,
      @NonNull ImageView enableNotifyIcon, @NonNull ConstraintLayout enableNotifyLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull ImageView searchLeftView) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.bottomView = bottomView;
    this.connectionStatus = connectionStatus;
    this.dialogSearchView = dialogSearchView;
    this.dialogueEmptyView = dialogueEmptyView;
    this.dialogueListRecycler = dialogueListRecycler;
    this.dialogueNoticeClock = dialogueNoticeClock;
    this.dialogueNoticeClosed = dialogueNoticeClosed;
    this.dialogueNoticeLayout = dialogueNoticeLayout;
    this.dialogueNoticeTitle = dialogueNoticeTitle;
    this.dialogueTopLayout = dialogueTopLayout;
    this.enableNotifyIcon = enableNotifyIcon;
    this.enableNotifyLayout = enableNotifyLayout;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.searchLeftView = searchLeftView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogueFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, and only if requested.
    View root = inflater.inflate(R.layout.ucomi_layout_fragment_dialogue, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogueFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so leaving the block early keeps the id of the first
    // view not found.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      // Kept as a plain View with no cast, so the layout may use any view type for this id.
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.connection_status;
      TextView connectionStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (connectionStatus == null) {
        break missingId;
      }

      id = R.id.dialog_search_view;
      RelativeLayout dialogSearchView = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogSearchView == null) {
        break missingId;
      }

      id = R.id.dialogue_empty_view;
      FrameLayout dialogueEmptyView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogueEmptyView == null) {
        break missingId;
      }

      id = R.id.dialogue_list_recycler;
      RecyclerView dialogueListRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dialogueListRecycler == null) {
        break missingId;
      }

      id = R.id.dialogue_notice_clock;
      ImageView dialogueNoticeClock = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogueNoticeClock == null) {
        break missingId;
      }

      id = R.id.dialogue_notice_closed;
      ImageView dialogueNoticeClosed = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dialogueNoticeClosed == null) {
        break missingId;
      }

      id = R.id.dialogue_notice_layout;
      RelativeLayout dialogueNoticeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogueNoticeLayout == null) {
        break missingId;
      }

      id = R.id.dialogue_notice_title;
      TextView dialogueNoticeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dialogueNoticeTitle == null) {
        break missingId;
      }

      id = R.id.dialogue_top_layout;
      LinearLayout dialogueTopLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (dialogueTopLayout == null) {
        break missingId;
      }

      id = R.id.enable_notify_icon;
      ImageView enableNotifyIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (enableNotifyIcon == null) {
        break missingId;
      }

      id = R.id.enable_notify_layout;
      ConstraintLayout enableNotifyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (enableNotifyLayout == null) {
        break missingId;
      }

      // This id is camel case, unlike the snake-case ids around it, and must match the layout
      // exactly as written.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root fills this slot, so it cannot be reported missing. A root of another type throws
      // ClassCastException here, before search_left_view is looked up.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.search_left_view;
      ImageView searchLeftView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (searchLeftView == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as contentLayout, so getRoot() and contentLayout
      // return the same view.
      return new DialogueFragmentBinding((ConstraintLayout) rootView, arrow, bottomView,
          connectionStatus, dialogSearchView, dialogueEmptyView, dialogueListRecycler,
          dialogueNoticeClock, dialogueNoticeClosed, dialogueNoticeLayout, dialogueNoticeTitle,
          dialogueTopLayout, enableNotifyIcon, enableNotifyLayout, refreshLayout, contentLayout,
          searchLeftView);
    }
    // For example, a layout lacking search_left_view ends here with id equal to
    // R.id.search_left_view, and the message gives its package:id/search_left_view name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
