/*
 * Binds the edit-profile screen, giving typed references to its back button, the head image with
 * its camera icon, the edit and photo-wall groups, and the toolbar with its title. inflate creates
 * the view tree from the layout and hands the root to bind, which checks nine child ids in a fixed
 * order before building the object. The first missing child ends the chain with an exception
 * naming that id, so a returned binding has no null fields. The root view is cast to
 * ConstraintLayout, which throws if the layout's root is another type.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCHeadImageView;

import androidx.viewbinding.ViewBindings;

public final class EditProfileBinding {
    private final ConstraintLayout rootView;

    public final ImageView back;

    public final ConstraintLayout editGroup;

    /**
     * Typed as a plain View because the lookup in bind does not cast it, so any view class in the
     * layout satisfies this id.
     */
    public final View editGroupLine;

    public final TextView editGroupTitle;

    public final FCHeadImageView head;

    public final ImageView headCarmera;

    public final ConstraintLayout photoWallGroup;

    public final TextView title;

    public final Toolbar toolbar;

    private EditProfileBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, View view, TextView textView, FCHeadImageView fCHeadImageView, ImageView imageView2, ConstraintLayout constraintLayout3, TextView textView2, Toolbar toolbar2) {
        this.rootView = constraintLayout;
        this.back = imageView;
        this.editGroup = constraintLayout2;
        this.editGroupLine = view;
        this.editGroupTitle = textView;
        this.head = fCHeadImageView;
        this.headCarmera = imageView2;
        this.photoWallGroup = constraintLayout3;
        this.title = textView2;
        this.toolbar = toolbar2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static EditProfileBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * inflate is told not to attach so that it returns the layout root; attaching happens
     * afterwards through addView, which requires a non-null parent when attachToParent is true.
     */
    public static EditProfileBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.ucomi_layout_activity_edit_profile, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static EditProfileBinding bind(View view) {
        // i is reassigned just before each lookup, so after a failed check it names the missing
        // view; if edit_group_title is absent, the chain stops at the fourth check and the message
        // names edit_group_title.
        int i = R.id.back;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.back);
        if (imageView != null) {
            i = R.id.edit_group;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.edit_group);
            if (constraintLayout != null) {
                i = R.id.edit_group_line;
                View lineView = ViewBindings.findChildViewById(view, R.id.edit_group_line);
                if (lineView != null) {
                    i = R.id.edit_group_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.edit_group_title);
                    if (textView != null) {
                        i = R.id.head;
                        FCHeadImageView fCHeadImageView = (FCHeadImageView) ViewBindings.findChildViewById(view, R.id.head);
                        if (fCHeadImageView != null) {
                            i = R.id.head_carmera;
                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.head_carmera);
                            if (imageView2 != null) {
                                i = R.id.photo_wall_group;
                                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.photo_wall_group);
                                if (constraintLayout2 != null) {
                                    // This id constant comes from net.aihelp.R rather than the
                                    // app's R class, so the title lookup matches only a view whose
                                    // id equals that constant.
                                    i = net.aihelp.R.id.title;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, net.aihelp.R.id.title);
                                    if (textView2 != null) {
                                        i = R.id.toolbar;
                                        Toolbar toolbar2 = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
                                        if (toolbar2 != null) {
                                            // Reached only when all nine lookups succeed;
                                            // arguments must stay in the constructor's parameter
                                            // order, since several share a type (three
                                            // ConstraintLayouts, two ImageViews, two TextViews)
                                            // and a swap would still compile.
                                            return new EditProfileBinding((ConstraintLayout) view, imageView, constraintLayout, lineView, textView, fCHeadImageView, imageView2, constraintLayout2, textView2, toolbar2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
