/*
 * Binds one daily reward list item, giving typed access to its day marker, its left and right
 * reward areas and their state overlays. inflate creates the view tree from the layout resource
 * and passes its root to bind. bind looks up all twenty children in a fixed order and builds the
 * binding only if every one is present; otherwise it throws, naming the first missing ID. Fields
 * are final and set once, so rebinding a recycled view means calling bind again on that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rentalia.app.R;

public final class DailyRewardItemBinding {
    /**
     * The top view of the item. getRoot returns it, and bind casts it to ConstraintLayout only
     * after every child lookup has succeeded.
     */
    private final ConstraintLayout rootView;

    public final TextView coinValueFree;

    public final TextView coinValuePay;

    public final TextView day;

    public final ImageView dayCheck;

    /**
     * Declared as plain View, so any view type placed under day_line_1 and day_line_2 satisfies
     * the lookup. The same holds for dayLine2.
     */
    public final View dayLine1;

    public final View dayLine2;

    public final TextView dayValue;

    public final ImageView imageRightLock;

    public final ConstraintLayout layoutDay;

    public final LinearLayout layoutDayCheck;

    public final ConstraintLayout layoutLeft;

    public final ConstraintLayout layoutRight;

    public final FrameLayout leftRewardLayout;

    public final LinearLayout rightRewardLayout;

    public final FrameLayout stateLeft;

    public final FrameLayout stateRight;

    public final TextView textLeftFree;

    public final TextView textLeftReceived;

    public final TextView textRightReceived;

    public final TextView vipsValuePay;

    /**
     * Private, so instances exist only through bind, which passes a non-null view for each of the
     * twenty children.
     */
    private DailyRewardItemBinding(ConstraintLayout rootView,
                                   TextView coinValueFree,
                                   TextView coinValuePay,
                                   TextView day,
                                   ImageView dayCheck,
                                   View dayLine1,
                                   View dayLine2,
                                   TextView dayValue,
                                   ImageView imageRightLock,
                                   ConstraintLayout layoutDay,
                                   LinearLayout layoutDayCheck,
                                   ConstraintLayout layoutLeft,
                                   ConstraintLayout layoutRight,
                                   FrameLayout leftRewardLayout,
                                   LinearLayout rightRewardLayout,
                                   FrameLayout stateLeft,
                                   FrameLayout stateRight,
                                   TextView textLeftFree,
                                   TextView textLeftReceived,
                                   TextView textRightReceived,
                                   TextView vipsValuePay) {
        this.rootView = rootView;
        this.coinValueFree = coinValueFree;
        this.coinValuePay = coinValuePay;
        this.day = day;
        this.dayCheck = dayCheck;
        this.dayLine1 = dayLine1;
        this.dayLine2 = dayLine2;
        this.dayValue = dayValue;
        this.imageRightLock = imageRightLock;
        this.layoutDay = layoutDay;
        this.layoutDayCheck = layoutDayCheck;
        this.layoutLeft = layoutLeft;
        this.layoutRight = layoutRight;
        this.leftRewardLayout = leftRewardLayout;
        this.rightRewardLayout = rightRewardLayout;
        this.stateLeft = stateLeft;
        this.stateRight = stateRight;
        this.textLeftFree = textLeftFree;
        this.textLeftReceived = textLeftReceived;
        this.textRightReceived = textRightReceived;
        this.vipsValuePay = vipsValuePay;
    }

    /**
     * Returns the root captured at bind time, not a fresh lookup.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DailyRewardItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only contributes layout parameters. When
        // attachToParent is true, the root is then added by hand, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.ucomi_layout_list_item_daily_reward, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView is cast to ConstraintLayout only in the final return, so a root of another type
     * that still contains all twenty children passes every lookup and then fails with
     * ClassCastException.
     */
    public static DailyRewardItemBinding bind(View rootView) {
        int id;
        // Every step writes the ID into id before looking it up. A null result breaks out of the
        // labeled block with id still holding that ID, which the code after the block turns into
        // the error message. Lookups run in field order, so only the first missing view is ever
        // reported.
        missingId:
        {
            // Worked case: if coin_value_free is found but coin_value_pay is not, the second check
            // breaks with id equal to R.id.coin_value_pay, and none of the eighteen later lookups
            // run.
            id = R.id.coin_value_free;
            TextView coinValueFree = ViewBindings.findChildViewById(rootView, id);
            if (coinValueFree == null) break missingId;

            id = R.id.coin_value_pay;
            TextView coinValuePay = ViewBindings.findChildViewById(rootView, id);
            if (coinValuePay == null) break missingId;

            id = R.id.day;
            TextView day = ViewBindings.findChildViewById(rootView, id);
            if (day == null) break missingId;

            id = R.id.day_check;
            ImageView dayCheck = ViewBindings.findChildViewById(rootView, id);
            if (dayCheck == null) break missingId;

            id = R.id.day_line_1;
            View dayLine1 = ViewBindings.findChildViewById(rootView, id);
            if (dayLine1 == null) break missingId;

            id = R.id.day_line_2;
            View dayLine2 = ViewBindings.findChildViewById(rootView, id);
            if (dayLine2 == null) break missingId;

            id = R.id.day_value;
            TextView dayValue = ViewBindings.findChildViewById(rootView, id);
            if (dayValue == null) break missingId;

            id = R.id.image_right_lock;
            ImageView imageRightLock = ViewBindings.findChildViewById(rootView, id);
            if (imageRightLock == null) break missingId;

            id = R.id.layout_day;
            ConstraintLayout layoutDay = ViewBindings.findChildViewById(rootView, id);
            if (layoutDay == null) break missingId;

            id = R.id.layout_day_check;
            LinearLayout layoutDayCheck = ViewBindings.findChildViewById(rootView, id);
            if (layoutDayCheck == null) break missingId;

            id = R.id.layout_left;
            ConstraintLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
            if (layoutLeft == null) break missingId;

            id = R.id.layout_right;
            ConstraintLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
            if (layoutRight == null) break missingId;

            id = R.id.left_reward_layout;
            FrameLayout leftRewardLayout = ViewBindings.findChildViewById(rootView, id);
            if (leftRewardLayout == null) break missingId;

            id = R.id.right_reward_layout;
            LinearLayout rightRewardLayout = ViewBindings.findChildViewById(rootView, id);
            if (rightRewardLayout == null) break missingId;

            id = R.id.state_left;
            FrameLayout stateLeft = ViewBindings.findChildViewById(rootView, id);
            if (stateLeft == null) break missingId;

            id = R.id.state_right;
            FrameLayout stateRight = ViewBindings.findChildViewById(rootView, id);
            if (stateRight == null) break missingId;

            id = R.id.text_left_free;
            TextView textLeftFree = ViewBindings.findChildViewById(rootView, id);
            if (textLeftFree == null) break missingId;

            id = R.id.text_left_received;
            TextView textLeftReceived = ViewBindings.findChildViewById(rootView, id);
            if (textLeftReceived == null) break missingId;

            id = R.id.text_right_received;
            TextView textRightReceived = ViewBindings.findChildViewById(rootView, id);
            if (textRightReceived == null) break missingId;

            id = R.id.vips_value_pay;
            TextView vipsValuePay = ViewBindings.findChildViewById(rootView, id);
            if (vipsValuePay == null) break missingId;

            // Reached only after all twenty lookups returned a view, so every public field of the
            // result is non-null.
            return new DailyRewardItemBinding((ConstraintLayout) rootView, coinValueFree, coinValuePay,
                    day, dayCheck, dayLine1, dayLine2, dayValue, imageRightLock, layoutDay, layoutDayCheck,
                    layoutLeft, layoutRight, leftRewardLayout, rightRewardLayout, stateLeft, stateRight,
                    textLeftFree, textLeftReceived, textRightReceived, vipsValuePay);
        }
        // Resolves the ID left in id to its package:type/entry name, for example one ending in
        // id/coin_value_pay, so the message shows a readable name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, so callers never receive a partly bound item.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
