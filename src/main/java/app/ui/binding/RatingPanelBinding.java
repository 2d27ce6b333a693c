/*
 * Binds the rating panel layout, R.layout.ucomi_layout_panel_rating. bind resolves the bottom
 * button row, the cancel and commit texts, the rating bar and its description, a ChipGroup of tags
 * and a text view. It returns a binding only if all seven are present. The root LinearLayout
 * itself serves as both rootView and contentLayout, and inflate creates the tree, attaches it if
 * asked, and delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.rentalia.app.R;
import com.google.android.material.chip.ChipGroup;

import androidx.viewbinding.ViewBindings;

public final class RatingPanelBinding {
    public final LinearLayout bottomBtnLayout;
    public final TextView cancelButton;
    /**
     * Refers to the same LinearLayout as rootView and is not looked up by id.
     */
    public final LinearLayout contentLayout;
    public final TextView commitButton;
    public final TextView descriptionText;
    public final RatingBar ratingBar;
    public final TextView ratingDesc;
    private final LinearLayout rootView;
    /**
     * Filled from the view with id tag_layout, which must be a ChipGroup.
     */
    public final ChipGroup tagGroup;

    private RatingPanelBinding(LinearLayout rootView, LinearLayout bottomBtnLayout, TextView cancelButton, TextView commitButton, RatingBar ratingBar, TextView ratingDesc, LinearLayout contentLayout, ChipGroup tagGroup, TextView descriptionText) {
        this.rootView = rootView;
        this.bottomBtnLayout = bottomBtnLayout;
        this.cancelButton = cancelButton;
        this.commitButton = commitButton;
        this.ratingBar = ratingBar;
        this.ratingDesc = ratingDesc;
        this.contentLayout = contentLayout;
        this.tagGroup = tagGroup;
        this.descriptionText = descriptionText;
    }

    /**
     * Named getRootView rather than getRoot, and returns the inflated LinearLayout root.
     */
    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static RatingPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params while attach stays false. The root is added by hand only
     * when attachToParent is true, which needs a non-null parent.
     */
    public static RatingPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ucomi_layout_panel_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RatingPanelBinding bind(View rootView) {
        // id is set before each lookup so the fall-through path names the view that was missing.
        // For example, a missing ratingBar leaves id at R.id.ratingBar.
        int id = R.id.bottom_btn_layout;
        LinearLayout bottomBtnLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_btn_layout);
        if (bottomBtnLayout != null) {
            id = R.id.cancel;
            TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancel);
            if (cancel != null) {
                id = R.id.commit;
                TextView commit = (TextView) ViewBindings.findChildViewById(rootView, R.id.commit);
                if (commit != null) {
                    id = R.id.ratingBar;
                    RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, R.id.ratingBar);
                    if (ratingBar != null) {
                        id = R.id.ratingDesc;
                        TextView ratingDesc = (TextView) ViewBindings.findChildViewById(rootView, R.id.ratingDesc);
                        if (ratingDesc != null) {
                            // The root is cast here, before the tag and text lookups. A root that
                            // is not a LinearLayout throws ClassCastException even when later
                            // children are missing.
                            LinearLayout contentLayout = (LinearLayout) rootView;
                            id = R.id.tag_layout;
                            ChipGroup tagLayout = (ChipGroup) ViewBindings.findChildViewById(rootView, R.id.tag_layout);
                            if (tagLayout != null) {
                                id = R.id.textView;
                                // The view with id textView is stored as descriptionText.
                                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.textView);
                                if (textView != null) {
                                    // contentLayout is passed twice, as the root and as the
                                    // content layout, so both fields point at one object.
                                    return new RatingPanelBinding(contentLayout, bottomBtnLayout, cancel, commit, ratingBar, ratingDesc, contentLayout, tagLayout, textView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, and reports id in package:id/name form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
