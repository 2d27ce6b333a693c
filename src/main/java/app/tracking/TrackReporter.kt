/*
 * Builds pipe-separated analytics records and sends them over the application's socket, using one
 * numeric record type per family of events. Each public tracking method formats its fields into a
 * string and passes it to dispatchRecord. dispatchRecord asks shouldTrack whether the configured
 * list of reportable types includes the record's type, then either sends the record at once over a
 * connected socket or queues it in pendingRecords with its original timestamp. Records also queue
 * while that type list is still unknown, and flushPending drains the queue one record at a time,
 * rescheduling itself while records remain. sendDeviceInfo, reached through trackAppLaunch, resets
 * sessionStartTime, which later session logs measure their duration from.
 */
package app.tracking

import android.app.ActivityManager
import android.net.wifi.WifiManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.rentalia.app.UcomiApplication
import com.rentalia.app.UcomiMainActivity
import com.rentalia.app.UcomiSplashActivity
import com.rentalia.app.base.ucomi.UcomiSharedPreferences
import com.rentalia.app.socket.SocketMessages
import com.rentalia.app.ui.call.UcomiPhoneCallActivity
import com.rentalia.app.ui.call.UcomiPhoneCallNotifyActivity
import com.rentalia.app.ui.call.match.UcomiMatchActivity
import com.rentalia.app.ui.chat.UcomiPrivateChatActivity
import com.rentalia.app.ui.home.fragment.HomeFragment
import com.rentalia.app.ui.home.fragment.HotListFragment
import com.rentalia.app.ui.home.fragment.LikedFragment
import com.rentalia.app.ui.home.fragment.MatchFragment
import com.rentalia.app.ui.home.fragment.MeFragment
import com.rentalia.app.ui.home.fragment.RecommendFragment
import com.rentalia.app.ui.home.view.OnlineAnchorsDialog
import com.rentalia.app.ui.home.view.SignInRewardDialog
import com.rentalia.app.ui.login.UcomiLoginActivity
import com.rentalia.app.ui.pay.UcomiPayHandlerActivity
import com.rentalia.app.ui.profile.TransactionsActivity
import com.rentalia.app.ui.profile.UcomiBalanceActivity
import com.rentalia.app.ui.profile.UcomiEditProfileActivity
import com.rentalia.app.ui.profile.UcomiGetVipActivity
import com.rentalia.app.ui.profile.UcomiProfileDetailActivity
import com.rentalia.app.ui.profile.UcomiSettingActivity
import com.rentalia.app.ui.promotion.UcomiPromotionalCallActivity
import com.rentalia.app.ui.promotion.dialog.CoinRechargeDialog
import utils.ToastUtils
import io.reactivex.schedulers.Schedulers
import common.DelayedExecutor
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Collections
import java.util.Locale
import java.util.TimeZone

/**
 * Application tracking center.
 *
 * 埋点记录通过 Socket 上报；未连接或尚未取得可上报类型时先暂存，之后逐条补发。
 */
object TrackReporter {

    /** Callers in both languages read the tracker as TrackReporter.instance. */
    @JvmField
    val instance = this

    /**
     * Set to the current time by each device-info record; sendLog reports the whole seconds
     * elapsed since this value.
     */
    private var sessionStartTime = 0L
    /**
     * Cached reportable record types; while it stays null it is re-read from the app config on
     * every record, and once a list is cached it is never refreshed.
     */
    private var trackTypes: List<Int>? = null

    // ------------------------------------------------------------------
    // 公共便捷方法
    // ------------------------------------------------------------------

    /** 会话日志：类型 + 用户标识 + 会话时长（秒）+ 附加信息 */
    fun sendLog(type: String, errorLog: String = "") {
        val app = UcomiApplication.getApplication()
        val userId = app.currentUid

        // Integer division truncates, so a session started 90,800 ms ago reports 90; the content
        // is type|userId|duration|errorLog, which ends in an empty field when no errorLog is
        // given.
        val duration = (System.currentTimeMillis() - sessionStartTime) / 1000L
        val contentString = "$type|$userId|$duration|$errorLog"
        dispatchRecord(1, contentString)
    }

    /** 启动时上报设备信息（首次启动/热启动/冷启动），并补报上次保存的崩溃日志 */
    @JvmStatic
    fun trackAppLaunch(hasMainActivity: Boolean): Boolean {
        val guid = UcomiSharedPreferences.getOrCreateGuid()
        // Exactly one of three device-info records is sent, and a first start takes precedence, so
        // a first launch is never reported as a warm restart.
        if (guid.firstStart) {
            sendDeviceInfo("FIRST_START")
        } else if (hasMainActivity) {
            sendDeviceInfo("WARM_RESTART")
        } else {
            sendDeviceInfo("COLD_RESTART")
        }
        // Runs after sendDeviceInfo so the CRASH record's duration counts from this launch; the
        // stored log is cleared right after, so it is handed to sendLog only once.
        UcomiSharedPreferences.getCrashLog()?.let {
            sendLog("CRASH", it)
            UcomiSharedPreferences.saveCrashLog(null)
        }
        return true
    }

    @JvmStatic
    fun trackHomeEnd() {
        sendLog("HOME_END")
    }

    @JvmStatic
    fun trackConnect(duration: Int, result: String) {
        // Type 9 record CONNECT|duration|result|0; the trailing 0 fills the fourth field and is
        // separate from the dispatch timestamp.
        sendCodedRecord("CONNECT", duration, result, 0L)
    }

    @JvmStatic
    fun trackDisconnect(duration: Int) {
        sendCodedRecord("DISCONNECT", duration, "0", 0L)
    }

    @JvmStatic
    fun trackAuth(duration: Int, result: String) {
        sendCodedRecord("AUTH", duration, result, 0L)
    }

    fun trackOauth(type: String, oauthName: String = "") {
        // Type 2 record type|name, e.g. LOGIN_ENTRY|QUICK; with the default empty name it ends in
        // a trailing separator.
        dispatchRecord(2, "$type|$oauthName")
    }

    /** Login entry chosen on the login screen (QUICK, USER_PASS), a type 2 record like OAUTH. */
    fun trackLoginEntry(entry: String) = trackOauth("LOGIN_ENTRY", entry)

    /**
     * Type 3 record with empty content; it still goes through shouldTrack and the queue like any
     * other record.
     */
    fun trackEmptyRecord() = dispatchRecord(3, "")

    /**
     * The sendDelimited helpers all produce type 7 records event|first|second|stamp; here first is
     * fixed to 0, so the defaults give HANDLE_CALL_IN|0|NULL|0.
     */
    fun trackHandleCallIn(result: String = "NULL", duration: Long = 0L) = sendDelimited("HANDLE_CALL_IN", "0", result, duration)

    fun trackHandleAiCallIn(duration: Int, result: String, waitingDuration: Long) {
        sendDelimited("HANDLE_AI_CALL_IN", duration.toString(), result, waitingDuration)
    }

    @JvmStatic
    fun trackCallOut(duration: Int, result: String = "0") {
        sendDelimited("CALL_OUT", duration.toString(), result, 0L)
    }

    /**
     * Shares the COUPON_DIALOG event with trackCouponDialog; the first field (2 here, 1 there)
     * tells the two apart, and only this one carries a duration.
     */
    fun trackCouponDialogTimed(duration: Long) = sendDelimited("COUPON_DIALOG", "2", "0", duration)

    fun trackAutoReceiveCoupon(result: String, duration: Long) = sendDelimited("AUTO_RECEIVE_COUPON", "0", result, duration)

    fun trackAutoQuickLogin(result: String, duration: Long) = sendDelimited("AUTO_QUICK_LOGIN", "0", result, duration)

    fun trackRequestCoupon(duration: Int, result: String, waitingDuration: Long) {
        sendDelimited("REQUEST_COUPON", duration.toString(), result, waitingDuration)
    }

    fun trackCouponDialog() = sendDelimited("COUPON_DIALOG", "1", "0", 0L)

    fun trackShowAiCallIn(duration: Int, result: String) =
        sendDelimited("SHOW_AI_CALL_IN", duration.toString(), result, 0L)

    fun trackPickUpResult(result: String = "0") =
        sendDelimited("PICK_UP_RESULT", "0", result, 0L)

    fun trackShowCallIn(result: String = "0", duration: Long = 0L) =
        sendDelimited("SHOW_CALL_IN", "0", result, duration)

    /**
     * The caller's type string fills the first field and the integer message the second, e.g.
     * CALL_IN_BUSY|type|3|0 for message 3.
     */
    fun trackCallInBusy(type: String, message: Int) =
        sendDelimited("CALL_IN_BUSY", type, message.toString(), 0L)

    @JvmStatic
    fun trackAction(
        actionName: String,
        callDuration: Int = 0,
        isSuccess: Boolean = true,
        failReason: String = "NULL",
        openDuration: Long = 0L
    ) {
        // Type 11 record; isSuccess becomes SUCCESS or FAIL, so trackAction("X") with all defaults
        // yields X|0|SUCCESS|NULL|0.
        val contentString =
            "$actionName|$callDuration|${if (isSuccess) "SUCCESS" else "FAIL"}|$failReason|$openDuration"
        dispatchRecord(11, contentString)
    }

    /** 网络请求结果埋点，附带异常堆栈（无异常时为空） */
    @JvmStatic
    fun trackHttpResult(
        url: String,
        code: Int,
        duration: Long,
        response: Long,
        throwable: Throwable?
    ) {
        // The stack text comes last, so the pipe it contains after the message only adds fields at
        // the end; with no throwable the record ends in an empty field.
        val errorPart = throwable?.let { stackTraceToHtml(it) } ?: ""
        val contentString = "$url|$code|$duration|$response|$errorPart"
        dispatchRecord(8, contentString)
    }

    /**
     * 按 Throwable 类型 5 秒内去重后上报。
     */
    @JvmStatic
    fun reportThrowable(e: Throwable) {
        val now = System.currentTimeMillis()
        // Keyed by exact runtime class, so a subclass is throttled separately from its parent.
        val lastTime = lastErrorTimes[e.javaClass] ?: 0L
        // Example: an exception of one class at t=10,000 ms is sent; another at 13,000 is dropped
        // (3,000 < 5,000) without updating the time; one at 15,000 is sent because the gap is not
        // below 5,000.
        if (now - lastTime < 5_000L) return

        val stack = stackTraceToHtml(e)
        lastErrorTimes[e.javaClass] = now
        sendCodedRecord("ERROR_LOG", 0, stack, 0L)
    }

    /** 已连接时直接上报崩溃，否则暂存，待下次启动时补报 */
    fun trackCrash(e: Throwable) {
        val stack = stackTraceToHtml(e)
        // When the socket is down the text is saved to preferences instead of the in-memory queue,
        // and trackAppLaunch sends it on a later start.
        if (UcomiApplication.getSocketClient().isConnected()) {
            sendLog("CRASH", stack)
        } else {
            UcomiSharedPreferences.saveCrashLog(stack)
        }
    }

    // ------------------------------------------------------------------
    // 页面标识
    // ------------------------------------------------------------------

    @JvmStatic
    fun pageName(current: Any): String = when (current) {
        is UcomiSplashActivity -> "SPLASH"
        is UcomiLoginActivity -> "LOGIN"
        is UcomiMainActivity -> "MAIN"
        is RecommendFragment -> "DISCOVER"
        is HotListFragment -> "DISCOVER_HOT"
        is LikedFragment -> "FOLLOWING"
        is OnlineAnchorsDialog -> "RECOMMEND"
        is MatchFragment, is UcomiMatchActivity -> "MATCH"
        is SignInRewardDialog -> "SIGN_IN"
        is HomeFragment -> "SESSION_LIST"
        is UcomiPrivateChatActivity -> "MESSAGE_DETAIL"
        is UcomiProfileDetailActivity -> "PROFILE"
        is UcomiPhoneCallNotifyActivity -> "CALL_IN"
        is UcomiPromotionalCallActivity -> "AI_CALL_IN"
        is UcomiPhoneCallActivity -> "PHONE_CALL"
        is CoinRechargeDialog -> "FIRST_RECHARGE"
        is UcomiGetVipActivity -> "VIP"
        is UcomiPayHandlerActivity -> "PAY"
        is MeFragment -> "ME"
        is UcomiEditProfileActivity -> "EDIT"
        is UcomiBalanceActivity -> "ACCOUNT"
        is TransactionsActivity -> "TRANSACTIONS"
        is UcomiSettingActivity -> "SETTING"
        else -> current.javaClass.simpleName
    }

    /**
     * Same result as pageName, whose when tests classes in order and returns the first match,
     * falling back to the class's simple name for anything unlisted.
     */
    @JvmStatic
    fun getPageName(current: Any): String = pageName(current)

    /** Dialogs report under the same page names. */
    @JvmStatic
    fun getTrackName(current: Any): String = pageName(current)

    /** 页面暂停埋点 */
    @JvmStatic
    fun trackPause(name: String, duration: Long) {
        // Type 4 record PAUSE|name|duration; a name that itself contains | would add extra fields.
        val contentString = "PAUSE$TRACK_SEPARATOR$name|$duration"
        dispatchRecord(4, contentString)
    }

    /** 页面恢复埋点 */
    @JvmStatic
    fun trackResume(name: String) {
        // Type 4 like trackPause but with no duration field, e.g. RESUME|MAIN.
        val contentString = "RESUME$TRACK_SEPARATOR$name"
        dispatchRecord(4, contentString)
    }

    // ------------------------------------------------------------------
    // 内部工具
    // ------------------------------------------------------------------

    private fun dispatchRecord(
        type: Int,
        contentString: String,
        timeStamp: Long = System.currentTimeMillis()
    ) {
        // A record rejected here is either dropped because its type is not configured, or already
        // queued by shouldTrack, so returning covers both cases.
        if (!shouldTrack(type, contentString, timeStamp)) {
            return
        }
        if (UcomiApplication.getSocketClient().isConnected()) {
            SocketMessages.sendTrackRecord(type, contentString, timeStamp)
        } else {
            // The original timestamp is kept, so a record sent later by flushPending carries the
            // time of the event, not of the upload.
            pendingRecords.add(TrackRecordData(type, contentString, timeStamp))
        }
    }

    private fun shouldTrack(type: Int, content: String, timeStamp: Long): Boolean {
        val configTypes = trackTypes ?: run {
            val js = UcomiApplication.getApplication().config
            trackTypes = js?.trackTypes
            trackTypes
        }
        // contains yields null only when no list is known yet, which separates types not yet known
        // from types known and excluded.
        return when (configTypes?.contains(type)) {
            true -> true
            false -> false
            null -> {
                // 尚未取得可上报类型，先暂存
                pendingRecords.add(TrackRecordData(type, content, timeStamp))
                false
            }
        }
    }

    private fun flushAfterDelay() {
        // Runs the next flush through DelayedExecutor with the io scheduler and a 200 ms delay,
        // which spaces out the queued sends.
        DelayedExecutor.postDelayed({
            flushPending()
        }, Schedulers.io(), 200L)
    }

    /** 已连接时补发一条暂存记录，若仍有剩余则 200ms 后继续 */
    fun flushPending() {
        try {
            // While disconnected nothing is sent and no further flush is scheduled, so the queue
            // waits until flushPending is called again.
            if (!UcomiApplication.getSocketClient().isConnected()) {
                return
            }
            if (pendingRecords.isNotEmpty()) {
                // The emptiness check above is outside the lock, so removal happens under it and
                // returns if another thread took the last record first; taking the head keeps
                // records in queue order.
                val uploadRecord = synchronized(pendingRecords) { pendingRecords.removeFirstOrNull() } ?: return
                // Goes back through dispatchRecord so the type filter applies again, and a record
                // that cannot be sent is re-queued instead of lost.
                dispatchRecord(uploadRecord.type, uploadRecord.content, uploadRecord.time)
                if (pendingRecords.isNotEmpty()) {
                    flushAfterDelay()
                }
            }
        } catch (_: Exception) {
        }
    }

    // ------------------------------------------------------------------
    // 设备信息上报
    // ------------------------------------------------------------------

    private fun sendDeviceInfo(sessionType: String) {
        // Every launch record restarts the session clock that sendLog measures from.
        sessionStartTime = System.currentTimeMillis()
        val context = UcomiApplication.getApplication()
        // Fields in order: session type, package, version name, ANDROID, brand, model, OS release,
        // language_country, time zone name in US English, screen width and height in pixels;
        // memory and Wi-Fi follow.
        val sb = StringBuilder(sessionType)
            .append(TRACK_SEPARATOR).append(context.packageName)
            .append(TRACK_SEPARATOR).append(ToastUtils.getVersionName(context))
            .append(TRACK_SEPARATOR).append("ANDROID")
            .append(TRACK_SEPARATOR).append(Build.BRAND)
            .append(TRACK_SEPARATOR).append(Build.MODEL)
            .append(TRACK_SEPARATOR).append(Build.VERSION.RELEASE)
            .append(TRACK_SEPARATOR).append("${Locale.getDefault().language}_${Locale.getDefault().country}")
            .append(TRACK_SEPARATOR).append(TimeZone.getDefault().getDisplayName(Locale.US))
            .append(TRACK_SEPARATOR).append(context.resources.displayMetrics.widthPixels)
            .append(TRACK_SEPARATOR).append(context.resources.displayMetrics.heightPixels)

        // 总物理内存（MB）
        val memoryMb = ContextCompat.getSystemService(
            UcomiApplication.getApplication(),
            ActivityManager::class.java
        )?.run {
            val memoryInfo = ActivityManager.MemoryInfo()
            getMemoryInfo(memoryInfo)
            // Total memory in decimal megabytes, so 3,900,000,000 bytes gives 3900; the value is 0
            // when the service is unavailable.
            memoryInfo.totalMem / 1_000_000L
        } ?: 0L
        sb.append(TRACK_SEPARATOR).append(memoryMb)

        // 当前 Wi-Fi 的 SSID
        val wifiName = ContextCompat.getSystemService(
            UcomiApplication.getApplication(),
            WifiManager::class.java
        )?.run {
            // When the service or connection info is missing, wifiName is null and the
            // StringBuilder appends the text null.
            connectionInfo?.ssid
        }
        sb.append(TRACK_SEPARATOR).append(wifiName)
        dispatchRecord(0, sb.toString())
    }

    /**
     * Builds type 9 records sessionType|code|message|timeStamp; every shown caller passes 0 as
     * timeStamp.
     */
    private fun sendCodedRecord(sessionType: String, code: Int, message: String, timeStamp: Long) {
        val sb = StringBuilder(sessionType)
            .append(TRACK_SEPARATOR).append(code)
            .append(TRACK_SEPARATOR).append(message)
            .append(TRACK_SEPARATOR).append(timeStamp)
        dispatchRecord(9, sb.toString())
    }

    /**
     * Builds type 7 records event|first|second|stamp, appending the fields exactly as given.
     */
    private fun sendDelimited(event: String, first: String, second: String, stamp: Long) {
        val sb = StringBuilder(event)
            .append(TRACK_SEPARATOR).append(first)
            .append(TRACK_SEPARATOR).append(second)
            .append(TRACK_SEPARATOR).append(stamp)
        dispatchRecord(7, sb.toString())
    }

    private fun stackTraceToHtml(throwable: Throwable): String {
        val stringWriter = StringWriter()
        var stringBuilder: String
        // Writes the message (the text null when absent), a separator and then the trace, giving
        // message|trace.
        PrintWriter(stringWriter).apply {
            print(throwable.message)
            print(TRACK_SEPARATOR)
            throwable.printStackTrace(this)
            stringBuilder = stringWriter.toString()
            // Each newline becomes <br /> so the multi-line trace travels as one line inside the
            // record.
            stringBuilder = stringBuilder.replace("\n", "<br />")
        }
        return stringBuilder
    }

    /**
     * Field separator for every record; values are not escaped, so a | inside a value splits it
     * into two fields.
     */
    private const val TRACK_SEPARATOR = "|"
    /**
     * Synchronized list; records are added and removed from whatever thread calls the tracking
     * methods.
     */
    private val pendingRecords: MutableList<TrackRecordData> = Collections.synchronizedList(ArrayList<TrackRecordData>())
    /**
     * Last send time per exception class for reportThrowable's 5-second throttle; entries are only
     * added or overwritten, never removed.
     */
    private val lastErrorTimes = HashMap<Class<out Throwable>, Long>()

    /**
     * A queued record holding the record type, the content string and the timestamp from when it
     * was first dispatched.
     */
    data class TrackRecordData(
        val type: Int,
        val content: String,
        val time: Long
    )

    data class DeviceIdentity(
        val id: String,
        val firstStart: Boolean
    )
}
