/*
 * Wraps one SQLite database path with its version, id and WAL setting, and opens, exposes and
 * closes the underlying database. One of the open methods must run before close or the getters are
 * useful, since database stays null until then.
 */
package unnamed;

import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

public class SqliteConnection {

  public boolean closed;
  public SQLiteDatabase database;

  public final String dbPath;
  public final boolean walEnabled;
  public final int version, id;

  public SqliteConnection(String dbPath, int version, boolean walEnabled, int id) {
    this.dbPath = dbPath;
    this.walEnabled = walEnabled;
    this.version = version;
    this.id = id;
  }

  public static void deleteDatabase(String dbPath) {
    SQLiteDatabase.deleteDatabase(new File(dbPath));
  }

  public void close() {
    database.close();
  }

  public SQLiteDatabase getDatabase() {
    return database;
  }

  public String getLogPrefix() {
    // Prefixes log lines with the version and the current thread's name and id, for example
    // "[3,main(1)] " for version 3 on a thread named main with id 1.
    return "[" + getThreadInfo() + "] ";
  }

  public String getThreadInfo() {
    Thread t = Thread.currentThread();
    return version + "," + t.getName() + "(" + t.getId() + ")";
  }

  public SQLiteDatabase getSqliteDatabase() {
    return database;
  }

  public void openDefault() {
    // Creates the file if it does not exist and opens it for reading and writing.
    database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
  }

  public void openWithErrorHandler() {
    // Opens the existing file read-only, passing a custom corruption handler in place of the
    // default one.
    database = SQLiteDatabase.openDatabase(dbPath, null, SQLiteDatabase.OPEN_READONLY, new DatabaseErrorHandler() {
      @Override
      public void onCorruption(SQLiteDatabase dbObj) {

      }
    });
  }

}
