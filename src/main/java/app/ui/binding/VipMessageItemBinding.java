/*
 * Binds one VIP message list item, a layout holding a container and two text views, to typed
 * references. inflate creates the item and delegates to bind, which finds the three children by id
 * and builds the binding only if all exist, otherwise throwing with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class VipMessageItemBinding {
    /**
     * Private; getRoot is the only way to reach the item's root.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView canVipBtn;
    @NonNull
    public final ConstraintLayout canVipLayout;
    @NonNull
    public final TextView canVipText;

    private VipMessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView canVipBtn,
                                  @NonNull ConstraintLayout canVipLayout, @NonNull TextView canVipText) {
        this.rootView = rootView;
        this.canVipBtn = canVipBtn;
        this.canVipLayout = canVipLayout;
        this.canVipText = canVipText;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VipMessageItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams for the item root; attaching happens through
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ucomi_layout_list_item_dialogue_vip_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VipMessageItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.can_vip_btn;
            TextView canVipBtn = ViewBindings.findChildViewById(rootView, R.id.can_vip_btn);
            if (canVipBtn == null) {
                break missingId;
            }

            // The field canVipLayout comes from R.id.can_vip_lay; keep the id as the layout
            // declares it.
            id = R.id.can_vip_lay;
            ConstraintLayout canVipLayout = ViewBindings.findChildViewById(rootView, R.id.can_vip_lay);
            if (canVipLayout == null) {
                break missingId;
            }

            id = R.id.can_vip_text;
            TextView canVipText = ViewBindings.findChildViewById(rootView, R.id.can_vip_text);
            if (canVipText == null) {
                break missingId;
            }

            // The root is cast only after the three lookups succeed, so a non-ConstraintLayout
            // root throws ClassCastException rather than the missing-view error.
            return new VipMessageItemBinding((ConstraintLayout) rootView, canVipBtn, canVipLayout,
                    canVipText);
        }
        // Example: with can_vip_text missing, id equals R.id.can_vip_text and the message ends
        // with its package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
