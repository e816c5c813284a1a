package unnamed;

/**
 * One of the reporter's own statistics, sent as a log of its type with the statistic's name.
 */
public final class CoreReportLog extends ReportLog {
    public CoreReportLog(String logType, String name, WpkReporter reporter) {
        super(logType);
        put("name", name);
        if (reporter != null && reporter.getConfig() != null) {
            put("uid", reporter.getConfig().getUid());
        }
    }
}
