/*
 * Shows the DialogGenderSelectedBinding layout inside a TrackDialog and lets callers attach their
 * own click listeners to its cancel and ok buttons. The content is set in init, so the setters
 * work right after construction.
 */
package com.rentalia.app.ui.profile.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.rentalia.app.base.view.TrackDialog
import app.ui.binding.DialogGenderSelectedBinding

class ContactDialog(activity: Activity): TrackDialog(activity) {
    private val binding = DialogGenderSelectedBinding.inflate(LayoutInflater.from(activity))

    init {
        initView()
    }

    private fun initView() {
        setContentView(binding.root)
    }

    fun setCloseListener(listener: View.OnClickListener) {
        binding.cancelBtn.setOnClickListener(listener)
    }

    fun setContactListener(listener: View.OnClickListener) {
        binding.okBtn.setOnClickListener(listener)
    }
}
