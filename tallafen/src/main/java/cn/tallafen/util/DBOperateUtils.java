/*
 * Holds one shared FinalDb over cntvDb.db at schema version 9 and adds conditional save, update
 * and existence helpers on top of it. getInstance must run first, since it creates the singleton,
 * its upgrade listener and the database. On upgrade the listener reads patch.sql from assets and
 * adds each listed column that a table lacks. The helpers run a findAllByWhere query before
 * deciding whether to write.
 */
package cn.tallafen.util;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import net.tsz.afinal.FinalDb;

@NBSInstrumented
public class DBOperateUtils{
	private static final String Tag = "DBOperateUtils";
	public static FinalDb finalDb;
	private static DBOperateUtils dBOperateUtils;
	private static MyDbUpdateListener myDbUpdateListener;
	/**
	 * Passed to FinalDb as the schema version; the listener's onUpgrade receives the old and new
	 * versions.
	 */
	private static int dbVersion = 9;
	public FinalDb Db() {
		return finalDb;
	}
	
	public static synchronized DBOperateUtils getInstance(Context context){
		if (dBOperateUtils == null){
			dBOperateUtils = new DBOperateUtils();
		}
		if (myDbUpdateListener == null){
			// The listener keeps the first context passed in and reuses it for every later
			// upgrade.
			myDbUpdateListener = dBOperateUtils.new MyDbUpdateListener(context);
		}
		if (finalDb == null){
			finalDb =  FinalDb.create(context, "cntvDb.db", true, dbVersion, myDbUpdateListener);
		}
		return dBOperateUtils;
	}
	
	
	/**
	 * 更新版本
	 * @param context
	 * @param db
	 */
	private void updateDbOperate(Context context,SQLiteDatabase db){
		InputStream in = null;
		BufferedReader br = null;
		try{
			in = context.getAssets().open("patch.sql");
			br = new BufferedReader(new InputStreamReader(in));
			String sqlUpdate = "";
			while((sqlUpdate = br.readLine()) !=null){
				if(TextUtils.isEmpty(sqlUpdate)){
					continue;
				}
				String[] param = sqlUpdate.split(",");
				if(param!=null&& param.length>0){
					// Uses the last four comma-separated fields as table, column, type and
					// default, so each non-empty line needs at least four fields; e.g. History,
					// tag, TEXT, '' adds a column tag of type TEXT with default '' to History.
					addColumn(db, param[param.length - 4].trim(), param[param.length - 3].trim(), param[param.length - 2].trim(), param[param.length -1].trim());
				}
			}
		}catch(SQLException e){
			Log.e(Tag, "更新手机数据库异常："+e.toString()+"---------");
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally{
			try {
				if(br!=null){
					br.close();
				}
				if(in!=null){
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private static void addColumn(SQLiteDatabase db,String tableName,String columeName,String columeType,String defalutValue){
		// A column that already exists is left alone, so the same patch line can run again without
		// effect; failures of the ALTER TABLE are swallowed.
		if (!checkColumnExist1(db, tableName, columeName)) {
			String sqlUpdate = null;
			if (defalutValue==null){
				sqlUpdate = "ALTER TABLE " + tableName + " ADD COLUMN "
						+ columeName + " " + columeType;
			}else {
				sqlUpdate = "ALTER TABLE " + tableName + " ADD COLUMN "
						+ columeName + " " + columeType + " DEFAULT "+defalutValue;
			}
			try {
				if(!(db instanceof SQLiteDatabase)) {
				db.execSQL(sqlUpdate);
				}else{
				NBSSQLiteInstrumentation.execSQL(db,sqlUpdate);
				}
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * 用LIMIT 0查询表，判断字段是否存在
	 */
	private static boolean checkColumnExist1(SQLiteDatabase db,String tableName, String fieldName) {
		boolean result = false;
		Cursor cursor = null;
		try {
			// LIMIT 0 returns no rows but still yields the column names, which getColumnIndex
			// searches; any query error, such as a missing table, yields false.
			String sql = "SELECT * FROM " + tableName + " LIMIT 0";
			cursor = !(db instanceof SQLiteDatabase)?db.rawQuery(sql, null):NBSSQLiteInstrumentation.rawQuery(db,sql, null);
			result = cursor != null && cursor.getColumnIndex(fieldName) != -1;
		} catch (Exception e) {
			Log.e(Tag, "checkColumnExists1..." + e.getMessage());
		} finally {
			if (null != cursor && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return result;
	}

	
	class MyDbUpdateListener implements FinalDb.DbUpdateListener{
		
		private Context context;
		
		public MyDbUpdateListener(Context context){
			this.context = context;
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			updateDbOperate(context, db);
		}
	}
	
	/**
	 * Updates only when at least one row matches where; otherwise nothing is written.
	 */
	public void updateByWhere(Object object, String where) {
		boolean isExist = false;
		List<?> res = Db().findAllByWhere(object.getClass(), where);
		if (res != null && res.size() > 0) {
			isExist = true;
		}
		if (isExist) {
			Db().update(object, where);
		}
	}
	
	/**
	 * Saves only when no row matches where, so a repeated call with the same key adds nothing.
	 */
	public void saveByWhere(Object object, String where) {
		boolean isExist = false;
		List<?> res = Db().findAllByWhere(object.getClass(), where);
		if (res != null && res.size() > 0) {
			isExist = true;
		}
		if (!isExist) {
			Db().save(object);
		}
	}

	/**
	 * True when findAllByWhere returns a non-empty list; all matching rows are loaded to decide.
	 */
	public <T>boolean isExistWhere(Class<T> clazz, String where) {
		boolean isExist = false;
		List<T> res = Db().findAllByWhere(clazz, where);
		if (res != null && res.size() > 0) {
			isExist = true;
		}
		return isExist;
	}

}
