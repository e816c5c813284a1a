/*
 * Bridges Flutter method channels to ServiceManager2, with one MethodChannel per service name and
 * this handler answering every call on it. Each call becomes a Request2 carrying the service name,
 * the called method, the params taken from the argument map, a timeout and a key for the top
 * activity. The request is sent through call or asyncCall. A callback posts the outcome to the
 * main thread and answers Flutter with a status map through result.success. Calls for unknown
 * service names get notImplemented; thrown exceptions get the illegal-request status map.
 */
package unnamed;

import android.app.Activity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.service.hub.ServiceCallback;
import com.calteno.open.service.hub.config.Error;
import com.calteno.open.service.hub.protocol.Container;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.List;
import java.util.Map;

public class FlutterChannelHandler implements MethodChannel.MethodCallHandler {
    /**
     * Each method first asks AndroidInstantRuntime.support whether this hook handles its string
     * id; if so, the arguments go to ipc$dispatch and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    public MethodChannel channel;
    /**
     * The channel name doubles as the service name that handleCall looks up in ServiceManager2.
     */
    public final String channelName;

    public FlutterChannelHandler(BinaryMessenger messenger, String channelName) {
        this.channelName = channelName;
        this.channel = new MethodChannel(messenger, channelName);
        // The handler is live once construction ends, so callers need not keep the object; the
        // channel holds it as its call handler.
        this.channel.setMethodCallHandler(this);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (AndroidInstantRuntime.support($ipChange, "1446")) {
            $ipChange.ipc$dispatch("1446", new Object[]{this, call, result});
            return;
        }
        try {
            // Calls for a service name the manager does not know get notImplemented. Exceptions go
            // to ServiceExceptionHandler and are answered like a service error, as an illegal
            // request.
            if (!handleCall(call, result)) {
                result.notImplemented();
            }
        } catch (Throwable e) {
            ServiceExceptionHandler.handle(e);
            // Casts in handleCall also end here, for example when call.arguments is null or not a
            // Map, or when fs_timeout is not a Number.
            result.success(MapResultUtils.buildStatusResult(Error.SERVICE_ILLEGAL_REQUEST.getCode(), Error.SERVICE_ILLEGAL_REQUEST.getMessage()));
        }

    }

    /**
     * 处理消息
     */
    public final boolean handleCall(MethodCall call, final MethodChannel.Result result) throws Exception {
        // Returns false only when no service has this channel's name; otherwise it hands the
        // request to the manager and returns true at once, before the service answers, so the
        // Flutter result is completed later by the callback.
        if (AndroidInstantRuntime.support($ipChange, "1231")) {
            return (Boolean) $ipChange.ipc$dispatch("1231", new Object[]{this, call, result});
        }

        if (!ServiceManager2.getInstance().hasService(this.channelName)) {
            return false;
        }
        // A null argument map makes containsKey throw a NullPointerException, which onMethodCall
        // turns into the illegal-request answer.
        Map params = (Map) call.arguments;

        // Without fs_timeout the request gets 60000; a key mapped to null passes a null timeout
        // on, and an Integer 3000 becomes 3000L.
        Long timeout = 60000L;
        if (params.containsKey("fs_timeout")) {
            // Flutter delivers small integers as Integer, so read the value as a Number
            Object timeoutValue = params.get("fs_timeout");
            timeout = timeoutValue == null ? null : ((Number) timeoutValue).longValue();
        }

        // The container key is the top activity's hashCode as a decimal string, or null when
        // TopActivityTracker has no activity.
        String containerKey = getCurrentActivityId();
        Request2 request = new Request2
                .Builder<>()
                .withService(this.channelName)
                .withMethod(call.method)
                .withParams(MapResultUtils.getParam(params))
                .withFrom(Container.FLUTTER.getValue())
                .withTimeout(timeout)
                .withContainerKey(containerKey)
                .getRequest();

        boolean async = MapResultUtils.isAsync(params);
        // Both callbacks hop to the main thread before touching result, because a Flutter
        // MethodChannel.Result must be answered on the platform thread.
        ServiceCallback callback = new ServiceCallback() {
            private static transient IpChange $ipChange;

            @Override
            public void onError(final int errorCode, final String errorMsg) {
                if (AndroidInstantRuntime.support($ipChange, "1133")) {
                    $ipChange.ipc$dispatch("1133", new Object[]{this, Integer.valueOf(errorCode), errorMsg});
                    return;
                }
                ThreadManager.runOnMainThread(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "917")) {
                            $ipChange.ipc$dispatch("917", new Object[]{this});
                            return;
                        }
                        final Map resultMap = MapResultUtils.buildStatusResult(errorCode, errorMsg);
                        result.success(resultMap);
                    }
                });
            }

            @Override
            public void onSuccess(final ObjectHolder holder) {
                if (AndroidInstantRuntime.support($ipChange, "1173")) {
                    $ipChange.ipc$dispatch("1173", new Object[]{this, holder});
                    return;
                }
                ThreadManager.runOnMainThread(new Runnable() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void run() {
                        if (AndroidInstantRuntime.support($ipChange, "869")) {
                            $ipChange.ipc$dispatch("869", new Object[]{this});
                            return;
                        }
                        // A null holder still counts as success and is answered with
                        // buildSuccessResult(null).
                        if (holder == null) {
                            final Map resultMap = MapResultUtils.buildSuccessResult(null);
                            result.success(resultMap);
                        } else {
                            final Map resultMap = MapResultUtils.buildSuccessResult(holder.getValue());
                            result.success(resultMap);
                        }
                    }
                });
            }
        };

        if (async) {
            ServiceManager2.getInstance().asyncCall(request, callback);
        } else {
            ServiceManager2.getInstance().call(request, callback);
        }

        return true;

    }

    public final String getCurrentActivityId() {
        if (AndroidInstantRuntime.support($ipChange, "1373")) {
            return (String) $ipChange.ipc$dispatch("1373", new Object[]{this});
        }
        Activity activity = TopActivityTracker.getCurrentActivity();
        String shownViewContainer = activity == null ? null : String.valueOf(activity.hashCode());
        return shownViewContainer;
    }

    /**
     * 注册消息
     */
    public static void registerWith(PluginRegistry.Registrar registrar) {
        if (AndroidInstantRuntime.support($ipChange, "1757")) {
            $ipChange.ipc$dispatch("1757", new Object[]{registrar});
            return;
        }
        // Only services known to ServiceManager2 at this moment get a channel; names registered
        // later get none from this call.
        BroadcastChannelPlugin.registerWith(registrar);

        List<String> services = ServiceManager2.getInstance().getServices();
        registerChannels(registrar.messenger(), services);
    }

    public static void registerChannels(BinaryMessenger messenger, List<String> channelNames) {
        if (AndroidInstantRuntime.support($ipChange, "1624")) {
            $ipChange.ipc$dispatch("1624", new Object[]{messenger, channelNames});
            return;
        }
        // When CollectionUtils3 reports the list empty, no channel is opened.
        if (CollectionUtils3.isCollectionEmpty(channelNames)) {
            return;
        }
        for (String channelName : channelNames) {
            // The new handler is not stored; its constructor already set it as its channel's call
            // handler.
            new FlutterChannelHandler(messenger, channelName);
        }
    }

}
