/*
 * Binds one row of ucomi_layout_list_item_call_record. The three-argument inflate builds a row and
 * bind finds its seven required children, failing with a NullPointerException that names the first
 * absent id. There is no single-argument inflate, so callers always supply a parent argument,
 * which may be null only if attachToParent is false.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCHeadImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Holding the seven views in fields lets a row be refilled many times without repeating the id
 * lookups.
 */
public final class ListItemCallRecordBinding {
   public final LinearLayout callView;
   public final TextView durationView;
   public final ImageView imageView;
   public final TextView name;
   public final ImageView onlineView;
   private final ConstraintLayout rootView;
   public final TextView timeView;
   public final FCHeadImageView userHead;

   private ListItemCallRecordBinding(
      ConstraintLayout rootView,
      LinearLayout callView,
      TextView durationView,
      ImageView imageView,
      TextView name,
      ImageView onlineView,
      TextView timeView,
      FCHeadImageView userHead
   ) {
      this.rootView = rootView;
      this.callView = callView;
      this.durationView = durationView;
      this.imageView = imageView;
      this.name = name;
      this.onlineView = onlineView;
      this.timeView = timeView;
      this.userHead = userHead;
   }

   public static ListItemCallRecordBinding bind(View rootView) {
      int missingId = R.id.call_view;
      // callView is the first lookup; if the row layout lacks it, no other view is searched for
      // and the error names call_view.
      LinearLayout callView = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.call_view);
      if (callView != null) {
         missingId = R.id.duration_view;
         TextView durationView = (TextView)ViewBindings.findChildViewById(rootView, R.id.duration_view);
         if (durationView != null) {
            missingId = R.id.image_view;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.image_view);
            if (imageView != null) {
               missingId = R.id.name;
               TextView name = (TextView)ViewBindings.findChildViewById(rootView, R.id.name);
               if (name != null) {
                  missingId = R.id.online_view;
                  // onlineView is a separate ImageView from imageView, bound to online_view rather
                  // than image_view; swapping the two ids in the layout would still bind, since
                  // both casts accept an ImageView.
                  ImageView onlineView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.online_view);
                  if (onlineView != null) {
                     missingId = R.id.time_view;
                     TextView timeView = (TextView)ViewBindings.findChildViewById(rootView, R.id.time_view);
                     if (timeView != null) {
                        missingId = R.id.user_head;
                        // userHead must be an FCHeadImageView or a subclass; a plain ImageView
                        // under user_head makes the cast throw ClassCastException.
                        FCHeadImageView userHead = (FCHeadImageView)ViewBindings.findChildViewById(rootView, R.id.user_head);
                        if (userHead != null) {
                           return new ListItemCallRecordBinding((ConstraintLayout)rootView, callView, durationView, imageView, name, onlineView, timeView, userHead);
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ListItemCallRecordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // The parent is passed with attachToRoot false so the row gets LayoutParams matching the
      // parent's type. Attaching is left to the next step or, when attachToParent is false, to
      // whichever container the caller adds the row to.
      View root = inflater.inflate(R.layout.ucomi_layout_list_item_call_record, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
