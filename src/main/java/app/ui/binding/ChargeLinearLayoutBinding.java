/*
 * Gives typed access to the views of a charge list item that has tips, a discount area and a
 * centre area, besides a name, a description, a price and an icon. inflate creates the tree from
 * its layout resource, with attachment left to this class. bind then resolves nine required
 * children in a fixed order; the first one that is absent stops the search and becomes the id
 * named in the thrown exception. The resulting object only stores the found views and the root,
 * and exposes the root through getRoot.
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
import androidx.viewbinding.ViewBindings;

/**
 * Charge list item.
 */
public final class ChargeLinearLayoutBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout centerLay;

    @NonNull
    public final TextView chargeDesc;

    @NonNull
    public final TextView chargeName;

    @NonNull
    public final TextView chargeTips;

    @NonNull
    public final ImageView diamondImg;

    @NonNull
    public final LinearLayout discountLay;

    @NonNull
    public final TextView discountText;

    @NonNull
    public final ConstraintLayout mainLay;

    @NonNull
    public final TextView priceText;

    /**
     * Not looked up by id: bind sets it to the root view, so container and getRoot() return the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;

    private ChargeLinearLayoutBinding(@NonNull ConstraintLayout root,
            @NonNull LinearLayout centerLay, @NonNull TextView chargeDesc,
            @NonNull TextView chargeName, @NonNull TextView chargeTips,
            @NonNull ImageView diamondImg, @NonNull LinearLayout discountLay,
            @NonNull TextView discountText, @NonNull ConstraintLayout mainLay,
            @NonNull TextView priceText, @NonNull ConstraintLayout container) {
        this.root = root;
        this.centerLay = centerLay;
        this.chargeDesc = chargeDesc;
        this.chargeName = chargeName;
        this.chargeTips = chargeTips;
        this.diamondImg = diamondImg;
        this.discountLay = discountLay;
        this.discountText = discountText;
        this.mainLay = mainLay;
        this.priceText = priceText;
        this.container = container;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChargeLinearLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent supplies layout params for the root, while false keeps the inflater from
        // adding it. The addView below does the attaching instead, so parent must be non-null
        // whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ucomi_layout_list_item_charge_linearlayout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ChargeLinearLayoutBinding.bind(root);
    }

    @NonNull
    public static ChargeLinearLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the shared error path below,
        // skipping the constructor call.
        missingId: {
            id = R.id.center_lay;
            // findChildViewById searches the root's children and returns null when none carries
            // the id. Its generic result is cast at this assignment, so a view of another class
            // with this id throws ClassCastException here.
            LinearLayout centerLay = ViewBindings.findChildViewById(rootView, id);
            if (centerLay == null) {
                break missingId;
            }

            id = R.id.charge_desc;
            TextView chargeDesc = ViewBindings.findChildViewById(rootView, id);
            if (chargeDesc == null) {
                break missingId;
            }

            id = R.id.charge_name;
            TextView chargeName = ViewBindings.findChildViewById(rootView, id);
            if (chargeName == null) {
                break missingId;
            }

            id = R.id.charge_tips;
            TextView chargeTips = ViewBindings.findChildViewById(rootView, id);
            if (chargeTips == null) {
                break missingId;
            }

            id = R.id.diamond_img;
            ImageView diamondImg = ViewBindings.findChildViewById(rootView, id);
            if (diamondImg == null) {
                break missingId;
            }

            id = R.id.discount_lay;
            LinearLayout discountLay = ViewBindings.findChildViewById(rootView, id);
            if (discountLay == null) {
                break missingId;
            }

            id = R.id.discount_text;
            TextView discountText = ViewBindings.findChildViewById(rootView, id);
            if (discountText == null) {
                break missingId;
            }

            id = R.id.main_lay;
            ConstraintLayout mainLay = ViewBindings.findChildViewById(rootView, id);
            if (mainLay == null) {
                break missingId;
            }

            id = R.id.price_text;
            TextView priceText = ViewBindings.findChildViewById(rootView, id);
            if (priceText == null) {
                break missingId;
            }

            ConstraintLayout container = (ConstraintLayout) rootView;
            // Every lookup above had to succeed to reach this point, which is what lets every
            // field be marked NonNull.
            return new ChargeLinearLayoutBinding((ConstraintLayout) rootView, centerLay, chargeDesc,
                    chargeName, chargeTips, diamondImg, discountLay, discountText, mainLay,
                    priceText, container);
        }
        // getResourceName turns the failing int into a readable package:type/name string; for a
        // missing discount_text, the message would end in id/discount_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
