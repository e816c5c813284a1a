/*
 * Handles log events before upload. It compresses log bytes, encrypts them when the reporter
 * config enables it, writes them to the app's log directory, and triggers an upload for events
 * marked immediate. Further callbacks mark an existing file as an event's source and move a file
 * into the log directory.
 */
package unnamed;

import android.content.Context;

import java.io.File;

public final class EfsLogCallback implements com.efs.sdk.base.core.c.e {

    @Override
    public final void a(DispatchEvent dispatchEvent) {
        if (dispatchEvent.logBytes == null) {
            return;
        }
        // Compression runs before encryption, and an event with no bytes is skipped entirely.
        LogEncryption.gzipCompress(dispatchEvent);
        if (LogReporter.logConfig.encryptEnabled) {
            LogEncryption.encrypt(dispatchEvent);
        }
        String fileName = LogFileStore.getFileName(dispatchEvent);
        File dir = LogDirs.getLogDir(LogReporter.application, LogReporter.appId);
        LogFileStore.writeFile(new File(dir, fileName), dispatchEvent.logBytes);
        if (dispatchEvent.immediate) {
            AppUploader.getInstance().triggerUpload();
        }
    }

    @Override
    public final boolean a(File file, DispatchEvent dispatchEvent) {
        if (!file.exists()) {
            return false;
        }
        dispatchEvent.file = file;
        dispatchEvent.setFromFile(true);
        dispatchEvent.setDataType(1);
        return true;
    }

    @Override
    public final void a(File file) {
        Context context = LogReporter.application;
        String str = LogReporter.appId;
        LogFileStore.moveFile(file, LogDirs.getLogDir(context, str));
    }

    @Override
    public final void a(String str) {
    }
}
