/*
 * Wraps the login screen's layout tree and exposes six required child views as typed public fields
 * next to the private root. A binding is made either by an inflate method, both of which lead into
 * bind, or by passing an already inflated root to bind directly. bind looks up every child by id
 * before calling the private constructor, so any binding that exists holds non-null views. The
 * first id that cannot be found stops the lookup with a NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentalia.app.R;
import com.rentalia.app.ui.login.view.TermsLineView;

public final class ActivityLoginBinding {
    /**
     * Returned by getRoot; bind casts the passed view to ConstraintLayout, so a root of another
     * class fails with ClassCastException after the child lookups have passed.
     */
    private final ConstraintLayout rootView;

    public final LinearLayout facebookLoginView;

    public final LinearLayout googleLoginView;

    public final ImageView logoImage;

    public final LinearLayout quickLoginView;

    public final TermsLineView termsLineView;

    public final TextView userLoginText;

    private ActivityLoginBinding(ConstraintLayout rootView, LinearLayout facebookLoginView,
            LinearLayout googleLoginView, ImageView logoImage, LinearLayout quickLoginView,
            TermsLineView termsLineView, TextView userLoginText) {
        this.rootView = rootView;
        this.facebookLoginView = facebookLoginView;
        this.googleLoginView = googleLoginView;
        this.logoImage = logoImage;
        this.quickLoginView = quickLoginView;
        this.termsLineView = termsLineView;
        this.userLoginText = userLoginText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the inflater gives the root no layout params from a container; use
     * the three-argument form when the parent is known.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand afterwards, so the inflated
        // layout root is what reaches bind rather than the parent; with attachToParent true,
        // parent must be non-null or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.ucomi_layout_activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path, and id always
        // holds the last id tried. Example: if google_login_view is absent, id was set to its
        // value just before the null check, the break skips imageView and the later lookups, and
        // the message names google_login_view.
        missingId: {
            id = R.id.facebook_login_view;
            LinearLayout facebookLoginView = ViewBindings.findChildViewById(rootView, id);
            if (facebookLoginView == null) {
                break missingId;
            }

            id = R.id.google_login_view;
            LinearLayout googleLoginView = ViewBindings.findChildViewById(rootView, id);
            if (googleLoginView == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }

            id = R.id.quick_login_view;
            LinearLayout quickLoginView = ViewBindings.findChildViewById(rootView, id);
            if (quickLoginView == null) {
                break missingId;
            }

            id = R.id.termsline_layout;
            TermsLineView termsLineView = ViewBindings.findChildViewById(rootView, id);
            if (termsLineView == null) {
                break missingId;
            }

            id = R.id.user_login;
            TextView userLoginText = ViewBindings.findChildViewById(rootView, id);
            if (userLoginText == null) {
                break missingId;
            }

            return new ActivityLoginBinding((ConstraintLayout) rootView, facebookLoginView,
                    googleLoginView, logoImage, quickLoginView, termsLineView, userLoginText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
