/*
 * Binds the settings activity layout: a toolbar with a back image and title, six RelativeLayout
 * rows (black_list, disable_account, log_out, privacy, terms, version), a version value text and a
 * cancle text. bind resolves eleven children by ID and takes the root itself as settingLayout, and
 * the binding is built only after every lookup succeeds. A missing view ends binding with a
 * NullPointerException naming the first absent ID in lookup order. The one-argument inflate is for
 * use without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class SettingActivityBinding {
  private final ConstraintLayout rootView;

  public final RelativeLayout blackListLayout;

  public final TextView cancelButton;

  public final RelativeLayout disableAccountLayout;

  public final RelativeLayout logOutLayout;

  public final RelativeLayout privacyLayout;

  public final ConstraintLayout settingLayout;

  public final ImageView settingBack;

  public final Toolbar settingToolbar;

  public final RelativeLayout termsLayout;

  public final TextView title;

  public final RelativeLayout versionLayout;

  public final TextView versionValue;

  private SettingActivityBinding(ConstraintLayout rootView, RelativeLayout blackListLayout,
      TextView cancelButton, RelativeLayout disableAccountLayout, RelativeLayout logOutLayout,
      RelativeLayout privacyLayout, ConstraintLayout settingLayout, ImageView settingBack,
      Toolbar settingToolbar, RelativeLayout termsLayout, TextView title,
      RelativeLayout versionLayout, TextView versionValue) {
    this.rootView = rootView;
    this.blackListLayout = blackListLayout;
    this.cancelButton = cancelButton;
    this.disableAccountLayout = disableAccountLayout;
    this.logOutLayout = logOutLayout;
    this.privacyLayout = privacyLayout;
    this.settingLayout = settingLayout;
    this.settingBack = settingBack;
    this.settingToolbar = settingToolbar;
    this.termsLayout = termsLayout;
    this.title = title;
    this.versionLayout = versionLayout;
    this.versionValue = versionValue;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with no attach means the root gets no layout params from a container.
   */
  public static SettingActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SettingActivityBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attach is false so that addView below is the only attach; a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.ucomi_layout_activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SettingActivityBinding bind(View rootView) {
    int id;
    // id is reassigned before each lookup, so the break reports the first gap. For example, if
    // privacy_layout and version_value are both missing, only privacy_layout is named.
    missingId: {
      id = R.id.black_list_layout;
      RelativeLayout blackListLayout = ViewBindings.findChildViewById(rootView, R.id.black_list_layout);
      if (blackListLayout == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancle);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.disable_account_layout;
      RelativeLayout disableAccountLayout = ViewBindings.findChildViewById(rootView, R.id.disable_account_layout);
      if (disableAccountLayout == null) {
        break missingId;
      }

      id = R.id.log_out_layout;
      RelativeLayout logOutLayout = ViewBindings.findChildViewById(rootView, R.id.log_out_layout);
      if (logOutLayout == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      RelativeLayout privacyLayout = ViewBindings.findChildViewById(rootView, R.id.privacy_layout);
      if (privacyLayout == null) {
        break missingId;
      }

      // settingLayout is the root cast, placed between lookups. It changes no id, and no break
      // follows until id is reassigned. A root that is not a ConstraintLayout throws
      // ClassCastException here, before the later views are checked.
      ConstraintLayout settingLayout = (ConstraintLayout) rootView;

      id = R.id.setting_back;
      ImageView settingBack = ViewBindings.findChildViewById(rootView, R.id.setting_back);
      if (settingBack == null) {
        break missingId;
      }

      id = R.id.setting_toolbar;
      Toolbar settingToolbar = ViewBindings.findChildViewById(rootView, R.id.setting_toolbar);
      if (settingToolbar == null) {
        break missingId;
      }

      id = R.id.terms_layout;
      RelativeLayout termsLayout = ViewBindings.findChildViewById(rootView, R.id.terms_layout);
      if (termsLayout == null) {
        break missingId;
      }

      id = net.aihelp.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, net.aihelp.R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.version_layout;
      RelativeLayout versionLayout = ViewBindings.findChildViewById(rootView, R.id.version_layout);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.version_value;
      TextView versionValue = ViewBindings.findChildViewById(rootView, R.id.version_value);
      if (versionValue == null) {
        break missingId;
      }

      // settingLayout is passed both as the private root and as the public field, so getRoot and
      // settingLayout return the same view.
      return new SettingActivityBinding(settingLayout, blackListLayout, cancelButton,
          disableAccountLayout, logOutLayout, privacyLayout, settingLayout, settingBack,
          settingToolbar, termsLayout, title, versionLayout, versionValue);
    }
    // getResourceName gives the readable package:type/entry name of the failing ID for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
