/*
 * Edits one text field of the current user, chosen by an integer mode passed in the launching
 * intent: 10003 edits the nickname and 10005 the signature. onCreate reads the mode and the stored
 * value into fields before setupViews runs, because setupViews uses both to size and prefill the
 * input. On save, unchanged text just closes the screen. Changed text goes to the matching API
 * call, and a successful response that carries a user replaces the application's current user and
 * closes the screen.
 */
package com.rentalia.app.ui.profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.rentalia.app.R
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.CommonUserResp
import com.rentalia.http.rsp.CommonRsp
import app.ui.binding.EditIntroBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import callback.RequestCallback

class UcomiEditUserIntroActivity : UcomiActivity() {

    companion object {
        private const val EVENT_KEY =
            "edituserintroactivity_parmars_key"

        /**
         * Stores the mode in the intent under EVENT_KEY. When started from an Activity, it also
         * passes 0 for both animations so the screen opens without a transition.
         */
        fun start(context: Context, event: Int) {
            val intent = Intent(context, UcomiEditUserIntroActivity::class.java)
            intent.putExtra(EVENT_KEY, event)
            context.startActivity(intent)
            if (context is Activity) {
                context.overridePendingTransition(0, 0)
            }
        }
    }

    private lateinit var binding: EditIntroBinding
    /**
     * Read from the intent, or 0 when the extra is missing, which matches neither edit case.
     */
    private var mode: Int = 0
    /**
     * Value shown when the screen opened, compared with the input on save. It is empty when the
     * stored value is null or empty, or when the mode is unknown.
     */
    private var initialText: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before setupViews, which reads mode and initialText.
        loadInitialText()
        setupViews()
    }

    private fun loadInitialText() {
        mode = intent.getIntExtra(EVENT_KEY, 0)
        val user = UcomiApplication.getInstance().currentUser
        initialText = when (mode) {
            // A null nickname and an empty one both yield an empty string, so the input is not
            // prefilled.
            10003 -> user.nick_name?.takeIf { it.isNotEmpty() } ?: ""
            10005 -> user.signature?.takeIf { it.isNotEmpty() } ?: ""
            else -> ""
        }
    }

    private fun setupViews() {
        binding.toolbarBack.setOnClickListener { finish() }

        binding.toolbarSave.setOnClickListener {
            val text = binding.inputView.text.toString()

            // Whitespace-only input makes the click do nothing and leaves the screen open. The
            // untrimmed text is what gets compared and sent, so " Bob" counts as a change from
            // "Bob".
            if (text.trim().isEmpty()) return@setOnClickListener

            // Unchanged text needs no request, so the screen simply closes.
            if (text == initialText) {
                finish()
                return@setOnClickListener
            }

            saveText(text)
        }

        val lp = binding.inputView.layoutParams
        // signature mode uses a taller multi-line input
        if (mode == 10005) {
            lp.height = toPixelSize(130f)
            binding.inputView.layoutParams = lp
            binding.inputView.setMaxLines(3)
            binding.inputView.setMaxEms(100)
            binding.inputView.setHint(getString(R.string.ucomi_string_signture_hint))
        }

        if (initialText.isNotEmpty()) {
            binding.inputView.setText(initialText)
        }
    }

    private fun saveText(text: String) {
        val appApi = UcomiApplication.getApplication().apiService
        // Picks the request by mode. Any other mode yields null, so the save does nothing and the
        // screen stays open.
        val obs = when (mode) {
            10003 -> appApi.updateNickName(text)
            10005 -> appApi.updateSignature(text)
            else -> null
        }

        if (obs == null) return

        val observer = object :
            RequestCallback<CommonRsp<CommonUserResp>>() {

            override fun onStart() {
                super.onStart()
                showLoading()
            }

            override fun onSuccess(response: CommonRsp<CommonUserResp>) {
                // Only code 0 is handled. With any other code, this override neither calls onReady
                // nor closes the screen, and the screen closes only when the response also carries
                // a user object.
                if (response.code == 0) {
                    onReady()

                    response.data?.user?.let { user ->
                        UcomiApplication.getInstance().updateUser(user)
                        finish()
                    }
                }
            }
        }
        // The request runs on the io scheduler and its result is delivered on the main thread. The
        // subscription is handed to the base activity through addDisposable.
        addDisposable(
            obs.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(observer)
        )
    }
}
