/*
 * Builds its whole layout in code each time show is called. build makes a white vertical panel
 * with a centred message and an end-aligned button row, hands it to FcCommonDlg through setup, and
 * then lets the parent finish building. The setters only store values, so a change made while the
 * dialog is showing takes effect at the next show.
 */
package dialog

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.rentalia.base.dlg.FcCommonDlg
import utils.DensityUtils

/**
 * A message with a cancel and a confirm button (or the confirm button alone). Cancel dismisses the
 * dialog; confirm only calls the confirm listener, which dismisses the dialog when it sees fit.
 * The content is built on show from the latest values, so one instance can be reused.
 */
open class ConfirmDialog(context: Context) : FcCommonDlg(context) {

    private var message: String? = null
    private var confirmText: String? = null
    private var confirmListener: View.OnClickListener? = null
    /**
     * Once set, nothing on this instance turns it back to two buttons.
     */
    private var singleButton = false

    fun setMessage(message: String?) {
        this.message = message
    }

    fun setConfirmText(text: String?) {
        confirmText = text
    }

    fun setOnConfirmListener(listener: View.OnClickListener?) {
        confirmListener = listener
    }

    /** Hides the cancel button. */
    fun setSingleButton() {
        singleButton = true
    }

    override fun build(): FcCommonDlg {
        val padding = DensityUtils.dpToPx(context, 20f)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setPadding(padding, padding, padding, padding)
        root.setBackgroundColor(Color.WHITE)

        val messageView = TextView(context)
        messageView.gravity = Gravity.CENTER
        messageView.text = message
        root.addView(messageView)

        val buttons = LinearLayout(context)
        buttons.gravity = Gravity.END
        if (!singleButton) {
            val cancelButton = Button(context)
            cancelButton.setText(android.R.string.cancel)
            cancelButton.setOnClickListener { dismiss() }
            buttons.addView(cancelButton)
        }
        val confirmButton = Button(context)
        confirmButton.text = confirmText ?: context.getString(android.R.string.ok)
        // The confirm button never dismisses by itself. With a null listener a tap does nothing
        // and the dialog stays open, so the listener has to call dismiss.
        confirmButton.setOnClickListener { confirmListener?.onClick(it) }
        buttons.addView(confirmButton)
        root.addView(buttons)

        setup(root, null)
        return super.build()
    }

    override fun show() {
        // build runs before super.show on every call, so a reused instance shows its latest
        // message, confirm text and button mode.
        build()
        super.show()
    }
}
