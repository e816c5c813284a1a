/* Stand-in for OkGo's (com.lzy.okgo) database helper, which no registry serves: the "cache" table of CacheDao in
 * okgo.db, opened in the running application. */
package unnamed;

import android.app.ActivityThread;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CacheDbHelper extends SQLiteOpenHelper {
    public CacheDbHelper() {
        super(ActivityThread.currentApplication(), "okgo.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE cache (key TEXT PRIMARY KEY, localExpire INTEGER, data BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
