package com.neusoft.saca.cloudpush.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;

/** The push server's URL. */
public class ServerUrlTable extends CloudPushBaseTable {
	private String url;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String getTableName() {
		return "server_url";
	}

	@Override
	protected String[] getColumns() {
		return new String[] { "url TEXT" };
	}

	@Override
	public ContentValues getValues() {
		ContentValues values = new ContentValues();
		values.put("url", url);
		return values;
	}

	@Override
	public void setValues(Cursor cur) {
		readId(cur);
		url = text(cur, "url");
	}
}
