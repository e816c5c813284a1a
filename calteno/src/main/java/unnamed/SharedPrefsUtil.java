package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPrefsUtil {
    public static SharedPreferences getSharedPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
