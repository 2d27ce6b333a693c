/*
 * Binds the payment screen layout to typed references of its root and eighteen child views. Either
 * inflate overload creates the view tree from the layout resource and passes it to bind. bind
 * searches the tree for each id in a fixed order and stops at the first absent one, throwing an
 * exception that names it. On success it passes every reference to the private constructor, and
 * the binding keeps them unchanged with no further state.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalia.app.R;
import com.rentalia.app.ui.home.view.DailyRewardTitle;

import androidx.viewbinding.ViewBindings;

/**
 * Callers get child views through the public final fields and the root through getRoot. Instances
 * come only from bind, directly or through inflate.
 */
public final class PayHandlerActivityBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView chargeIcon;

  @NonNull
  public final ConstraintLayout checkinMain;

  @NonNull
  public final ConstraintLayout coinMain;

  @NonNull
  public final TextView coinValuePay;

  /**
   * Filled from the id get_premium_title, not premium_title. The field name and the layout id must
   * stay paired as bind writes them.
   */
  @NonNull
  public final DailyRewardTitle premiumTitle;

  @NonNull
  public final TextView itemDesc;

  @NonNull
  public final TextView itemExtra;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ConstraintLayout mainLay;

  @NonNull
  public final ImageView payBack;

  @NonNull
  public final ConstraintLayout payLay;

  @NonNull
  public final LinearLayout priceLay;

  @NonNull
  public final RecyclerView rechargeRecyclerView;

  @NonNull
  public final TextView rechargeTitle;

  @NonNull
  public final LinearLayout rightRewardLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView vipsValuePay;

  private PayHandlerActivityBinding(@NonNull ConstraintLayout root, @NonNull ImageView chargeIcon,
      @NonNull ConstraintLayout checkinMain, @NonNull ConstraintLayout coinMain,
      @NonNull TextView coinValuePay, @NonNull DailyRewardTitle premiumTitle,
      @NonNull TextView itemDesc, @NonNull TextView itemExtra, @NonNull TextView itemName,
      @NonNull ConstraintLayout mainLay, @NonNull ImageView payBack,
      @NonNull ConstraintLayout payLay, @NonNull LinearLayout priceLay,
      @NonNull RecyclerView rechargeRecyclerView, @NonNull TextView rechargeTitle,
      @NonNull LinearLayout rightRewardLayout, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull TextView vipsValuePay) {
    this.root = root;
    this.chargeIcon = chargeIcon;
    this.checkinMain = checkinMain;
    this.coinMain = coinMain;
    this.coinValuePay = coinValuePay;
    this.premiumTitle = premiumTitle;
    this.itemDesc = itemDesc;
    this.itemExtra = itemExtra;
    this.itemName = itemName;
    this.mainLay = mainLay;
    this.payBack = payBack;
    this.payLay = payLay;
    this.priceLay = priceLay;
    this.rechargeRecyclerView = rechargeRecyclerView;
    this.rechargeTitle = rechargeTitle;
    this.rightRewardLayout = rightRewardLayout;
    this.title = title;
    this.toolbar = toolbar;
    this.vipsValuePay = vipsValuePay;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PayHandlerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without a container's layout params
    // and is not attached anywhere; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayHandlerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that attaching happens only through addView below.
    // A non-null parent still supplies layout params for the root. A true attachToParent with a
    // null parent makes addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.ucomi_layout_activity_pay_handler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayHandlerActivityBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block past the return, so execution reaches
    // the throw at the end with id holding the value just tried. For example, if pay_back is
    // missing, the message names pay_back, and pay_lay and every later id are never looked up.
    missingId: {
      id = R.id.charge_icon;
      ImageView chargeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (chargeIcon == null) {
        break missingId;
      }

      id = R.id.checkin_main;
      ConstraintLayout checkinMain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (checkinMain == null) {
        break missingId;
      }

      id = R.id.coin_main;
      ConstraintLayout coinMain = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (coinMain == null) {
        break missingId;
      }

      id = R.id.coin_value_pay;
      TextView coinValuePay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (coinValuePay == null) {
        break missingId;
      }

      id = R.id.get_premium_title;
      // A view found under this id that is not a DailyRewardTitle makes the cast throw
      // ClassCastException instead of the missing-view error.
      DailyRewardTitle premiumTitle = (DailyRewardTitle) ViewBindings.findChildViewById(rootView, id);
      if (premiumTitle == null) {
        break missingId;
      }

      id = R.id.item_desc;
      TextView itemDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemDesc == null) {
        break missingId;
      }

      id = R.id.item_extra;
      TextView itemExtra = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemExtra == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.main_lay;
      ConstraintLayout mainLay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.pay_back;
      ImageView payBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (payBack == null) {
        break missingId;
      }

      id = R.id.pay_lay;
      ConstraintLayout payLay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (payLay == null) {
        break missingId;
      }

      id = R.id.price_lay;
      LinearLayout priceLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLay == null) {
        break missingId;
      }

      id = R.id.recharge_recyclerview;
      RecyclerView rechargeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rechargeRecyclerView == null) {
        break missingId;
      }

      id = R.id.recharge_title;
      TextView rechargeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rechargeTitle == null) {
        break missingId;
      }

      id = R.id.right_reward_layout;
      LinearLayout rightRewardLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightRewardLayout == null) {
        break missingId;
      }

      // Unlike the other ids, this one is read from net.aihelp.R rather than the app's R. The
      // lookup succeeds only if the title view in this layout carries that same id value.
      id = net.aihelp.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vips_value_pay;
      TextView vipsValuePay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipsValuePay == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // all eighteen lookups have already succeeded.
      return new PayHandlerActivityBinding((ConstraintLayout) rootView, chargeIcon, checkinMain,
          coinMain, coinValuePay, premiumTitle, itemDesc, itemExtra, itemName, mainLay, payBack,
          payLay, priceLay, rechargeRecyclerView, rechargeTitle, rightRewardLayout, title, toolbar,
          vipsValuePay);
    }
    // Converts the numeric id left in id into its resource name, so the exception text identifies
    // the missing view by name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
