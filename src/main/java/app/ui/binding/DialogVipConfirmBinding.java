/*
 * Binds the views of the VIP confirmation dialog layout: a description, a guideline, an image and
 * three texts. inflate creates the tree and optionally attaches it; bind fills the fields by id
 * and throws naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.rentalia.app.R;

public final class DialogVipConfirmBinding {
  private final FrameLayout rootView;

  public final TextView descText;

  /**
   * A Guideline is a ConstraintLayout helper view; it is looked up like the rest, so the layout
   * must still contain it.
   */
  public final Guideline guideline;

  public final ImageView imageView;

  public final TextView laterText;

  public final TextView titleText;

  public final TextView toBuyText;

  private DialogVipConfirmBinding(FrameLayout rootView, TextView descText,
      Guideline guideline, ImageView imageView, TextView laterText,
      TextView titleText, TextView toBuyText) {
    this.rootView = rootView;
    this.descText = descText;
    this.guideline = guideline;
    this.imageView = imageView;
    this.laterText = laterText;
    this.titleText = titleText;
    this.toBuyText = toBuyText;
  }

  /**
   * Returns the FrameLayout root under which every other field of this binding was found.
   */
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and without attaching; the caller places getRoot() wherever it is
   * needed.
   */
  public static DialogVipConfirmBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogVipConfirmBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucomi_layout_dialog_vip_confirm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogVipConfirmBinding bind(View rootView) {
    int id;
    // Leaving this block means the view with the current id is missing.
    missingId: {
      id = R.id.desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.later;
      TextView laterText = ViewBindings.findChildViewById(rootView, id);
      if (laterText == null) {
        break missingId;
      }

      // This id comes from a different R class than the other lookups; it matches only if the view
      // in this layout carries that same integer id.
      id = net.aihelp.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.to_buy;
      TextView toBuyText = ViewBindings.findChildViewById(rootView, id);
      if (toBuyText == null) {
        break missingId;
      }

      return new DialogVipConfirmBinding((FrameLayout) rootView, descText, guideline, imageView,
          laterText, titleText, toBuyText);
    }
    // id holds whichever lookup failed, for example the later view's id when only that text is
    // absent, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
