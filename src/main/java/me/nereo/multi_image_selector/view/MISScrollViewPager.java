/*
 * Wraps ViewPager's two touch entry points so that an IllegalArgumentException from its gesture
 * handling costs one event rather than crashing the app.
 */
package me.nereo.multi_image_selector.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * The preview pager. A zoomed BigImageView can make ViewPager's touch handling throw
 * IllegalArgumentException ("pointerIndex out of range"); such events are dropped instead.
 */
public class MISScrollViewPager extends ViewPager {

    public MISScrollViewPager(Context context) {
        super(context);
    }

    public MISScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // False means the pager does not take the gesture over from the child page.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // The dropped event is reported as not consumed.
            return false;
        }
    }
}
