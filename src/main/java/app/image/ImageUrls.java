/*
 * Turns image addresses into sized, watermarked and optionally blurred urls and hands them to the
 * shared ImageLoader. Only urls containing primaryHost or secondaryHost, and only with a positive
 * width and height, are rewritten; all others pass through unchanged. buildQiniuUrl rounds small
 * requests up to fixed sizes, likely so one size serves many views. The hosts are static and
 * settable, so every caller shares them.
 */
package app.image;

import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.controller.ControllerListener;

import com.rentalia.base.BaseApplication;
import com.rentalia.app.R;
import com.rentalia.pictureservice.view.FCHeadImageView;

import utils.DensityUtils;
import utils.ToastUtils;

import com.facebook.imagepipeline.image.ImageInfo;

import imageloader.ImageLoaderProvider;

public class ImageUrls {
	/**
	 * A url containing either host string is eligible for rewriting.
	 */
	private static String primaryHost = "http";
	private static String secondaryHost = "http";
	//image style
	private static String[] styleSuffixes = new String[]{"?imageView2", "?imageMogr2"};

	/**
	 * Adds no view and no blur, but the result still carries the watermark.
	 */
	public static String getThumbnailUrl(String url, int width, int height) {
		return buildUrl(url, width, height, (View) null, Boolean.TRUE);
	}

	/**
	 * Returns the url unchanged when it is empty, when either size is zero or below, or when it
	 * contains neither host. Only then does buildQiniuUrl run.
	 */
	private static String resolveUrl(String url, int width, int height, View target, int blurRadius, int blurSigma, Boolean needWatermark, Boolean enableCompress) {
		if (!TextUtils.isEmpty(url) && width > 0 && height > 0) {
			// Every caller passes TRUE for needWatermark, so each rewritten url gets the
			// watermark.
			return !url.contains(primaryHost) && !url.contains(secondaryHost) ? url : buildQiniuUrl(url, width, height, target, blurRadius, blurSigma, needWatermark, enableCompress);
		} else {
			return url;
		}
	}

	private static String buildUrl(String url, int width, int height, View target, Boolean enableCompress) {
		return resolveUrl(url, width, height, target, 0, 0, Boolean.TRUE, enableCompress);
	}

	public static void displayResource(int resourceId, ImageView target) {
		String uriString = Uri.parse("res://" + BaseApplication.getContext().getPackageName() + "/" + resourceId).toString();
		getImageLoader().loadUrl(uriString, target);
	}

	/**
	 * Head images are always requested at 80 by 80; other views get the url as it is.
	 */
	public static void display(String url, ImageView target) {
		if (target instanceof FCHeadImageView) {
			displaySized(url, target, 80, 80);
		} else {
			getImageLoader().loadUrl(url, target);
		}

	}

	public static void displaySized(String url, ImageView target, int dipWidth, int dipHeight) {
		displaySizedWithFlag(url, target, dipWidth, dipHeight, Boolean.TRUE);
	}

	/**
	 * The sizes go to buildUrl unchanged. Nothing is loaded when either one is zero or below.
	 */
	public static void displaySizedWithFlag(String url, ImageView target, int dipWidth, int dipHeight, Boolean enableCompress) {
		if (dipWidth > 0 && dipHeight > 0) {
			url = buildUrl(url, dipWidth, dipHeight, target, enableCompress);
			getImageLoader().loadThumbnail(url, dipWidth, dipHeight, target);
		}

	}

	public static void displayThumbnail(String url, ImageView target, int width, int height) {
		displayThumbnailWithFlag(url, target, width, height, Boolean.TRUE);
	}

	public static void displayThumbnailWithFlag(String url, ImageView target, int width, int height, Boolean enableCompress) {
		if (width > 0 && height > 0) {
			url = buildUrl(url, width, height, target, enableCompress);
			getImageLoader().loadResized(url, width, height, target);
		}

	}

	public static void displayUri(String uri, ImageView target) {
		if (!TextUtils.isEmpty(uri)) {
			Uri imgUri;
			// A string with a scheme separator is parsed as it is.
			if (uri.contains("://")) {
				imgUri = Uri.parse(uri);
			} else {
				imgUri = Uri.parse("file://" + uri);
			}

			getImageLoader().loadUri(target, imgUri);
		}

	}

	public static void displayUriWithCallback(String uri, int width, int height, ImageView target, ControllerListener<ImageInfo> callback) {
		if (width > 0 && height > 0) {
			if (TextUtils.isEmpty(uri)) {
				return;
			}
			Uri imgUri;
			if (uri.contains("://")) {
				imgUri = Uri.parse(uri);
			} else {
				imgUri = Uri.parse("file://" + uri);
			}
			getImageLoader().loadUriWithCallback(target, width, height, imgUri, callback);
		}

	}

	/**
	 * Uses radius 50 and sigma 50, giving "/blur/50x50" in a rewritten url.
	 */
	public static String getBlurredUrl(String url, int width, int height) {
		return getBlurredUrlWithRadius(url, width, height, 50, 50);
	}

	/**
	 * Empty urls are returned as given; otherwise the same size and host rules as resolveUrl
	 * apply.
	 */
	public static String getBlurredUrlWithRadius(String url, int width, int height, int radius, int sigma) {
		return TextUtils.isEmpty(url) ? url : resolveUrl(url, width, height, (View) null, radius, sigma, Boolean.TRUE, Boolean.TRUE);
	}

	/**
	 * Fetched from ImageLoaderProvider on every call, not cached here.
	 */
	public static ImageLoader getImageLoader() {
		return ImageLoaderProvider.getInstance(BaseApplication.getInstance());
	}

	/**
	 * Builds the style chain: resize, quality 95, ignore-error, optional watermark, auto-orient,
	 * webp, then blur when radius is positive.
	 */
	private static String buildQiniuUrl(String url, int width, int height, View target, int blurRadius, int blurSigma, Boolean needWatermark, Boolean enableCompress) {
		String[] suffixes = styleSuffixes;
		int count = suffixes.length;

		for (int index = 0; index < count; ++index) {
			String suffix = suffixes[index];
			// A url that already carries a style suffix is returned as is, so styles are never
			// stacked.
			if (url.contains(suffix)) {
				return url;
			}
		}

		StringBuilder urlSB;
		// A url containing "?vframe/" only gets the size appended, with no quality, watermark or
		// blur.
		if (url.contains("?vframe/")) {
			return url + "/w/" + width + "/h/" + height;
		} else {
			Application application = BaseApplication.getInstance();
			urlSB = new StringBuilder();
			urlSB.append(url);
			urlSB.append("?imageView2/3");
			// The larger side picks the bucket. If dpToPx(60) returns 120, a 100 by 80 request
			// gets /w/120/h/120. Sides past the 600 dp threshold keep their exact size.
			int targetMaxSide = Math.max(width, height);
			if (targetMaxSide <= DensityUtils.dpToPx(application, 60.0F)) {
				urlSB.append("/w/").append(120).append("/h/").append(120);
			} else if (targetMaxSide <= DensityUtils.dpToPx(application, 150.0F)) {
				urlSB.append("/w/").append(300).append("/h/").append(300);
			} else if (targetMaxSide <= DensityUtils.dpToPx(application, 600.0F)) {
				urlSB.append("/w/").append(1200).append("/h/").append(1200);
			} else {
				urlSB.append("/w/").append(width).append("/h/").append(height);
			}

			urlSB.append("/quality/").append(95);
			urlSB.append("/ignore-error/1");
			// The app name, passed through ToastUtils.encode, becomes the watermark text.
			if (needWatermark.booleanValue()) {
				String watermarkTail = ToastUtils.encode(BaseApplication.getContext().getString(R.string.app_name));
				urlSB.append("|watermark/2/text/").append(watermarkTail).append("/fontsize/200/fill/d2hpdGU=/dissolve/20");
			}

			urlSB.append("|imageMogr2/auto-orient/format/webp");

			// Blur comes after the format step as radius x sigma; a radius of zero leaves it out.
			if (blurRadius > 0) {
				urlSB.append("/blur/").append(blurRadius).append("x").append(blurSigma);
			}
		}

		new StringBuilder().append("qiniuResizeUrl:").append(urlSB);
		return urlSB.toString();
	}

	/**
	 * Changes which urls get rewritten for all callers at once.
	 */
	public static void setPrimaryHost(String primaryHost) {
		ImageUrls.primaryHost = primaryHost;
	}

	public static void setSecondaryHost(String secondaryHost) {
		ImageUrls.secondaryHost = secondaryHost;
	}
}
