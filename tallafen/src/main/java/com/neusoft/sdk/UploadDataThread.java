/*
 * Uploads cached statistics to a collection server in a loop until the cache is empty or a step
 * fails. The class-level lock and the static isLoading flag let only one pass run at a time. Each
 * iteration reads all cached data through DataCore, posts it with HttpsClient and, on "ok",
 * deletes the sent cache before looping again. No connection, the Wi-Fi-only setting without
 * Wi-Fi, empty data, a failed response or an exception each end the pass, and both flags are then
 * reset.
 */
package com.neusoft.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.neusoft.sdk.util.HttpsClient;
import com.neusoft.sdk.util.Utils;

import java.lang.ref.WeakReference;

import org.json.JSONArray;

@NBSInstrumented
public class UploadDataThread implements Runnable {
	
	/**
	 * Weak so the runnable does not keep the Context alive; get() may return null once it is
	 * collected.
	 */
	private WeakReference<Context> re;
	/**
	 * Static, so it is shared by every instance; it is true only while a pass runs and is reset on
	 * each exit path.
	 */
	static boolean isLoading = false;
	/**
	 * Loop guard; failures set it false to end the loop, and the exit path restores it to true for
	 * the next run.
	 */
	boolean isNetOk = true;
	boolean isback = false;

	public UploadDataThread(Context c, boolean isback){
		re = new WeakReference<Context>(c);
		this.isback = isback;
		
	}
	
	public void run() {
		synchronized(UploadDataThread.class){
			if(!isLoading){
				isLoading = true;
				while(isNetOk){
					if(null != re){
						try {
							Context c = re.get();
							if(!Utils.isConnect(c))
								break;
							SharedPreferences sp = c.getSharedPreferences("Neusoft_Stat_SDK_SendRem",android.content.Context.MODE_PRIVATE);
							// With "onlyWIFI" set (default false) and Wi-Fi inactive, the pass
							// ends without sending and the cache is left for a later run.
							if((sp.getBoolean("onlyWIFI", false))&&(!Utils.isWifiActive(c))){
								Utils.logger("e", "ONLY_WIFIΪtrue WIFI activity ");
								isLoading = false;
								isNetOk = true;
								return;
							}
							JSONArray jaToSend = DataCore.getInstance().getAllCache(c).getJSONArray("Data");
							String strData = "";
							if(jaToSend instanceof JSONArray){
								strData =  NBSJSONArrayInstrumentation.toString(jaToSend);
							}else{
								strData = jaToSend.toString();
							}
							
							if("[]".equalsIgnoreCase(strData)){
								isLoading = false;
								isNetOk = true;
								return;
							}
							// The host comes from manifest meta-data; when it is missing or empty,
							// a built-in host is used.
							ApplicationInfo ai = c.getApplicationContext().getPackageManager().getApplicationInfo(c.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA); 
							String BaseURL = ai.metaData.getString("NeuSoftSDK_SERVICE_URL"); // query the BaseURL from Android Manifest.
							if(BaseURL == null || "".equals(BaseURL)){
								BaseURL = "collect.example";
							}
							String Url = "https://" + BaseURL + "/ubm/ubm/mbcollect.action";
							// With "encryptFlag" set, the body becomes Base64 of its UTF-8 bytes
							// and goes to a different endpoint; Base64.DEFAULT inserts line
							// breaks.
							if(sp.getBoolean("encryptFlag", false)){
								Url = "https://" + BaseURL + "/ubm/ubm/mbandroid2collect.action";
								byte[] enc = Base64.encode(strData.getBytes("UTF-8"), Base64.DEFAULT);
								strData = new String(enc);	
							}
							Utils.logger("d", "UploadDataThread:HTTP url: "+Url);
							HttpsClient client = new HttpsClient(Url);
							Utils.logger("d", "UploadDataThread:HTTP data: "+strData);
							String messResult = client.requestHttp(c,strData,"POST");
							// HttpsClient returns "ok" only for HTTP 200, so the cache is deleted
							// only after a confirmed send.
							if("ok".equals(messResult)){
								boolean tmp = isback;
								DataCore.getInstance().deleteOldCache(c);
							}else{
								Utils.logger("e", "Upload data fail.");
								isNetOk = false;
								break;
							}				
						} catch (Exception e) {
							Utils.logger("e", "UploadDataThread error", e);
							isLoading = false;
							isNetOk = false;
							break;
						}
					}else{
						isNetOk = false;
						Utils.logger("e", "UploadDataThread context is null");
						break;
					}
				}
				isLoading = false;	
				isNetOk = true;
			}
		}
	}
}
