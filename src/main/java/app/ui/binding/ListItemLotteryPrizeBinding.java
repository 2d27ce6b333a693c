/*
 * Binds a lottery prize list cell: a ConstraintLayout root plus eight children, which include a
 * prize image and name, a child root layout, and a set of free-call views with their own layout,
 * images and text. A binding comes from inflate, which inflates without attaching, attaches on
 * request and then calls bind, or from bind on an existing root. bind resolves the eight ids in
 * order and returns a binding only when every one is found. Otherwise it throws with the first
 * missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCImageView;

public final class ListItemLotteryPrizeBinding {
    private final ConstraintLayout rootView;

    public final ConstraintLayout freeCallLayout;

    public final ImageView freeCallContentImg;

    public final ConstraintLayout freeCallContentLay;

    public final TextView freeCallContentText;

    public final FCImageView freeCallImg;

    public final FCImageView prizeItemImg;

    public final TextView prizeItemName;

    /**
     * Filled by a child lookup, so it is a view below the root that carries
     * lottery_prize_item_root, not the root itself; if only the root element had that id, the
     * lookup would return null and bind would throw.
     */
    public final ConstraintLayout prizeItemRoot;

    private ListItemLotteryPrizeBinding(ConstraintLayout rootView,
            ConstraintLayout freeCallLayout, ImageView freeCallContentImg,
            ConstraintLayout freeCallContentLay, TextView freeCallContentText, FCImageView freeCallImg,
            FCImageView prizeItemImg, TextView prizeItemName, ConstraintLayout prizeItemRoot) {
        this.rootView = rootView;
        this.freeCallLayout = freeCallLayout;
        this.freeCallContentImg = freeCallContentImg;
        this.freeCallContentLay = freeCallContentLay;
        this.freeCallContentText = freeCallContentText;
        this.freeCallImg = freeCallImg;
        this.prizeItemImg = prizeItemImg;
        this.prizeItemName = prizeItemName;
        this.prizeItemRoot = prizeItemRoot;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListItemLotteryPrizeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated detached so the parent only contributes layout params; attaching is done
        // separately and only when attachToParent is true.
        View root = inflater.inflate(R.layout.ucomi_layout_list_item_lottery_prize, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemLotteryPrizeBinding bind(View rootView) {
        int id;
        // Example: if lottery_prize_item_free_call_img is absent, the four free-call lookups
        // before it succeed, id holds its value when the break fires, and the prize image, name
        // and root lookups never run.
        missingId: {
            id = R.id.lottery_prize_item_free_call;
            ConstraintLayout freeCallLayout = ViewBindings.findChildViewById(rootView, id);
            if (freeCallLayout == null) {
                break missingId;
            }

            id = R.id.lottery_prize_item_free_call_content_img;
            ImageView freeCallContentImg = ViewBindings.findChildViewById(rootView, id);
            if (freeCallContentImg == null) {
                break missingId;
            }

            id = R.id.lottery_prize_item_free_call_content_lay;
            ConstraintLayout freeCallContentLay = ViewBindings.findChildViewById(rootView, id);
            if (freeCallContentLay == null) {
                break missingId;
            }

            id = R.id.lottery_prize_item_free_call_content_text;
            TextView freeCallContentText = ViewBindings.findChildViewById(rootView, id);
            if (freeCallContentText == null) {
                break missingId;
            }

            id = R.id.lottery_prize_item_free_call_img;
            FCImageView freeCallImg = ViewBindings.findChildViewById(rootView, id);
            if (freeCallImg == null) {
                break missingId;
            }

            id = R.id.lottery_prize_item_img;
            FCImageView prizeItemImg = ViewBindings.findChildViewById(rootView, id);
            if (prizeItemImg == null) {
                break missingId;
            }

            id = R.id.lottery_prize_item_name;
            TextView prizeItemName = ViewBindings.findChildViewById(rootView, id);
            if (prizeItemName == null) {
                break missingId;
            }

            id = R.id.lottery_prize_item_root;
            ConstraintLayout prizeItemRoot = ViewBindings.findChildViewById(rootView, id);
            if (prizeItemRoot == null) {
                break missingId;
            }

            // Reached only when all eight locals are non-null; the constructor is private, so this
            // is the one place a binding is created.
            return new ListItemLotteryPrizeBinding((ConstraintLayout) rootView, freeCallLayout,
                    freeCallContentImg, freeCallContentLay, freeCallContentText, freeCallImg,
                    prizeItemImg, prizeItemName, prizeItemRoot);
        }
        // Turns the id kept from the failed step into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
