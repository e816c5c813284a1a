/*
 * Carries native notify events into Flutter over the "internal.broadcast" method channel.
 * registerWith creates the plugin, opens the channel, installs the plugin as the channel's call
 * handler and subscribes it to the notify service under the same name. Each event is sent to
 * Flutter as a method call, and calls coming from Flutter are ignored.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.hub.notify.IEventObserver;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class BroadcastChannelPlugin implements MethodChannel.MethodCallHandler, IEventObserver {
    public MethodChannel channel;

    /**
     * Plugin registration.
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        final BroadcastChannelPlugin broadcastChannelPlugin = new BroadcastChannelPlugin();
        // The channel is assigned before the plugin subscribes to events, so onEvent finds it set
        // once events can arrive.
        broadcastChannelPlugin.channel = new MethodChannel(registrar.messenger(), "internal.broadcast");
        broadcastChannelPlugin.channel.setMethodCallHandler(broadcastChannelPlugin);
        ServiceManager2.getNotifyService().registerObserver("internal.broadcast", broadcastChannelPlugin);
    }

    @Override
    public void onEvent(final StyleConfig2 config) {
        // onEvent returns without doing anything when no channel has been set, which is the case
        // for an instance not built through registerWith.
        if (channel == null) {
            return;
        }
        // The event type becomes the Flutter method name and its payload the argument; a
        // successful reply is ignored.
        channel.invokeMethod(config.getType(), config.getPayload(), new MethodChannel.Result() {
            @Override
            public void success(@Nullable Object o) {
            }

            @Override
            public void error(String code, @Nullable String message, @Nullable Object details) {
                // Errors from the Flutter side are only traced, with a null details value written
                // as an empty string.
                FlutterTraceLogger.traceFlutter(String.format("Native2Flutter Error! method: %s, code: %s, message: %s, detail: %s",
                        config.getType(), code, message, details == null ? "" : details.toString()));
            }

            @Override
            public void notImplemented() {
                // When Flutter has no handler for the event type, an assertion failure is raised
                // through AssertUtil.
                AssertUtil.failWith("flutter broadcast: notImplemented");
            }
        });
    }

    /**
     * Calls from Flutter on this channel get no reply, because the handler is empty.
     */
    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
    }
}
