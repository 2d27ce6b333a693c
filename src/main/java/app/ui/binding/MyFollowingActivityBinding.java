/*
 * Binds the my-following activity layout and exposes a back ImageView, a title TextView, a Toolbar
 * and a FrameLayout over a ConstraintLayout root. Either inflate path ends in bind, which checks
 * each child in turn and throws on the first missing id. The root is also published as
 * contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class MyFollowingActivityBinding {
  private final ConstraintLayout rootView;

  public final ImageView back;

  public final FrameLayout frameLayout;

  public final ConstraintLayout contentLayout;

  public final TextView title;

  public final Toolbar toolbar;

  private MyFollowingActivityBinding(ConstraintLayout rootView, ImageView back,
      FrameLayout frameLayout, ConstraintLayout contentLayout, TextView title, Toolbar toolbar) {
    this.rootView = rootView;
    this.back = back;
    this.frameLayout = frameLayout;
    this.contentLayout = contentLayout;
    this.title = title;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, the only valid combination when no parent is
   * given.
   */
  public static MyFollowingActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent only for layout params and adds the view itself afterwards when attachToParent
   * is true, which then requires a non-null parent.
   */
  public static MyFollowingActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucomi_layout_activity_my_following, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MyFollowingActivityBinding bind(View rootView) {
    int id;
    // Lookups run back, frame_layout, title, toolbar. The root cast between them can fail only on
    // a wrong root type, never on a missing view.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, R.id.frame_layout);
      if (frameLayout == null) {
        break missingId;
      }

      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // title uses an id from net.aihelp.R, unlike the other lookups here, which use the app's R.
      id = net.aihelp.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, net.aihelp.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // rootView and contentLayout receive the same instance.
      return new MyFollowingActivityBinding((ConstraintLayout) rootView, back, frameLayout,
          contentLayout, title, toolbar);
    }
    // Builds the exception message from the resource name of the id recorded just before the
    // failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
