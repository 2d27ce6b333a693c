/*
 * Binds one anchor list row: a ConstraintLayout root and sixteen public view fields, among them an
 * SVGAImageView, several image views, an OnlineStatusView and the price texts. Only the
 * three-argument inflate exists, so callers always decide the parent and whether the row is
 * attached. bind looks up fifteen children by id in declaration order and reuses the root itself
 * as rootItem. The first lookup that returns null stops the chain and raises a
 * NullPointerException naming that id, so a binding is never built with missing views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentalia.app.R;
import com.rentalia.app.base.view.OnlineStatusView;
import com.rentalia.pictureservice.view.FCHeadImageView;
import com.rentalia.pictureservice.view.FCImageView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ListItemAnchorBinding {
    /**
     * The same object as rootItem; getRoot returns this field.
     */
    private final ConstraintLayout rootView;

    public final SVGAImageView callSvgaAnimation;

    public final CardView countryLayout;

    public final FCHeadImageView countryView;

    public final TextView freeBg;

    public final ConstraintLayout functionVipBg;

    public final FCImageView headView;

    public final TextView minUnint;

    public final TextView nickname;

    public final ConstraintLayout oncallLay;

    public final FrameLayout oncallView;

    public final OnlineStatusView onlineView;

    public final TextView price;

    public final LinearLayout priceLay;

    /**
     * Not a child lookup: bind fills it with the root view itself, so it duplicates getRoot under
     * a field name and is never null once bind succeeds.
     */
    public final ConstraintLayout rootItem;

    public final ImageView shapeView;

    public final ImageView unitView;

    private ListItemAnchorBinding(ConstraintLayout rootView, SVGAImageView callSvgaAnimation,
            CardView countryLayout, FCHeadImageView countryView, TextView freeBg,
            ConstraintLayout functionVipBg, FCImageView headView, TextView minUnint, TextView nickname,
            ConstraintLayout oncallLay, FrameLayout oncallView, OnlineStatusView onlineView,
            TextView price, LinearLayout priceLay, ConstraintLayout rootItem, ImageView shapeView,
            ImageView unitView) {
        this.rootView = rootView;
        this.callSvgaAnimation = callSvgaAnimation;
        this.countryLayout = countryLayout;
        this.countryView = countryView;
        this.freeBg = freeBg;
        this.functionVipBg = functionVipBg;
        this.headView = headView;
        this.minUnint = minUnint;
        this.nickname = nickname;
        this.oncallLay = oncallLay;
        this.oncallView = oncallView;
        this.onlineView = onlineView;
        this.price = price;
        this.priceLay = priceLay;
        this.rootItem = rootItem;
        this.shapeView = shapeView;
        this.unitView = unitView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent is passed to the inflater only so it can generate layout params for the row; it
     * may be null when attachToParent is false, but with true a null parent makes addView throw
     * NullPointerException.
     */
    public static ListItemAnchorBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ucomi_layout_list_item_anchor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemAnchorBinding bind(View rootView) {
        int id;
        // The labeled block gives every null check one shared exit. Example: if oncall_view is
        // missing, the lookups from call_svga_animation through oncall_lay succeed, id is set to
        // oncall_view's value, the check breaks out, and online_view, price and the rest are never
        // searched, so only oncall_view is reported.
        missingId: {
            id = R.id.call_svga_animation;
            // findChildViewById searches below rootView and returns null when no view has the id;
            // its generic result is cast to the declared type at assignment, so a view of another
            // class under this id throws ClassCastException instead of the missing-view error.
            SVGAImageView callSvgaAnimation = ViewBindings.findChildViewById(rootView, id);
            if (callSvgaAnimation == null) {
                break missingId;
            }

            id = R.id.country_layout;
            CardView countryLayout = ViewBindings.findChildViewById(rootView, id);
            if (countryLayout == null) {
                break missingId;
            }

            id = R.id.country_view;
            FCHeadImageView countryView = ViewBindings.findChildViewById(rootView, id);
            if (countryView == null) {
                break missingId;
            }

            id = R.id.free_bg;
            TextView freeBg = ViewBindings.findChildViewById(rootView, id);
            if (freeBg == null) {
                break missingId;
            }

            id = R.id.function_vip_bg;
            ConstraintLayout functionVipBg = ViewBindings.findChildViewById(rootView, id);
            if (functionVipBg == null) {
                break missingId;
            }

            id = R.id.head_view;
            FCImageView headView = ViewBindings.findChildViewById(rootView, id);
            if (headView == null) {
                break missingId;
            }

            id = R.id.min_unint;
            TextView minUnint = ViewBindings.findChildViewById(rootView, id);
            if (minUnint == null) {
                break missingId;
            }

            id = R.id.nickname;
            TextView nickname = ViewBindings.findChildViewById(rootView, id);
            if (nickname == null) {
                break missingId;
            }

            id = R.id.oncall_lay;
            ConstraintLayout oncallLay = ViewBindings.findChildViewById(rootView, id);
            if (oncallLay == null) {
                break missingId;
            }

            id = R.id.oncall_view;
            FrameLayout oncallView = ViewBindings.findChildViewById(rootView, id);
            if (oncallView == null) {
                break missingId;
            }

            id = R.id.online_view;
            OnlineStatusView onlineView = ViewBindings.findChildViewById(rootView, id);
            if (onlineView == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.price_lay;
            LinearLayout priceLay = ViewBindings.findChildViewById(rootView, id);
            if (priceLay == null) {
                break missingId;
            }

            // This cast sits between lookups but does not change id, so a root that is not a
            // ConstraintLayout throws ClassCastException here rather than reporting a missing id.
            ConstraintLayout rootItem = (ConstraintLayout) rootView;

            id = R.id.shape_view;
            ImageView shapeView = ViewBindings.findChildViewById(rootView, id);
            if (shapeView == null) {
                break missingId;
            }

            id = R.id.unit_view;
            ImageView unitView = ViewBindings.findChildViewById(rootView, id);
            if (unitView == null) {
                break missingId;
            }

            return new ListItemAnchorBinding((ConstraintLayout) rootView, callSvgaAnimation,
                    countryLayout, countryView, freeBg, functionVipBg, headView, minUnint, nickname,
                    oncallLay, oncallView, onlineView, price, priceLay, rootItem, shapeView,
                    unitView);
        }
        // Runs only after a break, with id still holding the value whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
