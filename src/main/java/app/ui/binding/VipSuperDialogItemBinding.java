/*
 * Binds the nine named views of the ucomi_layout_list_item_dialog_vip_super layout to final
 * fields. inflate builds the view tree, optionally attaches it to a parent and passes it to bind.
 * bind resolves each id in turn, casts the view and builds the binding, or throws a
 * NullPointerException naming the first id not found. Unlike the activity bindings in this
 * package, mainLayout here is a child looked up by id, separate from root.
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

/**
 * Enables typesafe access to the views from
 * {@link R.layout#ucomi_layout_list_item_dialog_vip_super}.
 */
public final class VipSuperDialogItemBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView discountDesc;

  @NonNull
  public final LinearLayout discountLay;

  @NonNull
  public final TextView discountText;

  @NonNull
  public final TextView giveExtra;

  /**
   * A Guideline is still a view with an id, so it is resolved and null-checked like the others
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline guideline;

  /**
   * A child with id main_layout, not the root; bind checks it like every other lookup.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView price;

  @NonNull
  public final ImageView timeTitle;

  @NonNull
  public final TextView timeUnit;

  private VipSuperDialogItemBinding(@NonNull ConstraintLayout root,
      @NonNull TextView discountDesc, @NonNull LinearLayout discountLay,
      @NonNull TextView discountText, @NonNull TextView giveExtra, @NonNull Guideline guideline,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView price,
      @NonNull ImageView timeTitle, @NonNull TextView timeUnit) {
    this.root = root;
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
    return root;
  }

  /**
   * With attachToParent true, parent must be non-null, as addView is called on it.
   */
  @NonNull
  public static VipSuperDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so this call returns the layout's own root; with true it would return
    // parent, which bind could not use.
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_dialog_vip_super, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first null lookup, so one call reports one missing id. For example, if
   * discount_desc is present but discount_lay is missing, the message names discount_lay and no
   * later id is checked.
   */
  @NonNull
  public static VipSuperDialogItemBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception below names the missing view.
    int id;
    missingId: {
      id = R.id.discount_desc;
      TextView discountDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountDesc == null) {
        break missingId;
      }

      id = R.id.discount_lay;
      LinearLayout discountLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (discountLay == null) {
        break missingId;
      }

      id = R.id.discount_text;
      TextView discountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (discountText == null) {
        break missingId;
      }

      id = R.id.give_extra;
      TextView giveExtra = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (giveExtra == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.main_layout;
      // findChildViewById searches only below rootView, so the root's own id is not matched here;
      // the layout needs a separate child with this id.
      ConstraintLayout mainLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.time_title;
      ImageView timeTitle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (timeTitle == null) {
        break missingId;
      }

      id = R.id.time_unit;
      TextView timeUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeUnit == null) {
        break missingId;
      }

      return new VipSuperDialogItemBinding((ConstraintLayout) rootView, discountDesc, discountLay,
          discountText, giveExtra, guideline, mainLayout, price, timeTitle, timeUnit);
    }
    // getResourceName gives the full package:type/entry form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
