/*
 * Uploads tracker error reports to a fixed debug endpoint and keeps a small local queue of reports
 * that failed. handleError turns a Throwable into a JSON report and posts it on the calling
 * thread, while send replays queued reports. A post is skipped if the same text was already
 * recorded as delivered. A 200 response records the report as delivered and drops it from the
 * queue, while unexpected errors add it to the queue.
 */
package com.alnonia.mobiledissector.sender.sendmethod;

import android.content.Context;

import com.alnonia.mobiledissector.json.ExceptionData;
import com.alnonia.mobiledissector.sender.localstorage.WrapCache;
import com.alnonia.mobiledissector.util.BasicHelper;
import com.alnonia.mobiledissector.util.TrackerLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONException;

@NBSInstrumented
public class ExceptionSender {

    private Context _context;

    public ExceptionSender(Context context) {
        _context = context;
    }

    /**
     * Runs synchronously on the caller's thread, with 3-second connect and read timeouts, so the
     * caller waits for the whole round trip.
     */
    private void post(final String content) {

        // Deduplication uses the full report text, so an identical report that was already
        // delivered is never posted again.
        if (isExceptionSend(content)) {
            return;
        }
        HttpPost httpRequest = new HttpPost("http://debugreport.tracker.example/");
        TrackerLog.d("GSTracker", content);
        HttpClient client = null;
        try {
            StringEntity strEntity = new StringEntity(content, "UTF-8");
            httpRequest.setEntity(strEntity);
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
            HttpConnectionParams.setSoTimeout(httpParameters, 3000);
            client = new DefaultHttpClient(httpParameters);
            HttpResponse httpResponse = null;
            if (!(client instanceof HttpClient)) {
                httpResponse = client.execute(httpRequest);
            } else {
                httpResponse = NBSInstrumentation.execute((HttpClient) client, httpRequest);
            }
            // Any status other than 200 leaves the report untouched: it is neither marked
            // delivered nor queued for retry.
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                SendSuccess(content);
            }
        } catch (ConnectTimeoutException e) {
            TrackerLog.e("ERROR", e.getMessage());
        } catch (SocketTimeoutException e) {
            TrackerLog.e("ERROR", e.getMessage());
        } catch (Exception e) {
            SendFailed(content);
        } finally {
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
    }

    /**
     * The queue holds at most 10 distinct reports. A duplicate or an eleventh report is dropped,
     * but the list is still written back.
     */
    private void SendFailed(String content) {

        WrapCache wrapCache = new WrapCache(_context);
        ArrayList<String> arr = wrapCache.readTrackerException();
        if (!arr.contains(content) && arr.size() < 10) {
            arr.add(content);
        }
        wrapCache.WriteAllTrackerException(arr);
    }

    private boolean isExceptionSend(String md5) {
        WrapCache wrapCache = new WrapCache(_context);
        return wrapCache.isContainsendSuccessfulException(md5);

    }

    /**
     * Marks the content as delivered first, then removes it from the retry queue. When the last
     * entry goes, the "trackerexception" key is removed rather than storing an empty list.
     * Example: with queue [a, b], a success for a writes [b], and a later success for b removes
     * the key.
     */
    private void SendSuccess(String content) {
        WrapCache wrapCache = new WrapCache(_context);
        ArrayList<String> arr = wrapCache.readTrackerException();
        wrapCache.writeSendSuccessfulExceptionMD5(content);
        if (arr.contains(content)) {
            int index = arr.indexOf(content);
            arr.remove(index);
            if (arr.size() > 0) {
                wrapCache.WriteAllTrackerException(arr);
            } else {
                wrapCache.removeKey("trackerexception");
            }
        }
    }


    /**
     * A null thr throws inside the try and is only logged, so no report is posted. Errors while
     * building the JSON are logged the same way.
     */
    public void handleError(String message, String level, Throwable thr, Context context) {

        ExceptionData exceptionData = new ExceptionData();
        try {
            exceptionData.setMessage(message);
            exceptionData.setLevel(level);
            exceptionData.setType(thr.getClass().getName());
            exceptionData.setStackTrace(BasicHelper.getStackTraceMessage(thr));
            this.post(exceptionData.toString());
        } catch (JSONException e) {
            TrackerLog.e("GSTracker", e.getMessage());
        } catch (Exception ex) {
            TrackerLog.e("GSTracker", ex.getMessage());
        }
    }

    /**
     * Posts one report after another on the calling thread. Successes remove entries from the
     * stored queue, not from the list passed in.
     */
    public void send(List<String> resources) {

        for (String content : resources) {
            post(content);
        }
    }


}
