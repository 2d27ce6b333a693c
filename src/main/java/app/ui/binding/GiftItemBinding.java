/*
 * Gives typed access to the parts of one gift tile: its icon, name, coin price, a selection cover
 * and a send action. inflate creates the view tree and passes its root to bind. bind checks the
 * six children in order and returns a binding only if all are present; otherwise it throws with
 * the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCImageView;

public final class GiftItemBinding {
    /**
     * The tile's top view, returned by getRoot. bind casts it to FrameLayout only once all six
     * lookups succeed.
     */
    private final FrameLayout rootView;

    public final TextView giftCoinPrice;

    public final FCImageView giftIcon;

    public final LinearLayout giftItemLayout;

    public final TextView giftName;

    public final FrameLayout selectCoverLayout;

    public final TextView sendGift;

    private GiftItemBinding(FrameLayout rootView,
                            TextView giftCoinPrice,
                            FCImageView giftIcon,
                            LinearLayout giftItemLayout,
                            TextView giftName,
                            FrameLayout selectCoverLayout,
                            TextView sendGift) {
        this.rootView = rootView;
        this.giftCoinPrice = giftCoinPrice;
        this.giftIcon = giftIcon;
        this.giftItemLayout = giftItemLayout;
        this.giftName = giftName;
        this.selectCoverLayout = selectCoverLayout;
        this.sendGift = sendGift;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static GiftItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the parent only shapes layout parameters. A true
        // attachToParent then adds the root by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.ucomi_layout_view_gift_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GiftItemBinding bind(View rootView) {
        int id;
        // id is assigned just before each lookup, so breaking out of this block on a null result
        // leaves it naming the missing view. Lookups run in field order; if gift_icon and
        // gift_name were both absent, only gift_icon would be reported.
        missingId:
        {
            id = R.id.gift_coin_price;
            TextView giftCoinPrice = ViewBindings.findChildViewById(rootView, id);
            if (giftCoinPrice == null) break missingId;

            id = R.id.gift_icon;
            FCImageView giftIcon = ViewBindings.findChildViewById(rootView, id);
            if (giftIcon == null) break missingId;

            id = R.id.gift_item_layout;
            LinearLayout giftItemLayout = ViewBindings.findChildViewById(rootView, id);
            if (giftItemLayout == null) break missingId;

            id = R.id.gift_name;
            TextView giftName = ViewBindings.findChildViewById(rootView, id);
            if (giftName == null) break missingId;

            id = R.id.select_cover_layout;
            FrameLayout selectCoverLayout = ViewBindings.findChildViewById(rootView, id);
            if (selectCoverLayout == null) break missingId;

            id = R.id.send_gift;
            TextView sendGift = ViewBindings.findChildViewById(rootView, id);
            if (sendGift == null) break missingId;

            // Reached only when every lookup found a view, so none of the six public fields is
            // null.
            return new GiftItemBinding((FrameLayout) rootView, giftCoinPrice, giftIcon, giftItemLayout,
                    giftName, selectCoverLayout, sendGift);
        }
        // Converts the remaining ID into its resource name for a readable error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
