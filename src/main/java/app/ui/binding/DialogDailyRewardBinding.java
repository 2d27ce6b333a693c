/*
 * Connects the daily-reward dialog layout to 32 typed view references held in public final fields,
 * plus the FrameLayout root. inflate builds the view tree from the layout resource and passes it
 * to bind, which is the single place the fields get their values. bind resolves each child id in a
 * fixed order and hands all results to the private constructor. A binding therefore exists only
 * when every listed view was found. Callers reach the views through the fields and the tree
 * through getRoot, and nothing changes after construction, so one binding matches one inflated
 * tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalia.app.R;
import com.rentalia.app.ui.home.view.DailyRewardTitle;

import androidx.viewbinding.ViewBindings;

@SuppressWarnings({"UnusedReturnValue", "deprecation"})
public final class DialogDailyRewardBinding {
  // Root of the inflated tree, kept private and exposed only through getRoot, while the child
  // views are public fields.
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView coinValuePay;

  @NonNull
  public final LinearLayoutCompat dialogGetPremium;

  @NonNull
  public final LinearLayoutCompat dialogGetReward;

  @NonNull
  public final TextView dialogGetRewardConfirm;

  @NonNull
  public final TextView getPremiumBuyNow;

  @NonNull
  public final TextView getPremiumDesc;

  @NonNull
  public final TextView getPremiumOriginalPrice;

  @NonNull
  public final TextView getPremiumPrice;

  // Typed as the app's DailyRewardTitle view, so the layout element with this id must be that
  // class or a subclass; otherwise the assignment in bind throws ClassCastException.
  @NonNull
  public final DailyRewardTitle getPremiumTitle;

  @NonNull
  public final TextView getReward;

  @NonNull
  public final TextView getRewardTitle;

  @NonNull
  public final ImageView imageClose;

  @NonNull
  public final ConstraintLayout layoutGetPremium;

  @NonNull
  public final ConstraintLayout layoutGetReward;

  @NonNull
  public final LinearLayoutCompat layoutGetRewardVipsValue;

  @NonNull
  public final LinearLayout layoutUnlockPremium;

  @NonNull
  public final TextView premiumReward;

  // The only list view in the binding. Nothing here sets an adapter or layout manager, so the
  // caller attaches them after binding.
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView reminderToBuyArrow;

  @NonNull
  public final TextView reminderToBuyDiscount;

  @NonNull
  public final LinearLayout rightRewardLayout;

  @NonNull
  public final TextView standardReward;

  @NonNull
  public final TextView textDesc;

  @NonNull
  public final TextView textGetRewardCoinPlus;

  @NonNull
  public final TextView textGetRewardCoinValue;

  @NonNull
  public final TextView textGetRewardContext;

  @NonNull
  public final TextView textGetRewardVipsValue;

  @NonNull
  public final TextView textReminderToBuyDesc;

  @NonNull
  public final TextView textReminderToBuyTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final ImageView titleBg;

  @NonNull
  public final TextView vipsValuePay;

  // Private so that instances come only from bind, which guarantees every argument is a non-null
  // view found under the same root. The constructor stores the references without checking them.
  private DialogDailyRewardBinding(@NonNull FrameLayout rootView, @NonNull TextView coinValuePay,
      @NonNull LinearLayoutCompat dialogGetPremium, @NonNull LinearLayoutCompat dialogGetReward,
      @NonNull TextView dialogGetRewardConfirm, @NonNull TextView getPremiumBuyNow,
      @NonNull TextView getPremiumDesc, @NonNull TextView getPremiumOriginalPrice,
      @NonNull TextView getPremiumPrice, @NonNull DailyRewardTitle getPremiumTitle,
      @NonNull TextView getReward, @NonNull TextView getRewardTitle, @NonNull ImageView imageClose,
      @NonNull ConstraintLayout layoutGetPremium, @NonNull ConstraintLayout layoutGetReward,
      @NonNull LinearLayoutCompat layoutGetRewardVipsValue,
      @NonNull LinearLayout layoutUnlockPremium, @NonNull TextView premiumReward,
      @NonNull RecyclerView recyclerView, @NonNull ImageView reminderToBuyArrow,
      @NonNull TextView reminderToBuyDiscount, @NonNull LinearLayout rightRewardLayout,
      @NonNull TextView standardReward, @NonNull TextView textDesc,
      @NonNull TextView textGetRewardCoinPlus, @NonNull TextView textGetRewardCoinValue,
      @NonNull TextView textGetRewardContext, @NonNull TextView textGetRewardVipsValue,
      @NonNull TextView textReminderToBuyDesc, @NonNull TextView textReminderToBuyTitle,
      @NonNull TextView textTitle, @NonNull ImageView titleBg, @NonNull TextView vipsValuePay) {
    this.rootView = rootView;
    this.coinValuePay = coinValuePay;
    this.dialogGetPremium = dialogGetPremium;
    this.dialogGetReward = dialogGetReward;
    this.dialogGetRewardConfirm = dialogGetRewardConfirm;
    this.getPremiumBuyNow = getPremiumBuyNow;
    this.getPremiumDesc = getPremiumDesc;
    this.getPremiumOriginalPrice = getPremiumOriginalPrice;
    this.getPremiumPrice = getPremiumPrice;
    this.getPremiumTitle = getPremiumTitle;
    this.getReward = getReward;
    this.getRewardTitle = getRewardTitle;
    this.imageClose = imageClose;
    this.layoutGetPremium = layoutGetPremium;
    this.layoutGetReward = layoutGetReward;
    this.layoutGetRewardVipsValue = layoutGetRewardVipsValue;
    this.layoutUnlockPremium = layoutUnlockPremium;
    this.premiumReward = premiumReward;
    this.recyclerView = recyclerView;
    this.reminderToBuyArrow = reminderToBuyArrow;
    this.reminderToBuyDiscount = reminderToBuyDiscount;
    this.rightRewardLayout = rightRewardLayout;
    this.standardReward = standardReward;
    this.textDesc = textDesc;
    this.textGetRewardCoinPlus = textGetRewardCoinPlus;
    this.textGetRewardCoinValue = textGetRewardCoinValue;
    this.textGetRewardContext = textGetRewardContext;
    this.textGetRewardVipsValue = textGetRewardVipsValue;
    this.textReminderToBuyDesc = textReminderToBuyDesc;
    this.textReminderToBuyTitle = textReminderToBuyTitle;
    this.textTitle = textTitle;
    this.titleBg = titleBg;
    this.vipsValuePay = vipsValuePay;
  }

  // Returns the FrameLayout given to bind, the tree whose children the fields point into. Showing
  // any other inflation of the layout would leave the fields pointing at views that are not on
  // screen.
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  // Convenience form with no parent: no parent supplies layout params for the root, and the root
  // is never attached.
  @NonNull
  public static DialogDailyRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDailyRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, so it returns the inflated root itself rather
    // than parent. With a non-null parent it still applies that parent's layout params to the
    // root.
    View root = inflater.inflate(R.layout.ucomi_layout_dialog_daily_reward, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view fails only after the root has already been
    // added to parent.
    return bind(root);
  }

  // Fails with NullPointerException naming the first missing id rather than returning null, so a
  // binding never holds a null field.
  @NonNull
  public static DialogDailyRewardBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. The
    // labeled block lets all 32 checks share the one throw below instead of repeating it.
    missingId: {
      id = R.id.coin_value_pay;
      // Looks for the id among rootView's descendants. The typed local makes Java cast the result,
      // so a view with this id but another class throws ClassCastException instead of reaching the
      // missing-id path.
      TextView coinValuePay = ViewBindings.findChildViewById(rootView, id);
      if (coinValuePay == null) {
        break missingId;
      }

      id = R.id.dialog_get_premium;
      LinearLayoutCompat dialogGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetPremium == null) {
        break missingId;
      }

      id = R.id.dialog_get_reward;
      LinearLayoutCompat dialogGetReward = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetReward == null) {
        break missingId;
      }

      id = R.id.dialog_get_reward_confirm;
      TextView dialogGetRewardConfirm = ViewBindings.findChildViewById(rootView, id);
      if (dialogGetRewardConfirm == null) {
        break missingId;
      }

      id = R.id.get_premium_buy_now;
      TextView getPremiumBuyNow = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumBuyNow == null) {
        break missingId;
      }

      id = R.id.get_premium_desc;
      TextView getPremiumDesc = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumDesc == null) {
        break missingId;
      }

      id = R.id.get_premium_original_price;
      TextView getPremiumOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumOriginalPrice == null) {
        break missingId;
      }

      id = R.id.get_premium_price;
      TextView getPremiumPrice = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumPrice == null) {
        break missingId;
      }

      id = R.id.get_premium_title;
      DailyRewardTitle getPremiumTitle = ViewBindings.findChildViewById(rootView, id);
      if (getPremiumTitle == null) {
        break missingId;
      }

      id = R.id.get_reward;
      TextView getReward = ViewBindings.findChildViewById(rootView, id);
      if (getReward == null) {
        break missingId;
      }

      id = R.id.get_reward_title;
      TextView getRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (getRewardTitle == null) {
        break missingId;
      }

      id = R.id.image_close;
      ImageView imageClose = ViewBindings.findChildViewById(rootView, id);
      if (imageClose == null) {
        break missingId;
      }

      id = R.id.layout_get_premium;
      ConstraintLayout layoutGetPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetPremium == null) {
        break missingId;
      }

      id = R.id.layout_get_reward;
      ConstraintLayout layoutGetReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetReward == null) {
        break missingId;
      }

      id = R.id.layout_get_reward_vips_value;
      // The order of lookups only decides which id is reported when several are missing. For
      // example, with both layout_get_reward_vips_value and vips_value_pay absent, this earlier
      // one, the 15th check, is named.
      LinearLayoutCompat layoutGetRewardVipsValue = ViewBindings.findChildViewById(rootView, id);
      if (layoutGetRewardVipsValue == null) {
        break missingId;
      }

      id = R.id.layout_unlock_premium;
      LinearLayout layoutUnlockPremium = ViewBindings.findChildViewById(rootView, id);
      if (layoutUnlockPremium == null) {
        break missingId;
      }

      id = R.id.premium_reward;
      TextView premiumReward = ViewBindings.findChildViewById(rootView, id);
      if (premiumReward == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Example: if recycler_view is absent, the 17 checks before it pass, the 18th breaks with id
      // set to R.id.recycler_view, and the message ends in that id's resource name.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.reminder_to_buy_arrow;
      ImageView reminderToBuyArrow = ViewBindings.findChildViewById(rootView, id);
      if (reminderToBuyArrow == null) {
        break missingId;
      }

      id = R.id.reminder_to_buy_discount;
      TextView reminderToBuyDiscount = ViewBindings.findChildViewById(rootView, id);
      if (reminderToBuyDiscount == null) {
        break missingId;
      }

      id = R.id.right_reward_layout;
      LinearLayout rightRewardLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightRewardLayout == null) {
        break missingId;
      }

      id = R.id.standard_reward;
      TextView standardReward = ViewBindings.findChildViewById(rootView, id);
      if (standardReward == null) {
        break missingId;
      }

      id = R.id.text_desc;
      TextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_get_reward_coin_plus;
      TextView textGetRewardCoinPlus = ViewBindings.findChildViewById(rootView, id);
      if (textGetRewardCoinPlus == null) {
        break missingId;
      }

      id = R.id.text_get_reward_coin_value;
      TextView textGetRewardCoinValue = ViewBindings.findChildViewById(rootView, id);
      if (textGetRewardCoinValue == null) {
        break missingId;
      }

      id = R.id.text_get_reward_context;
      TextView textGetRewardContext = ViewBindings.findChildViewById(rootView, id);
      if (textGetRewardContext == null) {
        break missingId;
      }

      id = R.id.text_get_reward_vips_value;
      TextView textGetRewardVipsValue = ViewBindings.findChildViewById(rootView, id);
      if (textGetRewardVipsValue == null) {
        break missingId;
      }

      id = R.id.text_reminder_to_buy_desc;
      TextView textReminderToBuyDesc = ViewBindings.findChildViewById(rootView, id);
      if (textReminderToBuyDesc == null) {
        break missingId;
      }

      id = R.id.text_reminder_to_buy_title;
      TextView textReminderToBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textReminderToBuyTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.title_bg;
      ImageView titleBg = ViewBindings.findChildViewById(rootView, id);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.vips_value_pay;
      // Last of the 32 checks; reaching the return below means all of them found a view.
      TextView vipsValuePay = ViewBindings.findChildViewById(rootView, id);
      if (vipsValuePay == null) {
        break missingId;
      }

      // Casts the root to FrameLayout after all lookups, so a root of another class passes every
      // child check and then fails here with ClassCastException.
      return new DialogDailyRewardBinding((FrameLayout) rootView, coinValuePay, dialogGetPremium,
          dialogGetReward, dialogGetRewardConfirm, getPremiumBuyNow, getPremiumDesc,
          getPremiumOriginalPrice, getPremiumPrice, getPremiumTitle, getReward, getRewardTitle,
          imageClose, layoutGetPremium, layoutGetReward, layoutGetRewardVipsValue,
          layoutUnlockPremium, premiumReward, recyclerView, reminderToBuyArrow,
          reminderToBuyDiscount, rightRewardLayout, standardReward, textDesc, textGetRewardCoinPlus,
          textGetRewardCoinValue, textGetRewardContext, textGetRewardVipsValue,
          textReminderToBuyDesc, textReminderToBuyTitle, textTitle, titleBg, vipsValuePay);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows the layout id, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException makes a mismatched layout fail at bind time with the missing id named,
    // rather than later at the first use of a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
