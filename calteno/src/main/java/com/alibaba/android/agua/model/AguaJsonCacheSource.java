/*
 * Reads single keys out of namespace values that hold JSON objects: the string value comes from
 * IAguaModel, is parsed once and kept in an LruCache of 8 entries keyed by namespace. Until
 * clear() evicts them, cached objects are served even if the model's value has changed. The
 * default value's class picks which typed JSON getter is used.
 */
package com.alibaba.android.agua.model;

import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.Nullable;

import com.alibaba.android.agua.util.TraceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AguaJsonCacheSource {
    private final IAguaModel mAguaModel;

    public AguaJsonCacheSource(IAguaModel aguaModel) {
        mAguaModel = aguaModel;
    }

    private LruCache<String, JSONObject> mJsonLruCache = new LruCache<>(8);

    private <T> Object getPrimitiveDictValue(String key, T defaultObj, JSONObject jsonObject) {
        Object result;
        // With default 5 (Integer) this calls optInt(key, 5), which gives 5 when the key is
        // missing; a null default reads with opt, and a missing key then returns null.
        Class<?> clazz = defaultObj == null ? Object.class : defaultObj.getClass();
        if (clazz.equals(Long.class)) {
            result = jsonObject.optLong(key, (Long) defaultObj);
        } else if (clazz.equals(Integer.class)) {
            result = jsonObject.optInt(key, (Integer) defaultObj);
        } else if (clazz.equals(Double.class)) {
            result = jsonObject.optDouble(key, (Double) defaultObj);
        } else if (clazz.equals(Float.class)) {
            // Floats are read as double and narrowed.
            result = (float) jsonObject.optDouble(key, (Float) defaultObj);
        } else if (clazz.equals(String.class)) {
            result = jsonObject.optString(key, (String) defaultObj);
        } else if (clazz.equals(Boolean.class)) {
            result = jsonObject.optBoolean(key, (Boolean) defaultObj);
        } else {
            result = jsonObject.opt(key);
        }
        if (result != null) {
            return result;
        }
        return defaultObj;
    }

    @Nullable
    private JSONObject obtainJsonObject(String nameSpace) {
        JSONObject jsonObject = mJsonLruCache.get(nameSpace);
        if (jsonObject == null) {
            String value = "";
            try {
                value = mAguaModel.getStringValue(nameSpace);
                // Empty values and parse failures return null without caching, so the next call
                // asks the model again.
                if (TextUtils.isEmpty(value)) {
                    return null;
                }
                jsonObject = new JSONObject(value);
                mJsonLruCache.put(nameSpace, jsonObject);
            } catch (JSONException e) {
                TraceUtil.errorAndMonitor("obtainJsonObject", "namespace:" + nameSpace + " value:" + value, e);
            }
        }
        return jsonObject;
    }

    public void clear() {
        mJsonLruCache.evictAll();
    }

    public <T> T getDictValue(String nameSpace, String key, T defaultObj) {
        if (TextUtils.isEmpty(nameSpace) || TextUtils.isEmpty(key)) {
            return defaultObj;
        }
        JSONObject jsonObject = obtainJsonObject(nameSpace);
        if (jsonObject == null) {
            return defaultObj;
        }
        // T is the default's type, so the cast holds for the wrapper types above; for a null
        // default the raw JSON value is returned.
        return (T) getPrimitiveDictValue(key, defaultObj, jsonObject);
    }

}
