/*
 * Binds ucomi_layout_dialog_gender_seleted: inflate builds the tree and bind finds six required
 * children, five TextViews and one LinearLayout, beneath a ConstraintLayout root. The first absent
 * id ends the chain with a NullPointerException naming it, so a returned binding always has every
 * field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class DialogGenderSelectedBinding {
   private final ConstraintLayout rootView;
   public final TextView cancelBtn;
   public final TextView content;
   public final TextView desc;
   public final LinearLayout linearLayout;
   public final TextView okBtn;
   public final TextView title;

   private DialogGenderSelectedBinding(
      ConstraintLayout rootView, TextView cancelBtn, TextView content, TextView desc, LinearLayout linearLayout, TextView okBtn, TextView title
   ) {
      this.rootView = rootView;
      this.cancelBtn = cancelBtn;
      this.content = content;
      this.desc = desc;
      this.linearLayout = linearLayout;
      this.okBtn = okBtn;
      this.title = title;
   }

   public static DialogGenderSelectedBinding bind(View rootView) {
      int missingId = R.id.cancel_btn;
      TextView cancelBtn = (TextView)ViewBindings.findChildViewById(rootView, R.id.cancel_btn);
      if (cancelBtn != null) {
         // content and title are looked up with ids from a different R class than the other four,
         // so the layout must declare these views with exactly those ids.
         missingId = net.aihelp.R.id.content;
         TextView content = (TextView)ViewBindings.findChildViewById(rootView, net.aihelp.R.id.content);
         if (content != null) {
            missingId = R.id.desc;
            TextView desc = (TextView)ViewBindings.findChildViewById(rootView, R.id.desc);
            if (desc != null) {
               missingId = R.id.linearLayout;
               // The nested ifs fix the order cancel_btn, content, desc, linearLayout, ok_btn,
               // title, which decides the id named in the error when several are missing.
               LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(rootView, R.id.linearLayout);
               if (linearLayout != null) {
                  missingId = R.id.ok_btn;
                  TextView okBtn = (TextView)ViewBindings.findChildViewById(rootView, R.id.ok_btn);
                  if (okBtn != null) {
                     missingId = net.aihelp.R.id.title;
                     TextView title = (TextView)ViewBindings.findChildViewById(rootView, net.aihelp.R.id.title);
                     if (title != null) {
                        // The root cast comes after the six lookups, so a root that is not a
                        // ConstraintLayout fails with ClassCastException only once all children
                        // are found.
                        return new DialogGenderSelectedBinding((ConstraintLayout)rootView, cancelBtn, content, desc, linearLayout, okBtn, title);
                     }
                  }
               }
            }
         }
      }

      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Inflates without a parent, so the root's layout_ attributes are not turned into LayoutParams.
    */
   public static DialogGenderSelectedBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static DialogGenderSelectedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(R.layout.ucomi_layout_dialog_gender_seleted, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
