/*
 * Settings screen that wires its rows to navigation, web pages and two confirmation dialogs, and
 * handles logging out. onCreate inflates the binding and sets it as content before initViews runs,
 * so every listener can rely on binding. The exit dialog calls logout directly, while the
 * account-closing dialog goes through the closeProfile request first. logout starts the server
 * logout, posts UcomiEventAppBackToMainPage, clears the app-level session and finishes this
 * activity. The dialogs are kept in fields so that onDestroy can dismiss them.
 */
package com.rentalia.app.ui.profile

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import app.scheduler.MainThreadSchedulers
import app.tracking.TrackReporter
import app.ui.binding.SettingActivityBinding
import dialog.ConfirmDialog
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.AppUrls
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.event.UcomiEventAppBackToMainPage
import com.rentalia.http.rsp.CommonRsp
import utils.LogoutObserver
import callback.RequestCallback
import io.reactivex.schedulers.Schedulers

class UcomiSettingActivity : UcomiActivity() {
    private lateinit var binding: SettingActivityBinding
    private var exitDialog: ConfirmDialog? = null
    private var deleteDialog: ConfirmDialog? = null

    private fun initViews() {
        val versionName = getString(R.string.ucomi_string_app_v, "1.0.8")
        binding.versionValue.setText(versionName)
        binding.settingBack.setOnClickListener { onBackPressed() }
        binding.blackListLayout.setOnClickListener { UcomiBlockListActivity.start(this) }
        binding.logOutLayout.setOnClickListener { showExitDialog() }
        binding.disableAccountLayout.setOnClickListener { showDeleteAccountDialog() }
        // The account-closing row gets a click listener but is hidden here, so
        // showDeleteAccountDialog cannot be reached from this layout unless this visibility
        // changes.
        binding.disableAccountLayout.setVisibility(View.GONE)
        // Each tap reloads the build configuration to read the privacy or terms URL, then opens it
        // through UcomiPageRouter.
        binding.privacyLayout.setOnClickListener { UcomiPageRouter.openWebPage(this, AppUrls.loadBuildConfigurations().buildURLs.privacyURL) }
        binding.termsLayout.setOnClickListener { UcomiPageRouter.openWebPage(this, AppUrls.loadBuildConfigurations().buildURLs.eulaURL) }
        this.emptyInit()
    }

    private fun showDeleteAccountDialog() {
        // Each tap builds a fresh dialog and stores it in the field for onDestroy. Confirming it
        // starts deleteAccount.
        this.deleteDialog = ConfirmDialog(this)
        if (this.deleteDialog != null) {
            this.deleteDialog!!.setMessage(getString(R.string.ucomi_string_disable_account_title))
            this.deleteDialog!!.setConfirmText(getString(R.string.ucomi_string_ok))
            this.deleteDialog!!.setOnConfirmListener { _ -> deleteAccount() }
            this.deleteDialog!!.show()
        }
    }

    private fun deleteAccount() {
        // closeProfile is subscribed on the io scheduler and observed on the main scheduler. The
        // subscription is handed to addDisposable.
        this.addDisposable(UcomiApplication.getApplication().getApiService().closeProfile()
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : RequestCallback<CommonRsp<*>>() {
                    override fun onSuccess(commonRsp: CommonRsp<*>) {
                        if (!this.checkResponse(commonRsp)) {
                            logout()
                        }
                    }

                    // onEnd calls the activity's onReady whatever onSuccess decided.
                    override fun onEnd() {
                        super.onEnd()
                        this@UcomiSettingActivity.onReady()
                    }
                }))
    }

    private fun showExitDialog() {
        this.exitDialog = ConfirmDialog(this)
        if (this.exitDialog != null) {
            this.exitDialog!!.setMessage(getString(R.string.ucomi_string_confirm_exit))
            this.exitDialog!!.setConfirmText(getString(R.string.ucomi_string_ok))
            // Confirming records an empty tracking entry before the logout sequence runs.
            this.exitDialog!!.setOnConfirmListener { v ->
                TrackReporter.trackEmptyRecord()
                logout()
            }
            this.exitDialog!!.show()
        }
    }

    private fun logout() {
        // The server logout is only subscribed here. The event post, the app-level logout and
        // finish run right after, without waiting for the server's reply.
        this.addDisposable(UcomiApplication.getApplication().apiService.logout()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeWith(LogoutObserver()))
        UcomiApplication.getEventBus().post(UcomiEventAppBackToMainPage())
        UcomiApplication.getInstance().logout()
        this.finish()
    }

    override fun onEventMainThread(event: UcomiEventAppBackToMainPage) {
    }

    @SuppressLint("CheckResult")
    private fun emptyInit() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = SettingActivityBinding.inflate(this.layoutInflater)
        this.setContentView(this.binding.root)
        this.initViews()
    }

    /**
     * Any dialog still open is dismissed and its reference dropped, so a shown dialog does not
     * outlive the activity's window.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this.exitDialog != null) {
            this.exitDialog!!.dismiss()
            this.exitDialog = null
        }
        if (this.deleteDialog != null) {
            this.deleteDialog!!.dismiss()
            this.deleteDialog = null
        }
    }
}
