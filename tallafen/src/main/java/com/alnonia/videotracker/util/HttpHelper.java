package com.alnonia.videotracker.util;

import com.alnonia.videotracker.debug.TrackerLog;

import java.net.HttpURLConnection;
import java.net.URL;

public class HttpHelper {

	/** Sends the message as the query of a GET to the server; true when it answered 200. */
	public static boolean httpGet(String serverUrl, String message) {
		HttpURLConnection connection = null;
		try {
			String url = serverUrl + (serverUrl.contains("?") ? "&" : "?") + message;
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			return connection.getResponseCode() == HttpURLConnection.HTTP_OK;
		} catch (Exception e) {
			TrackerLog.e("[HttpHelper.httpGet]", e.getMessage(), e);
			return false;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
