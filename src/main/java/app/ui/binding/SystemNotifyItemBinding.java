/*
 * Binds a system notification list item, whose root is a RelativeLayout, to typed references of
 * its three child views. inflate creates the view tree and passes it to bind, which finds each
 * child by id. bind returns the binding once all three are found, or throws naming the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCImageView;

import androidx.viewbinding.ViewBindings;

public final class SystemNotifyItemBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView systemContent;

  @NonNull
  public final FCImageView systemCover;

  /**
   * Filled from the id system_img_error_image, which is longer than the field name.
   */
  @NonNull
  public final ImageView systemImgError;

  private SystemNotifyItemBinding(@NonNull RelativeLayout root, @NonNull TextView systemContent,
      @NonNull FCImageView systemCover, @NonNull ImageView systemImgError) {
    this.root = root;
    this.systemContent = systemContent;
    this.systemCover = systemCover;
    this.systemImgError = systemImgError;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static SystemNotifyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and the addView below attaches instead. That path needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_system_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemNotifyItemBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first one missing is reported by its resource name.
    int id;
    // A missing view breaks here past the return, so the throw reports the id that failed. For
    // example, a missing system_cover stops before system_img_error_image is searched.
    missingId: {
      id = R.id.system_content;
      TextView systemContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (systemContent == null) {
        break missingId;
      }

      id = R.id.system_cover;
      FCImageView systemCover = (FCImageView) ViewBindings.findChildViewById(rootView, id);
      if (systemCover == null) {
        break missingId;
      }

      id = R.id.system_img_error_image;
      ImageView systemImgError = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (systemImgError == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout or this cast throws ClassCastException.
      return new SystemNotifyItemBinding((RelativeLayout) rootView, systemContent, systemCover,
          systemImgError);
    }
    // getResourceName turns the failed numeric id into its name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
