/*
 * Binds an item layout whose root ConstraintLayout holds a title text and an icon. bind takes the
 * root itself as the content layout, looks up the two children, and throws with the missing id's
 * name if either is absent.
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

public final class RegionItemBinding {

    @NonNull
    private final ConstraintLayout root;

    /**
     * Same view as root: it is the root cast, not a child found by id.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final ImageView vipIcon;

    private RegionItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout contentLayout,
            @NonNull TextView textTitle, @NonNull ImageView vipIcon) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.textTitle = textTitle;
        this.vipIcon = vipIcon;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RegionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ucomi_layout_view_region_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RegionItemBinding.bind(root);
    }

    @NonNull
    public static RegionItemBinding bind(@NonNull View rootView) {
        // The cast happens before any lookup, so a root of another type fails with
        // ClassCastException even when both children exist. The id lookups could not find the root
        // anyway, since they search only below it.
        ConstraintLayout contentLayout = (ConstraintLayout) rootView;

        int id;
        missingId: {
            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.vip_icon;
            ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipIcon == null) {
                break missingId;
            }

            return new RegionItemBinding((ConstraintLayout) rootView, contentLayout, textTitle,
                    vipIcon);
        }
        // For a missing vip_icon, text_title has already matched and id holds R.id.vip_icon, so
        // the message ends in id/vip_icon.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
