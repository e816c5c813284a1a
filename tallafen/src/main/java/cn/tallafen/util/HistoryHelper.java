package cn.tallafen.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 搜索历史库：表 dbhistory（id 自增，name 为搜索词）
 */
public class HistoryHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "history.db";
	private static final int VERSION = 1;

	public HistoryHelper(Context context) {
		super(context, DB_NAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table if not exists dbhistory(id integer primary key autoincrement, name text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
