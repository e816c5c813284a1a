/*
 * Gathers OS details into an OSInfo: "android " plus the release, a ROM mod name, language,
 * timezone hour offset, carrier, network access type and root flag. getOSInfo has no try of its
 * own; most helpers trap their own failures and fall back to a default such as "-", "08" or
 * "NOTAVAILABLE". The mod name comes from a getprop subprocess, and the root check is delegated to
 * RootTool.
 */
package com.alnonia.mobiledissector.collector.provider;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.alnonia.mobiledissector.entity.OSInfo;
import com.alnonia.mobiledissector.util.RootTool;
import com.alnonia.mobiledissector.util.TrackerLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The type Os provider.
 */
public class OSProvider {
	/**
	 * Gets os info.
	 *
	 * @param activity the activity
	 * @return the os info
	 */
	public static OSInfo getOSInfo(Context activity)
	{
		OSInfo entity = new OSInfo();
		OSInfo os = null;
		
		os = new OSInfo();
		
		//os name: android + version
		os.setOSName("android " + Build.VERSION.RELEASE);
		
		//os mod name
		os.setModName(getModName(activity));
		
		//os language
		os.setLanguage(Locale.getDefault().getLanguage());
		
		//os timezone
		os.setTimezone(getTimezone());
		
		//os carrier
		os.setCarrier(getCarrier(activity));
		
		//os access type
		os.setAccessType(getNetwork(activity));
		
		//os root status
		os.setIsRoot(isRoot());
		entity = os;

		return entity;
	}
	
	/**
	 * Parses the short display name: "GMT+05:30" gives "05" (sign dropped) and "GMT-03:00" gives
	 * "-03" (sign kept); a name with neither sign gives the raw offset in whole hours.
	 */
	private static String  getTimezone(){
		TimeZone tz = TimeZone.getDefault();     
		String strTz = TimeZone.getTimeZone(tz.getID()).getDisplayName(false, TimeZone.SHORT);
		// The default "08" survives if parsing throws, e.g. a short name of "GMT+5" has only one
		// character after the sign, so substring fails.
		String timeZone = "08";
		try {
			if (strTz.contains("+")) {
				int site = strTz.indexOf('+');
				timeZone = strTz.substring(site+1, site+3);
			} else if (strTz.contains("-")) {
				int site = strTz.indexOf('-');
				timeZone = strTz.substring(site, site+3);
			} else {
				// The raw offset is in milliseconds and integer division cuts toward zero:
				// -18000000 gives -5 and "-05", while 19800000 gives 5 and "05".
				int hours = tz.getRawOffset() / 3600000;
				timeZone = hours < 0 ? String.format(Locale.US, "-%02d", -hours) : String.format(Locale.US, "%02d", hours);
			}	
		} catch (Exception e) {
		}
				
		return timeZone;
	}
	
	/**
	 * Runs getprop as a subprocess and reads only its first output line. An IOException returns
	 * null right away, skipping the Build.DISPLAY fallback, whereas empty or null output does use
	 * it.
	 */
	private static String getModName(Context activity) {
		String result = null;
		String arg = "getprop ro.modversion";
		Process p = null;
		BufferedReader buff = null;
		
		try {
			p = Runtime.getRuntime().exec(arg);
			buff = new BufferedReader(new InputStreamReader(p.getInputStream()),1024);
			result = buff.readLine();

			buff.close();	
		} catch (IOException e) {
			TrackerLog.e("GSTracker", e.getLocalizedMessage());
			return null;
		} finally {
			// The finally block destroys the process and closes the reader on every path,
			// including the early return.
			if (p != null) {
				p.destroy();
			}
			try {
				if (buff != null) {
					buff.close();
				}
			} catch (IOException e) {
				TrackerLog.e("GSTracker", e.getLocalizedMessage());
			}
		}
				
		if (result == null || result.length() == 0) {
			result = Build.DISPLAY;
		}
		
		return result;
	}
		
	private static String getCarrier(Context activity) {
		String carrierName = "-";
		try  {
		    	TelephonyManager telephonyManager = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
		        int phoneType = telephonyManager.getPhoneType();
		        // CDMA phones skip the operator name and keep "-".
		        if (phoneType != TelephonyManager.PHONE_TYPE_CDMA)    {  
		            carrierName = telephonyManager.getNetworkOperatorName();
		        } 
		
		        if (carrierName.equals("")) {
		        	carrierName = "-";
		        }
		} catch(Exception e) {
		}			

	    return carrierName;
	}
	
	/**
	 * The type name is compared lower-cased and trimmed, so "MOBILE" matches "mobile". Mobile
	 * networks map to a generation label, Wi-Fi to "WIFI", and any other type, such as Ethernet,
	 * to "CELLNETWORK". If an exception occurs after the type name is read, that raw name is
	 * returned.
	 */
	private static String getNetwork(Context activity) {
		// "NOTAVAILABLE" is returned when there is no active network or it is unavailable.
		String networkType = "NOTAVAILABLE";
		try {
			ConnectivityManager mConnectivityManager =(ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
	
			if(mNetworkInfo != null && mNetworkInfo.isAvailable()){
				networkType = mNetworkInfo.getTypeName();
			} else {
				return networkType;
			}
			
			TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			// network type is mobile
			if (networkType.toLowerCase().trim().equals("mobile")) {
				int type = tm.getNetworkType();
				switch (type) {
					case TelephonyManager.NETWORK_TYPE_UNKNOWN:
						networkType = "CELLNETWORK";
						break;
					case TelephonyManager.NETWORK_TYPE_GPRS:
						networkType = "GPRS";
						break;
					case TelephonyManager.NETWORK_TYPE_EDGE:
						networkType = "GPRS";
						break;
					case TelephonyManager.NETWORK_TYPE_UMTS:
						networkType = "WCDMA";
						break;
					case TelephonyManager.NETWORK_TYPE_CDMA:
						networkType = "CDMA";
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
						networkType = "CDMA2000";
						break;
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
						networkType = "CDMA2000";
						break;
					case TelephonyManager.NETWORK_TYPE_1xRTT:
						networkType = "CDMA2000";
						break;
					case TelephonyManager.NETWORK_TYPE_HSDPA:
						networkType = "WCDMA";
						break;
					case TelephonyManager.NETWORK_TYPE_HSUPA:
						networkType = "WCDMA";
						break;
					case TelephonyManager.NETWORK_TYPE_HSPA:
						networkType = "WCDMA";
						break;
	
					default :
						networkType = "CELLNETWORK";
						break;
				}
			// network type is wifi
			} else if (networkType.toLowerCase().trim().equals("wifi")) {
				networkType = "WIFI";	
			// network type is other
			}else{
				networkType = "CELLNETWORK";
			}
	
		} catch (Exception ex) {
		} 
		
		return networkType;
	}
	
	private static int isRoot() {
	   // Reports the RootTool result as an int, 1 for rooted and 0 otherwise.
	   RootTool rt = new RootTool();	

		if (rt.isDeviceRooted()) {
			return 1;
	    } 

		return 0;
	}
}
