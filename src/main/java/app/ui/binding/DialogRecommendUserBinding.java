/*
 * Binds the views of the recommended-user dialog layout, such as the avatar, nickname, online
 * state and price, to final fields. inflate creates the tree from the layout resource and
 * optionally adds it to a parent. bind then searches for each of thirteen child ids in order and
 * either builds the binding or throws with the resource name of the first id that is missing.
 * Every field is set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentalia.app.R;
import com.rentalia.app.base.view.OnlineStatusView;
import com.rentalia.pictureservice.view.FCImageView;

public final class DialogRecommendUserBinding {
  private final ConstraintLayout rootView;

  public final TextView freeBg;

  /**
   * A CardView, so if head_lay is some other view type the lookup fails with ClassCastException
   * rather than a missing-id error.
   */
  public final CardView headLayout;

  public final FCImageView headView;

  public final TextView minUnint;

  public final TextView nickname;

  public final ConstraintLayout oncallLayout;

  public final ImageView oncallView;

  public final OnlineStatusView onlineView;

  public final TextView price;

  public final LinearLayout priceLayout;

  public final ProgressBar progressBar;

  /**
   * Declared as plain View, so shape_view may be any view class.
   */
  public final View shapeView;

  public final ImageView unitView;

  /**
   * Called only by bind, once all thirteen lookups have returned non-null views.
   */
  private DialogRecommendUserBinding(ConstraintLayout rootView, TextView freeBg,
      CardView headLayout, FCImageView headView, TextView minUnint,
      TextView nickname, ConstraintLayout oncallLayout,
      ImageView oncallView, OnlineStatusView onlineView, TextView price,
      LinearLayout priceLayout, ProgressBar progressBar, View shapeView,
      ImageView unitView) {
    this.rootView = rootView;
    this.freeBg = freeBg;
    this.headLayout = headLayout;
    this.headView = headView;
    this.minUnint = minUnint;
    this.nickname = nickname;
    this.oncallLayout = oncallLayout;
    this.oncallView = oncallView;
    this.onlineView = onlineView;
    this.price = price;
    this.priceLayout = priceLayout;
    this.progressBar = progressBar;
    this.shapeView = shapeView;
    this.unitView = unitView;
  }

  public static DialogRecommendUserBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the inflater only uses parent to build the root's layout
    // params; attaching happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.ucomi_layout_dialog_recommend_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogRecommendUserBinding bind(View rootView) {
    int id;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      // Each step stores the id before searching, so a break out of the block leaves id pointing
      // at the missing view, not at the last one found.
      id = R.id.free_bg;
      TextView freeBg = ViewBindings.findChildViewById(rootView, id);
      if (freeBg == null) {
        break missingId;
      }

      id = R.id.head_lay;
      CardView headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.head_view;
      FCImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.min_unint;
      TextView minUnint = ViewBindings.findChildViewById(rootView, id);
      if (minUnint == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.oncall_lay;
      ConstraintLayout oncallLayout = ViewBindings.findChildViewById(rootView, id);
      if (oncallLayout == null) {
        break missingId;
      }

      id = R.id.oncall_view;
      ImageView oncallView = ViewBindings.findChildViewById(rootView, id);
      if (oncallView == null) {
        break missingId;
      }

      id = R.id.online_view;
      OnlineStatusView onlineView = ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_lay;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.shape_view;
      View shapeView = ViewBindings.findChildViewById(rootView, id);
      if (shapeView == null) {
        break missingId;
      }

      id = R.id.unit_view;
      ImageView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView itself becomes the private root and
      // must be a ConstraintLayout or this cast throws.
      return new DialogRecommendUserBinding((ConstraintLayout) rootView, freeBg, headLayout,
          headView, minUnint, nickname, oncallLayout, oncallView, onlineView, price, priceLayout,
          progressBar, shapeView, unitView);
    }
    // For example, if progress_bar is absent, every earlier lookup passes, the break leaves id at
    // R.id.progress_bar, and the message ends with that entry's package:id/progress_bar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
