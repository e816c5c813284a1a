/*
 * One measured value inside a performance log: a time range, counts, dimensions and a nested
 * PerformanceMeasure. getType asks for Long on the four numeric keys so that apply can unbox them
 * as long; dim is expanded from a JSON string, and measure is re-serialised and parsed into its
 * own class.
 */
package com.calteno.open.seerbizimpl;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.deserializer.PropertyProcessable;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Type;
import java.util.Map;

@Keep
public class PerformanceValue implements PropertyProcessable {
    private static transient IpChange $ipChange;
    public long               begin;
    public long                end;
    public long               count;
    public long               noise_count;
    public Map<String, Object> dim;
    public PerformanceMeasure measure;

    @Override
    public void apply(String name, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4130")) {
            ipChange.ipc$dispatch("4130", new Object[]{this, name, value});
            return;
        }
        if ("begin".equals(name)) {
            // Casting an Object to long unboxes a Long, so this depends on getType: a value of
            // another number type such as Integer would throw ClassCastException.
            begin = (long) value;
        } else if("end".equals(name)) {
            end = (long) value;
        } else if("count".equals(name)) {
            count = (long) value;
        } else if("noise_count".equals(name)) {
            noise_count = (long) value;
        } else if ("dim".equals(name)) {
            dim = JsonUtil.parseMap((String) value);
        } else if ("measure".equals(name)) {
            // The value is turned back into JSON text and parsed again so that
            // PerformanceMeasure.apply runs on its keys.
            measure = JSON.parseObject(JSON.toJSONString(value), PerformanceMeasure.class);
        }
    }

    @Override
    public Type getType(String fieldName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4214")) {
            return (Type) ipChange.ipc$dispatch("4214", new Object[]{this, fieldName});
        }
        if ("begin".equals(fieldName) || "end".equals(fieldName) || "count".equals(fieldName) || "noise_count".equals(fieldName)) {
            return Long.class;
        }

        return null;
    }
}
