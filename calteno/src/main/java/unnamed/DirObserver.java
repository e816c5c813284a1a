package unnamed;

import android.os.FileObserver;

import com.calteno.open.downloadx.service.ApkSecurity;

import java.io.File;

/**
 * Watches one folder of the download service for apk security: each file written there, and each one opened when
 * needFileOpen is set, is checked by ApkSecurity against the service's tasks.
 */
public class DirObserver {
    private final DownloadServiceManager manager;
    private final ApkSecurity.DetectCallback callback;
    private boolean needFileOpen;
    private FileObserver observer;

    public DirObserver(DownloadServiceManager manager, ApkSecurity.DetectCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    public void setNeedFileOpen(boolean needFileOpen) {
        this.needFileOpen = needFileOpen;
    }

    /**
     * Starts watching dir, in place of any folder watched before.
     */
    public void setPath(final String dir) {
        release();
        observer = new FileObserver(dir, FileObserver.CLOSE_WRITE | FileObserver.OPEN) {
            @Override
            public void onEvent(int event, String name) {
                if (name != null && ((event & FileObserver.CLOSE_WRITE) != 0 || needFileOpen && (event & FileObserver.OPEN) != 0)) {
                    ApkSecurity.verifyLocalApk(manager, callback, new File(dir, name).getAbsolutePath());
                }
            }
        };
        observer.startWatching();
    }

    public void release() {
        if (observer != null) {
            observer.stopWatching();
            observer = null;
        }
    }
}
