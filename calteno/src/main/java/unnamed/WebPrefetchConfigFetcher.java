/*
 * Delivers web prefetch cache configuration from the AguaEntry key "st_web_prefetch" to a
 * CacheConfigFetcherListener. init stores the listener, requests the current value and registers
 * for later changes, with this object as the callback both times. onDataReceived skips data whose
 * hash matches the last delivered one. Otherwise it parses the data into PrefetchConfig, falling
 * back to a default instance when parsing yields null.
 */
package unnamed;

import com.alibaba.android.agua.export.AguaEntry;
import com.alibaba.android.agua.export.base.AguaInfo;
import com.alibaba.android.agua.export.base.IDataCallback;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.prefetcher.config.CacheConfigFetcherListener;
import com.calteno.open.prefetcher.config.ICacheConfigFetcher;

public class WebPrefetchConfigFetcher implements ICacheConfigFetcher, IDataCallback<AguaInfo> {
    private static transient IpChange $ipChange;
    public CacheConfigFetcherListener listener;

    /**
     * Hash of the last delivered raw data; it starts at 0.
     */
    public int lastConfigHash;

    @Override
    public void init(CacheConfigFetcherListener listener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7826")) {
            ipChange.ipc$dispatch("7826", new Object[]{this, listener});
            return;
        }
        this.listener = listener;
        // Requests the current value first, then registers for changes, so the listener may be
        // called right away and again on each update.
        AguaEntry.getInstance().getInfo("st_web_prefetch", this);
        AguaEntry.getInstance().registerListener(this, "st_web_prefetch");
    }

    @Override
    public void onDataReceived(AguaInfo info) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "7977")) {
            ipChange.ipc$dispatch("7977", new Object[]{this, info});
            return;
        }
        String data = info.getData();
        // Null data maps to 0, the field's starting value, so null received before any config is
        // ignored.
        int receivedHash = data == null ? 0 : data.hashCode();

        if (receivedHash == lastConfigHash) {
            return;
        }

        lastConfigHash = receivedHash;
        PrefetchConfig prefetchConfig = info.getData(PrefetchConfig.class);
        if (prefetchConfig == null) {
            prefetchConfig = new PrefetchConfig();
        }
        // Needs init to have set listener first; two configs whose strings share a hash count as
        // unchanged.
        listener.onConfigUpdated(prefetchConfig);
    }
}
