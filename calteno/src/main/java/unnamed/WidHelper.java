package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The reporter's install id: made once and kept in the app's preferences.
 */
public final class WidHelper {
    public static synchronized String getWid(Context context) {
        SharedPreferences prefs = SharedPrefsUtil.getSharedPreferences(context, "efs_wid");
        String wid = prefs.getString("wid", null);
        if (wid == null) {
            wid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("wid", wid).apply();
        }
        return wid;
    }
}
