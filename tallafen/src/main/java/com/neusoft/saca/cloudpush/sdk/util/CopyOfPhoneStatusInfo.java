/*
 * Builds a hex device identifier for the push SDK from hardware and telephony values.
 * getWifiStatus reads the Wi-Fi MAC address; if none is reported, it enables Wi-Fi and polls up to
 * three times, three seconds apart, and otherwise returns the "Unknown" text. createUniqueDeviceId
 * combines four values: that MAC, the telephony device ID, the ro.serialno system property and the
 * Serial line of /proc/cpuinfo. It joins the non-empty ones with underscores and returns the MD5
 * of that string as lowercase hex.
 */
package com.neusoft.saca.cloudpush.sdk.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.neusoft.saca.cloudpush.sdk.log.CPLog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CopyOfPhoneStatusInfo
{
  private static final String TAG = "PhoneStatusInfo";
  public static final String UNKNOWN = "Unknown";
  private static final int MAX_RETRY = 3;

  /**
   * Worst case this blocks the caller for about nine seconds (three sleeps of 3000 ms) before
   * giving up. It leaves Wi-Fi switched on.
   */
  public static String getWifiStatus(Context context)
  {
	WifiManager wifiManager = (WifiManager)context.getSystemService("wifi");

	wifiManager.getConnectionInfo();

	WifiInfo wifiInfo = wifiManager.getConnectionInfo();
	String mac = wifiInfo == null ? null : wifiInfo.getMacAddress();

	if (!TextUtils.isEmpty(mac))
	{
		return mac;
	}
	// no MAC yet: switch wifi on and poll a few times
	wifiManager.setWifiEnabled(true);

	// There are at most three polls, and a MAC found on any of them ends the loop early. The check
	// after the loop then chooses between that MAC and the fallback text.
	for (int i = 0; i < 3; ++i)
	{
		try
		{
			Thread.sleep(3000L);
		}
		catch (InterruptedException localInterruptedException)
		{
			// Interruption is logged, the interrupt flag is restored and polling stops.
			CPLog.e(TAG, "getWifiStatus", localInterruptedException);
			Thread.currentThread().interrupt();
			break;
		}

		wifiInfo = wifiManager.getConnectionInfo();
		mac = wifiInfo == null ? null : wifiInfo.getMacAddress();

		if (!TextUtils.isEmpty(mac)) {
			break;
		}
	}

	if (!TextUtils.isEmpty(mac))
	{
		return mac;
	}

	return "Unknown";
  }

  /**
   * Each part is appended only when non-empty, so a missing value drops its segment rather than
   * leaving a gap. For example, IMEI "123", MAC "aa:bb" and no serial or CPU id give "123_aabb_"
   * before hashing. If MD5 is unavailable, the error is logged and an empty string is returned.
   */
  public static String createUniqueDeviceId(Context paramContext)  {
	  	
	  	 String wifimac ="";  
	     String imei = "";  
	     String serial = "";  
	     StringBuilder uniqueId = null;
	     
	      CPLog.i(TAG, "createUniqueDeviceId_BEGIN");  
	     // get IMEI (Device ID)  
	     
	     StringBuffer buf = new StringBuffer();
	     
		TelephonyManager tel = (TelephonyManager)paramContext.getSystemService("phone");	
		// A null device ID is tolerated: the isEmpty check below then leaves the IMEI part out.
		imei = tel.getDeviceId() ;

	  wifimac = CopyOfPhoneStatusInfo.getWifiStatus(paramContext);
	   	
	  // The fallback is swapped for a fixed placeholder, so a device without a MAC still
	  // contributes a non-empty segment.
	  if ("Unknown".equals(wifimac)) {
		  wifimac = "unkown-mac";
		}

		// get ROM serial ID
		final String OLD_DEVICEID_SERIAL_SACA = "";
			
		try {
			// SystemProperties is reached by reflection. Any failure is logged and leaves serial
			// empty, which drops that segment.
			Class<?> c = Class.forName("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class);
			serial = (String)get.invoke(c, "ro.serialno");
		}
		catch (Exception ex) {
			CPLog.e(TAG, "can't get serial id", ex);
		}

		// get ROM cpu ID
		String cpuid = "";
		Process pp = null;
		LineNumberReader input = null;
	    try {
	        // This reads at most 99 lines, looking for the first one that contains "Serial", and
	        // keeps the trimmed text after its first colon. For example, "Serial : 00ab" gives
	        // "00ab". End of output or an IOException leaves cpuid empty.
	        pp = Runtime.getRuntime().exec("cat /proc/cpuinfo");
	        InputStreamReader ir = new InputStreamReader(pp.getInputStream());
	        input = new LineNumberReader(ir);
	        String str;
	        for (int i = 1; i < 100; i++) {
	            str = input.readLine();
	            if (str != null) {
	                if (str.indexOf("Serial") > -1){
						String strCPU = str.substring(str.indexOf(":") + 1, str.length());
	                    cpuid = strCPU.trim();
	                    break;
	                }
	            } else {
	                break;
	            }
	        }
	    } catch (IOException ex) {
			CPLog.e(TAG, "can't get cpu id", ex);
	    } finally {
	        if (input != null) {
	            try {
	                input.close();
	            } catch (IOException ex) {
	                CPLog.e(TAG, "can't close cpu info reader", ex);
	            }
	        }
	        if (pp != null) {
	            pp.destroy();
	        }
	    }
	    uniqueId = new StringBuilder();
		
	    final String OLD_DEVICEID_SACA = "";
	    if(!TextUtils.isEmpty(imei)){
	    	uniqueId.append(imei).append("_");
	    	
	    	if(!"".equals(OLD_DEVICEID_SACA) && !imei.equals(OLD_DEVICEID_SACA)){
				CPLog.i(TAG, "deviceID has changed, old : "+OLD_DEVICEID_SACA+"; new : "+imei);
			}
	    }
	    
	    final String OLD_DEVICEID_WIFIMAC_SACA = "";
          	    	
    	if(!TextUtils.isEmpty(wifimac)){
    		// Colons are stripped, so aa:bb:cc enters the ID as aabbcc. The placeholder has no
    		// colons and passes through unchanged.
    		wifimac = wifimac.replace(":", "");
	    	uniqueId.append(wifimac).append("_");
	    	if(!"".equals(OLD_DEVICEID_WIFIMAC_SACA) && !wifimac.equals(OLD_DEVICEID_WIFIMAC_SACA)){
	    		CPLog.i(TAG, "wifimac has changed, old : "+OLD_DEVICEID_WIFIMAC_SACA+"; new : "+wifimac);
	    	}
	    } 
          
      if(!TextUtils.isEmpty(serial)){
    	uniqueId.append(serial).append("_");
	    if(!"".equals(OLD_DEVICEID_SERIAL_SACA) && !serial.equals(OLD_DEVICEID_SERIAL_SACA)){
		    CPLog.i(TAG, "serialNO has changed, old : "+OLD_DEVICEID_SERIAL_SACA+"; new : "+serial);
			
	    }     
   }
	    	    
	   final String OLD_DEVICEID_CPUID_SACA = "";
	   // An all-zero CPU serial is treated as absent. When present, the CPU segment is last and
	   // gets no trailing underscore.
	   if(!TextUtils.isEmpty(cpuid) && !cpuid.equals("0000000000000000")) {    
	   	 uniqueId.append(cpuid);

	   		 if(!"".equals(OLD_DEVICEID_CPUID_SACA) && !cpuid.equals(OLD_DEVICEID_CPUID_SACA)){
					
	   			 CPLog.i(TAG, "cpuID has changed, old : "+OLD_DEVICEID_CPUID_SACA+"; new : "+cpuid);
	   		 }
	   }
		    
	    CPLog.d(TAG, "getUniqueDeviceId = "+uniqueId.toString());

	    try{
			java.security.MessageDigest md = java.security.MessageDigest.getInstance("MD5");
			md.update(uniqueId.toString().getBytes());
			byte[] result = md.digest();
			
			// Each byte is masked to 0–255 and printed as two hex digits, so MD5's 16 bytes give a
			// 32-character string.
			for(byte b : result){
				buf.append(String.format("%02x", b&0x0ff));
			}
		} catch (NoSuchAlgorithmException e){
			CPLog.e(TAG, "DeviceId changer error.", e);
		}
		
    	CPLog.i(TAG, "createUniqueDeviceId_END:"+buf.toString());
		return buf.toString();
	}
}
