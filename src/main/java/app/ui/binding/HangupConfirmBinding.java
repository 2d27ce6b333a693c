/*
 * Binds a layout whose FrameLayout root holds a head image, a guideline, a picture, a title and
 * two text buttons. Callers either inflate without a parent through the one-argument overload, or
 * pass a parent and an attach flag. Both routes end in bind, which resolves six views and fails
 * with the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCImageView;
import androidx.viewbinding.ViewBindings;

public final class HangupConfirmBinding {

    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final FCImageView dialogUserHead;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView okBtn;

    @NonNull
    public final TextView title;

    private HangupConfirmBinding(@NonNull FrameLayout root, @NonNull TextView cancel,
            @NonNull FCImageView dialogUserHead, @NonNull Guideline guideline,
            @NonNull ImageView image, @NonNull TextView okBtn, @NonNull TextView title) {
        this.root = root;
        this.cancel = cancel;
        this.dialogUserHead = dialogUserHead;
        this.guideline = guideline;
        this.image = image;
        this.okBtn = okBtn;
        this.title = title;
    }

    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static HangupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params are generated for the root, and false keeps addView
        // from running against a null parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HangupConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False again: the inflater never attaches, and attachment happens below only when
        // requested.
        View root = inflater.inflate(R.layout.ucomi_layout_dialog_hangup_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return HangupConfirmBinding.bind(root);
    }

    @NonNull
    public static HangupConfirmBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.dialog_user_head;
            FCImageView dialogUserHead = ViewBindings.findChildViewById(rootView, id);
            if (dialogUserHead == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            // Field names do not always follow the ids: image comes from imageView and okBtn from
            // ok, so renaming either side means checking the other.
            id = R.id.imageView;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.ok;
            TextView okBtn = ViewBindings.findChildViewById(rootView, id);
            if (okBtn == null) {
                break missingId;
            }

            // Unlike the other lookups, this id is taken from a different R class, so the layout's
            // title view must carry that id for the lookup to succeed.
            id = net.aihelp.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new HangupConfirmBinding((FrameLayout) rootView, cancel, dialogUserHead,
                    guideline, image, okBtn, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
