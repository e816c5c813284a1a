/*
 * Stand-in for LitePal's org.litepal.LitePal (not served by any registry here): keeps the application
 * context from which DataSupport opens its SQLite database.
 */
package org.litepal;

import android.content.Context;

public class LitePal {
    private static Context context;

    public static void initialize(Context c) {
        context = c.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) throw new IllegalStateException("LitePal.initialize(context) was not called");
        return context;
    }
}
