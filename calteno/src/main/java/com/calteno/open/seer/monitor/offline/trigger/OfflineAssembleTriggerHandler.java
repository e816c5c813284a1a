/*
 * Drives the upload trigger for offline assemble logs. The data each trigger builds is just the
 * current frequency, and the timer may always start. The ground-state change trigger is registered
 * and unregistered with the trigger service.
 */
package com.calteno.open.seer.monitor.offline.trigger;

import com.calteno.open.seer.base.trigger.BaseUploadTriggerHandler;
import com.calteno.open.seer.base.trigger.ITriggerEventListener;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.trigger.TriggerService;

public class OfflineAssembleTriggerHandler extends BaseUploadTriggerHandler<Integer> {

    public OfflineAssembleTriggerHandler(ITriggerEventListener<Integer> triggerListener) {
        super(triggerListener);
    }

    @Override
    public LogCategory getLogCategory() {
        return LogCategory.AssembleOfflineLog;
    }

    @Override
    public Integer buildData() {
        return getFrequency();
    }

    @Override
    public int getDefaultFrequency() {
        return 60000;
    }

    @Override
    public boolean isFrequencyValid(int frequency) {
        // Inclusive range; the default 60000 falls inside it.
        return 30000 <= frequency
                && frequency <= 180000;
    }

    @Override
    public boolean matchTimerStartCondition() {
        return true;
    }

    @Override
    public void registerTrigger() {
        // unregisterTrigger below removes what getGroundTrigger() returns, so the two calls pair
        // up on the same trigger source.
        TriggerService.registerGroundStateChangeTrigger(getGroundTrigger());
    }

    @Override
    public void unregisterTrigger() {
        TriggerService.unregisterGroundStateChangeTrigger(getGroundTrigger());
    }
}
