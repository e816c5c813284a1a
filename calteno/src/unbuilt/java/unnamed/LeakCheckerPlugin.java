/*
 * Flutter plugin on the "leak_checker" method channel. It answers getObservatoryUri with the URI
 * from FlutterJNI and reports any other method as not implemented. The handler is set when the
 * plugin is attached to an engine and cleared on detach, and the channel field is kept between
 * those calls.
 */
package unnamed;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

public class LeakCheckerPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    public MethodChannel channel;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), "leak_checker");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // Relies on onAttachedToEngine having run first, since channel is only created there.
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method.equals("getObservatoryUri")) {
            result.success(FlutterJNI.getObservatoryUri());
        } else {
            result.notImplemented();
        }
    }

}
