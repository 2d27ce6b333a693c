/*
 * Gives typed, final references to the views of the app-update layout, so callers reach them as
 * fields instead of repeated lookups. Both inflate overloads build the tree from the layout
 * resource and pass its root to bind. bind checks the six required children in turn and builds the
 * instance only when all are present; otherwise it throws and names the first absent one. getRoot
 * returns the top-level FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class AppUpdateDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appMarketText;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView downloadText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RelativeLayout titleBar;

  private AppUpdateDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView appMarketText,
      @NonNull ImageView cancelImage, @NonNull TextView descText, @NonNull TextView downloadText,
      @NonNull TextView titleText, @NonNull RelativeLayout titleBar) {
    this.rootView = rootView;
    this.appMarketText = appMarketText;
    this.cancelImage = cancelImage;
    this.descText = descText;
    this.downloadText = downloadText;
    this.titleText = titleText;
    this.titleBar = titleBar;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container is used to build the root's LayoutParams, and the false
    // flag keeps the addView branch from running.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the inflater can build LayoutParams that
    // fit that parent while attaching is left to the check below. When attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.ucomi_layout_dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppUpdateDialogBinding bind(@NonNull View rootView) {
    // Look up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.app_market;
      TextView appMarketText = ViewBindings.findChildViewById(rootView, id);
      if (appMarketText == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      ImageView cancelImage = ViewBindings.findChildViewById(rootView, id);
      if (cancelImage == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.down_load;
      TextView downloadText = ViewBindings.findChildViewById(rootView, id);
      if (downloadText == null) {
        break missingId;
      }

      // Unlike the other ids, this one comes from a separate R class, so the layout's title view
      // must carry that id for the lookup to succeed.
      id = net.aihelp.R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.title_bar;
      RelativeLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new AppUpdateDialogBinding((FrameLayout) rootView, appMarketText, cancelImage,
          descText, downloadText, titleText, titleBar);
    }
    // Here id still holds the id whose lookup failed. For example, if app_market is found but
    // cancel_btn is not, id is R.id.cancel_btn and the message ends with that name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
