/*
 * Lets the user set a new password with a captcha from the launching intent, then sends it with
 * the current user's mobile number to the reset-password API. Each edit of either text field runs
 * refreshSubmitState, which gates the next button. The button runs submitNewPassword, which checks
 * that both entries match before sending the request. The request runs on an io thread and is
 * observed on the main thread, with showLoading before it and onReady when it ends.
 */
package com.rentalia.app.ui.profile

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.widget.Toast
import callback.RequestCallback
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.http.rsp.CommonRsp
import app.ui.binding.PasswordActivityBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import statusbar.StatusBarHelper
import utils.ToastUtils

class UcomiLoginPasswordActivity : UcomiActivity() {

    private lateinit var binding: PasswordActivityBinding
    /**
     * Both flags start false while both fields start masked, and each is flipped only by its own
     * toggle button.
     */
    private var newPasswordVisible = false
    private var newPasswordAgainVisible = false
    /**
     * Set once in onCreate from the "captcha" extra and sent unchanged with the reset request.
     */
    private var captcha: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PasswordActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        StatusBarHelper.setTransparent(this)
        StatusBarHelper.fitStatusBar(this, binding.verifyToolbar)

        // With no "captcha" extra, onCreate returns here, so none of the listeners below are
        // attached and the next button is never wired up.
        captcha = intent.getStringExtra("captcha") ?: return
        binding.passwordBack.setOnClickListener { onBackPressed() }

        binding.editNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.editNewPasswordAgain.transformationMethod = PasswordTransformationMethod.getInstance()

        // Both fields share refreshSubmitState, so the button follows the current text of both
        // after every change to either one.
        binding.editNewPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                refreshSubmitState()
            }
        })

        binding.editNewPasswordAgain.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                refreshSubmitState()
            }
        })

        binding.btnNewPassword.setOnClickListener {
            // Each tap flips the flag and then picks the transformation from its new value: true
            // sets PasswordTransformationMethod on the field, and false sets
            // HideReturnsTransformationMethod.
            newPasswordVisible = !newPasswordVisible
            if (newPasswordVisible) {
                binding.editNewPassword.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                binding.editNewPassword.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }

        binding.btnNewPasswordAgain.setOnClickListener {
            newPasswordAgainVisible = !newPasswordAgainVisible
            if (newPasswordAgainVisible) {
                binding.editNewPasswordAgain.transformationMethod = PasswordTransformationMethod.getInstance()
            } else {
                binding.editNewPasswordAgain.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }
        }

        // Starts disabled because both fields start empty, and only refreshSubmitState turns it
        // back on.
        binding.passwordBtnNext.isEnabled = false
        binding.passwordBtnNext.setOnClickListener { submitNewPassword() }
    }

    private fun refreshSubmitState() {
        // Checks the raw text, so a field holding only spaces counts as filled even though
        // submitNewPassword trims it.
        val enabled = binding.editNewPassword.text.isNotEmpty() && binding.editNewPasswordAgain.text.isNotEmpty()
        binding.passwordBtnNext.isEnabled = enabled
    }

    private fun submitNewPassword() {
        // Both entries are trimmed before the comparison, so "abc " and "abc" count as equal and
        // "abc" is the value sent.
        val password = binding.editNewPassword.text.trim().toString()
        val passwordAgain = binding.editNewPasswordAgain.text.trim().toString()
        if (password != passwordAgain) {
            ToastUtils.show(R.string.ucomi_string_password_not_equal, Toast.LENGTH_LONG)
            return
        }
        // Reached only when the entries match; the matching onReady call is in onEnd below.
        showLoading()

        addDisposable(UcomiApplication.getApplication().apiService.resetPassword(
                UcomiApplication.getApplication().currentUser.mobile,
                captcha,
                binding.editNewPassword.text.trim().toString(),
                1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribeWith(
            object : RequestCallback<CommonRsp<*>>() {
                // checkResponse gets every response, but the screen closes only when code is 0.
                override fun onSuccess(rsp: CommonRsp<*>) {
                    checkResponse(rsp)
                    if (rsp.code == 0) {
                        onBackPressed()
                    }
                }
                override fun onEnd() {
                    super.onEnd()
                    onReady()
                }
            })
        )
    }
}
