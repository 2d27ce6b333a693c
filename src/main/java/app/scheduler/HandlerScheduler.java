/*
 * Runs RxJava work on an Android Handler's thread by wrapping each task in a ScheduledRunnable and
 * posting it as a delayed Message. Direct scheduling and each HandlerWorker use the same handler
 * and async flag. A worker tags its messages with itself, so disposing the worker cancels all of
 * its pending tasks at once. Each returned ScheduledRunnable can cancel only its own task.
 */
package app.scheduler;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

import io.reactivex.Scheduler;

final class HandlerScheduler extends Scheduler {
  private final Handler handler;
  /**
   * When true, every posted message is marked asynchronous, so the looper's synchronous barriers
   * do not hold it back.
   */
  private final boolean async;
  HandlerScheduler(Handler handler, boolean async) {
    this.handler = handler;
    this.async = async;
  }

  @Override public Worker createWorker() {
    return new HandlerWorker(handler, async);
  }

  @SuppressLint("NewApi")
  @Override public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
    if (run == null) throw new NullPointerException("run == null");
    if (unit == null) throw new NullPointerException("unit == null");

    // The plugin hook may replace the runnable; the decorated runnable is the one that actually
    // runs.
    Runnable decoratedRun = io.reactivex.plugins.RxJavaPlugins.onSchedule(run);
    ScheduledRunnable scheduled = new ScheduledRunnable(handler, decoratedRun);

    Message message = Message.obtain(handler, scheduled);
    if (async) {
      message.setAsynchronous(true);
    }
    // The delay is truncated to whole milliseconds, so 1500 microseconds becomes 1 ms.
    handler.sendMessageDelayed(message, unit.toMillis(delay));
    return scheduled;
  }

  private static final class HandlerWorker extends Worker {
    private final Handler handler;
    private final boolean async;

    private volatile boolean disposed;

    HandlerWorker(Handler handler, boolean async) {
      this.handler = handler;
      this.async = async;
    }

    @SuppressLint("NewApi")
    @Override public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
      if (run == null) throw new NullPointerException("run == null");
      if (unit == null) throw new NullPointerException("unit == null");

      if (disposed) {
        return Disposables.disposed();
      }

      Runnable decoratedRun = io.reactivex.plugins.RxJavaPlugins.onSchedule(run);
      ScheduledRunnable scheduled = new ScheduledRunnable(handler, decoratedRun);

      Message message = Message.obtain(handler, scheduled);
      // Tags the message with this worker so dispose() can remove all of this worker's pending
      // messages by token. Direct-scheduled messages carry no tag, so disposing a worker leaves
      // them in place.
      message.obj = this;
      if (async) {
        message.setAsynchronous(true);
      }

      handler.sendMessageDelayed(message, unit.toMillis(delay));

      // Re-check in case dispose() was called while the message was being posted.
      if (disposed) {
        // Removes the message by runnable, because the token-based removal in dispose() may have
        // run before this message was queued.
        handler.removeCallbacks(scheduled);
        return Disposables.disposed();
      }

      return scheduled;
    }

    @Override
    public void dispose() {
      disposed = true;
      handler.removeCallbacksAndMessages(this);
    }

    @Override public boolean isDisposed() {
      return disposed;
    }
  }

  private static final class ScheduledRunnable implements Runnable, Disposable {
    private final Handler handler;
    private final Runnable runnable;

    private volatile boolean disposed; // Tracked solely for isDisposed().

    ScheduledRunnable(Handler handler, Runnable runnable) {
      this.handler = handler;
      this.runnable = runnable;
    }

    @Override public void dispose() {
      handler.removeCallbacks(this);
      disposed = true;
    }

    @Override public boolean isDisposed() {
      return disposed;
    }

    @Override public void run() {
      try {
        runnable.run();
      } catch (Throwable t) {
        // Errors go to the global error handler instead of propagating into the looper's thread.
        io.reactivex.plugins.RxJavaPlugins.onError(t);
      }
    }
  }
}
