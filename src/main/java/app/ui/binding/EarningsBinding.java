/*
 * Binds the earnings screen layout, R.layout.ucomi_layout_activity_earnings. Its LinearLayout root
 * holds an app bar, a collapsing toolbar, amount and filter controls, a swipe-menu list, a refresh
 * layout and an empty-state container. inflate builds the tree, adds it to a parent if asked, and
 * passes the root to bind. bind resolves sixteen children in a fixed order, each lookup nested
 * under the success of the one before. It builds the binding only when every child is present, and
 * otherwise throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.rentalia.app.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import androidx.viewbinding.ViewBindings;

/**
 * Fields are declared in a different order from the constructor parameters. collapsingToolbar sits
 * among the app bar fields but is passed near the end, so the constructor's assignments decide
 * what each field gets, not the declaration order.
 */
public final class EarningsBinding {
    public final AppBarLayout appBarLayout;
    public final TextView btnMonth;
    public final TextView btnTransType;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final TextView earningsAmount;
    public final ImageView earningsBack;
    public final TextView earningsTitle;
    public final Toolbar earningsToolbar;
    public final TextView earningsWithdraw;
    public final FrameLayout emptyContainer;
    public final ImageView imgTransType;
    public final LinearLayout layoutAmountTitle;
    public final LinearLayout layoutMonth;
    public final LinearLayout layoutTransType;
    /**
     * Typed as SwipeMenuRecyclerView, not a plain RecyclerView, so the layout must declare that
     * class for the cast in bind to pass.
     */
    public final SwipeMenuRecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    /**
     * Private, and reachable only through getRoot.
     */
    private final LinearLayout rootView;

    /**
     * Parameters after rootView follow the lookup order in bind, with collapsingToolbar placed
     * after layoutTransType. To add a view, extend the parameter list, the assignments and the
     * call in bind at matching positions.
     */
    private EarningsBinding(LinearLayout rootView, AppBarLayout appBarLayout, TextView btnMonth, TextView btnTransType, TextView earningsAmount, ImageView earningsBack, TextView earningsTitle, Toolbar earningsToolbar, TextView earningsWithdraw, FrameLayout emptyContainer, ImageView imgTransType, LinearLayout layoutAmountTitle, LinearLayout layoutMonth, LinearLayout layoutTransType, CollapsingToolbarLayout collapsingToolbar, SwipeMenuRecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.btnMonth = btnMonth;
        this.btnTransType = btnTransType;
        this.earningsAmount = earningsAmount;
        this.earningsBack = earningsBack;
        this.earningsTitle = earningsTitle;
        this.earningsToolbar = earningsToolbar;
        this.earningsWithdraw = earningsWithdraw;
        this.emptyContainer = emptyContainer;
        this.imgTransType = imgTransType;
        this.layoutAmountTitle = layoutAmountTitle;
        this.layoutMonth = layoutMonth;
        this.layoutTransType = layoutTransType;
        this.collapsingToolbar = collapsingToolbar;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With no parent, the root comes back detached and without layout params made from a parent.
     */
    public static EarningsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params even when attachToParent is false. Adding happens here
     * only when attachToParent is true, and then parent must not be null.
     */
    public static EarningsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ucomi_layout_activity_earnings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EarningsBinding bind(View rootView) {
        // Starts with the app bar id, so a layout without it reports app_bar_layout as missing.
        int id = R.id.app_bar_layout;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, R.id.app_bar_layout);
        if (appBarLayout != null) {
            id = R.id.btn_month;
            // Cast to TextView. A view with this id but of another class throws
            // ClassCastException, not the missing-view NullPointerException.
            TextView btnMonth = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_month);
            if (btnMonth != null) {
                id = R.id.btn_trans_type;
                TextView btnTransType = (TextView) ViewBindings.findChildViewById(rootView, R.id.btn_trans_type);
                if (btnTransType != null) {
                    id = R.id.earnings_amount;
                    TextView earningsAmount = (TextView) ViewBindings.findChildViewById(rootView, R.id.earnings_amount);
                    if (earningsAmount != null) {
                        id = R.id.earnings_back;
                        // Cast to ImageView. The cast type, like the id, must agree with the
                        // layout.
                        ImageView earningsBack = (ImageView) ViewBindings.findChildViewById(rootView, R.id.earnings_back);
                        if (earningsBack != null) {
                            id = R.id.earnings_title;
                            TextView earningsTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.earnings_title);
                            if (earningsTitle != null) {
                                id = R.id.earnings_toolbar;
                                Toolbar earningsToolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.earnings_toolbar);
                                if (earningsToolbar != null) {
                                    id = R.id.earnings_withdraw;
                                    TextView earningsWithdraw = (TextView) ViewBindings.findChildViewById(rootView, R.id.earnings_withdraw);
                                    if (earningsWithdraw != null) {
                                        id = R.id.empty_container;
                                        // empty_container is also looked up by the call records
                                        // binding. Each binding searches only under its own root,
                                        // so the two never clash.
                                        FrameLayout emptyContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.empty_container);
                                        if (emptyContainer != null) {
                                            id = R.id.img_trans_type;
                                            ImageView imgTransType = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_trans_type);
                                            if (imgTransType != null) {
                                                id = R.id.layout_amount_title;
                                                // layout_amount_title, layout_month and
                                                // layout_trans_type are each cast to LinearLayout,
                                                // so changing any of them to another container class
                                                // means changing the field type too.
                                                LinearLayout layoutAmountTitle = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_amount_title);
                                                if (layoutAmountTitle != null) {
                                                    id = R.id.layout_month;
                                                    LinearLayout layoutMonth = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_month);
                                                    if (layoutMonth != null) {
                                                        id = R.id.layout_trans_type;
                                                        LinearLayout layoutTransType = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.layout_trans_type);
                                                        if (layoutTransType != null) {
                                                            // Found by the id main3_CollapsingToolbarLayout but
                                                            // stored as collapsingToolbar. Renaming that id in
                                                            // the layout therefore means changing this lookup
                                                            // and the id assignment above it.
                                                            id = R.id.main3_CollapsingToolbarLayout;
                                                            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, R.id.main3_CollapsingToolbarLayout);
                                                            if (collapsingToolbar != null) {
                                                                id = R.id.recycler_view;
                                                                SwipeMenuRecyclerView recyclerView = (SwipeMenuRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                                                                if (recyclerView != null) {
                                                                    // This id is refreshLayout in camel case, unlike the
                                                                    // underscore ids around it, and it must match the
                                                                    // layout's spelling exactly.
                                                                    id = R.id.refreshLayout;
                                                                    SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.refreshLayout);
                                                                    if (refreshLayout != null) {
                                                                        // Reached only when all sixteen lookups succeeded.
                                                                        // The root is cast to LinearLayout at this point, so
                                                                        // a root of another type fails here.
                                                                        return new EarningsBinding((LinearLayout) rootView, appBarLayout, btnMonth, btnTransType, earningsAmount, earningsBack, earningsTitle, earningsToolbar, earningsWithdraw, emptyContainer, imgTransType, layoutAmountTitle, layoutMonth, layoutTransType, collapsingToolbar, recyclerView, refreshLayout);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null, with id still holding that lookup's resource id.
        // For example, a missing layout_month leaves id at R.id.layout_month, and the message ends
        // in id/layout_month.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
