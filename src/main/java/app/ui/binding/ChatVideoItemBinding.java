/*
 * Binds the chat video list item layout, R.layout.ucomi_layout_list_item_chat_content_video.
 * inflate creates the tree, attaches it if asked, and passes the root to bind. bind resolves the
 * cover image, the error image and the video container in that order, and throws a
 * NullPointerException naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCImageView;

import androidx.viewbinding.ViewBindings;

public final class ChatVideoItemBinding {
    private final RelativeLayout rootView;
    /**
     * Cast to FCImageView in bind, so the layout's chat_video_cover must be declared with that
     * class.
     */
    public final FCImageView videoCover;
    public final ImageView videoErrorImage;
    public final ConstraintLayout videoLayout;
    /** The cover by its id's name (chat_video_cover), as the chat list reads it. */
    public final FCImageView chatVideoCover;

    private ChatVideoItemBinding(RelativeLayout rootView, FCImageView videoCover, ImageView videoErrorImage, ConstraintLayout videoLayout) {
        this.rootView = rootView;
        this.videoCover = videoCover;
        this.videoErrorImage = videoErrorImage;
        this.videoLayout = videoLayout;
        // chatVideoCover is given the same object as videoCover, so both fields refer to one view.
        this.chatVideoCover = videoCover;
    }

    /**
     * Inflates with attach set to false and adds the root by hand afterward, so layout params
     * still come from the parent. The parent must be non-null whenever attachToParent is true.
     */
    public static ChatVideoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ucomi_layout_list_item_chat_content_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ChatVideoItemBinding bind(View rootView) {
        // Setting id before each lookup lets the fall-through path report the resource name of the
        // view that was not found.
        int id = R.id.chat_video_cover;
        FCImageView videoCover = (FCImageView) ViewBindings.findChildViewById(rootView, R.id.chat_video_cover);
        if (videoCover != null) {
            id = R.id.chat_video_error_image;
            ImageView videoErrorImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.chat_video_error_image);
            if (videoErrorImage != null) {
                id = R.id.chat_video_layout;
                ConstraintLayout videoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.chat_video_layout);
                if (videoLayout != null) {
                    // The root must be a RelativeLayout. This cast happens only after all three
                    // children are found.
                    return new ChatVideoItemBinding((RelativeLayout) rootView, videoCover, videoErrorImage, videoLayout);
                }
            }
        }
        // Reached when any lookup returned null. A missing chat_video_layout, for example, leaves
        // id at R.id.chat_video_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
