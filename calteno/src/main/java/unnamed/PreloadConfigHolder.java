/*
 * Holds the web preload config read from the "web_preload" key of AguaEntry and keeps it current
 * through a listener. One instance is created through a holder class. Its constructor registers
 * the listener before reading and parsing the initial value. On each pushed value, the listener
 * parses the JSON. On the first config, or when documentPreload changes, it clears WebPreloadCache
 * and reruns registerPreloadUrls, and it then stores the config. applyStoredConfig and
 * isDataPreloadEnabled read the stored config.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.news.detail.preload.WebPreloadConfig;

import java.util.List;

public class PreloadConfigHolder {
    private static transient IpChange $ipChange;

    public static final String TAG = "ej3";
    @Nullable
    public WebPreloadConfig mWebPreloadConfig;

    /**
     * The JVM initializes this nested class once, on its first use, so INSTANCE is built once.
     */
    public static class SingletonHolder {
        public static final PreloadConfigHolder INSTANCE = new PreloadConfigHolder();

        private SingletonHolder() {

        }

        public static PreloadConfigHolder getInstance() {
            return INSTANCE;
        }
    }

    public static PreloadConfigHolder getInstance() {
        IpChange ipChange = $ipChange;
        // When the runtime supports this id, the dispatcher returns the instance instead.
        if (AndroidInstantRuntime.support(ipChange, "21352")) {
            return (PreloadConfigHolder) ipChange.ipc$dispatch("21352", new Object[0]);
        }
        return SingletonHolder.getInstance();
    }

    public void applyStoredConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21339")) {
            ipChange.ipc$dispatch("21339", new Object[]{this});
            return;
        }
        // The field is read once into a local, so a listener update in between cannot turn the
        // null check stale.
        WebPreloadConfig config = mWebPreloadConfig;
        if (config == null) {
            Logger4.log(TAG, "mWebPreloadConfig is null...");
            return;
        }
        registerPreloadUrls(config);
    }

    public boolean isDataPreloadEnabled(@Nullable String url) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21378")) {
            return (Boolean) ipChange.ipc$dispatch("21378", new Object[]{this, url});
        }
        WebPreloadConfig config = mWebPreloadConfig;
        // Returns false with no config; otherwise the config decides for each URL, including a
        // null one.
        return config != null && config.isDataPreloadEnable(url);
    }

    private PreloadConfigHolder() {
        // 先注册监听
        registerConfigListener();
        String prefetch = AguaEntry.getInstance().getValue("web_preload");
        Logger4.log(TAG, "web_preload value..." + prefetch);
        // The initial parse is stored as is, without clearing the cache or registering URLs.
        // applyStoredConfig does that step later.
        mWebPreloadConfig = JsonUtils.fromJson(
                prefetch, WebPreloadConfig.class);
    }

    public final void registerConfigListener() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21479")) {
            ipChange.ipc$dispatch("21479", new Object[]{this});
            return;
        }
        AguaEntry.getInstance().registerListener(new IDataCallback<AguaInfo>() {
            private static transient IpChange $ipChange;

            @Override
            public void onDataReceived(AguaInfo data) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "21307")) {
                    ipChange.ipc$dispatch("21307", new Object[]{this, data});
                    return;
                }
                Logger4.log(TAG, "onDataReceived..." + data.getData());
                // An empty payload is ignored and the previous config is kept.
                if (StringUtils5.isEmpty(data.getData())) {
                    return;
                }
                WebPreloadConfig config = JsonUtils.fromJson(
                        data.getData(), WebPreloadConfig.class);
                // A payload that fails to parse also leaves the previous config in place.
                if (config == null) {
                    return;
                }
                // Clears the cache only on the first config or when documentPreload differs. For
                // example, going from true to false clears it and re-registers, while an unchanged
                // flag skips both steps.
                if (getWebPreloadConfig(PreloadConfigHolder.this) == null
                        || config.documentPreload != getWebPreloadConfig(PreloadConfigHolder.this).documentPreload) {
                    WebPreloadCache.getInstance().clear();
                    applyPreloadConfig(PreloadConfigHolder.this, config);
                }
                // Stored in every case that reaches here, even when the flag is unchanged.
                setWebPreloadConfig(PreloadConfigHolder.this, config);
            }
        }, "web_preload");
    }

    public final void registerPreloadUrls(@NonNull WebPreloadConfig preloadConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "21547")) {
            ipChange.ipc$dispatch("21547", new Object[]{this, preloadConfig});
            return;
        }
        // Stops when document preload is off or the URL list is empty, logging the reason, and
        // otherwise logs the URLs.
        if (!preloadConfig.isDocumentPreloadEnable()) {
            Logger4.log(TAG, "DocumentPreloadEnable is false...");
            return;
        }
        List urls = preloadConfig.getPreloadUrls();
        if (CollectionUtils3.isCollectionEmpty(urls)) {
            Logger4.log(TAG, "getPreloadUrls is null...");
            return;
        }
        Logger4.log(TAG, "register preload url..." + urls);
    }

    /**
     * Static accessors let the anonymous listener read and write the field.
     */
    public static WebPreloadConfig getWebPreloadConfig(PreloadConfigHolder holder) {
        return holder.mWebPreloadConfig;
    }

    public static WebPreloadConfig setWebPreloadConfig(PreloadConfigHolder holder, WebPreloadConfig webPreloadConfig) {
        holder.mWebPreloadConfig = webPreloadConfig;
        return webPreloadConfig;
    }

    public static void applyPreloadConfig(PreloadConfigHolder holder, WebPreloadConfig preloadConfig) {
        holder.registerPreloadUrls(preloadConfig);
    }

}
