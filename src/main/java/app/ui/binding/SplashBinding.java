/*
 * Binds the splash layout, R.layout.ucomi_layout_activity_splash, which needs one child, an
 * ImageView with id imageView. The root ConstraintLayout is exposed both through getRoot and
 * through the container field. inflate builds the tree, attaches it if asked, and calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class SplashBinding {
    private final ConstraintLayout rootView;
    public final ConstraintLayout container;
    public final ImageView imageView;

    /**
     * rootView and container receive the same object from bind.
     */
    private SplashBinding(ConstraintLayout rootView, ImageView imageView, ConstraintLayout container) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.container = container;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params while attach stays false. addView runs only when
     * attachToParent is true, so the parent must be non-null then.
     */
    public static SplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ucomi_layout_activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SplashBinding bind(View rootView) {
        // The only lookup. No id variable is needed because R.id.imageView is the only id that can
        // be reported missing.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
        if (imageView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            // The same cast root is passed twice, so container and getRoot return one view.
            return new SplashBinding(constraintLayout, imageView, constraintLayout);
        }
        String missingId = rootView.getResources().getResourceName(R.id.imageView);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
