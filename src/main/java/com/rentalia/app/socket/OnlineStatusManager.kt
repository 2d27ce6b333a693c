/*
 * Keeps a shared set of user ids and, while the set is non-empty, queries their online times every
 * 3 seconds over the socket. Replies are pushed into application state, followed by a sync event.
 * addUserId and replaceUserIds restart the timer. addUserIds only grows the set, and its ids are
 * picked up on the next tick. The id set and the polling subscription live in the companion, so
 * every instance shares them. Replies pass through OnlineStatusObserver, which converts them and
 * saves them in the background.
 */
package com.rentalia.app.socket

import android.content.Context
import android.os.PowerManager
import com.auvchat.proto.club9.Club9Common
import com.auvchat.proto.club9.Club9Object
import com.rentalia.app.UcomiApplication
import com.rentalia.app.base.CommonUtils
import com.rentalia.app.data.OnlineStatus
import com.rentalia.app.data.event.UcomiEventOnlineStatusSync
import com.rentalia.app.socket.rsp.SocketCommonObserver
import com.rentalia.app.socket.rsp.SocketRsp
import com.rentalia.base.BaseApplication
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import java.util.concurrent.TimeUnit

class OnlineStatusManager {
  companion object {
    /**
     * Holds the current polling subscription, or null when no poll runs. It is read and replaced
     * without a lock.
     */
    private var pollingDisposable: DisposableSubscriber<Long>? = null
    val instance: OnlineStatusManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
      OnlineStatusManager()
    }
    /**
     * Guarded by locking on the set itself wherever it is mutated or copied.
     */
    val userIds = hashSetOf<Long>()
  }

  fun addUserId(id: Long) {
    // Ids of zero or below are ignored and do not restart polling.
    if (id <= 0) return
    synchronized(userIds) { userIds.add(id) }
    restartPolling()
  }

  /**
   * Ids are cleared only when a poll was active. With no poll running, the set keeps its contents.
   */
  fun stopPolling() {
    if (null != pollingDisposable) {
      CommonUtils.disposeQuietly(pollingDisposable)
      synchronized(userIds) { userIds.clear() }
      pollingDisposable = null
    }
  }

  /**
   * An empty list is ignored instead of clearing the set, so it cannot be used to stop polling.
   */
  fun replaceUserIds(ids: List<Long>) {
    if (ids.isEmpty()) return
    synchronized(userIds) {
      userIds.clear()
      userIds.addAll(ids)
    }
    restartPolling()
  }

  /**
   * Polling is not restarted here. If no poll runs, these ids wait until addUserId or
   * replaceUserIds starts one.
   */
  fun addUserIds(ids: List<Long>) {
    if (ids.isEmpty()) return
    synchronized(userIds) { userIds.addAll(ids) }
  }

  private fun sendOnlineStatusQuery(ids: ArrayList<Long>) {
    // Foreground and screen state are checked on every tick, so ticks in the background send
    // nothing but keep the timer alive.
    if (!BaseApplication.isAppInForeground()) return
    val powerManager: PowerManager = UcomiApplication.getApplication()
        .getSystemService(Context.POWER_SERVICE) as PowerManager
    // Skip the query while the screen is off
    if (!powerManager.isInteractive) return
    CommonUtils.addDisposable(
        BaseApplication.getContext(),
        UserPackets.getUserOnlineTime(ids).subscribeOn(Schedulers.io())
            .subscribeWith(OnlineStatusObserver()))
  }

  /**
   * Disposes any running poll first, so at most one timer exists. The new timer starts with no
   * delay, so the first query goes out at once.
   */
  private fun restartPolling() {
    if (null != pollingDisposable) {
      CommonUtils.disposeQuietly(pollingDisposable)
      pollingDisposable = null
    }
    if (userIds.isEmpty()) return
    pollingDisposable = Flowable.interval(0, 3000, TimeUnit.MILLISECONDS)
        .observeOn(Schedulers.computation()).subscribeWith(object : DisposableSubscriber<Long>() {
          override fun onComplete() {
          }

          override fun onError(t: Throwable) {
          }

          override fun onNext(t: Long) {
            // Copies the set under the lock, so the query list cannot change while it is being
            // sent.
            sendOnlineStatusQuery(synchronized(userIds) { ArrayList(userIds) })
          }

        })
  }

  class OnlineStatusObserver : SocketCommonObserver<SocketRsp>() {
    override fun onSuccess(resp: SocketRsp) {
      val datas: List<Club9Object.UserOnlineTime> = resp.getRsp(
          Club9Common.GetUserOnlineTimeRsp::class.java).onlineTimesList
      val newOnlines = ArrayList<OnlineStatus>()
      // One OnlineStatus instance converts every returned entry.
      val userOnlineStatusManager = OnlineStatus()
      for (userOnlineTime in datas) {
        newOnlines.add(userOnlineStatusManager.convertStatus(userOnlineTime))
      }
      // An empty reply triggers neither a save nor an event.
      if (newOnlines.isNotEmpty()) {
        "UserOnlineStatusManager refreshOnlines ${newOnlines.size}"
        CommonUtils.subscribeInBackground { saveNewOnline(newOnlines) }
      }
    }

    /**
     * Statuses are updated before the event is posted, so listeners read the new values.
     */
    private fun saveNewOnline(datas: ArrayList<OnlineStatus>) {
      UcomiApplication.getInstance().updateOnlineStatuses(datas)
      UcomiApplication.getEventBus().post(UcomiEventOnlineStatusSync())
    }
  }
}
