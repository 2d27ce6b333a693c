/*
 * Binds the private chat screen: a toolbar with left and right icons, a title, an online_status
 * text and a FrameLayout. bind finds the six children in declaration order and builds the binding
 * only after all are found; otherwise it throws with the first missing ID's resource name. inflate
 * and inflateDetached create the layout first and then defer to bind.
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

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class PrivateChatBinding {
  /**
   * Returned by getRoot; it is the same view that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView commonToolbarLeft;

  @NonNull
  public final ImageView commonToolbarRightView;

  @NonNull
  public final TextView commonToolbarTitle;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView onlineStatus;

  @NonNull
  public final Toolbar toolbar;

  private PrivateChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView commonToolbarLeft, @NonNull ImageView commonToolbarRightView,
      @NonNull TextView commonToolbarTitle, @NonNull FrameLayout frame,
      @NonNull TextView onlineStatus, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.commonToolbarLeft = commonToolbarLeft;
    this.commonToolbarRightView = commonToolbarRightView;
    this.commonToolbarTitle = commonToolbarTitle;
    this.frame = frame;
    this.onlineStatus = onlineStatus;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateChatBinding inflateDetached(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivateChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view here, so whether it is added depends only on the
    // caller's flag below.
    View root = inflater.inflate(R.layout.ucomi_layout_activity_private_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateChatBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress; it is read only on the failure path after a break.
    int id;
    missingId: {
      id = R.id.common_toolbar_left;
      ImageView commonToolbarLeft = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarLeft == null) {
        break missingId;
      }

      id = R.id.common_toolbar_right_view;
      ImageView commonToolbarRightView = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarRightView == null) {
        break missingId;
      }

      id = R.id.common_toolbar_title;
      TextView commonToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (commonToolbarTitle == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.online_status;
      TextView onlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The field is the AppCompat Toolbar, so a platform Toolbar under this ID would fail the
      // cast at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new PrivateChatBinding((ConstraintLayout) rootView, commonToolbarLeft,
          commonToolbarRightView, commonToolbarTitle, frame, onlineStatus, toolbar);
    }
    // For example, with frame missing, the first three lookups pass, id becomes R.id.frame, and
    // the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
