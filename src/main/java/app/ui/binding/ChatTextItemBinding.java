/*
 * Binds the two required children of a chat text list item, the text and its error image, to final
 * fields. inflate builds the item from its layout and passes the root to bind. bind looks up each
 * view in turn and throws a NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class ChatTextItemBinding {
  private final RelativeLayout rootView;

  public final TextView chatText;

  public final ImageView chatTextErrorImage;

  private ChatTextItemBinding(RelativeLayout rootView, TextView chatText,
      ImageView chatTextErrorImage) {
    this.rootView = rootView;
    this.chatText = chatText;
    this.chatTextErrorImage = chatTextErrorImage;
  }

  public static ChatTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is false here so that addView below is the only attach; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_chat_content_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatTextItemBinding bind(View rootView) {
    int id;
    // Lookups run chat_text first, then chat_text_error_image, so when both are missing only
    // chat_text is reported.
    missingId: {
      id = R.id.chat_text;
      TextView chatText = ViewBindings.findChildViewById(rootView, R.id.chat_text);
      if (chatText == null) {
        break missingId;
      }

      id = R.id.chat_text_error_image;
      ImageView chatTextErrorImage = ViewBindings.findChildViewById(rootView, R.id.chat_text_error_image);
      if (chatTextErrorImage == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new ChatTextItemBinding((RelativeLayout) rootView, chatText, chatTextErrorImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
