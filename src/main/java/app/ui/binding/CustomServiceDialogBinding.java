/*
 * Binds the custom-service dialog layout to typed references for its child views. Either inflate
 * overload inflates the layout and passes the root to bind, which looks up each required child by
 * id in a fixed order and hands them all to the private constructor; bind can also be called on a
 * root inflated elsewhere. Every field is final and set once, so a binding mirrors one inflated
 * tree for its whole life. If any required child is absent, bind throws instead of returning a
 * partly filled object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class CustomServiceDialogBinding {
    /**
     * Returned by getRoot and filled from the same cast root as the public rootView1, so both
     * fields refer to one object.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ConstraintLayout cancelLayout;
    @NonNull
    public final TextView cancelView;
    @NonNull
    public final TextView coinsDesc;
    @NonNull
    public final LinearLayout coinsLayout;
    @NonNull
    public final TextView contactUs;
    @NonNull
    public final View faqLine;
    @NonNull
    public final TextView faqView;
    @NonNull
    public final ConstraintLayout funcLayout;

    @NonNull
    public final ConstraintLayout rootView1;
    @NonNull
    public final ConstraintLayout tipsLayout;
    @NonNull
    public final TextView tipsTitle;
    @NonNull
    public final TextView vipDesc;
    @NonNull
    public final LinearLayout vipLayout;

    /**
     * Private, so instances come only from bind, after every lookup has produced a non-null view.
     */
    private CustomServiceDialogBinding(@NonNull ConstraintLayout rootView,
                                       @NonNull ConstraintLayout cancelLayout, @NonNull TextView cancelView,
                                       @NonNull TextView coinsDesc, @NonNull LinearLayout coinsLayout,
                                       @NonNull TextView contactUs, @NonNull View faqLine,
                                       @NonNull TextView faqView, @NonNull ConstraintLayout funcLayout,
                                       @NonNull ConstraintLayout rootView1, @NonNull ConstraintLayout tipsLayout,
                                       @NonNull TextView tipsTitle, @NonNull TextView vipDesc,
                                       @NonNull LinearLayout vipLayout) {
        this.rootView = rootView;
        this.cancelLayout = cancelLayout;
        this.cancelView = cancelView;
        this.coinsDesc = coinsDesc;
        this.coinsLayout = coinsLayout;
        this.contactUs = contactUs;
        this.faqLine = faqLine;
        this.faqView = faqView;
        this.funcLayout = funcLayout;
        this.rootView1 = rootView1;
        this.tipsLayout = tipsLayout;
        this.tipsTitle = tipsTitle;
        this.vipDesc = vipDesc;
        this.vipLayout = vipLayout;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomServiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to build LayoutParams from, and nothing is
        // attached; the caller must add getRoot() to a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomServiceDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches; parent is still passed so the root receives
        // LayoutParams suited to it. With attachToParent true the parent must be non-null, because
        // addView is then called on it.
        View root = inflater.inflate(R.layout.ucomi_layout_dialog_custom_service_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomServiceDialogBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break it names exactly the view that
        // was not found.
        int id;
        // Breaking out of this block skips the return and falls through to the throw. Lookups run
        // in the written order, so when several views are missing only the first in that order is
        // reported.
        missingId:
        {
            id = R.id.cancel_layout;
            ConstraintLayout cancelLayout = ViewBindings.findChildViewById(rootView, R.id.cancel_layout);
            if (cancelLayout == null) {
                break missingId;
            }

            id = R.id.cancel_view;
            TextView cancelView = ViewBindings.findChildViewById(rootView, R.id.cancel_view);
            if (cancelView == null) {
                break missingId;
            }

            id = R.id.coins_desc;
            TextView coinsDesc = ViewBindings.findChildViewById(rootView, R.id.coins_desc);
            if (coinsDesc == null) {
                break missingId;
            }

            id = R.id.coins_layout;
            LinearLayout coinsLayout = ViewBindings.findChildViewById(rootView, R.id.coins_layout);
            if (coinsLayout == null) {
                break missingId;
            }

            id = R.id.contact_us;
            TextView contactUs = ViewBindings.findChildViewById(rootView, R.id.contact_us);
            if (contactUs == null) {
                break missingId;
            }

            id = R.id.faq_line;
            View faqLine = ViewBindings.findChildViewById(rootView, R.id.faq_line);
            if (faqLine == null) {
                break missingId;
            }

            id = R.id.faq_view;
            TextView faqView = ViewBindings.findChildViewById(rootView, R.id.faq_view);
            if (faqView == null) {
                break missingId;
            }

            id = R.id.func_layout;
            ConstraintLayout funcLayout = ViewBindings.findChildViewById(rootView, R.id.func_layout);
            if (funcLayout == null) {
                break missingId;
            }
            // The root is cast rather than searched for; a root that is not a ConstraintLayout
            // fails here with a ClassCastException, though only after the eight lookups above
            // succeed.
            ConstraintLayout rootView1 = (ConstraintLayout) rootView;

            id = R.id.tips_layout;
            ConstraintLayout tipsLayout = ViewBindings.findChildViewById(rootView, R.id.tips_layout);
            if (tipsLayout == null) {
                break missingId;
            }

            id = R.id.tips_title;
            TextView tipsTitle = ViewBindings.findChildViewById(rootView, R.id.tips_title);
            if (tipsTitle == null) {
                break missingId;
            }

            id = R.id.vip_desc;
            TextView vipDesc = ViewBindings.findChildViewById(rootView, R.id.vip_desc);
            if (vipDesc == null) {
                break missingId;
            }

            id = R.id.vip_layout;
            LinearLayout vipLayout = ViewBindings.findChildViewById(rootView, R.id.vip_layout);
            if (vipLayout == null) {
                break missingId;
            }

            return new CustomServiceDialogBinding((ConstraintLayout) rootView, cancelLayout,
                    cancelView, coinsDesc, coinsLayout, contactUs, faqLine, faqView, funcLayout,
                    rootView1, tipsLayout, tipsTitle, vipDesc, vipLayout);
        }
        // Example: if only tips_title is absent, every earlier lookup passes, id equals
        // R.id.tips_title at the break, and getResourceName turns it into the full
        // package:type/entry name placed after the message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
