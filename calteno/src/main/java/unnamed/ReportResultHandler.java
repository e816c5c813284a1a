package unnamed;

import ads.loader.AdResultListener;

/**
 * The ad server's answer to a batch of reports; a batch that failed is counted as not sent.
 */
public class ReportResultHandler implements AdResultListener {
    public final ReportStore store;
    public final int batchSize;

    public ReportResultHandler(ReportStore store) {
        this.store = store;
        this.batchSize = store.pendingReports == null ? 0 : store.pendingReports.size();
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onError(int errorCode, String errorMsg) {
        store.sentTotal -= batchSize;
    }
}
