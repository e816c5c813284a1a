/*
 * Image loader for sources given as plain strings. It accepts any String source, uses the request
 * URL itself as the cache key, and turns that key back into a string unchanged. Its reported name
 * is "Raw".
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.imageknife.glide.loader.AbstractImageLoader;

public class RawStringImageLoader extends AbstractImageLoader<String> {
    private static transient IpChange $ipChange;

    @Override
    public boolean handles(Object source) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "26291")) {
            return (Boolean) change.ipc$dispatch("26291", new Object[]{this, source});
        }
        // Any String matches, including an empty one; null fails instanceof and is declined.
        return source instanceof String;
    }

    @Override
    public String buildKey(ImageRequest request) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "26203")) {
            return (String) change.ipc$dispatch("26203", new Object[]{this, request});
        }
        // The key comes from the request's URL, not from the source tested in handles, so the same
        // URL always gives the same key.
        return request.getUrl();
    }

    @Override
    public String keyToString(String key) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "26182")) {
            return (String) change.ipc$dispatch("26182", new Object[]{this, key});
        }
        return key;
    }

    @Override
    public String getLoaderName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "26258")) {
            return (String) change.ipc$dispatch("26258", new Object[]{this});
        }
        return "Raw";
    }
}
