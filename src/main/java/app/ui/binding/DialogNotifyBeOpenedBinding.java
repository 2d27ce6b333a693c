/*
 * Wraps the inflated notify-be-opened dialog layout and exposes its title, content text, ok and
 * cancel TextViews and a LinearLayout as typed fields. Callers get an instance through inflate,
 * which inflates the layout and hands the root to bind, or call bind directly on a root that is
 * already inflated. bind resolves every child by id and throws if any is absent, so a built
 * instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class DialogNotifyBeOpenedBinding {
  private final ConstraintLayout rootView;

  public final TextView cancelBtn;

  public final TextView content;

  public final LinearLayout linearLayout;

  public final TextView okBtn;

  public final TextView title;

  private DialogNotifyBeOpenedBinding(ConstraintLayout rootView, TextView cancelBtn,
      TextView content, LinearLayout linearLayout, TextView okBtn, TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.content = content;
    this.linearLayout = linearLayout;
    this.okBtn = okBtn;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container. Use the
   * three-argument form when the view is meant for a known ViewGroup.
   */
  public static DialogNotifyBeOpenedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attachToRoot false lets the inflater build layout params for the parent's
   * type; the view is then added here only when asked. If attachToParent is true, parent must be
   * non-null or addView throws NullPointerException.
   */
  public static DialogNotifyBeOpenedBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucomi_layout_dialog_notify_be_opened, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogNotifyBeOpenedBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the view that was not found. Lookups
    // follow field order, and the first missing view ends the search.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingId;
      }

      // The content and title ids come from net.aihelp.R rather than the app's own R, so the
      // layout has to carry those ids.
      id = net.aihelp.R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, net.aihelp.R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, R.id.linearLayout);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, R.id.ok_btn);
      if (okBtn == null) {
        break missingId;
      }

      id = net.aihelp.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, net.aihelp.R.id.title);
      if (title == null) {
        break missingId;
      }

      return new DialogNotifyBeOpenedBinding((ConstraintLayout) rootView, cancelBtn, content,
          linearLayout, okBtn, title);
    }
    // Turns the id of the missing view into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
