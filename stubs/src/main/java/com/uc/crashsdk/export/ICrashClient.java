// Stand-in for the UC crash SDK: the app's callbacks.
package com.uc.crashsdk.export;

import java.io.File;

public interface ICrashClient {
    File onBeforeUploadLog(File file);

    String onGetCallbackInfo(String type, boolean isAsyncCallback);

    void onLogGenerated(File file, String type);

    void onCrashRestarting(boolean mainProcess);

    void onClientProcessLogGenerated(String key, File file, String content);

    void onAddCrashStats(String processName, int crashType, int crashCount);
}
