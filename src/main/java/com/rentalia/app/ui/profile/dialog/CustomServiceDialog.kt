/*
 * Bottom dialog offering close, FAQ and contact entries, each forwarding its click to a
 * replaceable callback property. Layout and listeners are set up in init, but each listener calls
 * its property only when clicked, so callbacks assigned after construction still take effect.
 * Which entries appear is read from the app config once, during setup.
 */
package com.rentalia.app.ui.profile.dialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.view.TrackBtmDialog
import app.ui.binding.CustomServiceDialogBinding

class CustomServiceDialog(context: Context) : TrackBtmDialog(
    context
) {
    private val binding = CustomServiceDialogBinding.inflate(LayoutInflater.from(context))

    // Define callback properties
    var onCloseClick: () -> Unit = {}
    var onFaqClick: () -> Unit = {}
    var onContactClick: () -> Unit = {}

    // Initialization block for class setup
    init {
        initView()
    }

    private fun initView() {
        setContentView(binding.root)
        setupButtons()
    }

    // Set up click listeners and visibility of the entries
    private fun setupButtons() {
        // The lambdas read the property at click time rather than capturing its value now, so
        // callers can replace onCloseClick and the others after construction.
        binding.cancelLayout.setOnClickListener { onCloseClick() }
        binding.faqView.setOnClickListener { onFaqClick() }
        binding.contactUs.setOnClickListener { onContactClick() }

        // A missing config or extensions yields null, which TextUtils.equals treats as not equal
        // to "aihelp", so the FAQ entry hides.
        if (TextUtils.equals(UcomiApplication.instance.config?.extensions?.faq,"aihelp")) {
            binding.faqView.visibility = View.VISIBLE
        }else {
            binding.faqView.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(UcomiApplication.instance.config?.extensions?.contact_number)) {
            binding.contactUs.visibility = View.VISIBLE
        } else {
            binding.contactUs.visibility = View.GONE
        }

        // The divider appears only when both entries are shown, for example it hides if only the
        // FAQ entry is visible.
        binding.faqLine.visibility = if (binding.faqView.visibility == View.VISIBLE && binding.contactUs.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
