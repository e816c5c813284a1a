package unnamed;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Uploads the cached logs on the reporter's base thread: once ready, every FLUSH_WHAT uploads the next cached log and
 * arms the next flush. After a send, scheduleRetry flushes again at once when it went through and backs off, doubling
 * up to MAX_DELAY, while it fails.
 */
public final class FlushScheduler extends Handler {
    public static final int FLUSH_WHAT = 1;
    public static final long MAX_DELAY = 5 * 60 * 1000L;
    private static volatile FlushScheduler instance;

    public final AtomicBoolean ready = new AtomicBoolean(false);
    public int failures;

    private FlushScheduler() {
        super(EfsThreads.baseThread.getLooper());
    }

    public static FlushScheduler getInstance() {
        if (instance == null) {
            synchronized (FlushScheduler.class) {
                if (instance == null) {
                    instance = new FlushScheduler();
                }
            }
        }
        return instance;
    }

    public long interval() {
        return LogReporter.logConfig == null ? 10000 : LogReporter.logConfig.readTimeout;
    }

    public void scheduleRetry(int errorCode) {
        removeMessages(FLUSH_WHAT);
        if (errorCode == 0) {
            failures = 0;
            sendEmptyMessage(FLUSH_WHAT);
        } else {
            failures++;
            sendEmptyMessageDelayed(FLUSH_WHAT, retryDelay());
        }
    }

    public long retryDelay() {
        return Math.min(MAX_DELAY, interval() << Math.min(failures - 1, 16));
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (msg.what != FLUSH_WHAT || !ready.get()) {
            return;
        }
        sendEmptyMessageDelayed(FLUSH_WHAT, interval());
        AppUploader.getInstance().triggerUpload();
    }
}
