/*
 * Stand-in for the Tingyun/NetworkBench APM agent (com.networkbench, not served by any registry here): the
 * byte-code hooks are plain pass-throughs and no data is collected or sent.
 */
package com.networkbench.agent.impl.instrumentation;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class NBSGsonInstrumentation {
    public static Object fromJson(Gson gson, String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }
}
