/*
 * Wraps an inflated banner layout in typed references: inflate builds the view tree and hands its
 * root to bind, which looks up the image view and throws if the layout lacks it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCHeadImageView;

import androidx.viewbinding.ViewBindings;

public final class BannerLayoutBinding {
    private final ConstraintLayout rootView;

    /**
     * Holds the same ConstraintLayout as rootView, because bind passes the root view for both
     * constructor arguments.
     */
    public final ConstraintLayout container;

    public final FCHeadImageView imageView;

    private BannerLayoutBinding(ConstraintLayout constraintLayout, FCHeadImageView fCHeadImageView, ConstraintLayout constraintLayout2) {
        this.rootView = constraintLayout;
        this.imageView = fCHeadImageView;
        this.container = constraintLayout2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static BannerLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BannerLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, not the parent;
        // attaching is left to addView below, which needs a non-null parent when attachToParent is
        // true.
        View inflate = layoutInflater.inflate(R.layout.ucomi_layout_view_banner_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BannerLayoutBinding bind(View view) {
        FCHeadImageView fCHeadImageView = (FCHeadImageView) ViewBindings.findChildViewById(view, R.id.image_view);
        if (fCHeadImageView != null) {
            return new BannerLayoutBinding((ConstraintLayout) view, fCHeadImageView, (ConstraintLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.image_view)));
    }
}
