package unnamed;

import android.content.Context;
import android.os.Looper;

import com.efs.sdk.pa.PATraceListener;
import com.efs.sdk.pa.config.PackageLevel;

/**
 * Builds the jank monitor: it times each main-thread message and reports every one slower than the timeout as a
 * "perf" log through the reporter, which is asked for only when the first slow message comes.
 */
public final class UploadTaskFactory {
    public static final String LOG_TYPE = "perf";

    /** Gives the reporter. */
    public interface ReporterProvider {
        WpkReporter get();
    }

    public static final class UploadTaskBuilder {
        private final Context context;
        private final ReporterProvider reporterProvider;
        private PackageLevel packageLevel;
        private String buildSeq;
        private int timeout;
        private PATraceListener traceListener;

        public UploadTaskBuilder(Context context, ReporterProvider reporterProvider) {
            this.context = context;
            this.reporterProvider = reporterProvider;
        }

        public void setPackageLevel(PackageLevel packageLevel) {
            this.packageLevel = packageLevel;
        }

        public void setBuildSeq(String buildSeq) {
            this.buildSeq = buildSeq;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public void setTraceListener(PATraceListener traceListener) {
            this.traceListener = traceListener;
        }

        public UploadTask build() {
            return new UploadTask(new MainLooperMonitor(this));
        }
    }

    public static final class UploadTask {
        private final MainLooperMonitor monitor;

        UploadTask(MainLooperMonitor monitor) {
            this.monitor = monitor;
        }

        public MainLooperMonitor getMonitor() {
            return monitor;
        }
    }

    public static final class MainLooperMonitor {
        public final MessageTimingPrinter printer = new MessageTimingPrinter();
        private final UploadTaskBuilder settings;

        MainLooperMonitor(UploadTaskBuilder settings) {
            this.settings = settings;
            printer.slowThresholdMs = settings.timeout;
            PerformanceMessageWriter writer = new PerformanceMessageWriter();
            writer.listener = this::report;
            printer.listeners.add(writer);
        }

        /** Times the main looper's messages from now on, and tells the trace listener that checking is on. */
        public void start() {
            Looper.getMainLooper().setMessageLogging(printer);
            if (settings.traceListener != null) {
                settings.traceListener.onCheck(true);
            }
        }

        public void report(PerformanceMessage message) {
            WpkReporter reporter = settings.reporterProvider.get();
            if (reporter == null) {
                return;
            }
            reporter.log(new ReportLog(LOG_TYPE)
                    .put("level", String.valueOf(settings.packageLevel))
                    .put("build_seq", settings.buildSeq)
                    .put("process", settings.context.getPackageName())
                    .put("target", message.bracketPart)
                    .put("handler", message.colonPart)
                    .put("callback", message.tailPart)
                    .put("wall_ms", message.startTime)
                    .put("cpu_ms", message.endTime));
        }
    }
}
