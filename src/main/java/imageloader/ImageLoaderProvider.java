/*
 * getInstance lazily builds one FrescoImageLoader and, on that same first call, sets up
 * BigImageViewer with a Fresco-backed loader made from the given context. Every public load method
 * funnels into load, which decides per target. A null target is ignored. A non-drawee view, or any
 * view while Fresco is uninitialized, falls back to setImageURI. A null URI clears the drawee's
 * controller. Otherwise a Fresco request is built.
 */
package imageloader;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.DraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.image.ImageLoader;

import com.github.piasy.biv.BigImageViewer;

/**
 * Hands out the app's one ImageLoader. Drawee views load through Fresco (once the application has
 * initialised it), resized when a size is given; any other ImageView is given the URI directly.
 */
public final class ImageLoaderProvider {

    /** When set, each load request is logged. */
    public static boolean enabled = true;

    private static ImageLoader instance;

    private ImageLoaderProvider() {
    }

    /**
     * synchronized keeps two first calls from building two loaders or initializing BigImageViewer
     * twice; the context is used only on that first call.
     */
    public static synchronized ImageLoader getInstance(Context context) {
        if (instance == null) {
            instance = new FrescoImageLoader();
            // BigImageView (the preview pages) takes its images from BigImageViewer's loader.
            BigImageViewer.initialize(com.github.piasy.biv.loader.fresco.FrescoImageLoader.with(context));
        }
        return instance;
    }

    private static final class FrescoImageLoader implements ImageLoader {

        @Override
        public void loadUrl(String url, ImageView target) {
            load(target, toUri(url), 0, 0, null);
        }

        @Override
        public void loadThumbnail(String url, int width, int height, ImageView target) {
            // loadThumbnail and loadResized both pass their size on as resize options, so the two
            // behave the same.
            load(target, toUri(url), width, height, null);
        }

        @Override
        public void loadResized(String url, int width, int height, ImageView target) {
            load(target, toUri(url), width, height, null);
        }

        @Override
        public void loadUri(ImageView target, Uri uri) {
            load(target, uri, 0, 0, null);
        }

        @Override
        public void loadUriWithCallback(ImageView target, int width, int height, Uri uri, ControllerListener<ImageInfo> callback) {
            load(target, uri, width, height, callback);
        }

        private static Uri toUri(String url) {
            // A null or empty url becomes a null Uri, which load treats as clearing the image.
            return TextUtils.isEmpty(url) ? null : Uri.parse(url);
        }

        private void load(ImageView target, Uri uri, int width, int height, ControllerListener<ImageInfo> callback) {
            if (target == null) {
                return;
            }
            if (enabled) {
                Log.d("ImageLoaderProvider", "load " + uri + " " + width + "x" + height);
            }
            // Plain ImageViews, and drawee views created before Fresco is initialized, get the URI
            // set directly.
            if (!(target instanceof DraweeView) || !Fresco.hasBeenInitialized()) {
                target.setImageURI(uri);
                return;
            }
            DraweeView<?> draweeView = (DraweeView<?>) target;
            if (uri == null) {
                draweeView.setController(null);
                return;
            }
            ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
            // Resizing applies only when both sides are positive, so the 0, 0 passed by loadUrl
            // and loadUri requests no resize.
            if (width > 0 && height > 0) {
                request.setResizeOptions(new ResizeOptions(width, height));
            }
            // Passing the old controller lets Fresco reuse it rather than build a fresh one for
            // each load; a null callback simply means no listener.
            draweeView.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request.build())
                    .setControllerListener(callback)
                    .setOldController(draweeView.getController())
                    .build());
        }
    }
}
