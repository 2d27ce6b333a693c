/*
 * Binds a list-item layout to typed references of its child views. inflate builds the view tree
 * from the layout resource and passes it to bind, which resolves each required child by id. bind
 * either returns a binding holding all of them or throws with the name of the first id it could
 * not find. The references are set once in the private constructor and never change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class ChargeVipItemBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView chargeName;

  @NonNull
  public final TextView chargeTips;

  @NonNull
  public final ImageView diamondImg;

  @NonNull
  public final ConstraintLayout mainLay;

  @NonNull
  public final TextView priceText;

  /**
   * Holds the same object as root, because bind fills both from rootView; it is the public handle
   * to the root, next to getRoot.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  private ChargeVipItemBinding(@NonNull ConstraintLayout root, @NonNull TextView chargeName,
      @NonNull TextView chargeTips, @NonNull ImageView diamondImg,
      @NonNull ConstraintLayout mainLay, @NonNull TextView priceText,
      @NonNull ConstraintLayout rootAlias) {
    this.root = root;
    this.chargeName = chargeName;
    this.chargeTips = chargeTips;
    this.diamondImg = diamondImg;
    this.mainLay = mainLay;
    this.priceText = priceText;
    this.rootAlias = rootAlias;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ChargeVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater can still take layout params from a non-null parent,
    // and attaching is then done by hand. When attachToParent is true, parent must not be null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_charge_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeVipItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A break leaves this labelled block, skips the return and reaches the throw below with id
    // still set to the failed lookup. For example, if diamond_img is absent, id equals
    // R.id.diamond_img and main_lay and price_text are never searched.
    missingId: {
      id = R.id.charge_name;
      TextView chargeName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chargeName == null) {
        break missingId;
      }

      id = R.id.charge_tips;
      TextView chargeTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (chargeTips == null) {
        break missingId;
      }

      id = R.id.diamond_img;
      ImageView diamondImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (diamondImg == null) {
        break missingId;
      }

      id = R.id.main_lay;
      ConstraintLayout mainLay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      ConstraintLayout rootAlias = (ConstraintLayout) rootView;

      // rootView must itself be a ConstraintLayout or this cast throws ClassCastException. A child
      // found under the right id but with another view type also fails at its own cast, not with
      // the missing-view message.
      return new ChargeVipItemBinding((ConstraintLayout) rootView, chargeName, chargeTips,
          diamondImg, mainLay, priceText, rootAlias);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
