/*
 * Request callback for pay options. On a code-0 reply with data, it caches the options in
 * UcomiActivity.allPayOptions and passes them on. Any other reply, or null data, is ignored.
 */
package com.rentalia.app.ui.call.view

import com.rentalia.app.base.ucomi.UcomiActivity
import com.rentalia.app.data.AllPayOptions
import com.rentalia.http.rsp.CommonRsp
import callback.RequestCallback

class PayOptionsCallback(private val callback: (options: AllPayOptions) -> Unit) : RequestCallback<CommonRsp<AllPayOptions>>() {
    override fun onSuccess(rsp: CommonRsp<AllPayOptions>?) {
        if (rsp?.code == 0) {
            rsp.data?.let {
                UcomiActivity.allPayOptions = it
                callback(it)
            }
        }
    }
}
