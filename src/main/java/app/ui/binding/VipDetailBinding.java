/*
 * Binds a VIP plan list item: price, time title and unit texts, discount texts, a discount
 * LinearLayout, a give_extra text, a Guideline and an inner ConstraintLayout. inflate creates the
 * layout and passes its root to bind, which finds nine children in order and throws, naming the
 * first absent ID. There is no inflateDetached, so callers pass the parent and flag explicitly.
 * VipSuperBinding has the same shape except that its time_title is an ImageView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class VipDetailBinding {
  /**
   * The outer root returned by getRoot; it is a different view from mainLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView discountDesc;

  @NonNull
  public final LinearLayout discountLay;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView giveExtra;

  @NonNull
  public final Guideline guideline;

  /**
   * Found among the root's descendants, so the root itself never satisfies the main_layout lookup
   * even if it carried that ID.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView timeTitle;

  @NonNull
  public final TextView timeUnit;

  private VipDetailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView discountDesc,
      @NonNull LinearLayout discountLay, @NonNull TextView discountText,
      @NonNull TextView giveExtra, @NonNull Guideline guideline,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView price, @NonNull TextView timeTitle,
      @NonNull TextView timeUnit) {
    this.rootView = rootView;
    this.discountDesc = discountDesc;
    this.discountLay = discountLay;
    this.discountText = discountText;
    this.giveExtra = giveExtra;
    this.guideline = guideline;
    this.mainLayout = mainLayout;
    this.price = price;
    this.timeTitle = timeTitle;
    this.timeUnit = timeUnit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; the flag below decides that step.
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_vip_detail, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.discount_desc;
      TextView discountDesc = ViewBindings.findChildViewById(rootView, id);
      if (discountDesc == null) {
        break missingId;
      }

      id = R.id.discount_lay;
      LinearLayout discountLay = ViewBindings.findChildViewById(rootView, id);
      if (discountLay == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.give_extra;
      TextView giveExtra = ViewBindings.findChildViewById(rootView, id);
      if (giveExtra == null) {
        break missingId;
      }

      id = R.id.guideline;
      // The guideline ID is searched only inside this root, so a guideline with the same ID in
      // another inflated layout is never matched.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.main_layout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.time_title;
      // time_title must be a TextView here; VipSuperBinding reads the same ID as an ImageView, so
      // each layout must use the class its binding expects.
      TextView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.time_unit;
      TextView timeUnit = ViewBindings.findChildViewById(rootView, id);
      if (timeUnit == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; all nine children are non-null by this point.
      return new VipDetailBinding((ConstraintLayout) rootView, discountDesc, discountLay,
          discountText, giveExtra, guideline, mainLayout, price, timeTitle, timeUnit);
    }
    // For example, if price is missing after the first six lookups pass, id equals R.id.price and
    // its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
