/*
 * Binds a dialog card layout with a FrameLayout root to seven typed child fields, one of which is
 * a Guideline. inflate always inflates detached, adds the root to the parent only on request, and
 * then hands it to bind. bind looks up every child by id in a fixed order and builds the object
 * only when all are found. A missing id ends the lookup at once with a NullPointerException naming
 * that id's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.rentalia.app.R;

public final class DialogFreeVideoCardBinding {
    private final FrameLayout rootView;

    public final TextView desc;

    public final ImageView experienceCardStamp;

    /**
     * Looked up like any other child, so the layout must contain a Guideline with this id or the
     * whole bind fails.
     */
    public final Guideline guideline;

    public final ImageView image;

    public final TextView okButton;

    public final TextView text1v1;

    public final TextView title;

    private DialogFreeVideoCardBinding(FrameLayout rootView, TextView desc,
            ImageView experienceCardStamp, Guideline guideline, ImageView image, TextView okButton,
            TextView text1v1, TextView title) {
        this.rootView = rootView;
        this.desc = desc;
        this.experienceCardStamp = experienceCardStamp;
        this.guideline = guideline;
        this.image = image;
        this.okButton = okButton;
        this.text1v1 = text1v1;
        this.title = title;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static DialogFreeVideoCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFreeVideoCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater build layout params for the FrameLayout root;
        // attaching happens by addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.ucomi_layout_dialog_free_video_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogFreeVideoCardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.desc;
            TextView desc = ViewBindings.findChildViewById(rootView, id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.experience_card_stamp;
            ImageView experienceCardStamp = ViewBindings.findChildViewById(rootView, id);
            if (experienceCardStamp == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // Same R.id.imageView the login layout uses; the search runs only beneath this
            // rootView, so the shared id cannot pick up a view from another layout.
            id = R.id.imageView;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.ok;
            TextView okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.text_1v1;
            TextView text1v1 = ViewBindings.findChildViewById(rootView, id);
            if (text1v1 == null) {
                break missingId;
            }

            // Unlike the other ids, this one comes from a different package's R class, so the
            // layout's title view must carry that exact id value for the lookup to succeed.
            id = net.aihelp.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new DialogFreeVideoCardBinding((FrameLayout) rootView, desc, experienceCardStamp,
                    guideline, image, okButton, text1v1, title);
        }
        // Reached only through a break; getResourceName turns the numeric id into its
        // package:type/name text for the message and would itself throw
        // Resources.NotFoundException if the id were unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
