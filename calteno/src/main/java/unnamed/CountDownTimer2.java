/*
 * Counts down to a deadline on an Android Handler, calling onTick about once per countDownInterval
 * and onFinish once the deadline has passed. start stores an absolute deadline on the
 * elapsedRealtime clock and posts message 1. Each handled message measures the time left, calls
 * onTick or onFinish, and posts the next message with a delay shortened by the time onTick took.
 * cancel, start and the handler all lock the timer instance, and cancel sets a flag that the
 * handler checks first. Each method first hands the call to $ipChange.ipc$dispatch when
 * AndroidInstantRuntime.support returns true.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public abstract class CountDownTimer2 {
  public final long countDownInterval;

  public boolean cancelled = false;

  public static long getCountDownInterval(CountDownTimer2 instance) {
    return instance.countDownInterval;
  }

  public static long getStopTimeInFuture(CountDownTimer2 instance) {
    return instance.stopTimeInFuture;
  }

  public final long millisInFuture;

  /**
   * Absolute deadline in elapsedRealtime milliseconds, written by start and read by the handler on
   * every message.
   */
  public long stopTimeInFuture;

  public abstract void onTick(long millisUntilFinished);

  public abstract void onFinish();

  public CountDownTimer2(long millisInFuture, long countDownInterval) {
    this.millisInFuture = millisInFuture;
    this.countDownInterval = countDownInterval;
  }

  public final synchronized void cancel() {
    if (AndroidInstantRuntime.support($ipChange, "37532")) {
      $ipChange.ipc$dispatch("37532", new Object[]{this});
    } else {
      // The flag stops a message that was already taken from the queue and is waiting for the
      // lock, which removeMessages cannot reach.
      cancelled = true;
      handler.removeMessages(1);
    }
  }

  public final synchronized CountDownTimer2 start() {
    if (AndroidInstantRuntime.support($ipChange, "37540")) {
      return (CountDownTimer2)$ipChange.ipc$dispatch("37540", new Object[]{this});
    } else {
      cancelled = false;
      // With a zero or negative duration, onFinish runs at once on the calling thread and no
      // message is posted, so onTick is never called.
      if (millisInFuture <= 0L) {
        onFinish();
        return this;
      } else {
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture;
        handler.sendMessage(handler.obtainMessage(1));
        return this;
      }
    }
  }

  /**
   * The no-argument Handler binds to the Looper of the thread that constructs the timer, so onTick
   * and onFinish run on that thread.
   */
  public Handler handler = new Handler() {
    public void handleMessage(Message msg) {
      if (AndroidInstantRuntime.support($ipChange, "37512")) {
        $ipChange.ipc$dispatch("37512", new Object[]{this, msg});
      } else {
        synchronized (CountDownTimer2.this) {
          if (CountDownTimer2.isCancelled(CountDownTimer2.this)) {
            return;
          }

          long millisLeft = CountDownTimer2.getStopTimeInFuture(CountDownTimer2.this) - SystemClock.elapsedRealtime();
          long delay = 0L;
          if (millisLeft <= 0L) {
            CountDownTimer2.this.onFinish();
          } else {
            long lastTickStart = SystemClock.elapsedRealtime();
            CountDownTimer2.this.onTick(millisLeft);
            // time spent in onTick is subtracted from the next delay
            long tickDuration = SystemClock.elapsedRealtime() - lastTickStart;
            // In the last partial interval the timer waits out only what is left. For example,
            // with 300 ms left and onTick taking 20 ms, the delay is 280. If onTick took longer
            // than what was left, the delay stays 0.
            if (millisLeft < CountDownTimer2.getCountDownInterval(CountDownTimer2.this)) {
              long remaining = millisLeft - tickDuration;
              if (remaining >= 0L) {
                delay = remaining;
              }
            } else {
              long next;
              // The time spent in onTick is subtracted, then whole intervals are added until the
              // result is non-negative, so overrun ticks are skipped rather than queued. For
              // example, interval 1000 and onTick 2500 give -1500, then -500, then 500.
              for(next = CountDownTimer2.getCountDownInterval(CountDownTimer2.this) - tickDuration; next < 0L; next += CountDownTimer2.getCountDownInterval(CountDownTimer2.this)) {
              }
              delay = next;
            }

            this.sendMessageDelayed(this.obtainMessage(1), delay);
          }

        }
      }
    }
  };

  public static boolean isCancelled(CountDownTimer2 instance) {
    return instance.cancelled;
  }

  private static transient IpChange $ipChange;
}
