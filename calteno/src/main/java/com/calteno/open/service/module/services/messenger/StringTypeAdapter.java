/*
 * Gson adapter that lets a String field accept any JSON value: an object such as {"a":1} is read
 * as the text {"a":1}, and a JSON string "x" keeps its quotes.
 */
package com.calteno.open.service.module.services.messenger;

import androidx.annotation.Nullable;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class StringTypeAdapter extends TypeAdapter<String> {

    @Nullable
    @Override
    public String read(JsonReader in) throws IOException {
        JsonToken jsonToken = in.peek();
        if (jsonToken == JsonToken.NULL) {
            // Consumes the null token so the reader moves past it before null is returned.
            in.nextNull();
            return null;
        }
        // any other token is parsed as a JSON element and returned as its text
        return JsonParser.parseReader(in).toString();
    }

    @Override
    public void write(JsonWriter out, String value) throws IOException {
        // Writes the value as a JSON string, or JSON null when the value is null.
        out.value(value);
    }
}
