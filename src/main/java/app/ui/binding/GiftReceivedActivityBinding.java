/*
 * Binds the gift-received screen layout, with its toolbar, list and empty-state container, to
 * typed view references. inflate creates the tree and delegates to bind, which resolves seven
 * children by id one after another and builds the binding only when all are present; otherwise it
 * throws, naming the first missing id. Fields are final, and the root is reachable only through
 * getRoot.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import androidx.viewbinding.ViewBindings;

public final class GiftReceivedActivityBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView cancel;
    @NonNull
    public final FrameLayout emptyContainer;
    @NonNull
    public final SwipeMenuRecyclerView giftList;
    @NonNull
    public final TextView title;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final View toolbarDivLine;

    private GiftReceivedActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
                                        @NonNull TextView cancel, @NonNull FrameLayout emptyContainer,
                                        @NonNull SwipeMenuRecyclerView giftList, @NonNull TextView title,
                                        @NonNull Toolbar toolbar, @NonNull View toolbarDivLine) {
        this.rootView = rootView;
        this.back = back;
        this.cancel = cancel;
        this.emptyContainer = emptyContainer;
        this.giftList = giftList;
        this.title = title;
        this.toolbar = toolbar;
        this.toolbarDivLine = toolbarDivLine;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GiftReceivedActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GiftReceivedActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's LayoutParams here; attaching is done by the explicit
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ucomi_layout_activity_gift_received, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GiftReceivedActivityBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so the throw below can report which one failed.
        int id;
        missingId:
        {
            id = R.id.back;
            ImageView back = ViewBindings.findChildViewById(rootView, R.id.back);
            if (back == null) {
                break missingId;
            }

            // The field cancel is filled from R.id.cancle; the id must stay as the layout declares
            // it or this lookup returns null.
            id = R.id.cancle;
            TextView cancel = ViewBindings.findChildViewById(rootView, R.id.cancle);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.empty_container;
            FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, R.id.empty_container);
            if (emptyContainer == null) {
                break missingId;
            }

            id = R.id.gift_list;
            // The generic lookup result is cast to the declared type on assignment, so a view with
            // this id of another class fails with ClassCastException, not the missing-view
            // exception.
            SwipeMenuRecyclerView giftList = ViewBindings.findChildViewById(rootView, R.id.gift_list);
            if (giftList == null) {
                break missingId;
            }

            // This id comes from net.aihelp.R rather than the app's R used for every other lookup,
            // and id is set from the same constant so the message stays accurate.
            id = net.aihelp.R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, net.aihelp.R.id.title);
            if (title == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_div_line;
            View toolbarDivLine = ViewBindings.findChildViewById(rootView, R.id.toolbar_div_line);
            if (toolbarDivLine == null) {
                break missingId;
            }

            // The root is cast only after all seven lookups succeed, so a root of the wrong type
            // is reported as a ClassCastException, never as a missing view.
            return new GiftReceivedActivityBinding((ConstraintLayout) rootView, back, cancel,
                    emptyContainer, giftList, title, toolbar, toolbarDivLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
