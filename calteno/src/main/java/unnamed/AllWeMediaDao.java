/*
 * Stores WeMediaAuthor records in the all_wm_list SQLite table. Each row holds an author's id,
 * type, item time, follow time, a JSON copy and a 0/1 follow flag. replaceAll clears every row of
 * one type and writes the new list. queryAll reads one type back, rebuilding each author from the
 * JSON and then taking the follow flag from its own column. updateSubscription splits authors by
 * isFollowed and updates the flag for both groups in one transaction; errors inside insertAll,
 * queryAll and updateSubscription are reported through AssertUtil.reportFatal and not rethrown.
 */
package unnamed;

import android.database.Cursor;

import com.alibaba.bee.impl.table.DBTable;
import com.alibaba.bee.impl.table.TableEntry;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.base.database.ISQLiteStatement;
import com.calteno.open.feeds.model.base.proxy.DataCallback;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.local.ISTAllWeMediaDao;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 全量的自媒体列表
 */
public class AllWeMediaDao extends BaseDao2 implements ISTAllWeMediaDao {
    /**
     * Patch hook shared by the methods below: when AndroidInstantRuntime reports support for a
     * method's key, the call and its arguments go to this object and the method body is skipped.
     */
    private static transient IpChange $ipChange;

    public AllWeMediaDao() {
        super("st_wemedia", AllWeMediaDao.WeMediaEntry.class);
    }

    /**
     * Writes every author with one compiled statement, rebinding all six parameters per row. Rows
     * execute one by one and no transaction is opened here, so an exception stops the loop, leaves
     * earlier rows written, and is reported instead of thrown.
     */
    public final void insertAll(List<WeMediaAuthor> authors) {
        if (AndroidInstantRuntime.support($ipChange, "51416")) {
            $ipChange.ipc$dispatch("51416", new Object[]{this, authors});
            return;
        }
        ISQLiteStatement sqLiteStatement = null;
        try {
            // OR REPLACE makes an insert that conflicts with a unique or primary key constraint
            // overwrite the existing row instead of failing.
            String sql = "INSERT OR REPLACE INTO all_wm_list" + "(" + "WM_ID" + "," + "WM_TYPE" + ","
                    + "WM_ITEM_TIME" + "," + "WM_SUBSCRIBE_TIME" + "," + "WM_JSON" + ","
                    + "WM_SUBSCRIBE_STATE" + ")" + " values(?,?,?,?,?,?)";
            sqLiteStatement = database.compileStatement(sql);
            for (int i = 0; i < authors.size(); i++) {
                WeMediaAuthor author = authors.get(i);
                sqLiteStatement.bindString(1, author.wmId);
                sqLiteStatement.bindLong(2, author.wmType);
                sqLiteStatement.bindLong(3, author.itemTime);
                sqLiteStatement.bindLong(4, author.followTimeStamp);
                // The whole author is also kept as JSON, which queryAll uses to rebuild it.
                sqLiteStatement.bindString(5, author.serializeTo().toString());
                // Stored as 1 or 0; queryAll treats any non-zero value as followed.
                sqLiteStatement.bindLong(6, author.isFollowed ? 1 : 0);
                sqLiteStatement.execute();
            }
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        } finally {
            // Closed even after a failure; it stays null if compileStatement itself threw.
            if (sqLiteStatement != null) {
                sqLiteStatement.close();
            }
        }
    }

    /**
     * Deletes rows whose WM_TYPE equals wmType, bound as a string argument, e.g. type 3 is passed
     * as "3". Exceptions are not caught here.
     */
    public final void deleteByType(int wmType) {
        if (AndroidInstantRuntime.support($ipChange, "51417")) {
            $ipChange.ipc$dispatch("51417", new Object[]{this, wmType});
            return;
        }
        database.delete("all_wm_list", String.format("%s =?", "WM_TYPE"),
                new String[]{String.valueOf(wmType)});
    }

    /**
     * Reads one type's rows in ascending ID order and always calls back with a RecoAuthorsModel.
     * The model is empty when nothing matches, and after an error it holds only the authors read
     * before it.
     */
    @Override
    public void queryAll(int wmType, DataCallback<RecoAuthorsModel> callback) {
        if (AndroidInstantRuntime.support($ipChange, "51418")) {
            $ipChange.ipc$dispatch("51418", new Object[]{this, wmType, callback});
            return;
        }
        List<WeMediaAuthor> allWeMediaAuthors = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = database.query("all_wm_list", null, String.format("%s =?", "WM_TYPE"),
                    new String[]{String.valueOf(wmType)}, null, null, "ID ASC");
            if (cursor != null) {
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    WeMediaAuthor weMediaAuthor = new WeMediaAuthor();
                    final String wmJson = cursor.getString(cursor.getColumnIndex("WM_JSON"));
                    // A row whose JSON fails to parse throws, ending the loop and skipping that
                    // row and all later ones.
                    weMediaAuthor.parseFrom(new JSONObject(wmJson));
                    final int subScribeStateInt = cursor.getInt(cursor.getColumnIndex("WM_SUBSCRIBE_STATE"));
                    // The column overrides whatever isFollowed parseFrom set from the stored JSON,
                    // so a change made only to WM_SUBSCRIBE_STATE is what callers see.
                    weMediaAuthor.isFollowed = subScribeStateInt != 0;
                    allWeMediaAuthors.add(weMediaAuthor);
                }
            }
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        RecoAuthorsModel authorsModel = new RecoAuthorsModel();
        authorsModel.authors = allWeMediaAuthors;
        callback.onDataCallback(authorsModel);
    }

    /**
     * Deletes, then inserts, with no shared transaction. If a callback is given, it receives the
     * same input list, not a fresh read of the table.
     */
    @Override
    public void replaceAll(List<WeMediaAuthor> allWeMediaAuthors, int wmType, DataCallback<List<WeMediaAuthor>> callback) {
        if (AndroidInstantRuntime.support($ipChange, "51419")) {
            $ipChange.ipc$dispatch("51419", new Object[]{this, allWeMediaAuthors, wmType, callback});
            return;
        }
        // Deleting first removes authors of this type that are absent from the new list, which
        // INSERT OR REPLACE alone would keep.
        deleteByType(wmType);
        insertAll(allWeMediaAuthors);
        if (callback != null) {
            callback.onDataCallback(allWeMediaAuthors);
        }
    }

    /**
     * When CollectionUtils3.isCollectionEmpty reports the list empty, this returns without calling
     * back.
     */
    @Override
    public void updateSubscription(List<WeMediaAuthor> authors, DataCallback<List<WeMediaAuthor>> callback) {
        if (AndroidInstantRuntime.support($ipChange, "51420")) {
            $ipChange.ipc$dispatch("51420", new Object[]{this, authors, callback});
            return;
        }
        if (CollectionUtils3.isCollectionEmpty(authors)) {
            return;
        }
        try {
            // Both updates share one transaction. setTransactionSuccessful is reached only if
            // neither throws; otherwise endTransaction rolls both back.
            database.beginTransaction();
            List<WeMediaAuthor> toSubscribeAuthors = new ArrayList<>();
            List<WeMediaAuthor> toUnSubscribeAuthors = new ArrayList<>();
            for (WeMediaAuthor author : authors) {
                if (author.isFollowed) {
                    toSubscribeAuthors.add(author);
                } else {
                    toUnSubscribeAuthors.add(author);
                }
            }
            WmSubscribeDbHelper.updateSubscribeState(database, "all_wm_list", toSubscribeAuthors, true);
            WmSubscribeDbHelper.updateSubscribeState(database, "all_wm_list", toUnSubscribeAuthors, false);
            database.setTransactionSuccessful();
        } catch (Exception e) {
            AssertUtil.reportFatal(e);
        } finally {
            // endTransaction runs on every path, and its own failure is reported too, so the
            // callback below is still reached.
            try {
                database.endTransaction();
            } catch (Exception e2) {
                AssertUtil.reportFatal(e2);
            }
        }
        // Called back with the input list whatever the transaction's outcome.
        callback.onDataCallback(authors);
    }

    @DBTable(name = "all_wm_list")
    public class WeMediaEntry implements TableEntry {

    }
}
