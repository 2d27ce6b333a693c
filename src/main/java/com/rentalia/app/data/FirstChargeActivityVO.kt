/*
 * Holds data for the first-charge promotion and computes how much of its countdown remains, based
 * on an end time kept in UcomiSharedPreferences.
 */
package com.rentalia.app.data

import com.rentalia.app.base.ucomi.UcomiSharedPreferences

/** 首充活动VO */
class FirstChargeActivityVO {
    var id: Long = 0L
    var text_img_info: ImageInfo? = null
    var video_info: Video? = null
    var option: CoinChargeData? = null

    companion object {

        const val COUNT_DOWN_DURATION_DEFAULT = 86400000L   //  默认倒计时时间；一天

        /** 获取倒计时间间隔 */
        @JvmStatic
        fun getCountDownDuration(): Long {
            // The result is the stored end time minus now. Calling this may also write a new end
            // time to preferences.
            var duration = UcomiSharedPreferences.getFirstChargeFloatEndTime() -
                    System.currentTimeMillis()
            // An expired or out-of-range end time restarts a full one-day window. For example, an
            // end time 3 hours ahead returns 10800000, and one that passed a minute ago resets and
            // returns 86400000.
            if (duration <= 0 || duration > COUNT_DOWN_DURATION_DEFAULT) {
                duration = COUNT_DOWN_DURATION_DEFAULT
                UcomiSharedPreferences.saveFirstChargeFloatEndTime(
                    System.currentTimeMillis() + COUNT_DOWN_DURATION_DEFAULT
                )
            }
            return duration
        }
    }

}
