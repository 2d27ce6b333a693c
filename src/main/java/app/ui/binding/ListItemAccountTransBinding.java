/*
 * Binds a list row layout with a RelativeLayout root to five typed child views. inflate builds the
 * row under an optional parent, and bind looks up each child in order, failing with the first
 * missing id. A binding holds the root and children of one row tree and changes nothing after
 * construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCHeadImageView;

import androidx.viewbinding.ViewBindings;

public final class ListItemAccountTransBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FCHeadImageView giftIcon;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView transTime;

  @NonNull
  public final TextView videoTime;

  private ListItemAccountTransBinding(@NonNull RelativeLayout rootView,
      @NonNull FCHeadImageView giftIcon, @NonNull TextView price, @NonNull TextView title,
      @NonNull TextView transTime, @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.giftIcon = giftIcon;
    this.price = price;
    this.title = title;
    this.transTime = transTime;
    this.videoTime = videoTime;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemAccountTransBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row its parent's layout params without
    // attaching it. Attaching is left to the flag below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ucomi_layout_list_item_account_trans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemAccountTransBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below when its view is missing.
    int id;
    missingId: {
      id = R.id.gift_icon;
      FCHeadImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftIcon == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // The title id comes from net.aihelp.R rather than the app's R class, so the row's title
      // view must carry that exact id for the lookup to succeed.
      id = net.aihelp.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trans_time;
      TextView transTime = ViewBindings.findChildViewById(rootView, id);
      if (transTime == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      return new ListItemAccountTransBinding((RelativeLayout) rootView, giftIcon, price, title,
          transTime, videoTime);
    }
    // id still holds the id of the lookup that broke out, for example R.id.trans_time when the
    // time view is absent, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
