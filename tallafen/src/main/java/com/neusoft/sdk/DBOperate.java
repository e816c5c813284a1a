/*
 * Stores JSON records in a local SQLite database and reads them back as batches. Rows in userInfo,
 * recordInfo, errorInfo, locationInfo and accountList are keyed by the dispatcher's current
 * indexID. Each method builds a fresh DBHelper, runs its SQL and closes the database and helper in
 * a finally block. The handles live in shared static fields. getAllCache records which IDs it
 * packed (m_icount, m_arrayList) and whether it stopped at the limit (isMaxCount). deleteOldCache
 * and deleteAllCache read that state, so a delete must follow the read whose batch it is meant to
 * remove.
 */
package com.neusoft.sdk;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.neusoft.sdk.util.DBHelper;
import com.neusoft.sdk.util.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * @desc 数据存取类
 * @package com.neusoft.sdk
 * @file DBOperate.java
 */
@NBSInstrumented
public class DBOperate {
    /**
     * Replaced by a new helper at the start of every method below and closed in that method's
     * finally block.
     */
    private static DBHelper dbHelper = null; // 数据库
    /**
     * Shared handle: getAllCache reuses it while it is still open, and every other method reopens
     * it unconditionally.
     */
    private static SQLiteDatabase db = null;
    /**
     * Static cursors are closed before each reassignment and again in finally, so one left open by
     * an earlier call does not leak.
     */
    private static Cursor cur = null;
    private static Cursor cur2 = null;
    /**
     * Number of userInfo rows packed into the most recent getAllCache batch; reset to 0 at the
     * start of that method.
     */
    private static int m_icount = 0;
    /**
     * Row limit for one getAllCache batch.
     */
    private static int max_icount = 5;
    /**
     * IDs, as strings in read order, of the rows in the most recent batch; the delete methods walk
     * its first m_icount entries.
     */
    private static ArrayList<String> m_arrayList = new ArrayList<String>();
    /**
     * Set to true only when getAllCache breaks at the limit; each packed row first resets it to
     * false. If no row is packed, it keeps its value from an earlier call.
     */
    private static boolean isMaxCount = false;

    /**
     * @desc 缓存用户信息接口
     * @param context
     *            数据库上下文
     * @param data
     *            需要缓存的数据信息
     * @param type
     *            缓存的数据类型（"S":静态数据；"D":动态数据）
     */
    public static void saveJsonData(Context context, ArrayList<JSONObject> data, String type) {
        // 缓存静态数据
        if ("S".equals(type)) {
            // Calling equals on the literal means a null or unknown type writes nothing and does
            // not throw.
            DBOperate.saveStaticDate(context, data);
        }
        // 缓存动态数据
        if ("D".equals(type)) {
            // "D" records go to recordInfo as children of the current indexID.
            DBOperate.saveDynamicDate(context, data);
        }
    }

    /**
     * @desc 缓存静态数据
     * @param context
     *            数据库上下文
     * @param data
     *            需要缓存的数据信息
     */
    private static void saveStaticDate(Context context, ArrayList<JSONObject> data) {
        // A new helper per call, so the schema handling inside DBHelper runs against this context.
        dbHelper = new DBHelper(context);
        try {
            db = dbHelper.getWritableDatabase();
            JSONObject jsonObject = null;
            String sql_userInfo = "insert into userInfo values(?,?)";
            for (int i = 0; i < data.size(); i++) {
                jsonObject = data.get(i);
                // While indexID equals 1, setIndexID() runs before the insert, so the row is
                // stored under whatever indexID holds afterwards.
                if (1 == NeuDispatcher.getInstance().indexID) {
                    NeuDispatcher.getInstance().setIndexID();
                }
                Utils.logger("d", "DBOperate:saveStaticDate() indexID: " + NeuDispatcher.getInstance().indexID);
                
                // Every object in one call is stored under the same ID, and its full JSON text
                // goes into the second column.
                db.execSQL(sql_userInfo, new String[] { NeuDispatcher.getInstance().indexID + "", Utils.nvl(jsonObject.toString()) });
            }

        } catch (Exception e) {
            // A failed insert ends the loop. Rows already inserted stay, because each execSQL
            // commits on its own without a transaction.
            Utils.logger("e", "save StaticDate error !", e);
        } finally {
            // The database is closed before the helper, and the next call opens both again.
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }

    /**
     * @desc 缓存动态数据
     * @param context
     *            数据库上下文
     * @param data
     *            需要缓存的数据信息
     */
    private static void saveDynamicDate(Context context, ArrayList<JSONObject> data) {
        dbHelper = new DBHelper(context);
        try {
            db = dbHelper.getWritableDatabase();
            JSONObject jsonObject = null;
            // recordInfo rows carry their parent userInfo ID in the first column, queried
            // elsewhere as PID.
            String sql_recordInfo = "insert into recordInfo values(?,?)";
            for (int i = 0; i < data.size(); i++) {
                jsonObject = data.get(i);
                Utils.logger("d", "DBOperate:saveDynamicDate() indexID: " + NeuDispatcher.getInstance().indexID);
                // Unlike saveStaticDate, the indexID is used exactly as it stands, with no
                // setIndexID check.
                db.execSQL(sql_recordInfo, new String[] { NeuDispatcher.getInstance().indexID + "", Utils.nvl(jsonObject.toString()) });
            }
        } catch (Exception e) {
            Utils.logger("e", "save DynamicDate error !", e);
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }

    }

    /**
     * @desc 获取缓存数据接口
     * @param context
     *            数据库上下文
     * @param operateArray
     *            获取缓存数据介绍
     * @return 获取到的缓存数据信息
     */
    public static ArrayList<JSONObject> getAllCache(Context context, ArrayList<JSONObject> operateArray) {
        JSONObject jsonObject_o = new JSONObject();
        JSONArray jsonArray_o = new JSONArray();
        JSONArray jsonArray_record = new JSONArray();
        dbHelper = new DBHelper(context);
        String sql_userInfo = "select * from userInfo ";
        String sql_recordInfo = "select * from recordInfo where PID=?";
        String sql_errorInfo = "select name,reason from errorInfo where ID=?";
        String sql_locationInfo = "select Loc,Country,Province,City from locationInfo where ID=?";
        JSONObject jsonObject_u = null;
        JSONObject jsonObject_r = null;
        Cursor cur3 = null;
        String loc = "";
        String country = "";
        String province = "";
        String city = "";
        try {
            // Reuses the shared handle if a caller left it open; otherwise opens it for reading.
            if(null ==db ||!db.isOpen()){
                db = dbHelper.getReadableDatabase();
            }
            // Batch bookkeeping is cleared so that the delete methods act only on IDs from this
            // call.
            m_icount = 0;
            m_arrayList.clear();
            if (cur != null) {
                cur.close();
            }
            // Walks userInfo in whatever order SQLite returns, since the query has no ORDER BY.
            cur = db.rawQuery(sql_userInfo, new String[] {});
            while (cur.moveToNext()) {
                int iD = cur.getInt(0);
                jsonArray_record = new JSONArray();
                if (cur2 != null) {
                    cur2.close();
                }
                cur2 = db.rawQuery(sql_recordInfo, new String[] { iD + "" });
                int cur2_icount = cur2.getCount();
                // The current indexID's row is skipped while it has no recordInfo children. It is
                // neither counted nor added to m_arrayList. Other IDs are packed even with zero
                // records.
                if (iD == NeuDispatcher.getInstance().indexID) {
                    if (0==cur2_icount) {
                        continue;
                    }
                }
                // The msg column holds the base JSON object that the extra fields are added to.
                jsonObject_u = new JSONObject(cur.getString(cur.getColumnIndex("msg")));
                if (cur2 != null) {
                    cur2.close();
                }
                cur2 = db.rawQuery(sql_errorInfo, new String[] { iD + "" });
                // If an errorInfo row exists, only the first one's name and reason are added, and
                // no "Operate" array is built for that ID. For example, ID 7 with one error and
                // three records gets exception_name and exception_reason but no Operate.
                if (cur2.moveToNext()) {
                    jsonObject_u.put("exception_name", cur2.getString(cur2.getColumnIndex("name")));
                    jsonObject_u.put("exception_reason", cur2.getString(cur2.getColumnIndex("reason")));
                } else {
                    if (cur2 != null) {
                        cur2.close();
                    }
                    // With no error row, every recordInfo msg for this ID becomes an element of
                    // "Operate".
                    cur2 = db.rawQuery(sql_recordInfo, new String[] { iD + "" });
                    while (cur2.moveToNext()) {
                        jsonObject_r = new JSONObject(cur2.getString(cur2.getColumnIndex("msg")));
                        jsonArray_record.put(jsonObject_r);
                    }
                    jsonObject_u.put("Operate", jsonArray_record);
                }
                if (cur3 != null) {
                    cur3.close();
                }
                cur3 = db.rawQuery(sql_locationInfo, new String[] { iD + "" });
                // Reset for each ID so a row without location data gets "" rather than the
                // previous row's values. When several location rows exist, the loop keeps the
                // last.
                loc = ""; country = ""; province = ""; city = "";
                while (cur3.moveToNext()) {
                    loc = cur3.getString(cur3.getColumnIndex("Loc"));
                    country = cur3.getString(cur3.getColumnIndex("Country"));
                    province = cur3.getString(cur3.getColumnIndex("Province"));
                    city = cur3.getString(cur3.getColumnIndex("City"));
                }
                jsonObject_u.put("Loc", loc);
                jsonObject_u.put("Country", country);
                jsonObject_u.put("Province", province);
                jsonObject_u.put("City", city);
                jsonArray_o.put(jsonObject_u);
                // The ID is recorded only after the object is fully built and appended, so
                // m_arrayList matches the packed rows.
                m_icount++;
                m_arrayList.add(iD + "");
                // Measured as the character length of the whole array's JSON text, recomputed
                // after each row.
                int ilenth = jsonArray_o.toString().length();
                isMaxCount = false;
                //缓存数据个数达到上限或数据量达到1000000时停止读取
                if(m_icount >= max_icount || ilenth>=1000000){
                    isMaxCount = true;
                    break;
                }
            }
            jsonObject_o.put("Data", jsonArray_o);
        } catch (Exception e) {
            Utils.logger("e", "save getAllCache error !", e);
        } finally {
            // Also closes the shared db, so the next call reopens it.
            if (cur3 != null) {
                cur3.close();
            }
            if (cur2 != null) {
                cur2.close();
            }
            if (cur != null) {
                cur.close();
            }
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }

        // The caller's list is modified in place and returned as well.
        operateArray.add(jsonObject_o);
        return operateArray;
    }
    
    /**
     * @desc 获取当前事件数据
     * @param context
     *            数据库上下文
     * @param operateArray
     *            获取缓存数据介绍
     * @param errorInfo
     *            写入Operate的事件信息
     * @return 获取到的缓存数据信息
     */
    public static ArrayList<JSONObject> getEventDate(Context context, ArrayList<JSONObject> operateArray, String errorInfo) {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        JSONArray jsonArray2 = new JSONArray();
        dbHelper = new DBHelper(context);
        String sql = "select * from userInfo where ID=?";
        String sql_username = "select name from accountList";
        String sql_locationInfo = "select Loc,Country,Province,City from locationInfo where ID=?";
        JSONObject jsonObject2 = null;
        Cursor cur3 = null;
        String loc = "";
        String country = "";
        String province = "";
        String city = "";
        try {
            // Unlike getAllCache, a new readable handle is opened even if one is already open.
            db = dbHelper.getReadableDatabase();
            int indexID = NeuDispatcher.getInstance().indexID;
            // Only rows for the current indexID are read.
            cur = db.rawQuery(sql, new String[] { indexID + "" });
            while (cur.moveToNext()) {
                jsonArray2 = new JSONArray();
                jsonObject2 = new JSONObject(cur.getString(cur.getColumnIndex("msg")));
                // "Operate" holds only the given errorInfo string; stored recordInfo rows are not
                // included here.
                jsonArray2.put(errorInfo);
                jsonObject2.put("Operate", jsonArray2);
                
                if (cur3 != null) {
                    cur3.close();
                }
                cur3 = db.rawQuery(sql_username, null);
                
                if (cur3 != null) {
                    cur3.close();
                }
                cur3 = db.rawQuery(sql_locationInfo, new String[]{indexID + ""});
                
                while (cur3.moveToNext()) {
                    loc = cur3.getString(cur3.getColumnIndex("Loc"));
                    country = cur3.getString(cur3.getColumnIndex("Country"));
                    province = cur3.getString(cur3.getColumnIndex("Province"));
                    city = cur3.getString(cur3.getColumnIndex("City"));
                }
                // Location values come from the last locationInfo row for indexID, or "" if none
                // was found.
                jsonObject2.put("Loc", loc);
                jsonObject2.put("Country", country);
                jsonObject2.put("Province", province);
                jsonObject2.put("City", city);
                jsonArray.put(jsonObject2);
            }
            jsonObject.put("Data", jsonArray);
        } catch (Exception e) {
            Utils.logger("e", "save getEventDate error !", e);
        } finally {
            if (cur3 != null) {
                cur3.close();
            }
            if (cur2 != null) {
                cur2.close();
            }
            if (cur != null) {
                cur.close();
            }
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }

        // The wrapper is appended even when the query fails, in which case it has no "Data" key.
        operateArray.add(jsonObject);
        return operateArray;
    }

    /**
     * @desc 删除旧缓存数据
     * @param context
     *            数据库上下文
     * @param operateArray
     *            获取缓存数据介绍
     */
    public static void deleteOldCache(Context context, ArrayList<JSONObject> operateArray) {
        dbHelper = new DBHelper(context);
        String sql_userInfo = "select * from userInfo ";
        try {
            db = dbHelper.getReadableDatabase();
            cur = db.rawQuery(sql_userInfo, new String[] {});

            cur.getCount();

            //已读取的缓存数据达到上限时，只删除已读取的数据
            if (isMaxCount) {
                for (int i = 0; i < m_icount; i++) {
                    String iid = m_arrayList.get(i);
                    db.execSQL("delete from userInfo where ID ==?", new String[] { iid });
                    db.execSQL("delete from recordInfo where PID ==?", new String[] { iid });
                    db.execSQL("delete from errorInfo where ID ==?", new String[] { iid });
                    db.execSQL("delete from locationInfo where ID ==?", new String[] { iid });
                }
                return;
            }
            // Without a limit hit, everything not owned by the current indexID is deleted.
            db = dbHelper.getWritableDatabase();
            
            //删除旧数据
            db.execSQL("delete from userInfo where ID !=?", new String[] { NeuDispatcher.getInstance().indexID + "" });
            db.execSQL("delete from recordInfo where PID !=?", new String[] { NeuDispatcher.getInstance().indexID + "" });
            db.execSQL("delete from errorInfo where ID !=?", new String[] { NeuDispatcher.getInstance().indexID + "" });
            db.execSQL("delete from locationInfo where ID !=?", new String[] { NeuDispatcher.getInstance().indexID + "" });

            // If the current ID already has records, all four tables are emptied. Its rows survive
            // only when it has none, which is the same case getAllCache skips.
            sql_userInfo = "select * from recordInfo where PID=?";
            cur2 = db.rawQuery(sql_userInfo, new String[] { NeuDispatcher.getInstance().indexID + "" });
            int cur2_icount = cur2.getCount();
            if (0 != cur2_icount) {
                db.execSQL("delete from userInfo");
                db.execSQL("delete from recordInfo");
                db.execSQL("delete from errorInfo");
                db.execSQL("delete from locationInfo");
            }
        } catch (Exception e) {
            Utils.logger("e", "save deleteOldCache error !", e);
        } finally {
            if (cur != null) {
                cur.close();
            }
            if (cur2 != null) {
                cur2.close();
            }
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }

   
    /**
     * @desc 删除全部缓存数据
     * @param context
     *            数据库上下文
     * @param operateArray
     *            获取缓存数据介绍
     */
    public static void deleteAllCache(Context context, ArrayList<JSONObject> operateArray) {
        dbHelper = new DBHelper(context);
        String sql_userInfo = "select * from userInfo ";
        try {
            db = dbHelper.getReadableDatabase();
            cur = db.rawQuery(sql_userInfo, new String[] {});

            cur.getCount();

            //已读取的缓存数据达到上限时，只删除已读取的数据
            if (isMaxCount) {
                for (int i = 0; i < m_icount; i++) {
                    String iid = m_arrayList.get(i);
                    db.execSQL("delete from userInfo where ID ==?", new String[] { iid });
                    db.execSQL("delete from recordInfo where PID ==?", new String[] { iid });
                    db.execSQL("delete from errorInfo where ID ==?", new String[] { iid });
                }
                return;
            }
            // Otherwise all four tables are emptied, whatever the indexID.
            db = dbHelper.getWritableDatabase();
            db.execSQL("delete from userInfo");
            db.execSQL("delete from recordInfo");
            db.execSQL("delete from errorInfo");
            db.execSQL("delete from locationInfo");
        } catch (Exception e) {
            Utils.logger("e", "save deleteOldCache error !", e);
        } finally {
            if (cur != null) {
                cur.close();
            }
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }
    
    /**
     * @desc 存储用户名
     * @param context
     *            数据库上下文
     * @param username
     */
    public static void saveUsername(Context context, String username) {
        dbHelper = new DBHelper(context);
        String sql_username = "select * from userInfo where ID=?";
        String sql_delete = "delete from accountList";
        JSONObject jsonObject = null;
        try {
            db = dbHelper.getWritableDatabase();
            // Clearing first leaves accountList with a single row: the current indexID and this
            // username.
            db.execSQL(sql_delete);
            db.execSQL("insert into accountList values(?,?)", new String[] { NeuDispatcher.getInstance().indexID + "", username });

            if (db != null) {
                db.close();
            }
            // Reopened to read the current ID's userInfo row after the account write.
            db = dbHelper.getReadableDatabase();
            String index = NeuDispatcher.getInstance().indexID + "";
            cur = db.rawQuery(sql_username, new String[] { index });
            int icount = cur.getCount();
            if (icount > 0) {
                // If several rows share the ID, the last row's msg is taken. The update below then
                // writes that JSON, with "username" added, to every row with that ID.
                cur.moveToLast();
                jsonObject = new JSONObject(cur.getString(cur.getColumnIndex("msg")));
                jsonObject.put("username", username);

                if (db != null) {
                    db.close();
                }
                db = dbHelper.getWritableDatabase();

                sql_username = "update userInfo set msg = ? where ID = ?";
                Utils.logger("d", "DBOperate:saveStaticDate() indexID: " + NeuDispatcher.getInstance().indexID);
                // With no matching userInfo row, only accountList changes.
                db.execSQL(sql_username, new String[] { Utils.nvl(jsonObject.toString()), NeuDispatcher.getInstance().indexID + "" });
            }
        } catch (Exception e) {
            Utils.logger("e", "saveUsername error !", e);
        } finally {
            if (cur != null) {
                cur.close();
            }
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
    }
    
    /**
     * @desc 获取用户名
     * @param context
     *            数据库上下文
     */
    public static String getUsername(Context context) {
        dbHelper = new DBHelper(context);
        String sql_username = "select name from accountList";
        String username = "";
        Cursor cur3 = null;
        
        try {
            db = dbHelper.getWritableDatabase();
            cur3 = db.rawQuery(sql_username, null);
            int icount = cur3.getCount();
            if (icount > 0) {
                // The last row's name is returned. The result is "" when the table is empty or the
                // query fails.
                cur3.moveToLast();
                username = cur3.getString(cur3.getColumnIndex("name"));
            }
        } catch (Exception e) {
            Utils.logger("e", "saveUsername error !", e);
        } finally {
            if (cur3 != null) {
                cur3.close();
            }
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }
        
        return  username;
    }
    
    /**
     * @desc 缓存错误信息
     * @param context
     *            数据库上下文
     * @param data
     *            需要缓存的数据信息
     */
    public static void saveErrorInfo(Context context, ArrayList<JSONObject> data) {
        dbHelper = new DBHelper(context);
        try {
            db = dbHelper.getWritableDatabase();
            JSONObject jsonObject = null;
            String sql_recordInfo = "insert into errorInfo values(?,?,?)";
            for (int i = 0; i < data.size(); i++) {
                jsonObject = data.get(i);
                Utils.logger("d", "DBOperate:saveErrorInfo indexID: " + NeuDispatcher.getInstance().indexID + "\n name:" + jsonObject.getString("name") + "\n reason:" + jsonObject.getString("reason"));
                // Each object needs "name" and "reason". getString throws if either is missing,
                // which is logged and ends the loop, while earlier inserts remain.
                db.execSQL(sql_recordInfo, new String[] { NeuDispatcher.getInstance().indexID + "", Utils.nvl(jsonObject.getString("name")), Utils.nvl(jsonObject.getString("reason")) });
            }
        } catch (Exception e) {
            Utils.logger("e", "save ErrorInfo error !", e);
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }

    }

    /**
     * @desc 缓存地理位置信息
     * @param context
     *            数据库上下文
     * @param data
     *            需要缓存的数据信息
     */
    public static void saveLocationInfo(Context context, ArrayList<JSONObject> data) {
        dbHelper = new DBHelper(context);
        try {
            db = dbHelper.getWritableDatabase();
            JSONObject jsonObject = null;
            String sql_locationInfo = "insert into locationInfo values(?,?,?,?,?)";
            for (int i = 0; i < data.size(); i++) {
                jsonObject = data.get(i);
                Utils.logger("d", "DBOperate:saveLocationInfo indexID: " + NeuDispatcher.getInstance().indexID);
                // Five columns: the ID and then Loc, Country, Province and City, each required by
                // getString. getAllCache and getEventDate later read the last location row per ID.
                db.execSQL(sql_locationInfo, new String[] { NeuDispatcher.getInstance().indexID + "", Utils.nvl(jsonObject.getString("Loc")), Utils.nvl(jsonObject.getString("Country")), Utils.nvl(jsonObject.getString("Province")), Utils.nvl(jsonObject.getString("City")) });
            }
        } catch (Exception e) {
            Utils.logger("e", "save saveLocationInfo error !", e);
        } finally {
            if (db != null) {
                db.close();
            }
            if (dbHelper != null) {
                dbHelper.close();
            }
        }

    }

}
