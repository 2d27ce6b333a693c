/*
 * Binds a layout made of a LinearLayout root with one text view and one image view. inflate builds
 * the tree and may attach it to a parent, and bind finds both children or throws, naming the
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentalia.app.R;
import androidx.viewbinding.ViewBindings;

public final class TermsLineBinding {

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final TextView termsLineText;

    @NonNull
    public final ImageView termsLineView;

    private TermsLineBinding(@NonNull LinearLayout root, @NonNull TextView termsLineText,
            @NonNull ImageView termsLineView) {
        this.root = root;
        this.termsLineText = termsLineText;
        this.termsLineView = termsLineView;
    }

    @NonNull
    public static TermsLineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here. When attachToParent is true, the root is added below,
        // so parent must then be non-null.
        View root = inflater.inflate(R.layout.ucomi_layout_view_termsline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return TermsLineBinding.bind(root);
    }

    @NonNull
    public static TermsLineBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.termsline_text;
            TextView termsLineText = ViewBindings.findChildViewById(rootView, id);
            if (termsLineText == null) {
                break missingId;
            }

            id = R.id.termsline_view;
            ImageView termsLineView = ViewBindings.findChildViewById(rootView, id);
            if (termsLineView == null) {
                break missingId;
            }

            // Both lookups succeeded; the root must be a LinearLayout, or this cast throws
            // ClassCastException.
            return new TermsLineBinding((LinearLayout) rootView, termsLineText, termsLineView);
        }
        // If termsline_view is missing, id still holds R.id.termsline_view from the step that
        // failed, and the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
