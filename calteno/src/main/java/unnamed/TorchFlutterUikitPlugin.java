/*
 * Answers Flutter method calls on the torch_flutter_uikit_plugin channel. registerWith, through
 * the Companion, creates the channel on the registrar's messenger and attaches a new handler. That
 * handler replies to getPlatformVersion with the Android release string and reports every other
 * method as not implemented.
 */
package unnamed;

import android.os.Build;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class TorchFlutterUikitPlugin implements MethodChannel.MethodCallHandler {
    public static final Companion Companion = new Companion();

    @Override
    public void onMethodCall(@NotNull MethodCall call, @NotNull MethodChannel.Result result) {
        if ("getPlatformVersion".equals(call.method)) {
            // For example, a device whose release string is "13" gets the reply "Android 13".
            result.success("Android " + Build.VERSION.RELEASE);
        } else {
            result.notImplemented();
        }
    }

    @JvmStatic
    public static final void registerWith(@NotNull PluginRegistry.Registrar registrar) {
        Companion.registerWith(registrar);
    }

    public static final class Companion {
        private Companion() {}

        @JvmStatic
        public final void registerWith(@NotNull PluginRegistry.Registrar registrar) {
            MethodChannel channel = new MethodChannel(registrar.messenger(), "torch_flutter_uikit_plugin");
            channel.setMethodCallHandler(new TorchFlutterUikitPlugin());
        }
    }
}
