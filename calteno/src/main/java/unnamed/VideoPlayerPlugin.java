/*
 * Exposes one shared StreamHandler for the "app/video_player" event channel. registerWith binds
 * the singleton to the registrar's messenger. The sink Flutter provides in onListen is kept in
 * eventSink until onCancel clears it, so senders must check it for null.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.PluginRegistry;

/**
 * 视频播放器事件通道
 */
public class VideoPlayerPlugin implements EventChannel.StreamHandler {
    /**
     * When set and AndroidInstantRuntime.support accepts a method's id, that method hands off to
     * ipc$dispatch instead of running its own body.
     */
    private static transient IpChange $ipChange;

    @Nullable
    public EventChannel.EventSink eventSink;

    private VideoPlayerPlugin() {
    }

    /**
     * Synchronized on the class; the instance itself is created when InstanceHolder is first
     * loaded.
     */
    public static synchronized VideoPlayerPlugin getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27463")) {
            return (VideoPlayerPlugin) ipChange.ipc$dispatch("27463", new Object[0]);
        }
        return InstanceHolder.getInstance();
    }

    public static void registerWith(PluginRegistry.Registrar registrar) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27527")) {
            ipChange.ipc$dispatch("27527", new Object[]{registrar});
            return;
        }
        // Each call builds a new EventChannel, but all of them share the single handler, so the
        // latest listener's sink replaces the previous one.
        new EventChannel(registrar.messenger(), "app/video_player").setStreamHandler(getInstance());
    }

    @Override
    public void onCancel(Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27484")) {
            ipChange.ipc$dispatch("27484", new Object[]{this, obj});
            return;
        }
        this.eventSink = null;
    }

    @Override
    public void onListen(Object obj, EventChannel.EventSink sink) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27516")) {
            ipChange.ipc$dispatch("27516", new Object[]{this, obj, sink});
            return;
        }
        this.eventSink = sink;
    }

    public static class InstanceHolder {
        public static VideoPlayerPlugin instance = new VideoPlayerPlugin();

        private InstanceHolder() {
        }

        public static VideoPlayerPlugin getInstance() {
            return instance;
        }
    }
}
