/*
 * Holds the measurement part of a PerformanceValue, with both fields delivered as JSON strings and
 * expanded in apply. assemble becomes a single map through JsonUtil.parseMap, and noise becomes a
 * list of maps parsed directly by fastjson.
 */
package com.calteno.open.seerbizimpl;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.deserializer.PropertyProcessable;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

@Keep
public class PerformanceMeasure implements PropertyProcessable {
    private static transient IpChange $ipChange;
    public Map<String, Object> assemble;
    public List<Map<String, Object>> noise;

    @Override
    public void apply(String name, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3918")) {
            ipChange.ipc$dispatch("3918", new Object[]{this, name, value});
            return;
        }
        if ("assemble".equals(name)) {
            assemble = JsonUtil.parseMap((String) value);
        } else if ("noise".equals(name)) {
            // Unlike assemble, an empty noise string is not turned into an empty collection here;
            // the field gets whatever fastjson returns for it.
            noise = JSON.parseObject((String) value, new TypeReference<List<Map<String, Object>>>() {});
        }
    }

    @Override
    public Type getType(String fieldName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3975")) {
            return (Type) ipChange.ipc$dispatch("3975", new Object[]{this, fieldName});
        }
        return null;
    }
}
