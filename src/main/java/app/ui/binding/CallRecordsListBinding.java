/*
 * Gives typed access to the views of the call records list layout,
 * R.layout.ucomi_layout_activity_call_records_list. inflate builds the view tree, adds it to a
 * parent if asked, and hands the root to bind. bind looks up six required child views in a fixed
 * order and stops at the first one that is absent. Only when all six are found does it return an
 * instance whose fields hold them.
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

import com.rentalia.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

/**
 * The root ConstraintLayout is private and the child views are public final fields. The private
 * constructor sets each field once, and within this class only bind calls it.
 */
public final class CallRecordsListBinding {
    private final ConstraintLayout rootView;
    public final ImageView backButton;
    public final RecyclerView callList;
    public final FrameLayout emptyContainer;
    public final SmartRefreshLayout refreshLayout;
    public final TextView title;
    public final Toolbar toolbar;

    private CallRecordsListBinding(ConstraintLayout rootView, ImageView backButton, RecyclerView callList, FrameLayout emptyContainer, SmartRefreshLayout refreshLayout, TextView title, Toolbar toolbar) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.callList = callList;
        this.emptyContainer = emptyContainer;
        this.refreshLayout = refreshLayout;
        this.title = title;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and no attach. The root comes back detached, with no layout params made
     * from a parent, and the caller must place it in a container.
     */
    public static CallRecordsListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets the parent with attach set to false, so the parent's layout params are
     * still built for the root. The root is then added by hand only when attachToParent is true. A
     * null parent with attachToParent true fails at addView.
     */
    public static CallRecordsListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ucomi_layout_activity_call_records_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CallRecordsListBinding bind(View rootView) {
        // id always holds the resource id of the lookup in progress. When a lookup returns null
        // and the nested ifs fall through, the message names exactly that view. For example, if
        // back is found but call_list is not, id is left at R.id.call_list.
        int id = R.id.back;
        ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, R.id.back);
        if (back != null) {
            id = R.id.call_list;
            RecyclerView callList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.call_list);
            if (callList != null) {
                id = R.id.empty_container;
                FrameLayout emptyContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.empty_container);
                if (emptyContainer != null) {
                    id = R.id.refreshLayout;
                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
                    if (refreshLayout != null) {
                        // This id comes from net.aihelp.R rather than the app's R, so the layout's
                        // title view must carry that id for the lookup to succeed.
                        id = net.aihelp.R.id.title;
                        TextView title = (TextView) ViewBindings.findChildViewById(rootView, net.aihelp.R.id.title);
                        if (title != null) {
                            id = R.id.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                            if (toolbar != null) {
                                // The root is cast to ConstraintLayout only here. A layout with
                                // another root type therefore throws ClassCastException, and only
                                // after all six children are found.
                                return new CallRecordsListBinding((ConstraintLayout) rootView, back, callList, emptyContainer, refreshLayout, title, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:id/name form, and that form is what the exception
        // message reports.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
