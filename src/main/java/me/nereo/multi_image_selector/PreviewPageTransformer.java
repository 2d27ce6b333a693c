/*
 * Animates the preview pager's pages by their position, where 0 is the centred page, -1 is one
 * page to the left and 1 is one page to the right. Pages fully off to the left are hidden, and
 * every other page is drawn untouched.
 */
package me.nereo.multi_image_selector;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Page transformer of the preview pager. The page leaving to the left fades and shrinks a little
 * while the next page slides over it.
 */
public class PreviewPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position <= -1f || position >= 1f) {
            page.setAlpha(position <= -1f ? 0f : 1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        } else if (position <= 0f) {
            // the current page moving out: stays in place, fades and shrinks
            float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position));
            page.setAlpha(1 + position);
            // Cancels the pager's own slide so the page holds still; at -0.5 it shifts right by
            // half its width, with alpha 0.5 and scale 0.925.
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        } else {
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
