// Stand-in for Alibaba's Eason JSON library (not served): maps objects to and from JSON with Gson, using the
// names given by @JsonField.
package com.alibaba.android.eason;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Field;

public class Eason {
    static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(new FieldNamingStrategy() {
        @Override
        public String translateName(Field f) {
            JsonField field = f.getAnnotation(JsonField.class);
            return field != null && !field.name().isEmpty() ? field.name() : f.getName();
        }
    }).create();

    public static String toString(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T toObject(String json, Class<T> clazz) {
        try {
            return GSON.fromJson(json, clazz);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
