/*
 * Binds the gift panel layout: a gift list, a page indicator and two text views for charge and
 * remaining amount, with the root itself exposed as panel. bind checks four child ids in order and
 * throws on the first one missing. Both inflate methods go through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalia.app.R;
import com.rd.PageIndicatorView;

import androidx.viewbinding.ViewBindings;

public final class PanelGiftBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final TextView iconCharge;

  @NonNull
  public final TextView iconRemain;

  @NonNull
  public final PageIndicatorView pageIndicator;

  /**
   * The same view as getRoot(), assigned by bind without an id lookup.
   */
  @NonNull
  public final ConstraintLayout panel;

  /**
   * panel is the second argument here, though it is declared last among the fields; bind passes it
   * in this position.
   */
  private PanelGiftBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView giftList,
      @NonNull ConstraintLayout panel, @NonNull TextView iconCharge, @NonNull TextView iconRemain,
      @NonNull PageIndicatorView pageIndicator) {
    this.rootView = rootView;
    this.giftList = giftList;
    this.iconCharge = iconCharge;
    this.iconRemain = iconRemain;
    this.pageIndicator = pageIndicator;
    this.panel = panel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PanelGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucomi_layout_panel_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelGiftBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gift_list;
      RecyclerView giftList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      // The root is cast here, after gift_list is found but before the two text ids are checked,
      // so a wrong root type throws ClassCastException before those lookups.
      ConstraintLayout panel = (ConstraintLayout) rootView;

      id = R.id.icon_charge;
      TextView iconCharge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconCharge == null) {
        break missingId;
      }

      id = R.id.icon_remain;
      TextView iconRemain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (iconRemain == null) {
        break missingId;
      }

      // The id is pageIndicatorView while the field is pageIndicator; bind is where the two are
      // matched.
      id = R.id.pageIndicatorView;
      PageIndicatorView pageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      return new PanelGiftBinding((ConstraintLayout) rootView, giftList, panel, iconCharge,
          iconRemain, pageIndicator);
    }
    // For example, a layout without icon_remain leaves id at R.id.icon_remain, and the message
    // ends in its package:id/icon_remain name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
