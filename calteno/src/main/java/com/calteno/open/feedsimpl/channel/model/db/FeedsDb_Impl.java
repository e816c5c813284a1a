/*
 * Defines a local SQLite database of three tables (`news_list_2`, `read_status` and
 * `channel_list`) on top of Room's `RoomDatabase` machinery and hands out one lazily built access
 * object per table. `createOpenHelper` wires a `RoomOpenHelper` delegate whose callbacks create,
 * drop, validate and open the schema; Room calls those callbacks when the file is first opened or
 * its version changes. `createInvalidationTracker` lists the same three tables, so writes through
 * the access objects can notify observers. `clearAllTables` empties all three tables in one
 * transaction and then compacts the file. Every method first asks the patch runtime whether a
 * replacement is registered under its string key, and if so forwards the call and returns its
 * result instead.
 */
package com.calteno.open.feedsimpl.channel.model.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import unnamed.ChannelListDao;
import unnamed.NewsListRoomDao;
import unnamed.ReadStatusDao;

public final class FeedsDb_Impl extends FeedsDb {
    /**
     * Each access-object field is volatile so that the unlocked null check in its getter sees a
     * fully constructed instance published by another thread under the lock.
     */
    private volatile ChannelListDao _channelListDao;

    private volatile NewsListRoomDao _newsDao;

    private volatile ReadStatusDao _readStatusDao;

    // Set by the instant-run patch runtime, which looks this field up by name.
    private static transient IpChange $ipChange;

    /**
     * Builds the platform open helper for this database, attaching a callback that creates,
     * validates or migrates the schema when the file is opened.
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // A registered patch for this key replaces the whole method, so nothing below runs in that
        // case; the same guard opens every method in this class.
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "38309")) {
            return (SupportSQLiteOpenHelper) ipChange$.ipc$dispatch("38309", new Object[]{this, configuration});
        } else {
            // The `2` passed to the delegate is the schema version, which Room compares with the
            // version stored in the file to choose between creating, migrating or opening as is.
            final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
                private static transient IpChange $ipChange;

                // Runs only on a fresh file and builds every table, then writes the master row
                // that later opens check against.
                @Override
                public void createAllTables(SupportSQLiteDatabase _db) {
                    IpChange ipChange$ = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange$, "38224")) {
                        ipChange$.ipc$dispatch("38224", new Object[]{this, _db});
                        return;
                    }
                    // Columns declared NOT NULL here must match the `notNull` flags given in
                    // `onValidateSchema`, or validation fails on the next open.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `news_list_2` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `news_id` TEXT, `chl_id` INTEGER NOT NULL, `tab` INTEGER NOT NULL, `agg_id` TEXT, `news_type` INTEGER NOT NULL, `up_time` INTEGER NOT NULL, `banner_type` INTEGER NOT NULL, `read_status` INTEGER NOT NULL, `data` TEXT, `ext_data` TEXT)");
                    // The index is not unique, so the same `news_id` and `chl_id` pair may appear
                    // in several rows.
                    _db.execSQL("CREATE INDEX IF NOT EXISTS `index_news_list_2_news_id_chl_id` ON `news_list_2` (`news_id`, `chl_id`)");
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `read_status` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `aid` TEXT, `readed_status` INTEGER NOT NULL, `read_time` INTEGER NOT NULL, `ext_data` TEXT)");
                    // `cid` is a plain primary key without AUTOINCREMENT, so callers supply the
                    // channel id themselves.
                    _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_list` (`cid` INTEGER NOT NULL, `tab` TEXT, `data` TEXT, `ext` TEXT, `channel_order` INTEGER NOT NULL, `refresh_time` INTEGER NOT NULL, `refresh_vc` INTEGER NOT NULL, PRIMARY KEY(`cid`))");
                    _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                    // Row id 42 holds the schema identity hash; the same string is passed as the
                    // expected identity hash to `RoomOpenHelper`, so a file created here passes
                    // that check on later opens.
                    _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e0dd0089857543eda3fcd3c984edbf03')");
                }

                // Used when a version change has no migration path: all three tables are dropped
                // before `createAllTables` rebuilds them, and registered callbacks are told of the
                // data loss.
                @Override
                public void dropAllTables(SupportSQLiteDatabase _db) {
                    IpChange ipChange$ = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange$, "38234")) {
                        ipChange$.ipc$dispatch("38234", new Object[]{this, _db});
                        return;
                    }
                    _db.execSQL("DROP TABLE IF EXISTS `news_list_2`");
                    _db.execSQL("DROP TABLE IF EXISTS `read_status`");
                    _db.execSQL("DROP TABLE IF EXISTS `channel_list`");
                    // The callback list may be null when no callbacks were registered, so each
                    // dispatch loop is guarded.
                    if (mCallbacks != null) {
                        for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                            mCallbacks.get(_i).onDestructiveMigration(_db);
                        }
                    }
                }

                // By the time this runs the tables already exist, so callbacks may write seed data
                // into them.
                @Override
                public void onCreate(SupportSQLiteDatabase _db) {
                    IpChange ipChange$ = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange$, "38238")) {
                        ipChange$.ipc$dispatch("38238", new Object[]{this, _db});
                        return;
                    }
                    if (mCallbacks != null) {
                        for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                            mCallbacks.get(_i).onCreate(_db);
                        }
                    }
                }

                // Runs on every open, after any creation or migration has finished.
                @Override
                public void onOpen(SupportSQLiteDatabase _db) {
                    IpChange ipChange$ = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange$, "38250")) {
                        ipChange$.ipc$dispatch("38250", new Object[]{this, _db});
                        return;
                    }
                    // The database reference is stored before the invalidation tracker is set up,
                    // and registered callbacks are notified only after both steps.
                    mDatabase = _db;
                    internalInitInvalidationTracker(_db);
                    if (mCallbacks != null) {
                        for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                            mCallbacks.get(_i).onOpen(_db);
                        }
                    }
                }

                // Removes any full-text-search sync triggers before migrations alter tables, so
                // they cannot fire against a half-migrated schema.
                @Override
                public void onPreMigrate(SupportSQLiteDatabase db) {
                    IpChange ipChange$ = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange$, "38261")) {
                        ipChange$.ipc$dispatch("38261", new Object[]{this, db});
                        return;
                    }
                    DBUtil.dropFtsSyncTriggers(db);
                }

                // Nothing is done after a migration here beyond the patch check.
                @Override
                public void onPostMigrate(SupportSQLiteDatabase db) {
                    IpChange ipChange$ = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange$, "38257")) {
                        ipChange$.ipc$dispatch("38257", new Object[]{this, db});
                        return;
                    }
                }

                // For each table in turn, builds the expected layout, reads the actual layout from
                // the file with `TableInfo.read`, and stops at the first mismatch, returning a
                // failed result whose message prints both layouts. Only if all three match does it
                // return success.
                @Override
                public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                    IpChange ipChange$ = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange$, "38267")) {
                        return (RoomOpenHelper.ValidationResult) ipChange$.ipc$dispatch("38267", new Object[]{this, _db});
                    }
                    // Each `Column` takes name, SQL type, not-null flag, primary-key position (0
                    // means not part of the key) and default value; for example `id` is INTEGER,
                    // not null, and position 1 of the key.
                    final HashMap<String, TableInfo.Column> _columnsNewsList2 = new HashMap<String, TableInfo.Column>(11);
                    _columnsNewsList2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsNewsList2.put("news_id", new TableInfo.Column("news_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsNewsList2.put("chl_id", new TableInfo.Column("chl_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsNewsList2.put("tab", new TableInfo.Column("tab", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsNewsList2.put("agg_id", new TableInfo.Column("agg_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsNewsList2.put("news_type", new TableInfo.Column("news_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsNewsList2.put("up_time", new TableInfo.Column("up_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsNewsList2.put("banner_type", new TableInfo.Column("banner_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsNewsList2.put("read_status", new TableInfo.Column("read_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsNewsList2.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsNewsList2.put("ext_data", new TableInfo.Column("ext_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    final HashSet<TableInfo.ForeignKey> _foreignKeysNewsList2 = new HashSet<TableInfo.ForeignKey>(0);
                    final HashSet<TableInfo.Index> _indicesNewsList2 = new HashSet<TableInfo.Index>(1);
                    // This must match the non-unique index created in `createAllTables`, including
                    // column order, or the `equals` check below fails.
                    _indicesNewsList2.add(new TableInfo.Index("index_news_list_2_news_id_chl_id", false, Arrays.asList("news_id", "chl_id")));
                    final TableInfo _infoNewsList2 = new TableInfo("news_list_2", _columnsNewsList2, _foreignKeysNewsList2, _indicesNewsList2);
                    final TableInfo _existingNewsList2 = TableInfo.read(_db, "news_list_2");
                    // The comparison covers columns, foreign keys and indices together, so a
                    // missing index counts as a mismatch just as a wrong column type does.
                    if (!_infoNewsList2.equals(_existingNewsList2)) {
                        return new RoomOpenHelper.ValidationResult(false, "news_list_2(com.calteno.open.feedsimpl.channel.model.db.NewsEntry).\n"
                                + " Expected:\n" + _infoNewsList2 + "\n"
                                + " Found:\n" + _existingNewsList2);
                    }
                    final HashMap<String, TableInfo.Column> _columnsReadStatus = new HashMap<String, TableInfo.Column>(5);
                    _columnsReadStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsReadStatus.put("aid", new TableInfo.Column("aid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsReadStatus.put("readed_status", new TableInfo.Column("readed_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsReadStatus.put("read_time", new TableInfo.Column("read_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsReadStatus.put("ext_data", new TableInfo.Column("ext_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    final HashSet<TableInfo.ForeignKey> _foreignKeysReadStatus = new HashSet<TableInfo.ForeignKey>(0);
                    final HashSet<TableInfo.Index> _indicesReadStatus = new HashSet<TableInfo.Index>(0);
                    final TableInfo _infoReadStatus = new TableInfo("read_status", _columnsReadStatus, _foreignKeysReadStatus, _indicesReadStatus);
                    final TableInfo _existingReadStatus = TableInfo.read(_db, "read_status");
                    if (!_infoReadStatus.equals(_existingReadStatus)) {
                        return new RoomOpenHelper.ValidationResult(false, "read_status(com.calteno.open.feedsimpl.channel.model.db.ReadStatusEntry).\n"
                                + " Expected:\n" + _infoReadStatus + "\n"
                                + " Found:\n" + _existingReadStatus);
                    }
                    final HashMap<String, TableInfo.Column> _columnsChannelList = new HashMap<String, TableInfo.Column>(7);
                    // `cid` is the sole key column, so it takes position 1.
                    _columnsChannelList.put("cid", new TableInfo.Column("cid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsChannelList.put("tab", new TableInfo.Column("tab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsChannelList.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsChannelList.put("ext", new TableInfo.Column("ext", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsChannelList.put("channel_order", new TableInfo.Column("channel_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsChannelList.put("refresh_time", new TableInfo.Column("refresh_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    _columnsChannelList.put("refresh_vc", new TableInfo.Column("refresh_vc", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                    final HashSet<TableInfo.ForeignKey> _foreignKeysChannelList = new HashSet<TableInfo.ForeignKey>(0);
                    final HashSet<TableInfo.Index> _indicesChannelList = new HashSet<TableInfo.Index>(0);
                    final TableInfo _infoChannelList = new TableInfo("channel_list", _columnsChannelList, _foreignKeysChannelList, _indicesChannelList);
                    final TableInfo _existingChannelList = TableInfo.read(_db, "channel_list");
                    if (!_infoChannelList.equals(_existingChannelList)) {
                        return new RoomOpenHelper.ValidationResult(false, "channel_list(com.calteno.open.feedsimpl.channel.model.db.ChannelEntry).\n"
                                + " Expected:\n" + _infoChannelList + "\n"
                                + " Found:\n" + _existingChannelList);
                    }
                    // A null message is returned because all three tables matched.
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }, "e0dd0089857543eda3fcd3c984edbf03", "867bdc740bfc07c6ed6f1d2f763b2e68");
            // The SQLite configuration takes the context and file name from the Room configuration
            // and installs the callback built above, which receives the create, upgrade and open
            // events.
            final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
            // The helper comes from the factory chosen in the Room configuration; building it does
            // not open the file, which happens on the first database access.
            final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
            return _helper;
        }
    }

    /**
     * No shadow tables or views exist, so both maps are empty and only the three tables are
     * observed for changes.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "38299")) {
            return (InvalidationTracker) ipChange$.ipc$dispatch("38299", new Object[]{this});
        } else {
            final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
            HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
            return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "news_list_2","read_status","channel_list");
        }
    }

    /**
     * Deletes every row but keeps the schema.
     */
    @Override
    public void clearAllTables() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "38289")) {
            ipChange$.ipc$dispatch("38289", new Object[]{this});
            return;
        }
        // The deletes and the VACUUM below block, so calling this on the main thread is rejected.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        // Wrapping the three deletes in one transaction makes them commit or roll back together.
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `news_list_2`");
            _db.execSQL("DELETE FROM `read_status`");
            _db.execSQL("DELETE FROM `channel_list`");
            super.setTransactionSuccessful();
        } finally {
            // The transaction is ended even if a delete throws, and the file is then compacted
            // whether or not the deletes succeeded.
            super.endTransaction();
            // A full WAL checkpoint copies pending log pages into the main file so the VACUUM
            // below can shrink it; the returned cursor is closed right away because only the side
            // effect is needed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when a caller's outer
            // transaction is still open after `endTransaction`.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked locking: the first check avoids the lock once the object exists, and the
     * second, under the lock, stops two threads that both saw null from creating separate
     * instances.
     */
    @Override
    public ChannelListDao getChannelListDao() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "38318")) {
            return (ChannelListDao) ipChange$.ipc$dispatch("38318", new Object[]{this});
        } else {
            if (_channelListDao != null) {
                return _channelListDao;
            } else {
                synchronized(this) {
                    if(_channelListDao == null) {
                        _channelListDao = new ChannelListDao_Impl(this);
                    }
                    return _channelListDao;
                }
            }
        }
    }

    /**
     * Lazily creates the news access object with the same double-checked locking as the channel
     * getter.
     */
    @Override
    public NewsListRoomDao getNewsDao() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "38326")) {
            return (NewsListRoomDao) ipChange$.ipc$dispatch("38326", new Object[]{this});
        } else {
            if (_newsDao != null) {
                return _newsDao;
            } else {
                synchronized(this) {
                    if(_newsDao == null) {
                        _newsDao = new NewsDao_Impl(this);
                    }
                    return _newsDao;
                }
            }
        }
    }

    /**
     * Lazily creates the read-status access object with the same double-checked locking as the
     * other getters.
     */
    @Override
    public ReadStatusDao getReadStatusDao() {
        IpChange ipChange$ = $ipChange;
        if (AndroidInstantRuntime.support(ipChange$, "38333")) {
            return (ReadStatusDao) ipChange$.ipc$dispatch("38333", new Object[]{this});
        } else {
            if (_readStatusDao != null) {
                return _readStatusDao;
            } else {
                synchronized(this) {
                    if(_readStatusDao == null) {
                        _readStatusDao = new ReadStatusDao_Impl(this);
                    }
                    return _readStatusDao;
                }
            }
        }
    }
}
