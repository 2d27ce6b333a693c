/*
 * Binds a lottery charge panel: two image-and-text pairs (chance and coin_charge), a charge_plus
 * image, a lottery_charge_ok text and the panel container. inflate builds the panel, and bind
 * finds the six children by ID in order, failing with a NullPointerException that names the first
 * missing one. The panel container is not looked up because it is the root view itself, so
 * panelLayout and the private root field refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class LotteryChargePanelBinding {
  private final ConstraintLayout rootView;

  public final ImageView chance;

  public final TextView chanceText;

  public final ImageView chargePlus;

  public final ImageView coinCharge;

  public final TextView coinChargeText;

  public final TextView lotteryChargeOk;

  public final ConstraintLayout panelLayout;

  private LotteryChargePanelBinding(ConstraintLayout rootView, ImageView chance, TextView chanceText,
      ImageView chargePlus, ImageView coinCharge, TextView coinChargeText, TextView lotteryChargeOk,
      ConstraintLayout panelLayout) {
    this.rootView = rootView;
    this.chance = chance;
    this.chanceText = chanceText;
    this.chargePlus = chargePlus;
    this.coinCharge = coinCharge;
    this.coinChargeText = coinChargeText;
    this.lotteryChargeOk = lotteryChargeOk;
    this.panelLayout = panelLayout;
  }

  public static LotteryChargePanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with the parent but attach false gives the root the parent's layout params.
    // Attaching is then done only by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.ucomi_layout_panel_lottery_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LotteryChargePanelBinding bind(View rootView) {
    int id;
    // id is set before each of the six lookups, so when chance is present but charge_plus is
    // missing the error names charge_plus.
    missingId: {
      id = R.id.chance;
      ImageView chance = ViewBindings.findChildViewById(rootView, R.id.chance);
      if (chance == null) {
        break missingId;
      }

      id = R.id.chance_text;
      TextView chanceText = ViewBindings.findChildViewById(rootView, R.id.chance_text);
      if (chanceText == null) {
        break missingId;
      }

      id = R.id.charge_plus;
      ImageView chargePlus = ViewBindings.findChildViewById(rootView, R.id.charge_plus);
      if (chargePlus == null) {
        break missingId;
      }

      id = R.id.coin_charge;
      ImageView coinCharge = ViewBindings.findChildViewById(rootView, R.id.coin_charge);
      if (coinCharge == null) {
        break missingId;
      }

      id = R.id.coin_charge_text;
      TextView coinChargeText = ViewBindings.findChildViewById(rootView, R.id.coin_charge_text);
      if (coinChargeText == null) {
        break missingId;
      }

      id = R.id.lottery_charge_ok;
      TextView lotteryChargeOk = ViewBindings.findChildViewById(rootView, R.id.lottery_charge_ok);
      if (lotteryChargeOk == null) {
        break missingId;
      }

      // panelLayout is the root, reached by cast rather than by ID, so it cannot be reported as
      // missing. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout panelLayout = (ConstraintLayout) rootView;

      // The root is passed twice, once as the private root and once as the public panelLayout.
      return new LotteryChargePanelBinding((ConstraintLayout) rootView, chance, chanceText,
          chargePlus, coinCharge, coinChargeText, lotteryChargeOk, panelLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
