/*
 * Binds the system notification screen layout, R.layout.ucomi_layout_activity_system_notification.
 * It pairs a refreshable message list and a no-data frame with a chat-style input area: an emoji
 * list, a text input, an editing cover, a function bar with emoji, voice and more buttons, and a
 * voice progress indicator. inflate builds the tree, adds it to a parent if asked, and passes the
 * root to bind. bind resolves sixteen children one after another, each nested under the previous
 * success, and only then casts the root to RelativeLayout and builds the binding. The first absent
 * child ends the chain with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalia.app.R;
import com.rentalia.app.ui.chat.CheckPermissionLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Two RecyclerView fields, chatEmojiLayout and recyclerView, come from different ids, so callers
 * must pick the right one. rootView is the only private field.
 */
public final class SystemNotificationBinding {
    public final RecyclerView chatEmojiLayout;
    public final TextView commonToolbarTitle;
    public final EditText editInput;
    /**
     * A plain View, so bind casts nothing for editing_cover, and any view class with that id is
     * accepted.
     */
    public final View editingCover;
    /**
     * Typed as CheckPermissionLinearLayout, so the layout must declare that exact class or the
     * cast in bind throws ClassCastException.
     */
    public final CheckPermissionLinearLayout funcLayout;
    public final ImageView funcLayoutEmoji;
    public final RelativeLayout funcLayoutInput;
    public final ImageView funcLayoutMoreImage;
    public final LinearLayout funcLayoutMoreLayout;
    public final ImageView funcLayoutVoice;
    public final FrameLayout noDataFrame;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    private final RelativeLayout rootView;
    public final Toolbar toolbar;
    public final ProgressBar voiceProgressbar;
    public final TextView voiceTitle;

    /**
     * After rootView, the parameters follow the same order as the field declarations and the
     * lookups in bind. This keeps the long constructor call in bind aligned, so keep all three in
     * step when adding a view.
     */
    private SystemNotificationBinding(RelativeLayout rootView, RecyclerView chatEmojiLayout, TextView commonToolbarTitle, EditText editInput, View editingCover, CheckPermissionLinearLayout funcLayout, ImageView funcLayoutEmoji, RelativeLayout funcLayoutInput, ImageView funcLayoutMoreImage, LinearLayout funcLayoutMoreLayout, ImageView funcLayoutVoice, FrameLayout noDataFrame, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, Toolbar toolbar, ProgressBar voiceProgressbar, TextView voiceTitle) {
        this.rootView = rootView;
        this.chatEmojiLayout = chatEmojiLayout;
        this.commonToolbarTitle = commonToolbarTitle;
        this.editInput = editInput;
        this.editingCover = editingCover;
        this.funcLayout = funcLayout;
        this.funcLayoutEmoji = funcLayoutEmoji;
        this.funcLayoutInput = funcLayoutInput;
        this.funcLayoutMoreImage = funcLayoutMoreImage;
        this.funcLayoutMoreLayout = funcLayoutMoreLayout;
        this.funcLayoutVoice = funcLayoutVoice;
        this.noDataFrame = noDataFrame;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
        this.voiceProgressbar = voiceProgressbar;
        this.voiceTitle = voiceTitle;
    }

    /**
     * Named getRootView rather than getRoot, and returns the inflated RelativeLayout root.
     */
    public RelativeLayout getRootView() {
        return this.rootView;
    }

    /**
     * With a null parent and no attach, the root comes back detached and without layout params
     * made from a parent.
     */
    public static SystemNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent supplies layout params while attach stays false. The root is added by hand only
     * when attachToParent is true, which needs a non-null parent.
     */
    public static SystemNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ucomi_layout_activity_system_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SystemNotificationBinding bind(View rootView) {
        // id always holds the id of the lookup in progress. A null result then falls through every
        // enclosing if to the throw, with that id as the one reported.
        int id = R.id.chat_emoji_layout;
        RecyclerView chatEmojiLayout = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.chat_emoji_layout);
        if (chatEmojiLayout != null) {
            id = R.id.common_toolbar_title;
            TextView commonToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.common_toolbar_title);
            if (commonToolbarTitle != null) {
                id = R.id.edit_input;
                EditText editInput = (EditText) ViewBindings.findChildViewById(rootView, R.id.edit_input);
                if (editInput != null) {
                    id = R.id.editing_cover;
                    View editingCover = ViewBindings.findChildViewById(rootView, R.id.editing_cover);
                    if (editingCover != null) {
                        id = R.id.func_layout;
                        // The cast fails with ClassCastException, not the missing-view error, if a
                        // view with this id has a different class.
                        CheckPermissionLinearLayout funcLayout = (CheckPermissionLinearLayout) ViewBindings.findChildViewById(rootView, R.id.func_layout);
                        if (funcLayout != null) {
                            id = R.id.func_layout_emoji;
                            ImageView funcLayoutEmoji = (ImageView) ViewBindings.findChildViewById(rootView, R.id.func_layout_emoji);
                            if (funcLayoutEmoji != null) {
                                id = R.id.func_layout_input;
                                // func_layout_input is cast to RelativeLayout and
                                // func_layout_more_layout to LinearLayout, and each cast must
                                // match the layout.
                                RelativeLayout funcLayoutInput = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.func_layout_input);
                                if (funcLayoutInput != null) {
                                    id = R.id.func_layout_more_image;
                                    ImageView funcLayoutMoreImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.func_layout_more_image);
                                    if (funcLayoutMoreImage != null) {
                                        id = R.id.func_layout_more_layout;
                                        LinearLayout funcLayoutMoreLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.func_layout_more_layout);
                                        if (funcLayoutMoreLayout != null) {
                                            id = R.id.func_layout_voice;
                                            ImageView funcLayoutVoice = (ImageView) ViewBindings.findChildViewById(rootView, R.id.func_layout_voice);
                                            if (funcLayoutVoice != null) {
                                                id = R.id.no_data_frame;
                                                // no_data_frame must be a FrameLayout. It is stored
                                                // as noDataFrame next to the message list it stands
                                                // in for when empty.
                                                FrameLayout noDataFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.no_data_frame);
                                                if (noDataFrame != null) {
                                                    id = R.id.recycler_view;
                                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
                                                    if (recyclerView != null) {
                                                        id = R.id.refresh_layout;
                                                        // This layout uses the id refresh_layout, unlike the
                                                        // refreshLayout id used by the earnings and call
                                                        // records bindings, so these are separate resource
                                                        // ids.
                                                        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, R.id.refresh_layout);
                                                        if (refreshLayout != null) {
                                                            id = R.id.toolbar;
                                                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
                                                            if (toolbar != null) {
                                                                id = R.id.voice_progressbar;
                                                                // voice_progressbar and voice_title are the last two
                                                                // lookups. A layout missing either one fails only
                                                                // after the fourteen before it are found.
                                                                ProgressBar voiceProgressbar = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.voice_progressbar);
                                                                if (voiceProgressbar != null) {
                                                                    id = R.id.voice_title;
                                                                    TextView voiceTitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.voice_title);
                                                                    if (voiceTitle != null) {
                                                                        // Reached only when all sixteen lookups succeeded.
                                                                        // The root is cast to RelativeLayout here, so a root
                                                                        // of another type fails at this point.
                                                                        return new SystemNotificationBinding((RelativeLayout) rootView, chatEmojiLayout, commonToolbarTitle, editInput, editingCover, funcLayout, funcLayoutEmoji, funcLayoutInput, funcLayoutMoreImage, funcLayoutMoreLayout, funcLayoutVoice, noDataFrame, recyclerView, refreshLayout, toolbar, voiceProgressbar, voiceTitle);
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
        // id still holds the failed lookup's resource id. For example, a missing func_layout_voice
        // leaves id at R.id.func_layout_voice, and the message ends in id/func_layout_voice.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
