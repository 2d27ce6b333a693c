/*
 * Holds typed references to the balance screen's views: toolbar, back image and title, account
 * text, a charge list, a money area, recharge and main layouts, a first item's icon, name and
 * price, a description text and a more-transactions image. inflate creates the layout and passes
 * its root to bind. bind looks up all thirteen children by id in a fixed order and builds the
 * holder only after that, so a holder exists only when every view was found. getRoot returns the
 * root for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class BalanceActivityBinding {
  /**
   * Kept private and reached through getRoot. It is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView chargeRecyclerView;

  @NonNull
  public final TextView descLay;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView firstPrice;

  @NonNull
  public final ConstraintLayout mainLay;

  @NonNull
  public final ConstraintLayout moneyLayout;

  @NonNull
  public final ImageView moreTrans;

  @NonNull
  public final ConstraintLayout rechargeLay;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The argument order must match the positional call at the end of bind. Many arguments share a
   * type (TextView, ImageView, ConstraintLayout), so swapping two of them would still compile and
   * would bind the wrong views.
   */
  private BalanceActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TextView account,
      @NonNull ImageView back, @NonNull RecyclerView chargeRecyclerView,
      @NonNull TextView descLay, @NonNull ImageView firstIcon, @NonNull TextView firstName,
      @NonNull TextView firstPrice, @NonNull ConstraintLayout mainLay,
      @NonNull ConstraintLayout moneyLayout, @NonNull ImageView moreTrans,
      @NonNull ConstraintLayout rechargeLay, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.account = account;
    this.back = back;
    this.chargeRecyclerView = chargeRecyclerView;
    this.descLay = descLay;
    this.firstIcon = firstIcon;
    this.firstName = firstName;
    this.firstPrice = firstPrice;
    this.mainLay = mainLay;
    this.moneyLayout = moneyLayout;
    this.moreTrans = moreTrans;
    this.rechargeLay = rechargeLay;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BalanceActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off in this call and done below by hand, so the parent is used only for
    // layout params.
    View root = inflater.inflate(R.layout.ucomi_layout_activity_balance, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BalanceActivityBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break out of this block leaves id holding the first id in
    // this sequence whose view was not found.
    missingId: {
      id = R.id.account;
      TextView account = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The field is named chargeRecyclerView but the layout id is charge_recyclerview; renaming
      // either means keeping this mapping in step.
      id = R.id.charge_recyclerview;
      RecyclerView chargeRecyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (chargeRecyclerView == null) {
        break missingId;
      }

      id = R.id.desc_lay;
      TextView descLay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descLay == null) {
        break missingId;
      }

      id = R.id.first_icon;
      ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextView firstName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_price;
      TextView firstPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstPrice == null) {
        break missingId;
      }

      id = R.id.main_lay;
      ConstraintLayout mainLay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (mainLay == null) {
        break missingId;
      }

      id = R.id.money_layout;
      ConstraintLayout moneyLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (moneyLayout == null) {
        break missingId;
      }

      id = R.id.more_trans;
      ImageView moreTrans = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreTrans == null) {
        break missingId;
      }

      id = R.id.recharge_lay;
      ConstraintLayout rechargeLay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (rechargeLay == null) {
        break missingId;
      }

      // The title id comes from net.aihelp.R, not from the app's R like the other twelve ids.
      id = net.aihelp.R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null. The root cast happens here,
      // after the lookups, so a missing view is reported before a wrong root type.
      return new BalanceActivityBinding((ConstraintLayout) rootView, account, back,
          chargeRecyclerView, descLay, firstIcon, firstName, firstPrice, mainLay, moneyLayout,
          moreTrans, rechargeLay, title, toolbar);
    }
    // For example, if every view up to more_trans is found but recharge_lay is missing, id still
    // holds R.id.recharge_lay. The message then ends in its package:id/recharge_lay name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
