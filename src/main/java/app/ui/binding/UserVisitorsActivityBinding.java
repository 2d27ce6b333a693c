/*
 * Gives typed access to a screen layout with a toolbar, a pull-to-refresh container around a
 * RecyclerView list, an empty-state container and a cover area with an icon and text. inflate
 * creates the tree and passes its root to bind. bind finds the nine children in order and builds
 * the binding only when all are present; otherwise it throws with the first missing ID. The root
 * is cast to ConstraintLayout only in the final return.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rentalia.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UserVisitorsActivityBinding {
    private final ConstraintLayout rootView;

    /**
     * A child found under cover_bg, not the root; getRoot is the only way to reach the root view.
     */
    public final ConstraintLayout coverBg;

    public final FrameLayout emptyContainer;

    public final SmartRefreshLayout refreshLayout;

    public final Toolbar toolbar;

    public final ImageView toolbarBack;

    public final TextView toolbarTitle;

    public final TextView vipDesc;

    public final ImageView vipIcon;

    public final RecyclerView visitorList;

    private UserVisitorsActivityBinding(ConstraintLayout rootView,
                                        ConstraintLayout coverBg,
                                        FrameLayout emptyContainer,
                                        SmartRefreshLayout refreshLayout,
                                        Toolbar toolbar,
                                        ImageView toolbarBack,
                                        TextView toolbarTitle,
                                        TextView vipDesc,
                                        ImageView vipIcon,
                                        RecyclerView visitorList) {
        this.rootView = rootView;
        this.coverBg = coverBg;
        this.emptyContainer = emptyContainer;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.toolbarBack = toolbarBack;
        this.toolbarTitle = toolbarTitle;
        this.vipDesc = vipDesc;
        this.vipIcon = vipIcon;
        this.visitorList = visitorList;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static UserVisitorsActivityBinding inflate(LayoutInflater inflater) {
        // Convenience overload with no parent and no attach, so the root is returned detached and
        // its layout parameter attributes have no parent to apply them.
        return inflate(inflater, null, false);
    }

    public static UserVisitorsActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the parent only supplies layout parameters; when
        // attachToParent is true, the root is added afterwards by hand, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.ucomi_layout_activity_user_visitors, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static UserVisitorsActivityBinding bind(View rootView) {
        int id;
        // id is set before each lookup, so a null result that breaks out of this block leaves id
        // naming the missing view. Lookups run in field order, so if both toolbar and vip_icon
        // were missing, only toolbar would be reported.
        missingId:
        {
            id = R.id.cover_bg;
            ConstraintLayout coverBg = ViewBindings.findChildViewById(rootView, id);
            if (coverBg == null) break missingId;

            id = R.id.empty_container;
            FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyContainer == null) break missingId;

            // This ID is written as refreshLayout in camel case, unlike its neighbours, and the
            // lookup matches that exact resource name.
            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) break missingId;

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) break missingId;

            id = R.id.toolbar_back;
            ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBack == null) break missingId;

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) break missingId;

            id = R.id.vip_desc;
            TextView vipDesc = ViewBindings.findChildViewById(rootView, id);
            if (vipDesc == null) break missingId;

            id = R.id.vip_icon;
            ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
            if (vipIcon == null) break missingId;

            id = R.id.visitor_list;
            RecyclerView visitorList = ViewBindings.findChildViewById(rootView, id);
            if (visitorList == null) break missingId;

            // Reached only after all nine lookups found a view; a root that is not a
            // ConstraintLayout fails on this cast with ClassCastException.
            return new UserVisitorsActivityBinding((ConstraintLayout) rootView, coverBg, emptyContainer,
                    refreshLayout, toolbar, toolbarBack, toolbarTitle, vipDesc, vipIcon, visitorList);
        }
        // Converts the stored ID into its resource name so the exception message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
