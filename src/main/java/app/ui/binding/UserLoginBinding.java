/*
 * Binds the user login screen: account and password inputs, a TermsLineView, the back button,
 * logo, title, toolbar and an inner ConstraintLayout group. inflate creates the tree from the
 * layout resource, and bind resolves the eight child ids in a fixed nested order before calling
 * the private constructor. A null from any lookup stops the chain and throws with that id's
 * resource name, so the caller never receives a partly filled binding. The root view is cast to
 * ConstraintLayout, so the layout's root must be of that type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.app.ui.login.view.TermsLineView;

import androidx.viewbinding.ViewBindings;

public final class UserLoginBinding {
    private final ConstraintLayout rootView;

    public final EditText accountView;

    public final ImageView loginBack;

    public final ConstraintLayout loginLay;

    public final EditText passwordView;

    /**
     * Typed as the app's TermsLineView, so the layout element with id termsline_layout must be
     * that class or a subclass, or the cast in bind throws ClassCastException.
     */
    public final TermsLineView termsLineLayout;

    public final TextView title;

    public final Toolbar toolbar;

    public final ImageView userLoginLogo;

    private UserLoginBinding(ConstraintLayout constraintLayout, EditText editText, ImageView imageView, ConstraintLayout constraintLayout2, EditText editText2, TermsLineView termsLineView, TextView textView, Toolbar toolbar2, ImageView imageView2) {
        this.rootView = constraintLayout;
        this.accountView = editText;
        this.loginBack = imageView;
        this.loginLay = constraintLayout2;
        this.passwordView = editText2;
        this.termsLineLayout = termsLineView;
        this.title = textView;
        this.toolbar = toolbar2;
        this.userLoginLogo = imageView2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent and no attach, so the root's layout attributes are not turned into
     * layout params by a container.
     */
    public static UserLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static UserLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false makes inflate return the layout root that bind needs; attaching happens
        // through addView, which requires a non-null parent when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.ucomi_layout_activity_user_login, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static UserLoginBinding bind(View view) {
        // i tracks the lookup in progress; if account_view, login_back and login_lay exist but
        // password_view does not, the fourth check fails and the message names password_view.
        int i = R.id.account_view;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.account_view);
        if (editText != null) {
            i = R.id.login_back;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.login_back);
            if (imageView != null) {
                i = R.id.login_lay;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.login_lay);
                if (constraintLayout != null) {
                    i = R.id.password_view;
                    EditText editText2 = (EditText) ViewBindings.findChildViewById(view, R.id.password_view);
                    if (editText2 != null) {
                        i = R.id.termsline_layout;
                        TermsLineView termsLineView = (TermsLineView) ViewBindings.findChildViewById(view, R.id.termsline_layout);
                        if (termsLineView != null) {
                            // The title id is taken from net.aihelp.R instead of the app's R
                            // class, so the lookup matches only a view whose id equals that
                            // constant.
                            i = net.aihelp.R.id.title;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, net.aihelp.R.id.title);
                            if (textView != null) {
                                i = R.id.toolbar;
                                Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                if (toolbar2 != null) {
                                    i = R.id.user_login_logo;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.user_login_logo);
                                    if (imageView2 != null) {
                                        return new UserLoginBinding((ConstraintLayout) view, editText, imageView, constraintLayout, editText2, termsLineView, textView, toolbar2, imageView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
