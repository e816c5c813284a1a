/*
 * Tracks whether the uploader engine is running and relays the lifecycle's start and stop events
 * to the triggers held by the base handler. The lazily built holder singleton subscribes itself to
 * LifecycleManager in its constructor, so the first getInstance call is what starts listening.
 */
package com.calteno.open.seer.trigger.uploader;

import com.calteno.open.seer.liferecycle.LifecycleManager;
import com.calteno.open.seer.liferecycle.observer.IUploaderEngineObserver;
import com.calteno.open.seer.trigger.interfaces.handler.BaseTriggerHandler;
import com.calteno.open.seer.trigger.interfaces.trigger.IUploaderEngineTrigger;

public class UploaderEngineHandler
        extends BaseTriggerHandler<IUploaderEngineTrigger>
        implements IUploaderEngineObserver {

    /**
     * Volatile so that readers on other threads see the latest start or stop.
     */
    public volatile boolean engineStarted = false;

    @Override
    public boolean isEngineStart() {
        return engineStarted;
    }

    @Override
    public void onStart() {
        engineStarted = true;
        // The flag is set before notifying, so a trigger that calls isEngineStart during
        // notification sees the new state.
        notifyTrigger(IUploaderEngineTrigger.UploaderAction.Start);
    }

    @Override
    public void onStop() {
        engineStarted = false;
        notifyTrigger(IUploaderEngineTrigger.UploaderAction.Stop);
    }

    private UploaderEngineHandler() {
        LifecycleManager.getInstance().registerObserver(this);
    }

    public static class UploaderEngineHolder {
        public static final UploaderEngineHandler instance = new UploaderEngineHandler();

        private UploaderEngineHolder() {
        }

        public static UploaderEngineHandler get() {
            return instance;
        }
    }

    public static UploaderEngineHandler getInstance() {
        return UploaderEngineHolder.get();
    }
}
