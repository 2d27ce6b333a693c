/*
 * Binds the eleven named views of the fill-gender fragment layout. These are a toolbar with a back
 * image and a title; a gender layout with male and female groups and a tips row; a birthday layout
 * with its text and tips; and a next control. inflate creates the view tree, and bind resolves
 * every child by ID before calling the private constructor, so a returned binding never has a null
 * field. If a view is absent, binding stops at the first one in lookup order and throws a
 * NullPointerException with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class FillGenderFragmentBinding {
  private final ConstraintLayout rootView;

  public final ImageView backButton;

  public final ConstraintLayout birthdayLayout;

  public final TextView birthdayText;

  public final LinearLayout birthdayTips;

  public final LinearLayout femaleGroup;

  public final ConstraintLayout genderLayout;

  public final LinearLayout genderTips;

  public final LinearLayout maleGroup;

  public final LinearLayout nextButton;

  public final TextView title;

  public final Toolbar toolbar;

  private FillGenderFragmentBinding(ConstraintLayout rootView, ImageView backButton,
      ConstraintLayout birthdayLayout, TextView birthdayText, LinearLayout birthdayTips,
      LinearLayout femaleGroup, ConstraintLayout genderLayout, LinearLayout genderTips,
      LinearLayout maleGroup, LinearLayout nextButton, TextView title, Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.birthdayLayout = birthdayLayout;
    this.birthdayText = birthdayText;
    this.birthdayTips = birthdayTips;
    this.femaleGroup = femaleGroup;
    this.genderLayout = genderLayout;
    this.genderTips = genderTips;
    this.maleGroup = maleGroup;
    this.nextButton = nextButton;
    this.title = title;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FillGenderFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is false so that addView below is the only attach. parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.ucomi_layout_fragment_fill_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FillGenderFragmentBinding bind(View rootView) {
    int id;
    // The order here fixes which view an error names: back, birthday_layout, birthday_text,
    // birthday_tips, female_group, gender_layout, gender_tips, male_group, next, title, toolbar.
    // id is reassigned before each lookup, so a break leaves it on the failing one.
    missingId: {
      id = R.id.back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, R.id.back);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.birthday_layout;
      ConstraintLayout birthdayLayout = ViewBindings.findChildViewById(rootView, R.id.birthday_layout);
      if (birthdayLayout == null) {
        break missingId;
      }

      id = R.id.birthday_text;
      TextView birthdayText = ViewBindings.findChildViewById(rootView, R.id.birthday_text);
      if (birthdayText == null) {
        break missingId;
      }

      id = R.id.birthday_tips;
      LinearLayout birthdayTips = ViewBindings.findChildViewById(rootView, R.id.birthday_tips);
      if (birthdayTips == null) {
        break missingId;
      }

      id = R.id.female_group;
      LinearLayout femaleGroup = ViewBindings.findChildViewById(rootView, R.id.female_group);
      if (femaleGroup == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      ConstraintLayout genderLayout = ViewBindings.findChildViewById(rootView, R.id.gender_layout);
      if (genderLayout == null) {
        break missingId;
      }

      id = R.id.gender_tips;
      LinearLayout genderTips = ViewBindings.findChildViewById(rootView, R.id.gender_tips);
      if (genderTips == null) {
        break missingId;
      }

      id = R.id.male_group;
      LinearLayout maleGroup = ViewBindings.findChildViewById(rootView, R.id.male_group);
      if (maleGroup == null) {
        break missingId;
      }

      // nextButton is typed LinearLayout. If the view under next is another widget type, the
      // assignment fails with ClassCastException instead of being reported as missing.
      id = R.id.next;
      LinearLayout nextButton = ViewBindings.findChildViewById(rootView, R.id.next);
      if (nextButton == null) {
        break missingId;
      }

      id = net.aihelp.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, net.aihelp.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed.
      return new FillGenderFragmentBinding((ConstraintLayout) rootView, backButton, birthdayLayout,
          birthdayText, birthdayTips, femaleGroup, genderLayout, genderTips, maleGroup, nextButton,
          title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
