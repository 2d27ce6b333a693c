/*
 * Binds a charge prompt list item that shows a charge name, tip text, coin count, diamond image
 * and price inside an inner main_lay ConstraintLayout. inflate is the only entry point that
 * creates views. bind checks the six required children in order and returns a binding whose
 * contentLayout is the root itself, or throws naming the first absent id.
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

public final class ListItemChargePromptCoinBinding {
  private final ConstraintLayout rootView;

  public final TextView chargeName;

  public final TextView chargeTips;

  public final TextView coins;

  public final ImageView diamondImg;

  public final ConstraintLayout mainLay;

  public final TextView priceText;

  public final ConstraintLayout contentLayout;

  private ListItemChargePromptCoinBinding(ConstraintLayout rootView, TextView chargeName,
      TextView chargeTips, TextView coins, ImageView diamondImg, ConstraintLayout mainLay,
      TextView priceText, ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.chargeName = chargeName;
    this.chargeTips = chargeTips;
    this.coins = coins;
    this.diamondImg = diamondImg;
    this.mainLay = mainLay;
    this.priceText = priceText;
    this.contentLayout = contentLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates against parent to get layout params without attaching, then attaches only on request.
   * A null parent with attachToParent true fails at addView.
   */
  public static ListItemChargePromptCoinBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_charge_prompt_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemChargePromptCoinBinding bind(View rootView) {
    int id;
    // Each step records its id before searching. For example, a layout lacking only diamond_img
    // passes the first three lookups, and the exception then names diamond_img.
    missingId: {
      id = R.id.charge_name;
      TextView chargeName = ViewBindings.findChildViewById(rootView, R.id.charge_name);
      if (chargeName == null) {
        break missingId;
      }

      id = R.id.charge_tips;
      TextView chargeTips = ViewBindings.findChildViewById(rootView, R.id.charge_tips);
      if (chargeTips == null) {
        break missingId;
      }

      id = R.id.coins;
      TextView coins = ViewBindings.findChildViewById(rootView, R.id.coins);
      if (coins == null) {
        break missingId;
      }

      id = R.id.diamond_img;
      ImageView diamondImg = ViewBindings.findChildViewById(rootView, R.id.diamond_img);
      if (diamondImg == null) {
        break missingId;
      }

      id = R.id.main_lay;
      // main_lay is an inner ConstraintLayout found by id, distinct from the root that becomes
      // contentLayout.
      ConstraintLayout mainLay = ViewBindings.findChildViewById(rootView, R.id.main_lay);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, R.id.price_text);
      if (priceText == null) {
        break missingId;
      }

      // The root is cast, not searched, because findChildViewById never matches the root itself.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new ListItemChargePromptCoinBinding((ConstraintLayout) rootView, chargeName, chargeTips,
          coins, diamondImg, mainLay, priceText, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
