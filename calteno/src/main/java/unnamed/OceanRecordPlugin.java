/*
 * Flutter plugin on the "ocean_record" channel that answers getPlatformVersion with "Android "
 * plus the OS release and reports any other method as not implemented; registering it also
 * registers RecordPlugin.
 */
package unnamed;

import android.os.Build;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

public class OceanRecordPlugin implements MethodChannel.MethodCallHandler {
  /** Plugin registration. */
  public static void registerWith(PluginRegistry.Registrar registrar) {
    final MethodChannel channel = new MethodChannel(registrar.messenger(), "ocean_record");
    channel.setMethodCallHandler(new OceanRecordPlugin());
    RecordPlugin.registerWith(registrar);
  }

  @Override
  public void onMethodCall(MethodCall call, MethodChannel.Result result) {
    if (call.method.equals("getPlatformVersion")) {
      result.success("Android " + Build.VERSION.RELEASE);
    } else {
      result.notImplemented();
    }
  }
}
