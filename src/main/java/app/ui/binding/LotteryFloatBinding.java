/*
 * Binds the floating lottery and first-charge overlay layout, where each of the two areas has its
 * own container, countdown text and image. The single inflate overload requires the caller to
 * choose a parent and attach flag, then delegates to bind, which fetches seven children by id
 * before casting the root. The root is exposed both as the public rootView and as rootView1, which
 * hold the same instance, and getRoot returns that instance too.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.base.ui.view.FrameAnimationDrawableImageView;

import androidx.viewbinding.ViewBindings;

public final class LotteryFloatBinding {
    @NonNull
    public final ConstraintLayout rootView;
    /**
     * Field names differ from the ids they come from: this one is filled from
     * R.id.first_charge_float, and lotteryLayout from R.id.lottery_float.
     */
    @NonNull
    public final ConstraintLayout firstChargeLayout;
    @NonNull
    public final TextView firstChargeCountDown;
    @NonNull
    public final ImageView firstChargeImage;
    @NonNull
    public final ConstraintLayout lotteryLayout;
    @NonNull
    public final FrameAnimationDrawableImageView lotteryBackground;
    @NonNull
    public final TextView lotteryCountDown;
    @NonNull
    public final ImageView lotterySloganText;

    @NonNull
    public final ConstraintLayout rootView1;

    /**
     * Private; bind is the only caller, so every argument has already been checked for null.
     */
    private LotteryFloatBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout firstChargeLayout, @NonNull TextView firstChargeCountDown,
                                @NonNull ImageView firstChargeImage, @NonNull ConstraintLayout lotteryLayout,
                                @NonNull FrameAnimationDrawableImageView lotteryBackground,
                                @NonNull TextView lotteryCountDown, @NonNull ImageView lotterySloganText,
                                @NonNull ConstraintLayout rootView1) {
        this.rootView = rootView;
        this.firstChargeLayout = firstChargeLayout;
        this.firstChargeCountDown = firstChargeCountDown;
        this.firstChargeImage = firstChargeImage;
        this.lotteryLayout = lotteryLayout;
        this.lotteryBackground = lotteryBackground;
        this.lotteryCountDown = lotteryCountDown;
        this.lotterySloganText = lotterySloganText;
        this.rootView1 = rootView1;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LotteryFloatBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is done by the addView below rather than by the inflater; a true
        // attachToParent with a null parent fails at that call.
        View root = inflater.inflate(R.layout.ucomi_layout_view_lottery_float, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LotteryFloatBinding bind(@NonNull View rootView) {
        // Tracks the lookup in progress; its value at a break selects the resource name in the
        // exception.
        int id;
        missingId:
        {
            id = R.id.first_charge_float;
            ConstraintLayout firstChargeLayout = ViewBindings.findChildViewById(rootView, R.id.first_charge_float);
            if (firstChargeLayout == null) {
                break missingId;
            }

            id = R.id.first_charge_float_count_down;
            TextView firstChargeCountDown = ViewBindings.findChildViewById(rootView, R.id.first_charge_float_count_down);
            if (firstChargeCountDown == null) {
                break missingId;
            }

            id = R.id.first_charge_img;
            ImageView firstChargeImage = ViewBindings.findChildViewById(rootView, R.id.first_charge_img);
            if (firstChargeImage == null) {
                break missingId;
            }

            id = R.id.lottery_float;
            ConstraintLayout lotteryLayout = ViewBindings.findChildViewById(rootView, R.id.lottery_float);
            if (lotteryLayout == null) {
                break missingId;
            }

            id = R.id.lottery_float_bg;
            // The lookup result is cast to FrameAnimationDrawableImageView on assignment, so a
            // plain ImageView with this id fails with ClassCastException instead of the
            // missing-view error.
            FrameAnimationDrawableImageView lotteryBackground = ViewBindings.findChildViewById(rootView, R.id.lottery_float_bg);
            if (lotteryBackground == null) {
                break missingId;
            }

            id = R.id.lottery_float_count_down;
            TextView lotteryCountDown = ViewBindings.findChildViewById(rootView, R.id.lottery_float_count_down);
            if (lotteryCountDown == null) {
                break missingId;
            }

            // Filled from R.id.lottery_float_slogon_text and typed as ImageView; the id must match
            // the layout exactly.
            id = R.id.lottery_float_slogon_text;
            ImageView lotterySloganText = ViewBindings.findChildViewById(rootView, R.id.lottery_float_slogon_text);
            if (lotterySloganText == null) {
                break missingId;
            }

            // Reached only after all seven lookups succeed; a root that is not a ConstraintLayout
            // then fails with ClassCastException.
            ConstraintLayout rootView1 = (ConstraintLayout) rootView;

            return new LotteryFloatBinding((ConstraintLayout) rootView, firstChargeLayout,
                    firstChargeCountDown, firstChargeImage, lotteryLayout, lotteryBackground,
                    lotteryCountDown, lotterySloganText, rootView1);
        }
        // Example: with first_charge_img missing, id is R.id.first_charge_img at the break, and
        // the message ends with that id's package:type/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
