/*
 * Runs the login screen and its four sign-in routes: device quick login, Facebook, Google and a
 * separate username/password screen. Every route is gated on the terms view being ready. The token
 * routes (Google, Facebook, and Yandex tokens that arrive over the event bus) all go through
 * loginWithToken, which posts the token to the SNS login API. Each success path with response code
 * 0 stores the user, session and secret key, refreshes the application session, reports to Adjust,
 * opens the main screen and finishes. Ticket flags fetched at start decide which buttons show, and
 * Google and Facebook results return through onActivityResult.
 */
package com.rentalia.app.ui.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import app.scheduler.MainThreadSchedulers
import app.tracking.TrackReporter
import app.ui.binding.ActivityLoginBinding
import app.ui.common.CommonMethods
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiPageRouter
import com.rentalia.app.base.AppFlags
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.base.ucomi.UcomiSharedPreferences
import com.rentalia.app.data.LoginStatus
import com.rentalia.app.data.TicketData
import com.rentalia.app.data.User
import com.rentalia.app.data.event.UcomiEventAppOverdueSession
import com.rentalia.app.data.event.UcomiEventUserLoginSync
import com.rentalia.app.data.event.UcomiEventYandexLoginInfo
import com.rentalia.http.model.CommonLoginData
import com.rentalia.http.rsp.CommonRsp
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import io.reactivex.disposables.Disposable
import callback.RequestCallback
import navbar.NavBarHelper
import org.greenrobot.eventbus.ThreadMode
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.Subscribe
import dialog.ConfirmDialog
import utils.ToastUtils

/**
 * 登录页
 */
class UcomiLoginActivity : UcomiActivity() {

    /**
     * Assigned in onCreate before initViews runs, so any access before that throws.
     */
    private lateinit var binding: ActivityLoginBinding
    /**
     * Built in setupSignInClients and signed out in onDestroy; stays null only if setup never ran,
     * in which case loginWithGoogle does nothing.
     */
    private var googleSignInClient: GoogleSignInClient? = null
    /**
     * Must be handed every onActivityResult call, or the callback registered on LoginManager in
     * setupSignInClients never fires.
     */
    private var facebookCallbackManager: CallbackManager? = null
    /**
     * Holds the error dialog opened by showLoginDialog, so that a newer error can cancel the one
     * already on screen.
     */
    private var loadingDialog: ConfirmDialog? = null

    companion object {

        /**
         * Sends a login event with the user id as a callback parameter. It is called on every
         * success path, after the session has been saved.
         */
        private fun trackAdjustLogin(uid: Long) {

            val adjustEvent = AdjustEvent("ADJUST_EVENT_TOKEN")
            adjustEvent.addCallbackParameter("user_id", uid.toString())
            Adjust.trackEvent(adjustEvent)
        }

        /**
         * startLogin dispatches on this. Quick login is the one type whose tracking happens in
         * quickLogin rather than in startLogin.
         */
        enum class LoginType {
            QuickLogin,
            FacebookLogin,
            GoogleLogin,
            UserLogin
        }

        /**
         * Serialises the client info and calls loginWithDevice on the io scheduler, delivering the
         * result to QuickLoginCallback on the main thread. startTime is taken before the request
         * so the callback can report the elapsed milliseconds. The caller should keep the returned
         * Disposable; loginQuick passes it to addDisposable.
         */
        fun quickLogin(onResult: (loginStatus: LoginStatus) -> Unit): Disposable {
            TrackReporter.instance.trackLoginEntry("QUICK")
            val clientInfo = UcomiApplication.instance.clientInfo.toJson()
            val startTime = System.currentTimeMillis()
            return UcomiApplication.getApplication().apiService.loginWithDevice(clientInfo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadSchedulers.getMainScheduler())
                    .subscribeWith(QuickLoginCallback(startTime, onResult))
        }

        /**
         * onResult is invoked only from onSuccess. On a transport failure the callback only shows
         * a toast, so the caller's lambda never runs.
         */
        private class QuickLoginCallback(
                private val startTime: Long,
                private val onResult: (loginStatus: LoginStatus) -> Unit
        ) : RequestCallback<CommonRsp<CommonLoginData>>() {

            /**
             * Code 0 is success. Any other code hands the raw response back inside LoginStatus so
             * the caller can show the error.
             */
            override fun onSuccess(rsp: CommonRsp<CommonLoginData>) {
                if (rsp.code == 0) {
                    // "0" tags a successful quick login. For example, a request started at 1000 ms
                    // and answered at 1350 ms reports 350.
                    TrackReporter.instance.trackAutoQuickLogin(
                            "0",
                            System.currentTimeMillis() - startTime
                    )
                    //直接进入的快捷登录，登录页面自动登录的资料也要保存
                    val user = User(rsp.data.user)
                    // The same persistence sequence appears in loginWithToken and in the sync
                    // event handler: user, session, AES flag, secret key, then session refresh and
                    // login notice. Keep all three copies in step when changing any of them.
                    UcomiSharedPreferences.saveUserInfo(user)
                    UcomiSharedPreferences.saveSession(rsp.data.session)
                    UcomiSharedPreferences.markAesAuthorized()
                    UcomiSharedPreferences.saveSecretKey(rsp.data.secret)
                    // This runs only after all four values have been saved.
                    UcomiApplication.application.refreshUserSession()
                    UcomiApplication.application.onLoginSuccess()
                    trackAdjustLogin(user.uid)
                    onResult.invoke(LoginStatus(true, null))
                } else {
                    onResult.invoke(LoginStatus(false, rsp))
                }
            }

            /**
             * "1" tags the failure for tracking. onResult is not called here.
             */
            override fun onFailure(msg: String) {
                TrackReporter.instance.trackAutoQuickLogin("1", System.currentTimeMillis() - startTime)
                ToastUtils.show(msg)
            }

        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the sign-in clients and views are prepared, because
        // initViews reads the bound views.
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        //Facebook和google的登录回调
        setupSignInClients()
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        googleSignInClient?.signOut()
    }

    override fun onResume() {
        super.onResume()
        // This runs each time the screen returns to the foreground, not only on first creation.
        UcomiApplication.instance.disconnectSocket(3)
    }

    private fun initViews() {
        // Raises the bottom margin of the terms line by the navigation bar height so the bar does
        // not cover it. Because the code adds with +=, the margin grows once per initViews call,
        // which happens once per onCreate.
        val haveNavigationBar = NavBarHelper.hasNavBar(this)
        if (haveNavigationBar) {
            val navigationBarHeight = NavBarHelper.getNavBarHeight(this)
            val layoutParams = binding.termsLineView.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin += navigationBarHeight
        }
        // Hides quick login at once in audit mode. observeLoginOptions applies the same audit
        // check again, so the ticket cannot bring the button back.
        if (UcomiApplication.instance.isAppAudit()) {
            binding.quickLoginView.visibility = View.GONE
        }
        binding.quickLoginView.setOnClickListener {
            startLogin(LoginType.QuickLogin)
        }
        binding.facebookLoginView.setOnClickListener {
            startLogin(LoginType.FacebookLogin)
        }
        binding.googleLoginView.setOnClickListener {
            startLogin(LoginType.GoogleLogin)
        }
        binding.userLoginText.setOnClickListener {
            startLogin(LoginType.UserLogin)
        }

        observeLoginOptions()
    }

    /**
     * 监听Ticket中的登录选项是否可用的情况
     * */
    private fun observeLoginOptions() {
        // A null ticket leaves the visibility set in initViews unchanged. A non-null ticket is
        // cached first, then each button follows its own flag.
        addDisposable(AppFlags.fetchTicket {
            it?.let { ticketData: TicketData ->
                UcomiSharedPreferences.saveTicketCache(ticketData)
                binding.facebookLoginView.visibility = if (ticketData.login_facebook) View.VISIBLE else View.GONE
                binding.googleLoginView.visibility = if (ticketData.login_google) View.VISIBLE else View.GONE
                binding.quickLoginView.visibility =
                        if (ticketData.login_quick && !UcomiApplication.instance.isAppAudit()) View.VISIBLE else View.GONE
                binding.userLoginText.visibility = if (ticketData.login_user) View.VISIBLE else View.GONE
            }
        })
    }

    private fun startLogin(type: LoginType) {
        // This precondition applies to every login type. A rejected tap shows a hint and records
        // no tracking.
        if (!binding.termsLineView.isReady) {
            ToastUtils.show(R.string.ucomi_string_login_tips)
            return
        }
        when (type) {
            LoginType.QuickLogin -> {
                loginQuick()
            }
            LoginType.FacebookLogin -> {
                loginWithFacebook()
            }
            LoginType.GoogleLogin -> {
                loginWithGoogle()
            }
            LoginType.UserLogin -> {
                openUserLogin()
            }
        }
        // Tracking runs after the dispatch. Quick login falls into else because quickLogin records
        // its own entry.
        when (type) {
            LoginType.GoogleLogin -> TrackReporter.instance.trackOauth("OAUTH", "Google")
            LoginType.FacebookLogin -> TrackReporter.instance.trackOauth("OAUTH", "Facebook")
            LoginType.UserLogin -> TrackReporter.instance.trackLoginEntry("USER_PASS")
            //快捷登录在 quickLogin() 中单独埋点
            else -> {}
        }
    }

    private fun openUserLogin() {
        val intent = Intent(this, UcomiUserLoginPageActivity::class.java)
        startActivity(intent)
    }

    private fun loginQuick() {
        // On success this opens the main screen and finishes. On a nonzero code the error is shown
        // only when the response is present.
        addDisposable(quickLogin {
            if (it.isLogin) {
                UcomiPageRouter.startMainActivity(this)
                finish()
            } else {
                it.data?.let { resp -> showLoginError(resp) }
            }
        })
    }

    private fun loginWithFacebook() {
        // A cached, unexpired token skips the Facebook UI and goes straight to the backend as type
        // 6. Otherwise the result arrives through the callback registered in setupSignInClients.
        val accessToken = AccessToken.getCurrentAccessToken()
        if (accessToken == null || accessToken.isExpired) {
            LoginManager.getInstance().logInWithReadPermissions(
                this,
                arrayListOf("public_profile", "email")
            )
        } else {
            loginWithToken(accessToken.token, 6)
        }
    }

    private fun loginWithGoogle() {
        googleSignInClient?.apply {
            signInIntent?.apply {
                // 10001 is the request code that onActivityResult matches to route the result back
                // to handleGoogleSignInResult.
                startActivityForResult(this, 10001)
            }
        }
    }

    private fun handleGoogleSignInResult(task: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in fails. An account with an empty id token
            // is silently ignored.
            task.getResult(ApiException::class.java)?.apply {
                if (!TextUtils.isEmpty(idToken)) {
                    "LoginActivity  handleSignInResult  $idToken"
                    loginWithToken(idToken, 5)
                }
            }
        } catch (e: ApiException) {
            "signInResult:failed code=${e.statusCode}"
            Toast.makeText(this, "Login onError", Toast.LENGTH_SHORT).show()
        }
    }


    private fun setupSignInClients() {
        // Requesting the id token is what makes idToken non-null in handleGoogleSignInResult;
        // without it, Google login would never reach the backend.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .requestProfile()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, gso)

        facebookCallbackManager = CallbackManager.Factory.create()
        // The callback is registered against facebookCallbackManager, which is why
        // onActivityResult forwards every result to it.
        LoginManager.getInstance()
            .registerCallback(
                facebookCallbackManager,
                object : FacebookCallback<LoginResult> {
                    override fun onError(error: FacebookException) {
                        " Facebook onError ${error.printStackTrace()} "
                        Toast.makeText(
                            this@UcomiLoginActivity,
                            "Login onError",
                            Toast.LENGTH_SHORT
                        )
                            .show()
                    }

                    override fun onSuccess(result: LoginResult) {
                        " Facebook success ${result.accessToken.token}"
                        // An empty token shows a toast instead of calling the backend.
                        if (!TextUtils.isEmpty(result.accessToken.token)) {
                            loginWithToken(result.accessToken.token, 6)
                        } else {
                            Toast.makeText(
                                this@UcomiLoginActivity,
                                "FB get Token is Empty", Toast.LENGTH_SHORT
                            )
                                .show()
                        }
                    }

                    override fun onCancel() {
                        Toast.makeText(this@UcomiLoginActivity, "Login onCancel", Toast.LENGTH_SHORT)
                            .show()
                    }
                })
    }


    /**
     * @param token Google、Facebook、Yandex 的 token
     * @param type 5 Google,6 Facebook,8 Yandex
     */
    private fun loginWithToken(token: String?, type: Int) {
        // Both guards return silently, with no toast and no loading state.
        if (TextUtils.isEmpty(token)) {
            return
        }
        val clientInfo = UcomiApplication.application.clientInfo.toJson()
        if (TextUtils.isEmpty(clientInfo)) {
            return
        }
        // onStart shows the loading state and onEnd clears it with onReady. The success path also
        // calls onReady before navigating, so the loading state is gone before finish.
        addDisposable(
            UcomiApplication.getApplication().apiService.loginWithSns(
                1, type, token, clientInfo
            ).subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeWith(object : RequestCallback<CommonRsp<CommonLoginData>>() {
                    override fun onSuccess(rsp: CommonRsp<CommonLoginData>) {
                        if (rsp.code == 0) {
                            val user = User(rsp.data.user)
                            UcomiSharedPreferences.saveUserInfo(user)
                            UcomiSharedPreferences.saveSession(rsp.data.session)
                            UcomiSharedPreferences.markAesAuthorized()
                            UcomiSharedPreferences.saveSecretKey(rsp.data.secret)
                            UcomiApplication.application.refreshUserSession()
                            UcomiApplication.application.onLoginSuccess()
                            trackAdjustLogin(user.uid)
                            onReady()
                            UcomiPageRouter.startMainActivity(this@UcomiLoginActivity)
                            finish()
                        } else {
                            showLoginError(rsp)
                        }
                    }

                    override fun onFailure(msg: String) {
                        ToastUtils.show(msg)
                    }

                    override fun onStart() {
                        super.onStart()
                        showLoading()
                    }

                    override fun onEnd() {
                        super.onEnd()
                        onReady()
                    }
                })
        )
    }

    /**
     * 显示错误的返回信息，9040错误需要用弹窗显示出来
     * */
    private fun showLoginError(errorData: CommonRsp<CommonLoginData>) {
        // Code 9040 needs a dialog the user must confirm. Any other code shows a toast only when
        // the message is non-empty, so an empty message gives no feedback at all.
        if (errorData.code == 9040) {
            showLoginDialog(errorData.msg)
        } else {
            val msg = errorData.msg
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.show(msg)
            }
        }
    }

    private fun showLoginDialog(content: String) {
        // Cancels any previous dialog before building the new one, so repeated errors replace each
        // other instead of stacking.
        loadingDialog?.apply {
            cancel()
            loadingDialog = null
        }
        loadingDialog = ConfirmDialog(this@UcomiLoginActivity).apply {
            setMessage(content)
            setConfirmText(getString(R.string.ucomi_string_got_it))
            setSingleButton()
            setOnConfirmListener { view ->
                this.dismiss()
            }
            show()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: UcomiEventAppOverdueSession?) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventUserLoginSync?) {
        // Handles a login response delivered over the event bus on the main thread. A null event
        // or null response is ignored, and code 0 follows the same success sequence as
        // loginWithToken.
        event ?: return
        val rsp = event.resp ?: return
        if (rsp.code == 0) {
            val user = User(rsp.data.user)
            UcomiSharedPreferences.saveUserInfo(user)
            UcomiSharedPreferences.saveSession(rsp.data.session)
            UcomiSharedPreferences.markAesAuthorized()
            UcomiSharedPreferences.saveSecretKey(rsp.data.secret)
            UcomiApplication.application.refreshUserSession()
            UcomiApplication.application.onLoginSuccess()
            onReady()
            trackAdjustLogin(user.uid)
            UcomiPageRouter.startMainActivity(this@UcomiLoginActivity)
            finish()
        } else {
            showLoginError(rsp)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UcomiEventYandexLoginInfo?) {
        event ?: return
        // ack 0 with a non-empty token logs in as type 8. ack 2 shows event.access_denied when a
        // token is present and a generic error otherwise. Any other ack shows the generic error.
        when (event.ack) {
            2 -> {
                CommonMethods.helper.showToast(
                    if (!TextUtils.isEmpty(event.access_token)) event.access_denied else "Login onError",
                    Toast.LENGTH_SHORT
                )
            }
            0 -> {
                if (!TextUtils.isEmpty(event.access_token)) {
                    loginWithToken(event.access_token, 8)
                } else {
                    CommonMethods.helper.showToast("Login onError", Toast.LENGTH_SHORT)
                }
            }
            else -> {
                CommonMethods.helper.showToast("Login onError", Toast.LENGTH_SHORT)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the Facebook manager first. Only request code 10001 is then treated
        // as a Google sign-in result.
        facebookCallbackManager?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 10001) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignInResult(task)
        }
    }
}
