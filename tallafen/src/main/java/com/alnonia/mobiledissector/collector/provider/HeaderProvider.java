/*
 * Builds the Header attached to an outgoing record: session duration, end flag, policy type,
 * session id, send number, app key from the manifest metadata, and a valuable-session flag. Its
 * values come from the SessionManager singleton, WrapCache and PolicyManager. A failure in any
 * step leaves the later fields unset, is reported, and the partial header is still returned. The
 * valuable flag latches: once set in the cache, later calls return 1 without checking thresholds
 * again.
 */
package com.alnonia.mobiledissector.collector.provider;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.alnonia.mobiledissector.collector.SessionManager;
import com.alnonia.mobiledissector.json.Header;
import com.alnonia.mobiledissector.sender.localstorage.WrapCache;
import com.alnonia.mobiledissector.sender.policy.PolicyManager;
import com.alnonia.mobiledissector.sender.sendmethod.ExceptionSender;
import com.alnonia.mobiledissector.util.ConfigManager;

/**
 * The type Header provider.
 *
 */
public class HeaderProvider {

	/**
	 * Gets header.
	 *
	 * @param activity the activity
	 * @return the header
	 */
	public static Header getHeader(Context activity){

		WrapCache cache = new WrapCache(activity);
		Header result = new Header();
		try {
			ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle metaData = ai.metaData;

			// session duration
			SessionManager sm = SessionManager.getInstance();
			result.setDuration(sm.getSessionDuration());

			// session end flag
			result.setIsEnd(0);

			// Policy flag
			result.setPolicy(PolicyManager.getCurrentPolicy(activity).getPolicyType());

			// session id
			result.setSessionId(cache.readSessionID());

			// session number
			result.setSN(cache.getSendNumber());

			// APPKey
			result.setAppKey(metaData.getString(ConfigManager.APPKEY).trim());

			// Valuable session
			result.setValuable(isSessionValuable(activity));


		}  catch (Exception ex) {
			ExceptionSender exSender = new ExceptionSender(activity);
			exSender.handleError("JSONException in HeaderProvider" + ex.getLocalizedMessage()
					, "ERROR", ex, activity);
		}

		return result;
	}

	// Valuable session Judge
	private static int isSessionValuable(Context activity){
		WrapCache cache = new WrapCache(activity);
		SessionManager sm = SessionManager.getInstance();

		// is set as valuable before
		if (cache.readIsValuable()) {
			return 1;
		} else {
			// default setting: PV number >= 5 or session duration >= 180
			if (ConfigManager.isDefaultSetting()) {
				if (cache.readPVNumber() >= 5) {
					// Writing the flag makes the result sticky for the rest of the cached session
					// state.
					cache.writeIsValuable(true);
					return 1;
				} else if (sm.getSessionDuration() >= 180) {
					cache.writeIsValuable(true);
					return 1;
				}
				// custom setting
			} else {
				if (ConfigManager.getPvNumberThreshold() != -1) {
					if(cache.readPVNumber() >= ConfigManager.getPvNumberThreshold()){
						cache.writeIsValuable(true);
						return 1;
					}
				}
				
				if (ConfigManager.getSessionDurationThreshold() != -1) {
					if (sm.getSessionDuration() >= ConfigManager.getSessionDurationThreshold() ) {
						cache.writeIsValuable(true);
						return 1;
					}
				}
			}
			// A 0 is not stored, so the thresholds are checked again on the next call.
			return 0;
		}
	}
}
