/*
 * Binds the call notification screen layout to typed references of its root and fifteen child
 * views. An inflate overload creates the view tree and passes it to bind, which finds each child
 * by id in a fixed order. If every child is present, bind constructs the binding with them;
 * otherwise it throws naming the first id that was absent. The references are final and set only
 * in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Exposes the root through getRoot and each child through a public final field. New instances come
 * only from bind.
 */
public final class PhoneCallNotifyActivityBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FCImageView bgImage;

  @NonNull
  public final ImageView btnCancel;

  @NonNull
  public final ImageView btnOk;

  @NonNull
  public final ImageView btnOkAnimView;

  @NonNull
  public final TextView minUnint;

  @NonNull
  public final TextView notifyDesc;

  @NonNull
  public final FCImageView notifyIcon;

  @NonNull
  public final TextView notifyTitle;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView textFree;

  @NonNull
  public final ImageView unitView;

  @NonNull
  public final ImageView userHeadAnimView1;

  @NonNull
  public final ImageView userHeadAnimView2;

  /**
   * Filled from the id view_experience_card; the field name drops the view_ prefix, so the pairing
   * lives only in bind.
   */
  @NonNull
  public final ConstraintLayout experienceCard;

  private PhoneCallNotifyActivityBinding(@NonNull ConstraintLayout root,
      @NonNull FCImageView bgImage, @NonNull ImageView btnCancel, @NonNull ImageView btnOk,
      @NonNull ImageView btnOkAnimView, @NonNull TextView minUnint, @NonNull TextView notifyDesc,
      @NonNull FCImageView notifyIcon, @NonNull TextView notifyTitle, @NonNull TextView price,
      @NonNull LinearLayout priceLayout, @NonNull TextView textFree, @NonNull ImageView unitView,
      @NonNull ImageView userHeadAnimView1, @NonNull ImageView userHeadAnimView2,
      @NonNull ConstraintLayout experienceCard) {
    this.root = root;
    this.bgImage = bgImage;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.btnOkAnimView = btnOkAnimView;
    this.minUnint = minUnint;
    this.notifyDesc = notifyDesc;
    this.notifyIcon = notifyIcon;
    this.notifyTitle = notifyTitle;
    this.price = price;
    this.priceLayout = priceLayout;
    this.textFree = textFree;
    this.unitView = unitView;
    this.userHeadAnimView1 = userHeadAnimView1;
    this.userHeadAnimView2 = userHeadAnimView2;
    this.experienceCard = experienceCard;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PhoneCallNotifyActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root carries no container layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhoneCallNotifyActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that only the addView call below attaches the root.
    // Passing attachToParent true requires a non-null parent, since addView is called on it
    // directly.
    View root = inflater.inflate(R.layout.ucomi_layout_activity_phone_call_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhoneCallNotifyActivityBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Any failed lookup breaks out of this labelled block, skipping the return, with id still
    // holding the id that failed. For example, a layout missing btn_ok ends with id equal to
    // R.id.btn_ok, and btn_ok_anim_view and later ids are not searched.
    missingId: {
      id = R.id.bg_image;
      // FCImageView lookups fail with ClassCastException, not the missing-view error, if the id is
      // present on a view of another type. The same holds for every other cast in this method.
      FCImageView bgImage = (FCImageView) ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      ImageView btnCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageView btnOk = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_ok_anim_view;
      ImageView btnOkAnimView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnOkAnimView == null) {
        break missingId;
      }

      id = R.id.min_unint;
      TextView minUnint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minUnint == null) {
        break missingId;
      }

      id = R.id.notify_desc;
      TextView notifyDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifyDesc == null) {
        break missingId;
      }

      id = R.id.notify_icon;
      FCImageView notifyIcon = (FCImageView) ViewBindings.findChildViewById(rootView, id);
      if (notifyIcon == null) {
        break missingId;
      }

      id = R.id.notify_title;
      TextView notifyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (notifyTitle == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.text_free;
      TextView textFree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFree == null) {
        break missingId;
      }

      id = R.id.unit_view;
      ImageView unitView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      id = R.id.user_head_anim_view_1;
      ImageView userHeadAnimView1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHeadAnimView1 == null) {
        break missingId;
      }

      id = R.id.user_head_anim_view_2;
      ImageView userHeadAnimView2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHeadAnimView2 == null) {
        break missingId;
      }

      // The last lookup. Only after it succeeds are all fifteen children known to be present and
      // of the cast types.
      id = R.id.view_experience_card;
      ConstraintLayout experienceCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (experienceCard == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a different root type throws ClassCastException
      // even though every child was found.
      return new PhoneCallNotifyActivityBinding((ConstraintLayout) rootView, bgImage, btnCancel,
          btnOk, btnOkAnimView, minUnint, notifyDesc, notifyIcon, notifyTitle, price, priceLayout,
          textFree, unitView, userHeadAnimView1, userHeadAnimView2, experienceCard);
    }
    // id holds the lookup that broke out of the block, and getResourceName turns it into the
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
