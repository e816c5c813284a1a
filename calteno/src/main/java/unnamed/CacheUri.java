/*
 * Wraps a single string so it can serve as a value key in maps and sets. Equality compares the
 * strings with TextUtils.equals, and hashCode treats a null string like the empty string, so two
 * instances that both hold null are equal and hash alike. Each method except the constructor first
 * offers its call to the static $ipChange handler.
 */
package unnamed;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class CacheUri {
    /**
     * When AndroidInstantRuntime.support accepts this handler for a method's key, that method
     * passes its arguments to ipc$dispatch and returns that result instead of running its own
     * body.
     */
    private static transient IpChange $ipChange;

    public final String uri;

    public CacheUri(String uri) {
        this.uri = uri;
    }

    public String getUri() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8294")) {
            return (String) ipChange.ipc$dispatch("8294", new Object[]{this});
        }
        return uri;
    }

    @Override
    public boolean equals(Object obj) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8286")) {
            return ((Boolean) ipChange.ipc$dispatch("8286", new Object[]{this, obj})).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        // An exact class match rather than instanceof means a subclass instance never equals a
        // CacheUri, which keeps equals symmetric.
        if (obj == null || CacheUri.class != obj.getClass()) {
            return false;
        }
        CacheUri cacheUri = (CacheUri) obj;
        return TextUtils.equals(uri, cacheUri.uri);
    }

    @Override
    public int hashCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8355")) {
            return ((Integer) ipChange.ipc$dispatch("8355", new Object[]{this})).intValue();
        }
        String str = uri;
        // Null maps to "", so two null-holding instances, which TextUtils.equals treats as equal,
        // also get the same hash.
        if (str == null) {
            str = "";
        }
        return str.hashCode();
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "8384")) {
            return (String) ipChange.ipc$dispatch("8384", new Object[]{this});
        }
        return "CacheUri{" + "mUri='" + uri + '\'' + '}';
    }
}
