/*
 * Draws a row of rounded bars as a pager indicator, one per page, with the current page's bar in
 * circleColor and the rest in indicatorColor. onMeasure sizes the width from the bar count, bar
 * width and spacing; onLayout rebuilds the bar rectangles from that size; onDraw paints them.
 * Pager callbacks update currentIndex and an interpolated x position, then invalidate to repaint.
 * Only onLayout, setCircleSpacing and setRadius rebuild the rectangles, so a new count shows only
 * after a new measure and layout.
 */
package com.rentalia.app.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * 直线形状指示器
 */
public class LineNavigator extends View implements IPagerNavigator {

    // indicator x 当前position坐标
    private float indicatorX;
    private int circleCount;
    private int circleColor;
    private int indicatorColor;
    /**
     * Converted from 3 dp in init.
     */
    private int radius;
    private int currentIndex;
    // 点的描边宽度
    private int strokeWidth;
    private int circleSpacing;
    private Interpolator startInterpolator = new LinearInterpolator();
    // 画笔
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * One rectangle per bar, in page order, rebuilt by initRects; it stays empty until a layout
     * runs with a positive count.
     */
    private List<RectF> indicatorRects = new ArrayList<>();
    // 是否显示跟随手指的效果
    private boolean followTouch = true;
    /**
     * Set by setTouchable or setCircleClickListener; when true, onTouchEvent consumes ACTION_DOWN.
     */
    private boolean touchable;
    private float downX;
    private float downY;
    private int touchSlop;

    public LineNavigator(Context context) {
        super(context);
        init(context);
    }

    /**
     * 绘制所有指示器
     */
    private void drawIndicators(Canvas canvas) {
        // The corner radius is a fixed 10 px on both axes, and each bar's color is set inside the
        // loop, so the color set before the loop is always replaced.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(indicatorColor);
        for (int i = 0, j = indicatorRects.size(); i < j; i++) {
            if (i == currentIndex) {
                paint.setColor(circleColor);
            } else {
                paint.setColor(indicatorColor);
            }
            canvas.drawRoundRect(indicatorRects.get(i), 10, 10, paint);
        }


    }

    /**
     * 初始化触摸阈值和默认尺寸
     */
    private void init(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        // Default sizes are dp converted to pixels: strokeWidth is each bar's width (16 dp) and
        // circleSpacing is the gap after it (8 dp).
        radius = UIUtil.dip2px(context, 3.0);
        circleSpacing = UIUtil.dip2px(context, 8.0);
        strokeWidth = UIUtil.dip2px(context, 16.0);
    }

    /**
     * Returns the spec size whatever its mode, so under an UNSPECIFIED height spec the view can
     * measure to 0 height.
     */
    private int measureSize(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        return size;
    }

    /**
     * Ignores the parent's spec. For example, 3 bars of 48 px with 24 px spacing and no padding
     * give 3 * (48 + 24) = 216 px, which includes one spacing after the last bar.
     */
    private int measureWidth(int measureSpec) {
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);

        size = circleCount * (strokeWidth + circleSpacing) + getPaddingLeft() + getPaddingRight();
        return size;
    }

    /**
     * 初始化指示器坐标
     */
    private void initRects() {
        indicatorRects.clear();

        if (circleCount > 0) {
            // Each bar spans the full current height, so initRects gives usable rectangles only
            // after the view has a size.
            int startY = 0;
            int endY = getHeight();
            int left = getPaddingLeft();
            for (int i = 0; i < circleCount; i++) {
                RectF rect = new RectF();
                rect.left = left;
                rect.right = strokeWidth + left;

                rect.top = startY;
                rect.bottom = endY;


                new StringBuilder().append("LineNavigator init RectF left : ").append(rect.left).append(" right : ").append(rect.right).append(" top : ").append(rect.top).append(" bottom : ").append(rect.bottom);

                left = left + strokeWidth + circleSpacing;

                indicatorRects.add(rect);
            }
            // currentIndex must be between 0 and circleCount - 1 here, otherwise the list lookup
            // throws.
            indicatorX = indicatorRects.get(currentIndex).left;
        }
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    /**
     * Always returns null; setCircleClickListener does not keep the listener it is given.
     */
    public CircleClickListener getCircleClickListener() {
        return null;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public int getCircleCount() {
        return circleCount;
    }

    public int getCircleSpacing() {
        return circleSpacing;
    }

    public int getRadius() {
        return radius;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        drawIndicators(canvas);

    }

    /**
     * Rebuilding the rectangles here keeps them in step with the laid-out height and the current
     * count.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        initRects();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //指定View的宽度和高度
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureSize(heightMeasureSpec));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (followTouch) {
            if (indicatorRects.isEmpty()) {
                return;
            }
            // Both positions are clamped to the last bar, so on the last page current and next are
            // the same bar and indicatorX stays put.
            int currentPosition = Math.min(indicatorRects.size() - 1, position);
            int nextPosition = Math.min(indicatorRects.size() - 1, position + 1);
            RectF current = indicatorRects.get(currentPosition);

            RectF next = indicatorRects.get(nextPosition);

            // With a linear interpolator, bars 24 px apart and an offset of 0.5, indicatorX lands
            // 12 px right of the current bar's left edge.
            indicatorX = current.left + (next.left - current.left) * startInterpolator.getInterpolation(positionOffset);
            invalidate();

        }
    }

    @Override
    public void onPageSelected(int position) {
        currentIndex = position;
        // When following touch, the repaint comes from onPageScrolled. Otherwise indicatorX jumps
        // straight to the selected bar, which needs a rectangle at that position.
        if (!followTouch) {
            indicatorX = indicatorRects.get(position).left;
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        // Only ACTION_DOWN is claimed, and only when touchable, recording where the touch started;
        // every other event goes to the default handling.
        if (action == MotionEvent.ACTION_DOWN && touchable) {
            downX = x;
            downY = y;
            return true;
        }
        return super.onTouchEvent(event);
    }


    /**
     * Only switches touchable on; the listener argument itself is not stored.
     */
    public void setCircleClickListener(CircleClickListener circleClickListener) {
        if (!touchable) {
            touchable = true;
        }

    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        invalidate();
    }

    /**
     * Neither rebuilds the rectangles nor requests a layout, so the new count shows after the next
     * measure and layout.
     */
    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;

    }

    /**
     * Rebuilds the rectangles at the current height so the spacing change shows without a new
     * layout.
     */
    public void setCircleSpacing(int circleSpacing) {
        this.circleSpacing = circleSpacing;
        initRects();
        invalidate();
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
        invalidate();
    }

    public void setFollowTouch(boolean followTouch) {
        this.followTouch = followTouch;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        initRects();
        invalidate();
    }

    /**
     * A null interpolator falls back to a linear one, so onPageScrolled never gets null.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        if (startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    /**
     * Only repaints; bar widths change on the next initRects call.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;

    }

    public interface CircleClickListener {
    }
}
