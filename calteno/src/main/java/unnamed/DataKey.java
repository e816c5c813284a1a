/*
 * Wraps a non-null string as a Glide cache key, so equality, hash code and the disk cache digest
 * all come from that string alone. Each method first checks whether the IpChange runtime supports
 * a replacement for it, and if it does, returns the dispatched result instead of running its own
 * body.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public class DataKey implements Key {
    private static transient IpChange $ipChange;
    public final String key;

    public DataKey(@NonNull String key) {
        // Null is rejected once at construction, which lets equals, hashCode and
        // updateDiskCacheKey use the key without their own null checks.
        this.key = NullChecks.requireNonNull(key);
    }

    public String getKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24932")) {
            return (String) ipChange.ipc$dispatch("24932", new Object[]{this});
        }
        return this.key;
    }

    @Override
    public boolean equals(Object o) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24828")) {
            return ((Boolean) ipChange.ipc$dispatch("24828", new Object[]{this, o})).booleanValue();
        }
        if (!(o instanceof DataKey)) {
            return false;
        }
        DataKey other = (DataKey) o;
        // Two DataKeys with equal strings are equal, which keeps equals consistent with hashCode,
        // since both use only the string.
        return this.key.equals(other.key);
    }

    @Override
    public int hashCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24875")) {
            return ((Integer) ipChange.ipc$dispatch("24875", new Object[]{this})).intValue();
        }
        return this.key.hashCode();
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24901")) {
            return (String) ipChange.ipc$dispatch("24901", new Object[]{this});
        }
        return "DataKey{object=" + this.key + '}';
    }

    @Override // com.bumptech.glide.load.Key
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "24924")) {
            ipChange.ipc$dispatch("24924", new Object[]{this, messageDigest});
            return;
        }
        // Only the string's bytes in Key.CHARSET feed the digest, so two DataKeys with equal
        // strings map to the same disk cache entry.
        messageDigest.update(this.key.getBytes(CHARSET));
    }
}
