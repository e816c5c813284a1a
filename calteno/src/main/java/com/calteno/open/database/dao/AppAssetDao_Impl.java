/*
 * Implements the asset table operations on a shared RoomDatabase using four statements built once
 * in the constructor. Each write opens a transaction, runs its statement, and marks success;
 * endTransaction in a finally block commits only when that mark was set, so a thrown exception
 * rolls the write back. getAll reads every row through a cursor into new AssetEntity objects.
 * Every method and adapter callback first asks the static $ipChange hook whether it supports that
 * method's key and, if so, hands the call over and skips the body. Column order in each bind
 * method must match the column list in its SQL string.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.table.AssetEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AppAssetDao_Impl implements AppAssetDao {
    /**
     * Hook checked at the top of each method; when it reports support for a method's key, that
     * method's call is handed to it.
     */
    private static transient IpChange $ipChange;
    /**
     * Deletes by the key columns type, id and version; shared by deleteAsset and deleteAssets.
     */
    public final EntityDeletionOrUpdateAdapter<AssetEntity> deletionAdapter;
    /**
     * Reusable parameterless statement for deleteAll; every acquire must be paired with a release,
     * which deleteAll does in its finally block.
     */
    public final SharedSQLiteStatement deleteAllStatement;
    /**
     * Database that every method runs against; it owns the transactions and the
     * suspending-transaction check.
     */
    public final RoomDatabase database;
    /**
     * Binds all 13 columns under INSERT OR REPLACE, so a row whose key already exists is replaced
     * rather than rejected.
     */
    public final EntityInsertionAdapter<AssetEntity> insertionAdapter;
    /**
     * Rewrites all 13 columns of the row matching type, id and version; UPDATE OR ABORT makes a
     * constraint failure fail the statement.
     */
    public final EntityDeletionOrUpdateAdapter<AssetEntity> updateAdapter;

    /**
     * Each adapter supplies its SQL through createQuery and fills the ? placeholders through bind,
     * using 1-based indexes in SQL column order.
     */
    public AppAssetDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<AssetEntity>(roomDatabase) {
            private static transient IpChange $ipChange;

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AssetEntity assetEntity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "6290")) {
                    change.ipc$dispatch("6290", new Object[]{this, supportSQLiteStatement, assetEntity});
                    return;
                }
                supportSQLiteStatement.bindLong(1, assetEntity.type);
                String id = assetEntity.id;
                if (id == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, id);
                }
                String url = assetEntity.url;
                if (url == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, url);
                }
                String fileName = assetEntity.fileName;
                if (fileName == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, fileName);
                }
                String localPath = assetEntity.localPath;
                if (localPath == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, localPath);
                }
                String sign = assetEntity.sign;
                if (sign == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, sign);
                }
                supportSQLiteStatement.bindLong(7, assetEntity.size);
                supportSQLiteStatement.bindLong(8, assetEntity.version);
                String extInfo = assetEntity.extInfo;
                if (extInfo == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, extInfo);
                }
                supportSQLiteStatement.bindLong(10, assetEntity.lastModifiedTime);
                supportSQLiteStatement.bindLong(11, assetEntity.status);
                String downloadTaskId = assetEntity.downloadTaskId;
                if (downloadTaskId == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, downloadTaskId);
                }
                supportSQLiteStatement.bindLong(13, assetEntity.lastAccessTime);
            }

            @Override
            public String createQuery() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "6308")) {
                    return (String) change.ipc$dispatch("6308", new Object[]{this});
                }
                // Thirteen columns and thirteen placeholders, in exactly the order bind uses.
                return "INSERT OR REPLACE INTO `app_asset_list` (`type`,`id`,`url`,`file_name`,`local_path`,`sign`,`size`,`version`,`ext_info`,`last_modified_time`,`status`,`download_task_id`,`last_access_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<AssetEntity>(roomDatabase) {
            private static transient IpChange $ipChange;

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AssetEntity assetEntity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "6368")) {
                    change.ipc$dispatch("6368", new Object[]{this, supportSQLiteStatement, assetEntity});
                    return;
                }
                supportSQLiteStatement.bindLong(1, assetEntity.type);
                String id = assetEntity.id;
                if (id == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, id);
                }
                supportSQLiteStatement.bindLong(3, assetEntity.version);
            }

            @Override
            public String createQuery() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "6381")) {
                    return (String) change.ipc$dispatch("6381", new Object[]{this});
                }
                // Removes only the row whose type, id and version all match; a stored row with
                // another version stays in place.
                return "DELETE FROM `app_asset_list` WHERE `type` = ? AND `id` = ? AND `version` = ?";
            }
        };
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<AssetEntity>(roomDatabase) {
            private static transient IpChange $ipChange;

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, AssetEntity assetEntity) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "6418")) {
                    change.ipc$dispatch("6418", new Object[]{this, supportSQLiteStatement, assetEntity});
                    return;
                }
                supportSQLiteStatement.bindLong(1, assetEntity.type);
                String id = assetEntity.id;
                if (id == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, id);
                }
                String url = assetEntity.url;
                if (url == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, url);
                }
                String fileName = assetEntity.fileName;
                if (fileName == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, fileName);
                }
                String localPath = assetEntity.localPath;
                if (localPath == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, localPath);
                }
                String sign = assetEntity.sign;
                if (sign == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, sign);
                }
                supportSQLiteStatement.bindLong(7, assetEntity.size);
                supportSQLiteStatement.bindLong(8, assetEntity.version);
                String extInfo = assetEntity.extInfo;
                if (extInfo == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, extInfo);
                }
                supportSQLiteStatement.bindLong(10, assetEntity.lastModifiedTime);
                supportSQLiteStatement.bindLong(11, assetEntity.status);
                String downloadTaskId = assetEntity.downloadTaskId;
                if (downloadTaskId == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, downloadTaskId);
                }
                supportSQLiteStatement.bindLong(13, assetEntity.lastAccessTime);
                // WHERE clause: primary key of the row to update
                supportSQLiteStatement.bindLong(14, assetEntity.type);
                String keyId = assetEntity.id;
                if (keyId == null) {
                    supportSQLiteStatement.bindNull(15);
                } else {
                    supportSQLiteStatement.bindString(15, keyId);
                }
                supportSQLiteStatement.bindLong(16, assetEntity.version);
            }

            @Override
            public String createQuery() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "6584")) {
                    return (String) change.ipc$dispatch("6584", new Object[]{this});
                }
                // If the new values break a constraint, the statement aborts and the enclosing
                // transaction in updateAsset or updateAssets ends without being marked successful,
                // so nothing is committed.
                return "UPDATE OR ABORT `app_asset_list` SET `type` = ?,`id` = ?,`url` = ?,`file_name` = ?,`local_path` = ?,`sign` = ?,`size` = ?,`version` = ?,`ext_info` = ?,`last_modified_time` = ?,`status` = ?,`download_task_id` = ?,`last_access_time` = ? WHERE `type` = ? AND `id` = ? AND `version` = ?";
            }
        };
        // Has no placeholders, so there is no bind step.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            private static transient IpChange $ipChange;

            @Override
            public String createQuery() {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "6815")) {
                    return (String) change.ipc$dispatch("6815", new Object[]{this});
                }
                return "DELETE FROM app_asset_list";
            }
        };
    }

    @Override
    public void deleteAll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6941")) {
            change.ipc$dispatch("6941", new Object[]{this});
            return;
        }
        // Room's guard against running this blocking call inside a suspending transaction; it runs
        // before anything is acquired.
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // The count of deleted rows is discarded; an empty table simply deletes zero rows.
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // Commits only if setTransactionSuccessful ran, and the statement is released even
            // after an exception so it can be reused.
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public void deleteAsset(AssetEntity assetEntity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7002")) {
            change.ipc$dispatch("7002", new Object[]{this, assetEntity});
            return;
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Binds and executes the delete once for this entity; a row is removed only if type,
            // id and version all match.
            this.deletionAdapter.handle(assetEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteAssets(Collection<AssetEntity> collection) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7034")) {
            change.ipc$dispatch("7034", new Object[]{this, collection});
            return;
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Runs the delete once per entity inside this one transaction, so if one throws, none
            // of the deletions are committed; an empty collection commits an empty transaction.
            this.deletionAdapter.handleMultiple(collection);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public List<AssetEntity> getAll() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7145")) {
            return (List<AssetEntity>) change.ipc$dispatch("7145", new Object[]{this});
        }
        // No arguments, hence 0 bind slots; this query object must be released, which happens in
        // the finally block.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM app_asset_list", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Column indexes are resolved once by name before the loop; a missing column throws
            // here instead of the loop reading the wrong column.
            int typeIndex = CursorUtil.getColumnIndexOrThrow(query, "type");
            int idIndex = CursorUtil.getColumnIndexOrThrow(query, "id");
            int urlIndex = CursorUtil.getColumnIndexOrThrow(query, "url");
            int fileNameIndex = CursorUtil.getColumnIndexOrThrow(query, "file_name");
            int localPathIndex = CursorUtil.getColumnIndexOrThrow(query, "local_path");
            int signIndex = CursorUtil.getColumnIndexOrThrow(query, "sign");
            int sizeIndex = CursorUtil.getColumnIndexOrThrow(query, "size");
            int versionIndex = CursorUtil.getColumnIndexOrThrow(query, "version");
            int extInfoIndex = CursorUtil.getColumnIndexOrThrow(query, "ext_info");
            int lastModifiedTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "last_modified_time");
            int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
            int downloadTaskIdIndex = CursorUtil.getColumnIndexOrThrow(query, "download_task_id");
            int lastAccessTimeIndex = CursorUtil.getColumnIndexOrThrow(query, "last_access_time");
            // Pre-sized to the row count; an empty table returns an empty list, not null.
            ArrayList<AssetEntity> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                AssetEntity assetEntity = new AssetEntity();
                assetEntity.type = query.getInt(typeIndex);
                // String columns stored as NULL come back as null fields.
                assetEntity.id = query.getString(idIndex);
                assetEntity.url = query.getString(urlIndex);
                assetEntity.fileName = query.getString(fileNameIndex);
                assetEntity.localPath = query.getString(localPathIndex);
                assetEntity.sign = query.getString(signIndex);
                assetEntity.size = query.getLong(sizeIndex);
                assetEntity.version = query.getLong(versionIndex);
                assetEntity.extInfo = query.getString(extInfoIndex);
                assetEntity.lastModifiedTime = query.getLong(lastModifiedTimeIndex);
                assetEntity.status = query.getInt(statusIndex);
                assetEntity.downloadTaskId = query.getString(downloadTaskIdIndex);
                assetEntity.lastAccessTime = query.getLong(lastAccessTimeIndex);
                arrayList.add(assetEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query released even if reading a row throws.
            query.close();
            acquire.release();
        }
    }

    @Override
    public void insertAsset(AssetEntity assetEntity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7234")) {
            change.ipc$dispatch("7234", new Object[]{this, assetEntity});
            return;
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Because the adapter's SQL is INSERT OR REPLACE, an existing row with the same key is
            // replaced.
            this.insertionAdapter.insert(assetEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void insertAssets(Collection<AssetEntity> collection) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7238")) {
            change.ipc$dispatch("7238", new Object[]{this, collection});
            return;
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // All entities are written in one transaction; if any insert throws, the earlier
            // inserts in this batch are rolled back too.
            this.insertionAdapter.insert(collection);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAsset(AssetEntity assetEntity) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7373")) {
            change.ipc$dispatch("7373", new Object[]{this, assetEntity});
            return;
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // If no stored row has this entity's type, id and version, nothing changes and no
            // error is raised.
            this.updateAdapter.handle(assetEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateAssets(Collection<AssetEntity> collection) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "7399")) {
            change.ipc$dispatch("7399", new Object[]{this, collection});
            return;
        }
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Each entity is updated in turn inside one transaction, so an abort from any of them
            // discards the whole batch.
            this.updateAdapter.handleMultiple(collection);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
