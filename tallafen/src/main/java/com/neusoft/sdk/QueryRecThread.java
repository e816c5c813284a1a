/*
 * Runnable that asks a recommendation service for results for a scenario, optionally tied to an
 * item, and passes the response body to a callback. The Context and the callback are held through
 * weak references, so the task does not keep them alive. run reads the host and the app id from
 * the application's manifest meta-data and takes the user id from DBOperate or from the device. It
 * then builds the URL, performs an HTTP GET, and gives the callback the body, or an empty string
 * if the request failed.
 */
package com.neusoft.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.neusoft.sdk.util.DeviceInfoUtil;
import com.neusoft.sdk.util.Utils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class QueryRecThread implements Runnable {
	
	private WeakReference<RecResultCallback> callbackRef;
	private WeakReference<Context> contextRef;
	
	private String scenarioId;
	private String itemId;
	
	public QueryRecThread(Context context,String scenarioId,String itemId,RecResultCallback callback){
		this.contextRef = new WeakReference<Context>(context);
		this.scenarioId = scenarioId;
		this.callbackRef = new WeakReference<RecResultCallback>(callback);
		this.itemId = itemId;
	}
	
	@Override
	public void run() {
		String result = "";
		if(contextRef!=null){
			try {
				
				Context context = contextRef.get();
				
				// With no network the task returns without calling back, so the callback may never
				// run.
				if(!Utils.isConnect(context)){
					return;
				}
				
				ApplicationInfo localApplicationInfo = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(),
						PackageManager.GET_META_DATA);
				// The host falls back to a fixed default when the meta-data entry is missing or
				// empty. clientId has no fallback and goes into the path unencoded.
				String host = localApplicationInfo.metaData.getString("NeuSoftSDK_SERVICE_URL");
	      		String clientId = localApplicationInfo.metaData.getString("NeuSoftSDK_APP_ID");
	      		if(host==null || "".equals(host)){
	      			host="rec.service.example";
	      		}
	      		// A stored user name is preferred, and the device id from DeviceInfoUtil is used
	      		// only when that name is null or empty.
	      		String userId =DBOperate.getUsername(context);
	      		if(TextUtils.isEmpty(userId)){
	      			DeviceInfoUtil diu = new DeviceInfoUtil(context);
	      			userId =diu.getUdidNew();
	      		}
	      		
	      		String url = null;
	      		
	      		// itemId is added only when non-null. The ids are URL encoded before
	      		// concatenation.
	      		if(itemId==null){
	      			url="http://"+host+"/prophet-rest/rest/scenario/"+clientId+"/"+enc(this.scenarioId)+"?userId="+enc(userId);
	      		}else{
	      			url="http://"+host+"/prophet-rest/rest/scenario/"+clientId+"/"+enc(this.scenarioId)+"?userId="+enc(userId)+"&itemId="+enc(this.itemId);
	      		}
	      		
	      		Utils.logger("E", "queryREC url : "+url);
	      		
					HttpClient hc = new DefaultHttpClient();
					HttpGet hg = new HttpGet(url);
					HttpResponse hr;
					try {
						hr = hc.execute(hg);
						
						HttpEntity entity = hr.getEntity();
						if (entity != null) {
							InputStream is = entity.getContent();
			                BufferedReader in = new BufferedReader(
			                        new InputStreamReader(is));
							String temp = "";
							StringBuffer buffer = new StringBuffer();
							// readLine drops line breaks, so a body of several lines reaches the
							// callback as one joined line.
							while ((temp = in.readLine()) != null) {
								buffer.append(temp);
							}
							in.close();
							result = buffer.toString();
						}
					} catch (Exception e) {
						// Any failure during the request gives an empty result, which is still
						// passed to the callback below.
						result = "";
					} finally {
						// The client is created for each run, so its connection manager is shut
						// down here whether or not the request succeeded.
						hc.getConnectionManager().shutdown();
					}
					
					if(callbackRef!=null){
						RecResultCallback callback = callbackRef.get();
						callback.resultHandle(result);
					}
					
			} catch (Exception e) {
				// Failures outside the request, such as a missing package entry or missing
				// meta-data, are only logged, and the callback is not called.
				Utils.logger("e", "QueryRecThread error", e);
			}
		}else{
			Utils.logger("e", "QueryRecThread context is null");
		}
	}
	
	/**
	 * Encodes as UTF-8, then turns URLEncoder's '+' for a space into %20, so "a b" becomes
	 * "a%20b". A literal '+' is already encoded as %2B and is not affected. Null input gives null
	 * output.
	 */
	private static String enc(String s) throws UnsupportedEncodingException {
		if (s == null) return null;
		return URLEncoder.encode(s, "UTF-8").replace("+", "%20");
	}
	
}
