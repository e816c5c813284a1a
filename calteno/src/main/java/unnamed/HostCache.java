/*
 * Holds one host's DNS results: resolved entries, a selected index that starts at -1, an optional
 * ip, and whether the data came from cache.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.httpdns.model.IDnsBean;

import java.util.ArrayList;
import java.util.List;

public class HostCache {

    public int index = -1;
    @Nullable
    public String ip;
    @NonNull
    public List<IDnsBean> dnsBeans;
    public boolean fromCache = false;

    public HostCache() {
        dnsBeans = new ArrayList<>();
    }

    /**
     * TextUtils.equals matches two nulls, so a null host finds only an entry whose host() is null.
     */
    public boolean containsHost(String host) {
        if (dnsBeans == null) {
            return false;
        }

        for (IDnsBean dnsBean : dnsBeans) {
            if (TextUtils.equals(host, dnsBean.host())) {
                return true;
            }
        }
        return false;
    }
}
