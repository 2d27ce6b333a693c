/*
 * Inline span that draws a drawable resource inside text, shrunk to a maximum height and centred
 * on the line. getDrawable loads the resource on first use, scales it and sets its bounds. draw
 * and getSize use drawableHeight, which holds the constructor's height until that load replaces
 * it.
 */
package com.ralnovo.fun.emojilibs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

class ScaledDrawableSpan extends DynamicDrawableSpan {
    private final Context context;
    private final int drawableId;
    private Drawable drawable;
    private int lastHeight;
    private int drawableHeight;
    private final int maxHeight;
    private int cachedHeight;

    public ScaledDrawableSpan(Context context, int drawableId, int height, int alignment, int maxHeight) {
        super(alignment);
        this.context = context;
        this.drawableId = drawableId;
        this.drawableHeight = height;
        this.cachedHeight = height;
        this.lastHeight = height;
        this.maxHeight = maxHeight;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetrics fm = paint.getFontMetrics();
        // y + descent - (descent - ascent)/2 is the vertical middle of the text, and the
        // drawable's half height is taken from it. Example: ascent -20, descent 5 and height 20
        // give y + 5 - 12.5 - 10 = y - 17.5.
        float transY = y + fm.descent - (fm.descent-fm.ascent)/2 - this.drawableHeight/2;

        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        if (drawable == null) {
            try {
                drawable = context.getResources().getDrawable(drawableId);
                drawableHeight = drawable.getIntrinsicHeight();
                int drawableWidth = drawable.getIntrinsicWidth();
                // scale down proportionally when taller than the allowed height
                if (drawableHeight > maxHeight) {
                    drawableWidth = (int) (maxHeight * 1.0f / drawableHeight * drawableWidth);
                    drawableHeight = maxHeight;
                }
                drawable.setBounds(0, 0, drawableWidth, drawableHeight);
            } catch (Exception e) {
            }
        }
        return drawable;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reports the font's own top and bottom, so the image does not enlarge the line.
        if (fm != null) {
            Paint.FontMetrics paintFm = paint.getFontMetrics();
            fm.top = (int) paintFm.top;
            fm.bottom = (int) paintFm.bottom;
        }
        return drawableHeight;
    }
}
