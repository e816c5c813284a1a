/*
 * Stores search history and hot-word entries under keys suffixed by the search scope taken from
 * the request options, so each scope keeps its own entries. Every get and save method rewrites the
 * key with scopedKey and then delegates to the shared-preferences parent, passing the options
 * through unchanged; other keys pass through as given.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;

public class SearchScopeCache extends SharedPrefsLocalCache {
    private static transient IpChange $ipChange;

    /**
     * Missing options or a missing searchScope count as scope "0". History: scope "1" gives suffix
     * _1, scope "4" gives _2 when subSearchScope is "1" and _0 otherwise, and any other scope
     * gives _0. Hot-word data and overdue keys get _1 only for scope "1" and stay unsuffixed
     * otherwise. Keys are matched ignoring case, but the suffix is appended to the key as passed;
     * e.g. sp_history_key_data with scope "4" and subSearchScope "1" becomes
     * sp_history_key_data_2.
     */
    public final String scopedKey(String key, @Nullable ConvertInterface.ISearchOptions options) {
        
        String searchScope;
        IpChange ipChange = $ipChange;
        boolean matches = true;
        if (AndroidInstantRuntime.support(ipChange, "5017")) {
            return (String) ipChange.ipc$dispatch("5017", new Object[]{this, key, options});
        }
        if (options != null) {
            searchScope = options.get("searchScope", "0");
        } else {
            searchScope = "0";
        }
        if ("sp_history_key_data".equalsIgnoreCase(key)) {
            if (StringUtils5.isEqual("1", searchScope)) {
                return key + "_1";
            } else if (StringUtils5.isEqual("4", searchScope)) {
                // searchScope is reused here to hold the subSearchScope value.
                if (options != null) {
                    searchScope = options.get("subSearchScope", "0");
                } else {
                    searchScope = "0";
                }
                if (!StringUtils5.isEqual("1", searchScope)) {
                    matches = false;
                }
                if (matches) {
                    return key + "_2";
                }
                return key + "_0";
            } else {
                return key + "_0";
            }
        } else if ("sp_hot_key_data".equalsIgnoreCase(key) || "sp_hot_key_overdue".equalsIgnoreCase(key) || "sp_hot_key_data".equalsIgnoreCase(key)) {
            if (!StringUtils5.isEqual("1", searchScope)) {
                matches = false;
            }
            if (matches) {
                return key + "_1";
            }
            return key;
        } else {
            return key;
        }
    }

    @Override
    public String getCache(String key, @Nullable ConvertInterface.ISearchOptions options) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "4861")) {
            return (String) ipChange.ipc$dispatch("4861", new Object[]{this, key, options});
        }
        return super.getCache(scopedKey(key, options), options);
    }

    @Override
    public long getLongCache(String key, @Nullable ConvertInterface.ISearchOptions options) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5155")) {
            return ((Long) ipChange.ipc$dispatch("5155", new Object[]{this, key, options})).longValue();
        }
        // Long values use the same scoped key as string values, so a long saved under one scope is
        // read back only with options naming that scope.
        return super.getLongCache(scopedKey(key, options), options);
    }

    @Override
    public void saveCache(String key, String value, @Nullable ConvertInterface.ISearchOptions options) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5250")) {
            ipChange.ipc$dispatch("5250", new Object[]{this, key, value, options});
        } else {
            super.saveCache(scopedKey(key, options), value, options);
        }
    }

    @Override
    public void saveLongCache(String key, long value, @Nullable ConvertInterface.ISearchOptions options) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5346")) {
            ipChange.ipc$dispatch("5346", new Object[]{this, key, Long.valueOf(value), options});
        } else {
            super.saveLongCache(scopedKey(key, options), value, options);
        }
    }
}
