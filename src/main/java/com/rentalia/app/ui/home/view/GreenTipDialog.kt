/*
 * Shows a one-button tip dialog and writes false to the "first_time_green" preference when it
 * appears. After any display the stored value stays false.
 */
package com.rentalia.app.ui.home.view

import android.view.LayoutInflater
import android.view.WindowManager
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.base.ucomi.UcomiSharedPreferences
import com.rentalia.app.base.view.TrackDialog
import app.ui.binding.DialogGreenBinding
import app.ui.common.CommonMethods

class GreenTipDialog(private val activity: UcomiActivity) : TrackDialog(activity) {

    private val binding = DialogGreenBinding.inflate(LayoutInflater.from(activity))

    companion object {
        // Exposed read-only through key, so callers read the same preference that the show
        // listener writes.
        private var firstTimeKey = "first_time_green"
        val key: String get() = firstTimeKey
    }

    init {
        initViews()
    }

    private fun initViews() {
        setContentView(binding.root)
        initWindow()
        setOnShowListener {
            // Written on show rather than on dismiss, so the value changes however the dialog is
            // later closed.
            UcomiSharedPreferences.saveBooleanPref(firstTimeKey, false)
        }
        binding.okBtn.setOnClickListener {
            dismiss()
        }
        CommonMethods.helper.makeBold(binding.title)
    }

    /** Lets the dialog's content set its own width instead of the platform dialog's minimum. */
    private fun initWindow() {
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }
}
