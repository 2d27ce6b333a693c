/*
 * Gives typed access to the common popup layout by inflating it and binding its one required
 * child, popup_linear, alongside the root LinearLayout; bind throws if that child is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rentalia.app.R;

import androidx.viewbinding.ViewBindings;

public final class CommonPopupBinding {

    public final LinearLayout popupLinear;

    private CommonPopupBinding(LinearLayout linearLayout, LinearLayout linearLayout2) {
        this.root = linearLayout;
        this.popupLinear = linearLayout2;
    }

    private final LinearLayout root;

    public LinearLayout getRoot() {
        return this.root;
    }

    public static CommonPopupBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CommonPopupBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing false keeps the returned view as the inflated root; the addView below performs
        // the attach and needs a non-null parent when attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.ucomi_layout_view_common_popup, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static CommonPopupBinding bind(View view) {
        // findChildViewById skips the root itself, so popup_linear must be a descendant rather
        // than the root.
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.popup_linear);
        if (linearLayout != null) {
            return new CommonPopupBinding((LinearLayout) view, linearLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.popup_linear)));
    }
}
