/*
 * Binds a panel whose ConstraintLayout root holds one LotteryView. bind looks up the lottery_view
 * child and throws a NullPointerException naming it if it is absent. The root itself becomes
 * lotteryContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.app.ui.lottery.LotteryView;

import androidx.viewbinding.ViewBindings;

public final class LotteryViewPanelBinding {
  private final ConstraintLayout rootView;

  public final LotteryView lotteryView;

  public final ConstraintLayout lotteryContainer;

  private LotteryViewPanelBinding(ConstraintLayout rootView, LotteryView lotteryView,
      ConstraintLayout lotteryContainer) {
    this.rootView = rootView;
    this.lotteryView = lotteryView;
    this.lotteryContainer = lotteryContainer;
  }

  public static LotteryViewPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is false here so that only addView below attaches, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.ucomi_layout_panel_lottery_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LotteryViewPanelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.lottery_view;
      LotteryView lotteryView = ViewBindings.findChildViewById(rootView, R.id.lottery_view);
      if (lotteryView == null) {
        break missingId;
      }

      // The container is the cast root, not a lookup, so once lottery_view is found it is always
      // present.
      ConstraintLayout lotteryContainer = (ConstraintLayout) rootView;

      // The same object fills both the private root field and the public lotteryContainer.
      return new LotteryViewPanelBinding(lotteryContainer, lotteryView, lotteryContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
