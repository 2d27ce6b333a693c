/*
 * Binds a variant of the VIP plan list item whose time_title is an image rather than text. inflate
 * builds the layout, attaches it only on request, and delegates to bind. bind finds nine children
 * in a fixed order and only then builds the binding; the first missing child causes an exception
 * naming its resource. getRoot exposes the ConstraintLayout root.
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
import androidx.constraintlayout.widget.Guideline;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class VipSuperBinding {
  /**
   * The same view passed to bind, cast there to ConstraintLayout.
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

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView price;

  /**
   * Named like a title but typed as ImageView, so text setters are not available on it.
   */
  @NonNull
  public final ImageView timeTitle;

  @NonNull
  public final TextView timeUnit;

  private VipSuperBinding(@NonNull ConstraintLayout rootView, @NonNull TextView discountDesc,
      @NonNull LinearLayout discountLay, @NonNull TextView discountText,
      @NonNull TextView giveExtra, @NonNull Guideline guideline,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView price,
      @NonNull ImageView timeTitle, @NonNull TextView timeUnit) {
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
  public static VipSuperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The two VIP bindings share their ID names but inflate different layout resources.
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_vip_super, parent, false);
    if (attachToParent) {
      // parent must be non-null if attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipSuperBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the failure path can name it.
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
      // Found among this root's descendants like any other view, so a Guideline declared only in
      // another layout does not count.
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
      // If the layout put a TextView at time_title, the cast at this assignment throws
      // ClassCastException instead of reaching the missing-ID path.
      ImageView timeTitle = ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.time_unit;
      TextView timeUnit = ViewBindings.findChildViewById(rootView, id);
      if (timeUnit == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new VipSuperBinding((ConstraintLayout) rootView, discountDesc, discountLay,
          discountText, giveExtra, guideline, mainLayout, price, timeTitle, timeUnit);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
