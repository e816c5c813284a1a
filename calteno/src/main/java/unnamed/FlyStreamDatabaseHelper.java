/*
 * Keeps one process-wide SQLite database, named FlyStream, shared by a registry of table helpers.
 * The first getDatabase or getTable call registers the tables and then builds the helper. Its
 * constructor opens the database, which is what runs onCreate or onUpgrade on every registered
 * table, so registration has to come first.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

public final class FlyStreamDatabaseHelper extends SQLiteOpenHelper {
    public static volatile FlyStreamDatabaseHelper instance;
    public static SQLiteDatabase database;
    private static final String NAME = "FlyStream";
    private static final int VERSION = 10001;
    /**
     * Keyed by the helper's class name, so registering a second instance of the same class
     * replaces the first.
     */
    public static final Map<String, BaseDatabaseHelper> tables = new HashMap<>();

    public FlyStreamDatabaseHelper(Context context) {
        super(context, NAME, (SQLiteDatabase.CursorFactory) null, VERSION);
        database = this.openDatabase();
    }

    public static SQLiteDatabase getDatabase(Context context) {
        ensureInitialized(context);
        return database;
    }

    /**
     * Double-checked locking on the volatile instance makes tables and database get set up at most
     * once, even when several threads arrive together.
     */
    public static void ensureInitialized(Context context) {
        if (instance == null) {
            synchronized(FlyStreamDatabaseHelper.class) {
                if (instance == null) {
                    registerTables(context.getApplicationContext());
                    instance = new FlyStreamDatabaseHelper(context);
                }
            }
        }

    }

    public static void registerTable(BaseDatabaseHelper table) {
        tables.put(table.getClass().getName(), table);
    }

    public static void registerTables(Context context) {
        registerTable(new StreamTable(context));
        registerTable(new DownloadSegmentDatabase(context));
    }

    /**
     * Returns null for a class that registerTables never added; the cast is unchecked.
     */
    public static <T extends BaseDatabaseHelper> T getTable(Context context, Class<T> clazz) {
        ensureInitialized(context);
        return (T) tables.get(clazz.getName());
    }

    /**
     * Falls back to a read-only handle when a writable one cannot be opened, and returns null if
     * neither opens, leaving the static database null.
     */
    public final SQLiteDatabase openDatabase() {
        try {
            return this.getWritableDatabase();
        } catch (Exception writableError) {
            try {
                return this.getReadableDatabase();
            } catch (Exception readableError) {
                return null;
            }
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (BaseDatabaseHelper table : tables.values()) {
            try {
                // A failure in any table aborts creation, so the version is not committed.
                table.onCreate(db);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Tables are visited in HashMap order, which is unspecified, so one table's upgrade must
        // not rely on another's having run first.
        for (BaseDatabaseHelper table : tables.values()) {
            try {
                table.onUpgrade(db, oldVersion, newVersion);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

    }
}
