/*
 * Draws the 27 labels in equal horizontal bands of the view's height and maps the finger's y
 * position back to a band. touchedIndex remembers the last band reported, so sliding within one
 * band reports nothing new, and only a change calls the listener.
 */
package com.rentalia.app.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import utils.DensityUtils;

/**
 * Vertical bar of the letters A-Z and "#" beside a sorted list; touching or sliding over it
 * reports the letter under the finger, once each time the letter changes.
 */
public class SortSlideBar extends View {

    /** Receives the letter under the finger. */
    public interface OnTouchLetterChangeListener {
        void onLetterChange(String letter);
    }

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangeListener listener;
    private int touchedIndex = -1;

    public SortSlideBar(Context context) {
        this(context, null);
    }

    public SortSlideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtils.dpToPx(context, 11f));
    }

    public void setOnTouchLetterChangeListener(OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label sits in a band of height / 27, centred horizontally, with its baseline three
        // quarters of the way down. On a 540 px bar the bands are 20 px, "A" is drawn at 15 and
        // "#" at 535.
        float cellHeight = (float) getHeight() / LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, cellHeight * (i + 1) - cellHeight / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Clearing it lets the next touch report its first letter even when it repeats the
            // last one.
            touchedIndex = -1;
            return true;
        }
        // Kept at least 1 so a touch before layout does not divide by zero.
        int height = Math.max(getHeight(), 1);
        int index = (int) (event.getY() / height * LETTERS.length);
        // Clamped so a finger slid above or below the bar reports "A" or "#". For example, y 100
        // on a 540 px bar gives band 5, "F".
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        if (index != touchedIndex) {
            touchedIndex = index;
            if (listener != null) {
                listener.onLetterChange(LETTERS[index]);
            }
        }
        // Consuming every event, including the first down, keeps the move events coming to this
        // view.
        return true;
    }
}
