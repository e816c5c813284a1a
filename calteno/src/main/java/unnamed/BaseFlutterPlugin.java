/*
 * Gives Flutter plugins a shared base: on attach it opens a MethodChannel on the engine's Dart
 * executor under the subclass's channel name, registers itself as the call handler, and keeps the
 * application context. Subclasses answer calls through the send helpers, which reply through
 * result.success with a map whose "result" flag is true or false, so failures reach Dart as
 * ordinary replies rather than channel errors. Each method first asks
 * AndroidInstantRuntime.support about $ipChange and, when that returns true, hands its arguments
 * to ipc$dispatch and skips its own body.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFlutterPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    public static final String TAG = "sv1";
    private static transient IpChange $ipChange;
    /**
     * Null until onAttachedToEngine runs; it then holds the application context, not an activity
     * context.
     */
    public Context context;

    @NonNull
    public abstract String getChannelName();

    /**
     * size only sets the HashMap's initial capacity; callers pass how many entries they will end
     * up with, e.g. 2 from sendError and 3 from sendErrorWithCode, which adds "code" afterwards. A
     * null message is stored as a null "msg" entry.
     */
    @NonNull
    public Map<String, Object> createErrorMap(int size, @Nullable String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5606")) {
            return (Map) ipChange.ipc$dispatch("5606", new Object[]{this, Integer.valueOf(size), message});
        }
        Map<String, Object> data = new HashMap<>(size);
        data.put("result", false);
        data.put("msg", message);
        return data;
    }

    @NonNull
    public Map<String, Object> createSuccessMap(int size) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5715")) {
            return (Map) ipChange.ipc$dispatch("5715", new Object[]{this, Integer.valueOf(size)});
        }
        Map<String, Object> data = new HashMap<>(size);
        data.put("result", true);
        return data;
    }

    /**
     * Unlike the other builders, the capacity is fixed at 5 for its three entries, and "result" is
     * always true.
     */
    @NonNull
    public Map<String, Object> createDataMap(String msg, String data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5840")) {
            return (Map) ipChange.ipc$dispatch("5840", new Object[]{this, msg, data});
        }
        Map<String, Object> map = new HashMap<>(5);
        map.put("result", true);
        map.put("msg", msg);
        map.put("data", data);
        return map;
    }

    public void sendErrorWithCode(@NonNull MethodChannel.Result result, int errorCode, @Nullable String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5968")) {
            ipChange.ipc$dispatch("5968", new Object[]{this, result, Integer.valueOf(errorCode), message});
            return;
        }
        Map<String, Object> data = createErrorMap(3, message);
        data.put("code", Integer.valueOf(errorCode));
        result.success(data);
    }

    public void sendError(@NonNull MethodChannel.Result result, @Nullable String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5920")) {
            ipChange.ipc$dispatch("5920", new Object[]{this, result, message});
            return;
        }
        result.success(createErrorMap(2, message));
    }

    public void sendSuccess(@NonNull MethodChannel.Result result) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6080")) {
            ipChange.ipc$dispatch("6080", new Object[]{this, result});
            return;
        }
        result.success(createSuccessMap(1));
    }

    /**
     * getChannelName is called for the log and again for the channel, so subclasses should return
     * the same non-null name each time; the channel object is not kept, and onDetachedFromEngine
     * only logs.
     */
    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6094")) {
            ipChange.ipc$dispatch("6094", new Object[]{this, flutterPluginBinding});
            return;
        }
        LogUtil.log(TAG, "onAttachedToEngine=" + getChannelName());
        new MethodChannel(flutterPluginBinding.getFlutterEngine().getDartExecutor(), getChannelName()).setMethodCallHandler(this);
        this.context = flutterPluginBinding.getApplicationContext();
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "6106")) {
            ipChange.ipc$dispatch("6106", new Object[]{this, binding});
            return;
        }
        LogUtil.log(TAG, "onDetachedFromEngine=" + getChannelName());
    }
}
