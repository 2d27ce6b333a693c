/*
 * Binds the six views of the ucomi_layout_view_gift_item_display layout to final fields. inflate
 * builds the view tree, optionally adds it to a parent and passes it to bind. bind resolves each
 * id, casts the view to its declared type and either constructs the binding or throws a
 * NullPointerException naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Enables typesafe access to the views from
 * {@link R.layout#ucomi_layout_view_gift_item_display}.
 */
public final class GiftItemDisplayBinding {
  /**
   * Layout root, returned by getRoot; bind fills it by casting rootView.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView giftCount;

  @NonNull
  public final FCImageView giftIcon;

  @NonNull
  public final TextView sendTo;

  @NonNull
  public final ConstraintLayout userBg;

  @NonNull
  public final FCImageView userHead;

  @NonNull
  public final TextView userName;

  private GiftItemDisplayBinding(@NonNull ConstraintLayout root, @NonNull TextView giftCount,
      @NonNull FCImageView giftIcon, @NonNull TextView sendTo, @NonNull ConstraintLayout userBg,
      @NonNull FCImageView userHead, @NonNull TextView userName) {
    this.root = root;
    this.giftCount = giftCount;
    this.giftIcon = giftIcon;
    this.sendTo = sendTo;
    this.userBg = userBg;
    this.userHead = userHead;
    this.userName = userName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With attachToParent true, parent must not be null, because addView is called on it directly.
   */
  @NonNull
  public static GiftItemDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so this call returns the layout's own root and not parent, which bind
    // needs; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.ucomi_layout_view_gift_item_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first null, so one call reports one missing id.
   * rootView must be a ConstraintLayout, or the final cast throws ClassCastException after all six
   * lookups succeed.
   */
  @NonNull
  public static GiftItemDisplayBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception below names the missing view.
    int id;
    missingId: {
      id = R.id.gift_count;
      TextView giftCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giftCount == null) {
        break missingId;
      }

      id = R.id.gift_icon;
      FCImageView giftIcon = (FCImageView) ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.send_to;
      TextView sendTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (sendTo == null) {
        break missingId;
      }

      id = R.id.user_bg;
      ConstraintLayout userBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (userBg == null) {
        break missingId;
      }

      id = R.id.user_head;
      FCImageView userHead = (FCImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new GiftItemDisplayBinding((ConstraintLayout) rootView, giftCount, giftIcon, sendTo,
          userBg, userHead, userName);
    }
    // Resolves the id of the failed lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
