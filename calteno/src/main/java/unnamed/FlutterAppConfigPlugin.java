/*
 * Answers Flutter requests on the "app/app_config" channel with app and configuration values read
 * on the Android side. onMethodCall switches on the method name and pulls string arguments,
 * turning missing ones into empty strings. It then calls one of the getters below and replies
 * through the Result. getAguaGroup is the exception: it hands the Result to an AguaGroupCallback
 * and returns, so that reply comes later from the callback. The static autoTestId is the only
 * mutable shared state, and getAutoTestId reads it at call time.
 */
package unnamed;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alibaba.android.agua.export.base.AbstractRemovableDataCallback;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.flutter.mine.android.configs.FlutterConfigManager;
import com.calteno.open.foundation.utils.app.AppUtils;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.version.IFeatureSwitch;
import com.ut.device.UTDevice;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import kotlin.TuplesKt;

public final class FlutterAppConfigPlugin extends BaseFlutterPlugin {
    private static transient IpChange $ipChange;
    @NotNull
    public static final Companion Companion = new Companion(null);
    public static final String TAG = FlutterAppConfigPlugin.class.getSimpleName();
    /**
     * Exposed as a plain static field so other code can assign it; it is read only when Flutter
     * calls getAutoTestId, so an assignment affects later calls only.
     */
    @JvmField
    @NotNull
    public static String autoTestId = "";

    @Override
    @NotNull
    public String getChannelName() {
        if (AndroidInstantRuntime.support($ipChange, "21996")) {
            return (String) $ipChange.ipc$dispatch("21996", new Object[]{this});
        }
        return "app/app_config";
    }

    @Override
    public void onMethodCall(@NotNull MethodCall call, @NotNull MethodChannel.Result result) {
        if (AndroidInstantRuntime.support($ipChange, "22106")) {
            $ipChange.ipc$dispatch("22106", new Object[]{this, call, result});
            return;
        }
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(result, "result");
        // A null method name, or any name not listed below, falls through to notImplemented, so
        // the Dart side gets a missing-implementation error rather than a value.
        String method = call.method;
        if (method != null) {
            switch (method) {
                case "getFeatureSwitch":
                    result.success(Boolean.valueOf(getFeatureSwitch()));
                    return;
                case "getAguaConfig": {
                    // Missing nameSpace or key become empty strings. defaultValue is passed
                    // through untouched and may be null. The reply is a one-entry map from key to
                    // the looked-up value.
                    String nameSpace = (String) call.argument("nameSpace");
                    if (nameSpace == null) {
                        nameSpace = "";
                    }
                    Intrinsics.checkNotNullExpressionValue(nameSpace, "call.argument<String>(KEY_AGUA_NAMESPACE) ?: \"\"");
                    String key = (String) call.argument("key");
                    if (key == null) {
                        key = "";
                    }
                    Intrinsics.checkNotNullExpressionValue(key, "call.argument<String>(KEY_AGUA_KEY) ?: \"\"");
                    result.success(getAguaConfig(nameSpace, key, call.argument("defaultValue")));
                    return;
                }
                case "getAguaGroup": {
                    String group = (String) call.argument("group");
                    if (group == null) {
                        group = "";
                    }
                    Intrinsics.checkNotNullExpressionValue(group, "call.argument<String>(KEY_AGUA_GROUP) ?: \"\"");
                    // No reply is sent here. The callback fills this fresh array and calls
                    // result.success itself when data arrives or the wait times out, so this
                    // branch must not reply as well.
                    JsonArray items = new JsonArray();
                    AbstractRemovableDataCallback callback = new AguaGroupCallback(items, result);
                    callback.removeSelf();
                    AguaManagerImpl.getInstance().getGroup(group, callback);
                    return;
                }
                case "getBuildNum": {
                    Application application = AppContextHolder3.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "AppContextHolder3.getApplication()");
                    result.success(getBuildNum(application));
                    return;
                }
                case "getITraceConfig":
                    result.success(getITraceConfig());
                    return;
                case "getAutoTestId":
                    // autoTestId is parsed as a JSON object and only its sn_performance field goes
                    // back, so the reply is a string, empty when that field is absent.
                    result.success(getPerformanceConfig(autoTestId));
                    return;
                case "getAppConfig": {
                    String key2 = (String) call.argument("key");
                    if (key2 == null) {
                        key2 = "";
                    }
                    Intrinsics.checkNotNullExpressionValue(key2, "call.argument<String>(KEY_AGUA_KEY) ?: \"\"");
                    result.success(getAppConfig(key2));
                    return;
                }
                case "getAppVersion": {
                    Application application = AppContextHolder3.getApplication();
                    Intrinsics.checkNotNullExpressionValue(application, "AppContextHolder3.getApplication()");
                    result.success(getAppVersion(application));
                    return;
                }
                case "getUtdid":
                    result.success(UTDevice.getUtdid(AppContextHolder3.getApplication()));
                    return;
                default:
                    break;
            }
        }
        result.notImplemented();
    }

    /**
     * Reads versionName of this app's own package; "1.0.0" is returned only when the package
     * manager cannot find the package.
     */
    public final String getAppVersion(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "22065")) {
            return (String) $ipChange.ipc$dispatch("22065", new Object[]{this, context});
        }
        try {
            String str = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return str;
        } catch (PackageManager.NameNotFoundException e) {
            return "1.0.0";
        }
    }

    /**
     * Delegates to whatever IFeatureSwitch implementation or proxy ServiceManager hands back; Dart
     * receives the answer as a bool.
     */
    public final boolean getFeatureSwitch() {
        if (AndroidInstantRuntime.support($ipChange, "22025")) {
            return ((Boolean) $ipChange.ipc$dispatch("22025", new Object[]{this})).booleanValue();
        }
        return ServiceManager.INSTANCE.getServiceOrProxy(IFeatureSwitch.class).enable();
    }

    public final String getBuildNum(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "21927")) {
            return (String) $ipChange.ipc$dispatch("21927", new Object[]{this, context});
        }
        try {
            // Flag 128 is PackageManager.GET_META_DATA, without which the metaData bundle is not
            // filled in.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            String buildNum;
            // A missing bundle gives "", and a missing key gives null, which falls to the final
            // return. Any exception during the lookup is swallowed, so callers get "" rather than
            // an error.
            if (metaData != null) {
                buildNum = metaData.getString("com.calteno.open.mtl.build.id");
            } else {
                buildNum = "";
            }
            if (buildNum != null) {
                // The stored id is passed to StringUtils2.replace with "#" as the target and an
                // empty replacement before being returned.
                return StringUtils2.replace(buildNum, "#", "", false, 4, null);
            }
        } catch (Exception e) {
        }
        return "";
    }

    public final String getPerformanceConfig(String result) {
        if (AndroidInstantRuntime.support($ipChange, "21917")) {
            return (String) $ipChange.ipc$dispatch("21917", new Object[]{this, result});
        }
        // Null input, a null parse result, or an object without sn_performance all give "".
        // Otherwise the field's string value is returned, e.g. {"sn_performance":"abc"} gives
        // "abc".
        if (result != null) {
            JsonObject rs = JsonUtils.parseObject(result);
            if (rs != null && rs.get("sn_performance") != null) {
                JsonElement performance = rs.get("sn_performance");
                Intrinsics.checkNotNullExpressionValue(performance, "jsonObject[\"sn_performance\"]");
                String str = performance.getAsString();
                Intrinsics.checkNotNullExpressionValue(str, "jsonObject[\"sn_performance\"].asString");
                return str;
            }
        }
        return "";
    }

    public final Map<String, String> getITraceConfig() {
        if (AndroidInstantRuntime.support($ipChange, "22052")) {
            return (Map) $ipChange.ipc$dispatch("22052", new Object[]{this});
        }
        Map result = new HashMap();
        FlutterConfigManager.Companion companion = FlutterConfigManager.Companion;
        // Each of the three keys is always put in the map. A null value from FlutterConfigManager
        // is replaced by "", so the Dart map holds no nulls.
        String appId = companion.getAppId();
        if (appId == null) {
            appId = "";
        }
        result.put("key_itrace_app_id", appId);
        String appSecret = companion.getAppSecret();
        if (appSecret == null) {
            appSecret = "";
        }
        result.put("key_itrace_app_secret", appSecret);
        String appBid = companion.getAppBid();
        if (appBid == null) {
            appBid = "";
        }
        result.put("key_itrace_app_bid", appBid);
        return result;
    }

    public final Object getAppConfig(String key) {
        if (AndroidInstantRuntime.support($ipChange, "21888")) {
            return $ipChange.ipc$dispatch("21888", new Object[]{this, key});
        }
        // Replies with a single-entry map from the requested key to the metadata value AppUtils
        // reads from the application, so the Dart side can index the result by the same key.
        return MapsKt.mapOf(TuplesKt.to(key, AppUtils.getMetaData(AppContextHolder3.getApplication(), String.valueOf(key))));
    }

    public final Object getAguaConfig(String nameSpace, String key, Object defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "21818")) {
            return $ipChange.ipc$dispatch("21818", new Object[]{this, nameSpace, key, defaultValue});
        }
        // Same one-entry map shape as getAppConfig; the lookup and any use of defaultValue happen
        // inside AguaManagerImpl.getDictValue.
        return MapsKt.mapOf(TuplesKt.to(key, AguaManagerImpl.getInstance().getDictValue(nameSpace, key, defaultValue)));
    }

    /**
     * Empty holder that carries no state of its own; the static members live on the outer class.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
