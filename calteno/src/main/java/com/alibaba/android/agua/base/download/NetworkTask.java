/*
 * Runnable that performs one GET for a NetworkRequest over HTTP or HTTPS and reports the outcome
 * through the request's callbacks. run skips the work if the task is already cancelled, then moves
 * the state through Request to Finish. requestImpl chooses the path by URL scheme. requestHttpImpl
 * checks the status code, lets a handler from StreamHandlerFactory consume the body and checks the
 * byte count. It then calls callbackData or callbackError. setNetworkRequest must be called before
 * run.
 */
package com.alibaba.android.agua.base.download;

import com.alibaba.android.agua.base.download.handler.IInputStreamHandler;
import com.alibaba.android.agua.base.download.handler.StreamHandlerFactory;
import com.alibaba.android.agua.export.base.adapter.DownloadRequest;
import com.alibaba.android.agua.export.base.adapter.NetworkRequest;
import com.alibaba.android.agua.util.AssertUtil;
import com.alibaba.android.agua.util.IOUtil;
import com.alibaba.android.agua.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

@Deprecated
public class NetworkTask implements Runnable {
    private static final String SCHEMA_HTTP = "http";
    private static final String SCHEMA_HTTPS = "https";
    /**
     * Task lifecycle. run sets Request and then Finish itself. A Cancel state must come from
     * outside through setState, and it makes run skip the request.
     */
    public enum TaskState {

        Init,
        Request,
        Finish,
        Cancel
    }

    private NetworkRequest mNetworkRequest;
    private String mTaskId;
    private int mLastErrorCode;
    private String mLastErrorMessage;
    private TaskState mState = TaskState.Init;
    private int mRetryCount = 0;
    private int mRetryLimit = 1;

    /**
     * Delivers the handler's data according to the request's callback data type. Memory hands a
     * byte array to the memory callback, and File hands the path string to the download file
     * callback. Without a handler or request it returns silently, and other types are ignored.
     */
    private void callbackData(final IInputStreamHandler inputStreamHandler) {
        if (inputStreamHandler == null || getNetworkRequest() == null) {
            return;
        }
        switch (getNetworkRequest().getCallbackDataType()) {
            case Memory: {
                // The cast expects the handler built for a Memory request to yield byte[].
                // Anything else throws ClassCastException, which requestImpl's generic catch
                // reports as IO_ERROR.
                byte[] data = (byte[]) inputStreamHandler.getData();
                AssertUtil.mustNotNull(getNetworkRequest().getMemoryDataCallback());
                if (getNetworkRequest().getMemoryDataCallback() != null) {
                    getNetworkRequest().getMemoryDataCallback().onDataReceived(data);
                }
            }
                break;
            case File: {
                AssertUtil.mustNotNull(getNetworkRequest().getMemoryDataCallback());
                if (getNetworkRequest().getMemoryDataCallback() != null) {
                    getNetworkRequest().getMemoryDataCallback().onDataReceived(null);
                }
                String filePath = (String) inputStreamHandler.getData();
                AssertUtil.mustNotNull(getNetworkRequest() instanceof DownloadRequest);
                AssertUtil.mustNotNull(((DownloadRequest) getNetworkRequest()).getDownloadFileCallback());
                if (getNetworkRequest() instanceof DownloadRequest && ((DownloadRequest) getNetworkRequest()).getDownloadFileCallback() != null) {
                    ((DownloadRequest) getNetworkRequest()).getDownloadFileCallback().onDataReceived(filePath);
                }
            }
                break;
            default:
                break;
        }
    }

    /**
     * Does nothing when the request or its error callback is missing, so such errors are dropped.
     */
    private void callbackError(final int errorCode, final String errorMessage) {
        if (getNetworkRequest() != null && getNetworkRequest().getErrorCallback() != null) {
            getNetworkRequest().getErrorCallback().onExceptionReceived(errorCode, errorMessage);
        }
    }

    private boolean isCancelled() {
        return TaskState.Cancel.equals(getState());
    }

    /**
     * Treats any status other than 200 as an error that carries the HTTP code. Otherwise the
     * handler reads the body, and callbackData runs only if the byte count matches Content-Length.
     * When StreamHandlerFactory returns no handler, the body is never read and no callback fires.
     * IOExceptions are reported as IO_ERROR and then rethrown.
     */
    private void requestHttpImpl(URL url) throws IOException {
        if(url == null) {
            return;
        }
        HttpURLConnection httpURLConnection = null;
        InputStream inputStream = null;
        try {
            httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.connect();
            final int responseCode = httpURLConnection.getResponseCode();
            // For example, a 404 reaches the error callback as (404, "Http Reponse: 404") and the
            // method returns. The finally block still disconnects.
            if (!validateResponse(responseCode)) {
                callbackError(responseCode, "Http Reponse: " + responseCode);
                return;
            }
            final String contentLength = httpURLConnection.getHeaderField("Content-Length");
            inputStream = httpURLConnection.getInputStream();
            IInputStreamHandler streamHandler = StreamHandlerFactory.generateStreamHandler(getNetworkRequest());
            if (streamHandler != null) {
                streamHandler.handleInputStream(inputStream);
                if (validateContentLength(contentLength, streamHandler.getDataLength())) {
                    callbackData(streamHandler);
                } else {
                    DownloadError downloadError = DownloadError.INVALID_CONTENT_LENGTH;
                    callbackError(downloadError.getErrorCode(), downloadError.getErrorMessage());
                }
            }
        } catch (IOException e) {
            DownloadError downloadError = DownloadError.IO_ERROR;
            callbackError(downloadError.getErrorCode(),downloadError.getErrorMessage());
            // The rethrow tells requestImpl that this failure has already been reported, so
            // requestImpl only asserts.
            throw e;
        } finally {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            IOUtil.safeClose(inputStream);
        }
    }

    /**
     * HTTPS can share the HTTP path because openConnection returns an HttpsURLConnection, which is
     * a subclass of HttpURLConnection.
     */
    private void requestHttpsImpl(URL url) throws IOException {
        requestHttpImpl(url);
    }

    /**
     * Parses the URL and dispatches by scheme, compared case-insensitively. Any other scheme, such
     * as ftp, gets IO_ERROR without opening a connection.
     */
    private void requestImpl(String url) {
        try {
            URL httpUrl = new URL(url);
            if (SCHEMA_HTTP.equalsIgnoreCase(httpUrl.getProtocol())) {
                requestHttpImpl(httpUrl);
            } else if (SCHEMA_HTTPS.equalsIgnoreCase(httpUrl.getProtocol())){
                requestHttpsImpl(httpUrl);
            } else {
                callbackError(DownloadError.IO_ERROR.getErrorCode(), DownloadError.IO_ERROR.getErrorMessage());
            }
        } catch (IOException e) {
            // MalformedURLException comes from new URL before any connection, so no callback has
            // fired yet. Other IOExceptions were already reported inside requestHttpImpl, so they
            // are not reported again.
            if (e instanceof MalformedURLException) {
                callbackError(DownloadError.IO_ERROR.getErrorCode(), DownloadError.IO_ERROR.getErrorMessage());
            }
            AssertUtil.fail("NetworkTask#requestImpl fail: " + e);
        } catch (Exception e) {
            callbackError(DownloadError.IO_ERROR.getErrorCode(), DownloadError.IO_ERROR.getErrorMessage());
            AssertUtil.fail("NetworkTask#requestImpl fail: " + e);
        }
    }

    private boolean validateContentLength(final String contentLength, final int dataLength) {
        // Passes when Content-Length is absent or empty, or when it equals the bytes read. A
        // header of "1024" passes with 1024 bytes read and fails with 1000.
        return !StringUtil.isNotEmpty(contentLength) || StringUtil.parseInt(contentLength, 0) == dataLength;
    }

    private boolean validateResponse(final int responseCode) {
        // Only 200 counts as success, so 204 or 206 responses are reported as errors.
        return responseCode == HttpURLConnection.HTTP_OK;
    }

    /**
     * With the defaults of 0 retries and a limit of 1, this stays true until setRetryCount(1) is
     * called.
     */
    public boolean canRetry() {
        return mRetryCount < mRetryLimit;
    }

    public int getLastErrorCode() {
        return mLastErrorCode;
    }

    public String getLastErrorMessage() {
        return mLastErrorMessage;
    }

    public NetworkRequest getNetworkRequest() {
        return mNetworkRequest;
    }

    public int getRetryCount() {
        return mRetryCount;
    }

    public int getRetryLimit() {
        return mRetryLimit;
    }

    public TaskState getState() {
        return mState;
    }

    public String getTaskId() {
        return mTaskId;
    }

    /**
     * The state is Request during the call and Finish afterwards, whatever the outcome. A Cancel
     * set while the request is running is therefore overwritten by Finish. A null request makes
     * getUrl throw a NullPointerException out of run.
     */
    @Override
    public void run() {
        if (isCancelled()) {
            return;
        }
        setState(TaskState.Request);
        requestImpl(getNetworkRequest().getUrl());
        setState(TaskState.Finish);
    }

    public void setLastErrorCode(int lastErrorCode) {
        mLastErrorCode = lastErrorCode;
    }

    public void setLastErrorMessage(String lastErrorMessage) {
        mLastErrorMessage = lastErrorMessage;
    }

    public void setNetworkRequest(final NetworkRequest request) {
        mNetworkRequest = request;
    }

    public void setRetryCount(int retryCount) {
        mRetryCount = retryCount;
    }

    public void setRetryLimit(int retryLimit) {
        mRetryLimit = retryLimit;
    }

    public void setState(TaskState state) {
        mState = state;
    }

    public void setTaskId(final String taskId) {
        mTaskId = taskId;
    }
}
