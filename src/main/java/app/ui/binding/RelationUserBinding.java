/*
 * Exposes the views of a list row: head and country images, name, age, country and date texts, a
 * gender area, a call button and a follow button. inflate produces the row from its layout and may
 * add it to a parent. bind then finds ten required children in a set order and throws on the first
 * one that is missing. The finished object only stores these references plus the RelativeLayout
 * root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentalia.app.R;
import com.rentalia.app.base.view.IconTextBtn;
import com.rentalia.pictureservice.view.FCHeadImageView;
import androidx.viewbinding.ViewBindings;

/**
 * Relation user list item.
 */
public final class RelationUserBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView callBtn;

    /**
     * A custom button type; the layout's follow_btn must declare it, or a subclass, for the typed
     * lookup in bind to succeed.
     */
    @NonNull
    public final IconTextBtn followBtn;

    /**
     * Looked up under img_country; the head image class is reused here for the country image.
     */
    @NonNull
    public final FCHeadImageView imgCountry;

    @NonNull
    public final ImageView imgGender;

    @NonNull
    public final LinearLayout layoutGender;

    @NonNull
    public final TextView userName;

    @NonNull
    public final TextView textAge;

    @NonNull
    public final TextView textCountry;

    @NonNull
    public final TextView textDate;

    @NonNull
    public final FCHeadImageView userHead;

    private RelationUserBinding(@NonNull RelativeLayout root, @NonNull ImageView callBtn,
            @NonNull IconTextBtn followBtn, @NonNull FCHeadImageView imgCountry,
            @NonNull ImageView imgGender, @NonNull LinearLayout layoutGender,
            @NonNull TextView userName, @NonNull TextView textAge,
            @NonNull TextView textCountry, @NonNull TextView textDate,
            @NonNull FCHeadImageView userHead) {
        this.root = root;
        this.callBtn = callBtn;
        this.followBtn = followBtn;
        this.imgCountry = imgCountry;
        this.imgGender = imgGender;
        this.layoutGender = layoutGender;
        this.userName = userName;
        this.textAge = textAge;
        this.textCountry = textCountry;
        this.textDate = textDate;
        this.userHead = userHead;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static RelationUserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching; parent only shapes the root's layout params and
        // must be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.ucomi_layout_list_item_relation_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return RelationUserBinding.bind(root);
    }

    @NonNull
    public static RelationUserBinding bind(@NonNull View rootView) {
        // Each step below writes id before its lookup, so whichever step breaks out leaves the
        // failing id here for the message.
        int id;
        missingId: {
            id = R.id.call_btn;
            ImageView callBtn = ViewBindings.findChildViewById(rootView, id);
            if (callBtn == null) {
                break missingId;
            }

            id = R.id.follow_btn;
            IconTextBtn followBtn = ViewBindings.findChildViewById(rootView, id);
            if (followBtn == null) {
                break missingId;
            }

            id = R.id.img_country;
            FCHeadImageView imgCountry = ViewBindings.findChildViewById(rootView, id);
            if (imgCountry == null) {
                break missingId;
            }

            id = R.id.img_gender;
            ImageView imgGender = ViewBindings.findChildViewById(rootView, id);
            if (imgGender == null) {
                break missingId;
            }

            id = R.id.layout_gender;
            LinearLayout layoutGender = ViewBindings.findChildViewById(rootView, id);
            if (layoutGender == null) {
                break missingId;
            }

            // Ids and fields differ here: userName is read from the plain name id.
            id = R.id.name;
            TextView userName = ViewBindings.findChildViewById(rootView, id);
            if (userName == null) {
                break missingId;
            }

            id = R.id.text_age;
            TextView textAge = ViewBindings.findChildViewById(rootView, id);
            if (textAge == null) {
                break missingId;
            }

            id = R.id.text_country;
            TextView textCountry = ViewBindings.findChildViewById(rootView, id);
            if (textCountry == null) {
                break missingId;
            }

            id = R.id.text_date;
            TextView textDate = ViewBindings.findChildViewById(rootView, id);
            if (textDate == null) {
                break missingId;
            }

            id = R.id.user_head;
            FCHeadImageView userHead = ViewBindings.findChildViewById(rootView, id);
            if (userHead == null) {
                break missingId;
            }

            // Argument order must follow the constructor. Several parameters are TextView or
            // FCHeadImageView, so a swap would compile yet put, for example, the date view into
            // textCountry.
            return new RelationUserBinding((RelativeLayout) rootView, callBtn, followBtn,
                    imgCountry, imgGender, layoutGender, userName, textAge, textCountry, textDate,
                    userHead);
        }
        // Example: if layout_gender is missing, four lookups pass, id is R.id.layout_gender, and
        // the message ends with id/layout_gender.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
