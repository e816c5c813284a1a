package com.neusoft.saca.cloudpush.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;

/** The apps registered with the push service: app key, package and device token. */
public class AppInfoTable extends CloudPushBaseTable {
	private String appKey;
	private String packageName;
	private String token;

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String getTableName() {
		return "app_info";
	}

	@Override
	protected String[] getColumns() {
		return new String[] { "appkey TEXT", "package_name TEXT", "token TEXT" };
	}

	@Override
	public ContentValues getValues() {
		ContentValues values = new ContentValues();
		values.put("appkey", appKey);
		values.put("package_name", packageName);
		values.put("token", token);
		return values;
	}

	@Override
	public void setValues(Cursor cur) {
		readId(cur);
		appKey = text(cur, "appkey");
		packageName = text(cur, "package_name");
		token = text(cur, "token");
	}
}
