/*
 * Binds a blocked-user list row with a RelativeLayout root to eight typed child views: two
 * FCHeadImageView fields, a gender image and its LinearLayout, name, age and country texts, and an
 * unblock LinearLayout. The three-argument inflate inflates detached, attaches the root to the
 * given parent only when asked, and then delegates to bind. bind checks every id in a fixed order
 * and builds the binding only when all eight are present; otherwise it throws naming the first
 * absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCHeadImageView;

public final class ListItemBlockedUserBinding {
    private final RelativeLayout rootView;

    /**
     * countryImage and userHeadImage share the FCHeadImageView type, so swapping their ids in the
     * layout would still bind without error; only the id tells them apart.
     */
    public final FCHeadImageView countryImage;

    public final ImageView genderImage;

    public final LinearLayout genderLayout;

    public final TextView name;

    public final TextView ageText;

    public final TextView countryText;

    public final LinearLayout unblockLayout;

    public final FCHeadImageView userHeadImage;

    private ListItemBlockedUserBinding(RelativeLayout rootView, FCHeadImageView countryImage,
            ImageView genderImage, LinearLayout genderLayout, TextView name, TextView ageText,
            TextView countryText, LinearLayout unblockLayout, FCHeadImageView userHeadImage) {
        this.rootView = rootView;
        this.countryImage = countryImage;
        this.genderImage = genderImage;
        this.genderLayout = genderLayout;
        this.name = name;
        this.ageText = ageText;
        this.countryText = countryText;
        this.unblockLayout = unblockLayout;
        this.userHeadImage = userHeadImage;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ListItemBlockedUserBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the RelativeLayout root; with attachToParent true,
        // a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.ucomi_layout_list_item_blocked_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemBlockedUserBinding bind(View rootView) {
        int id;
        // Example: with img_gender missing, img_country is found, id becomes img_gender's value,
        // the null check breaks out of the block, and the message names img_gender while
        // layout_gender and every later id go unchecked.
        missingId: {
            id = R.id.img_country;
            FCHeadImageView countryImage = ViewBindings.findChildViewById(rootView, id);
            if (countryImage == null) {
                break missingId;
            }

            id = R.id.img_gender;
            ImageView genderImage = ViewBindings.findChildViewById(rootView, id);
            if (genderImage == null) {
                break missingId;
            }

            id = R.id.layout_gender;
            LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
            if (genderLayout == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.text_age;
            TextView ageText = ViewBindings.findChildViewById(rootView, id);
            if (ageText == null) {
                break missingId;
            }

            id = R.id.text_country;
            TextView countryText = ViewBindings.findChildViewById(rootView, id);
            if (countryText == null) {
                break missingId;
            }

            id = R.id.unblock;
            LinearLayout unblockLayout = ViewBindings.findChildViewById(rootView, id);
            if (unblockLayout == null) {
                break missingId;
            }

            id = R.id.user_head;
            FCHeadImageView userHeadImage = ViewBindings.findChildViewById(rootView, id);
            if (userHeadImage == null) {
                break missingId;
            }

            // The cast runs only after all eight lookups succeed, so a root that is not a
            // RelativeLayout throws ClassCastException rather than the missing-view exception.
            return new ListItemBlockedUserBinding((RelativeLayout) rootView, countryImage,
                    genderImage, genderLayout, name, ageText, countryText, unblockLayout,
                    userHeadImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
