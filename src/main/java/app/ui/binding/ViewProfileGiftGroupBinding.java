/*
 * Binds ucomi_layout_view_profile_gift_group: bind finds gift_count, gift_icon and group beneath a
 * ConstraintLayout root, and the three-argument inflate creates the tree and runs bind. A missing
 * id ends in a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCHeadImageView;

import androidx.viewbinding.ViewBindings;

public final class ViewProfileGiftGroupBinding {
   /**
    * group is a ConstraintLayout looked up by id beneath the root, so it is a different object
    * from rootView, unlike the container field of the photo-wall binding.
    */
   public final ConstraintLayout group;
   public final TextView giftCount;
   public final FCHeadImageView giftIcon;
   private final ConstraintLayout rootView;

   private ViewProfileGiftGroupBinding(ConstraintLayout rootView, TextView giftCount, FCHeadImageView giftIcon, ConstraintLayout group) {
      this.rootView = rootView;
      this.giftCount = giftCount;
      this.giftIcon = giftIcon;
      this.group = group;
   }

   public static ViewProfileGiftGroupBinding bind(View rootView) {
      int missingId = R.id.gift_count;
      TextView giftCount = (TextView)ViewBindings.findChildViewById(rootView, R.id.gift_count);
      if (giftCount != null) {
         missingId = R.id.gift_icon;
         FCHeadImageView giftIcon = (FCHeadImageView)ViewBindings.findChildViewById(rootView, R.id.gift_icon);
         if (giftIcon != null) {
            missingId = R.id.group;
            // Because findChildViewById searches beneath the root, giving the root itself the id
            // group would not satisfy this lookup.
            ConstraintLayout group = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.group);
            if (group != null) {
               // The root cast runs last; a root that is not a ConstraintLayout throws
               // ClassCastException after all three children are found.
               return new ViewProfileGiftGroupBinding((ConstraintLayout)rootView, giftCount, giftIcon, group);
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ViewProfileGiftGroupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.ucomi_layout_view_profile_gift_group, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
