/*
 * Maps the promotional call screen's inflated layout to fourteen typed view fields, all required.
 * inflate always inflates without attaching, adds the root itself when asked, and passes the root
 * to bind. bind looks up every child by id in a fixed order. It builds the binding only when all
 * are found, so a returned binding never has a null field. Otherwise it throws, naming the first
 * id missing in that order.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCImageView;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of R.layout.ucomi_layout_activity_promotional_call, the AI / promotional incoming
 * call screen. The answer and refuse views call the activity's clickAnswer and clickRefuse.
 */
public final class PromotionalCallBinding {

    /**
     * The layout's root, reached only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Bound from the id answer, not answer_view; the layout must define the id used in bind.
     */
    @NonNull
    public final ImageView answerView;

    @NonNull
    public final TextView answerLabel;

    @NonNull
    public final FCImageView avatarView;

    @NonNull
    public final ImageView blurredAvatar;

    @NonNull
    public final LinearLayout chatPriceLayout;

    @NonNull
    public final TextView chatPriceText;

    @NonNull
    public final ConstraintLayout experienceCardView;

    @NonNull
    public final TextView nickNameText;

    @NonNull
    public final ImageView pulseView;

    @NonNull
    public final ImageView refuse;

    @NonNull
    public final TextView refuseLabel;

    @NonNull
    public final ImageView ringLeft;

    @NonNull
    public final ImageView ringRight;

    @NonNull
    public final LinearLayout videoLayout;

    /**
     * Private, so bind is the only way to get an instance, and every argument has already been
     * checked for null.
     */
    private PromotionalCallBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView answerView,
            @NonNull TextView answerLabel, @NonNull FCImageView avatarView,
            @NonNull ImageView blurredAvatar, @NonNull LinearLayout chatPriceLayout,
            @NonNull TextView chatPriceText, @NonNull ConstraintLayout experienceCardView,
            @NonNull TextView nickNameText, @NonNull ImageView pulseView,
            @NonNull ImageView refuse, @NonNull TextView refuseLabel,
            @NonNull ImageView ringLeft, @NonNull ImageView ringRight,
            @NonNull LinearLayout videoLayout) {
        this.rootView = rootView;
        this.answerView = answerView;
        this.answerLabel = answerLabel;
        this.avatarView = avatarView;
        this.blurredAvatar = blurredAvatar;
        this.chatPriceLayout = chatPriceLayout;
        this.chatPriceText = chatPriceText;
        this.experienceCardView = experienceCardView;
        this.nickNameText = nickNameText;
        this.pulseView = pulseView;
        this.refuse = refuse;
        this.refuseLabel = refuseLabel;
        this.ringLeft = ringLeft;
        this.ringRight = ringRight;
        this.videoLayout = videoLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PromotionalCallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent. The root's own layout_ attributes then have no parent to
        // resolve against, and the caller must supply layout params when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PromotionalCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is handled by addView below, so passing true with a null parent fails
        // there.
        View root = inflater.inflate(R.layout.ucomi_layout_activity_promotional_call, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PromotionalCallBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves the labelled block at the first missing view, with id still set for the
        // message. When several views are missing, only the earliest in this order is reported.
        missingId: {
            id = R.id.answer;
            ImageView answerView = ViewBindings.findChildViewById(rootView, id);
            if (answerView == null) {
                break missingId;
            }

            id = R.id.answer_label;
            TextView answerLabel = ViewBindings.findChildViewById(rootView, id);
            if (answerLabel == null) {
                break missingId;
            }

            id = R.id.avatar_view;
            // findChildViewById is generic, so the declared type acts as a cast. A view that has
            // this id but another type fails with ClassCastException here, not with the
            // missing-view message.
            FCImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.blurred_avatar;
            ImageView blurredAvatar = ViewBindings.findChildViewById(rootView, id);
            if (blurredAvatar == null) {
                break missingId;
            }

            id = R.id.chat_price_layout;
            LinearLayout chatPriceLayout = ViewBindings.findChildViewById(rootView, id);
            if (chatPriceLayout == null) {
                break missingId;
            }

            id = R.id.chat_price_text;
            TextView chatPriceText = ViewBindings.findChildViewById(rootView, id);
            if (chatPriceText == null) {
                break missingId;
            }

            id = R.id.experience_card_view;
            ConstraintLayout experienceCardView = ViewBindings.findChildViewById(rootView, id);
            if (experienceCardView == null) {
                break missingId;
            }

            id = R.id.nick_name_text;
            TextView nickNameText = ViewBindings.findChildViewById(rootView, id);
            if (nickNameText == null) {
                break missingId;
            }

            id = R.id.pulse_view;
            ImageView pulseView = ViewBindings.findChildViewById(rootView, id);
            if (pulseView == null) {
                break missingId;
            }

            id = R.id.refuse;
            ImageView refuse = ViewBindings.findChildViewById(rootView, id);
            if (refuse == null) {
                break missingId;
            }

            id = R.id.refuse_label;
            TextView refuseLabel = ViewBindings.findChildViewById(rootView, id);
            if (refuseLabel == null) {
                break missingId;
            }

            id = R.id.ring_left;
            ImageView ringLeft = ViewBindings.findChildViewById(rootView, id);
            if (ringLeft == null) {
                break missingId;
            }

            id = R.id.ring_right;
            ImageView ringRight = ViewBindings.findChildViewById(rootView, id);
            if (ringRight == null) {
                break missingId;
            }

            id = R.id.video_layout;
            LinearLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
            if (videoLayout == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new PromotionalCallBinding((ConstraintLayout) rootView, answerView, answerLabel, avatarView, blurredAvatar,
                    chatPriceLayout, chatPriceText, experienceCardView, nickNameText, pulseView,
                    refuse, refuseLabel, ringLeft, ringRight, videoLayout);
        }
        // getResourceName returns the package:id/entry form, for example the full name of
        // video_layout when that view is the one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
