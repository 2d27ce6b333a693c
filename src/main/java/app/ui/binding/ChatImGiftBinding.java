/*
 * Holds typed references to the views of a chat gift list item so callers skip repeated ID
 * lookups. inflate builds the layout from resources, attaches it to a parent only on request, and
 * hands the root to bind. bind finds every required child and builds the instance only when all
 * are present; otherwise it throws, naming the first absent ID.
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

public final class ChatImGiftBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chatImImageError;

  @NonNull
  public final TextView chatImGiftCost;

  @NonNull
  public final FCImageView chatImGiftIcon;

  @NonNull
  public final RelativeLayout chatImGiftLayout;

  @NonNull
  public final TextView chatImGiftTitle;

  private ChatImGiftBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chatImImageError, @NonNull TextView chatImGiftCost,
      @NonNull FCImageView chatImGiftIcon, @NonNull RelativeLayout chatImGiftLayout,
      @NonNull TextView chatImGiftTitle) {
    this.rootView = rootView;
    this.chatImImageError = chatImImageError;
    this.chatImGiftCost = chatImGiftCost;
    this.chatImGiftIcon = chatImGiftIcon;
    this.chatImGiftLayout = chatImGiftLayout;
    this.chatImGiftTitle = chatImGiftTitle;
  }

  @NonNull
  public static ChatImGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets a non-null parent supply layout parameters without the inflater adding
    // the view; adding is left to the flag below.
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_chat_content_im_gift, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, otherwise this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatImGiftBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that after a break it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.chat_im_error_image;
      // findChildViewById searches the root's descendants, not the root itself.
      ImageView chatImImageError = ViewBindings.findChildViewById(rootView, id);
      if (chatImImageError == null) {
        break missingId;
      }

      id = R.id.chat_im_gift_cost;
      TextView chatImGiftCost = ViewBindings.findChildViewById(rootView, id);
      if (chatImGiftCost == null) {
        break missingId;
      }

      id = R.id.chat_im_gift_icon;
      FCImageView chatImGiftIcon = ViewBindings.findChildViewById(rootView, id);
      if (chatImGiftIcon == null) {
        break missingId;
      }

      id = R.id.chat_im_gift_layout;
      RelativeLayout chatImGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (chatImGiftLayout == null) {
        break missingId;
      }

      id = R.id.chat_im_gift_title;
      TextView chatImGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (chatImGiftTitle == null) {
        break missingId;
      }

      // The layout's root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ChatImGiftBinding((RelativeLayout) rootView, chatImImageError, chatImGiftCost,
          chatImGiftIcon, chatImGiftLayout, chatImGiftTitle);
    }
    // Reached only through a break. For example, if chat_im_gift_cost is absent, id holds that
    // value and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
