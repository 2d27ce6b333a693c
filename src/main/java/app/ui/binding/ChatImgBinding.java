/*
 * Binds the two views of a chat image list item: the image and an error indicator. inflate builds
 * the layout and passes its root to bind, which returns an instance only if both children are
 * found and otherwise throws with the missing ID's name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCImageView;

import androidx.viewbinding.ViewBindings;

public final class ChatImgBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FCImageView chatImage;

  @NonNull
  public final ImageView chatImgErrorImage;

  private ChatImgBinding(@NonNull RelativeLayout rootView, @NonNull FCImageView chatImage,
      @NonNull ImageView chatImgErrorImage) {
    this.rootView = rootView;
    this.chatImage = chatImage;
    this.chatImgErrorImage = chatImgErrorImage;
  }

  @NonNull
  public static ChatImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the explicit addView below does it only when asked, and
    // then parent must be non-null.
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_chat_content_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chat_image;
      // Lookups run in order, so if both views are absent only chat_image is reported.
      FCImageView chatImage = ViewBindings.findChildViewById(rootView, id);
      if (chatImage == null) {
        break missingId;
      }

      id = R.id.chat_img_error_image;
      ImageView chatImgErrorImage = ViewBindings.findChildViewById(rootView, id);
      if (chatImgErrorImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ChatImgBinding((RelativeLayout) rootView, chatImage, chatImgErrorImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
