/*
 * Converts a String-to-Object map to and from JSON text so Room can keep it in one text column.
 * The two static type converters mirror each other, and null stands for an absent map on both
 * sides.
 */
package com.calteno.open.database.converter;

import androidx.room.TypeConverter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;

import unnamed.StringUtils;

public class StringObjectMapConverter {
    private static transient IpChange $ipChange;

    @TypeConverter
    public static String convertMap(Map<String, Object> map) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6085")) {
            return (String) change.ipc$dispatch("6085", new Object[]{map});
        }
        // A null map is stored as SQL NULL instead of being serialised.
        if (map == null) {
            return null;
        }
        return JSON.toJSONString(map);
    }

    @TypeConverter
    public static Map<String, Object> revertMap(String mapString) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6173")) {
            return (Map<String, Object>) change.ipc$dispatch("6173", new Object[]{mapString});
        }
        if (StringUtils.isEmpty(mapString)) {
            return null;
        }
        // The anonymous TypeReference subclass keeps the full generic type at runtime, so the
        // parsed result comes back typed as Map<String, Object>.
        return JSON.parseObject(mapString, new TypeReference<Map<String, Object>>() {
        });
    }
}
