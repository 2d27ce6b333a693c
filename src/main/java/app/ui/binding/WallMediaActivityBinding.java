/*
 * Binds the views of the ucomi_layout_activity_wall_media layout to final fields, among them a
 * ViewPager2, a MagicIndicator and a Toolbar. inflate builds the view tree, with or without a
 * parent, and passes it to bind. bind looks up each id in a fixed order, casts the view to its
 * declared type and either constructs the binding or throws a NullPointerException naming the
 * first id not found. The root is exposed both through getRoot and as mainLayout, and no field
 * changes after construction.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.rentalia.app.R;
import com.rentalia.app.base.view.OnlineStatusView;
import com.rentalia.pictureservice.view.FCHeadImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBindings;

/**
 * Enables typesafe access to the views from {@link R.layout#ucomi_layout_activity_wall_media}.
 */
public final class WallMediaActivityBinding {
  /**
   * Same object as mainLayout; bind passes the cast rootView for both.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView callView;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final FCHeadImageView countryView;

  @NonNull
  public final ImageView followView;

  @NonNull
  public final TextView heightWeightView;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ConstraintLayout infoLay;

  @NonNull
  public final TextView minUnit;

  @NonNull
  public final ImageView msgView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final OnlineStatusView onlineView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final LinearLayout priceLay;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView signatureView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final ImageView toolbarEdit;

  @NonNull
  public final TextView videoPosition;

  /**
   * Last lookup in bind, so a missing view_pager is only reported once all other ids are found.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only through bind, which passes no null argument.
   */
  private WallMediaActivityBinding(@NonNull ConstraintLayout root, @NonNull ImageView callView,
      @NonNull LinearLayout countryLayout, @NonNull TextView countryText,
      @NonNull FCHeadImageView countryView, @NonNull ImageView followView,
      @NonNull TextView heightWeightView, @NonNull MagicIndicator indicator,
      @NonNull ConstraintLayout infoLay, @NonNull TextView minUnit, @NonNull ImageView msgView,
      @NonNull TextView nameText, @NonNull OnlineStatusView onlineView, @NonNull TextView priceView,
      @NonNull LinearLayout priceLay, @NonNull ConstraintLayout mainLayout,
      @NonNull TextView signatureView, @NonNull Toolbar toolbar, @NonNull ImageView toolbarBack,
      @NonNull ImageView toolbarEdit, @NonNull TextView videoPosition,
      @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.callView = callView;
    this.countryLayout = countryLayout;
    this.countryText = countryText;
    this.countryView = countryView;
    this.followView = followView;
    this.heightWeightView = heightWeightView;
    this.indicator = indicator;
    this.infoLay = infoLay;
    this.minUnit = minUnit;
    this.msgView = msgView;
    this.nameText = nameText;
    this.onlineView = onlineView;
    this.priceView = priceView;
    this.priceLay = priceLay;
    this.mainLayout = mainLayout;
    this.signatureView = signatureView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarEdit = toolbarEdit;
    this.videoPosition = videoPosition;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With no parent, the inflater builds no LayoutParams for the root, so its XML layout attributes
   * are not applied until it is added somewhere.
   */
  @NonNull
  public static WallMediaActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, as addView is called on it directly.
   */
  @NonNull
  public static WallMediaActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's root rather than parent, which bind
    // needs; parent still supplies layout params.
    View root = inflater.inflate(R.layout.ucomi_layout_activity_wall_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs twenty lookups in order and stops at the first null, so one call names one missing id. A
   * root that is not a ConstraintLayout throws ClassCastException at the mainLayout cast, once the
   * first fourteen lookups pass.
   */
  @NonNull
  public static WallMediaActivityBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception below names the missing view.
    int id;
    // Any break skips the return and reaches the exception after the block, with id still set to
    // the failed lookup.
    missingId: {
      id = R.id.call_view;
      ImageView callView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (callView == null) {
        break missingId;
      }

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

      id = R.id.follow_view;
      ImageView followView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (followView == null) {
        break missingId;
      }

      id = R.id.height_weight_view;
      TextView heightWeightView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (heightWeightView == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = (MagicIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.info_lay;
      ConstraintLayout infoLay = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoLay == null) {
        break missingId;
      }

      // The id is min_unint while the field is minUnit; renaming either side breaks the match
      // unless the layout's id changes with it.
      id = R.id.min_unint;
      TextView minUnit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (minUnit == null) {
        break missingId;
      }

      id = R.id.msg_view;
      ImageView msgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (msgView == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.online_view;
      OnlineStatusView onlineView = (OnlineStatusView) ViewBindings.findChildViewById(rootView, id);
      if (onlineView == null) {
        break missingId;
      }

      // The price id fills the priceView field, so the layout's view must carry exactly this id.
      id = R.id.price;
      TextView priceView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.price_lay;
      LinearLayout priceLay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (priceLay == null) {
        break missingId;
      }

      // mainLayout is the root itself, taken by cast with no lookup or null check; id is not
      // updated, which is harmless since no break follows before the next assignment.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.signature_view;
      TextView signatureView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (signatureView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_edit;
      ImageView toolbarEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarEdit == null) {
        break missingId;
      }

      id = R.id.video_position;
      TextView videoPosition = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoPosition == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the first and sixteenth arguments are the
      // same rootView.
      return new WallMediaActivityBinding((ConstraintLayout) rootView, callView, countryLayout,
          countryText, countryView, followView, heightWeightView, indicator, infoLay, minUnit,
          msgView, nameText, onlineView, priceView, priceLay, mainLayout, signatureView, toolbar,
          toolbarBack, toolbarEdit, videoPosition, viewPager);
    }
    // getResourceName turns the failed id into package:type/entry form, so a missing view_pager is
    // reported under that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
