/*
 * Builds a GradientDrawable from XML attributes and sets it as the background of this FrameLayout,
 * once, during construction. The two-argument constructor delegates to the three-argument one,
 * which calls applyAttributes. That method reads every attribute from one TypedArray and picks an
 * oval, a two-colour gradient or a plain filled shape by an integer type. It then recycles the
 * array. No other method rebuilds the background, so new attribute values need a new view.
 */
package com.rentalia.app.base.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.widget.FrameLayout
import com.rentalia.app.R

class AppDrawableView : FrameLayout {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        applyAttributes(context, attrs, defStyle)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        var gd = GradientDrawable()
        // obtainStyledAttributes resolves values from attrs and the default style. The array must
        // stay open until every read below is done, including the orientation and colour reads
        // inside the gradient branch, which is why recycle comes last.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppDrawableView, defStyleAttr, 0)
        // Any value other than TYPE_OVAL or TYPE_GRADIENT, including the default 1, takes the
        // final else branch and gives a filled shape with optional stroke and corners.
        val drawableType = typedArray.getInt(R.styleable.AppDrawableView_ucomi_selector_item_type, DEFAULT_TYPE)
        val solidColor = typedArray.getColor(R.styleable.AppDrawableView_ucomi_solid_color, 0)
        // getDimensionPixelSize returns radii and stroke width already converted to pixels, and 0
        // here means the attribute was not set.
        val bottomLeft = typedArray.getDimensionPixelSize(R.styleable.AppDrawableView_ucomi_corner_bottom_left_radius, 0)
        val bottomRight = typedArray.getDimensionPixelSize(R.styleable.AppDrawableView_ucomi_corner_bottom_right_radius, 0)
        val topLeft = typedArray.getDimensionPixelSize(R.styleable.AppDrawableView_ucomi_corner_top_left_radius, 0)
        val topRight = typedArray.getDimensionPixelSize(R.styleable.AppDrawableView_ucomi_corner_top_right_radius, 0)
        val corner = typedArray.getDimensionPixelSize(R.styleable.AppDrawableView_ucomi_corner_radius, 0)
        val strokeColor = typedArray.getColor(R.styleable.AppDrawableView_ucomi_stroke_color, 0)
        val strokeWidth = typedArray.getDimensionPixelSize(R.styleable.AppDrawableView_ucomi_stroke_width, 0)
        // The oval branch applies only the solid colour; the stroke and corner values read above
        // are not used.
        if (drawableType == TYPE_OVAL) {
            gd.shape = GradientDrawable.OVAL
            gd.setColor(solidColor)
        } else {
            if (drawableType == TYPE_GRADIENT) {
                val orientation = typedArray.getInt(
                    R.styleable.AppDrawableView_ucomi_drawable_orientation,
                    ORIENTATION_TOP_BOTTOM
                )
                // Starts at TOP_BOTTOM, so an orientation value outside 1 to 8 leaves the gradient
                // running top to bottom.
                var orientationFinal = GradientDrawable.Orientation.TOP_BOTTOM
                when (orientation) {
                    ORIENTATION_TOP_BOTTOM -> orientationFinal = GradientDrawable.Orientation.TOP_BOTTOM
                    ORIENTATION_TR_BL -> orientationFinal = GradientDrawable.Orientation.TR_BL
                    ORIENTATION_RIGHT_LEFT -> orientationFinal = GradientDrawable.Orientation.RIGHT_LEFT
                    ORIENTATION_BR_TL -> orientationFinal = GradientDrawable.Orientation.BR_TL
                    ORIENTATION_BOTTOM_TOP -> orientationFinal = GradientDrawable.Orientation.BOTTOM_TOP
                    ORIENTATION_BL_TR -> orientationFinal = GradientDrawable.Orientation.BL_TR
                    ORIENTATION_LEFT_RIGHT -> orientationFinal = GradientDrawable.Orientation.LEFT_RIGHT
                    ORIENTATION_TL_BR -> orientationFinal = GradientDrawable.Orientation.TL_BR
                }
                val startColor = typedArray.getColor(R.styleable.AppDrawableView_ucomi_start_color, 0)
                val endColor = typedArray.getColor(R.styleable.AppDrawableView_ucomi_end_color, 0)
                val colors = intArrayOf(startColor, endColor)
                // Replaces the empty drawable created at the top with one built from the two
                // colours and the orientation, so stroke and radii must be set on this new object
                // after this line.
                gd = GradientDrawable(orientationFinal, colors)
                // Stroke is added only for a positive width; with width 0 the stroke colour is
                // ignored.
                if (strokeWidth > 0) {
                    gd.setStroke(strokeWidth, strokeColor)
                }
                // Radii are applied only if at least one corner attribute is positive; otherwise
                // the shape keeps square corners.
                if (bottomLeft + bottomRight + topLeft + topRight + corner > 0) {
                    // Each corner falls back to the shared corner radius when not set
                    val topLeftDp = if (topLeft > 0) topLeft else corner
                    val topRightDp = if (topRight > 0) topRight else corner
                    val bottomRightDp = if (bottomRight > 0) bottomRight else corner
                    val bottomLeftDp = if (bottomLeft > 0) bottomLeft else corner
                    // cornerRadii takes eight floats, an x and y radius for each corner in the
                    // order top-left, top-right, bottom-right, bottom-left. For example, corner 8
                    // and topLeft 16 give 16,16,8,8,8,8,8,8.
                    gd.cornerRadii = floatArrayOf(
                        topLeftDp.toFloat(), topLeftDp.toFloat(),
                        topRightDp.toFloat(), topRightDp.toFloat(),
                        bottomRightDp.toFloat(), bottomRightDp.toFloat(),
                        bottomLeftDp.toFloat(), bottomLeftDp.toFloat()
                    )
                }
            } else {
                gd.setColor(solidColor)
                if (strokeWidth > 0) {
                    gd.setStroke(strokeWidth, strokeColor)
                }
                // Uses the same corner rule as the gradient branch: a positive per-corner radius
                // wins, otherwise the shared corner value is used for that corner.
                if (bottomLeft + bottomRight + topLeft + topRight + corner > 0) {
                    val topLeftDp = if (topLeft > 0) topLeft else corner
                    val topRightDp = if (topRight > 0) topRight else corner
                    val bottomRightDp = if (bottomRight > 0) bottomRight else corner
                    val bottomLeftDp = if (bottomLeft > 0) bottomLeft else corner
                    gd.cornerRadii = floatArrayOf(
                        topLeftDp.toFloat(), topLeftDp.toFloat(),
                        topRightDp.toFloat(), topRightDp.toFloat(),
                        bottomRightDp.toFloat(), bottomRightDp.toFloat(),
                        bottomLeftDp.toFloat(), bottomLeftDp.toFloat()
                    )
                }
            }
        }
        // Assigning the background here replaces any background the superclass constructor applied
        // from the view's style attributes.
        background = gd
        typedArray.recycle()
    }

    /**
     * Integer codes compared against values read with getInt. DEFAULT_TYPE is also the result when
     * the type attribute is absent.
     */
    companion object {
        private var DEFAULT_TYPE = 1
        private var TYPE_OVAL = 2
        private var TYPE_GRADIENT = 3

        private var ORIENTATION_TOP_BOTTOM = 1
        private var ORIENTATION_TR_BL = 2
        private var ORIENTATION_RIGHT_LEFT = 3
        private var ORIENTATION_BR_TL = 4
        private var ORIENTATION_BOTTOM_TOP = 5
        private var ORIENTATION_BL_TR = 6
        private var ORIENTATION_LEFT_RIGHT = 7
        private var ORIENTATION_TL_BR = 8
    }
}
