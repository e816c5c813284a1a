package com.neusoft.saca.cloudpush.sdk.database;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * A table of the push database: an _ID key and the columns its class names, read from and
 * written to the fields of one row.
 */
public abstract class CloudPushBaseTable {
	protected long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public abstract String getTableName();

	/** The columns after _ID, each as "name TYPE". */
	protected abstract String[] getColumns();

	public abstract ContentValues getValues();

	/** Reads the row the cursor stands on. */
	public abstract void setValues(Cursor cur);

	public String toCreateSql() {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + getTableName()
				+ " (_ID INTEGER PRIMARY KEY AUTOINCREMENT");
		for (String column : getColumns()) {
			sql.append(", ").append(column);
		}
		return sql.append(")").toString();
	}

	public String toDropSql() {
		return "DROP TABLE IF EXISTS " + getTableName();
	}

	protected void readId(Cursor cur) {
		id = cur.getLong(cur.getColumnIndexOrThrow("_ID"));
	}

	protected static String text(Cursor cur, String column) {
		return cur.getString(cur.getColumnIndexOrThrow(column));
	}

	protected static long number(Cursor cur, String column) {
		return cur.getLong(cur.getColumnIndexOrThrow(column));
	}
}
