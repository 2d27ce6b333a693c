/*
 * Binds a list row layout whose root is a ConstraintLayout to thirteen view references: twelve
 * children found by id plus rootLayout, which is the root itself. inflate creates the row under an
 * optional parent and passes it to bind. bind resolves the children in a fixed order, fails on the
 * first missing id, and then calls the private constructor. A binding refers to one row tree and
 * is not changed afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.app.base.view.OnlineStatusView;
import com.rentalia.pictureservice.view.FCHeadImageView;
import com.rentalia.pictureservice.view.FCImageView;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBindings;

public final class ListItemHotBinding {
  /**
   * Private root; the same object is also public as rootLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView callSvgaAnimation;

  @NonNull
  public final LinearLayout countryLayout;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final FCHeadImageView countryView;

  @NonNull
  public final FCImageView headView;

  @NonNull
  public final TextView minUnit;

  @NonNull
  public final ImageView msgView;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final FrameLayout oncallView;

  @NonNull
  public final OnlineStatusView onlineView;

  @NonNull
  public final TextView price;

  /**
   * Not looked up by id: bind fills it with the root view cast to ConstraintLayout, so it is the
   * same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView unitView;

  /**
   * Only bind calls this; it stores each reference as given and relies on bind for the non-null
   * checks.
   */
  private ListItemHotBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView callSvgaAnimation, @NonNull LinearLayout countryLayout,
      @NonNull TextView countryText, @NonNull FCHeadImageView countryView,
      @NonNull FCImageView headView, @NonNull TextView minUnit, @NonNull ImageView msgView,
      @NonNull TextView nickname, @NonNull FrameLayout oncallView,
      @NonNull OnlineStatusView onlineView, @NonNull TextView price,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView unitView) {
    this.rootView = rootView;
    this.callSvgaAnimation = callSvgaAnimation;
    this.countryLayout = countryLayout;
    this.countryText = countryText;
    this.countryView = countryView;
    this.headView = headView;
    this.minUnit = minUnit;
    this.msgView = msgView;
    this.nickname = nickname;
    this.oncallView = oncallView;
    this.onlineView = onlineView;
    this.price = price;
    this.rootLayout = rootLayout;
    this.unitView = unitView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemHotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so the inflater returns the row root and, when parent is
    // non-null, gives it that parent's layout params. Attaching is then done by the flag below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_hot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after an attach, so a row missing a view is already in parent when bind throws.
    return bind(root);
  }

  @NonNull
  public static ListItemHotBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.call_svga_animation;
      // The typed local forces a cast of the found view, so a matching id on a view of another
      // class throws ClassCastException rather than breaking out.
      SVGAImageView callSvgaAnimation = ViewBindings.findChildViewById(rootView, id);
      if (callSvgaAnimation == null) {
        break missingId;
      }

      id = R.id.country_layout;
      LinearLayout countryLayout = ViewBindings.findChildViewById(rootView, id);
      if (countryLayout == null) {
        break missingId;
      }

      id = R.id.country_text;
      TextView countryText = ViewBindings.findChildViewById(rootView, id);
      if (countryText == null) {
        break missingId;
      }

      id = R.id.country_view;
      FCHeadImageView countryView = ViewBindings.findChildViewById(rootView, id);
      if (countryView == null) {
        break missingId;
      }

      id = R.id.head_view;
      FCImageView headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      id = R.id.min_unint;
      TextView minUnit = ViewBindings.findChildViewById(rootView, id);
      if (minUnit == null) {
        break missingId;
      }

      id = R.id.msg_view;
      ImageView msgView = ViewBindings.findChildViewById(rootView, id);
      if (msgView == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.oncall_view;
      FrameLayout oncallView = ViewBindings.findChildViewById(rootView, id);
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

      // The root is cast here, before unit_view is checked. A root that is not a ConstraintLayout
      // throws ClassCastException at this line even when unit_view is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.unit_view;
      ImageView unitView = ViewBindings.findChildViewById(rootView, id);
      if (unitView == null) {
        break missingId;
      }

      return new ListItemHotBinding((ConstraintLayout) rootView, callSvgaAnimation, countryLayout,
          countryText, countryView, headView, minUnit, msgView, nickname, oncallView, onlineView,
          price, rootLayout, unitView);
    }
    // Reached only by a break. For example, a missing online_view stops at the tenth check with id
    // set to R.id.online_view, whose resource name then fills the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
