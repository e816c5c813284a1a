package unnamed;

/**
 * Sends the reporter's own statistics through the reporter itself, and flushes them.
 */
public final class EfsReportDispatcher {
    public final CounterDecrementer counter;
    public final WpkReporter config;
    public final Sender sender;

    public EfsReportDispatcher(CounterDecrementer counter, WpkReporter config) {
        this.counter = counter;
        this.config = config;
        this.sender = new Sender(config);
    }

    public void flush() {
        FlushScheduler.getInstance().sendEmptyMessage(FlushScheduler.FLUSH_WHAT);
    }

    public static final class Sender {
        private final WpkReporter reporter;

        Sender(WpkReporter reporter) {
            this.reporter = reporter;
        }

        public void send(ReportLog log) {
            reporter.log(log);
        }
    }
}
