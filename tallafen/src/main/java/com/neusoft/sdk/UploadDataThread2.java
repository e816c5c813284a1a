/*
 * Sends event data chosen by param to a real-time collection endpoint in a single attempt. Unlike
 * UploadDataThread, it takes no lock, ignores the Wi-Fi-only setting, does no Base64 step and does
 * not retry. It stops early when there is no connection, the manifest host is missing, or the
 * selected data is an empty array. The server's answer is discarded.
 */
package com.neusoft.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.neusoft.sdk.util.HttpsClient;
import com.neusoft.sdk.util.Utils;

import java.lang.ref.WeakReference;

import org.json.JSONArray;

@NBSInstrumented
public class UploadDataThread2 implements Runnable {
	
	private WeakReference<Context> re;
	/**
	 * Handed to DataCore.getEventDate to select which events are sent.
	 */
	private String param;

	public UploadDataThread2(Context c, String param){
		re = new WeakReference<Context>(c);
		this.param = param;
	}
	
	public void run() {
		if(null != re){
			try {
				Context c = re.get();
				if(!Utils.isConnect(c))
					return;
				ApplicationInfo ai = c.getApplicationContext().getPackageManager().getApplicationInfo(c.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA); 
				String BaseURL = "";
				BaseURL = ai.metaData.getString("NeuSoftSDK_SERVICE_URL"); // query the BaseURL from Android Manifest.
				// There is no fallback host here: without the meta-data, nothing is sent.
				if(BaseURL == null || "".equals(BaseURL)){
					return;
				}
				SharedPreferences sp = c.getSharedPreferences("Neusoft_Stat_SDK_SendRem",android.content.Context.MODE_PRIVATE);
				JSONArray jaToSend = DataCore.getInstance().getEventDate(c,param).getJSONArray("Data");
				String strData = "";
				if(jaToSend instanceof JSONArray){
					strData =  NBSJSONArrayInstrumentation.toString(jaToSend);
				}else{
					strData = jaToSend.toString();
				}
				if("[]".equalsIgnoreCase(strData)){
					return;
				}
				String Url = "";
				Url = "https://" + BaseURL + "/ubm/ubm/mbrt_collect.action";
				HttpsClient client = new HttpsClient(Url);
				Utils.logger("d", "UploadDataThread2:HTTP data: "+strData);
				// The result is ignored and no cache is deleted, so the outcome of the send is
				// never acted on.
				client.requestHttp(c,strData,"POST");		
			} catch (Exception e) {
				Utils.logger("e", "UploadDataThread error", e);
			}
		}else{
			Utils.logger("e", "UploadDataThread context is null");
		}
	}
}
