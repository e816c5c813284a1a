/*
 * Guards Flutter engine start-up against crashes. A persisted "creating" flag is set just before
 * the engine is built, and if the process dies before a delayed check clears it, the next start
 * counts one more failure. The count and flag live in a named preference store that is wiped after
 * an app update. Callers compare the count with thresholds of 2 or 5, and the fallback opens a
 * configured web URL through a view intent. Settings come from a config value named
 * flutter_config, with built-in defaults.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.eason.JsonField;
import com.idlefish.flutterboost.FlutterBoost;
import com.calteno.open.foundation.utils.lang.AssertUtil;

/**
 * 自动启动Flutter引擎，如果出异常了，可以进入闪屏后延迟移除
 */
public class FlutterSafeStrategy {

    public static SharedPrefsProvider.SafeSharedPreferences getPrefs() {
        return SharedPrefsProvider.getPreferencesByName(PREF_NAME_FLUTTER_SAFE_MODE);
    }

    public FlutterConfig config;

    public static final class InstanceHolder {
        public static final FlutterSafeStrategy instance = new FlutterSafeStrategy();

        private InstanceHolder() {
        }
    }

    public static FlutterSafeStrategy getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Config is loaded first. On a new app version the stored flag and count are cleared, so
     * failures from an older build are not carried over.
     */
    private FlutterSafeStrategy() {
        loadConfig();
        if (AppVersionUtil.isNewVersion()) {
            getPrefs().edit().clear().apply();
        }
    }

    public final void loadConfig() {
        // A missing config yields the defaults: enabled, engine init on, and a 500 ms check delay.
        config = AguaEntry.getInstance().getValue("flutter_config", FlutterConfig.class);
        if (config == null) {
            config = new FlutterConfig();
        }
    }

    public boolean isInitFlutter() {
        return config.mInitFlutter;
    }

    private static final String NAME_ENGINE_CREATING = "flutter_engine_creating";
    private static final String NAME_ENGINE_FAILED_TIMES = "flutter_engine_failed_times";
    private static final String PREF_NAME_FLUTTER_SAFE_MODE = "flutter_safe_mode";

    /**
     * 在创建引擎的方法前调用
     */
    @SuppressLint("ApplySharedPref")
    public void markEngineCreating() {
        logSafe("beforeCreateEngine");
        // commit is used so the flag is written before engine creation can kill the process;
        // recoverIfCrashed reads it on the next start.
        getPrefs().edit().putBoolean(NAME_ENGINE_CREATING, true).commit();
    }

    /**
     * 上次创建引擎未完成时累加失败次数，否则清零
     */
    public void recoverIfCrashed() {
        // A flag still true here means the last markEngineCreating was never followed by the
        // delayed clear in scheduleEngineCheck.
        boolean creating = getPrefs().getBoolean(NAME_ENGINE_CREATING, false);
        if (creating) {
            increaseEngineFailedTimes();
        } else {
            resetEngineFailedTimes();
        }
    }

    /**
     * 延迟清除创建中的标记并重置失败次数
     */
    public void scheduleEngineCheck() {
        // After config.mCheckMillion ms (500 by default) the flag is cleared and the count zeroed,
        // treating survival for that long as a good start.
        ThreadManager.postToDelayed(0, new Runnable() {
            @Override
            public void run() {
                getPrefs().putBoolean(NAME_ENGINE_CREATING, false);
                resetEngineFailedTimes();
            }
        }, config.mCheckMillion);
    }

    /**
     * 开启安全模式的页面
     */
    public void openSafeModePage(Context context) {
        FlutterSafeStrategy.getInstance().openFallbackUrl(context);
        FlutterSafeStrategy2.reportRetry("1");
    }

    /**
     * 在使用引擎前判断是否需要长久降级
     */
    public boolean shouldUseFallback() {
        return shouldFallbackAfter(2);
    }


    /**
     * 在使用引擎前，检测Flutter引擎是可用
     */
    public boolean isFlutterAvailable() {
        try {
            // Any exception from the lookup counts as unavailable rather than propagating.
            return FlutterBoost.j().g() != null;
        } catch (Exception e) {

        }
        return false;
    }

    public boolean shouldUseFallbackStrict() {
        return shouldFallbackAfter(5);
    }

    /**
     * 降级的链接
     */
    public String getFallbackUrl() {
        return config.mFallbackUrl;
    }


    /**
     * @return 当前引擎连续失败的次数
     */
    public int getEngineFailedTimes() {
        return getPrefs().getInt(NAME_ENGINE_FAILED_TIMES, 0);
    }


    /**
     * 失败次数低于阈值或策略未启用时返回true
     */
    public final boolean shouldFallbackAfter(int times) {
        // When the strategy is disabled, the count is zeroed and the answer is always true.
        // Otherwise the answer is true only below the threshold: with 3 recorded failures,
        // shouldFallbackAfter(2) gives false while shouldFallbackAfter(5) still gives true.
        if (!config.mEnable) {
            resetEngineFailedTimes();
            return true;
        }
        return getEngineFailedTimes() < times;
    }

    @SuppressLint("ApplySharedPref")
    public final void increaseEngineFailedTimes() {
        int times = getEngineFailedTimes();
        // The pre-increment stores and logs the new value; for example, 0 becomes 1.
        getPrefs().edit().putInt(NAME_ENGINE_FAILED_TIMES, ++times).commit();
        String msg = String.format("increase engine failed times: %s", times);
        FlutterLogger.log("FlutterSafeStrategy", msg);
        logSafe(msg);
    }

    public final void resetEngineFailedTimes() {
        logSafe("resetEngineFailedTimes");
        getPrefs().putInt(NAME_ENGINE_FAILED_TIMES, 0);
    }

    /**
     * 打开降级的链接
     */
    public boolean openFallbackUrl(Context context) {
        String fallbackUrl = getInstance().getFallbackUrl();
        AssertUtil.checkString(fallbackUrl);
        // The channel read from the application context is appended as clientChannel. If no
        // activity can handle the view intent, false is returned and nothing is started.
        fallbackUrl = Uri.parse(fallbackUrl)
                .buildUpon()
                .appendQueryParameter("clientChannel", ChannelHelper.getChannelFromContext(AppContextHolder.getContext()))
                .build()
                .toString();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl));
        if (!ActivityParams.canResolveIntent(context, intent)) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    public static void logSafe(String msg) {
        Logger4.log("FlutterSafeStrategy", msg);
    }

    public static class FlutterConfig {
        @JsonField(name = "enable")
        public boolean mEnable = true;
        @JsonField(name = "init_flutter_engine")
        public boolean mInitFlutter = true;
        @JsonField(name = "check_mil")
        public int mCheckMillion = 500;
        @JsonField(name = "fallback_url")
        public String mFallbackUrl = "https://app.news.example/index.html?sys=3";
    }

}
