/*
 * Turns three events (a periodic timer tick, the app going to background, and logout) into calls
 * to ITrigger.onTrigger. Each call runs on ThreadPool instead of on the thread that raised the
 * event. The timer is registered once with TriggerService in the constructor, labelled with the
 * log category, and is started or stopped later through timerHandler. The two state listeners are
 * registered each time startTrigger runs.
 */
package com.calteno.open.seer.base.queue;

import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.trigger.TriggerService;
import com.calteno.open.seer.trigger.interfaces.handler.ITimerTriggerHandler;
import com.calteno.open.seer.trigger.interfaces.trigger.IGroundStateTrigger;
import com.calteno.open.seer.trigger.interfaces.trigger.ILoginStateTrigger;
import com.calteno.open.seer.trigger.interfaces.trigger.ITimerTrigger;
import com.calteno.open.seer.util.ThreadPool;

public class QueueTriggerHandler {

    public volatile ITimerTriggerHandler timerHandler;

    public final ITrigger trigger;

    public QueueTriggerHandler(ITrigger trigger, int frequency, final LogCategory logCategory) {
        this.trigger = trigger;
        initTimer(frequency, logCategory);
    }

    public final void registerTimer(int frequency, LogCategory logCategory) {
        // Registration happens at most once; later calls keep the existing handler and ignore the
        // new frequency and category.
        if (timerHandler != null) {
            return;
        }
        timerHandler = TriggerService.registerTimerTrigger(new ITimerTrigger() {
            @Override
            public void onTrigger(Integer times) {
                postTrigger();
            }
        }, frequency, "Queue:" + logCategory);
    }

    public final void initTimer(int frequency, LogCategory logCategory) {
        registerTimer(frequency, logCategory);
    }

    public final void postTrigger() {
        ThreadPool.post(new Runnable() {
            @Override
            public void run() {
                if (trigger != null) {
                    trigger.onTrigger();
                }
            }
        });
    }

    public void setTimerFrequency(int frequency) {
        // Relies on the handler registered in the constructor; the new frequency is applied to the
        // existing timer instead of registering another.
        timerHandler.setFrequency(frequency);
    }

    public final void registerGroundStateListener() {
        TriggerService.registerGroundStateChangeTrigger(new IGroundStateTrigger() {
            @Override
            public void onTrigger(GroundState groundState) {
                // Only the move to background flushes; returning to foreground does nothing.
                if (groundState == GroundState.Background) {
                    postTrigger();
                }
            }
        });
    }

    public final void registerLoginStateListener() {
        TriggerService.registerLoginStateChangeTrigger(new ILoginStateTrigger() {
            @Override
            public void onTrigger(LoginState loginState) {
                if (loginState == LoginState.OUT) {
                    postTrigger();
                }
            }
        });
    }

    public void startTimer() {
        // Skipped when already looping, so the start call made on every post costs little after
        // the first.
        if (timerHandler == null || timerHandler.isLooping()) {
            return;
        }
        timerHandler.start();
    }

    public void startTrigger() {
        startTimer();
        registerGroundStateListener();
        registerLoginStateListener();
    }

    public void stopTimer() {
        if (timerHandler != null) {
            timerHandler.stop();
        }
    }

    public interface ITrigger {
        void onTrigger();
    }

}
