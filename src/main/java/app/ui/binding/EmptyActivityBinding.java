/*
 * Binds a layout that exposes no child views, so the binding carries only the root
 * ConstraintLayout returned by getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;

public final class EmptyActivityBinding {
    private final ConstraintLayout rootView;

    private EmptyActivityBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static EmptyActivityBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attach, so the root's own layout parameter attributes have
        // no parent to apply them.
        return inflate(inflater, null, false);
    }

    public static EmptyActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ucomi_layout_activity_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyActivityBinding bind(View rootView) {
        // A null root fails here with the message rootView; a non-null root of another type fails
        // on the cast below.
        if (rootView == null) throw new NullPointerException("rootView");

        return new EmptyActivityBinding((ConstraintLayout) rootView);
    }
}
