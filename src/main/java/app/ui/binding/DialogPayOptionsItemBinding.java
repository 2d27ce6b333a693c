/*
 * Binds the pay-option item layout: a ConstraintLayout root holding a logo FCHeadImageView and two
 * TextViews for the option's name and price. inflate builds the layout and forwards its root to
 * bind. bind looks up each child and either returns a fully populated binding or throws, naming
 * the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCHeadImageView;

import androidx.viewbinding.ViewBindings;

public final class DialogPayOptionsItemBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout contentLayout;

  public final FCHeadImageView optionLogoView;

  public final TextView optionName;

  public final TextView optionPriceView;

  private DialogPayOptionsItemBinding(ConstraintLayout rootView,
      ConstraintLayout contentLayout, FCHeadImageView optionLogoView, TextView optionName,
      TextView optionPriceView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.optionLogoView = optionLogoView;
    this.optionName = optionName;
    this.optionPriceView = optionPriceView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no single-argument overload, so callers always supply a parent for layout params.
   * When attachToParent is true, that parent must be non-null to receive the view.
   */
  public static DialogPayOptionsItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucomi_layout_dialog_pay_options_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPayOptionsItemBinding bind(View rootView) {
    int id;
    missingId: {
      // contentLayout is the root itself, cast rather than looked up, because findChildViewById
      // searches only below the root. A root of another type fails here with ClassCastException
      // before any lookup runs.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.option_logo_view;
      FCHeadImageView optionLogoView = ViewBindings.findChildViewById(rootView, R.id.option_logo_view);
      if (optionLogoView == null) {
        break missingId;
      }

      id = R.id.option_name;
      TextView optionName = ViewBindings.findChildViewById(rootView, R.id.option_name);
      if (optionName == null) {
        break missingId;
      }

      id = R.id.option_price_view;
      TextView optionPriceView = ViewBindings.findChildViewById(rootView, R.id.option_price_view);
      if (optionPriceView == null) {
        break missingId;
      }

      // rootView and contentLayout end up as the same object, so getRoot() and contentLayout are
      // interchangeable.
      return new DialogPayOptionsItemBinding((ConstraintLayout) rootView, contentLayout, optionLogoView, optionName, optionPriceView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
