/*
 * Binds a tip notification view whose root is a HorizontalScrollView, not a ConstraintLayout, so
 * getRoot returns that type. The view holds a FrameLayout, an FCImageView icon and a TextView.
 * bind requires all three and throws, naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCImageView;

import androidx.viewbinding.ViewBindings;

public final class ViewTipNotifyBinding {
  private final HorizontalScrollView rootView;

  public final FrameLayout frameLayout;

  public final FCImageView icon;

  public final TextView text;

  private ViewTipNotifyBinding(HorizontalScrollView rootView, FrameLayout frameLayout,
      FCImageView icon, TextView text) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.icon = icon;
    this.text = text;
  }

  public HorizontalScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout params from the XML are not applied until it
   * is added somewhere.
   */
  public static ViewTipNotifyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Adds the view to parent only when attachToParent is true; a null parent in that case fails at
   * addView.
   */
  public static ViewTipNotifyBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucomi_layout_view_tip_notify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewTipNotifyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frameLayout);
      if (frameLayout == null) {
        break missingId;
      }

      // The icon and text ids come from net.aihelp.R; only frameLayout uses the app's own R.
      id = net.aihelp.R.id.icon;
      FCImageView icon = ViewBindings.findChildViewById(rootView, net.aihelp.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = net.aihelp.R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, net.aihelp.R.id.text);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a missing child is reported
      // before a wrong root type.
      return new ViewTipNotifyBinding((HorizontalScrollView) rootView, frameLayout, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
