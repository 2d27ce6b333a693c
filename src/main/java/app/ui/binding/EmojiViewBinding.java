/*
 * Wraps a layout whose root is a single FrameLayout and exposes that root as container. bind does
 * no child lookups; it only checks for null and casts.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.rentalia.app.R;

public final class EmojiViewBinding {
    private final FrameLayout rootView;

    public final FrameLayout container;

    private EmojiViewBinding(FrameLayout rootView,
                             FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public static EmojiViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ucomi_layout_view_emoji, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmojiViewBinding bind(View rootView) {
        // An explicit check, so a null root fails with the message rootView before the cast below.
        if (rootView == null) throw new NullPointerException("rootView");

        FrameLayout container = (FrameLayout) rootView;

        return new EmojiViewBinding((FrameLayout) rootView, container);
    }
}
