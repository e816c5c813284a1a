/*
 * Holds the app and device fields shared by a batch of event logs, filled by fastjson from the
 * cached staticParams JSON. Because the class implements PropertyProcessable, the parser hands
 * each property to apply, which matches the key against a field name and stores the value there,
 * while getType is asked for a per-key value type. The ext value arrives as a JSON string and is
 * expanded into a map through JsonUtil.parseMap. ModelHelper.transform later overwrites
 * build_version and fills in a blank distribution.
 */
package com.calteno.open.seerbizimpl;

import androidx.annotation.Keep;

import com.alibaba.fastjson.parser.deserializer.PropertyProcessable;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Type;
import java.util.Map;

@Keep
public class DataPlatStaticParams implements PropertyProcessable {
    private static transient IpChange $ipChange;
    public String brand;
    public String device_model;
    public String resolution;
    public String carrier;
    public String channel;
    public String appkey;
    public String app;
    public String app_version;
    public String sdk_version;
    public String os;
    public String os_version;
    public String distribution;
    public String device_id;
    public String build_version;
    public String device_id2;
    /**
     * Filled from a JSON string, not an object: an empty string becomes an empty map, while an
     * absent key leaves the field null.
     */
    public Map<String,Object> ext;

    public String imei;
    public String idfa;
    public String idfv;
    public String ua;

    @Override
    public void apply(String name, Object value) {
        // When AndroidInstantRuntime.support reports a handler for this method's key, the
        // arguments are forwarded to it and the body below is skipped; most methods in these
        // classes open with the same check.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2503")) {
            ipChange.ipc$dispatch("2503", new Object[]{this, name, value});
            return;
        }
        // Keys without a branch are dropped, so a new field needs a branch here as well as a
        // declaration; every branch but ext casts the value to String.
        if ("ext".equals(name)) {
            ext = JsonUtil.parseMap((String) value);
        } else if ("imei".equals(name)) {
            imei = (String) value;
        } else if ("idfa".equals(name)) {
            idfa = (String) value;
        } else if ("idfv".equals(name)) {
            idfv = (String) value;
        } else if("brand".equals(name)) {
            brand = (String) value;
        } else if("device_model".equals(name)) {
            device_model = (String) value;
        } else if("resolution".equals(name)) {
            resolution = (String) value;
        } else if("carrier".equals(name)) {
            carrier = (String) value;
        } else if("channel".equals(name)) {
            channel = (String) value;
        } else if("appkey".equals(name)) {
            appkey = (String) value;
        } else if("app".equals(name)) {
            app = (String) value;
        } else if("app_version".equals(name)) {
            app_version = (String) value;
        } else if("sdk_version".equals(name)) {
            sdk_version = (String) value;
        } else if("os".equals(name)) {
            os = (String) value;
        } else if("os_version".equals(name)) {
            os_version = (String) value;
        } else if("distribution".equals(name)) {
            distribution = (String) value;
        } else if("device_id".equals(name)) {
            device_id = (String) value;
        } else if("device_id2".equals(name)) {
            device_id2 = (String) value;
        } else if("build_version".equals(name)) {
            build_version = (String) value;
        } else if("ua".equals(name)){
            ua = (String) value;
        }
    }

    @Override
    public Type getType(String fieldName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2731")) {
            return (Type) ipChange.ipc$dispatch("2731", new Object[]{this, fieldName});
        }
        // No key gets an explicit type here, unlike PerformanceValue, which asks for Long on its
        // numeric keys.
        return null;
    }
}
