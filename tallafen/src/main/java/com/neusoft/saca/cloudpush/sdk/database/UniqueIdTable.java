package com.neusoft.saca.cloudpush.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;

/** The device's unique id. */
public class UniqueIdTable extends CloudPushBaseTable {
	private String udid;

	public String getUdid() {
		return udid;
	}

	public void setUdid(String udid) {
		this.udid = udid;
	}

	@Override
	public String getTableName() {
		return "unique_id";
	}

	@Override
	protected String[] getColumns() {
		return new String[] { "udid TEXT" };
	}

	@Override
	public ContentValues getValues() {
		ContentValues values = new ContentValues();
		values.put("udid", udid);
		return values;
	}

	@Override
	public void setValues(Cursor cur) {
		readId(cur);
		udid = text(cur, "udid");
	}
}
