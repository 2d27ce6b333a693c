/*
 * Draws text with an outline by keeping a second TextView, built from the same attributes, whose
 * paint strokes the glyphs in a configurable color and width. That copy is drawn just before this
 * view's own text. Measuring copies the current text into the outline view and measures it with
 * the same specs. Layout bounds and layout params are forwarded to it as well. applyStrokeStyle
 * pushes strokeColor, strokeWidth and gravity into the outline view, so it must run again after
 * any of them change.
 */
package com.rentalia.app.ui.home.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.rentalia.app.R

class DailyRewardTitle(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {

    // Stroked copy of the text, drawn underneath this view's own text to form an outline
    private val outlineView: TextView = TextView(context, attrs)
    private var strokeColor = Color.parseColor("#E53EC8")
    /**
     * Stroke width in pixels; 12 px is used unless the styleable supplies a dimension.
     */
    private var strokeWidth = 12
    init {
        if (attrs != null) {
            val obtainStyledAttributes =
                context.obtainStyledAttributes(attrs, R.styleable.DailyRewardTitle)
            // Indexes 0 and 1 are positions within R.styleable.DailyRewardTitle; if an attribute
            // is absent, the getter returns the default passed to it.
            strokeColor =
                obtainStyledAttributes.getColor(0, strokeColor)
            strokeWidth =
                obtainStyledAttributes.getDimensionPixelSize(1, strokeWidth)
            // The TypedArray must be recycled once the values have been read out.
            obtainStyledAttributes.recycle()
        }
        applyStrokeStyle()
    }

    fun applyStrokeStyle() {
        outlineView.paint.apply {
            strokeWidth = this@DailyRewardTitle.strokeWidth.toFloat()
            style = Paint.Style.STROKE
        }
        outlineView.setTextColor(strokeColor)
        outlineView.gravity = this.gravity
    }

    /**
     * The outline is painted first so that this view's fill draws over the inner half of the
     * stroke.
     */
    override fun onDraw(canvas: Canvas) {
        outlineView.draw(canvas)
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        outlineView.layout(left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val text: CharSequence? = outlineView.text
        // The text is copied only when it differs, and a redraw is posted so the outline catches
        // up with text set after the last measure.
        if (text == null || text != this.text) {
            outlineView.text = this.text
            postInvalidate()
        }

        outlineView.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        outlineView.layoutParams = params
    }
}
