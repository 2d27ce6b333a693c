/*
 * Maps numeric transaction keys to string resource ids for their display labels, and resolves a
 * key to localized text through a Context. Every entry has its own key, so at most one entry
 * matches a lookup.
 */
package com.rentalia.app.data

import android.content.Context

import com.rentalia.app.R

enum class TransactionType(val transKey:Int, val transValue: Int) {
    TOP_UP(1, R.string.ucomi_string_trans_top_up),
    VIDEO_GIFT(21, R.string.ucomi_string_video_gift),
    /**
     * Uses the same label resource as VIDEO_GIFT, so keys 21 and 38 display identical text.
     */
    AIV_VIDEO_GIFT(38, R.string.ucomi_string_video_gift),
    CHAT_GIFT(23, R.string.ucomi_string_chat_gift),
    VIDEO_COST(25, R.string.ucomi_string_video_cost),
    FIRST_RECORE(27, R.string.ucomi_string_first_rewards),
    CMS_RECORE(31, R.string.ucomi_string_cms_record),
    CMS_VIP_RECORE(33, R.string.ucomi_string_cms_vip_record),
    LOTTERY_RECORE(28, R.string.ucomi_string_lottery_record),
    FEED_UNLOCK_RECORE(40, R.string.ucomi_string_feed_unlock_record),
    PROFILE_RECORE(36, R.string.ucomi_string_profile_record),
    FEED_RECORE(34, R.string.ucomi_string_feed_record),
    LOGIN_RECORE(42, R.string.ucomi_string_login_record),
    ADS_RECORE(43, R.string.ucomi_string_ads_record),
    OFFICIAL_RECORE(44, R.string.ucomi_string_official_record),
    SIGN_RECORE(45, R.string.ucomi_string_sign_record);

    companion object {
        /**
         * Scans the entries in declaration order for a matching transKey. For example, key 23
         * matches CHAT_GIFT and returns its localized string, while an unlisted key such as 2
         * returns null.
         */
        fun getValueByKey(context: Context, key:Int): String? {
            return values().find { it.transKey == key }?.let {
                return context.getString(it.transValue)
            }
        }
    }
}
