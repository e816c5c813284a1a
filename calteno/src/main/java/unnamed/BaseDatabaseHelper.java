/*
 * Base for database helpers that keep the Context they were built with. Subclasses supply onCreate
 * and onUpgrade. getDatabase does not open a database itself; it returns the one that
 * FlyStreamDatabaseHelper gives for this helper's context.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.downloadx.database.DatabaseTag;

public abstract class BaseDatabaseHelper implements DatabaseTag {
    private static transient IpChange $ipChange;
    public Context context;

    public BaseDatabaseHelper(Context context) {
        this.context = context;
    }

    public abstract void onCreate(SQLiteDatabase db);

    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

    public SQLiteDatabase getDatabase() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26372")) {
            return (SQLiteDatabase) ipChange.ipc$dispatch("26372", new Object[]{this});
        }
        // The context comes through getContext rather than the field, so the $ipChange hook on
        // getContext also applies here.
        return FlyStreamDatabaseHelper.getDatabase(getContext());
    }

    public Context getContext() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26385")) {
            return (Context) ipChange.ipc$dispatch("26385", new Object[]{this});
        }
        return this.context;
    }
}
