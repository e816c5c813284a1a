/*
 * Static helpers for JS bridge plugins: turning gateway responses and errors into org.json
 * objects, reaching the FragmentManager and screen orientation behind a PluginContext, and parsing
 * paths, parameter strings, colors and maps. Several helpers swallow or report parsing errors and
 * return a fallback value instead of throwing.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.fastjson.JSON;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.hybrid.webview.plugin.PluginContext;
import com.calteno.open.uninet.adapter.mtop.RpcFailedException;
import com.calteno.open.uninet.api.CommonCallback;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class PluginUtils2 {


    //-- data convert

    @Deprecated
    public static JSONObject toJsonObject(CommonCallback.Response response) {

        // The body is tokenized first only to learn its kind; an object or array is then parsed
        // again into data, while a plain scalar body leaves data out. If parsing throws, the
        // exception is swallowed and every key not yet added is missing, so an unparsable body
        // gives an empty object.
        JSONObject result = new JSONObject();
        try {
            Object value = new JSONTokener(response.getData()).nextValue();

            if (value instanceof JSONObject) {
                result.put("data", new JSONObject(response.getData()));
            } else if (value instanceof JSONArray) {
                result.put("data", new JSONArray(response.getData()));
            }

            result.put("message", response.getMessage());
            result.put("code", response.getCode());
            result.put("requestId", response.getRequestId());


        } catch (JSONException e) {
            // do nothing
        }
        return result;
    }

    @Deprecated
    public static JSONObject errorToJsonObject(Throwable throwable) {
        Map<String, Object> map = new HashMap<>(5);
        // Gateway failures give code as a string, message, and the HTTP status as gatewayCode;
        // another throwable gives only message, and null gives an empty object.
        if (throwable instanceof RpcFailedException) {
            RpcFailedException e = (RpcFailedException) throwable;
            CommonCallback.Failure failure = e.getFailure();
            map.put("code", String.valueOf(failure.getCode()));
            map.put("message", failure.getMessage());
            map.put("gatewayCode", failure.getHttpResponseCode());
            return new JSONObject(map);
        } else if (null != throwable) {
            map.put("message", throwable.getMessage());
        }
        return new JSONObject(map);
    }


    //-- context

    /**
     * 获取{@link FragmentActivity#getSupportFragmentManager()}
     *
     * @param pluginContext js上下文
     * @return fm
     */
    @Nullable
    public static FragmentManager getFragmentManager(@NonNull PluginContext pluginContext) {
        FragmentManager fragmentManager = null;
        Context context = pluginContext.getContext();
        // Only a FragmentActivity has a support FragmentManager; otherwise AssertUtil.failWith is
        // called and, should it return, null comes back.
        if (context instanceof FragmentActivity) {
            fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        } else {
            AssertUtil.failWith("Context must be FragmentActivity");
        }
        return fragmentManager;
    }

    /**
     * 获取当前上下文的方向
     *
     * @param pluginContext js上下文
     * @return 方向，{@link Configuration#ORIENTATION_UNDEFINED}/{@link Configuration#ORIENTATION_PORTRAIT}/{@link Configuration#ORIENTATION_LANDSCAPE}
     */
    public static int getOrientation(@NonNull PluginContext pluginContext) {
        int orientation = Configuration.ORIENTATION_UNDEFINED;
        // Any error while reading the configuration is reported and ORIENTATION_UNDEFINED is
        // returned.
        try {
            orientation = pluginContext.getContext().getResources().getConfiguration().orientation;
        } catch (Throwable throwable) {
            AssertUtil.reportFatal(throwable);
        }
        return orientation;
    }

    /**
     * 给路径加上"file://"前缀，空串或已是http地址时原样返回
     *
     * @param path 路径
     * @return 本地url
     */
    public static String toLocalFileUrl(String path) {
        if (StringUtils5.isEmpty(path)) {
            return path;
        } else if (ImageUrls.isHttpUrl(path)) {
            return path;
        } else {
            return String.format("file://%s", path);
        }
    }

    @Deprecated
    public static Map<String, String> parseParamsMap(@Nullable String memberParams) {
        if (StringUtils5.isEmpty(memberParams)) {
            // Empty input yields an immutable empty map, so callers must not add to the result in
            // that case.
            return Collections.emptyMap();
        }

        final com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(memberParams);
        final Map<String, String> params = new HashMap<>(jsonObject.size());
        // Every value is turned into text with String.valueOf, so {"a":1,"b":true} gives a="1" and
        // b="true"; entries with an empty key are skipped.
        for (Map.Entry<String, Object> entry : jsonObject.entrySet()) {
            String key = entry.getKey();
            String value = String.valueOf(entry.getValue());
            if (StringUtils5.isNotEmpty(key)) {
                params.put(key, value);
            }
        }
        return params;
    }

    /**
     * 解析失败或为空时返回默认颜色
     */
    @ColorInt
    public static int parseColorOrDefault(@Nullable String rgbColor, @ColorInt int defaultColor) {
        int result = defaultColor;
        if (StringUtils5.isEmpty(rgbColor)) {
            return result;
        }

        try {
            // An unknown color string makes Color.parseColor throw; the error is reported and the
            // default kept, so "#FF0000" gives opaque red while "red1" gives defaultColor.
            result = Color.parseColor(rgbColor);
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }
        return result;
    }

    /**
     * 解析失败或为空时返回null
     */
    @Nullable
    public static Integer parseColor(@Nullable String rgbColor) {
        if (StringUtils5.isEmpty(rgbColor)) {
            return null;
        }

        // Same parsing as parseColorOrDefault, but failure is signalled by null instead of a
        // fallback color.
        Integer result = null;
        try {
            result = Color.parseColor(rgbColor);
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        }
        return result;
    }

    @NonNull
    public static String mapToJsonString(@NonNull Map<String, Object> map) {
        JSONObject jsonObject = new JSONObject();

        // A JSONException, such as one from a NaN or infinite Double value, ends the loop, so
        // later entries are dropped and the string holds only those put before it.
        try {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Entries with a null key are skipped rather than failing the whole conversion.
                if (entry == null || entry.getKey() == null) {
                    continue;
                }

                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            // ignored
        }
        return jsonObject.toString();
    }
}
