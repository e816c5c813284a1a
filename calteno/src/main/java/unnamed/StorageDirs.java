/*
 * Resolves and caches per-app storage directories: a storage root chosen once, a MobileProduce
 * directory under it, and a Record directory under that. Both cached paths live in static fields
 * that are filled on first use and then reused by every later call.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;

public class StorageDirs {
    private static transient IpChange $ipChange = null;
    public static String produceDir;
    public static String storageRoot;

    public static void initProduceDir(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "17629")) {
            $ipChange.ipc$dispatch("17629", new Object[]{context});
        } else if (TextUtils.isEmpty(produceDir)) {
            produceDir = getStorageRoot(context) + File.separator + "MobileProduce" + File.separator;
            FileUtils6.mkdirs(produceDir);
        }
    }

    public static String getRecordDir(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "17798")) {
            return (String) $ipChange.ipc$dispatch("17798", new Object[]{context});
        }
        getStorageRoot(context);
        initProduceDir(context);
        // produceDir already ends in a separator, so with root /r this yields
        // /r/MobileProduce/Record/, again with a trailing separator.
        String recordDir = produceDir + "Record" + File.separator;
        FileUtils6.mkdirs(recordDir);
        return recordDir;
    }

    public static String getStorageRoot(Context context) {
        if (AndroidInstantRuntime.support($ipChange, "17850")) {
            return (String) $ipChange.ipc$dispatch("17850", new Object[]{context});
        }
        // Computed only while storageRoot is empty; later calls return the cached path even if the
        // storage state changes.
        if (TextUtils.isEmpty(storageRoot)) {
            try {
                // Prefers the parent of the external cache directory when external storage is
                // mounted; a missing cache directory or parent, unmounted media or any exception
                // falls back to the internal files directory.
                if (Environment.getExternalStorageState().equals("mounted")) {
                    File externalCacheDir = context.getExternalCacheDir();
                    if (externalCacheDir == null || externalCacheDir.getParentFile() == null) {
                        storageRoot = context.getFilesDir().getAbsolutePath();
                    } else {
                        storageRoot = externalCacheDir.getParentFile().getAbsolutePath();
                    }
                } else {
                    storageRoot = context.getFilesDir().getAbsolutePath();
                }
            } catch (Exception e) {
                storageRoot = context.getFilesDir().getAbsolutePath();
            }
        }
        return storageRoot;
    }
}
