/*
 * Handles an incoming link. If the link has data, it reads the paymode, orderid and status query
 * parameters and posts a UcomiEventWebClosed on the app event bus, then closes at once without
 * user input.
 */
package com.rentalia.app.ui.profile

import android.os.Bundle
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.event.UcomiEventWebClosed
import app.ui.binding.EmptyActivityBinding

class UcomiSchemeActivity : UcomiActivity() {

    private lateinit var binding: EmptyActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EmptyActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val data = intent.data
        if (data != null) {
            val payMode = data.getQueryParameter("paymode")
            val orderid = data.getQueryParameter("orderid")
            val status = data.getQueryParameter("status")
            StringBuilder().append("UcomiMainActivity initData payMode :").append(payMode)
                .append(" orderid :").append(orderid).append("  status :").append(status)
            UcomiApplication.getEventBus().post(UcomiEventWebClosed())
        }

        // Runs whether or not the intent carried data, so the activity never stays on screen.
        finish()
    }
}
