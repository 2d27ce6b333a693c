/*
 * Binds the lottery prize start cell, a ConstraintLayout root with an image, a text and a child
 * layout that carries the start-root id. inflate inflates detached, attaches only when asked and
 * passes the root to bind. bind finds the three children in order and throws a
 * NullPointerException naming the first missing id.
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

public final class ListItemLotteryPrizeStartBinding {
    private final ConstraintLayout rootView;

    public final ImageView prizeStartImg;

    /**
     * Looked up below the root, so it is a separate view from the one getRoot returns; a layout
     * that puts lottery_prize_start_root only on its root element fails this lookup.
     */
    public final ConstraintLayout prizeStartRoot;

    public final TextView prizeStartText;

    private ListItemLotteryPrizeStartBinding(ConstraintLayout rootView, ImageView prizeStartImg,
            ConstraintLayout prizeStartRoot, TextView prizeStartText) {
        this.rootView = rootView;
        this.prizeStartImg = prizeStartImg;
        this.prizeStartRoot = prizeStartRoot;
        this.prizeStartText = prizeStartText;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ListItemLotteryPrizeStartBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ucomi_layout_list_item_lottery_prize_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ListItemLotteryPrizeStartBinding bind(View rootView) {
        int id;
        // Example: if only lottery_prize_start_text is missing, the image and root lookups
        // succeed, id holds the text id when the break fires, and the exception message reports
        // that name.
        missingId: {
            id = R.id.lottery_prize_start_img;
            ImageView prizeStartImg = ViewBindings.findChildViewById(rootView, id);
            if (prizeStartImg == null) {
                break missingId;
            }

            id = R.id.lottery_prize_start_root;
            ConstraintLayout prizeStartRoot = ViewBindings.findChildViewById(rootView, id);
            if (prizeStartRoot == null) {
                break missingId;
            }

            id = R.id.lottery_prize_start_text;
            TextView prizeStartText = ViewBindings.findChildViewById(rootView, id);
            if (prizeStartText == null) {
                break missingId;
            }

            return new ListItemLotteryPrizeStartBinding((ConstraintLayout) rootView, prizeStartImg,
                    prizeStartRoot, prizeStartText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
