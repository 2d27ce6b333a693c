/*
 * Signs the user in with an account id and a password. It checks both fields and the client info
 * JSON, then sends the login request on an io thread and handles the reply on the main thread.
 * Response codes 0 and 9040 post UcomiEventUserLoginSync carrying the response and close the
 * screen, while any other code shows the server message if there is one. A loading indicator is
 * shown in onStart and cleared through onReady.
 */
package com.rentalia.app.ui.login

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.event.UcomiEventUserLoginSync
import com.rentalia.http.model.CommonLoginData
import com.rentalia.http.rsp.CommonRsp
import app.ui.binding.UserLoginBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import callback.RequestCallback
import utils.ToastUtils

class UcomiUserLoginPageActivity : UcomiActivity() {

    private lateinit var binding: UserLoginBinding

    private fun setupViews() {
    }

    private fun bindClickListeners() {
        binding.loginBack.setOnClickListener(this::onCloseClick)
        binding.loginLay.setOnClickListener(this::onLoginClick)
    }

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun onLoginClick(view: View) {
        submitLogin()
    }

    private fun submitLogin() {
        val accountId = binding.accountView.text.toString()
        // Whitespace-only input is rejected here, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(accountId.trim())) {
            ToastUtils.show(this.getString(R.string.ucomi_string_login_other_id))
            return
        }
        val password = binding.passwordView.text.toString()
        if (TextUtils.isEmpty(password.trim())) {
            ToastUtils.show( this.getString(R.string.ucomi_string_login_other_pwd))
            return
        }

        val clientInfo = UcomiApplication.getApplication().clientInfo
        val strClt: String = clientInfo.toJson()
        // An empty client-info JSON stops the login without any message to the user.
        if (TextUtils.isEmpty(strClt)) {
            return
        }
        // The account id is sent with a "+" prefix, so "123" goes out as "+123".
        addDisposable(
            UcomiApplication.getApplication().getApiService().loginWithMobile("+$accountId", password, strClt)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : RequestCallback<CommonRsp<CommonLoginData>>() {
                    override fun onSuccess(rsp: CommonRsp<CommonLoginData>) {
                        // onReady is called here and again in onEnd, so the loading state is
                        // cleared on success as well as at the end of the request.
                        onReady()
                        // codes 0 and 9040 both count as a successful login
                        if (rsp.code == 0 || rsp.code == 9040) {
                            UcomiApplication.getEventBus().post(UcomiEventUserLoginSync(rsp))
                            finish()
                        } else {
                            val msg = rsp.msg
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtils.show(msg)
                            }
                        }
                    }

                    override fun onEnd() {
                        super.onEnd()
                        onReady()
                    }

                    // The failure message is shown as given, without the empty check used for
                    // response messages.
                    override fun onFailure(msg: String) {
                        ToastUtils.show(msg)
                    }

                    override fun onStart() {
                        super.onStart()
                        showLoading()
                    }
                })
        )
    }

    /**
     * The binding has to be inflated and set as content before bindClickListeners reads its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = UserLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupViews()
        bindClickListeners()
    }
}
