/*
 * Holds the app, device and user fields shared by a batch of performance logs, filled by fastjson
 * from the cached staticParams JSON. The parser passes each property to apply, which stores it in
 * the field of the same name, and ext arrives as a JSON string that is expanded through
 * JsonUtil.parseMap. Compared with DataPlatStaticParams it adds access, uid and user_id and lacks
 * build_version, imei, idfa, idfv and ua.
 */
package com.calteno.open.seerbizimpl;

import androidx.annotation.Keep;

import com.alibaba.fastjson.parser.deserializer.PropertyProcessable;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Type;
import java.util.Map;

@Keep
public class PerformanceCommonsParams implements PropertyProcessable {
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
    public String access;
    public String distribution;
    public String device_id2;
    public String device_id;
    /**
     * Filled from a JSON string value; an empty string becomes an empty map, while an absent key
     * leaves the field null.
     */
    public Map<String, Object> ext;
    public String uid;
    public String user_id;

    @Override
    public void apply(String name, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3578")) {
            ipChange.ipc$dispatch("3578", new Object[]{this, name, value});
            return;
        }
        // Dispatch is by exact key name: keys without a branch are dropped, and every branch
        // except ext casts the value to String.
        if ("ext".equals(name)) {
            ext = JsonUtil.parseMap((String) value);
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
        } else if("device_id".equals(name)) {
            device_id = (String) value;
        } else if("device_id2".equals(name)) {
            device_id2 = (String) value;
        } else if("distribution".equals(name)) {
            distribution = (String) value;
        } else if("access".equals(name)) {
            access = (String) value;
        } else if("uid".equals(name)) {
            uid = (String) value;
        }else if("user_id".equals(name)) {
            user_id = (String) value;
        }
    }

    @Override
    public Type getType(String fieldName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "3723")) {
            return (Type) ipChange.ipc$dispatch("3723", new Object[]{this, fieldName});
        }
        // Every key gets a null type here; among these models only PerformanceValue declares
        // types, for its numeric keys.
        return null;
    }
}
