/*
 * Shows a popup of tappable text items stacked in the binding's popupLinear container, with a thin
 * divider placed before every item except the first. Callers add all items with addItem first and
 * then call showAnchored, because the popup's horizontal offset is worked out from how many items
 * were added. Tapping an item runs the caller's action and then dismisses the popup, and a touch
 * outside the popup also dismisses it and consumes the touch.
 */
package com.rentalia.app.ui.chat.dlg

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.rentalia.app.R
import app.ui.binding.CommonPopupBinding
import utils.DensityUtils

class CommonPopup(private val context: Context) : PopupWindow(context) {
    private val binding: CommonPopupBinding = CommonPopupBinding.inflate(LayoutInflater.from(context))
    private var itemCount = 0

    init {
        contentView = binding.getRoot()
        animationStyle = R.style.common_popup
        // A background must be set before PopupWindow will dismiss on outside touches and the back
        // key on older Android releases.
        setBackgroundDrawable(ColorDrawable())
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        setTouchInterceptor { view, event -> onTouchIntercept(this, view, event) }
    }

    /**
     * Returning true consumes the outside touch that closed the popup; any other touch returns
     * false and goes on to the popup's own views.
     */
    private fun onTouchIntercept(popup: CommonPopup, view: View, event: MotionEvent): Boolean {
        // 4 is MotionEvent.ACTION_OUTSIDE
        if (event.action == 4) {
            popup.dismiss()
            return true
        }
        return false
    }

    private fun addDivider() {
        val view = View(this.context)
        view.setBackgroundColor(452984831)
        // Each divider is 1px wide and 15dp tall.
        this.binding.popupLinear.addView(view, ViewGroup.LayoutParams(1, toPx(15.0f)))
    }

    private fun runAndDismiss(onClick: () -> Unit, popup: CommonPopup, view: View) {
        onClick.invoke()
        popup.dismiss()
    }

    private fun toPx(f: Float): Int {
        return DensityUtils.dpToPx(this.context, f)
    }

    fun addItem(text: String, onClick: () -> Unit) {
        // The container is empty only before the first item, so n items end up with n-1 dividers
        // between them.
        if (this.binding.popupLinear.childCount > 0) {
            addDivider()
        }
        // Counts text items only, not dividers, and showAnchored uses it to estimate the popup's
        // width.
        itemCount++
        val textView = TextView(this.context)
        textView.setGravity(Gravity.CENTER)
        textView.setTextColor(Color.WHITE)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
        // The caller's action runs before the popup is dismissed.
        textView.setOnClickListener { view -> runAndDismiss(onClick, this, view) }
        textView.setText(text)
        // This 50dp minimum width matches the per-item width that showAnchored assumes.
        textView.setMinWidth(toPx(50.0f))
        textView.setPaddingRelative(toPx(12.0f), 0, toPx(12.0f), 0)
        this.binding.popupLinear.addView(textView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    fun showAnchored(view: View) {
        // The x offset is half of (anchor x + anchor width - itemCount * 50dp), and the y offset
        // puts the popup's top 33dp above the anchor's top. For example, at 3x density with x=100,
        // width=200 and two items: (100 + 200 - 300) / 2 = 0, and a 120px-tall anchor gives a y
        // offset of -(120 + 99) = -219.
        showAsDropDown(view, ((view.x + view.getWidth() - (itemCount * toPx(50.0f))) / 2).toInt(),
            -(view.getHeight() + toPx(33.0f)))
    }
}
