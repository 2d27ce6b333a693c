/*
 * Binds the six views of the ucomi_layout_fragment_media_video layout to final fields, among them
 * an ExoPlayer PlayerView and a ContentLoadingProgressBar. inflate builds the tree, optionally
 * attaches it to a parent and passes it to bind. bind finds each child by id in a fixed order,
 * casts it and builds the binding. If an id is not found, it throws a NullPointerException naming
 * the first one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCImageView;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBindings;

/**
 * Enables typesafe access to the views from
 * {@link R.layout#ucomi_layout_fragment_media_video}.
 */
public final class MediaVideoFragmentBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Uses the same ids, can_vip_btn, media_image and vip_show, that MediaImageFragmentBinding
   * resolves for its three fields.
   */
  @NonNull
  public final TextView canVipBtn;

  @NonNull
  public final FCImageView mediaImage;

  @NonNull
  public final ImageView mediaVideoButton;

  @NonNull
  public final ContentLoadingProgressBar mediaVideoProgress;

  @NonNull
  public final PlayerView videoView;

  @NonNull
  public final LinearLayout vipShow;

  private MediaVideoFragmentBinding(@NonNull ConstraintLayout root, @NonNull TextView canVipBtn,
      @NonNull FCImageView mediaImage, @NonNull ImageView mediaVideoButton,
      @NonNull ContentLoadingProgressBar mediaVideoProgress, @NonNull PlayerView videoView,
      @NonNull LinearLayout vipShow) {
    this.root = root;
    this.canVipBtn = canVipBtn;
    this.mediaImage = mediaImage;
    this.mediaVideoButton = mediaVideoButton;
    this.mediaVideoProgress = mediaVideoProgress;
    this.videoView = videoView;
    this.vipShow = vipShow;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   */
  @NonNull
  public static MediaVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means bind always receives the layout's
    // root, not parent.
    View root = inflater.inflate(R.layout.ucomi_layout_fragment_media_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in field order and stops at the first null. A root that is not a ConstraintLayout
   * throws ClassCastException at the final cast, after every lookup has passed.
   */
  @NonNull
  public static MediaVideoFragmentBinding bind(@NonNull View rootView) {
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

      id = R.id.media_video_button;
      ImageView mediaVideoButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (mediaVideoButton == null) {
        break missingId;
      }

      id = R.id.media_video_progress;
      // The cast must match the class declared in the layout; a different class under this id
      // throws ClassCastException rather than the missing-view exception.
      ContentLoadingProgressBar mediaVideoProgress =
          (ContentLoadingProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (mediaVideoProgress == null) {
        break missingId;
      }

      id = R.id.video_view;
      PlayerView videoView = (PlayerView) ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.vip_show;
      LinearLayout vipShow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vipShow == null) {
        break missingId;
      }

      return new MediaVideoFragmentBinding((ConstraintLayout) rootView, canVipBtn, mediaImage,
          mediaVideoButton, mediaVideoProgress, videoView, vipShow);
    }
    // getResourceName turns the failed id into package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
