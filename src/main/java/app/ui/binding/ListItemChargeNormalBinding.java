/*
 * Binds a charge list item whose root ConstraintLayout contains two included sub-layouts, item1
 * and item2, each wrapped in its own ChargeLinearLayoutBinding. bind finds the root of each
 * included layout by id and delegates to ChargeLinearLayoutBinding.bind, so both nested bindings
 * exist before the outer one is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class ListItemChargeNormalBinding {
  private final ConstraintLayout rootView;

  public final ChargeLinearLayoutBinding item1;

  public final ChargeLinearLayoutBinding item2;

  public final ConstraintLayout contentLayout;

  private ListItemChargeNormalBinding(ConstraintLayout rootView, ChargeLinearLayoutBinding item1,
      ChargeLinearLayoutBinding item2, ConstraintLayout contentLayout) {
    this.rootView = rootView;
    this.item1 = item1;
    this.item2 = item2;
    this.contentLayout = contentLayout;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ListItemChargeNormalBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_charge_normal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemChargeNormalBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.item1;
      // The included layout's root is found as a plain View and then bound. If it is absent, the
      // error names item1 and not any view inside it.
      View item1 = ViewBindings.findChildViewById(rootView, R.id.item1);
      if (item1 == null) {
        break missingId;
      }
      // An exception thrown by the nested bind propagates unchanged; the outer id is not used to
      // report it.
      ChargeLinearLayoutBinding binding_item1 = ChargeLinearLayoutBinding.bind(item1);

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, R.id.item2);
      if (item2 == null) {
        break missingId;
      }
      ChargeLinearLayoutBinding binding_item2 = ChargeLinearLayoutBinding.bind(item2);

      // The root doubles as contentLayout; no lookup is needed and none can fail.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      return new ListItemChargeNormalBinding((ConstraintLayout) rootView, binding_item1, binding_item2, contentLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
