/*
 * Binds the profile fragment layout, whose children include a scroll container, a head image, a
 * custom switch and many text and image views, to typed references. inflate builds the tree and
 * hands the root to bind, which looks up thirty-four children by id in sequence, casts the root
 * once, and passes everything positionally to the private constructor. The root ends up in two
 * fields, the private rootView behind getRoot and the public root, holding one object. Any missing
 * child aborts binding with an exception naming the first id not found.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.rentalia.app.R;
import com.rentalia.base.ui.view.IosSwitchView;
import com.rentalia.pictureservice.view.FCHeadImageView;

import androidx.viewbinding.ViewBindings;

public final class ProfileFragmentBinding {
    /**
     * Private and returned by getRoot; the public field root is the same object, both coming from
     * one cast in bind.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView adsDesc;
    @NonNull
    public final ConstraintLayout adsLayout;
    @NonNull
    public final ImageView adsLogo;
    @NonNull
    public final ImageView adsMore;
    @NonNull
    public final TextView adsTitle;
    @NonNull
    public final TextView balanceCount;
    @NonNull
    public final ImageView balanceIcon;
    @NonNull
    public final ConstraintLayout balanceLayout;
    @NonNull
    public final TextView balanceText;
    @NonNull
    public final ConstraintLayout disturbLayout;
    @NonNull
    public final IosSwitchView disturbSwitch;
    @NonNull
    public final ImageView disturbView;
    @NonNull
    public final ImageView editView;
    @NonNull
    public final ImageView feedbackArrow;
    @NonNull
    public final ImageView followingArrow;
    @NonNull
    public final FrameLayout followingGroup;
    @NonNull
    public final ConstraintLayout followingLayout;
    @NonNull
    public final TextView followingText;
    @NonNull
    public final TextView followingTitle;
    @NonNull
    public final ImageView followingView;
    /**
     * Typed as FCHeadImageView, so the view under R.id.head_view must be of that class or bind
     * fails with ClassCastException.
     */
    @NonNull
    public final FCHeadImageView headView;
    /**
     * Declared as NestedScrollView; a different container class under R.id.menu_layout would make
     * the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final NestedScrollView menuLayout;
    @NonNull
    public final ConstraintLayout menuTopLayout;
    /**
     * Filled from R.id.name, not from an id matching the field name.
     */
    @NonNull
    public final TextView userName;
    @NonNull
    public final ConstraintLayout root;
    /**
     * Filled from R.id.settting_arrow; the id spelling must match the layout's.
     */
    @NonNull
    public final ImageView settingArrow;
    @NonNull
    public final TextView ucodeView;
    @NonNull
    public final TextView vipExpiredText;
    @NonNull
    public final ImageView vipIcon;
    @NonNull
    public final ConstraintLayout vipLayout;
    @NonNull
    public final ImageView vipView;
    @NonNull
    public final ConstraintLayout whatsappLayout;
    @NonNull
    public final ImageView whatsappView;

    /**
     * Declared after the other fields but passed earlier in the constructor, right after root;
     * only the parameter order matters for matching.
     */
    @NonNull
    public final ConstraintLayout settingLayout;

    @NonNull
    public final ImageView settingView;
    /**
     * Every argument is matched by position and many share a type, so swapping two ImageView or
     * TextView parameters here or in the call in bind would still compile while binding the wrong
     * views; keep both lists in the same order.
     */
    private ProfileFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adsDesc,
                                   @NonNull ConstraintLayout adsLayout, @NonNull ImageView adsLogo, @NonNull ImageView adsMore,
                                   @NonNull TextView adsTitle, @NonNull TextView balanceCount, @NonNull ImageView balanceIcon,
                                   @NonNull ConstraintLayout balanceLayout, @NonNull TextView balanceText,
                                   @NonNull ConstraintLayout disturbLayout, @NonNull IosSwitchView disturbSwitch,
                                   @NonNull ImageView disturbView, @NonNull ImageView editView,
                                   @NonNull ImageView feedbackArrow, @NonNull ImageView followingArrow,
                                   @NonNull FrameLayout followingGroup, @NonNull ConstraintLayout followingLayout,
                                   @NonNull TextView followingText, @NonNull TextView followingTitle,
                                   @NonNull ImageView followingView, @NonNull FCHeadImageView headView,
                                   @NonNull NestedScrollView menuLayout, @NonNull ConstraintLayout menuTopLayout,
                                   @NonNull TextView userName, @NonNull ConstraintLayout root,
                                   @NonNull ConstraintLayout settingLayout, @NonNull ImageView settingView,
                                   @NonNull ImageView settingArrow, @NonNull TextView ucodeView,
                                   @NonNull TextView vipExpiredText, @NonNull ImageView vipIcon,
                                   @NonNull ConstraintLayout vipLayout, @NonNull ImageView vipView,
                                   @NonNull ConstraintLayout whatsappLayout, @NonNull ImageView whatsappView) {
        // Plain assignments only; the constructor adds no checks and relies on bind for non-null
        // views.
        this.rootView = rootView;
        this.adsDesc = adsDesc;
        this.adsLayout = adsLayout;
        this.adsLogo = adsLogo;
        this.adsMore = adsMore;
        this.adsTitle = adsTitle;
        this.balanceCount = balanceCount;
        this.balanceIcon = balanceIcon;
        this.balanceLayout = balanceLayout;
        this.balanceText = balanceText;
        this.disturbLayout = disturbLayout;
        this.disturbSwitch = disturbSwitch;
        this.disturbView = disturbView;
        this.editView = editView;
        this.feedbackArrow = feedbackArrow;
        this.followingArrow = followingArrow;
        this.followingGroup = followingGroup;
        this.followingLayout = followingLayout;
        this.followingText = followingText;
        this.followingTitle = followingTitle;
        this.followingView = followingView;
        this.headView = headView;
        this.menuLayout = menuLayout;
        this.menuTopLayout = menuTopLayout;
        this.userName = userName;
        // Receives the same object as rootView, so getRoot() and root are interchangeable.
        this.root = root;
        this.settingLayout = settingLayout;
        this.settingView = settingView;
        this.settingArrow = settingArrow;
        this.ucodeView = ucodeView;
        this.vipExpiredText = vipExpiredText;
        this.vipIcon = vipIcon;
        this.vipLayout = vipLayout;
        this.vipView = vipView;
        this.whatsappLayout = whatsappLayout;
        this.whatsappView = whatsappView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * There is no overload without a parent here; callers pass null and false to inflate without a
     * container.
     */
    @NonNull
    public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent passed to inflate only shapes the root's LayoutParams; attaching is left to
        // addView, which requires a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.ucomi_layout_fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind returns a complete binding or throws, so callers never see a partial one.
        return bind(root);
    }

    @NonNull
    public static ProfileFragmentBinding bind(@NonNull View rootView) {
        // Set before each of the thirty-four lookups, so its value at a break is the id that came
        // back null.
        int id;
        // A break leaves this block, skipping the return and reaching the throw that reports id.
        missingId:
        {
            // Lookups follow the order written here; if both ads_desc and vip_icon are missing,
            // only ads_desc is named, and the vip_icon problem appears only after ads_desc is
            // restored.
            id = R.id.ads_desc;
            TextView adsDesc = ViewBindings.findChildViewById(rootView, R.id.ads_desc);
            if (adsDesc == null) {
                break missingId;
            }

            id = R.id.ads_layout;
            ConstraintLayout adsLayout = ViewBindings.findChildViewById(rootView, R.id.ads_layout);
            if (adsLayout == null) {
                break missingId;
            }

            id = R.id.ads_logo;
            ImageView adsLogo = ViewBindings.findChildViewById(rootView, R.id.ads_logo);
            if (adsLogo == null) {
                break missingId;
            }

            id = R.id.ads_more;
            ImageView adsMore = ViewBindings.findChildViewById(rootView, R.id.ads_more);
            if (adsMore == null) {
                break missingId;
            }

            id = R.id.ads_title;
            TextView adsTitle = ViewBindings.findChildViewById(rootView, R.id.ads_title);
            if (adsTitle == null) {
                break missingId;
            }

            id = R.id.balance_count;
            TextView balanceCount = ViewBindings.findChildViewById(rootView, R.id.balance_count);
            if (balanceCount == null) {
                break missingId;
            }

            id = R.id.balance_icon;
            ImageView balanceIcon = ViewBindings.findChildViewById(rootView, R.id.balance_icon);
            if (balanceIcon == null) {
                break missingId;
            }

            id = R.id.balance_layout;
            ConstraintLayout balanceLayout = ViewBindings.findChildViewById(rootView, R.id.balance_layout);
            if (balanceLayout == null) {
                break missingId;
            }

            id = R.id.balance_text;
            TextView balanceText = ViewBindings.findChildViewById(rootView, R.id.balance_text);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.disturb_layout;
            ConstraintLayout disturbLayout = ViewBindings.findChildViewById(rootView, R.id.disturb_layout);
            if (disturbLayout == null) {
                break missingId;
            }

            // Assignment to IosSwitchView casts the result, so a wrong class under disturb_switch
            // throws ClassCastException before the null check runs.
            id = R.id.disturb_switch;
            IosSwitchView disturbSwitch = ViewBindings.findChildViewById(rootView, R.id.disturb_switch);
            if (disturbSwitch == null) {
                break missingId;
            }

            id = R.id.disturb_view;
            ImageView disturbView = ViewBindings.findChildViewById(rootView, R.id.disturb_view);
            if (disturbView == null) {
                break missingId;
            }

            // The R.id constant assigned to id and the one passed to the lookup are the same on
            // each step; changing one without the other would mislabel the error.
            id = R.id.edit_view;
            ImageView editView = ViewBindings.findChildViewById(rootView, R.id.edit_view);
            if (editView == null) {
                break missingId;
            }

            id = R.id.feedback_arrow;
            ImageView feedbackArrow = ViewBindings.findChildViewById(rootView, R.id.feedback_arrow);
            if (feedbackArrow == null) {
                break missingId;
            }

            id = R.id.following_arrow;
            ImageView followingArrow = ViewBindings.findChildViewById(rootView, R.id.following_arrow);
            if (followingArrow == null) {
                break missingId;
            }

            id = R.id.following_group;
            FrameLayout followingGroup = ViewBindings.findChildViewById(rootView, R.id.following_group);
            if (followingGroup == null) {
                break missingId;
            }

            id = R.id.following_layout;
            ConstraintLayout followingLayout = ViewBindings.findChildViewById(rootView, R.id.following_layout);
            if (followingLayout == null) {
                break missingId;
            }

            id = R.id.following_text;
            TextView followingText = ViewBindings.findChildViewById(rootView, R.id.following_text);
            if (followingText == null) {
                break missingId;
            }

            id = R.id.following_title;
            TextView followingTitle = ViewBindings.findChildViewById(rootView, R.id.following_title);
            if (followingTitle == null) {
                break missingId;
            }

            id = R.id.following_view;
            ImageView followingView = ViewBindings.findChildViewById(rootView, R.id.following_view);
            if (followingView == null) {
                break missingId;
            }

            id = R.id.head_view;
            FCHeadImageView headView = ViewBindings.findChildViewById(rootView, R.id.head_view);
            if (headView == null) {
                break missingId;
            }

            // Lookups search the root's descendants, so the root's own id never satisfies any of
            // these searches.
            id = R.id.menu_layout;
            NestedScrollView menuLayout = ViewBindings.findChildViewById(rootView, R.id.menu_layout);
            if (menuLayout == null) {
                break missingId;
            }

            id = R.id.menu_top_layout;
            ConstraintLayout menuTopLayout = ViewBindings.findChildViewById(rootView, R.id.menu_top_layout);
            if (menuTopLayout == null) {
                break missingId;
            }

            // The name text is looked up as R.id.name, so a missing one reports that id, not one
            // named after userName.
            id = R.id.name;
            TextView userName = ViewBindings.findChildViewById(rootView, R.id.name);
            if (userName == null) {
                break missingId;
            }
            // The root is cast between lookups without touching id; a non-ConstraintLayout root
            // fails here with ClassCastException, but only after the twenty-four lookups above
            // succeed.
            ConstraintLayout root = (ConstraintLayout) rootView;

            // Lookups resume after the cast; a missing view from here on still reports correctly,
            // since id is reassigned before each.
            id = R.id.setting_layout;
            ConstraintLayout settingLayout = ViewBindings.findChildViewById(rootView, R.id.setting_layout);
            if (settingLayout == null) {
                break missingId;
            }

            id = R.id.setting_view;
            ImageView settingView = ViewBindings.findChildViewById(rootView, R.id.setting_view);
            if (settingView == null) {
                break missingId;
            }

            id = R.id.settting_arrow;
            ImageView settingArrow = ViewBindings.findChildViewById(rootView, R.id.settting_arrow);
            if (settingArrow == null) {
                break missingId;
            }

            id = R.id.ucode_view;
            TextView ucodeView = ViewBindings.findChildViewById(rootView, R.id.ucode_view);
            if (ucodeView == null) {
                break missingId;
            }

            id = R.id.vip_expired_text;
            TextView vipExpiredText = ViewBindings.findChildViewById(rootView, R.id.vip_expired_text);
            if (vipExpiredText == null) {
                break missingId;
            }

            id = R.id.vip_icon;
            ImageView vipIcon = ViewBindings.findChildViewById(rootView, R.id.vip_icon);
            if (vipIcon == null) {
                break missingId;
            }

            id = R.id.vip_layout;
            ConstraintLayout vipLayout = ViewBindings.findChildViewById(rootView, R.id.vip_layout);
            if (vipLayout == null) {
                break missingId;
            }

            id = R.id.vip_view;
            ImageView vipView = ViewBindings.findChildViewById(rootView, R.id.vip_view);
            if (vipView == null) {
                break missingId;
            }

            id = R.id.whatsapp_layout;
            ConstraintLayout whatsappLayout = ViewBindings.findChildViewById(rootView, R.id.whatsapp_layout);
            if (whatsappLayout == null) {
                break missingId;
            }

            // Last lookup; getting past it means every child was found and the constructor call
            // below cannot receive null.
            id = R.id.whatsapp_view;
            ImageView whatsappView = ViewBindings.findChildViewById(rootView, R.id.whatsapp_view);
            if (whatsappView == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order, including settingLayout and
            // settingView before settingArrow, which differs from the field declaration order.
            return new ProfileFragmentBinding((ConstraintLayout) rootView, adsDesc, adsLayout,
                    adsLogo, adsMore, adsTitle, balanceCount, balanceIcon, balanceLayout, balanceText,
                    disturbLayout, disturbSwitch, disturbView, editView, feedbackArrow, followingArrow,
                    followingGroup, followingLayout, followingText, followingTitle, followingView,
                    headView, menuLayout, menuTopLayout, userName, root, settingLayout, settingView,
                    settingArrow, ucodeView, vipExpiredText, vipIcon, vipLayout, vipView,
                    whatsappLayout, whatsappView);
        }
        // Example: if only ucode_view is absent, the first twenty-seven lookups pass, id is
        // R.id.ucode_view at the break, and the message ends with that id's package:type/entry
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
