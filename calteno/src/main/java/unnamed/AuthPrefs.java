/*
 * Reads and writes strings in the private "cu_auth" preferences file; any exception is swallowed,
 * so a failed read returns "" and a failed write does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 鉴权
 */
public final class  AuthPrefs {
    private final static String SPM_AUTH_SHAREDPREFS = "cu_auth";

    public static String getAuthValue(final Context context, final String authKey) {
        try {
            // A missing key also returns "", so callers cannot tell an absent key from an empty
            // value.
            return context.getSharedPreferences(SPM_AUTH_SHAREDPREFS, Context.MODE_PRIVATE).getString(authKey, "");
        } catch (final Exception e) {
        }
        return "";
    }

    public static void putAuthValue(final Context context, final String authKey, final String authValue) {
        try {
            SharedPreferences authPreference = context.getSharedPreferences(SPM_AUTH_SHAREDPREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = authPreference.edit();
            editor.putString(authKey, authValue);
            // commit() writes synchronously, before the method returns.
            editor.commit();
        } catch (final Exception e) {
        }
    }
}
