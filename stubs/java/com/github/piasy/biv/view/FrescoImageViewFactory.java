/*
 * Stand-in for BigImageViewer's Fresco module factory (com.github.piasy.biv.view.FrescoImageViewFactory), a module
 * the registry here does not serve; BigImageViewer itself is real. Own code written from the app's caller
 * (MediaPagerAdapter): still images stay on the base factory's SubsamplingScaleImageView; animated ones (GIF,
 * animated WebP) are shown in a Fresco SimpleDraweeView, or a plain ImageView when Fresco is not initialised.
 */
package com.github.piasy.biv.view;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

public class FrescoImageViewFactory extends ImageViewFactory {

    @Override
    protected View createAnimatedImageView(Context context, int imageType, int initScaleType) {
        // initScaleType is ignored and every animated view gets FIT_CENTER, whereas the library's
        // factory maps the scale type BigImageView passes in.
        if (!Fresco.hasBeenInitialized()) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return imageView;
        }
        SimpleDraweeView draweeView = new SimpleDraweeView(context);
        draweeView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        return draweeView;
    }

    @Override
    public void loadAnimatedContent(View view, int imageType, File imageFile) {
        Uri uri = Uri.fromFile(imageFile);
        if (view instanceof SimpleDraweeView) {
            ((SimpleDraweeView) view).setController(Fresco.newDraweeControllerBuilder()
                    .setUri(uri)
                    .setAutoPlayAnimations(true)
                    .build());
        } else if (view instanceof ImageView) {
            ((ImageView) view).setImageURI(uri);
        }
    }
}
