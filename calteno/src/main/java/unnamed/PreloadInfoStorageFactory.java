/*
 * Returns a new PreloadInfoStorageImpl for the given Context on every call unless the IpChange
 * hook takes the call, so callers that need one shared storage must keep the instance themselves.
 */
package unnamed;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.video.videocache.cache.sourcestorage.PreloadInfoStorage;

public class PreloadInfoStorageFactory {
    private static transient IpChange $ipChange;

    public static PreloadInfoStorage create(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41890")) {
            return (PreloadInfoStorage) change.ipc$dispatch("41890", new Object[]{context});
        }
        return new PreloadInfoStorageImpl(context);
    }
}
