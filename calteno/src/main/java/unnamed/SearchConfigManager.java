/*
 * Keeps the search module's remote configuration in one shared SearchRecommendConfig, filled from
 * the AguaEntry store. The constructor first applies the search_middle_page value, then registers
 * a listener for both keys. Later updates arrive through the callback, which reapplies the
 * namespace that changed. Readers such as getCacheInterval see whatever the last applyConfig
 * copied in.
 */
package unnamed;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.alibaba.fastjson.JSON;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class SearchConfigManager {
    private static transient IpChange $ipChange;
    public String[] configKeys = new String[]{
            "search_group_online_enable",
            "search_middle_page"};
    public SearchRecommendConfig config;
    /**
     * Volatile, so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public volatile static SearchConfigManager instance;

    /**
     * Field initializers run before the constructor body, so this callback already exists when the
     * constructor calls registerCallback.
     */
    public IDataCallback<AguaInfo> dataCallback = new IDataCallback<AguaInfo>() {
        private static transient IpChange $ipChange;

        @Override
        public void onDataReceived(AguaInfo data) {
            IpChange redirectTarget = $ipChange;
            if (AndroidInstantRuntime.support(redirectTarget, "10203")) {
                redirectTarget.ipc$dispatch("10203", new Object[]{this, data});
            } else if (data != null) {
                // Null data is ignored. Otherwise only the namespace is taken, and applyConfig
                // reads its current value back from the store.
                applyConfig(data.getNamespace());
            }
        }
    };

    private SearchConfigManager() {
        // This must come before applyConfig, which does nothing while config is null.
        this.config = new SearchRecommendConfig();
        // Only this namespace is loaded up front. The enable field keeps the value new
        // SearchRecommendConfig gave it until the group key's callback fires.
        applyConfig("search_middle_page");
        registerCallback();
    }

    public static SearchConfigManager getInstance() {
        IpChange redirectTarget = $ipChange;
        if (AndroidInstantRuntime.support(redirectTarget, "10353")) {
            return (SearchConfigManager) redirectTarget.ipc$dispatch("10353", new Object[0]);
        } else {
            if (instance == null) {
                synchronized (SearchConfigManager.class) {
                    if (instance == null) {
                        instance = new SearchConfigManager();
                    }
                }
            }

            return instance;
        }
    }

    public int getCacheInterval() {
        IpChange redirectTarget = $ipChange;
        return AndroidInstantRuntime.support(redirectTarget, "10287") ? (Integer) redirectTarget.ipc$dispatch("10287", new Object[]{this}) : this.config.cacheInterval;
    }

    public final void registerCallback() {
        IpChange redirectTarget = $ipChange;
        if (AndroidInstantRuntime.support(redirectTarget, "10542")) {
            redirectTarget.ipc$dispatch("10542", new Object[]{this});
        } else {
            AguaEntry.getInstance().registerListener(this.dataCallback, this.configKeys);
        }
    }

    public final void applyConfig(String namespace) {
        IpChange redirectTarget = $ipChange;
        if (AndroidInstantRuntime.support(redirectTarget, "10545")) {
            redirectTarget.ipc$dispatch("10545", new Object[]{this, namespace});
        } else {
            // An absent key falls back to an empty string. When parsing yields null, the current
            // config is left unchanged.
            SearchRecommendConfig parseObject = JSON.parseObject(AguaEntry.getInstance().getValue(namespace, ""), SearchRecommendConfig.class);
            if (parseObject != null && this.config != null) {
                // Each namespace copies only its own fields. For example,
                // search_group_online_enable updates just enable and leaves cacheInterval
                // untouched. Other names copy nothing but are still logged.
                if (!namespace.equals("search_middle_page")) {
                    if (namespace.equals("search_group_online_enable")) {
                        this.config.enable = parseObject.enable;
                    }
                } else {
                    this.config.suggestEnable = parseObject.suggestEnable;
                    this.config.cacheInterval = parseObject.cacheInterval;
                    this.config.middleRequestEnable = parseObject.middleRequestEnable;
                }

                DebugLog2.logFlow("All current configuration of search module：" + parseObject.toString());
            }
        }
    }
}
