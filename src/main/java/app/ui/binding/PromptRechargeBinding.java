/*
 * Holds typed references to the two background images of the prompt-recharge layout, whose root
 * must be a ConstraintLayout. inflate builds the layout, and bind looks up both images by id,
 * throwing with the missing id's name if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCImageView;

import androidx.viewbinding.ViewBindings;

public final class PromptRechargeBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FCImageView bgImage1;

  @NonNull
  public final FCImageView bgImage2;

  private PromptRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull FCImageView bgImage1,
      @NonNull FCImageView bgImage2) {
    this.rootView = rootView;
    this.bgImage1 = bgImage1;
    this.bgImage2 = bgImage2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromptRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromptRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucomi_layout_activity_prompt_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromptRechargeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // If bg_image_1 is missing, id still holds its id when the block is left, so the message names
    // it rather than bg_image_2.
    missingId: {
      id = R.id.bg_image_1;
      FCImageView bgImage1 = ViewBindings.findChildViewById(rootView, id);
      if (bgImage1 == null) {
        break missingId;
      }

      id = R.id.bg_image_2;
      FCImageView bgImage2 = ViewBindings.findChildViewById(rootView, id);
      if (bgImage2 == null) {
        break missingId;
      }

      // The cast comes after both lookups, so a root of another type fails here with
      // ClassCastException.
      return new PromptRechargeBinding((ConstraintLayout) rootView, bgImage1, bgImage2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
