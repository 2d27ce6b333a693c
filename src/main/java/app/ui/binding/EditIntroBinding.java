/*
 * Binds the edit-intro screen layout, exposing its text input and the toolbar with its back, save
 * and title views. inflate builds the tree and passes its root to bind, which resolves the five
 * children one by one in a nested chain. Any lookup returning null stops the chain and throws, so
 * a caller either gets every field non-null or no binding at all.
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

import androidx.viewbinding.ViewBindings;

public final class EditIntroBinding {
    private final ConstraintLayout rootView;

    public final EditText inputView;

    public final Toolbar toolbar;

    public final ImageView toolbarBack;

    public final TextView toolbarSave;

    public final TextView toolbarTitle;

    private EditIntroBinding(ConstraintLayout constraintLayout, EditText editText, Toolbar toolbar2, ImageView imageView, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.inputView = editText;
        this.toolbar = toolbar2;
        this.toolbarBack = imageView;
        this.toolbarSave = textView;
        this.toolbarTitle = textView2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and nothing is
     * attached.
     */
    public static EditIntroBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static EditIntroBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.ucomi_layout_activity_edit_intro, viewGroup, false);
        // The parent is dereferenced only here, so a null parent is acceptable only when
        // attachToParent is false.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static EditIntroBinding bind(View view) {
        // i tracks the id being looked up; if toolbar_back is absent, i was last set to
        // toolbar_back and the exception message reports that resource name.
        int i = R.id.input_view;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, R.id.input_view);
        if (editText != null) {
            i = R.id.toolbar;
            Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
            if (toolbar2 != null) {
                i = R.id.toolbar_back;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.toolbar_back);
                if (imageView != null) {
                    i = R.id.toolbar_save;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.toolbar_save);
                    if (textView != null) {
                        i = R.id.toolbar_title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.toolbar_title);
                        if (textView2 != null) {
                            return new EditIntroBinding((ConstraintLayout) view, editText, toolbar2, imageView, textView, textView2);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
