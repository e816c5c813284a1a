package unnamed;

import java.util.HashMap;
import java.util.List;

/**
 * The ad reports waiting to be sent: ReportSender2 builds each report here and queues it in
 * pendingReports until a batch of the configured size goes out.
 */
public final class ReportStore {
    private static final ReportStore INSTANCE = new ReportStore();
    public List<HashMap<String, Object>> pendingReports;
    public int reportCount;
    public int sentTotal;

    public static ReportStore getInstance() {
        return INSTANCE;
    }

    /**
     * One report: the ad position, the event type and the time, with the app's id.
     */
    public HashMap<String, Object> query(String adPositionId, String type) {
        HashMap<String, Object> report = new HashMap<>();
        report.put("adPositionId", adPositionId);
        report.put("type", type);
        report.put("time", System.currentTimeMillis());
        report.put("appId", AdSdkManager.getInstance().getAppId());
        return report;
    }

    /**
     * A report of a shown or played ad also gives the size of the view it showed in.
     */
    public HashMap<String, Object> queryPaged(String adPositionId, String type, int width, int height) {
        HashMap<String, Object> report = query(adPositionId, type);
        report.put("width", width);
        report.put("height", height);
        return report;
    }
}
