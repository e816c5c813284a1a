// Stand-in for the UC crash SDK. Custom logs are written, with the header and cached infos, as files under
// <app files>/crashsdk/logs and handed to the client's onLogGenerated; there is no crash server, so nothing is
// uploaded, no native crash is caught and the crash stats stay empty.
package com.uc.crashsdk.export;

import android.content.Context;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class CrashApi {
    private final File logDir;
    private final ICrashClient client;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private final Map<String, String> cachedInfos = new LinkedHashMap<>();
    private final Map<String, Integer> infoCallbacks = new LinkedHashMap<>();

    private CrashApi(Context context, ICrashClient client) {
        this.logDir = new File(context.getFilesDir(), "crashsdk/logs");
        this.client = client;
    }

    public static CrashApi createInstanceEx(Context context, String appId, boolean debug, Bundle bundle, ICrashClient client) {
        return new CrashApi(context, client);
    }

    public synchronized void addHeaderInfo(String key, String value) {
        headers.put(key, value);
    }

    public synchronized void createCachedInfo(String key, int capacity, int flag) {
        cachedInfos.put(key, "");
    }

    public synchronized void addCachedInfo(String key, String value) {
        cachedInfos.put(key, value);
    }

    public synchronized void registerInfoCallback(String type, int flag) {
        infoCallbacks.put(type, flag);
    }

    public synchronized void generateCustomLog(CustomLogInfo info) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : headers.entrySet()) {
            text.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        }
        for (Map.Entry<String, String> e : cachedInfos.entrySet()) {
            text.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        }
        text.append('\n').append(info.content);
        logDir.mkdirs();
        File file = new File(logDir, info.logType + "_" + System.currentTimeMillis() + ".log");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return;
        }
        if (client != null) {
            client.onLogGenerated(file, info.logType);
        }
    }

    public void onExit() {
    }

    public void reportCrashStats(boolean currentProcessOnly) {
    }
}
