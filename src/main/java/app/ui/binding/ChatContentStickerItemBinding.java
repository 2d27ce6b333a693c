/*
 * Wraps a layout whose root is itself the sticker image, so bind does no child lookup and only
 * casts the root to FCImageView. stickerImage and chatSticker are set to the same object, so a
 * change made through either name affects the one view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCImageView;

public final class ChatContentStickerItemBinding {
  @NonNull
  private final FCImageView rootView;

  @NonNull
  public final FCImageView stickerImage;

  /** The sticker by the name the chat list reads. */
  @NonNull
  public final FCImageView chatSticker;

  private ChatContentStickerItemBinding(@NonNull FCImageView rootView,
      @NonNull FCImageView stickerImage) {
    this.rootView = rootView;
    this.stickerImage = stickerImage;
    // Same reference as stickerImage, not a second view.
    this.chatSticker = stickerImage;
  }

  @NonNull
  public static ChatContentStickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_chat_content_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatContentStickerItemBinding bind(@NonNull View rootView) {
    // A null root is rejected with a NullPointerException whose message is just "rootView", before
    // any cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    FCImageView stickerImage = (FCImageView) rootView;

    return new ChatContentStickerItemBinding((FCImageView) rootView, stickerImage);
  }
}
