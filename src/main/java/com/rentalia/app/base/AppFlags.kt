/*
 * Holds process-wide startup helpers in a companion object. requestStartup() raises a static flag
 * and reports the app start with the stored startup id, then saves the app_id the server returns.
 * fetchTicket() requests login entries and delivers them through TicketCallback. That callback
 * gathers a result from the success, failure or error path and hands it to the caller once in
 * onEnd, using the cached ticket whenever the server gives none.
 */
package com.rentalia.app.base

import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiSharedPreferences
import com.rentalia.app.data.StartupResp
import com.rentalia.app.data.TicketData
import com.rentalia.app.data.TicketResp
import com.rentalia.http.rsp.CommonRsp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import callback.RequestCallback

class AppFlags {
    companion object {
        private var isStart = false

        fun setEnabled(enabled: Boolean) {
            isStart = enabled
        }

        fun getEnabled() = isStart

        /** Đánh dấu đã khởi động và lưu app_id mà server trả về. */
        fun requestStartup(): Disposable {
            // The flag is set before the request is sent, so getEnabled() returns true even if the
            // request later fails.
            setEnabled(true)
            return UcomiApplication.getApplication().getApiService()
                .reportAppStartup(
                    UcomiSharedPreferences.getStartupId(),
                    UcomiApplication.getApplication().packageName,
                    "1.0.8",
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(object : RequestCallback<CommonRsp<StartupResp>?>() {
                    override fun onSuccess(rsp: CommonRsp<StartupResp>?) {
                        // A null response or null data leaves the stored startup id unchanged.
                        rsp?.data?.let {
                            UcomiSharedPreferences.saveStartupId(it.app_id)
                        }
                    }
                })
        }

        fun fetchTicket(callback: (TicketData?) -> Unit): Disposable {
            return UcomiApplication.getApplication().getApiService()
                .getTicket(
                    UcomiApplication.getApplication().packageName,
                    "1.0.8"
                )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribeWith(TicketCallback(callback))
        }

        /**
         * Keeps the chosen ticket in a field and passes it to the caller only from onEnd, on the
         * main thread because of observeOn. The caller receives null if the cache is also empty.
         */
        private class TicketCallback(private val callback: (TicketData?) -> Unit) : RequestCallback<CommonRsp<TicketResp>?>() {
            private var ticket: TicketData? = null
            override fun onSuccess(rsp: CommonRsp<TicketResp>?) {
                ticket = when {
                    // With code 0 but null login_entries, the cache is used as well. Any other
                    // code, for example 1, always falls back to the cache.
                    rsp != null && rsp.code == 0 -> rsp.data.login_entries ?: UcomiSharedPreferences.getTicketCache()
                    else -> UcomiSharedPreferences.getTicketCache()
                }
            }

            override fun onEnd() {
                super.onEnd()
                callback(ticket)
            }

            override fun onError(e: Throwable) {
                super.onError(e)
                // On error the callback still receives the last cached ticket instead of nothing.
                ticket = UcomiSharedPreferences.getTicketCache()
            }

            override fun onFailure(msg: String?) {
                super.onFailure(msg)
                ticket= UcomiSharedPreferences.getTicketCache()
            }
        }
    }
}
