/*
 * Runs ReportStore queries on new threads and passes each result to a Handler tied to the looper
 * of the thread that builds this object. The handler collects the results in the store's pending
 * list. Once the list reaches AdSdkManager's report size, the list is turned into JSON text,
 * encrypted with DES, encoded with Base642 and sent as the reportData parameter to the report URL,
 * after which the list is reset. All batching and counting happens inside handleMessage, while the
 * queries run on their own threads.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import ads.loader.AdTracker;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONArray;

public class ReportSender2 implements AdTracker {


    /**
     * Channel used for queries when a fetch is given a null or empty channel.
     */
    public String defaultChannel = "";

    public ReportSender2(String defaultChannel) {
        this.defaultChannel = defaultChannel;
    }

    /*
     * 定义Handler接收线程返回的数据
     */
    public Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the map a fetch thread sent; a null query result goes into the batch as a
            // null entry.
            HashMap<String, Object> item = (HashMap<String, Object>) msg.obj;

            ReportStore store = ReportStore.getInstance();

            // The list is created lazily because it is set to null after each send.
            if (store.pendingReports == null) {
                store.pendingReports = new ArrayList<>();
            }
            store.pendingReports.add(item);
            store.reportCount++;

            // A request is made once the batch reaches the configured size; with a size of 10, the
            // tenth result triggers one request that holds all ten.
            if (store.pendingReports.size() >= AdSdkManager.getInstance().getReportSize()) {
                JSONArray array = new JSONArray(store.pendingReports);
                String str = array.toString();
                String des = "wxysendReport1" + ":" + "sendReport";
                try {
                    String taggedReport = des + str;
                    SecureRandom sr = new SecureRandom();
                    DESKeySpec dks;
                    //加密
                    String secretKey = "";
                    dks = new DESKeySpec(secretKey.getBytes());
                    SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
                    SecretKey key = keyFactory.generateSecret(dks);
                    Cipher cipher = Cipher.getInstance("DES");
                    cipher.init(Cipher.ENCRYPT_MODE, key, sr);
                    // The cipher works on the UTF-8 bytes of the JSON array text.
                    byte[] data = str.getBytes("UTF-8");
                    byte[] encryptedData = cipher.doFinal(data);
                    String encryptedReportData = Base642.encode(encryptedData);

                    // The request goes to ApiEndpoints.getReportUrl(), and a ReportResultHandler
                    // given the store handles its result.
                    ApiRequest adRequest = new ApiRequest(ApiEndpoints.getReportUrl(), new ReportResultHandler(store));
                    adRequest.request.params("reportData", encryptedReportData, new boolean[0]);
                    adRequest.request.execute(new RequestCallback2(adRequest));

                } catch (Exception e) {
                }
                // The total grows and the list is cleared even when the code above threw, so a
                // batch that failed is not kept for a later attempt.
                store.sentTotal += store.pendingReports.size();
                store.pendingReports = null;
            }
            String toastMessage = "" + store.reportCount + "---------" + store.sentTotal;
        }

    };

    /**
     * Each call starts a new thread for the store query and posts its result to resultHandler,
     * where batching happens.
     */
    public void fetchAsync(String adCode, String channel) {
        String id = "" + adCode + "" + channel;
        final String channelName = channel;
        final String code = adCode;
        Thread pthread = new Thread() {
            public void run() {
                HashMap<String, Object> result;
                // A null or empty channel falls back to defaultChannel.
                if (TextUtils.isEmpty(channelName)) {
                    result = ReportStore.getInstance().query(defaultChannel, code);
                } else {
                    result = ReportStore.getInstance().query(channelName, code);
                }
                Message message = resultHandler.obtainMessage();
                message.obj = result;
                resultHandler.sendMessage(message);
            }
        };
        pthread.start();
    }

    /**
     * Paged form of fetchAsync: page and size go to queryPaged unchanged, and the result joins the
     * same batch.
     */
    public void fetchPagedAsync(String type, String channel, int page, int size) {
        String id = "" + channel + "" + type;
        final String channelName = channel;
        final int index = page;
        final int limit = size;
        final String adType = type;
        Thread pthread = new Thread() {
            public void run() {
                HashMap<String, Object> result;
                if (TextUtils.isEmpty(channelName)) {
                    result = ReportStore.getInstance().queryPaged(defaultChannel, adType, index, limit);
                } else {
                    result = ReportStore.getInstance().queryPaged(channelName, adType, index, limit);
                }
                Message message = resultHandler.obtainMessage();
                message.obj = result;
                resultHandler.sendMessage(message);
            }
        };
        pthread.start();
    }
}
