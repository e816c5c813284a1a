/*
 * Opens and manages a Room database holding five tables: browse history, video positions,
 * messenger records, pop-layer records and app assets. createOpenHelper wires a RoomOpenHelper
 * whose delegate creates, drops and validates the schema at version 5, and records the open
 * database in mDatabase. createInvalidationTracker lists the five tables for change tracking, and
 * clearAllTables empties them in one transaction. Five getters each build their DAO once, lazily,
 * under a lock on this object. Every method first asks the static $ipChange dispatcher whether it
 * handles that method's key; if so, it returns the dispatcher's result and skips its own body.
 */
package com.calteno.open.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.dao.AppAssetDao;
import com.calteno.open.database.dao.AppAssetDao_Impl;
import com.calteno.open.database.dao.BrowseHistoryDao;
import com.calteno.open.database.dao.BrowseHistoryDao_Impl;
import com.calteno.open.database.dao.MessengerRecordDao;
import com.calteno.open.database.dao.MessengerRecordDao_Impl;
import com.calteno.open.database.dao.PopLayerRecordDao;
import com.calteno.open.database.dao.PopLayerRecordDao_Impl;
import com.calteno.open.database.dao.VideoHistoryDao;
import com.calteno.open.database.dao.VideoHistoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Supplies the schema, tracker and DAO hooks that CommonDatabase leaves abstract, so callers only
 * ever use it through the CommonDatabase type.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonDatabase_Impl extends CommonDatabase {
  // Read at the top of every outer method: when AndroidInstantRuntime.support accepts it for the
  // method's string key, the call is forwarded through ipc$dispatch with this and the arguments.
  private static transient IpChange $ipChange;

  // The DAO fields are volatile because the getters read them without the lock; volatile makes an
  // instance published under the lock visible, fully constructed, to threads that take the
  // unlocked fast path.
  private volatile BrowseHistoryDao _browseHistoryDao;

  private volatile VideoHistoryDao _videoHistoryDao;

  private volatile MessengerRecordDao _messengerRecordDao;

  private volatile PopLayerRecordDao _popLayerRecordDao;

  private volatile AppAssetDao _appAssetDao;

  // Builds the open helper Room uses for every connection: the schema callbacks below are wrapped
  // in a RoomOpenHelper, then passed with the context and name to the factory from the
  // configuration.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    IpChange $ipChange = CommonDatabase_Impl.$ipChange;
    if (AndroidInstantRuntime.support($ipChange, "1608")) {
      return (SupportSQLiteOpenHelper) $ipChange.ipc$dispatch("1608", new Object[]{this, configuration});
    }

    // The delegate's 5 is the schema version RoomOpenHelper compares against the file's version to
    // decide whether to create, migrate or open. The first hash string passed after the delegate
    // must equal the identity_hash written into room_master_table, or opening an existing file
    // fails.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      // A separate dispatcher for the anonymous delegate, checked the same way before each
      // callback body runs.
      private static transient IpChange $ipChange;

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "895")) {
          $ipChange.ipc$dispatch("895", new Object[]{this, _db});
          return;
        }

        _db.execSQL("CREATE TABLE IF NOT EXISTS `browse_history_list` (`id` TEXT NOT NULL, `op_time` INTEGER NOT NULL, `item_id` TEXT, `item_type` INTEGER NOT NULL, `title` TEXT, `url` TEXT, `source` TEXT, `thumbnail` TEXT, `publish_time` INTEGER NOT NULL, `extra_data` TEXT, `content_source` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `video_position_record_list` (`id` TEXT NOT NULL, `url` TEXT, `position` INTEGER NOT NULL, `title` TEXT, `time` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The messenger and pop-layer tables use AUTOINCREMENT integer ids, while the other three
        // use text or composite keys that callers must supply.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messenger_record_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `version` INTEGER NOT NULL, `received_ts` INTEGER NOT NULL, `msg_source` INTEGER NOT NULL, `biz_id` TEXT, `biz_type` INTEGER NOT NULL, `biz_payload` TEXT, `random_interval` INTEGER NOT NULL, `user_ids` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `poplayer_record_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `create_ts` INTEGER NOT NULL, `biz_id` TEXT, `style_type` INTEGER NOT NULL, `biz_type` TEXT, `biz_payload` TEXT, `display_ts` INTEGER NOT NULL, `source` INTEGER NOT NULL)");
        // The primary key is the triple (type, id, version), so the same id can be stored once for
        // each type and version pair. A second insert with an identical triple conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_asset_list` (`type` INTEGER NOT NULL, `id` TEXT NOT NULL, `url` TEXT, `file_name` TEXT, `local_path` TEXT, `sign` TEXT, `size` INTEGER NOT NULL, `version` INTEGER NOT NULL, `ext_info` TEXT, `last_modified_time` INTEGER NOT NULL, `status` INTEGER NOT NULL, `download_task_id` TEXT, `last_access_time` INTEGER NOT NULL, PRIMARY KEY(`type`, `id`, `version`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that RoomOpenHelper reads on later opens. This literal
        // and the hash passed to RoomOpenHelper must change together.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '318603b2e94a58e20399f40eec9fad90')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "951")) {
          $ipChange.ipc$dispatch("951", new Object[]{this, _db});
          return;
        }

        _db.execSQL("DROP TABLE IF EXISTS `browse_history_list`");
        _db.execSQL("DROP TABLE IF EXISTS `video_position_record_list`");
        _db.execSQL("DROP TABLE IF EXISTS `messenger_record_list`");
        _db.execSQL("DROP TABLE IF EXISTS `poplayer_record_list`");
        _db.execSQL("DROP TABLE IF EXISTS `app_asset_list`");
        // mCallbacks is null when no callbacks were registered. The indexed loop caches the size
        // once before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "954")) {
          $ipChange.ipc$dispatch("954", new Object[]{this, _db});
          return;
        }

        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1066")) {
          $ipChange.ipc$dispatch("1066", new Object[]{this, _db});
          return;
        }

        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1191")) {
          $ipChange.ipc$dispatch("1191", new Object[]{this, _db});
          return;
        }

        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1297")) {
          return (RoomOpenHelper.ValidationResult) $ipChange.ipc$dispatch("1297", new Object[]{this, _db});
        }

        // The capacity 11 equals the number of columns in browse_history_list. Each Column takes
        // the name, type affinity, notNull, primary-key position (0 for none, 1 and up for order
        // within the key), default value null and an origin flag.
        final HashMap<String, TableInfo.Column> _columnsBrowseHistoryList = new HashMap<String, TableInfo.Column>(11);
        _columnsBrowseHistoryList.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowseHistoryList.put("op_time", new TableInfo.Column("op_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowseHistoryList.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowseHistoryList.put("item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowseHistoryList.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowseHistoryList.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowseHistoryList.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowseHistoryList.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowseHistoryList.put("publish_time", new TableInfo.Column("publish_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowseHistoryList.put("extra_data", new TableInfo.Column("extra_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowseHistoryList.put("content_source", new TableInfo.Column("content_source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because none of these tables declares foreign keys or indices.
        // Adding an index in createAllTables without adding it here makes validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysBrowseHistoryList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBrowseHistoryList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrowseHistoryList = new TableInfo("browse_history_list", _columnsBrowseHistoryList, _foreignKeysBrowseHistoryList, _indicesBrowseHistoryList);
        final TableInfo _existingBrowseHistoryList = TableInfo.read(_db, "browse_history_list");
        if (! _infoBrowseHistoryList.equals(_existingBrowseHistoryList)) {
          // The failure message names the table and entity class, then prints both descriptions so
          // the mismatching column can be spotted.
          return new RoomOpenHelper.ValidationResult(false, "browse_history_list(com.calteno.open.database.table.BrowseHistory).\n"
                  + " Expected:\n" + _infoBrowseHistoryList + "\n"
                  + " Found:\n" + _existingBrowseHistoryList);
        }
        final HashMap<String, TableInfo.Column> _columnsVideoPositionRecordList = new HashMap<String, TableInfo.Column>(5);
        _columnsVideoPositionRecordList.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPositionRecordList.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // position and time are NOT NULL integers, matching the INTEGER NOT NULL columns in the
        // CREATE statement.
        _columnsVideoPositionRecordList.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPositionRecordList.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVideoPositionRecordList.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVideoPositionRecordList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVideoPositionRecordList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVideoPositionRecordList = new TableInfo("video_position_record_list", _columnsVideoPositionRecordList, _foreignKeysVideoPositionRecordList, _indicesVideoPositionRecordList);
        final TableInfo _existingVideoPositionRecordList = TableInfo.read(_db, "video_position_record_list");
        if (! _infoVideoPositionRecordList.equals(_existingVideoPositionRecordList)) {
          return new RoomOpenHelper.ValidationResult(false, "video_position_record_list(com.calteno.open.database.table.VideoPositionRecordTable).\n"
                  + " Expected:\n" + _infoVideoPositionRecordList + "\n"
                  + " Found:\n" + _existingVideoPositionRecordList);
        }
        final HashMap<String, TableInfo.Column> _columnsMessengerRecordList = new HashMap<String, TableInfo.Column>(9);
        // The id column is expected at primary-key position 1, matching the single-column INTEGER
        // PRIMARY KEY.
        _columnsMessengerRecordList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessengerRecordList.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessengerRecordList.put("received_ts", new TableInfo.Column("received_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessengerRecordList.put("msg_source", new TableInfo.Column("msg_source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessengerRecordList.put("biz_id", new TableInfo.Column("biz_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessengerRecordList.put("biz_type", new TableInfo.Column("biz_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessengerRecordList.put("biz_payload", new TableInfo.Column("biz_payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessengerRecordList.put("random_interval", new TableInfo.Column("random_interval", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessengerRecordList.put("user_ids", new TableInfo.Column("user_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessengerRecordList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessengerRecordList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessengerRecordList = new TableInfo("messenger_record_list", _columnsMessengerRecordList, _foreignKeysMessengerRecordList, _indicesMessengerRecordList);
        final TableInfo _existingMessengerRecordList = TableInfo.read(_db, "messenger_record_list");
        if (! _infoMessengerRecordList.equals(_existingMessengerRecordList)) {
          return new RoomOpenHelper.ValidationResult(false, "messenger_record_list(com.calteno.open.database.table.MessengerRecordTable).\n"
                  + " Expected:\n" + _infoMessengerRecordList + "\n"
                  + " Found:\n" + _existingMessengerRecordList);
        }
        final HashMap<String, TableInfo.Column> _columnsPoplayerRecordList = new HashMap<String, TableInfo.Column>(8);
        _columnsPoplayerRecordList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoplayerRecordList.put("create_ts", new TableInfo.Column("create_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoplayerRecordList.put("biz_id", new TableInfo.Column("biz_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoplayerRecordList.put("style_type", new TableInfo.Column("style_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Here biz_type is TEXT, unlike the INTEGER biz_type in messenger_record_list, and each
        // table is validated against its own type.
        _columnsPoplayerRecordList.put("biz_type", new TableInfo.Column("biz_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoplayerRecordList.put("biz_payload", new TableInfo.Column("biz_payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoplayerRecordList.put("display_ts", new TableInfo.Column("display_ts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoplayerRecordList.put("source", new TableInfo.Column("source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoplayerRecordList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPoplayerRecordList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPoplayerRecordList = new TableInfo("poplayer_record_list", _columnsPoplayerRecordList, _foreignKeysPoplayerRecordList, _indicesPoplayerRecordList);
        final TableInfo _existingPoplayerRecordList = TableInfo.read(_db, "poplayer_record_list");
        if (! _infoPoplayerRecordList.equals(_existingPoplayerRecordList)) {
          return new RoomOpenHelper.ValidationResult(false, "poplayer_record_list(com.calteno.open.database.table.PopLayerRecordTable).\n"
                  + " Expected:\n" + _infoPoplayerRecordList + "\n"
                  + " Found:\n" + _existingPoplayerRecordList);
        }
        final HashMap<String, TableInfo.Column> _columnsAppAssetList = new HashMap<String, TableInfo.Column>(13);
        // Key positions 1, 2 and 3 go to type, id and version, in the same order as PRIMARY
        // KEY(type, id, version). The position of version in this map does not matter; only its
        // key index does.
        _columnsAppAssetList.put("type", new TableInfo.Column("type", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppAssetList.put("id", new TableInfo.Column("id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppAssetList.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppAssetList.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppAssetList.put("local_path", new TableInfo.Column("local_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppAssetList.put("sign", new TableInfo.Column("sign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppAssetList.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppAssetList.put("version", new TableInfo.Column("version", "INTEGER", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppAssetList.put("ext_info", new TableInfo.Column("ext_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppAssetList.put("last_modified_time", new TableInfo.Column("last_modified_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppAssetList.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppAssetList.put("download_task_id", new TableInfo.Column("download_task_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppAssetList.put("last_access_time", new TableInfo.Column("last_access_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppAssetList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppAssetList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppAssetList = new TableInfo("app_asset_list", _columnsAppAssetList, _foreignKeysAppAssetList, _indicesAppAssetList);
        final TableInfo _existingAppAssetList = TableInfo.read(_db, "app_asset_list");
        if (! _infoAppAssetList.equals(_existingAppAssetList)) {
          return new RoomOpenHelper.ValidationResult(false, "app_asset_list(com.calteno.open.database.table.AssetEntity).\n"
                  + " Expected:\n" + _infoAppAssetList + "\n"
                  + " Found:\n" + _existingAppAssetList);
        }
        // All five tables matched, so the open proceeds.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        IpChange $ipChange = this.$ipChange;
        if (AndroidInstantRuntime.support($ipChange, "1170")) {
          $ipChange.ipc$dispatch("1170", new Object[]{this, _db});
          return;
        }
      }
    }, "318603b2e94a58e20399f40eec9fad90", "4e595639c1904f7308b6a1944d2fcd0b");
    // Passes the context, database name and the callback above into the helper configuration; Room
    // uses a null name for an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    IpChange $ipChange = CommonDatabase_Impl.$ipChange;
    if (AndroidInstantRuntime.support($ipChange, "1541")) {
      return (InvalidationTracker) $ipChange.ipc$dispatch("1541", new Object[]{this});
    }

    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "browse_history_list","video_position_record_list","messenger_record_list","poplayer_record_list","app_asset_list");
  }

  @Override
  public void clearAllTables() {
    IpChange $ipChange = CommonDatabase_Impl.$ipChange;
    if (AndroidInstantRuntime.support($ipChange, "1466")) {
      $ipChange.ipc$dispatch("1466", new Object[]{this});
      return;
    }

    // Room throws here when called on the main thread unless main-thread queries are allowed,
    // because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Wrapping the five deletes in one transaction means they commit together. If any delete
      // throws, endTransaction runs without setTransactionSuccessful and all of them roll back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `browse_history_list`");
      _db.execSQL("DELETE FROM `video_position_record_list`");
      _db.execSQL("DELETE FROM `messenger_record_list`");
      _db.execSQL("DELETE FROM `poplayer_record_list`");
      _db.execSQL("DELETE FROM `app_asset_list`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps run in finally, so they also run after a rollback. The full WAL checkpoint
      // writes pending pages into the main file, and VACUUM then shrinks it. VACUUM is skipped
      // when an outer transaction is still open, since SQLite rejects VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public BrowseHistoryDao getBrowseHistoryDao() {
    IpChange $ipChange = CommonDatabase_Impl.$ipChange;
    if (AndroidInstantRuntime.support($ipChange, "1779")) {
      return (BrowseHistoryDao) $ipChange.ipc$dispatch("1779", new Object[]{this});
    }

    if (_browseHistoryDao != null) {
      return _browseHistoryDao;
    } else {
      synchronized(this) {
        if(_browseHistoryDao == null) {
          _browseHistoryDao = new BrowseHistoryDao_Impl(this);
        }
        return _browseHistoryDao;
      }
    }
  }

  @Override
  public VideoHistoryDao getVideoHistoryDao() {
    IpChange $ipChange = CommonDatabase_Impl.$ipChange;
    if (AndroidInstantRuntime.support($ipChange, "2065")) {
      return (VideoHistoryDao) $ipChange.ipc$dispatch("2065", new Object[]{this});
    }

    if (_videoHistoryDao != null) {
      return _videoHistoryDao;
    } else {
      synchronized(this) {
        if(_videoHistoryDao == null) {
          _videoHistoryDao = new VideoHistoryDao_Impl(this);
        }
        return _videoHistoryDao;
      }
    }
  }

  @Override
  public MessengerRecordDao getMessengerRecordDao() {
    IpChange $ipChange = CommonDatabase_Impl.$ipChange;
    if (AndroidInstantRuntime.support($ipChange, "1889")) {
      return (MessengerRecordDao) $ipChange.ipc$dispatch("1889", new Object[]{this});
    }

    if (_messengerRecordDao != null) {
      return _messengerRecordDao;
    } else {
      synchronized(this) {
        if(_messengerRecordDao == null) {
          _messengerRecordDao = new MessengerRecordDao_Impl(this);
        }
        return _messengerRecordDao;
      }
    }
  }

  @Override
  public PopLayerRecordDao getPopLayerRecordDao() {
    IpChange $ipChange = CommonDatabase_Impl.$ipChange;
    if (AndroidInstantRuntime.support($ipChange, "1978")) {
      return (PopLayerRecordDao) $ipChange.ipc$dispatch("1978", new Object[]{this});
    }

    if (_popLayerRecordDao != null) {
      return _popLayerRecordDao;
    } else {
      synchronized(this) {
        if(_popLayerRecordDao == null) {
          _popLayerRecordDao = new PopLayerRecordDao_Impl(this);
        }
        return _popLayerRecordDao;
      }
    }
  }

  @Override
  public AppAssetDao getAppAssetDao() {
    IpChange $ipChange = CommonDatabase_Impl.$ipChange;
    if (AndroidInstantRuntime.support($ipChange, "1713")) {
      return (AppAssetDao) $ipChange.ipc$dispatch("1713", new Object[]{this});
    }

    if (_appAssetDao != null) {
      return _appAssetDao;
    } else {
      synchronized(this) {
        if(_appAssetDao == null) {
          _appAssetDao = new AppAssetDao_Impl(this);
        }
        return _appAssetDao;
      }
    }
  }
}
