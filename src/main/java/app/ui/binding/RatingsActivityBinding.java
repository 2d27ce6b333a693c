/*
 * Holds the views of the ratings layout: a call info area, close, cost, duration and ratings
 * texts, a user head image and nickname, an icon, a label and a separator. bind finds ten children
 * by id in order and throws on the first one missing. Several fields have names other than their
 * ids, so bind is the only place that fixes which layout view each field refers to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCImageView;

import androidx.viewbinding.ViewBindings;

public final class RatingsActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout callInfo;

  @NonNull
  public final TextView close;

  @NonNull
  public final TextView cost;

  @NonNull
  public final TextView duration;

  /**
   * Bound from the id imageView.
   */
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView ratings;

  /**
   * Bound from the id textView2.
   */
  @NonNull
  public final TextView label;

  @NonNull
  public final FCImageView userHead;

  @NonNull
  public final TextView userNickname;

  /**
   * Bound from the id view and kept as a plain View, so any view type there is accepted.
   */
  @NonNull
  public final View separator;

  /**
   * The argument order matches the field order and bind's constructor call. The text arguments are
   * all TextView, so a swap among them would compile and would mislabel the views.
   */
  private RatingsActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout callInfo, @NonNull TextView close, @NonNull TextView cost,
      @NonNull TextView duration, @NonNull ImageView icon, @NonNull TextView ratings,
      @NonNull TextView label, @NonNull FCImageView userHead, @NonNull TextView userNickname,
      @NonNull View separator) {
    this.rootView = rootView;
    this.callInfo = callInfo;
    this.close = close;
    this.cost = cost;
    this.duration = duration;
    this.icon = icon;
    this.ratings = ratings;
    this.label = label;
    this.userHead = userHead;
    this.userNickname = userNickname;
    this.separator = separator;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucomi_layout_activity_ratings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingsActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves the id of the first view not found.
    missingId: {
      id = R.id.call_info;
      ConstraintLayout callInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (callInfo == null) {
        break missingId;
      }

      id = R.id.close;
      TextView close = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cost;
      TextView cost = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cost == null) {
        break missingId;
      }

      id = R.id.duration;
      TextView duration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      // A generic layout id mapped to the field icon; renaming the id in the layout requires
      // changing this line.
      id = R.id.imageView;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ratings;
      TextView ratings = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ratings == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.user_head;
      FCImageView userHead = (FCImageView) ViewBindings.findChildViewById(rootView, id);
      if (userHead == null) {
        break missingId;
      }

      id = R.id.user_nickname;
      TextView userNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userNickname == null) {
        break missingId;
      }

      id = R.id.view;
      // No cast, matching the field's plain View type.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The root is cast to ConstraintLayout only
      // here, after the lookups.
      return new RatingsActivityBinding((ConstraintLayout) rootView, callInfo, close, cost,
          duration, icon, ratings, label, userHead, userNickname, separator);
    }
    // For example, a layout lacking textView2 ends with id equal to R.id.textView2, and the
    // exception names it in package:id/textView2 form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
