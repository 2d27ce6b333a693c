/*
 * Wraps a layout whose root is itself a single TextView, so there are no children to look up.
 * inflate builds the view and bind only casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentalia.app.R;

public final class ChatUnknownItemBinding {
  private final TextView rootView;

  private ChatUnknownItemBinding(TextView rootView) {
    this.rootView = rootView;
  }

  public static ChatUnknownItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_chat_content_unknow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChatUnknownItemBinding bind(View rootView) {
    // A null root is rejected up front with the parameter name as the message. A non-TextView root
    // fails on the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ChatUnknownItemBinding((TextView) rootView);
  }
}
