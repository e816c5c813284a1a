/*
 * Opens the SDK's SQLite database "neusoft_sdk.db" at schema version 4 and keeps its tables in
 * place. On a fresh install, onCreate creates five tables: userInfo, recordInfo, accountList,
 * errorInfo and locationInfo. When an older database is opened, onUpgrade adds the tables that
 * later versions introduced. Every statement runs through the instrumentation wrapper's execSQL,
 * and each uses IF NOT EXISTS, so it leaves an existing table unchanged.
 */
package com.neusoft.sdk.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

@NBSInstrumented
public class DBHelper  extends SQLiteOpenHelper {

    /**
     * 数据的名字
     */
    private static final String DB_NAME = "neusoft_sdk.db";
    
    /**
     * 现在数据库的版本
     */
    private static final int DB_VERSION = 4;
	
	public DBHelper (Context context) {	
		// The null CursorFactory selects default cursors. Raising DB_VERSION makes Android call
		// onUpgrade with the stored version as oldVersion.
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		// This check and its siblings pick the instrumented execSQL for any non-null database.
		if(!(db instanceof SQLiteDatabase)){
			db.execSQL("CREATE table IF NOT EXISTS userInfo (ID int,msg varchar(1000));");
		}else{
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db,"CREATE table IF NOT EXISTS userInfo (ID int,msg varchar(1000));");
		}
		if(!(db instanceof SQLiteDatabase)){
			db.execSQL("CREATE table IF NOT EXISTS recordInfo (PID int,msg varchar(1000));");
		}else{
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db,"CREATE table IF NOT EXISTS recordInfo (PID int,msg varchar(1000));");
		}
		if(!(db instanceof SQLiteDatabase)){
			db.execSQL("CREATE table IF NOT EXISTS accountList (ID int,name varchar(100));");
		}else{
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db,"CREATE table IF NOT EXISTS accountList (ID int,name varchar(100));");
		}
		if(!(db instanceof SQLiteDatabase)){
			db.execSQL("CREATE table IF NOT EXISTS errorInfo (ID int,name varchar(200),reason varchar(3000));");
		}else{
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db,"CREATE table IF NOT EXISTS errorInfo (ID int,name varchar(200),reason varchar(3000));");
		}
		if(!(db instanceof SQLiteDatabase)){
			db.execSQL("CREATE table IF NOT EXISTS locationInfo (ID int,Loc varchar(50),Country varchar(50),Province varchar(50),City varchar(50));");
		}else{
			NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db,"CREATE table IF NOT EXISTS locationInfo (ID int,Loc varchar(50),Country varchar(50),Province varchar(50),City varchar(50));");
		}
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, 
            int newVersion) {
		// The checks use <= and are not chained with else, so the steps add up. From version 1,
		// all three blocks run; from version 3, only locationInfo is added.
		if (oldVersion <= 1) {
			if(!(db instanceof SQLiteDatabase)){
				// Here userInfo gets a name column, while onCreate gives it msg. If the table
				// already exists, it is kept as is.
				db.execSQL("CREATE table IF NOT EXISTS userInfo (ID int,name varchar(100));");
			}else{
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db,"CREATE table IF NOT EXISTS userInfo (ID int,name varchar(100));");
			}
		}
		if (oldVersion <= 2) {
			if(!(db instanceof SQLiteDatabase)){
				db.execSQL("CREATE table IF NOT EXISTS errorInfo (ID int,name varchar(200),reason varchar(3000));");
			}else{
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db,"CREATE table IF NOT EXISTS errorInfo (ID int,name varchar(200),reason varchar(3000));");
			}
		}
		// A new table needs a statement in onCreate as well as a step here for the version that
		// introduces it.
		if (oldVersion <= 3) {
			if(!(db instanceof SQLiteDatabase)){
				db.execSQL("CREATE table IF NOT EXISTS locationInfo (ID int,Loc varchar(50),Country varchar(50),Province varchar(50),City varchar(50));");
			}else{
				NBSSQLiteInstrumentation.execSQL((SQLiteDatabase)db,"CREATE table IF NOT EXISTS locationInfo (ID int,Loc varchar(50),Country varchar(50),Province varchar(50),City varchar(50));");
			}
		}
	}
}
