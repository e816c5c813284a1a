/*
 * Converts between JSON text and Java objects using one shared Gson instance configured by
 * GsonConfigBuilder. Each parse method calls fromJson with a target class or a TypeToken type.
 * When fromJson throws, the method passes the input JSON and the exception to AssertUtil.fail and
 * returns null. toJson reports failures the same way and returns an empty string instead. Each
 * method defers to the IpChange dispatcher when it handles that method's id.
 */
package com.calteno.open.seer.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.Gson;
import com.calteno.open.seer.tracker.StaticParamMap;

import java.util.HashMap;

import unnamed.GsonConfigBuilder;
import com.google.gson.reflect.TypeToken;
public class GsonUtil {
    // Patch dispatcher: when it supports a method id, the call is forwarded to it
    private static transient IpChange $ipChange;
    /**
     * Built once when the class loads and shared by every method here.
     */
    public static final Gson gson = new GsonConfigBuilder().configure().build();

    public GsonUtil() {
    }

    public static <T> T parse(String json, Class<T> objectClass) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37773")) {
            Object result = null;

            try {
                // Only the raw Class is passed, so Gson sees no generic arguments for the target
                // type.
                result = gson.fromJson(json, objectClass);
            } catch (Exception e) {
                // The failure message joins the input text and the exception with a '|' separator;
                // if fail returns, result is still null and that null is returned.
                AssertUtil.fail(json + "|" + e);
            }
            return (T)result;
        } else {
            return (T) change.ipc$dispatch("37773", new Object[]{json, objectClass});
        }
    }

    public static HashMap<String, String> parseHashMap(String json) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37779")) {
            HashMap<String, String> hashMap = null;

            try {
                // The anonymous TypeToken subclass keeps the generic argument, so getType()
                // reports HashMap<String, String> rather than a raw HashMap.
                hashMap = gson.fromJson(json, (new TypeToken<HashMap<String, String>>() {
                }).getType());
            } catch (Exception e) {
                AssertUtil.fail(json + "|" + e);
            }
            return hashMap;
        } else {
            return (HashMap) change.ipc$dispatch("37779", new Object[]{json});
        }
    }

    public static HashMap<String, Double> parseMeasureMap(String json) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37782")) {
            HashMap<String, Double> hashMap = null;

            try {
                // Values are read as Double, so a JSON number 3 comes back as 3.0.
                hashMap = gson.fromJson(json, (new TypeToken<HashMap<String, Double>>() {
                }).getType());
            } catch (Exception e) {
                AssertUtil.fail(json + "|" + e);
            }
            return hashMap;
        } else {
            return (HashMap) change.ipc$dispatch("37782", new Object[]{json});
        }
    }

    public static StaticParamMap parseStaticParamMap(String json) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37784")) {
            StaticParamMap staticParamMap = null;

            try {
                staticParamMap = gson.fromJson(json, (new TypeToken<StaticParamMap>() {
                }).getType());
            } catch (Exception e) {
                AssertUtil.fail(json + "|" + e);
            }
            // A null result means either JSON input that decodes to null or a failure already
            // reported to AssertUtil.
            return staticParamMap;
        } else {
            return (StaticParamMap) change.ipc$dispatch("37784", new Object[]{json});
        }
    }

    public static <T> String toJson(T object) {
        IpChange change = $ipChange;
        if (!AndroidInstantRuntime.support(change, "37787")) {
            try {
                return gson.toJson(object);
            } catch (Exception e) {
                // Only the exception is passed on here, not the object, and callers get an empty
                // string rather than null on failure.
                AssertUtil.fail(e);
                return "";
            }
        } else {
            return (String) change.ipc$dispatch("37787", new Object[]{object});
        }
    }
}
