/*
 * Wraps a list row layout made of a RelativeLayout root with a head image and two text views.
 * inflate creates the row and may add it to a parent. bind resolves the three children in order
 * and either builds the binding or throws, naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCHeadImageView;
import androidx.viewbinding.ViewBindings;

/**
 * View binding impl.
 */
public final class RegionListItemBinding {

    @NonNull
    private final RelativeLayout root;

    /**
     * The view with id region_head must be of this class or a subclass, otherwise the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final FCHeadImageView regionHead;

    @NonNull
    public final TextView regionName;

    @NonNull
    public final TextView regionNumber;

    private RegionListItemBinding(@NonNull RelativeLayout root,
            @NonNull FCHeadImageView regionHead, @NonNull TextView regionName,
            @NonNull TextView regionNumber) {
        this.root = root;
        this.regionHead = regionHead;
        this.regionName = regionName;
        this.regionNumber = regionNumber;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RegionListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach. Attaching, when asked, is done by the addView below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.ucomi_layout_list_item_region, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RegionListItemBinding.bind(root);
    }

    @NonNull
    public static RegionListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.region_head;
            FCHeadImageView regionHead = ViewBindings.findChildViewById(rootView, id);
            if (regionHead == null) {
                break missingId;
            }

            id = R.id.region_name;
            TextView regionName = ViewBindings.findChildViewById(rootView, id);
            if (regionName == null) {
                break missingId;
            }

            id = R.id.region_number;
            TextView regionNumber = ViewBindings.findChildViewById(rootView, id);
            if (regionNumber == null) {
                break missingId;
            }

            // Reached only after all three lookups returned non-null; the root must be a
            // RelativeLayout for this cast to succeed.
            return new RegionListItemBinding((RelativeLayout) rootView, regionHead, regionName,
                    regionNumber);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
