/*
 * Binds ucomi_layout_list_item_photowall: bind finds four required children, cover_bg, head_view,
 * lock_view and video_view, and uses the root itself as container, so no view is looked up for
 * that field. A missing child ends in a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCImageView;

import androidx.viewbinding.ViewBindings;

public final class ListItemPhotowallBinding {
   public final View coverBg;
   /**
    * container and rootView always refer to the same ConstraintLayout, since bind passes one
    * object for both.
    */
   public final ConstraintLayout container;
   public final FCImageView headView;
   public final ImageView lockView;
   private final ConstraintLayout rootView;
   public final ImageView videoView;

   private ListItemPhotowallBinding(
      ConstraintLayout rootView, View coverBg, FCImageView headView, ImageView lockView, ConstraintLayout container, ImageView videoView
   ) {
      this.rootView = rootView;
      this.coverBg = coverBg;
      this.headView = headView;
      this.lockView = lockView;
      this.container = container;
      this.videoView = videoView;
   }

   public static ListItemPhotowallBinding bind(View rootView) {
      int missingId = R.id.cover_bg;
      // cover_bg is kept as a plain View with no cast, so any view class is accepted there.
      View coverBg = ViewBindings.findChildViewById(rootView, R.id.cover_bg);
      if (coverBg != null) {
         missingId = R.id.head_view;
         FCImageView headView = (FCImageView)ViewBindings.findChildViewById(rootView, R.id.head_view);
         if (headView != null) {
            missingId = R.id.lock_view;
            ImageView lockView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.lock_view);
            if (lockView != null) {
               // the root layout doubles as the container
               ConstraintLayout container = (ConstraintLayout)rootView;
               // The root is cast before video_view is looked up, so a root that is not a
               // ConstraintLayout throws ClassCastException even when video_view is also missing.
               missingId = R.id.video_view;
               ImageView videoView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.video_view);
               if (videoView != null) {
                  // The constructor order is rootView, coverBg, headView, lockView, container,
                  // videoView, which differs from the field order; container is passed both first
                  // and fifth.
                  return new ListItemPhotowallBinding(container, coverBg, headView, lockView, container, videoView);
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ListItemPhotowallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.ucomi_layout_list_item_photowall, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
