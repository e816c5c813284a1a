package com.neusoft.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The SDK's store: hands each record to DBOperate, one call at a time, since DBOperate keeps its
 * database and cursors in shared fields.
 */
public class DataCore {
	private static final DataCore instance = new DataCore();

	public static DataCore getInstance() {
		return instance;
	}

	/** Static data: the device and app of this start. */
	public synchronized void putUserInfo(Context context, JSONObject userInfo) {
		DBOperate.saveJsonData(context, list(userInfo), "S");
	}

	/** Dynamic data: a page, event or account record. */
	public synchronized void putRecordInfo(Context context, JSONObject record) {
		DBOperate.saveJsonData(context, list(record), "D");
	}

	public synchronized void saveLocationInfo(Context context, JSONObject location) {
		DBOperate.saveLocationInfo(context, list(location));
	}

	/** Everything cached, under "Data". */
	public synchronized JSONObject getAllCache(Context context) {
		return DBOperate.getAllCache(context, new ArrayList<JSONObject>()).get(0);
	}

	/** This start's data with the given operation, under "Data". */
	public synchronized JSONObject getEventDate(Context context, String operate) {
		return DBOperate.getEventDate(context, new ArrayList<JSONObject>(), operate).get(0);
	}

	/** Drops the cache that getAllCache read. */
	public synchronized void deleteOldCache(Context context) {
		DBOperate.deleteOldCache(context, new ArrayList<JSONObject>());
	}

	public synchronized void saveUsername(Context context, String username) {
		DBOperate.saveUsername(context, username);
	}

	public synchronized String getUsername(Context context) {
		return DBOperate.getUsername(context);
	}

	private static ArrayList<JSONObject> list(JSONObject item) {
		ArrayList<JSONObject> data = new ArrayList<JSONObject>();
		data.add(item);
		return data;
	}
}
