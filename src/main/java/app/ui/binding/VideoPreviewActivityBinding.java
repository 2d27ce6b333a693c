/*
 * Binds a video preview layout: a player view, a loading progress bar and a close icon inside a
 * root ConstraintLayout. inflate creates the tree and hands its root to bind, which looks up the
 * three children in order and either returns the binding or throws, naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import com.rentalia.app.R;
import com.google.android.exoplayer2.ui.PlayerView;

public final class VideoPreviewActivityBinding {
    private final ConstraintLayout rootView;

    /**
     * Bound to the resource ID closed; only the field name adds the Icon suffix.
     */
    public final ImageView closedIcon;

    public final PlayerView mediaPlayerView;

    public final ContentLoadingProgressBar mediaVideoProgress;

    private VideoPreviewActivityBinding(ConstraintLayout rootView,
                                        ImageView closedIcon,
                                        PlayerView mediaPlayerView,
                                        ContentLoadingProgressBar mediaVideoProgress) {
        this.rootView = rootView;
        this.closedIcon = closedIcon;
        this.mediaPlayerView = mediaPlayerView;
        this.mediaVideoProgress = mediaVideoProgress;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static VideoPreviewActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static VideoPreviewActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the parent only supplies layout parameters; a true
        // attachToParent adds the root by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.ucomi_layout_activity_video_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static VideoPreviewActivityBinding bind(View rootView) {
        int id;
        // Each ID is stored in id before its lookup, so a null result breaks out with id naming
        // the missing view, checked in the order closed, media_player_view, media_video_progress.
        missingId:
        {
            id = R.id.closed;
            ImageView closedIcon = ViewBindings.findChildViewById(rootView, id);
            if (closedIcon == null) break missingId;

            id = R.id.media_player_view;
            PlayerView mediaPlayerView = ViewBindings.findChildViewById(rootView, id);
            if (mediaPlayerView == null) break missingId;

            id = R.id.media_video_progress;
            ContentLoadingProgressBar mediaVideoProgress = ViewBindings.findChildViewById(rootView, id);
            if (mediaVideoProgress == null) break missingId;

            return new VideoPreviewActivityBinding((ConstraintLayout) rootView, closedIcon, mediaPlayerView,
                    mediaVideoProgress);
        }
        // Resolves the stored ID to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
