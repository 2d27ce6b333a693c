/*
 * Binds ucomi_layout_dialog_green, whose root must be a FrameLayout. inflate builds the tree, and
 * bind finds five required children in order, desc, guideline, imageView, ok and title, throwing a
 * NullPointerException that names the first one missing. getRoot returns the FrameLayout for use
 * as content or as a child view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class DialogGreenBinding {
   public final TextView desc;
   public final Guideline guideline;
   public final ImageView imageView;
   public final TextView okBtn;
   private final FrameLayout rootView;
   public final TextView title;

   private DialogGreenBinding(
      FrameLayout rootView, TextView desc, Guideline guideline, ImageView imageView, TextView okBtn, TextView title
   ) {
      this.rootView = rootView;
      this.desc = desc;
      this.guideline = guideline;
      this.imageView = imageView;
      this.okBtn = okBtn;
      this.title = title;
   }

   public static DialogGreenBinding bind(View rootView) {
      int missingId = R.id.desc;
      TextView desc = (TextView)ViewBindings.findChildViewById(rootView, R.id.desc);
      if (desc != null) {
         missingId = R.id.guideline;
         // The Guideline is only looked up by id; bind does not check that its parent is a
         // ConstraintLayout, which it needs in order to have any effect.
         Guideline guideline = (Guideline)ViewBindings.findChildViewById(rootView, R.id.guideline);
         if (guideline != null) {
            missingId = R.id.imageView;
            ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, R.id.imageView);
            if (imageView != null) {
               missingId = R.id.ok;
               // The field okBtn is bound to R.id.ok, not ok_btn as in the gender dialog, so
               // renaming either id in the layout requires the matching change here.
               TextView okBtn = (TextView)ViewBindings.findChildViewById(rootView, R.id.ok);
               if (okBtn != null) {
                  missingId = net.aihelp.R.id.title;
                  TextView title = (TextView)ViewBindings.findChildViewById(rootView, net.aihelp.R.id.title);
                  if (title != null) {
                     // rootView is cast to FrameLayout only after all five lookups succeed.
                     return new DialogGreenBinding((FrameLayout)rootView, desc, guideline, imageView, okBtn, title);
                  }
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static DialogGreenBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   /**
    * With attachToParent true, parent must be non-null, because addView is called on it directly.
    */
   public static DialogGreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.ucomi_layout_dialog_green, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public FrameLayout getRoot() {
      return this.rootView;
   }
}
