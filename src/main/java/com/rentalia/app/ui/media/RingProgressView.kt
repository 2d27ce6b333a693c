package com.rentalia.app.ui.media

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat

/**
 * The ring around the capture button while a video records: a faint full ring and, over it, an
 * arc in [firstIndicatorColor] (a colour resource) covering the progress (0..100) clockwise from
 * the top.
 */
class RingProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    /** Ring thickness in px. */
    var itemsLineWidth: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /** Colour resource of the progress arc; 0 draws it white. */
    var firstIndicatorColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    private var progress = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val bounds = RectF()

    fun setProgeress(progress: Int) {
        this.progress = progress.coerceIn(0, 100)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val stroke = itemsLineWidth.toFloat()
        val half = stroke / 2
        bounds.set(half, half, width - half, height - half)
        paint.strokeWidth = stroke
        paint.color = 0x33FFFFFF
        canvas.drawArc(bounds, 0f, 360f, false, paint)
        paint.color = if (firstIndicatorColor != 0) ContextCompat.getColor(context, firstIndicatorColor) else Color.WHITE
        canvas.drawArc(bounds, -90f, progress * 3.6f, false, paint)
    }
}
