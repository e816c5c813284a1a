package com.calteno.open.service.module.services.messenger;

import androidx.annotation.Nullable;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

import unnamed.JsonValueWriter;
import unnamed.OutgoingMessage;
import unnamed.ThemeParser;

/**
 * Reads any JSON value as a String. A JSON null gives null, and any other token is parsed whole
 * and returned as its JSON text.
 */
public class StringTypeAdapter extends TypeAdapter<String> {

    @Nullable
    @Override
    public String read(OutgoingMessage in) throws IOException {
        JsonToken jsonToken = in.peekToken();
        if (jsonToken == JsonToken.NULL) {
            // Consume the null token before returning so the reader moves past it.
            in.consumeNull();
            return null;
        }
        // any other token is parsed as a JSON element and returned as its text
        return ThemeParser.parse(in).toString();
    }

    @Override
    public void write(JsonValueWriter out, String value) throws IOException {
        out.writeString(value);
    }
}
