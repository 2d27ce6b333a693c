/*
 * Binds the gift player layout, whose only required child is the gift animation view, to a typed
 * field. inflate builds the layout and hands its root to bind, which returns an instance when that
 * child is found and otherwise throws naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.opensource.svgaplayer.SVGAImageView;

import androidx.viewbinding.ViewBindings;

public final class GiftPlayerActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView giftAnimation;

  private GiftPlayerActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView giftAnimation) {
    this.rootView = rootView;
    this.giftAnimation = giftAnimation;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftPlayerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach set to false inflates the layout on its own, with no LayoutParams
    // taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftPlayerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since addView is called on it after
    // inflation.
    View root = inflater.inflate(R.layout.ucomi_layout_activity_gift_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftPlayerActivityBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, report it by its resource name.
    int id;
    missingId: {
      id = R.id.gift_animation;
      SVGAImageView giftAnimation = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimation == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root class raises
      // ClassCastException here.
      return new GiftPlayerActivityBinding((ConstraintLayout) rootView, giftAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
