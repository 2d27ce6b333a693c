/*
 * Keeps track of push notifications by category so they can be dismissed later, and turns a tapped
 * notification's URL into a main-screen launch plus an analytics event. onNotificationReceived
 * matches the notification's "url" extra against the app URLs and stores the Android notification
 * id under a key: "1", "2_<chat id>", "3", "4", "5" or "0". removeNotifications rebuilds the same
 * key from a type number, cancels each stored id through OneSignal and clears the list, so the two
 * key schemes must stay in step. handleNotificationUrl uses the same prefix rules, one second
 * later on the main thread, to pick the screen and report the click.
 */
package com.rentalia.app.push

import android.text.TextUtils
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiMainActivity
import com.rentalia.app.base.AppUrls
import com.rentalia.app.base.ucomi.UcomiSharedPreferences
import com.onesignal.OSNotification
import com.onesignal.OneSignal
import java.util.concurrent.TimeUnit
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import utils.LogoutObserver
import utils.ToastUtils

/**
 * Push notification utilities.
 */
class PushNotificationHandler {
    companion object {
        /**
         * Only type 2 keys carry a chat id. For example, tpe 2 with chatbox_id 15 gives "2_15",
         * while tpe 4 gives "4" whatever chatbox_id is.
         */
        fun removeNotifications(tpe: Int, chatbox_id: Long = 0) {
            var key: String = "$tpe"
            if (tpe == 2) {
                key = "${tpe}_${chatbox_id}"
            }
            // The stored value is a comma-separated id list. When it is empty nothing is cancelled
            // and nothing is cleared.
            val ids = UcomiSharedPreferences.getPushNotificationIds(key)
            if (!TextUtils.isEmpty(ids)) {
                ids.split(",").toTypedArray().forEach { id ->
                    try {
                        // An entry that is not a number throws in toInt and is skipped, and the
                        // loop goes on with the remaining ids.
                        OneSignal.removeNotification(id.toInt())
                    } catch (e: Exception) {
                    }
                }
                // The list is cleared after every id has been tried, so entries that failed to
                // parse are dropped along with the rest.
                if (tpe == 2) {
                    UcomiSharedPreferences.clearPushNotificationIds("${2}_${chatbox_id}")
                } else {
                    UcomiSharedPreferences.clearPushNotificationIds("${tpe}")
                }
            }
        }

        /**
         * This is a case-insensitive prefix test: "ABC/def?c=1" matches "abc". Callers test the
         * app URLs in a fixed order, and the first one that matches decides the result.
         */
        fun urlMatches(urlPush: String, urlAim: String) : Boolean {
            return urlPush.startsWith(urlAim,true)
        }

        fun handleNotificationUrl(url: String?, title: String?) {
            if (!UcomiApplication.application.isLoggedIn) {
                return
            }
            // The empty Observable emits no items and only completes. doOnComplete therefore runs
            // exactly once, after the delay, on the main thread.
            if (url == null || url.isEmpty()) {
                return
            }
            // handle the click one second later on the main thread
            Observable.empty<Any>().delay(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { handlePushClick(url, title) }
                .subscribe(LogoutObserver())
        }

        /**
         * The launchMain codes 1 to 5 mirror the categories stored by onNotificationReceived. A
         * URL that matches none of them launches nothing, but it is still tracked.
         */
        private fun handlePushClick(url: String, title: String?) {
            var chatbox_id: String? = ""
            var speech_id: String? = ""
            val args = HashMap<String,String>()
            if (urlMatches(url, AppUrls.CHAT_URL())) {
                // For chat URLs, "c" supplies the chat id and "s" the speech id. Both stay "" for
                // every other URL.
                chatbox_id = ToastUtils.getQueryParam(url, "c")
                speech_id = ToastUtils.getQueryParam(url, "s")
                if (TextUtils.isEmpty(chatbox_id)) {
                    UcomiMainActivity.launchMain(1)
                } else {
                    // A chat id that is not a number makes toLong throw. No screen opens, but the
                    // click event below is still sent.
                    try {
                        UcomiMainActivity.launchMain(2, chatbox_id!!.toLong())
                    } catch (e: Exception) {
                    }
                }
            } else if (urlMatches(url, AppUrls.ANCHOR_ONLINE_URL())) {
                UcomiMainActivity.launchMain(3)
            } else if (urlMatches(url, AppUrls.SYS_MSG_URL())) {
                UcomiMainActivity.launchMain(4)
            } else if (urlMatches(url, AppUrls.FREE_CARD_URL())) {
                UcomiMainActivity.launchMain(5)
            }

            // For example, a chat URL with c=7 and s=9 yields the args speechId "9", chatboxId
            // "7", url and title.
            if (!TextUtils.isEmpty(speech_id)) {
                args["speechId"] = speech_id!!
                // trace text; not written anywhere
                "speech is click id=$speech_id"
            }
            if (!TextUtils.isEmpty(chatbox_id)) {
                args["chatboxId"] = chatbox_id!!
            }
            args["url"] = url
            args["title"] = title ?: ""
            UcomiApplication.application.trackEvent("push_msg_clicked", args)
        }

        /**
         * Files the notification's id under its category key so removeNotifications can cancel it
         * later, then reports a received event. Without extras or a url, only the title is
         * reported.
         */
        fun onNotificationReceived(notification: OSNotification) {
            val extras = notification.additionalData
            var chatbox_id: String? = ""
            var speech_id: String? = ""
            val args = HashMap<String,String>()
            if (extras != null) {
                extras.getString("url")?.let { url ->
                    if (urlMatches(url, AppUrls.CHAT_URL())) {
                        chatbox_id = ToastUtils.getQueryParam(url, "c")
                        speech_id = ToastUtils.getQueryParam(url, "s")
                        // A chat URL with no "c" parameter is filed under "1", the same key as the
                        // plain chat screen, not under a "2_" key.
                        if (TextUtils.isEmpty(chatbox_id)) {
                            UcomiSharedPreferences.addPushNotificationId(notification.androidNotificationId, "1")
                        } else {
                            UcomiSharedPreferences.addPushNotificationId(notification.androidNotificationId, "2_${chatbox_id}")
                        }
                    } else if (urlMatches(url, AppUrls.ANCHOR_ONLINE_URL())) {
                        UcomiSharedPreferences.addPushNotificationId(notification.androidNotificationId, "3")
                    } else if (urlMatches(url, AppUrls.SYS_MSG_URL())) {
                        UcomiSharedPreferences.addPushNotificationId(notification.androidNotificationId, "4")
                    } else if (urlMatches(url, AppUrls.FREE_CARD_URL())) {
                        UcomiSharedPreferences.addPushNotificationId(notification.androidNotificationId, "5")
                    } else{
                        // URLs matching no known prefix go under "0". Nothing in this code cancels
                        // that category.
                        UcomiSharedPreferences.addPushNotificationId(notification.androidNotificationId, "0")
                    }
                    if (!TextUtils.isEmpty(speech_id)) {
                        args["speechId"] = speech_id!!
                        // trace text; not written anywhere
                        "speech is received id=$speech_id"
                    }
                    if (!TextUtils.isEmpty(chatbox_id)) {
                        args["chatboxId"] = chatbox_id!!
                    }
                    args["url"] = url
                }
            }
            // Unlike the click path, this path falls back to the body when the title is empty. It
            // omits the title entirely when both are empty.
            if (!notification.title.isNullOrEmpty()) {
                args["title"] = notification.title
            } else if (!notification.body.isNullOrEmpty()) {
                args["title"] = notification.body
            }
            UcomiApplication.application.trackEvent("push_msg_received", args)
        }
    }
}
