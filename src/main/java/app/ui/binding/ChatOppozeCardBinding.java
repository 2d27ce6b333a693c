/*
 * Holds typed references to the views of one chat card layout, so callers reach them without
 * repeated lookups. inflate builds the view tree from the layout resource and hands it to bind.
 * bind finds each required child by ID and either returns a fully filled binding or throws, naming
 * the first ID it could not find. The binding holds only the view references set at construction,
 * and every public field is final, so each inflated view tree needs its own binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentalia.app.R;
import com.rentalia.app.base.view.IconTextBtn;
import com.rentalia.pictureservice.view.FCImageView;

public final class ChatOppozeCardBinding {
    private final ConstraintLayout rootView;

    /**
     * Not looked up by ID: bind sets it to the root view itself, so it is the same object that
     * getRoot returns.
     */
    public final ConstraintLayout container;

    public final FCImageView head;

    public final LinearLayout info;

    public final TextView name;

    public final IconTextBtn sexAge;

    public final TextView signature;

    public final ImageView vip;

    public final ImageView likeIcon;

    public final ConstraintLayout likeLayout;

    public final TextView likeText;

    /**
     * Private, so a binding can only come from bind, which passes a non-null view for every
     * argument.
     */
    private ChatOppozeCardBinding(ConstraintLayout rootView,
                                  ConstraintLayout container,
                                  FCImageView head,
                                  LinearLayout info,
                                  TextView name,
                                  IconTextBtn sexAge,
                                  TextView signature,
                                  ImageView vip,
                                  ImageView likeIcon,
                                  ConstraintLayout likeLayout,
                                  TextView likeText) {
        this.rootView = rootView;
        this.container = container;
        this.head = head;
        this.info = info;
        this.name = name;
        this.sexAge = sexAge;
        this.signature = signature;
        this.vip = vip;
        this.likeIcon = likeIcon;
        this.likeLayout = likeLayout;
        this.likeText = likeText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChatOppozeCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false even when the caller asks to attach, so the parent
        // only supplies layout parameters, and the attach is done by hand on the next line. A true
        // flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.ucomi_layout_list_item_chat_oppize_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatOppozeCardBinding bind(View rootView) {
        // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException rather than a missing-ID error.
        ConstraintLayout container = (ConstraintLayout) rootView;

        int id;
        // Each step stores the ID in id before the lookup, so when a lookup returns null and
        // breaks out of this block, id still names the view that was not found. Lookups run in the
        // order written, so only the first missing view is reported.
        missingId:
        {
            id = R.id.chat_oppoze_card_head;
            FCImageView head = ViewBindings.findChildViewById(rootView, id);
            if (head == null) break missingId;

            id = R.id.chat_oppoze_card_info;
            LinearLayout info = ViewBindings.findChildViewById(rootView, id);
            if (info == null) break missingId;

            id = R.id.chat_oppoze_card_name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) break missingId;

            id = R.id.chat_oppoze_card_sex_age;
            IconTextBtn sexAge = ViewBindings.findChildViewById(rootView, id);
            if (sexAge == null) break missingId;

            id = R.id.chat_oppoze_card_signature;
            TextView signature = ViewBindings.findChildViewById(rootView, id);
            if (signature == null) break missingId;

            id = R.id.chat_oppoze_card_vip;
            ImageView vip = ViewBindings.findChildViewById(rootView, id);
            if (vip == null) break missingId;

            id = R.id.like_icon;
            ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
            if (likeIcon == null) break missingId;

            id = R.id.like_layout;
            ConstraintLayout likeLayout = ViewBindings.findChildViewById(rootView, id);
            if (likeLayout == null) break missingId;

            id = R.id.like_text;
            TextView likeText = ViewBindings.findChildViewById(rootView, id);
            if (likeText == null) break missingId;

            return new ChatOppozeCardBinding((ConstraintLayout) rootView, container, head, info,
                    name, sexAge, signature, vip, likeIcon, likeLayout, likeText);
        }
        // getResourceName turns the numeric ID into its package:type/entry form. For example, a
        // layout without the name view gives a message ending in id/chat_oppoze_card_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
