/*
 * Binds the three views of the ucomi_layout_fragment_media_image layout to final fields. inflate
 * builds the view tree, optionally attaches it and passes it to bind. bind looks up each id, casts
 * the view and builds the binding, or throws a NullPointerException naming the first id it could
 * not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Enables typesafe access to the views from
 * {@link R.layout#ucomi_layout_fragment_media_image}.
 */
public final class MediaImageFragmentBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView canVipBtn;

  @NonNull
  public final FCImageView mediaImage;

  @NonNull
  public final LinearLayout vipShow;

  private MediaImageFragmentBinding(@NonNull ConstraintLayout root, @NonNull TextView canVipBtn,
      @NonNull FCImageView mediaImage, @NonNull LinearLayout vipShow) {
    this.root = root;
    this.canVipBtn = canVipBtn;
    this.mediaImage = mediaImage;
    this.vipShow = vipShow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it; otherwise
   * parent only supplies layout params during inflation.
   */
  @NonNull
  public static MediaImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root rather than parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.ucomi_layout_fragment_media_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing view, so if mediaImage and vipShow are both missing, the message
   * names media_image only. A root that is not a ConstraintLayout fails the final cast with
   * ClassCastException.
   */
  @NonNull
  public static MediaImageFragmentBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so the exception below names the missing view.
    int id;
    missingId: {
      id = R.id.can_vip_btn;
      TextView canVipBtn = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (canVipBtn == null) {
        break missingId;
      }

      id = R.id.media_image;
      FCImageView mediaImage = (FCImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaImage == null) {
        break missingId;
      }

      id = R.id.vip_show;
      LinearLayout vipShow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipShow == null) {
        break missingId;
      }

      return new MediaImageFragmentBinding((ConstraintLayout) rootView, canVipBtn, mediaImage,
          vipShow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
