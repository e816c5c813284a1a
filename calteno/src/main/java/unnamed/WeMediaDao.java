/*
 * Keeps followed media authors in the my_wm_list table through the database inherited from
 * BaseDao2. Rows are written by a compiled INSERT OR REPLACE, removed by OR-ed id and type pairs,
 * and read back ordered by subscribe time, with each author rebuilt from its stored JSON.
 * replaceAll clears and refills the table outside any transaction, while updateSubscription
 * deletes and reinserts inside one.
 */
package unnamed;

import android.database.Cursor;

import com.alibaba.bee.impl.table.DBTable;
import com.alibaba.bee.impl.table.TableEntry;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.base.database.ISQLiteStatement;
import com.calteno.open.feeds.model.base.proxy.DataCallback;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.local.ISTMyWeMediaDao;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class WeMediaDao extends BaseDao2 implements ISTMyWeMediaDao {
    private static transient IpChange $ipChange;

    public WeMediaDao() {
        super("st_wemedia", WeMediaTable.class);
    }

    public final void deleteSubscriptions(List<WeMediaAuthor> weMediaAuthors) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"51421")) {
            ipChange.ipc$dispatch("51421",new Object[]{this,weMediaAuthors});return;}
        if (CollectionUtils3.isCollectionEmpty(weMediaAuthors)) {
            return;
        }

        StringBuilder buffer = new StringBuilder();
        String[] values = new String[2 * weMediaAuthors.size()];
        for (int i = 0; i < weMediaAuthors.size(); i++) {
            WeMediaAuthor authors = weMediaAuthors.get(i);
            if (i > 0) {
                buffer.append(" OR ");
            }
            // Each author adds one bracketed pair of placeholders; for authors (a, 1) and (b, 2)
            // the clause is "(WM_ID = ? AND WM_TYPE = ?) OR (WM_ID = ? AND WM_TYPE = ?)" with
            // arguments a, 1, b, 2, stored at indexes 2i and 2i+1.
            buffer.append("(").append("WM_ID").append(" = ?").append(" AND ").append("WM_TYPE").append(" = ?").append(")");
            values[i * 2] = authors.wmId;
            values[i * 2 + 1] = String.valueOf(authors.wmType);
        }
        database.delete("my_wm_list", buffer.toString(), values);
    }


    public final void insertSubscriptions(List<WeMediaAuthor> recoAuthors) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"51422")) {
            ipChange.ipc$dispatch("51422",new Object[]{this,recoAuthors});return;}
        insertSubscriptions(recoAuthors, false);
    }

    /**
     * With rethrow false any failure is only reported through AssertUtil.e, and rows already
     * executed stay written; with rethrow true the failure is wrapped in a RuntimeException so the
     * caller's transaction can see it. The statement is closed on every path.
     */
    private void insertSubscriptions(List<WeMediaAuthor> recoAuthors, boolean rethrow) {
        ISQLiteStatement statement = null;
        try {
            // One compiled statement is reused for every author; a row that clashes with an
            // existing one on a unique constraint replaces it instead of failing.
            statement = database.compileStatement("INSERT OR " +
                    "REPLACE INTO " +
                    "my_wm_list" + "(" +
                    "WM_ID" + "," +
                    "WM_TYPE" + "," +
                    "WM_ITEM_TIME" + "," +
                    "WM_SUBSCRIBE_TIME" + "," +
                    "WM_JSON" + "," +
                    "WM_SUBSCRIBE_STATE" +
                    ") values(?,?,?,?,?,?)");

            for (int i = 0; i < recoAuthors.size(); i++) {
                WeMediaAuthor recoAuthor = recoAuthors.get(i);
                statement.bindString(1, recoAuthor.wmId);
                statement.bindLong(2, recoAuthor.wmType);
                statement.bindLong(3, recoAuthor.itemTime);
                statement.bindLong(4, recoAuthor.followTimeStamp);
                // The whole author is stored as JSON, which queryAll parses back; the follow flag
                // is also kept as 1 or 0 in its own column.
                statement.bindString(5,  recoAuthor.serializeTo().toString());
                statement.bindLong(6, recoAuthor.isFollowed ? 1 : 0);

                statement.execute();
            }
        } catch (Exception e) {
            if (rethrow) {
                throw new RuntimeException(e);
            }
            AssertUtil.e(e);
        } finally {
            if (statement != null) {
                statement.close();
            }
        }
    }

    public final void deleteAll() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"51423")) {
            ipChange.ipc$dispatch("51423",new Object[]{this});return;}
        database.delete("my_wm_list", "", null);
    }

    @Override
    public void queryAll(DataCallback<RecoAuthorsModel> dataCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"51424")) {
            ipChange.ipc$dispatch("51424",new Object[]{this,dataCallback});return;}
        Cursor c = null;
        List<WeMediaAuthor> authors = new ArrayList<>();
        try {
            // Newest subscriptions come first, and ascending ID breaks ties between equal
            // subscribe times.
            c = database.query(
                    "my_wm_list",
                    null,
                    null, null, null, null,
                    "WM_SUBSCRIBE_TIME" + " DESC," +
                    "ID" + " ASC");

            if (c != null) {
                c.moveToFirst();
                while (!c.isAfterLast()) {
                    WeMediaAuthor author = new WeMediaAuthor();
                    String json = c.getString(c.getColumnIndex("WM_JSON"));
                    // A missing or malformed JSON value throws here and ends the loop; the authors
                    // parsed so far are still delivered.
                    author.parseFrom(new JSONObject(json));

                    int isFollowed = c.getInt(c.getColumnIndex("WM_SUBSCRIBE_STATE"));
                    // The state column overrides whatever follow flag the JSON carried.
                    author.isFollowed = isFollowed != 0;
                    authors.add(author);

                    c.moveToNext();
                }
            }
        } catch (Exception e) {
            AssertUtil.e(e);
        } finally {
            if (c != null) {
                c.close();
            }
        }
        // The callback always runs, even after an error; on an empty table it gets an empty author
        // list.
        RecoAuthorsModel recoAuthorsModel = new RecoAuthorsModel();
        recoAuthorsModel.authors = authors;
        dataCallback.onDataCallback(recoAuthorsModel);
    }

    @Override
    public void replaceAll(List<WeMediaAuthor> weMediaAuthors, DataCallback<List<WeMediaAuthor>> dataCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"51425")) {
            ipChange.ipc$dispatch("51425",new Object[]{this,weMediaAuthors,dataCallback});return;}
        // Insert errors are only logged here, and the callback gets the list passed in rather than
        // what was stored; a null callback is skipped.
        deleteAll();
        insertSubscriptions(weMediaAuthors);
        if (dataCallback != null) {
            dataCallback.onDataCallback(weMediaAuthors);
        }
    }

    @Override
    public void updateSubscription(List<WeMediaAuthor> weMediaAuthors, DataCallback<List<WeMediaAuthor>> dataCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange,"51426")) {
            ipChange.ipc$dispatch("51426",new Object[]{this,weMediaAuthors,dataCallback});return;}
        // Unlike replaceAll, dataCallback is called without a null check on every path, so callers
        // must pass one.
        if (CollectionUtils3.isCollectionEmpty(weMediaAuthors)) {
            dataCallback.onDataCallback(Collections.<WeMediaAuthor>emptyList());
            return;
        }
        try {

            database.beginTransaction();

            List<WeMediaAuthor> weMediaAuthorsToInsert = new ArrayList<>();
            for (WeMediaAuthor author : weMediaAuthors) {
                if (author.isFollowed) {
                    weMediaAuthorsToInsert.add(author);
                }
            }
            // Every given author is deleted, then only the followed ones are reinserted; for A
            // followed and B unfollowed, both rows go and only A comes back.
            deleteSubscriptions(weMediaAuthors);
            // rethrow is true so that an insert failure skips setTransactionSuccessful below and
            // the transaction is not marked successful.
            insertSubscriptions(weMediaAuthorsToInsert, true);

            database.setTransactionSuccessful();
        } catch (Exception e) {
            AssertUtil.e(e);
        } finally {
            // endTransaction has its own try, so an error while ending the transaction is logged
            // and the callback still receives the list it was given.
            try {
                database.endTransaction();
            } catch (Exception e) {
                AssertUtil.e(e);
            }
        }
        dataCallback.onDataCallback(weMediaAuthors);
    }

    /**
     * Carries the my_wm_list table name in its annotation and is handed to the base class
     * constructor; it declares no members.
     */
    @DBTable(name = "my_wm_list")
    public class WeMediaTable implements TableEntry {


    }

}
