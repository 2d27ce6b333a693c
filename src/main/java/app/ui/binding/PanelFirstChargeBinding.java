/*
 * Binds the first-charge panel layout, whose ConstraintLayout root holds one required
 * FirstChargeView; bind finds that view by id and throws with its resource name when it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentalia.app.R;
import com.rentalia.app.ui.lottery.FirstChargeView;

public final class PanelFirstChargeBinding {
  private final ConstraintLayout rootView;

  public final FirstChargeView firstChargeView;

  /**
   * Same object as rootView, cast from the root in bind.
   */
  public final ConstraintLayout container;

  private PanelFirstChargeBinding(ConstraintLayout rootView,
      FirstChargeView firstChargeView, ConstraintLayout container) {
    this.rootView = rootView;
    this.firstChargeView = firstChargeView;
    this.container = container;
  }

  public static PanelFirstChargeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, then added to parent only when attachToParent is true, in which case
    // parent must be non-null.
    View root = inflater.inflate(R.layout.ucomi_layout_panel_first_charge_ac_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PanelFirstChargeBinding bind(View rootView) {
    int id;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      id = R.id.first_charge_view;
      FirstChargeView firstChargeView = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeView == null) {
        break missingId;
      }

      // Cast after the single lookup, so a missing first_charge_view is reported before a wrong
      // root type would throw ClassCastException.
      ConstraintLayout container = (ConstraintLayout) rootView;

      return new PanelFirstChargeBinding((ConstraintLayout) rootView, firstChargeView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
