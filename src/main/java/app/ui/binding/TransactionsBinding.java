/*
 * Binds the transactions screen, exposing a month TextView and its LinearLayout, a RelativeLayout
 * bar, a toolbar, a SmartRefreshLayout, a SwipeMenuRecyclerView, a FrameLayout container and
 * several text and image views. inflate produces the view tree and bind walks ten child ids in a
 * fixed nested order, stopping with an exception at the first one the layout lacks. Only when
 * every lookup succeeds is the binding built, with the root view supplying both rootView and root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class TransactionsBinding {
    private final ConstraintLayout rootView;

    public final TextView btnMonth;

    public final TextView cancel;

    public final FrameLayout emptyContainer;

    public final Toolbar feedbackToolbar;

    public final LinearLayout layoutMonth;

    public final RelativeLayout layoutTopBar;

    public final SwipeMenuRecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    /**
     * Refers to the same ConstraintLayout as rootView; bind passes the root view for both.
     */
    public final ConstraintLayout root;

    public final TextView title;

    public final ImageView transBack;

    /**
     * Twelve arguments, several sharing a type (three TextViews, two ConstraintLayouts), so
     * callers must match this order exactly; a swap compiles but puts views in the wrong fields.
     */
    private TransactionsBinding(ConstraintLayout constraintLayout, TextView textView, TextView textView2, FrameLayout frameLayout, Toolbar toolbar, LinearLayout linearLayout, RelativeLayout relativeLayout, SwipeMenuRecyclerView swipeMenuRecyclerView, SmartRefreshLayout smartRefreshLayout, ConstraintLayout constraintLayout2, TextView textView3, ImageView imageView) {
        this.rootView = constraintLayout;
        this.btnMonth = textView;
        this.cancel = textView2;
        this.emptyContainer = frameLayout;
        this.feedbackToolbar = toolbar;
        this.layoutMonth = linearLayout;
        this.layoutTopBar = relativeLayout;
        this.recyclerView = swipeMenuRecyclerView;
        this.refreshLayout = smartRefreshLayout;
        this.root = constraintLayout2;
        this.title = textView3;
        this.transBack = imageView;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static TransactionsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attachToRoot false makes the call return the layout root for bind to cast;
     * the attach is done by addView below, which dereferences the parent when attachToParent is
     * true.
     */
    public static TransactionsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.ucomi_layout_activity_transactions, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static TransactionsBinding bind(View view) {
        // i is set before each lookup so the exception names the first missing view; with
        // btn_month present and cancle absent, the second check fails, i is cancle, and
        // getResourceName turns that id into its name for the message.
        int i = R.id.btn_month;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.btn_month);
        if (textView != null) {
            i = R.id.cancle;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.cancle);
            if (textView2 != null) {
                i = R.id.empty_container;
                FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, R.id.empty_container);
                if (frameLayout != null) {
                    i = R.id.feedback_toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.feedback_toolbar);
                    if (toolbar != null) {
                        i = R.id.layout_month;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.layout_month);
                        if (linearLayout != null) {
                            i = R.id.layout_top_bar;
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.layout_top_bar);
                            if (relativeLayout != null) {
                                i = R.id.recycler_view;
                                SwipeMenuRecyclerView swipeMenuRecyclerView = (SwipeMenuRecyclerView) ViewBindings.findChildViewById(view, R.id.recycler_view);
                                if (swipeMenuRecyclerView != null) {
                                    i = R.id.refreshLayout;
                                    SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, R.id.refreshLayout);
                                    if (smartRefreshLayout != null) {
                                        // The root is cast here, before the last two lookups, and
                                        // later passed as the root field; a root that is not a
                                        // ConstraintLayout throws ClassCastException at this point
                                        // rather than a missing-view exception.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) view;
                                        // This id constant comes from net.aihelp.R, not the app's
                                        // R class, so the title view must carry that id for the
                                        // lookup to succeed.
                                        i = net.aihelp.R.id.title;
                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, net.aihelp.R.id.title);
                                        if (textView3 != null) {
                                            i = R.id.trans_back;
                                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.trans_back);
                                            if (imageView != null) {
                                                // Reached only after all ten lookups succeed.
                                                return new TransactionsBinding((ConstraintLayout) view, textView, textView2, frameLayout, toolbar, linearLayout, relativeLayout, swipeMenuRecyclerView, smartRefreshLayout, constraintLayout, textView3, imageView);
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
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
