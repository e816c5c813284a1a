package unnamed;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.httpdns.model.IDnsBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DnsCache2 {
    private static transient IpChange $ipChange;
    public ConcurrentHashMap<String, IDnsBean> cache = new ConcurrentHashMap<>();

    /**
     * Returns a copy, so callers can change the list without touching the cache. It may not
     * reflect puts made during or after the copy.
     */
    public List<IDnsBean> getAllDns() {
        IpChange ipChange = $ipChange;
        return (List) (AndroidInstantRuntime.support(ipChange, "4996") ? ipChange.ipc$dispatch("4996", new Object[]{this}) : new ArrayList(this.cache.values()));
    }

    @Nullable
    public IDnsBean getDns(String str) {
        IpChange ipChange = $ipChange;
        // ConcurrentHashMap rejects a null key, so a null host throws instead of returning null.
        return (IDnsBean) (AndroidInstantRuntime.support(ipChange, "5092") ? ipChange.ipc$dispatch("5092", new Object[]{this, str}) : this.cache.get(str));
    }

    public void putDns(String str, IDnsBean iDnsBean) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5165")) {
            ipChange.ipc$dispatch("5165", new Object[]{this, str, iDnsBean});
        } else if (!TextUtils.isEmpty(str)) {
            // Null or empty hosts are dropped without notice. A null bean still reaches put, which
            // throws NullPointerException.
            this.cache.put(str, iDnsBean);
        }
    }
}
