/*
 * Maps the gender panel's inflated layout to typed view fields in one lookup pass. inflate always
 * inflates without attaching, adds the root itself when asked, and hands the root to bind. bind
 * finds each child by id and either returns a complete binding or throws, naming the first id it
 * could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.rentalia.app.R;

/**
 * Holds the views of the gender picker panel (ucomi_layout_gender_section): two options, cancel
 * and confirm.
 */
public final class GenderSectionBinding {
  private final LinearLayout rootView;
  public final TextView cancel;
  public final TextView confirm;
  public final TextView option1;
  public final TextView option2;

  private GenderSectionBinding(LinearLayout rootView, TextView cancel, TextView confirm,
      TextView option1, TextView option2) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.option1 = option1;
    this.option2 = option2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static GenderSectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static GenderSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false still lets the layout's root take its layout params from
    // parent. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.ucomi_layout_gender_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GenderSectionBinding bind(View rootView) {
    int id;
    // A break leaves the labelled block at the first missing view, and id still holds that view's
    // id for the error message below.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }
      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }
      id = R.id.option1;
      TextView option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }
      id = R.id.option2;
      TextView option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new GenderSectionBinding((LinearLayout) rootView, cancel, confirm, option1, option2);
    }
    // getResourceName returns the full name in package:id/entry form, so the message names the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
