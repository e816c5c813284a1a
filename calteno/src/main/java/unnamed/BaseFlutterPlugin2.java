/*
 * Base for Flutter plugins that each talk to Dart over one MethodChannel, with the channel name
 * supplied by the subclass. On attach it logs, builds the channel on the engine's Dart executor,
 * registers itself as the call handler and stores the application context; because the class is
 * abstract, subclasses answer the calls in onMethodCall. channel and appContext are null until
 * onAttachedToEngine has run, and detaching only logs, leaving the channel and its handler in
 * place.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/**
 * Flutter插件基类
 */
public abstract class BaseFlutterPlugin2 implements FlutterPlugin, MethodChannel.MethodCallHandler {
    private static transient IpChange $ipChange;
    public static final String TAG = "xv4";
    public MethodChannel channel;
    public Context appContext;

    @NonNull
    public abstract String getChannelName();//定义channel名字

    @NonNull
    public MethodChannel getChannel() {
        // Each method first reads the static IpChange field. When AndroidInstantRuntime.support
        // accepts that field with the method's key, ipc$dispatch runs instead of the body below,
        // and its result, if any, is returned.
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19839")) {
            return (MethodChannel) change.ipc$dispatch("19839", new Object[]{this});
        }
        return channel;
    }

    @Override
    public void onAttachedToEngine(FlutterPluginBinding binding) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19844")) {
            change.ipc$dispatch("19844", new Object[]{this, binding});
            return;
        }
        Logger4.info(TAG, "onAttachedToEngine=" + getChannelName());
        channel = new MethodChannel(binding.getFlutterEngine().getDartExecutor(), getChannelName());
        channel.setMethodCallHandler(this);
        appContext = binding.getApplicationContext();
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "19886")) {
            change.ipc$dispatch("19886", new Object[]{this, binding});
            return;
        }
        Logger4.info(TAG, "onDetachedFromEngine=" + getChannelName());
    }


}
