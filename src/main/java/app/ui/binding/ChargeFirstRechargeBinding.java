/*
 * Holds typed references to the views of one charge item layout, so callers can fill them without
 * repeated lookups. inflate builds the view tree from the layout resource, optionally adds it to a
 * parent, and hands it to bind. bind looks up six required child views by id and either returns a
 * binding or throws, naming the first id it could not find. All fields are final and are set once
 * in the private constructor, so a binding always refers to a single inflated tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import androidx.viewbinding.ViewBindings;

/**
 * Charge first recharge page item.
 */
public final class ChargeFirstRechargeBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView chargeDesc;

    @NonNull
    public final TextView chargeName;

    @NonNull
    public final ImageView diamondImg;

    @NonNull
    public final TextView firstRechargeDesc;

    @NonNull
    public final ConstraintLayout mainLay;

    @NonNull
    public final TextView priceText;

    /**
     * Same object as root: bind fills both from one cast of the root view, so this is the root
     * exposed under a public field.
     */
    @NonNull
    public final ConstraintLayout container;

    private ChargeFirstRechargeBinding(@NonNull ConstraintLayout root,
            @NonNull TextView chargeDesc, @NonNull TextView chargeName,
            @NonNull ImageView diamondImg, @NonNull TextView firstRechargeDesc,
            @NonNull ConstraintLayout mainLay, @NonNull TextView priceText, @NonNull ConstraintLayout container) {
        this.root = root;
        this.chargeDesc = chargeDesc;
        this.chargeName = chargeName;
        this.diamondImg = diamondImg;
        this.firstRechargeDesc = firstRechargeDesc;
        this.mainLay = mainLay;
        this.priceText = priceText;
        this.container = container;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChargeFirstRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False is always passed here, so the inflater does not attach; the parent is still given
        // so the root's layout params are generated from it. Attaching is done by hand below,
        // which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.ucomi_layout_list_item_charge_first_recharge, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return ChargeFirstRechargeBinding.bind(root);
    }

    @NonNull
    public static ChargeFirstRechargeBinding bind(@NonNull View rootView) {
        // Assigned before each lookup, so after a break it still holds the id that failed and the
        // error path can name it.
        int id;
        missingId: {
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

            id = R.id.diamond_img;
            ImageView diamondImg = ViewBindings.findChildViewById(rootView, id);
            if (diamondImg == null) {
                break missingId;
            }

            id = R.id.first_recharge_desc;
            TextView firstRechargeDesc = ViewBindings.findChildViewById(rootView, id);
            if (firstRechargeDesc == null) {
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

            // The root must itself be a ConstraintLayout, otherwise this cast throws
            // ClassCastException instead of the missing-view error.
            ConstraintLayout container = (ConstraintLayout) rootView;
            return new ChargeFirstRechargeBinding((ConstraintLayout) rootView, chargeDesc,
                    chargeName, diamondImg, firstRechargeDesc, mainLay, priceText, container);
        }
        // Example: if every view but price_text is present, the five earlier lookups pass and id
        // is R.id.price_text at the break. The message then ends with a name like
        // package:id/price_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
