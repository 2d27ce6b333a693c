/*
 * Binds a visitor list item: head and background images, nickname, country flag and text, online
 * and on-call indicators, and a price row with a unit image. bind walks fourteen child ids in a
 * fixed order and stops at the first one the inflated tree lacks. The root ConstraintLayout fills
 * both the private rootView and the public contentLayout. Every field is final and, once bind
 * returns, none of the views is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCHeadImageView;
import com.rentalia.pictureservice.view.FCImageView;

import androidx.viewbinding.ViewBindings;

public final class ListItemRelationVisitorBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout countryLayout;

  public final TextView countryText;

  public final FCHeadImageView countryView;

  public final FCImageView headView;

  public final ConstraintLayout infoLay;

  public final TextView minUnint;

  public final TextView nickname;

  public final ConstraintLayout oncallLay;

  public final ImageView oncallView;

  public final ImageView onlineView;

  public final TextView price;

  public final LinearLayout priceLayout;

  public final ConstraintLayout contentLayout;

  public final FCHeadImageView shapeBg;

  public final ImageView unitView;

  /**
   * Private, so instances come only from bind, which has already found every argument.
   * contentLayout is passed separately from rootView even though both are the same object.
   */
  private ListItemRelationVisitorBinding(ConstraintLayout rootView, LinearLayout countryLayout,
      TextView countryText, FCHeadImageView countryView, FCImageView headView,
      ConstraintLayout infoLay, TextView minUnint, TextView nickname, ConstraintLayout oncallLay,
      ImageView oncallView, ImageView onlineView, TextView price, LinearLayout priceLayout,
      ConstraintLayout contentLayout, FCHeadImageView shapeBg, ImageView unitView) {
    this.rootView = rootView;
    this.countryLayout = countryLayout;
    this.countryText = countryText;
    this.countryView = countryView;
    this.headView = headView;
    this.infoLay = infoLay;
    this.minUnint = minUnint;
    this.nickname = nickname;
    this.oncallLay = oncallLay;
    this.oncallView = oncallView;
    this.onlineView = onlineView;
    this.price = price;
    this.priceLayout = priceLayout;
    this.contentLayout = contentLayout;
    this.shapeBg = shapeBg;
    this.unitView = unitView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload. Pass the intended container as parent so the root receives
   * that container's layout params, and only set attachToParent when the container should own the
   * view at once.
   */
  public static ListItemRelationVisitorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_relation_visitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ListItemRelationVisitorBinding bind(View rootView) {
    int id;
    // On any break, the code after this block runs with id holding the last id tried. Reaching the
    // return means nothing was missing.
    missingId: {
      id = R.id.country_layout;
      LinearLayout countryLayout = ViewBindings.findChildViewById(rootView, R.id.country_layout);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = ViewBindings.findChildViewById(rootView, R.id.country_text);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.country_view;
      FCHeadImageView countryView = ViewBindings.findChildViewById(rootView, R.id.country_view);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.head_view;
      // head_view is typed FCImageView, while country_view and shape_bg are FCHeadImageView. The
      // assignment's type drives the cast, so a layout using a different class at this id throws
      // ClassCastException here instead of the missing-view exception.
      FCImageView headView = ViewBindings.findChildViewById(rootView, R.id.head_view);
      if (headView == null) {
        break missingId;
      }

      id = R.id.info_lay;
      ConstraintLayout infoLay = ViewBindings.findChildViewById(rootView, R.id.info_lay);
      if (infoLay == null) {
        break missingId;
      }

      id = R.id.min_unint;
      TextView minUnint = ViewBindings.findChildViewById(rootView, R.id.min_unint);
      if (minUnint == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, R.id.nickname);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.oncall_lay;
      ConstraintLayout oncallLay = ViewBindings.findChildViewById(rootView, R.id.oncall_lay);
      if (oncallLay == null) {
        break missingId;
      }

      id = R.id.oncall_view;
      ImageView oncallView = ViewBindings.findChildViewById(rootView, R.id.oncall_view);
      if (oncallView == null) {
        break missingId;
      }

      id = R.id.online_view;
      ImageView onlineView = ViewBindings.findChildViewById(rootView, R.id.online_view);
      if (onlineView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, R.id.price);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, R.id.price_layout);
      if (priceLayout == null) {
        break missingId;
      }

      // contentLayout is taken between price_layout and shape_bg but cannot fail, so its position
      // does not change which id a failure reports.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.shape_bg;
      FCHeadImageView shapeBg = ViewBindings.findChildViewById(rootView, R.id.shape_bg);
      if (shapeBg == null) {
        break missingId;
      }

      id = R.id.unit_view;
      ImageView unitView = ViewBindings.findChildViewById(rootView, R.id.unit_view);
      if (unitView == null) {
        break missingId;
      }

      // Arguments must stay in constructor order. minUnint and nickname, and oncallView and
      // onlineView, share a type, so swapping either pair would compile but bind the wrong views.
      return new ListItemRelationVisitorBinding((ConstraintLayout) rootView, countryLayout,
          countryText, countryView, headView, infoLay, minUnint, nickname, oncallLay, oncallView,
          onlineView, price, priceLayout, contentLayout, shapeBg, unitView);
    }
    // Reached only through a break; the message carries the resource name of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
