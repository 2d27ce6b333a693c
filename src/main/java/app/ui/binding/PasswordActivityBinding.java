/*
 * Binds the password activity layout: two EditText fields for the new password and its repeat, an
 * ImageView beside each, a back ImageView, a next TextView, and a toolbar with a title. inflate
 * creates the view tree, and bind resolves nine children by id in field order, returning a binding
 * only when all are present. The root ConstraintLayout is exposed both through getRoot and as
 * mainLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class PasswordActivityBinding {
  private final ConstraintLayout rootView;

  public final ImageView btnNewPassword;

  public final ImageView btnNewPasswordAgain;

  public final LinearLayout contentLay;

  public final EditText editNewPassword;

  public final EditText editNewPasswordAgain;

  public final ImageView passwordBack;

  public final TextView passwordBtnNext;

  public final ConstraintLayout mainLayout;

  public final TextView verifyTitle;

  public final Toolbar verifyToolbar;

  /**
   * Parameters come in same-typed pairs, btnNewPassword with btnNewPasswordAgain and
   * editNewPassword with editNewPasswordAgain. Only the argument order in bind keeps each field
   * tied to the right view.
   */
  private PasswordActivityBinding(ConstraintLayout rootView, ImageView btnNewPassword,
      ImageView btnNewPasswordAgain, LinearLayout contentLay, EditText editNewPassword,
      EditText editNewPasswordAgain, ImageView passwordBack, TextView passwordBtnNext,
      ConstraintLayout mainLayout, TextView verifyTitle, Toolbar verifyToolbar) {
    this.rootView = rootView;
    this.btnNewPassword = btnNewPassword;
    this.btnNewPasswordAgain = btnNewPasswordAgain;
    this.contentLay = contentLay;
    this.editNewPassword = editNewPassword;
    this.editNewPasswordAgain = editNewPasswordAgain;
    this.passwordBack = passwordBack;
    this.passwordBtnNext = passwordBtnNext;
    this.mainLayout = mainLayout;
    this.verifyTitle = verifyTitle;
    this.verifyToolbar = verifyToolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attach.
   */
  public static PasswordActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater sees parent only for layout params. Attaching happens here, and only when
   * requested, so a null parent must come with attachToParent false.
   */
  public static PasswordActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.ucomi_layout_activity_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PasswordActivityBinding bind(View rootView) {
    int id;
    // id is rewritten before every search, so a break leaves it naming the child that failed.
    // Children later in the order are then never looked up.
    missingId: {
      id = R.id.btn_new_password;
      ImageView btnNewPassword = ViewBindings.findChildViewById(rootView, R.id.btn_new_password);
      if (btnNewPassword == null) {
        break missingId;
      }

      id = R.id.btn_new_password_again;
      ImageView btnNewPasswordAgain = ViewBindings.findChildViewById(rootView, R.id.btn_new_password_again);
      if (btnNewPasswordAgain == null) {
        break missingId;
      }

      id = R.id.content_lay;
      LinearLayout contentLay = ViewBindings.findChildViewById(rootView, R.id.content_lay);
      if (contentLay == null) {
        break missingId;
      }

      id = R.id.edit_new_password;
      // The EditText type is enforced at the assignment. A different widget class at this id
      // throws ClassCastException instead of the missing-view exception.
      EditText editNewPassword = ViewBindings.findChildViewById(rootView, R.id.edit_new_password);
      if (editNewPassword == null) {
        break missingId;
      }

      id = R.id.edit_new_password_again;
      EditText editNewPasswordAgain = ViewBindings.findChildViewById(rootView, R.id.edit_new_password_again);
      if (editNewPasswordAgain == null) {
        break missingId;
      }

      id = R.id.password_back;
      ImageView passwordBack = ViewBindings.findChildViewById(rootView, R.id.password_back);
      if (passwordBack == null) {
        break missingId;
      }

      id = R.id.password_btn_next;
      TextView passwordBtnNext = ViewBindings.findChildViewById(rootView, R.id.password_btn_next);
      if (passwordBtnNext == null) {
        break missingId;
      }

      // mainLayout is the root itself, taken by cast since the child search never returns the
      // root.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.verify_title;
      TextView verifyTitle = ViewBindings.findChildViewById(rootView, R.id.verify_title);
      if (verifyTitle == null) {
        break missingId;
      }

      id = R.id.verify_toolbar;
      Toolbar verifyToolbar = ViewBindings.findChildViewById(rootView, R.id.verify_toolbar);
      if (verifyToolbar == null) {
        break missingId;
      }

      // Argument order must match the constructor; the same-typed pairs make a swap compile
      // silently.
      return new PasswordActivityBinding((ConstraintLayout) rootView, btnNewPassword,
          btnNewPasswordAgain, contentLay, editNewPassword, editNewPasswordAgain, passwordBack,
          passwordBtnNext, mainLayout, verifyTitle, verifyToolbar);
    }
    // The message uses the resource name of the id recorded just before the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
