/*
 * Stores, removes and reads liked-article rows in the SQLite table article_like through Room's
 * helper classes. The constructor builds four statement holders tied to the same database: an
 * insert-or-replace adapter, a delete-by-id adapter, and two shared delete statements. Write
 * methods run those holders inside a transaction, and read methods run pooled queries and map each
 * cursor row to an ArticleLikeTable. Before its own body, every method checks the static $ipChange
 * hook; when AndroidInstantRuntime.support accepts it for that method's key, the call and its
 * arguments go to ipc$dispatch and that result is returned instead. The eleven columns written in
 * bind are the same eleven read back by queryAll, pagingQuery and getDetail, with extra_data
 * passed through StringObjectMapConverter in both directions.
 */
package com.calteno.open.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.converter.StringObjectMapConverter;
import com.calteno.open.database.table.ArticleLikeTable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The unchecked warnings come from casting the Object returned by ipc$dispatch to List types in
 * the methods below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ArticleLikeDao_Impl implements ArticleLikeDao {
    // Static redirect hook shared by all instances. Each method passes it, with its own string
    // key, to AndroidInstantRuntime.support before running its body.
    private static transient IpChange $ipChange;

    // Every holder below is bound to this database, and every method uses it to assert thread
    // state and to begin and end transactions.
    public final RoomDatabase __db;

    // Writes whole ArticleLikeTable rows. It is used by both insert overloads.
    public final EntityInsertionAdapter<ArticleLikeTable> __insertionAdapterOfArticleLikeTable;

    // Removes rows by their id column. It is used by both delete overloads.
    public final EntityDeletionOrUpdateAdapter<ArticleLikeTable> __deletionAdapterOfArticleLikeTable;

    // Reusable compiled statement behind deleteByItemId(String). It must be acquired before use
    // and released afterwards.
    public final SharedSQLiteStatement __preparedStmtOfDeleteByItemId;

    // Reusable compiled statement behind clear(). It has no parameters.
    public final SharedSQLiteStatement __preparedStmtOfClear;

    // The holders are created once per DAO and reused for every call, so building the DAO runs no
    // SQL.
    public ArticleLikeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfArticleLikeTable = new EntityInsertionAdapter<ArticleLikeTable>(__db) {
            // Each anonymous holder has its own redirect hook, checked the same way as the outer
            // class's.
            private static transient IpChange $ipChange;

            @Override
            public String createQuery() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "9035")) {
                    return (String) change.ipc$dispatch("9035", new Object[]{this});
                }
                // OR REPLACE means a new row that conflicts on a unique or primary key deletes the
                // old row and takes its place. Inserting an already liked article again therefore
                // overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `article_like` (`id`,`op_time`,`item_id`,`item_type`,`title`,`url`,`source`,`thumbnail`,`publish_time`,`extra_data`,`content_source`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // The placeholder positions must follow the column order in createQuery: 1 is id, 2 is
            // op_time, and so on up to 11 for content_source. Reordering either side would put
            // values into the wrong columns.
            @Override
            public void bind(SupportSQLiteStatement stmt, ArticleLikeTable value) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "8959")) {
                    change.ipc$dispatch("8959", new Object[]{this, stmt, value});
                    return;
                }
                // Reference fields bind SQL NULL when they are null, because bindString cannot
                // take null. Primitive fields such as opTime are always bound directly.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
                stmt.bindLong(2, value.opTime);
                if (value.itemId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.itemId);
                }
                stmt.bindLong(4, value.itemType);
                if (value.title == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.title);
                }
                if (value.url == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.url);
                }
                if (value.source == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.source);
                }
                if (value.thumbnail == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.thumbnail);
                }
                stmt.bindLong(9, value.publishTime);
                // The extraData map is stored as a single text column. Whatever string convertMap
                // returns is bound, and a null result is written as NULL.
                final String _tmp = StringObjectMapConverter.convertMap(value.extraData);
                if (_tmp == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, _tmp);
                }
                stmt.bindLong(11, value.contentSource);
            }
        };
        // Although the type can also update rows, this adapter only deletes.
        this.__deletionAdapterOfArticleLikeTable = new EntityDeletionOrUpdateAdapter<ArticleLikeTable>(__db) {
            private static transient IpChange $ipChange;

            @Override
            public String createQuery() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "9227")) {
                    return (String) change.ipc$dispatch("9227", new Object[]{this});
                }
                return "DELETE FROM `article_like` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ArticleLikeTable value) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "9155")) {
                    change.ipc$dispatch("9155", new Object[]{this, stmt, value});
                    return;
                }
                // A null id binds NULL. In SQL, `id = NULL` never matches a row, so such an entity
                // deletes nothing.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.id);
                }
            }
        };
        this.__preparedStmtOfDeleteByItemId = new SharedSQLiteStatement(__db) {
            private static transient IpChange $ipChange;

            @Override
            public String createQuery() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "9337")) {
                    return (String) change.ipc$dispatch("9337", new Object[]{this});
                }
                // Rows are matched by item_id, not by the id column used by the delete adapter.
                final String _query = "DELETE FROM article_like WHERE item_id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            private static transient IpChange $ipChange;

            @Override
            public String createQuery() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "9409")) {
                    return (String) change.ipc$dispatch("9409", new Object[]{this});
                }
                // Removes every row but keeps the table itself.
                final String _query = "DELETE FROM article_like";
                return _query;
            }
        };
    }

    // Returns the SQLite row id that insertAndReturnId reports for the written row.
    @Override
    public long insert(final ArticleLikeTable item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9869")) {
            return (Long) change.ipc$dispatch("9869", new Object[]{this, item});
        }
        // Fails straight away if the calling thread is inside a suspending transaction, before any
        // database work starts.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final long _result = __insertionAdapterOfArticleLikeTable.insertAndReturnId(item);
            // Marking the transaction successful before endTransaction is what commits it. If
            // insertAndReturnId throws, this line is skipped and endTransaction in the finally
            // block rolls back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // The whole list is written in one transaction, so a failure on any element rolls back all of
    // them. The returned ids follow the list's order.
    @Override
    public List<Long> insert(final List<ArticleLikeTable> item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9934")) {
            return (List<Long>) change.ipc$dispatch("9934", new Object[]{this, item});
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final List<Long> _result = __insertionAdapterOfArticleLikeTable.insertAndReturnIdsList(item);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // Removes the row whose id equals item.id, committed through the same begin/success/end
    // pattern as insert.
    @Override
    public void delete(final ArticleLikeTable item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9526")) {
            change.ipc$dispatch("9526", new Object[]{this, item});
            return;
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfArticleLikeTable.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final List<ArticleLikeTable> item) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9534")) {
            change.ipc$dispatch("9534", new Object[]{this, item});
            return;
        }
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple applies the delete to each element inside this single transaction, so
            // a failure on one element rolls back every delete in the list.
            __deletionAdapterOfArticleLikeTable.handleMultiple(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // The parameter is bound before the transaction begins. A null itemId binds NULL and matches
    // no row.
    @Override
    public void deleteByItemId(final String itemId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9599")) {
            change.ipc$dispatch("9599", new Object[]{this, itemId});
            return;
        }
        __db.assertNotSuspendingTransaction();
        // acquire hands out the shared compiled statement for this query. It is handed back by
        // release in the finally block, so the statement returns to the holder even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByItemId.acquire();
        int _argIndex = 1;
        if (itemId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, itemId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released only after the transaction has ended, so it is not reused
            // while this delete is still pending.
            __preparedStmtOfDeleteByItemId.release(_stmt);
        }
    }

    @Override
    public void clear() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9516")) {
            change.ipc$dispatch("9516", new Object[]{this});
            return;
        }
        __db.assertNotSuspendingTransaction();
        // The statement has no arguments, so it goes straight from acquire to execution inside the
        // transaction.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    // With no ORDER BY, rows come back in whatever order SQLite produces. An empty table gives an
    // empty list, not null.
    @Override
    public List<ArticleLikeTable> queryAll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "10015")) {
            return (List<ArticleLikeTable>) change.ipc$dispatch("10015", new Object[]{this});
        }
        final String _sql = "SELECT * FROM article_like";
        // Borrows a pooled query object with room for 0 arguments. The finally block returns it to
        // the pool through release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false and null arguments ask for no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop, and each row then
            // reads by position. getColumnIndexOrThrow throws if the table lacks a column.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "op_time");
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
            final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
            final int _cursorIndexOfContentSource = CursorUtil.getColumnIndexOrThrow(_cursor, "content_source");
            // The list is sized from the cursor's row count, so it does not grow while rows are
            // added.
            final List<ArticleLikeTable> _result = new ArrayList<ArticleLikeTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ArticleLikeTable _item;
                _item = new ArticleLikeTable();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.id = _tmpId;
                final long _tmpOpTime;
                _tmpOpTime = _cursor.getLong(_cursorIndexOfOpTime);
                _item.opTime = _tmpOpTime;
                final String _tmpItemId;
                _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                _item.itemId = _tmpItemId;
                final int _tmpItemType;
                _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
                _item.itemType = _tmpItemType;
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.title = _tmpTitle;
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.url = _tmpUrl;
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                _item.source = _tmpSource;
                final String _tmpThumbnail;
                _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                _item.thumbnail = _tmpThumbnail;
                final long _tmpPublishTime;
                _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
                _item.publishTime = _tmpPublishTime;
                final String _tmpExtraData;
                _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
                // extra_data goes back through revertMap, the reverse of the convertMap call in
                // bind.
                _item.extraData = StringObjectMapConverter.revertMap(_tmpExtraData);
                final int _tmpContentSource;
                _tmpContentSource = _cursor.getInt(_cursorIndexOfContentSource);
                _item.contentSource = _tmpContentSource;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled statement is released, whether the mapping
            // returned normally or threw.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getCount() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9673")) {
            return (Integer) change.ipc$dispatch("9673", new Object[]{this});
        }
        final String _sql = "SELECT COUNT(*) FROM article_like";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT(*) yields a single row. The 0 fallback covers only a cursor that has no first
            // row.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // page counts from 0. For page 2 and pageSize 20 the query skips 2 * 20 = 40 rows and returns
    // rows 41 to 60, newest op_time first.
    @Override
    public List<ArticleLikeTable> pagingQuery(final int page, final int pageSize) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9995")) {
            return (List<ArticleLikeTable>) change.ipc$dispatch("9995", new Object[]{this, page, pageSize});
        }
        final String _sql = "SELECT * FROM article_like ORDER BY op_time DESC LIMIT ? OFFSET (? * ?)";
        // Three placeholders are needed because pageSize appears twice: once for LIMIT and once
        // inside the OFFSET product.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        // The binding order matches the SQL: 1 is LIMIT (pageSize), 2 and 3 are the OFFSET factors
        // (page and pageSize). The product is computed by SQLite from 64-bit bound values, not in
        // Java int arithmetic.
        _statement.bindLong(_argIndex, pageSize);
        _argIndex = 2;
        _statement.bindLong(_argIndex, page);
        _argIndex = 3;
        _statement.bindLong(_argIndex, pageSize);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "op_time");
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
            final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
            final int _cursorIndexOfContentSource = CursorUtil.getColumnIndexOrThrow(_cursor, "content_source");
            // The rows are mapped the same way as in queryAll, so any column change must be made
            // in all three readers.
            final List<ArticleLikeTable> _result = new ArrayList<ArticleLikeTable>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ArticleLikeTable _item;
                _item = new ArticleLikeTable();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.id = _tmpId;
                final long _tmpOpTime;
                _tmpOpTime = _cursor.getLong(_cursorIndexOfOpTime);
                _item.opTime = _tmpOpTime;
                final String _tmpItemId;
                _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                _item.itemId = _tmpItemId;
                final int _tmpItemType;
                _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
                _item.itemType = _tmpItemType;
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item.title = _tmpTitle;
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.url = _tmpUrl;
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                _item.source = _tmpSource;
                final String _tmpThumbnail;
                _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                _item.thumbnail = _tmpThumbnail;
                final long _tmpPublishTime;
                _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
                _item.publishTime = _tmpPublishTime;
                final String _tmpExtraData;
                _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
                _item.extraData = StringObjectMapConverter.revertMap(_tmpExtraData);
                final int _tmpContentSource;
                _tmpContentSource = _cursor.getInt(_cursorIndexOfContentSource);
                _item.contentSource = _tmpContentSource;
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // itemIds must not be null, because its size is read to build the SQL. Null elements bind NULL
    // and match no row.
    @Override
    public void deleteByItemId(List<String> itemIds) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9664")) {
            change.ipc$dispatch("9664", new Object[]{this, itemIds});
            return;
        }
        __db.assertNotSuspendingTransaction();
        // The statement is built on each call because the number of placeholders depends on the
        // list. For example, three ids give `DELETE from article_like where item_id in (?,?,?) `.
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE from article_like where item_id in (");
        final int _inputSize = itemIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ");
        final String _sql = _stringBuilder.toString();
        // This statement is compiled fresh instead of coming from a shared holder. That is why it
        // is closed, not released, in the finally block.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        // Arguments are bound in the list's iteration order, from position 1 up to the list size,
        // matching the placeholders appended above.
        for (String _item : itemIds) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // An IOException from closing the statement is ignored, so it cannot replace an
            // exception thrown by the delete or hide a successful commit.
            try {
                _stmt.close();
            } catch (IOException ignored) {
            }
        }
    }

    // Returns null when no row has this item_id.
    @Override
    public ArticleLikeTable getDetail(String itemId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "9734")) {
            return (ArticleLikeTable) change.ipc$dispatch("9734", new Object[]{this, itemId});
        }
        final String _sql = "select * from article_like where item_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (itemId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, itemId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOpTime = CursorUtil.getColumnIndexOrThrow(_cursor, "op_time");
            final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
            final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
            final int _cursorIndexOfThumbnail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnail");
            final int _cursorIndexOfPublishTime = CursorUtil.getColumnIndexOrThrow(_cursor, "publish_time");
            final int _cursorIndexOfExtraData = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_data");
            final int _cursorIndexOfContentSource = CursorUtil.getColumnIndexOrThrow(_cursor, "content_source");
            final ArticleLikeTable _result;
            // Only the first row is read. If several rows share the item_id, which one comes first
            // is not fixed, because the query has no ORDER BY.
            if (_cursor.moveToFirst()) {
                _result = new ArticleLikeTable();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.id = _tmpId;
                final long _tmpOpTime;
                _tmpOpTime = _cursor.getLong(_cursorIndexOfOpTime);
                _result.opTime = _tmpOpTime;
                final String _tmpItemId;
                _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
                _result.itemId = _tmpItemId;
                final int _tmpItemType;
                _tmpItemType = _cursor.getInt(_cursorIndexOfItemType);
                _result.itemType = _tmpItemType;
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _result.title = _tmpTitle;
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.url = _tmpUrl;
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                _result.source = _tmpSource;
                final String _tmpThumbnail;
                _tmpThumbnail = _cursor.getString(_cursorIndexOfThumbnail);
                _result.thumbnail = _tmpThumbnail;
                final long _tmpPublishTime;
                _tmpPublishTime = _cursor.getLong(_cursorIndexOfPublishTime);
                _result.publishTime = _tmpPublishTime;
                final String _tmpExtraData;
                _tmpExtraData = _cursor.getString(_cursorIndexOfExtraData);
                _result.extraData = StringObjectMapConverter.revertMap(_tmpExtraData);
                final int _tmpContentSource;
                _tmpContentSource = _cursor.getInt(_cursorIndexOfContentSource);
                _result.contentSource = _tmpContentSource;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
