/*
 * Shows download progress for a BigImageView page. getView inflates the loading layout with the
 * image view's context and keeps its progress bar, and onProgress later pushes values into that
 * bar.
 */
package app.imageselector;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.github.piasy.biv.view.BigImageView;

import com.github.piasy.biv.indicator.ProgressIndicator;

import com.rentalia.app.R;

public class LoadingProgressIndicator implements ProgressIndicator {
    private ContentLoadingProgressBar progressBar;
    private ConstraintLayout container;

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress) {
        // Drops values outside 0 to 100, and drops any call made before getView has run.
        if (progress >= 0 && progress <= 100 && progressBar != null) {
            progressBar.setProgress(progress);
        }
    }

    @Override
    public void onFinish() {
    }

    @Override
    public View getView(BigImageView bigImageView) {
        container = (ConstraintLayout) LayoutInflater.from(bigImageView.getContext())
                .inflate(R.layout.preview_photo_loading, bigImageView, false);
        progressBar = container.findViewById(R.id.media_video_progress);
        return container;
    }
}
