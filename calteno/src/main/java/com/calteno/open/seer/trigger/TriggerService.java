/*
 * Static entry points that attach trigger callbacks to their handlers. Network state,
 * foreground/background, connection, login state and uploader engine triggers go to shared
 * singleton handlers. Each timer registration instead builds its own handler. Unregistering must
 * pass the same trigger object used to register, since it goes to the same shared handler.
 */
package com.calteno.open.seer.trigger;

import com.calteno.open.seer.trigger.connection.ConnectionHandler;
import com.calteno.open.seer.trigger.ground.GroundChangeHandler;
import com.calteno.open.seer.trigger.interfaces.handler.ITimerTriggerHandler;
import com.calteno.open.seer.trigger.interfaces.trigger.IConnectionTrigger;
import com.calteno.open.seer.trigger.interfaces.trigger.IGroundStateTrigger;
import com.calteno.open.seer.trigger.interfaces.trigger.ILoginStateTrigger;
import com.calteno.open.seer.trigger.interfaces.trigger.INetworkStateTrigger;
import com.calteno.open.seer.trigger.interfaces.trigger.ITimerTrigger;
import com.calteno.open.seer.trigger.interfaces.trigger.IUploaderEngineTrigger;
import com.calteno.open.seer.trigger.logout.LoginTriggerHandler;
import com.calteno.open.seer.trigger.network.NetworkHandler;
import com.calteno.open.seer.trigger.timer.TimerTriggerHandler;
import com.calteno.open.seer.trigger.uploader.UploaderEngineHandler;

public class TriggerService {
    // network state change trigger
    public static void registerNetworkStateChangeTrigger(INetworkStateTrigger trigger) {
        // Every caller registers with the one shared handler instance, so all network triggers are
        // notified by the same handler.
        NetworkHandler.getInstance().register(trigger);
    }

    public static void unregisterNetworkStateChangeTrigger(INetworkStateTrigger trigger) {
        NetworkHandler.getInstance().unregister(trigger);
    }

    // app ground change trigger
    public static void registerGroundStateChangeTrigger(IGroundStateTrigger trigger) {
        // Foreground/background triggers all go to the single shared ground handler.
        GroundChangeHandler.getInstance().register(trigger);
    }

    public static void unregisterGroundStateChangeTrigger(IGroundStateTrigger trigger) {
        GroundChangeHandler.getInstance().unregister(trigger);
    }

    // app timer trigger
    public static ITimerTriggerHandler registerTimerTrigger(ITimerTrigger trigger, int frequency, String name) {
        // A new handler per call lets several timers run with their own frequency and name. The
        // returned handler is the only reference this class gives back to it.
        TimerTriggerHandler handler = new TimerTriggerHandler();
        // Frequency and name are set first, so the trigger is attached to a handler that is
        // already configured.
        handler.setFrequency(frequency);
        handler.setName(name);

        handler.register(trigger);
        return handler;
    }

    // network connected trigger
    public static void registerConnectionChangeTrigger(IConnectionTrigger trigger) {
        // Connection triggers share the singleton whose constructor also subscribes it to
        // lifecycle events.
        ConnectionHandler.getInstance().register(trigger);
    }

    public static void unregisterConnectionChangeTrigger(IConnectionTrigger trigger) {
        ConnectionHandler.getInstance().unregister(trigger);
    }

    // app login state change trigger
    public static void registerLoginStateChangeTrigger(ILoginStateTrigger trigger) {
        // Login state triggers all register with the single shared login handler.
        LoginTriggerHandler.getInstance().register(trigger);
    }

    public static void unregisterLoginStateChangeTrigger(ILoginStateTrigger trigger) {
        LoginTriggerHandler.getInstance().unregister(trigger);
    }

    // app uploader engine trigger
    public static void registerUploadEngineTrigger(IUploaderEngineTrigger trigger) {
        // Uploader engine triggers register with the shared singleton handler like the others.
        UploaderEngineHandler.getInstance().register(trigger);
    }
}
