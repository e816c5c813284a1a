/*
 * Gson adapter that reads any JSON value as an Integer and falls back to 0 instead of failing or
 * returning null, and writes an Integer back as a JSON number.
 */
package com.calteno.open.foundation.utils.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import unnamed.StringUtils3;

/**
 * 将Json数据中的string转换为int
 */
public class IntegerTypeAdapter extends TypeAdapter<Integer> {

    @Override
    public Integer read(JsonReader reader) throws IOException {
        // A JSON null still has to be consumed so the reader moves past it, and it maps to 0
        // rather than null.
        if (reader.peek() == JsonToken.NULL) {
            reader.skipValue();
            return Integer.valueOf(0);
        }
        if (reader.peek() == JsonToken.STRING) {
            try {
                // Quoted numbers such as "42" go through StringUtils3.toInt, and any Throwable it
                // raises becomes 0.
                return Integer.valueOf(StringUtils3.toInt(reader.nextString()));
            } catch (Throwable ignored) {
                return Integer.valueOf(0);
            }
        } else if (reader.peek() == JsonToken.NUMBER) {
            try {
                // Integer.parseInt rejects fractions and out-of-range values, so 3.5 or 3000000000
                // give 0. nextString has already consumed the token, so the stream still advances.
                return Integer.valueOf(Integer.parseInt(reader.nextString()));
            } catch (Throwable ignored) {
                return Integer.valueOf(0);
            }
        } else {
            // Booleans, arrays and objects are skipped whole so the reader stays aligned for the
            // next field.
            reader.skipValue();
        }
        return Integer.valueOf(0);
    }

    @Override
    public void write(JsonWriter writer, Integer value) throws IOException {
        // JsonWriter.value(Number) writes a null Integer as JSON null.
        writer.value(value);
    }
}
