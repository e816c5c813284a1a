/*
 * Loads the SDK's service settings from the JSON text in the app asset config/server.properties.
 * The whole asset is read into memory as a string, and Gson then maps that string onto a
 * ServiceConfig. Read and parse failures are logged rather than thrown, so a caller must be ready
 * for a null result.
 */
package com.neusoft.saca.cloudpush.sdk.config;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.neusoft.saca.cloudpush.sdk.log.CPLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

@NBSInstrumented
public class JsonConfigUtil {
    private static final String TAG = JsonConfigUtil.class.getSimpleName();
    private static final String CONFIG_FILE = "config/server.properties";

    /**
     * Copies the asset in 1024-byte chunks until read returns no more bytes, then closes the
     * stream in the finally block. If the asset is missing or unreadable, the error is logged and
     * the empty string set at the start is returned.
     */
    private static String getJsonConfig(Context aContext) {
        String json = "";
        InputStream is = null;

        try {
            AssetManager am = aContext.getAssets();
            is = am.open(CONFIG_FILE);
    
            ByteArrayOutputStream byteArray = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = is.read(buffer)) > 0) {
                byteArray.write(buffer, 0, len);
            }
            json = new String(byteArray.toByteArray(), "UTF-8");
            json = byteArray.toString();
        } catch (IOException e) {
            CPLog.e(TAG, "getControlURL", e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    CPLog.e(TAG, "getControlURL", e);
                }
            }
        }

        return json;
    }

    /**
     * Parses whatever getJsonConfig returned through the Gson instrumentation wrapper. Malformed
     * JSON is logged and leaves config as null, so the caller gets null instead of an exception.
     */
    public static ServiceConfig getConfig(Context aContext) {
        String json = getJsonConfig(aContext);
        ServiceConfig config = null;

        try {
            Gson gson = new Gson();
            config = NBSGsonInstrumentation.fromJson(gson, json, ServiceConfig.class);
        } catch (JsonSyntaxException e) {
            CPLog.e(TAG, "getConfig", e);
        }

        return config;
    }
}
