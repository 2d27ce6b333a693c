/*
 * Binds a layout whose root is a ConstraintLayout holding three animation images, a match icon
 * with its background, title and counter texts, a start control and a nested card. inflate creates
 * the tree and hands its root to bind. bind looks up each child by ID in a fixed order, takes the
 * root itself as matchContainer, and either returns a complete binding or throws, naming the first
 * ID not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentalia.app.R;

public final class MatchingFragmentBinding {
    private final ConstraintLayout rootView;

    public final ImageView animationView1;

    public final ImageView animationView2;

    public final ImageView animationView3;

    public final ImageView matchIcon;

    public final ImageView matchIconBg;

    /**
     * Not a child: bind sets it to the root view, so it is the same object getRoot returns.
     */
    public final ConstraintLayout matchContainer;

    public final TextView startMatchView;

    public final TextView textMatchTitle;

    public final TextView txtFreeTimes;

    public final ConstraintLayout viewExperienceCard;

    private MatchingFragmentBinding(ConstraintLayout rootView,
                                    ImageView animationView1,
                                    ImageView animationView2,
                                    ImageView animationView3,
                                    ImageView matchIcon,
                                    ImageView matchIconBg,
                                    ConstraintLayout matchContainer,
                                    TextView startMatchView,
                                    TextView textMatchTitle,
                                    TextView txtFreeTimes,
                                    ConstraintLayout viewExperienceCard) {
        this.rootView = rootView;
        this.animationView1 = animationView1;
        this.animationView2 = animationView2;
        this.animationView3 = animationView3;
        this.matchIcon = matchIcon;
        this.matchIconBg = matchIconBg;
        this.matchContainer = matchContainer;
        this.startMatchView = startMatchView;
        this.textMatchTitle = textMatchTitle;
        this.txtFreeTimes = txtFreeTimes;
        this.viewExperienceCard = viewExperienceCard;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MatchingFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach off so the parent only supplies layout parameters, then adds the
        // root by hand when asked; that path needs a non-null parent.
        View root = inflater.inflate(R.layout.ucomi_layout_fragment_matching, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MatchingFragmentBinding bind(View rootView) {
        int id;
        // Each lookup first records its ID in id, so breaking out of this labeled block on a null
        // result leaves id naming the missing view for the error message after the block. Only the
        // first missing view in this order is reported.
        missingId:
        {
            id = R.id.animation_view_1;
            ImageView animationView1 = ViewBindings.findChildViewById(rootView, id);
            if (animationView1 == null) break missingId;

            id = R.id.animation_view_2;
            ImageView animationView2 = ViewBindings.findChildViewById(rootView, id);
            if (animationView2 == null) break missingId;

            id = R.id.animation_view_3;
            ImageView animationView3 = ViewBindings.findChildViewById(rootView, id);
            if (animationView3 == null) break missingId;

            id = R.id.match_icon;
            ImageView matchIcon = ViewBindings.findChildViewById(rootView, id);
            if (matchIcon == null) break missingId;

            id = R.id.match_icon_bg;
            ImageView matchIconBg = ViewBindings.findChildViewById(rootView, id);
            if (matchIconBg == null) break missingId;

            // Taken from the root between lookups without touching id, because a cast never yields
            // a missing view. A root that is not a ConstraintLayout fails here with
            // ClassCastException once the five image lookups have succeeded.
            ConstraintLayout matchContainer = (ConstraintLayout) rootView;

            // Worked case: if start_match_view is absent, the break leaves id at
            // R.id.start_match_view, because the matchContainer step above did not change id.
            id = R.id.start_match_view;
            TextView startMatchView = ViewBindings.findChildViewById(rootView, id);
            if (startMatchView == null) break missingId;

            id = R.id.text_match_title;
            TextView textMatchTitle = ViewBindings.findChildViewById(rootView, id);
            if (textMatchTitle == null) break missingId;

            id = R.id.txt_free_times;
            TextView txtFreeTimes = ViewBindings.findChildViewById(rootView, id);
            if (txtFreeTimes == null) break missingId;

            id = R.id.view_experience_card;
            ConstraintLayout viewExperienceCard = ViewBindings.findChildViewById(rootView, id);
            if (viewExperienceCard == null) break missingId;

            return new MatchingFragmentBinding((ConstraintLayout) rootView, animationView1, animationView2,
                    animationView3, matchIcon, matchIconBg, matchContainer, startMatchView, textMatchTitle,
                    txtFreeTimes, viewExperienceCard);
        }
        // Turns the numeric ID into its package:type/entry name, so the exception names the view
        // by its layout ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
