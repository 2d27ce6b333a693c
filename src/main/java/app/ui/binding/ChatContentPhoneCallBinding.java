/*
 * Gives typed access to the icon, container and text of the phone call chat list item, filled by
 * bind from the tree that inflate builds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.rentalia.app.R;

public final class ChatContentPhoneCallBinding {
  private final RelativeLayout rootView;

  public final ImageView phoneCallIcon;

  public final RelativeLayout phoneCallLayout;

  public final TextView phoneCallText;

  private ChatContentPhoneCallBinding(RelativeLayout rootView,
      ImageView phoneCallIcon, RelativeLayout phoneCallLayout,
      TextView phoneCallText) {
    this.rootView = rootView;
    this.phoneCallIcon = phoneCallIcon;
    this.phoneCallLayout = phoneCallLayout;
    this.phoneCallText = phoneCallText;
  }

  public static ChatContentPhoneCallBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the item's own root; it is added to
    // parent afterwards only when asked.
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_chat_content_phone_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatContentPhoneCallBinding bind(View rootView) {
    int id;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      id = R.id.chat_phone_call_icon;
      ImageView phoneCallIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallIcon == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_layout;
      // phoneCallLayout is a separate child found by id, not the root itself.
      RelativeLayout phoneCallLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallLayout == null) {
        break missingId;
      }

      id = R.id.chat_phone_call_text;
      TextView phoneCallText = ViewBindings.findChildViewById(rootView, id);
      if (phoneCallText == null) {
        break missingId;
      }

      // Reached only after all three lookups found a view; rootView must be a RelativeLayout or
      // this cast throws ClassCastException.
      return new ChatContentPhoneCallBinding((RelativeLayout) rootView, phoneCallIcon,
          phoneCallLayout, phoneCallText);
    }
    // id still names the failed lookup, for example chat_phone_call_text when only the text view
    // is absent, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
