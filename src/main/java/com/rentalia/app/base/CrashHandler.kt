/*
 * Installs itself as the process-wide uncaught exception handler and keeps the previous one. On a
 * crash it reports on a helper thread and waits two seconds. It then posts a back-to-main-page
 * event, hands the exception to the previous handler and kills the process.
 */
package com.rentalia.app.base

import android.content.Context
import android.os.Looper
import android.os.Process
import com.rentalia.app.UcomiApplication
import com.rentalia.app.data.event.UcomiEventAppBackToMainPage
import kotlin.system.exitProcess
import utils.ToastUtils
import app.tracking.TrackReporter

class CrashHandler : Thread.UncaughtExceptionHandler {

    private var defaultHandler: Thread.UncaughtExceptionHandler? = null

    companion object CrashHandlerCompanion {
        private val instanceLazy =
            lazy(LazyThreadSafetyMode.SYNCHRONIZED) { CrashHandler() }
        fun getInstance(): CrashHandler {
            return instanceLazy.value
        }
    }
    private var appContext: Context? = null

    override fun uncaughtException(thread: Thread?, ex: Throwable?) {
        handleCrash(thread, ex)
    }

    private fun handleCrash(thread: Thread?, ex: Throwable?) {
        if (ex == null) return

        Thread{ reportCrash(ex) }.start()

        try {
            Thread.sleep(2000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        UcomiApplication.getEventBus().post(UcomiEventAppBackToMainPage())
        // Calling run() rather than start() executes the delegate on the current thread, so the
        // previous handler finishes before the process is killed.
        Thread{ delegateToDefault(this,thread, ex) }.run()

        Process.killProcess(Process.myPid())
        exitProcess(0)
    }

    private fun reportCrash(ex: Throwable) {
        // A looper must exist on this helper thread for the toast to show; Looper.loop then blocks
        // the thread to process it.
        Looper.prepare()
        TrackReporter.trackCrash(ex)
        ToastUtils.show("System Error")
        Looper.loop()
    }

    fun init(pContext: Context) {
        this.appContext = pContext
        // init must run before crashes are caught; the handler found here is the one every crash
        // is forwarded to.
        this.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
    }

    private fun delegateToDefault(crashHandler: CrashHandler, thread: Thread?, ex: Throwable) {
        crashHandler.defaultHandler?.uncaughtException(thread, ex)
    }
}
