package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

/**
 * The app's version, and how this start relates to the versions that ran before: the codes of the
 * versions seen are kept in order, and the first call of a start adds the current one.
 */
public class AppVersionUtil {

    private static final String PREFS = "app_version_history";
    private static final String KEY_HISTORY = "history";

    private static int[] sHistory;
    private static int sPreviousCode = -1;

    private static PackageInfo packageInfo() {
        Context context = AppContextHolder3.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName() {
        PackageInfo info = packageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String getAppVersion() { return getVersionName(); }
    public static String getVersion() { return getVersionName(); }

    @SuppressWarnings("deprecation")
    public static int getVersionCode() {
        PackageInfo info = packageInfo();
        return info == null ? 0 : info.versionCode;
    }

    /** The version codes that have run on this device, oldest first, the current one last. */
    public static synchronized int[] getHistoryVersions() {
        if (sHistory == null) {
            SharedPreferences prefs = AppContextHolder3.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String saved = prefs.getString(KEY_HISTORY, "");
            String[] parts = saved.isEmpty() ? new String[0] : saved.split(",");
            int current = getVersionCode();
            sPreviousCode = parts.length == 0 ? -1 : StringUtils5.parseInt(parts[parts.length - 1], -1);
            boolean added = sPreviousCode != current;
            int[] history = new int[parts.length + (added ? 1 : 0)];
            for (int i = 0; i < parts.length; i++) {
                history[i] = StringUtils5.parseInt(parts[i], 0);
            }
            if (added) {
                history[parts.length] = current;
                prefs.edit().putString(KEY_HISTORY, saved.isEmpty() ? String.valueOf(current) : saved + "," + current).apply();
            }
            sHistory = history;
        }
        return sHistory;
    }

    /** No version ran here before this one. */
    public static boolean isNewInstall() {
        getHistoryVersions();
        return sPreviousCode == -1;
    }

    /** Another version ran here before, and this start is the first of a different one. */
    public static boolean isReplaceInstall() {
        getHistoryVersions();
        return sPreviousCode != -1 && sPreviousCode != getVersionCode();
    }

    public static boolean isUpgrade() {
        getHistoryVersions();
        return sPreviousCode != -1 && sPreviousCode < getVersionCode();
    }

    public static boolean isNewVersion() { return isReplaceInstall(); }
    public static boolean shouldRefreshOnStart() { return isNewInstall() || isReplaceInstall(); }

    /** This is the release package. */
    public static boolean isTestPackage() { return false; }

    /** Compares dotted versions part by part as numbers: below 0, 0 or above 0. */
    public static int compare(String version1, String version2) {
        String[] a = version1 == null ? new String[0] : version1.split("\\.");
        String[] b = version2 == null ? new String[0] : version2.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? StringUtils5.parseInt(a[i], 0) : 0;
            int y = i < b.length ? StringUtils5.parseInt(b[i], 0) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }
}
