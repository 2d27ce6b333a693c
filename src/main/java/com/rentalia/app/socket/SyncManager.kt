/*
 * Routes sync socket messages. Type 700 payloads are handed to SyncStore on a single background
 * thread, and type 701 notifications carry bit flags naming which sync types changed. Each flagged
 * type goes through scheduleSync, which throttles requests per type using the last request time
 * kept in SyncStore. A delayed request is a main-thread Handler message whose what is 100 plus the
 * type's ordinal. Scheduling again for the same type replaces the pending message instead of
 * adding one. When the message fires, requestSync records the time and sends the request on the
 * executor.
 */
package com.rentalia.app.socket

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.auvchat.proto.base.AuvMessage
import com.auvchat.proto.im.AuvSync
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SyncManager {
    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            SyncManager()
        }

        @JvmStatic
        fun getInstance(): SyncManager {
            return instance
        }

        private fun processMessage(message: AuvMessage.Message) {
            SyncStore.handle(message)
        }

        private fun sendRequestSync(syncType: AuvSync.SyncType) {
            // trace text; not written anywhere
            "sendRequestSync:$syncType"
            SyncStore.sendRequest(syncType)
        }
    }

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()



    /**
     * Messages with what below 100 are ignored. Any exception is swallowed, and the callback
     * always reports the message as handled.
     */
    private var msgHandler = Handler(Looper.getMainLooper(), Handler.Callback {
        try {
            if (it.what < 100) {
                return@Callback true
            }
            val obj: Any? = it.obj
            if (obj is AuvSync.SyncType) {
                requestSync(obj)
            }
        } catch (e: Exception) {
        }
        true
    })

    private fun processMessageAsync(message: AuvMessage.Message) {
        executor.execute {
            processMessage(
                message
            )
        }
    }

    fun dispatchMessage(message: AuvMessage.Message) {
        // Other message types are ignored.
        when (message.messageType) {
            700 -> {
                processMessageAsync(message)
            }
            701 -> {
                handleSyncNotifyMessage(message)
            }
        }
    }

    private fun handleSyncNotifyMessage(message: AuvMessage.Message) {
        try {
            val args: AuvSync.SyncNotify =
                message.messageObject.unpack(AuvSync.SyncNotify::class.java)
            val types: Int = args.types
            // trace text; not written anywhere
            "handleSyncNotifyMessage:$types"
            // `and` binds tighter than `==`, so each test checks one bit. For example, types 6
            // schedules both CHATBOX and SNAP, while types 1 schedules neither.
            if (types and 2 == 2) {
                scheduleSync(AuvSync.SyncType.CHATBOX)
            }
            if (types and 4 == 4) {
                scheduleSync(AuvSync.SyncType.SNAP)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun requestSync(syncType: AuvSync.SyncType) {
        // The time is recorded when the request is queued, not when it is sent. Calls within the
        // next 2 seconds are therefore delayed.
        SyncStore.setLastSyncTime(syncType, System.currentTimeMillis())
        executor.execute {
            sendRequestSync(
                syncType
            )
        }
    }

    // at most one sync request per type every 2 seconds; later calls are delayed
    fun scheduleSync(syncType: AuvSync.SyncType) {
        val lastTime: Long = SyncStore.getLastSyncTime(syncType, 0)
        // Trace: with a last sync at 10000 and now at 10500, the delay is 1500 ms. With a last
        // sync at 7000, it is negative and the request goes out at once.
        val scheduleDelay: Long = (2000L + lastTime) - System.currentTimeMillis()
        if (scheduleDelay <= 0) {
            requestSync(syncType)
            return
        }

        // The delay is capped at 2000 ms in case the stored time lies in the future.
        val delay = if (scheduleDelay > 2000L) {
            2000L
        } else {
            scheduleDelay
        }
        val what = 100 + syncType.ordinal
        val msg: Message = msgHandler.obtainMessage(what, syncType)
        // Removing any pending message with the same what first means each type has at most one
        // delayed request queued.
        msgHandler.removeMessages(what)
        msgHandler.sendMessageDelayed(msg, delay)
    }

}
