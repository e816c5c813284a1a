/*
 * Starts asynchronous HTTP GET downloads into local files through one shared AsyncHttpClient and
 * keeps each returned RequestHandle. downloadFile sends the request with the caller's response
 * handler. If none is given, it uses a FileAsyncHttpResponseHandler that writes to the local path
 * and only logs start, success and failure. Handles accumulate in a list exposed by
 * getRequestHandles; nothing here removes them.
 */
package com.neusoft.saca.cloudpush.sdk.util;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.neusoft.saca.cloudpush.sdk.log.CPLog;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

public class DownloadFileUtil
{
    private static final String TAG = "DownloadFileUtil";
	private static DownloadFileUtil instance = null;
    private final List<RequestHandle> requestHandles = new LinkedList<RequestHandle>();
    /**
     * The subclass overrides request creation, but its condition is always true, so every call is
     * delegated to the parent and requests behave as in the plain client.
     */
    private AsyncHttpClient asyncHttpClient = new AsyncHttpClient()
    {

        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context)
        {
            AsyncHttpRequest httpRequest = null;
            if (0 == 0)
            {
                httpRequest = super.newAsyncHttpRequest(client, httpContext, uriRequest, contentType, responseHandler, context);
            }
            return httpRequest;
        }

    };
    
    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static DownloadFileUtil getInstance()
    {
        if (instance == null)
        {
        	instance = new DownloadFileUtil();
        }
        return instance;
    }

    public List<RequestHandle> getRequestHandles()
    {
        return requestHandles;
    }

    /**
     * Null handles are skipped, so the list holds only real request handles.
     */
    public void addRequestHandle(RequestHandle handle)
    {
        if (handle != null)
        {
            requestHandles.add(handle);
        }
    }
    
    /**
     * Creates a default handler that saves the download to the given file and logs its progress.
     *
     * @param localPathFile
     * @return
     */
    private ResponseHandlerInterface getResponseHandler(String localPathFile){
		// The library writes the response body into this file. The callbacks only log, and
		// progress updates are ignored.
		return new FileAsyncHttpResponseHandler(new File(localPathFile)) {
			
			@Override
			public void onStart() {
				CPLog.d(TAG, "offline file download start.");
			}
			
			@Override
			public void onSuccess(int statusCode, Header[] headers, File response) {
				CPLog.d(TAG, "offline file transfer ok:" + statusCode);
			}
			
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, File errorResponse) {
				CPLog.e(TAG, "offline file transfer error:" + statusCode);
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
			}
		};
    }
    
    /**
     * Starts downloading a remote file; uses the default handler when none is given.
     *
     * @param context
     * @param remotePath  remote path for file
     * @param localFile  local file name
     * @param out
     */
    public void downloadFile(Context context, String remotePath, String localFile, ResponseHandlerInterface out){
    	if(out==null){
    		out = getResponseHandler(localFile);
    	}
    	RequestParams params = null;
		// With null params no query string is added, so remotePath is requested as given. The
		// returned handle goes into requestHandles.
		RequestHandle req = asyncHttpClient.get(context, remotePath, null, params, out);
		addRequestHandle(req);
    }
}
