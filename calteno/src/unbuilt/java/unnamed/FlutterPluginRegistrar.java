/*
 * Sets up native method-channel handling for a Flutter plugin registrar. register binds a new
 * handler to the "torch_mobile_produce_flutter" channel and also registers RecordEventHandler and
 * VideoPlayerChannel on the same registrar. The handler answers only "getPlatformVersion". In both
 * methods, a set $ipChange hook that supports the method's id takes over the call.
 */
package unnamed;

import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class FlutterPluginRegistrar implements MethodChannel.MethodCallHandler {
    private static transient IpChange $ipChange;

    public static void register(PluginRegistry.Registrar registrar) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19647")) {
            ipChange.ipc$dispatch("19647", new Object[]{registrar});
            return;

        }

        // Each register call builds a new channel and a new handler instance on the registrar's
        // messenger.
        final MethodChannel channel = new MethodChannel(registrar.messenger(), "torch_mobile_produce_flutter");
        channel.setMethodCallHandler(new FlutterPluginRegistrar());
        // These two registrations reuse the same registrar, so all three channels share its
        // messenger.
        RecordEventHandler.register(registrar);
        VideoPlayerChannel.register(registrar);


    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19610")) {

            ipChange.ipc$dispatch("19610", new Object[]{this, call, result});
            return;
        }
        // Replies with "Android " plus the OS release string, for example "Android 13". Any other
        // method name gets notImplemented.
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else {
            result.notImplemented();
        }
    }
}
