/*
 * Binds a rating dialog layout: a close icon, several texts, an image, a BaseRatingBar, a
 * Guideline and a to_buy text. bind looks up eight children in a fixed order, stops at the first
 * absent one and throws with its resource name. inflate and inflateDetached create the layout and
 * defer to bind, and getRoot exposes the FrameLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.rentalia.app.R;
import com.willy.ratingbar.BaseRatingBar;

import androidx.viewbinding.ViewBindings;

public final class RateDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closed;

  @NonNull
  public final TextView desc;

  /**
   * A Guideline is a ConstraintLayout helper, but it is found by ID like any other child and must
   * be present for bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView headText;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final BaseRatingBar ratingBar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toBuy;

  private RateDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView closed,
      @NonNull TextView desc, @NonNull Guideline guideline, @NonNull TextView headText,
      @NonNull ImageView imageView, @NonNull BaseRatingBar ratingBar, @NonNull TextView title,
      @NonNull TextView toBuy) {
    this.rootView = rootView;
    this.closed = closed;
    this.desc = desc;
    this.guideline = guideline;
    this.headText = headText;
    this.imageView = imageView;
    this.ratingBar = ratingBar;
    this.title = title;
    this.toBuy = toBuy;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding inflateDetached(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is created detached and nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the parent's type shape the root's layout parameters
    // without adding the view.
    View root = inflater.inflate(R.layout.ucomi_layout_dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.closed;
      ImageView closed = ViewBindings.findChildViewById(rootView, id);
      if (closed == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.head_text;
      TextView headText = ViewBindings.findChildViewById(rootView, id);
      if (headText == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // The assignment fixes the expected class; a view of another class at this ID raises
      // ClassCastException instead of reaching the missing-ID path.
      BaseRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // This ID constant comes from a different package's R class than the other lookups; a
      // missing view is still reported the same way.
      id = net.aihelp.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_buy;
      TextView toBuy = ViewBindings.findChildViewById(rootView, id);
      if (toBuy == null) {
        break missingId;
      }

      // Each field is non-null here, because every earlier null result leaves the block.
      return new RateDialogBinding((FrameLayout) rootView, closed, desc, guideline, headText,
          imageView, ratingBar, title, toBuy);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
