/*
 * Tracks a locale string that outside code sets through currentLocale, and saves the current and
 * previous values whenever updateLocale sees a change.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 记录当前与上次的locale
 * */
public class LocaleTracker {
    public volatile static LocaleTracker instance;
    public String currentLocale = null;
    public String lastLocale = null;

    public static LocaleTracker getInstance() {
        if (instance == null) {
            synchronized (LocaleTracker.class) {
                if (instance == null) {
                    instance = new LocaleTracker();
                }
            }
        }
        return instance;
    }

    /**
     * 更新发现的locale
     * 
     * @return locale是否有变更
     */
    public boolean updateLocale() {
        // Any difference between currentLocale and lastLocale, including currentLocale going back
        // to null, copies current into last and saves. For example, current en with last null
        // returns true, and a second call then returns false.
        boolean isChanged = false;
        if (currentLocale != null) {
            if (lastLocale == null) {
                isChanged = true;
                lastLocale = currentLocale;
            } else {
                if (!currentLocale.equals(lastLocale)) {
                    isChanged = true;
                    lastLocale = currentLocale;
                }
            }
        }
        if (lastLocale != null && currentLocale == null) {
            isChanged = true;
            lastLocale = null;
        }
        if (isChanged) {
            saveLocale();
        }
        return isChanged;
    }

    public void saveLocale() {
        if (currentLocale != null || lastLocale != null) {
            // The JSON is built on the calling thread, so later changes to the fields do not alter
            // what the background task writes; org.json drops a key whose value is null.
            final JSONObject json = new JSONObject();
            try {
                json.put("currentLocale", currentLocale);
                json.put("lastLocale", lastLocale);
                TaskExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        ConfigStorage.putString("wv_main_config", "locale",
                                json.toString());
                    }
                });
            } catch (JSONException e) {
            }
        }
    }

}
