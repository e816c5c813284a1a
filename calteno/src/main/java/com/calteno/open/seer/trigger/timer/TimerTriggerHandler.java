/*
 * Runs a repeating timer on the main looper and notifies registered timer triggers with the
 * current period on each tick. start sets looping and posts an immediate message; InnerHandler
 * notifies, then reposts itself after getFrequency milliseconds while looping stays true; stop
 * clears the flag and drops pending messages. The period is frequency times frequencyFactor, read
 * fresh on every tick.
 */
package com.calteno.open.seer.trigger.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.calteno.open.seer.trigger.interfaces.handler.BaseTriggerHandler;
import com.calteno.open.seer.trigger.interfaces.handler.ITimerTriggerHandler;
import com.calteno.open.seer.trigger.interfaces.trigger.ITimerTrigger;
import com.calteno.open.seer.util.Log;

import java.lang.ref.WeakReference;

public class TimerTriggerHandler extends BaseTriggerHandler<ITimerTrigger>
    implements ITimerTriggerHandler {

  public String name;
  /**
   * Volatile because setters may run on any thread while ticks read these on the main thread.
   */
  public volatile int frequency;
  /**
   * A factor of 1 makes the period equal frequency.
   */
  public volatile int frequencyFactor = 1;
  public volatile boolean looping;
  /**
   * InnerHandler keeps only a weak reference, so queued messages do not keep this object
   * reachable.
   */
  public InnerHandler mHandler = new InnerHandler(this);

  /** Main-thread handler that fires the trigger and reschedules itself while looping. */
  public static class InnerHandler extends Handler {

    public InnerHandler(TimerTriggerHandler timerTriggerHandler) {
      super(Looper.getMainLooper());
      owner = new WeakReference<TimerTriggerHandler>(timerTriggerHandler);
    }

    public WeakReference<TimerTriggerHandler> owner;

    @Override
    public void handleMessage(Message msg) {
      TimerTriggerHandler handler = owner.get();
      if (handler == null) {
        // Once the owner is collected, pending messages are dropped and the loop ends.
        removeCallbacksAndMessages(null);
      } else {
        notifyTimerTrigger(handler, handler.getFrequency());
        // Checked after notifying, so a trigger that calls stop during a tick prevents the next
        // reschedule.
        if (isRunning(handler)) {
          sendEmptyMessageDelayed(0, handler.getFrequency());
        }
      }
    }
  }

  @Override
  public int getFrequency() {
    // E.g. frequency 1000 and factor 3 give a tick every 3000 ms.
    return frequency * frequencyFactor;
  }

  @Override
  public String getTag() {
    StringBuilder builder = new StringBuilder("");
    builder.append("TimerTriggerHandler").append(":").append(name);
    return builder.toString();
  }

  @Override
  public String getTriggerName() {
    return this.getTag();
  }

  @Override
  public boolean isLooping() {
    return looping;
  }

  @Override
  public synchronized void restart() {
    Log.i(getTag() + ":restart()");
    stop();
    start();
  }

  @Override
  public void setFrequency(int frequency) {
    this.frequency = frequency;
  }

  @Override
  public void setFrequencyFactor(int freFactor) {
    if (freFactor < 1) {
      return;
    }
    // Only a drop back to 1 restarts: going from 5 to 1 with frequency 1000 would otherwise wait
    // out the pending 5000 ms delay, while restart ticks now and then every 1000 ms. Raising the
    // factor takes effect after the next tick.
    boolean needRestart = frequencyFactor > freFactor && freFactor == 1;
    frequencyFactor = freFactor;
    if (needRestart) {
      restart();
    }
  }

  @Override
  public void setName(String name) {
    this.name = name;
  }

  @Override
  public synchronized void start() {
    // Returning here keeps two message chains from running at once.
    if (looping) {
      return;
    }
    Log.i(getTag() + ":start()");
    looping = true;
    // The first tick fires immediately rather than after one period.
    mHandler.sendEmptyMessage(0);
  }

  @Override
  public synchronized void stop() {
    if (!looping) {
      return;
    }
    looping = false;
    Log.i(getTag() + ":stop()");
    // A null token removes every pending message and callback for this handler.
    mHandler.removeCallbacksAndMessages(null);
  }

  public static void notifyTimerTrigger(TimerTriggerHandler timerTriggerHandler, Object param) {
    timerTriggerHandler.notifyTrigger(param);
  }

  public static boolean isRunning(TimerTriggerHandler timerTriggerHandler) {
    return timerTriggerHandler.looping;
  }
}
