/*
 * Uploads one serialized record to every configured server URL in parallel, with one thread per
 * URL. The threads share counters on this instance, guarded by its monitor. The first 200 response
 * triggers the success handling once. The failure handling runs only when the number of failures
 * reaches the number of URLs. Each shown caller creates a new Sender per record, so the counters
 * belong to a single upload.
 */
package com.alnonia.mobiledissector.sender.sendmethod;

import android.content.Context;

import com.alnonia.mobiledissector.json.Record;
import com.alnonia.mobiledissector.util.ConfigService;
import com.alnonia.mobiledissector.util.TrackerLog;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.net.SocketTimeoutException;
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

public class Sender {
  
  private Context _context;
  private int _threadCount;
  private int _maxThreadCount;
  private int _failedCount;

  public Sender(Context context) {
    _context = context;
  }

  private final synchronized void subThreadCount() {
    _threadCount--; 
  }
  
  /**
   * Example with two URLs that both fail: the count goes to 1 and then 2, and 2 >= 2 calls
   * SendFailed once. If either URL succeeds, the failures cannot reach the total.
   */
  private final synchronized void addFailedCount(String content) {
    _failedCount++;
    if (_failedCount >= _maxThreadCount) {
      SendFailed(content);
    }
  }

  private void post(final String content) {
    List<String> urls = ConfigService.getInstance().getServerUrl();
    // With no server URL the record counts as failed at once, so its commands go back into the
    // cache.
    if(urls == null || urls.size()==0){
      TrackerLog.e("[Sender.post]", "Can't get receive server url!");
      this.SendFailed(content);
      return;
    }
    
    // Counters are reset for this upload before any thread starts.
    _maxThreadCount = urls.size();
    _threadCount = urls.size(); 
    _failedCount = 0;
    for (final String url : urls) {
    try{
      new Thread() {
        @Override
        public void run() {
          HttpPost httpRequest = new HttpPost(url);
          HttpClient client = null;
          try {
            // The body is a fixed prefix followed by the record JSON, encoded as UTF-8. Connect
            // and read timeouts are 3 seconds each.
            StringEntity strEntity = new StringEntity("v=1.3.0.0&json=" + content, "UTF-8");
            TrackerLog.d("GSTracker", content);
            httpRequest.setEntity(strEntity);
            HttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 3000);
            HttpConnectionParams.setSoTimeout(httpParameters, 3000);
            client = new DefaultHttpClient(httpParameters);
            HttpResponse httpResponse;
            if (!(client instanceof HttpClient)) {
              httpResponse = client.execute(httpRequest);
            } else {
              httpResponse = NBSInstrumentation.execute((HttpClient)client, httpRequest);
            }
            if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
              // The decrement and the first-success check run under one lock, so two concurrent
              // successes cannot both pass the check.
              synchronized (Sender.this) {
                subThreadCount();
                sendSuccess(content, url);
              }
            }else{
              addFailedCount(content);
            }
          } catch (ConnectTimeoutException e) {
            addFailedCount(content);
            TrackerLog.e("ERROR", e.getMessage());
          } catch (SocketTimeoutException e) {
            addFailedCount(content);
            TrackerLog.e("ERROR", e.getMessage());
          } catch (Exception e) {
            // Unexpected errors are also reported through ExceptionSender, on this worker thread.
            addFailedCount(content);
            ExceptionSender exceptionSender = new ExceptionSender(_context);
            exceptionSender.handleError(e.getLocalizedMessage(), "ERROR", e, _context);
            TrackerLog.e("GSTracker", e.getMessage());
          } finally {
            if (client != null) {
              client.getConnectionManager().shutdown();
            }
          }
        }
      }.start();
    }catch (Exception e1) {
      SendFailed(content);
    }
  }
  }

  /**
   * Proceeds only for the first success. With three URLs the count drops from 3 to 2, which
   * matches 3 - 1, while later successes see 1 or 0 and return. The URL count is read again from
   * ConfigService here.
   */
  private synchronized void sendSuccess(String content, String url) {
    if (_threadCount != ConfigService.getInstance().getServerUrl().size() - 1) return;
    
    TrackerLog.d("GSTracker", url+"发送成功");
    SendSuccessProvider sendSuccessProvider = new SendSuccessProvider(_context);
    sendSuccessProvider.sendSuccess(content);
  }


  private void SendFailed(String content) {
    SendFailedProvider sendFailedProvider = new SendFailedProvider(_context);
    sendFailedProvider.sendFailed(content);
  }

  /**
   * 发送数据 
   */
  public void sendRecord(Record record) {
    String content = record.toString();
    try{
      // An expired record is not uploaded. It goes through the success path instead, so it is
      // removed from storage and the chain moves on. Otherwise the send time is stamped. A
      // JSONException here is only logged, and the upload still goes ahead.
      if (record.isExpired()) {
        SendSuccessProvider sendSuccessProvider = new SendSuccessProvider(_context);
        sendSuccessProvider.sendSuccess(content);
        return;
      }else{
        record.setRecordSendTime();
      }
    }catch(JSONException e) {
      TrackerLog.e("GSTracker", e.getMessage());
    }
    
    // The record is serialized again after setRecordSendTime, so the posted text reflects that
    // change. The earlier toString form serves only the expired case.
    content = record.recordToJSON();
    post(content);
  }

  
}
