/*
 * Every method first offers the call to $ipChange and returns right after dispatching. Otherwise
 * it reads from or writes to SharedPrefsProvider.getDefault(), using the cache key as the store
 * key.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;

/**
 * LocalCache backed by the SharedPrefsProvider key-value store. Every method ignores the options
 * argument.
 */
public class SharedPrefsLocalCache implements ConvertInterface.LocalCache {
    private static transient IpChange $ipChange;

    @Override
    public String getCache(String cacheKey, ConvertInterface.ISearchOptions options) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12111")) {
            return (String) change.ipc$dispatch("12111", new Object[]{this, cacheKey, options});
        }
        // A missing key reads as "".
        return SharedPrefsProvider.getDefault().getString(cacheKey, "");
    }

    @Override
    public long getLongCache(String cacheKey, ConvertInterface.ISearchOptions options) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12193")) {
            return (Long) change.ipc$dispatch("12193", new Object[]{this, cacheKey, options});
        }
        // A missing key reads as 0L, which is indistinguishable from a stored 0.
        return SharedPrefsProvider.getDefault().getLong(cacheKey, 0L);
    }

    @Override
    public void saveCache(String key, String value, ConvertInterface.ISearchOptions options) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12338")) {
            change.ipc$dispatch("12338", new Object[]{this, key, value, options});
            // Returning after dispatch keeps the store from being written a second time.
            return;
        }
        SharedPrefsProvider.getDefault().putString(key, value);
    }

    @Override
    public void saveLongCache(String key, long value, ConvertInterface.ISearchOptions options) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12346")) {
            // The long value is autoboxed into the argument array.
            change.ipc$dispatch("12346", new Object[]{this, key, value, options});
            return;
        }
        SharedPrefsProvider.getDefault().putLong(key, value);
    }
}
