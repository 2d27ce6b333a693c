/*
 * Runs one shared repeating timer that asks the socket manager to schedule a connect, passing 1,
 * on every tick. start() replaces any running timer and stop() cancels it. The only state is the
 * current subscription, so the two calls can be made in any order.
 */
package com.rentalia.app

import com.rentalia.app.base.disposeQuietly
import com.rentalia.app.socket.SocketManager
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.TimeUnit
import io.reactivex.Flowable

class HeartbeatManager {
    private var subscription: Disposable? = null

    companion object {
        @JvmStatic
        val instance: HeartbeatManager by lazy { HeartbeatManager() }
    }

    private class TickObserver : DisposableSubscriber<Long>() {
        override fun onComplete() {
        }

        override fun onError(t: Throwable) {
        }

        override fun onNext(tick: Long) {
            SocketManager.getInstance().scheduleConnect(1)
        }
    }

    /** Gửi heartbeat qua socket mỗi 5 giây. */
    fun start() {
        // Disposing the old subscription first means calling start() twice leaves one timer
        // running, not two.
        disposeQuietly(subscription)

        // With an initial delay of 0 the first tick fires at once, then every 5 seconds: ticks 0,
        // 1 and 2 arrive at 0 s, 5 s and 10 s.
        subscription = Flowable.interval(
            0,
            5,
            TimeUnit.SECONDS
        )
            .observeOn(Schedulers.computation())
            .subscribeWith(
                TickObserver()
            )
    }

    fun stop() {
        disposeQuietly(subscription)
        subscription = null
    }
}
