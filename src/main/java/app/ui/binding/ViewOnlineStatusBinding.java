/*
 * Binds the online-status layout, whose ConstraintLayout root holds three children looked up by
 * id, plus rootLayout, the root itself. inflate builds the tree under an optional parent and
 * passes it to bind, which checks the children in order and throws naming the first missing id.
 * The root is reachable only through the public rootLayout field.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class ViewOnlineStatusBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout onlineGroup;

  @NonNull
  public final ImageView onlineIcon;

  @NonNull
  public final TextView onlineText;

  /**
   * Same object as the private rootView, assigned from a cast in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  private ViewOnlineStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout onlineGroup, @NonNull ImageView onlineIcon,
      @NonNull TextView onlineText, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.onlineGroup = onlineGroup;
    this.onlineIcon = onlineIcon;
    this.onlineText = onlineText;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ViewOnlineStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root and takes layout params
    // from a non-null parent. The attach below requires parent to be non-null.
    View root = inflater.inflate(R.layout.ucomi_layout_view_online_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOnlineStatusBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.online_group;
      LinearLayout onlineGroup = ViewBindings.findChildViewById(rootView, id);
      if (onlineGroup == null) {
        break missingId;
      }

      id = R.id.online_icon;
      ImageView onlineIcon = ViewBindings.findChildViewById(rootView, id);
      if (onlineIcon == null) {
        break missingId;
      }

      id = R.id.online_text;
      TextView onlineText = ViewBindings.findChildViewById(rootView, id);
      if (onlineText == null) {
        break missingId;
      }

      // The cast runs only after all three children were found, so a wrong root class throws
      // ClassCastException only when the layout otherwise matches.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ViewOnlineStatusBinding((ConstraintLayout) rootView, onlineGroup, onlineIcon,
          onlineText, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
