/*
 * Binds the hot fragment layout, exposing a SmartRefreshLayout with its MaterialHeader, a
 * RecyclerView and a FrameLayout container. inflate builds the view tree and bind looks up the
 * four children in a nested order, throwing at the first one the layout lacks. The root must be a
 * ConstraintLayout for the final cast to succeed.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalia.app.R;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class HotFragmentBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout emptyContainer;

    public final MaterialHeader header;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    private HotFragmentBinding(ConstraintLayout constraintLayout, FrameLayout frameLayout, MaterialHeader materialHeader, RecyclerView recyclerView2, SmartRefreshLayout smartRefreshLayout) {
        this.rootView = constraintLayout;
        this.emptyContainer = frameLayout;
        this.header = materialHeader;
        this.recyclerView = recyclerView2;
        this.refreshLayout = smartRefreshLayout;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static HotFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates detached so that bind receives the layout root instead of the parent;
        // attaching, if requested, is done by addView, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.ucomi_layout_fragment_hot, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static HotFragmentBinding bind(View view) {
        // i follows the lookup in progress; if empty_container and header exist but recycler_view
        // does not, i holds recycler_view when the checks fall through, and its resource name ends
        // up in the exception text.
        int i = R.id.empty_container;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.empty_container);
        if (frameLayout != null) {
            i = R.id.header;
            MaterialHeader materialHeader = (MaterialHeader) ViewBindings.findChildViewById(view, R.id.header);
            if (materialHeader != null) {
                i = R.id.recycler_view;
                RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                if (recyclerView2 != null) {
                    i = R.id.refresh_layout;
                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.refresh_layout);
                    if (smartRefreshLayout != null) {
                        // Reached only when all four lookups return non-null views.
                        return new HotFragmentBinding((ConstraintLayout) view, frameLayout, materialHeader, recyclerView2, smartRefreshLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
