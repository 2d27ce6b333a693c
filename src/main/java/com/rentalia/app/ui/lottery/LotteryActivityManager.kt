/*
 * Caches the current operational activity as JSON in shared preferences and decides whether it
 * should still be shown. requestActivities fetches the list on an IO thread, then on the main
 * thread either stores the first entry or clears the cache, and posts a change event.
 * getActiveActivity reads that cache back with no network call. One shared instance holds the
 * in-flight Disposable, so overlapping fetches are dropped rather than queued.
 */
package com.rentalia.app.ui.lottery

import android.text.TextUtils
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.ucomi.UcomiSharedPreferences
import com.rentalia.app.data.LotteryActivityVO
import com.rentalia.app.data.OperationalActivityVo
import com.rentalia.app.data.event.UcomiEventLotteryActivityChange
import com.rentalia.http.rsp.CommonRsp
import io.reactivex.disposables.Disposable
import utils.JsonUtils
import app.scheduler.MainThreadSchedulers
import callback.RequestCallback
import io.reactivex.schedulers.Schedulers

class LotteryActivityManager private constructor() {
    private var startTime: Long = System.currentTimeMillis()
    private var lastRequestTime: Long = System.currentTimeMillis()
    private var disposable: Disposable? = null
    /**
     * Parses the cached JSON on each call, and an empty cache yields null. A lottery is returned
     * while its id is positive and it either has not been joined and still has display time, or
     * has been joined and still has draws left. For example, a joined lottery with
     * draw_number_remain 0 falls through and is returned only if it is also first-charge.
     */
    fun getActiveActivity(): OperationalActivityVo? {
        val activity = UcomiSharedPreferences.getOperationalActivity()
        var voos: OperationalActivityVo? = null
        if (!TextUtils.isEmpty(activity)) {
            voos = JsonUtils.fromJson(
                activity,
                OperationalActivityVo::class.java
            )
        }
        if (voos != null) {
            if (voos.isLottery()) {
                val vo: LotteryActivityVO? = voos.lottery
                if (vo != null && vo.id > 0) {
                    if (!vo.participated && vo.getRemainDisplayTime() > 0L) {
                        return voos
                    } else if (vo.participated && vo.draw_number_remain > 0) {
                        return voos
                    }
                }
            }
            if (voos.isFirstCharge()) {
                return voos
            }
        }
        return null
    }

    fun requestActivities(isRequest: Boolean) {
        // Skip while a previous request is still running
        if (disposable != null && !disposable!!.isDisposed()) return
        // Kept until onEnd nulls it, and while it is set and not disposed, further calls return at
        // once.
        disposable =
            UcomiApplication.getInstance().getApiService()
                .listOperationalActivities()
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadSchedulers.getMainScheduler())
                .subscribeWith(object :
                    RequestCallback<CommonRsp<Map<String, List<OperationalActivityVo>>>>() {
                    override fun onSuccess(resp: CommonRsp<Map<String, List<OperationalActivityVo>>>) {
                        // A nonzero code leaves the cache and the float end time untouched and
                        // posts no event, and onFailure changes nothing either.
                        if (resp.code == 0) {
                            val hasLotteryActivity: Boolean
                            val data: List<OperationalActivityVo>? =
                                resp.data["activities"]
                            if (data != null && !data.isEmpty()) {
                                //最多一个活动
                                val voos = data.get(0)
                                UcomiSharedPreferences.saveOperationalActivity(JsonUtils.toJson(voos))
                                hasLotteryActivity = true
                                // The deadline is set only once. If it is already positive it is
                                // kept, otherwise it becomes now plus 24*3600*1000 = 86,400,000
                                // ms.
                                if (UcomiSharedPreferences.getFirstChargeFloatEndTime() <= 0) {
                                    UcomiSharedPreferences.saveFirstChargeFloatEndTime(System.currentTimeMillis() + 24 * 3600 * 1000L)
                                }
                            } else {
                                hasLotteryActivity = false
                            }
                            // A missing or empty list clears both the cached activity and the
                            // deadline, so getActiveActivity then returns null.
                            if (!hasLotteryActivity) {
                                UcomiSharedPreferences.saveOperationalActivity("")
                                UcomiSharedPreferences.saveFirstChargeFloatEndTime(0L)
                            }
                            // Posted after every response with code 0, whether the cache was
                            // filled or cleared.
                            UcomiApplication.getEventBus().post(UcomiEventLotteryActivityChange())
                        }
                    }

                    // Disposing and nulling here reopens the guard in requestActivities, and
                    // lastRequestTime records when the request finished.
                    override fun onEnd() {
                        super.onEnd()
                        if (disposable != null) {
                            disposable!!.dispose()
                        }
                        disposable = null
                        lastRequestTime = System.currentTimeMillis()
                    }

                    override fun onStart() {
                        super.onStart()
                    }

                    override fun onFailure(msg: String) {
                    }
                })
    }

    companion object {
        private var refreshIntervalMs = 1000 * 10

        private var instance: LotteryActivityManager? = null
        private fun getOrCreateInstance(): LotteryActivityManager {
            if (instance == null) {
                instance = LotteryActivityManager()
            }
            return instance!!
        }

        @Synchronized
        fun getInstance(): LotteryActivityManager {
            return getOrCreateInstance()
        }
    }
}
