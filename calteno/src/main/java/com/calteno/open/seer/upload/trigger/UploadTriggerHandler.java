/*
 * Owns one trigger handler per log category and starts or stops them together as two states
 * change: the connection and the uploader engine. Construction registers RealTime, Normal and
 * Assemble handlers through the factory, then subscribes the two listener objects with
 * TriggerService. Handlers are started only when a connection is present and the engine is
 * running, and whichever side changed checks the other side. An engine action other than Start
 * stops every handler. Per-category methods and updateConfig return without acting when that
 * category has no handler.
 */
package com.calteno.open.seer.upload.trigger;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.base.trigger.ITriggerEventListener;
import com.calteno.open.seer.base.trigger.ITriggerHandler;
import com.calteno.open.seer.config.model.ConfigItem;
import com.calteno.open.seer.port.config.LogCategory;
import com.calteno.open.seer.trigger.TriggerService;
import com.calteno.open.seer.trigger.connection.ConnectionHandler;
import com.calteno.open.seer.trigger.interfaces.trigger.IConnectionTrigger;
import com.calteno.open.seer.trigger.interfaces.trigger.IUploaderEngineTrigger;
import com.calteno.open.seer.trigger.uploader.UploaderEngineHandler;

import java.util.HashMap;
import java.util.Map;

/**
 * 上传关键链路触发器，连接状态，连接器状态，级别定时器触发
 * <p>
 * 上传关键链路状态/连接状态变化, 上传关键链路状态/连接状态变化，级别定时器触发
 */
public class UploadTriggerHandler {
    private static transient IpChange $ipChange;
    /**
     * Initial capacity 3 for the three categories. It is changed only inside synchronized methods,
     * but getHandler and updateConfig read it without taking the lock.
     */
    public Map<LogCategory, ITriggerHandler> handlers = new HashMap<>(3);


    public UploadTriggerHandler(ITriggerEventListener listener) {
        registerHandler(LogCategory.RealTime, listener);
        registerHandler(LogCategory.Normal, listener);
        registerHandler(LogCategory.Assemble, listener);

        // Field initializers run before the constructor body, so both listener fields are already
        // set when they are registered here.
        TriggerService.registerConnectionChangeTrigger(connectionTrigger);
        TriggerService.registerUploadEngineTrigger(uploaderEngineTrigger);
    }

    /**
     * Returns null for a category that was never registered or was removed by unregisterTrigger.
     */
    public final ITriggerHandler getHandler(LogCategory logCategory) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37469")) {
            return (ITriggerHandler) ipChange.ipc$dispatch("37469", new Object[]{this, logCategory});
        }
        return handlers.get(logCategory);
    }

    /**
     * Replaces any handler already stored for the category; the old handler is dropped without
     * being stopped.
     */
    public final synchronized void registerHandler(LogCategory category,
                                                   ITriggerEventListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37477")) {
            ipChange.ipc$dispatch("37477", new Object[]{this, category, listener});
            return;
        }
        AbstractUploadTriggerHandler handler = UploadTriggerFactory.createHandler(category, listener);
        handlers.put(category, handler);
    }


    /**
     * Acts only on CONNECTED, and starts the handlers only if the engine is already running; other
     * states change nothing here.
     */
    public IConnectionTrigger connectionTrigger = new IConnectionTrigger() {
        private static transient IpChange $ipChange;

        @Override
        public void onTrigger(ConnectionState state) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "37413")) {
                ipChange.ipc$dispatch("37413", new Object[]{this, state});
            } else {
                if (state == ConnectionState.CONNECTED) {
                    if (UploaderEngineHandler.getInstance().isEngineStart()) {
                        UploadTriggerHandler.this.start();
                    }
                }
            }
        }
    };

    /**
     * Start starts the handlers only when a connection is present; every other action stops all of
     * them, whatever the connection state.
     */
    public IUploaderEngineTrigger uploaderEngineTrigger = new IUploaderEngineTrigger() {
        private static transient IpChange $ipChange;

        @Override
        public void onTrigger(UploaderAction action) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "37428")) {
                ipChange.ipc$dispatch("37428", new Object[]{this, action});
            } else {
                if (action == UploaderAction.Start) {
                    if (ConnectionHandler.getInstance().isConnected()) {
                        UploadTriggerHandler.this.start();
                    }
                } else {
                    UploadTriggerHandler.this.stop();
                }
            }
        }
    };

    /**
     * Passes the same percentage to every registered handler; each handler decides how it applies
     * the value.
     */
    public synchronized void setFrequencyFactor(int percent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37482")) {
            ipChange.ipc$dispatch("37482", new Object[]{this, Integer.valueOf(percent)});
            return;
        }
        for (ITriggerHandler handler : handlers.values()) {
            handler.setFrequencyFactor(percent);
        }
    }


    /**
     * Called by both listeners after they check the other condition; it does not recheck either
     * condition itself.
     */
    public synchronized void start() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37491")) {
            ipChange.ipc$dispatch("37491", new Object[]{this});
            return;
        }
        for (ITriggerHandler handler : handlers.values()) {
            handler.start();
        }
    }

    public synchronized void startTimer(LogCategory category) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37495")) {
            ipChange.ipc$dispatch("37495", new Object[]{this, category});
            return;
        }
        // Unlike start, this checks both conditions itself, so a request made while disconnected
        // or with the engine stopped is ignored.
        if (ConnectionHandler.getInstance().isConnected() && UploaderEngineHandler.getInstance().isEngineStart()) {
            if (getHandler(category) != null) {
                getHandler(category).startTimer(false);
            }
        }
    }

    public synchronized void stop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37502")) {
            ipChange.ipc$dispatch("37502", new Object[]{this});
            return;
        }
        for (ITriggerHandler handler : handlers.values()) {
            handler.stop();
        }
    }

    public synchronized void stopTimer(LogCategory category) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37506")) {
            ipChange.ipc$dispatch("37506", new Object[]{this, category});
            return;
        }
        if (getHandler(category) != null) {
            getHandler(category).stopTimer();
        }
    }

    /**
     * Stops the handler before dropping it from the map. Afterwards start, stop and updateConfig
     * no longer reach that category until registerHandler adds it again.
     */
    public synchronized void unregisterTrigger(LogCategory category) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37511")) {
            ipChange.ipc$dispatch("37511", new Object[]{this, category});
            return;
        }
        if (handlers.get(category) != null) {
            handlers.get(category).stop();
            handlers.remove(category);
        }
    }

    // 按配置更新各级别的上报频率
    public void updateConfig(ConfigItem configItem) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "37516")) {
            ipChange.ipc$dispatch("37516", new Object[]{this, configItem});
            return;
        }
        // Each level is updated only when both its config section and its handler exist. The
        // Assemble handler takes its period from the monitor section, not from a section named
        // after it.
        if (configItem.realTime != null && getHandler(LogCategory.RealTime) != null) {
            getHandler(LogCategory.RealTime).setFrequency(configItem.realTime.uploadTimer);
        }
        if (configItem.normal != null && getHandler(LogCategory.Normal) != null) {
            getHandler(LogCategory.Normal).setFrequency(configItem.normal.uploadTimer);
        }
        if (configItem.monitor != null && getHandler(LogCategory.Assemble) != null) {
            getHandler(LogCategory.Assemble).setFrequency(configItem.monitor.uploadTimer);
        }
    }
}
