/*
 * Declares the image loading calls that ImageUrls routes every load through: by url, by url with
 * width and height, by uri, and by uri with a listener.
 */
package app.image;

import android.net.Uri;
import android.widget.ImageView;

import com.facebook.drawee.controller.ControllerListener;

import com.facebook.imagepipeline.image.ImageInfo;

public interface ImageLoader {

	void loadUrl(String url, ImageView target);

	void loadThumbnail(String url, int width, int height, ImageView target);

	void loadResized(String url, int width, int height, ImageView target);

	void loadUri(ImageView target, Uri uri);

	void loadUriWithCallback(ImageView target, int width, int height, Uri uri, ControllerListener<ImageInfo> callback);
}
