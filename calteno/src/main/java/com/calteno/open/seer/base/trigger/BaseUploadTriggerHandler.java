/*
 * Base for upload handlers that tell a listener when to upload, pairing a periodic timer with
 * background, network and login state events. The constructor registers the timer with
 * TriggerService; start() restarts it and registers the three state triggers, and stop() halts it
 * and removes them. Each event calls notifyListener, which asks the subclass for fresh data
 * through buildData and passes it on with the trigger kind and a parameter. Network loss and
 * logout stop the timer, and reconnecting restarts it.
 */
package com.calteno.open.seer.base.trigger;

import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.trigger.Trigger;
import com.calteno.open.seer.trigger.TriggerService;
import com.calteno.open.seer.trigger.interfaces.handler.ITimerTriggerHandler;
import com.calteno.open.seer.trigger.interfaces.trigger.IGroundStateTrigger;
import com.calteno.open.seer.trigger.interfaces.trigger.ILoginStateTrigger;
import com.calteno.open.seer.trigger.interfaces.trigger.INetworkStateTrigger;
import com.calteno.open.seer.trigger.interfaces.trigger.ITimerTrigger;
import com.calteno.open.seer.util.NetworkUtil;

/**
 * 上报Handler，基类
 */
public abstract class BaseUploadTriggerHandler<T> implements ITriggerHandler {

    /**
     * Receives every trigger and must be non-null, since notifyListener dereferences it without a
     * check.
     */
    public ITriggerEventListener<T> listener;

    public ITimerTriggerHandler timerHandler;
    public IGroundStateTrigger groundStateTrigger;
    public INetworkStateTrigger networkStateTrigger;
    public ILoginStateTrigger loginStateTrigger;

    /**
     * Calls getDefaultFrequency and getLogCategory before the subclass constructor body has run,
     * so their implementations must not rely on subclass fields. The timer label is "Upload:"
     * followed by the category's enum name.
     */
    public BaseUploadTriggerHandler(ITriggerEventListener<T> listener) {
        this.listener = listener;
        timerHandler = TriggerService.registerTimerTrigger(new ITimerTrigger() {

            @Override
            public void onTrigger(Integer ignore) {
                // The timer's Integer argument is passed through as the listener's param.
                notifyListener(Trigger.TIMER, ignore);
            }

        }, getDefaultFrequency(), "Upload:" + getLogCategory().name());
    }

    /**
     * Lazily created and cached so that unregisterTrigger removes the same instance
     * registerTrigger added; the ground and network getters follow the same pattern.
     */
    public final ILoginStateTrigger getLoginStateTrigger() {
        if (loginStateTrigger == null) {
            loginStateTrigger = new ILoginStateTrigger() {

                @Override
                public void onTrigger(LoginState trigger) {
                    // Only logout stops the timer; a login event does not restart it.
                    if (trigger == LoginState.OUT) {
                        stopTimer();
                    }
                }
            };
        }
        return loginStateTrigger;
    }

    public final INetworkStateTrigger getNetworkStateTrigger() {
        if (networkStateTrigger == null) {
            networkStateTrigger = new INetworkStateTrigger() {

                @Override
                public void onTrigger(Boolean networkConnected) {
                    // On reconnect the timer is force-restarted and an upload is signalled at once
                    // with param true, rather than waiting for the next tick.
                    if (networkConnected) {
                        startTimer(true);
                        notifyListener(Trigger.NETWORK, true);
                    } else {
                        stopTimer();
                    }
                }
            };
        }
        return networkStateTrigger;
    }

    /**
     * buildData runs on every notification, so the data reflects the moment of the event.
     */
    public final void notifyListener(Trigger trigger, Object param) {
        listener.onTrigger(trigger, param, buildData());
    }

    public abstract T buildData();

    public abstract int getDefaultFrequency();

    public abstract LogCategory getLogCategory();

    public int getFrequency() {
        return timerHandler.getFrequency();
    }

    public IGroundStateTrigger getGroundTrigger() {
        if (groundStateTrigger == null) {
            groundStateTrigger = new IGroundStateTrigger() {
                @Override
                public void onTrigger(GroundState trigger) {
                    // Only a move to the background signals an upload; returning to the foreground
                    // is ignored.
                    if (trigger == GroundState.Background) {
                        notifyListener(Trigger.GROUND, trigger);
                    }
                }
            };
        }
        return groundStateTrigger;
    }

    public abstract boolean isFrequencyValid(int frequency);

    /**
     * Gate checked by startTimer; by default the timer starts only while the network is connected,
     * and subclasses may override it.
     */
    public boolean matchTimerStartCondition() {
        return NetworkUtil.isNetworkConnected();
    }

    public void registerTrigger() {
        TriggerService.registerGroundStateChangeTrigger(getGroundTrigger());
        TriggerService.registerNetworkStateChangeTrigger(getNetworkStateTrigger());
        TriggerService.registerLoginStateChangeTrigger(getLoginStateTrigger());
    }

    @Override
    public void setFrequency(int frequency) {
        // Values rejected by isFrequencyValid are dropped silently, leaving the current frequency
        // in place.
        if (isFrequencyValid(frequency)) {
            timerHandler.setFrequency(frequency);
        }
    }

    @Override
    public void setFrequencyFactor(int factor) {
        timerHandler.setFrequencyFactor(factor);
    }

    @Override
    public void start() {
        // The timer starts before the state triggers are registered, and stop() reverses this
        // order.
        startTimer(true);
        registerTrigger();
    }

    @Override
    public void startTimer() {
        startTimer(false);
    }

    @Override
    public void stop() {
        stopTimer();
        unregisterTrigger();
    }

    @Override
    public void stopTimer() {
        timerHandler.stop();
    }

    public void unregisterTrigger() {
        TriggerService.unregisterGroundStateChangeTrigger(getGroundTrigger());
        TriggerService.unregisterNetworkStateChangeTrigger(getNetworkStateTrigger());
        TriggerService.unregisterLoginStateChangeTrigger(getLoginStateTrigger());
    }

    @Override
    public void startTimer(boolean force) {
        // If the condition fails, neither branch runs and the timer is left as it was; force
        // chooses restart over start.
        if (matchTimerStartCondition()) {
            if (force) {
                timerHandler.restart();
            } else {
                timerHandler.start();
            }
        }
    }

}
