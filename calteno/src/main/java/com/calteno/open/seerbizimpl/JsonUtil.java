/*
 * Turns a JSON object string into a generic Map<String, Object> for the nested fields of the
 * models that implement PropertyProcessable.
 */
package com.calteno.open.seerbizimpl;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

public class JsonUtil {
    private static transient IpChange $ipChange;

    private JsonUtil() {
    }

    public static Map<String, Object> parseMap(String propertyStr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2830")) {
            return (Map<String, Object>) ipChange.ipc$dispatch("2830", new Object[]{propertyStr});
        }
        // A null or empty string returns this fresh empty HashMap instead of null, so callers need
        // no null check; otherwise the map fastjson parses replaces it.
        Map<String, Object> ext = new HashMap<String, Object>();
        if (TextUtils.isEmpty(propertyStr)) {
            return ext;
        }
        ext = JSON.parseObject(propertyStr, new TypeReference<Map<String, Object>>() {});
        return ext;
    }
}
