/*
 * Static helpers that read string parameters from Android Intents and Bundles, and that check the
 * state of an Activity or an Intent. Each reader tries a structured source first and then falls
 * back to a plain string extra with the same name. The structured source is either a Serializable
 * map under a fixed key or a "params" object read through JSON. Nothing is stored between calls,
 * so the methods can be called in any order.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Map;

/**
 * android原生activity 参数相关方法
 */
public class ActivityParams {

    /**
     * 获取Activity返回结果中的参数
     */
    @Nullable
    public static String getActivityResultParam(@Nullable Intent data, String key) {
        if (data == null) {
            return null;
        }
        // When the "ActivityResult" extra is a Map, only that map is consulted, and the value must
        // be a String. A missing key returns null without falling back to the plain extra.
        Serializable info = data.getSerializableExtra("ActivityResult");
        if (info instanceof Map) {
            return (String) ((Map) info).get(key);
        } else {
            return data.getStringExtra(key);
        }
    }

    /**
     * 从bundle中获取参数
     */
    @Nullable
    public static String getParamFromBundle(@Nullable Bundle extra, String paramName) {
        if (extra == null) {
            return null;
        }
        String result = null;
        try {
            Object obj = extra.getSerializable("params");
            if (obj != null) {
                // The "params" object is turned into JSON and parsed back, and only its "map"
                // member is read.
                final JsonObject paramsMap = JsonUtils.parseObject(JsonUtils.toJson(obj)).getAsJsonObject("map");
                if (paramsMap != null) {
                    final JsonElement element = paramsMap.get(paramName);
                    // An absent name gives a null element, so this call throws. The catch swallows
                    // it and leaves result null, which lets the plain-extra fallback run.
                    result = element.getAsString();
                    if (StringUtils5.isEmpty(result)) {
                        result = null;
                    }
                }
            }
        } catch (Throwable e) {
        }
        if (result == null) {
            try {
                result = extra.getString(paramName);
            } catch (Throwable e) {
            }
        }
        return result;
    }

    public static boolean isActivityDestroyed(@NonNull Activity activity) {
        // && binds before ||. isDestroyed is only checked on API 17 and later; on older devices
        // only isFinishing counts.
        return activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    public static boolean canResolveIntent(@NonNull Context applicationContext, @NonNull Intent intent) {
        // A null PackageManager counts as not resolvable. The flags passed to resolveActivity are
        // 0.
        return applicationContext.getPackageManager() != null && applicationContext.getPackageManager().resolveActivity(intent, 0) != null;
    }
}
