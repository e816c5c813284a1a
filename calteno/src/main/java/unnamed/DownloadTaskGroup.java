package unnamed;

import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import com.calteno.open.framework.theme.IDownloadTaskCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the files of one op resource: each http(s) value of its entry map is saved under the
 * group's disk dir at the path of its address, where OpResourceGetter reads it. The group finishes
 * on the main thread, failed at the first file that does not come; a file the server does not have
 * (4xx) makes the resource invalid. A failed group may be retried twice.
 */
public class DownloadTaskGroup {
    private static final int MAX_RETRY = 2;
    private static final int CONNECT_TIMEOUT_MS = 15000;
    private static final int READ_TIMEOUT_MS = 30000;

    @NonNull
    private final ResourceInfo resourceInfo;
    @NonNull
    private final String diskDir;
    private volatile boolean cancelled;
    private boolean failed;
    private int errorCode;
    private String url;
    private int retries;

    private DownloadTaskGroup(@NonNull ResourceInfo resourceInfo, @NonNull String diskDir) {
        this.resourceInfo = resourceInfo;
        this.diskDir = diskDir;
    }

    public static DownloadTaskGroup create(String appId, @NonNull ResourceInfo resourceInfo, @NonNull String diskDir) {
        return new DownloadTaskGroup(resourceInfo, diskDir);
    }

    private File fileOf(String address) {
        return new File(diskDir, address);
    }

    /** A web address whose file is not saved yet. */
    private boolean needsDownload(String value) {
        return (URLUtil.isHttpUrl(value) || URLUtil.isHttpsUrl(value)) && !fileOf(value).isFile();
    }

    public boolean isAllDownloaded() {
        for (String value : resourceInfo.entryMap.values()) {
            if (needsDownload(value)) {
                return false;
            }
        }
        return true;
    }

    public void start(@NonNull IDownloadTaskCallback callback) {
        final long begin = System.currentTimeMillis();
        ThreadManager.postTo(1, () -> {
            failed = false;
            for (String value : resourceInfo.entryMap.values()) {
                if (cancelled) {
                    return;
                }
                if (needsDownload(value) && !download(value)) {
                    failed = true;
                    break;
                }
            }
            if (!cancelled) {
                ThreadManager.postTo(2, () -> callback.onGroupDownloadFinished(this, System.currentTimeMillis() - begin));
            }
        });
    }

    private boolean download(String address) {
        url = address;
        File target = fileOf(address);
        File part = new File(target.getPath() + ".part");
        HttpURLConnection connection = null;
        try {
            target.getParentFile().mkdirs();
            connection = (HttpURLConnection) new URL(address).openConnection();
            connection.setConnectTimeout(CONNECT_TIMEOUT_MS);
            connection.setReadTimeout(READ_TIMEOUT_MS);
            errorCode = connection.getResponseCode();
            if (errorCode != HttpURLConnection.HTTP_OK) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
            return part.renameTo(target);
        } catch (Exception e) {
            errorCode = -1;
            OpResLogger.logWarning("download", resourceInfo.name + "," + e.getMessage() + ", " + address);
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void retry(@NonNull IDownloadTaskCallback callback) {
        retries++;
        start(callback);
    }

    public boolean canRetry() {
        return retries < MAX_RETRY;
    }

    public void cancel() {
        cancelled = true;
    }

    public boolean hasFailed() {
        return failed;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getUrl() {
        return url;
    }

    public boolean isResInvalid() {
        return errorCode >= 400 && errorCode < 500;
    }

    @NonNull
    public ResourceInfo getResourceInfo() {
        return resourceInfo;
    }

    @NonNull
    public String getDiskDir() {
        return diskDir;
    }
}
