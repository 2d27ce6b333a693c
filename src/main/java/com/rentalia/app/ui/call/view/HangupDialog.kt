/*
 * Hang-up confirmation dialog. Its layout is inflated during construction and set as the content,
 * then the window is sized and centred. The cancel button, made bold like the title, dismisses the
 * dialog.
 */
package com.rentalia.app.ui.call.view

import android.view.LayoutInflater
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.base.view.TrackDialog
import app.ui.common.CommonMethods
import app.ui.binding.HangupConfirmBinding

class HangupDialog(private val activity: UcomiActivity) : TrackDialog(activity) {

    /**
     * Setup runs in the property initializer, so the views are wired by the time the constructor
     * returns.
     */
    val binding = HangupConfirmBinding.inflate(LayoutInflater.from(activity)).apply {
        initViews()
    }

    private fun HangupConfirmBinding.initViews() {

        setContentView(root)

        setupWindow()

        val fontHelper = CommonMethods.helper
        fontHelper.makeBold(title)
        fontHelper.makeBold(cancel)

        cancel.setOnClickListener {
            onCloseClick(it)
        }
    }

    /** A centred dialog most of the screen wide. */
    private fun setupWindow() {
        // The width is 80 percent of the screen, so 1080 px gives 864 px; the height wraps the
        // content.
        window?.setLayout((context.resources.displayMetrics.widthPixels * 0.8f).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        window?.setGravity(Gravity.CENTER)
    }

    private fun onCloseClick(v: View) {
        dismiss()
    }

    companion object {
        private var TAG = "CallHangupDialog"
    }
}
