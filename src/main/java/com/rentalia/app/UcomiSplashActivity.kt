/*
 * Shows the splash screen and decides where to go next. It fetches the remote config on the io
 * scheduler and handles the result on the main thread. It stores the config only on a success
 * code, then routes to either the main screen or the login screen. The activity suppresses
 * transition animations on every start and finish, and it records the tallest measured container
 * height for later screens.
 */
package com.rentalia.app

import android.content.Intent
import android.os.Bundle
import app.tracking.TrackReporter
import app.ui.binding.SplashBinding
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.base.ucomi.UcomiSharedPreferences
import com.rentalia.app.data.ConfigRsp
import com.rentalia.app.ui.login.UcomiLoginActivity
import com.rentalia.http.rsp.CommonRsp
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import callback.RequestCallback
import screen.ScreenUtils
import utils.LogoutObserver
import java.util.concurrent.TimeUnit

class UcomiSplashActivity : UcomiActivity() {
    private lateinit var binding: SplashBinding

    /**
     * Passing 0 and 0 removes the enter and exit animations, so every screen launched from the
     * splash appears without a transition.
     */
    override fun startActivity(intent: Intent) {
        super.startActivity(intent)
        overridePendingTransition(0, 0)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        super.startActivityForResult(intent, requestCode)
        overridePendingTransition(0, 0)
    }

    /**
     * The override comes after super.finish(), so the splash closes without an exit animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScreenUtils.setupWindow(this)
        // Posting to the root delays the measurement until after layout, so the container height
        // is the real value and not 0.
        binding.root.post {
            adjustLayoutHeight(this)
        }
        initData()
    }

    private fun initData() {
        fetchConfig()
    }

    private fun fetchConfig() {
        val clientInfo = UcomiApplication.getApplication().clientInfo.toJson()
        // Start time in milliseconds, used to report how long the config request took in the audit
        // path.
        val s = System.currentTimeMillis()
        addDisposable(
            UcomiApplication.getApplication().getApiService().getConfig(clientInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RequestCallback<CommonRsp<ConfigRsp>>() {
                    override fun onEnd() {
                        super.onEnd()
                        // In audit mode the session check is skipped and the app goes straight to
                        // the main screen.
                        if (UcomiApplication.getInstance().isAppAudit) {
                            goToMain(this@UcomiSplashActivity)
                            TrackReporter.trackAutoQuickLogin("3", System.currentTimeMillis() - s)
                        } else {
                            routeAfterConfig()
                        }
                    }

                    override fun onSuccess(rsp: CommonRsp<ConfigRsp>) {
                        // A non-zero code leaves any previously stored config unchanged, and onEnd
                        // still decides the route.
                        if (rsp.code == 0) {
                            UcomiApplication.getInstance().setConfig(rsp.data)
                        }
                    }

                    override fun onFailure(msg: String?) {
                        super.onFailure(msg)
                        goToMain(this@UcomiSplashActivity)
                    }

                    override fun onError(e: Throwable) {
                        goToMain(this@UcomiSplashActivity)
                    }
                }),
        )
    }

    private fun routeAfterConfig() {
        // A session found in either the in-memory app state or the saved preferences counts as
        // logged in.
        val hasSession =
            UcomiApplication.getInstance().hasValidSession() || UcomiSharedPreferences.isLoggedIn()
        if (!hasSession) {
            launchLogin()
        } else {
            // Đã có phiên: chờ 2s rồi mới vào main.
            Observable.empty<Any>().delay(2000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete {
                    // Runs on AndroidSchedulers.mainThread() after the 2000 ms delay; this subscription
                    // is not added to the activity's disposables.
                    openMainAndFinish()
                }
                .subscribe(LogoutObserver())
        }
    }

    /** Chưa đăng nhập: mở màn login, có kết quả thì vào main. */
    private fun launchLogin() {
        addDisposable(
            UcomiLoginActivity.quickLogin {
                goToMain(this@UcomiSplashActivity)
            }
        )
    }

    /**
     * Finishing after the launch removes the splash from the back stack, so pressing back does not
     * return to it.
     */
    private fun openMainAndFinish() {
        UcomiPageRouter.startMainActivity(this)
        finish()
    }

    companion object {
        private fun goToMain(activity: UcomiSplashActivity) {
            activity.openMainAndFinish()
        }

        /** Lưu lại chiều cao layout nếu lớn hơn giá trị đã lưu. */
        private fun adjustLayoutHeight(activity: UcomiSplashActivity) {
            // The saved height only ever grows. For example, with a saved height of 1800 a current
            // height of 1920 is saved, but a current height of 1700 changes nothing.
            val currentHeight = activity.binding.container.height
            val savedHeight = ScreenUtils.getSavedHeight()

            if (currentHeight > savedHeight) {
                ScreenUtils.saveHeight(activity.binding.container.height)
            }
        }
    }
}
