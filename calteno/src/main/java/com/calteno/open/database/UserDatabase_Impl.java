/*
 * Builds and maintains a Room-managed SQLite database with three tables: article_favorite,
 * article_like and like_comment. createOpenHelper wires an anonymous RoomOpenHelper.Delegate that
 * creates, drops, opens and validates the schema, and hands the resulting callback to the
 * configured open helper factory. createInvalidationTracker observes the same three tables,
 * clearAllTables empties them in one transaction, and the three DAO getters lazily create one DAO
 * each, bound to this database. Every method first checks the static $ipChange hook: when
 * AndroidInstantRuntime.support accepts it for the method's key, the call is forwarded to
 * ipc$dispatch and that result is returned instead of running the local body.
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
import com.calteno.open.database.dao.ArticleFavoriteDao;
import com.calteno.open.database.dao.ArticleFavoriteDao_Impl;
import com.calteno.open.database.dao.ArticleLikeDao;
import com.calteno.open.database.dao.ArticleLikeDao_Impl;
import com.calteno.open.database.dao.LikeCommentDao;
import com.calteno.open.database.dao.LikeCommentDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  // Hook consulted at the start of every method of this class; while support rejects it for a
  // method's key, that method runs its own body.
  private static transient IpChange $ipChange;

  // Cached DAOs, created on first request by the getters below; volatile so that the
  // unsynchronized null check in each getter sees a fully constructed instance.
  private volatile ArticleFavoriteDao _articleFavoriteDao;

  private volatile ArticleLikeDao _articleLikeDao;

  private volatile LikeCommentDao _likeCommentDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "4508")) {
      return (SupportSQLiteOpenHelper) change.ipc$dispatch("4508", new Object[]{this, configuration});
    }
    // RoomOpenHelper calls createAllTables for a new file, onValidateSchema to check an existing
    // one, and the pre and post migrate hooks around any migration.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      private static transient IpChange $ipChange;

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3726")) {
          change.ipc$dispatch("3726", new Object[]{this, _db});
        } else {
          // IF NOT EXISTS keeps these statements harmless when a table is already present;
          // article_favorite and article_like share the same eleven columns with a text primary
          // key id, while op_time, item_type, publish_time and content_source are required
          // integers and the text columns may be null.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `article_favorite` (`id` TEXT NOT NULL, `op_time` INTEGER NOT NULL, `item_id` TEXT, `item_type` INTEGER NOT NULL, `title` TEXT, `url` TEXT, `source` TEXT, `thumbnail` TEXT, `publish_time` INTEGER NOT NULL, `extra_data` TEXT, `content_source` INTEGER NOT NULL, PRIMARY KEY(`id`))");
          _db.execSQL("CREATE TABLE IF NOT EXISTS `article_like` (`id` TEXT NOT NULL, `op_time` INTEGER NOT NULL, `item_id` TEXT, `item_type` INTEGER NOT NULL, `title` TEXT, `url` TEXT, `source` TEXT, `thumbnail` TEXT, `publish_time` INTEGER NOT NULL, `extra_data` TEXT, `content_source` INTEGER NOT NULL, PRIMARY KEY(`id`))");
          // like_comment instead has an AUTOINCREMENT integer id, so SQLite assigns the ids and
          // does not reuse ids of deleted rows.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `like_comment` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` TEXT, `comment_id` TEXT, `parent_id` TEXT, `reply_id` TEXT, `create_time` INTEGER NOT NULL)");
          // Room's bookkeeping table: the fixed row 42 holds the identity hash, which must match
          // the first hash passed at the end of this delegate, or opening the database fails
          // Room's identity check.
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd408069f93b3e1415087407b029dd766')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3739")) {
          change.ipc$dispatch("3739", new Object[]{this, _db});
        } else {
          // Only the three entity tables are dropped; room_master_table survives and its row is
          // replaced by the next createAllTables through INSERT OR REPLACE.
          _db.execSQL("DROP TABLE IF EXISTS `article_favorite`");
          _db.execSQL("DROP TABLE IF EXISTS `article_like`");
          _db.execSQL("DROP TABLE IF EXISTS `like_comment`");
          // Registered database callbacks are told their data was discarded; mCallbacks is null
          // when none were configured, hence the guard.
          if (mCallbacks != null) {
            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
              mCallbacks.get(_i).onDestructiveMigration(_db);
            }
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3832")) {
          change.ipc$dispatch("3832", new Object[]{this, _db});
        } else {
          if (mCallbacks != null) {
            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
              mCallbacks.get(_i).onCreate(_db);
            }
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3921")) {
          change.ipc$dispatch("3921", new Object[]{this, _db});
        } else {
          // Stores the open connection and sets up the invalidation tracker on it before any
          // onOpen callback runs, so callbacks already work against a tracked database.
          mDatabase = _db;
          internalInitInvalidationTracker(_db);
          if (mCallbacks != null) {
            for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
              mCallbacks.get(_i).onOpen(_db);
            }
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4075")) {
          change.ipc$dispatch("4075", new Object[]{this, _db});
        } else {
          // Runs before migrations; removes triggers Room uses to keep full-text search tables in
          // sync, of which this schema declares none.
          DBUtil.dropFtsSyncTriggers(_db);
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "4327")) {
          return (RoomOpenHelper.ValidationResult) change.ipc$dispatch("4327", new Object[]{this, _db});
        } else {
          final HashMap<String, TableInfo.Column> _columnsArticleFavorite = new HashMap<String, TableInfo.Column>(11);
          // Column arguments are name, SQL type, not-null flag, position in the primary key (0
          // when not part of it) and default value; a change to a column in createAllTables needs
          // the same change here, or every open fails validation.
          _columnsArticleFavorite.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleFavorite.put("op_time", new TableInfo.Column("op_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleFavorite.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleFavorite.put("item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleFavorite.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleFavorite.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleFavorite.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleFavorite.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleFavorite.put("publish_time", new TableInfo.Column("publish_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleFavorite.put("extra_data", new TableInfo.Column("extra_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleFavorite.put("content_source", new TableInfo.Column("content_source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          // Empty sets because these tables declare no foreign keys or indices.
          final HashSet<TableInfo.ForeignKey> _foreignKeysArticleFavorite = new HashSet<TableInfo.ForeignKey>(0);
          final HashSet<TableInfo.Index> _indicesArticleFavorite = new HashSet<TableInfo.Index>(0);
          final TableInfo _infoArticleFavorite = new TableInfo("article_favorite", _columnsArticleFavorite, _foreignKeysArticleFavorite, _indicesArticleFavorite);
          final TableInfo _existingArticleFavorite = TableInfo.read(_db, "article_favorite");
          if (! _infoArticleFavorite.equals(_existingArticleFavorite)) {
            return new RoomOpenHelper.ValidationResult(false, "article_favorite(com.calteno.open.database.table.ArticleFavoriteTable).\n"
                    + " Expected:\n" + _infoArticleFavorite + "\n"
                    + " Found:\n" + _existingArticleFavorite);
          }
          final HashMap<String, TableInfo.Column> _columnsArticleLike = new HashMap<String, TableInfo.Column>(11);
          _columnsArticleLike.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleLike.put("op_time", new TableInfo.Column("op_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleLike.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleLike.put("item_type", new TableInfo.Column("item_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleLike.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleLike.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleLike.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleLike.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleLike.put("publish_time", new TableInfo.Column("publish_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleLike.put("extra_data", new TableInfo.Column("extra_data", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsArticleLike.put("content_source", new TableInfo.Column("content_source", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          final HashSet<TableInfo.ForeignKey> _foreignKeysArticleLike = new HashSet<TableInfo.ForeignKey>(0);
          final HashSet<TableInfo.Index> _indicesArticleLike = new HashSet<TableInfo.Index>(0);
          final TableInfo _infoArticleLike = new TableInfo("article_like", _columnsArticleLike, _foreignKeysArticleLike, _indicesArticleLike);
          final TableInfo _existingArticleLike = TableInfo.read(_db, "article_like");
          if (! _infoArticleLike.equals(_existingArticleLike)) {
            return new RoomOpenHelper.ValidationResult(false, "article_like(com.calteno.open.database.table.ArticleLikeTable).\n"
                    + " Expected:\n" + _infoArticleLike + "\n"
                    + " Found:\n" + _existingArticleLike);
          }
          final HashMap<String, TableInfo.Column> _columnsLikeComment = new HashMap<String, TableInfo.Column>(6);
          // INTEGER with key position 1 mirrors the AUTOINCREMENT primary key of like_comment; the
          // six expected columns match the six created above.
          _columnsLikeComment.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsLikeComment.put("item_id", new TableInfo.Column("item_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsLikeComment.put("comment_id", new TableInfo.Column("comment_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsLikeComment.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsLikeComment.put("reply_id", new TableInfo.Column("reply_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
          _columnsLikeComment.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
          final HashSet<TableInfo.ForeignKey> _foreignKeysLikeComment = new HashSet<TableInfo.ForeignKey>(0);
          final HashSet<TableInfo.Index> _indicesLikeComment = new HashSet<TableInfo.Index>(0);
          final TableInfo _infoLikeComment = new TableInfo("like_comment", _columnsLikeComment, _foreignKeysLikeComment, _indicesLikeComment);
          final TableInfo _existingLikeComment = TableInfo.read(_db, "like_comment");
          if (! _infoLikeComment.equals(_existingLikeComment)) {
            return new RoomOpenHelper.ValidationResult(false, "like_comment(com.calteno.open.database.table.LikeCommentTable).\n"
                    + " Expected:\n" + _infoLikeComment + "\n"
                    + " Found:\n" + _existingLikeComment);
          }
          // Reached only after all three tables matched, so there is no message to report.
          return new RoomOpenHelper.ValidationResult(true, null);
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3984")) {
          // Nothing runs locally after migration; only the dispatch branch does any work here.
          change.ipc$dispatch("3984", new Object[]{this, _db});
        }
      }
    }, "d408069f93b3e1415087407b029dd766", "c5e7c5f729d66e89bb7a7f77de21e0fc");
    // The helper receives the database file name and the callback built above;
    // configuration.sqliteOpenHelperFactory decides which concrete helper is created.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "4477")) {
      return (InvalidationTracker) change.ipc$dispatch("4477", new Object[]{this});
    } else {
      // No shadow tables and no views, so the tracker observes just the three entity tables named
      // below.
      final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
      HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
      return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "article_favorite","article_like","like_comment");
    }
  }

  @Override
  public void clearAllTables() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "4428")) {
      change.ipc$dispatch("4428", new Object[]{this});
    } else {
      // Room rejects this call on the main thread unless main-thread queries were allowed, since
      // the deletes and VACUUM block.
      super.assertNotMainThread();
      final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
      try {
        super.beginTransaction();
        _db.execSQL("DELETE FROM `article_favorite`");
        _db.execSQL("DELETE FROM `article_like`");
        _db.execSQL("DELETE FROM `like_comment`");
        // Without this mark endTransaction rolls back, so a failing DELETE leaves all three tables
        // as they were.
        super.setTransactionSuccessful();
      } finally {
        // The finally block runs even when a DELETE throws, so the transaction is always ended and
        // the checkpoint still attempted.
        super.endTransaction();
        // The checkpoint's cursor is closed at once; its result is not read.
        _db.query("PRAGMA wal_checkpoint(FULL)").close();
        if (!_db.inTransaction()) {
          _db.execSQL("VACUUM");
        }
      }
    }
  }

  @Override
  public ArticleFavoriteDao getArticleFavoriteDao() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "4602")) {
      return (ArticleFavoriteDao) change.ipc$dispatch("4602", new Object[]{this});
    } else {
      if (_articleFavoriteDao != null) {
        return _articleFavoriteDao;
      } else {
        synchronized(this) {
          if(_articleFavoriteDao == null) {
            _articleFavoriteDao = new ArticleFavoriteDao_Impl(this);
          }
          return _articleFavoriteDao;
        }
      }
    }
  }

  @Override
  public ArticleLikeDao getArticleLikeDao() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "4683")) {
      return (ArticleLikeDao) change.ipc$dispatch("4683", new Object[]{this});
    } else {
      if (_articleLikeDao != null) {
        return _articleLikeDao;
      } else {
        // Shares the database object as its lock with the other two getters, so creating one DAO
        // briefly blocks creating another.
        synchronized(this) {
          if(_articleLikeDao == null) {
            _articleLikeDao = new ArticleLikeDao_Impl(this);
          }
          return _articleLikeDao;
        }
      }
    }
  }

  @Override
  public LikeCommentDao getLikeCommentDao() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "4722")) {
      return (LikeCommentDao) change.ipc$dispatch("4722", new Object[]{this});
    } else {
      if (_likeCommentDao != null) {
        return _likeCommentDao;
      } else {
        synchronized(this) {
          if(_likeCommentDao == null) {
            _likeCommentDao = new LikeCommentDao_Impl(this);
          }
          return _likeCommentDao;
        }
      }
    }
  }
}
