/*
 * Lazily created singleton that handles the results of report tasks. After a task runs, a non-null
 * payload is cached. A failure with a payload, and every success, is logged through
 * LogFacade.logEvent. A success whose params hold a non-empty "cver" also passes that value to
 * LogFacade.versionListener when one is set. Exceptions and the before-run hook are ignored.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.efs.sdk.base.core.util.concurrent.ITask;

public final class ErrorReporter extends ResultHandler {
    /**
     * INSTANCE is built only when this holder class is first used, which the JVM does once and
     * thread-safely.
     */
    public static final class SingletonHolder {
        public static final ErrorReporter INSTANCE = new ErrorReporter((byte) 0);

        public static ErrorReporter getInstance() {
            return INSTANCE;
        }
    }

    public ErrorReporter(byte marker) {
        this();
    }

    public static ErrorReporter getInstance() {
        return SingletonHolder.getInstance();
    }

    public static void report(@NonNull ReportPayload reportPayload) {
        // The event code is turned into a string with String.valueOf before it is logged.
        LogFacade.logEvent(reportPayload.getEventName(), String.valueOf(reportPayload.getEventCode()), reportPayload.getEventData());
    }

    @Override
    public final void afterRun(@NonNull ITask iTask, @Nullable Object obj) {
        ReportPayload reportPayload = (ReportPayload) obj;
        if (reportPayload != null) {
            ReportCacheManager.prepare();
            ReportCacheManager.cache(reportPayload);
        }
    }

    @Override
    public final void onFailure(@Nullable ReportPayload reportPayload) {
        // A null payload is ignored here, while onSuccess requires a non-null one.
        if (reportPayload != null) {
            report(reportPayload);
        }
    }

    @Override
    public final void onSuccess(@NonNull ReportPayload reportPayload) {
        report(reportPayload);
        if (reportPayload.params.containsKey("cver")) {
            String version = reportPayload.params.get("cver");
            if (!TextUtils.isEmpty(version)) {
                String versionText = String.valueOf(version);
                com.efs.sdk.base.b.b.b_2 listener = LogFacade.versionListener;
                if (listener != null) {
                    listener.a(versionText);
                }
            }
        }
    }

    private ErrorReporter() {
    }

    @Override
    public final void onException(@NonNull Throwable th) {
    }

    @Override
    public final void beforeRun(@NonNull ITask<ReportPayload> iTask) {
    }
}
