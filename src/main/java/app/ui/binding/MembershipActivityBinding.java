/*
 * Binds a layout only as its root ConstraintLayout. No child views are looked up, so bind can fail
 * only on a null root or a root of another type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;

public final class MembershipActivityBinding {
    private final ConstraintLayout rootView;

    private MembershipActivityBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MembershipActivityBinding inflate(LayoutInflater inflater) {
        // Uses no parent and no attach, so the returned root stays detached until something adds
        // it.
        return inflate(inflater, null, false);
    }

    public static MembershipActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ucomi_layout_activity_get_membership, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MembershipActivityBinding bind(View rootView) {
        // A null root fails here with the message rootView instead of at the cast.
        if (rootView == null) throw new NullPointerException("rootView");

        return new MembershipActivityBinding((ConstraintLayout) rootView);
    }
}
