/*
 * Decides whether prefetching should run and which URLs it may cover, using static state shared by
 * the whole process. Settings come from AppConfig4.config. A set of URL prefixes is fetched for
 * the current key through EventBus2 event 6011, and recently added URLs are kept for ten seconds.
 * The singleton registers with EventBus2 when created; after that, event 6012 re-reads the config
 * and event 6008 reloads the prefixes for a matching key. Change flags stay set until
 * clearConfigFlags or clearWhitelistFlags is called.
 */
package unnamed;

import android.os.Handler;
import android.taobao.windvane.service.WVEventListener;
import android.text.TextUtils;

import java.util.HashSet;

public class PrefetchController implements WVEventListener {

    public static boolean enabled;
    //标识
    public static String currentKey = "";

    public static HashSet<String> whitelist = new HashSet<>();

    public static HashSet<String> recentUrls = new HashSet<>();

    public static boolean loaded;
    public static boolean configDirty;
    public static boolean forceDirty;
    public static boolean hasWhitelistChange;
    public static boolean hasBlacklistChange;
    public static boolean previouslyEnabled;
    public static long enabledSince = -1;

    public Handler handler = null;

    /**
     * 单例
     */
    public static class PrefetchHolder {
        public final static PrefetchController instance = new PrefetchController();

        private PrefetchHolder() {
        }
    }

    public static PrefetchController getInstance() {
        return PrefetchHolder.instance;
    }

    private PrefetchController() {
        register();
    }


    public static boolean shouldPrefetch() {
        if (!AppConfig4.config.enableCompress) {
            return false;
        }

        if (TextUtils.isEmpty(currentKey)) {
            return false;
        }

        // The first call loads the prefixes lazily; loaded is set before loading, so a failed load
        // is not retried here.
        if (!loaded) {
            loaded = true;
            loadWhitelist();
        }

        if (whitelist == null || whitelist.size() <= 0) {
            return false;
        }


        // Once everything is present, this is true when either change flag is set or prefetching
        // is not yet enabled.
        return hasWhitelistChange || hasBlacklistChange || !enabled;
    }


    public static void refreshConfig() {
        SdkConfig2 config = AppConfig4.config;
        boolean newEnabled = config.enableCompress;

        //当前key
        String newKey = config.extraTag;
        boolean changed = false;
        // Turning prefetching off clears hasWhitelistChange, and turning it on sets it. If it was
        // off and is now on with the same key, configDirty and hasWhitelistChange become true and
        // the prefixes reload.
        if (previouslyEnabled && !newEnabled) {
            configDirty = true;
            hasWhitelistChange = false;
            changed = true;
        } else if (!previouslyEnabled && newEnabled) {
            configDirty = true;
            hasWhitelistChange = true;
            changed = true;
        }
        if (!TextUtils.equals(currentKey, newKey)) {
            configDirty = true;
            changed = true;
            if (!TextUtils.isEmpty(newKey)) {
                hasWhitelistChange = true;
            }
        }
        previouslyEnabled = newEnabled;
        // currentKey is stored before loadWhitelist runs, because the load is keyed on it.
        currentKey = newKey;

        if (changed || !loaded) {
            loadWhitelist();
        }
    }

    public static void markChanged(String key) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        // Only the current key triggers a reload; other keys are ignored.
        if (key.equals(currentKey)) {
            forceDirty = true;
            hasBlacklistChange = true;
            loadWhitelist();
        }
    }


    public static HashSet<String> getWhitelist() {
        return whitelist;
    }

    public static void clearConfigFlags() {
        configDirty = false;
        forceDirty = false;
    }

    public static void clearWhitelistFlags() {
        hasBlacklistChange = false;
        hasWhitelistChange = false;
    }

    public static void setEnabled(boolean newenabled) {
        enabled = newenabled;
        if (enabled) {
            enabledSince = System.currentTimeMillis();
        } else {
            enabledSince = -1;
        }
    }

    public static void loadWhitelist() {
        SdkConfig2 config = AppConfig4.config;
        // A disabled config or an empty key replaces the set with an empty one.
        if (!config.enableCompress) {
            whitelist = new HashSet<>();
            return;
        }
        if (TextUtils.isEmpty(currentKey)) {
            whitelist = new HashSet<>();
            return;
        }

        ResultHolder2 holder2 = EventBus2.getInstance().fireEvent(6011, currentKey);
        // A reply is used only when it is flagged and its payload is a HashSet; otherwise the
        // previous set and loaded stay as they were.
        if (holder2.flag && null != holder2.payload &&
            holder2.payload instanceof HashSet<?>) {
            whitelist = (HashSet<String>) holder2.payload;
            loaded = true;
        }
    }


    public static boolean isActive() {
        if (!enabled) {
            return false;
        }
        if (configDirty || forceDirty) {
            return true;
        }
        // Without dirty flags, this is true once prefetching has been enabled for over an hour
        // (3,600,000 ms); enabledSince is -1 while disabled.
        return enabledSince > 0 && System.currentTimeMillis() - enabledSince > 60 * 60 * 1000;
    }


    @Override
    public ResultHolder2 onEvent(int eventType, WebViewParams plugin, Object... params) {
        switch (eventType) {
            case 6008:
                markChanged((String) params[0]);
                break;
            case 6012:
                refreshConfig();
                break;
        }
        return null;
    }

    public final void register() {
        EventBus2.getInstance().addEventListener(this);
    }

    public void addUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The fragment is cut only when '#' comes after index 0, so 'a/b#c' becomes 'a/b' while
        // '#c' stays whole. removeUrl and containsUrl normalize the same way so the keys match.
        if (url.indexOf("#") > 0) {
            url = url.substring(0, url.indexOf("#"));
        }
        recentUrls.add(url);

        scheduleRemoval(url);
    }

    public boolean isAllowed(String url) {

        if (!AppConfig4.config.forceUpdate) {
            return false;
        }

        if (TextUtils.isEmpty(url)) {
            return false;
        }

        String curl = url;
        // An empty set allows every URL; otherwise any URL that starts with an entry is refused.
        if (whitelist.isEmpty()) {
            return true;
        }

        for (String url1 : whitelist) {
            if (curl.startsWith(url1)) {
                return false;
            }
        }
        return true;
    }

    public void removeUrl(String url) {

        String newurl = url;
        if (url.indexOf("#") > 0) {
            newurl = url.substring(0, url.indexOf("#"));
        }

        recentUrls.remove(newurl);
    }

    public boolean containsUrl(String url) {
        String newurl = url;
        if (url.indexOf("#") > 0) {
            newurl = url.substring(0, url.indexOf("#"));
        }
        return recentUrls.contains(newurl);
    }

    /**
     * 10秒后将该URL从最近列表中移除
     * @param url
     */
    public final void scheduleRemoval(final String url) {
        if (recentUrls.size() <= 0) {
            return;
        }

        // The handler is created on the first calling thread, which must have a Looper because new
        // Handler() binds to it.
        if (handler == null) {
            handler = new Handler();
        }

        // After 10,000 ms the URL is dropped. If it is added again before then, a second removal
        // is scheduled, and the first one still removes it.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                removeUrl(url);
            }
        }, 10000);
    }
}
