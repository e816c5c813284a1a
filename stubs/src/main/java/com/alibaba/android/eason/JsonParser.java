// Stand-in for Alibaba's Eason JSON library (not served): the shared parser object.
package com.alibaba.android.eason;

public class JsonParser {
    private static final JsonParser INSTANCE = new JsonParser();

    public static JsonParser get() {
        return INSTANCE;
    }

    public String toJSONString(Object object) {
        return Eason.toString(object);
    }

    public <T> T parseObject(String json, Class<T> clazz) {
        return Eason.toObject(json, clazz);
    }
}
