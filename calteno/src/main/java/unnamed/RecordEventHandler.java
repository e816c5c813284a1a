/*
 * Serves the app/record_event Flutter event channel. register creates the channel on the
 * registrar's messenger and sets the single shared handler as its stream handler. When Dart starts
 * listening, onListen stores the sink in eventSink, and onCancel clears it. Code that sends
 * through eventSink therefore has to check it for null. The instance comes from a holder class
 * reached through getInstance.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * app/record_event 事件通道的Handler
 *
 */

public class RecordEventHandler implements EventChannel.StreamHandler{
    private static transient IpChange $ipChange;
    @Nullable
    public EventChannel.EventSink eventSink;

    /**
     * The method is synchronized, but the instance itself is created once, in SingletonHolder's
     * static initialiser, which the JVM runs once on class initialisation.
     */
    public synchronized static RecordEventHandler getInstance(){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27611")) {
            return (RecordEventHandler) change.ipc$dispatch("27611", new Object[0]);
        }
        return SingletonHolder.getInstance();
    }

    public static void register(PluginRegistry.Registrar registrar){
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27648")) {
            change.ipc$dispatch("27648", new Object[]{registrar});
            return;
        }
        EventChannel recordEventChannel = new EventChannel(
                registrar.messenger(), "app/record_event");
        recordEventChannel.setStreamHandler(RecordEventHandler.getInstance());
    }

    @Override
    public void onCancel(Object arguments) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27620")) {
            change.ipc$dispatch("27620", new Object[]{this, arguments});
            return;
        }
        // After cancel the sink stays null until the next onListen, so events sent in between have
        // nowhere to go.
        this.eventSink = null;
    }

    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "27626")) {
            change.ipc$dispatch("27626", new Object[]{this, arguments, events});
            return;
        }
        this.eventSink = events;
    }

    public static class SingletonHolder{
        /**
         * Created when SingletonHolder is first used, not when RecordEventHandler is loaded.
         */
        public static RecordEventHandler INSTANCE = new RecordEventHandler();

        private SingletonHolder(){}

        public static RecordEventHandler getInstance(){
            return INSTANCE;
        }
    }

    /**
     * The constructor is private, so INSTANCE is the only instance this code creates.
     */
    private RecordEventHandler(){}
}
