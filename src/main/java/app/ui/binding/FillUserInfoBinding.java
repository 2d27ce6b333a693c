/*
 * Binds the fill-user-info fragment layout, R.layout.ucomi_layout_fragment_fill_userinfo. It
 * exposes the back button, head image and camera icon, the head container, a divider, the text
 * input, the next and skip controls, the title and the toolbar. inflate builds the tree, attaches
 * it if asked, and calls bind. bind resolves ten children in a fixed nested order and returns a
 * binding only if all exist. Otherwise it throws a NullPointerException naming the first missing
 * id.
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
import com.rentalia.pictureservice.view.FCHeadImageView;

import androidx.viewbinding.ViewBindings;

/**
 * Several field names differ from the layout ids: headImage is id head, headCamera is
 * head_carmera, inputDivider is input_div_line, nextButton is next and skipButton is skip.
 */
public final class FillUserInfoBinding {
    public final ImageView backButton;
    public final FCHeadImageView headImage;
    public final ImageView headCamera;
    public final ConstraintLayout headLayout;
    /**
     * Held as a plain View, so bind does no cast for it, and any view class with that id is
     * accepted.
     */
    public final View inputDivider;
    public final EditText inputView;
    /**
     * Bound as a LinearLayout, so the layout's next view must be declared as one.
     */
    public final LinearLayout nextButton;
    private final ConstraintLayout rootView;
    public final TextView skipButton;
    public final TextView title;
    public final Toolbar toolbar;

    private FillUserInfoBinding(ConstraintLayout rootView, ImageView backButton, FCHeadImageView headImage, ImageView headCamera, ConstraintLayout headLayout, View inputDivider, EditText inputView, LinearLayout nextButton, TextView skipButton, TextView title, Toolbar toolbar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.headImage = headImage;
        this.headCamera = headCamera;
        this.headLayout = headLayout;
        this.inputDivider = inputDivider;
        this.inputView = inputView;
        this.nextButton = nextButton;
        this.skipButton = skipButton;
        this.title = title;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * The parent supplies layout params while attach stays false. The root is added by hand only
     * when attachToParent is true, which requires a non-null parent.
     */
    public static FillUserInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ucomi_layout_fragment_fill_userinfo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FillUserInfoBinding bind(View rootView) {
        // id tracks the lookup in progress, so a fall-through reports the exact view that was
        // absent. For example, a missing skip leaves id at R.id.skip.
        int id = R.id.back;
        ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back);
        if (back != null) {
            id = R.id.head;
            FCHeadImageView head = (FCHeadImageView) ViewBindings.findChildViewById(rootView, R.id.head);
            if (head != null) {
                // The resource id is spelled head_carmera, and the lookup must use it exactly as
                // declared.
                id = R.id.head_carmera;
                ImageView headCarmera = (ImageView) ViewBindings.findChildViewById(rootView, R.id.head_carmera);
                if (headCarmera != null) {
                    id = R.id.head_layout;
                    ConstraintLayout headLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.head_layout);
                    if (headLayout != null) {
                        id = R.id.input_div_line;
                        // No cast here, matching the plain View type of inputDivider.
                        View inputDivLine = ViewBindings.findChildViewById(rootView, R.id.input_div_line);
                        if (inputDivLine != null) {
                            id = R.id.input_view;
                            EditText inputView = (EditText) ViewBindings.findChildViewById(rootView, R.id.input_view);
                            if (inputView != null) {
                                id = R.id.next;
                                LinearLayout next = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.next);
                                if (next != null) {
                                    id = R.id.skip;
                                    TextView skip = (TextView) ViewBindings.findChildViewById(rootView, R.id.skip);
                                    if (skip != null) {
                                        // The title id is taken from net.aihelp.R, not the app's
                                        // R, so the layout's title view must carry that id.
                                        id = net.aihelp.R.id.title;
                                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, net.aihelp.R.id.title);
                                        if (title != null) {
                                            id = R.id.toolbar;
                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                            if (toolbar != null) {
                                                // Argument order must line up with the constructor's
                                                // parameters. The root is cast to ConstraintLayout
                                                // only at this point, after all ten children are
                                                // found.
                                                return new FillUserInfoBinding((ConstraintLayout) rootView, back, head, headCarmera, headLayout, inputDivLine, inputView, next, skip, title, toolbar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id still holds the failed lookup's resource id when control arrives here, and
        // getResourceName turns it into the package:id/name text of the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
