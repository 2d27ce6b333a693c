/*
 * Holds the views of the membership dialog layout: a top layout with title and cancel text, a card
 * container, a user list layout, a recycler list, and four numbered pairs of icon and layout.
 * inflate creates the layout and passes its root to bind. bind looks up fourteen children in order
 * and throws on the first one missing. Otherwise it builds the holder, with the root also serving
 * as content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class PanelGetMembershipDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  /**
   * The root itself, not a child; bind assigns it without an id lookup.
   */
  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ConstraintLayout giftPanelUserListLay;

  @NonNull
  public final CardView peerVideoContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * vipIcon1 to vipIcon4 and vipLay1 to vipLay4 are eight separate required views, so a layout
   * with fewer than four of either kind fails in bind.
   */
  @NonNull
  public final ImageView vipIcon1;

  @NonNull
  public final ImageView vipIcon2;

  @NonNull
  public final ImageView vipIcon3;

  @NonNull
  public final ImageView vipIcon4;

  @NonNull
  public final ConstraintLayout vipLay1;

  @NonNull
  public final ConstraintLayout vipLay2;

  @NonNull
  public final ConstraintLayout vipLay3;

  @NonNull
  public final ConstraintLayout vipLay4;

  @NonNull
  public final RecyclerView vipLayout;

  /**
   * content is the fourth argument here, and bind's call passes it in that position. Many
   * neighbours share a type, so a shifted argument would still compile and would bind the wrong
   * view.
   */
  private PanelGetMembershipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull ConstraintLayout giftPanelUserListLay,
      @NonNull CardView peerVideoContainer, @NonNull ConstraintLayout content,
      @NonNull TextView title, @NonNull RelativeLayout topLayout, @NonNull ImageView vipIcon1,
      @NonNull ImageView vipIcon2, @NonNull ImageView vipIcon3, @NonNull ImageView vipIcon4,
      @NonNull ConstraintLayout vipLay1, @NonNull ConstraintLayout vipLay2,
      @NonNull ConstraintLayout vipLay3, @NonNull ConstraintLayout vipLay4,
      @NonNull RecyclerView vipLayout) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.giftPanelUserListLay = giftPanelUserListLay;
    this.peerVideoContainer = peerVideoContainer;
    this.content = content;
    this.title = title;
    this.topLayout = topLayout;
    this.vipIcon1 = vipIcon1;
    this.vipIcon2 = vipIcon2;
    this.vipIcon3 = vipIcon3;
    this.vipIcon4 = vipIcon4;
    this.vipLay1 = vipLay1;
    this.vipLay2 = vipLay2;
    this.vipLay3 = vipLay3;
    this.vipLay4 = vipLay4;
    this.vipLayout = vipLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelGetMembershipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelGetMembershipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done below by hand, so the parent only shapes the layout params here.
    View root = inflater.inflate(R.layout.ucomi_layout_panel_get_membership_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelGetMembershipDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break reports the first missing view in this order.
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.gift_panel_user_list_lay;
      ConstraintLayout giftPanelUserListLay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (giftPanelUserListLay == null) {
        break missingId;
      }

      id = R.id.peer_video_container;
      CardView peerVideoContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (peerVideoContainer == null) {
        break missingId;
      }

      // Taken from the root without a check. A non-ConstraintLayout root throws ClassCastException
      // here, before title and the VIP views are looked up.
      ConstraintLayout content = (ConstraintLayout) rootView;

      // The title id is read from net.aihelp.R, while the other ids use the app's R.
      id = net.aihelp.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.vip_icon1;
      ImageView vipIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipIcon1 == null) {
        break missingId;
      }

      id = R.id.vip_icon2;
      ImageView vipIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipIcon2 == null) {
        break missingId;
      }

      id = R.id.vip_icon3;
      ImageView vipIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipIcon3 == null) {
        break missingId;
      }

      id = R.id.vip_icon4;
      ImageView vipIcon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipIcon4 == null) {
        break missingId;
      }

      id = R.id.vip_lay1;
      ConstraintLayout vipLay1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipLay1 == null) {
        break missingId;
      }

      id = R.id.vip_lay2;
      ConstraintLayout vipLay2 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipLay2 == null) {
        break missingId;
      }

      id = R.id.vip_lay3;
      ConstraintLayout vipLay3 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipLay3 == null) {
        break missingId;
      }

      id = R.id.vip_lay4;
      ConstraintLayout vipLay4 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipLay4 == null) {
        break missingId;
      }

      id = R.id.vip_layout;
      RecyclerView vipLayout = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (vipLayout == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root is passed both as rootView and
      // as content.
      return new PanelGetMembershipDialogBinding((ConstraintLayout) rootView, cancel,
          giftPanelUserListLay, peerVideoContainer, content, title, topLayout, vipIcon1, vipIcon2,
          vipIcon3, vipIcon4, vipLay1, vipLay2, vipLay3, vipLay4, vipLayout);
    }
    // For example, if vip_lay3 is absent, id still holds R.id.vip_lay3, and the exception names
    // its package:id/vip_lay3 entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
