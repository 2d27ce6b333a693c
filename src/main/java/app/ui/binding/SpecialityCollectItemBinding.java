/*
 * Binds a list-item layout to typed references of its root and sixteen public child fields, one of
 * which is the root itself again. inflate creates the view tree from the layout resource and
 * passes it to bind. bind resolves each child by id in a fixed order and stops at the first absent
 * one, throwing an exception that names it. On success, every reference is handed to the private
 * constructor and kept unchanged.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.app.base.view.IconTextBtn;
import com.rentalia.pictureservice.view.FCHeadImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Exposes the root through getRoot and the children through public final fields. Instances are
 * created only by bind.
 */
public final class SpecialityCollectItemBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final FCHeadImageView countryView;

  @NonNull
  public final ConstraintLayout coverBg;

  @NonNull
  public final IconTextBtn genderLayout;

  @NonNull
  public final FCHeadImageView headView;

  @NonNull
  public final TextView minUnint;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView oncallView;

  @NonNull
  public final TextView price;

  @NonNull
  public final LinearLayout priceLay;

  /**
   * Holds the same object as root, since bind fills both from rootView.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  /**
   * Filled from an id taken from net.aihelp.R rather than the app's R.
   */
  @NonNull
  public final Space spacer;

  @NonNull
  public final ImageView statusView;

  @NonNull
  public final TextView vipDesc;

  @NonNull
  public final ImageView vipIcon;

  private SpecialityCollectItemBinding(@NonNull ConstraintLayout root,
      @NonNull LinearLayout countryLayout, @NonNull TextView countryText,
      @NonNull FCHeadImageView countryView, @NonNull ConstraintLayout coverBg,
      @NonNull IconTextBtn genderLayout, @NonNull FCHeadImageView headView,
      @NonNull TextView minUnint, @NonNull TextView name, @NonNull ImageView oncallView,
      @NonNull TextView price, @NonNull LinearLayout priceLay,
      @NonNull ConstraintLayout rootContainer, @NonNull Space spacer, @NonNull ImageView statusView,
      @NonNull TextView vipDesc, @NonNull ImageView vipIcon) {
    this.root = root;
    this.countryLayout = countryLayout;
    this.countryText = countryText;
    this.countryView = countryView;
    this.coverBg = coverBg;
    this.genderLayout = genderLayout;
    this.headView = headView;
    this.minUnint = minUnint;
    this.name = name;
    this.oncallView = oncallView;
    this.price = price;
    this.priceLay = priceLay;
    this.rootContainer = rootContainer;
    this.spacer = spacer;
    this.statusView = statusView;
    this.vipDesc = vipDesc;
    this.vipIcon = vipIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SpecialityCollectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater only borrows layout params from a non-null parent;
    // the addView below does the attaching. A true attachToParent with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_speciality_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialityCollectItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A break from this labelled block skips the return and reaches the throw with id still naming
    // the failed lookup. For example, if head_view is absent, the message names head_view and
    // min_unint onward are never searched.
    missingId: {
      id = R.id.country_layout;
      LinearLayout countryLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.country_view;
      FCHeadImageView countryView = (FCHeadImageView) ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.cover_bg;
      ConstraintLayout coverBg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (coverBg == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      // A view under gender_layout that is not an IconTextBtn makes this cast throw
      // ClassCastException rather than the missing-view error.
      IconTextBtn genderLayout = (IconTextBtn) ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.head_view;
      FCHeadImageView headView = (FCHeadImageView) ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.min_unint;
      TextView minUnint = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minUnint == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.oncall_view;
      ImageView oncallView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (oncallView == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_lay;
      LinearLayout priceLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLay == null) {
        break missingId;
      }

      // Not a lookup, so it cannot break out of the block. It is a cast of rootView that throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      // The spacer lookup succeeds only if the layout's Space carries this net.aihelp.R id value.
      // Between this lookup and the last one, id is overwritten at each step so that the error
      // names the right view.
      id = net.aihelp.R.id.spacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.status_view;
      ImageView statusView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.vip_desc;
      TextView vipDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (vipDesc == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // rootView is cast again for root, so root and rootContainer are one object.
      return new SpecialityCollectItemBinding((ConstraintLayout) rootView, countryLayout,
          countryText, countryView, coverBg, genderLayout, headView, minUnint, name, oncallView,
          price, priceLay, rootContainer, spacer, statusView, vipDesc, vipIcon);
    }
    // getResourceName turns the numeric id held at the break into the name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
