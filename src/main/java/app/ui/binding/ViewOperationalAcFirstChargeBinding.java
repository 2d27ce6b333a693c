/*
 * Binds the first-charge view, a ConstraintLayout whose thirteen public fields include a
 * background mask, close button, countdown text, discount-rate layout and text, a PlayerView with
 * a mask view, three pay option texts, a pay option layout and an image view. inflate always
 * inflates detached, attaches only on request, then calls bind. bind resolves twelve ids in a
 * fixed order, reuses the root for rootLayout, and builds the binding only when every lookup
 * succeeds. The first missing id ends the lookup and is named in a NullPointerException.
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
import com.rentalia.app.base.view.AppDrawableView;
import com.rentalia.pictureservice.view.FCImageView;
import com.google.android.exoplayer2.ui.PlayerView;

public final class ViewOperationalAcFirstChargeBinding {
    private final ConstraintLayout rootView;

    public final AppDrawableView backgroundMask;

    public final ImageView closeButton;

    public final TextView countDownText;

    public final ConstraintLayout discountRateLayout;

    public final TextView discountRateText;

    /**
     * The layout view with media_player_view must be a PlayerView or a subclass; bind only finds
     * it and attaches no player to it.
     */
    public final PlayerView mediaPlayerView;

    /**
     * Declared as plain View, so any view class with this id satisfies the lookup; only its
     * presence is checked.
     */
    public final View mediaPlayerViewMask;

    public final TextView payOptionCoins;

    public final TextView payOptionDiscount;

    public final ConstraintLayout payOptionLay;

    public final TextView payOptionPrice;

    public final FCImageView textImg;

    /**
     * Holds the root itself rather than a looked-up child; it is the same object getRoot returns.
     */
    public final ConstraintLayout rootLayout;

    private ViewOperationalAcFirstChargeBinding(ConstraintLayout rootView,
            AppDrawableView backgroundMask, ImageView closeButton, TextView countDownText,
            ConstraintLayout discountRateLayout, TextView discountRateText, PlayerView mediaPlayerView,
            View mediaPlayerViewMask, TextView payOptionCoins, TextView payOptionDiscount,
            ConstraintLayout payOptionLay, TextView payOptionPrice, FCImageView textImg,
            ConstraintLayout rootLayout) {
        this.rootView = rootView;
        this.backgroundMask = backgroundMask;
        this.closeButton = closeButton;
        this.countDownText = countDownText;
        this.discountRateLayout = discountRateLayout;
        this.discountRateText = discountRateText;
        this.mediaPlayerView = mediaPlayerView;
        this.mediaPlayerViewMask = mediaPlayerViewMask;
        this.payOptionCoins = payOptionCoins;
        this.payOptionDiscount = payOptionDiscount;
        this.payOptionLay = payOptionLay;
        this.payOptionPrice = payOptionPrice;
        this.textImg = textImg;
        this.rootLayout = rootLayout;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ViewOperationalAcFirstChargeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params; attachToParent true with a null
        // parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.ucomi_layout_view_operational_ac_first_charge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewOperationalAcFirstChargeBinding bind(View rootView) {
        int id;
        // Example: if pay_option_lay is missing, the nine lookups before it succeed, id holds
        // pay_option_lay's value at the break, and pay_option_price and text_img are never
        // searched, so only pay_option_lay is named.
        missingId: {
            id = R.id.background_mask;
            AppDrawableView backgroundMask = ViewBindings.findChildViewById(rootView, id);
            if (backgroundMask == null) {
                break missingId;
            }

            // Field names do not always follow the ids: close maps to closeButton and
            // discount_rate to discountRateLayout, so renaming an id must be matched here.
            id = R.id.close;
            ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.count_down_text;
            TextView countDownText = ViewBindings.findChildViewById(rootView, id);
            if (countDownText == null) {
                break missingId;
            }

            id = R.id.discount_rate;
            ConstraintLayout discountRateLayout = ViewBindings.findChildViewById(rootView, id);
            if (discountRateLayout == null) {
                break missingId;
            }

            id = R.id.discount_rate_text;
            TextView discountRateText = ViewBindings.findChildViewById(rootView, id);
            if (discountRateText == null) {
                break missingId;
            }

            id = R.id.media_player_view;
            PlayerView mediaPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (mediaPlayerView == null) {
                break missingId;
            }

            id = R.id.media_player_view_mask;
            View mediaPlayerViewMask = ViewBindings.findChildViewById(rootView, id);
            if (mediaPlayerViewMask == null) {
                break missingId;
            }

            id = R.id.pay_option_coins;
            TextView payOptionCoins = ViewBindings.findChildViewById(rootView, id);
            if (payOptionCoins == null) {
                break missingId;
            }

            id = R.id.pay_option_discount;
            TextView payOptionDiscount = ViewBindings.findChildViewById(rootView, id);
            if (payOptionDiscount == null) {
                break missingId;
            }

            id = R.id.pay_option_lay;
            ConstraintLayout payOptionLay = ViewBindings.findChildViewById(rootView, id);
            if (payOptionLay == null) {
                break missingId;
            }

            id = R.id.pay_option_price;
            TextView payOptionPrice = ViewBindings.findChildViewById(rootView, id);
            if (payOptionPrice == null) {
                break missingId;
            }

            id = R.id.text_img;
            FCImageView textImg = ViewBindings.findChildViewById(rootView, id);
            if (textImg == null) {
                break missingId;
            }

            // Cast after every child lookup, so a root that is not a ConstraintLayout passes the
            // id checks and then fails here with ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            return new ViewOperationalAcFirstChargeBinding((ConstraintLayout) rootView,
                    backgroundMask, closeButton, countDownText, discountRateLayout, discountRateText,
                    mediaPlayerView, mediaPlayerViewMask, payOptionCoins, payOptionDiscount,
                    payOptionLay, payOptionPrice, textImg, rootLayout);
        }
        // Resolves the numeric id kept from the failed step into its resource name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
