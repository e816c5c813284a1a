/*
 * Builds an OpResourceGetter for one resource, but only once both its remote resources and its
 * entry map are marked ready, combining the ResourceInfo with the repository's resource name and
 * its download directory for that resource.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.theme.OpResRepository;

public class ResEntrySetCreator {
    private static transient IpChange $ipChange;

    @Nullable
    public OpResourceGetter createEntrySet(@NonNull OpResRepository opResRepository, @NonNull ResourceInfo resourceInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "32552")) {
            return (OpResourceGetter) ipChange.ipc$dispatch("32552", new Object[]{this, opResRepository, resourceInfo});
        }
        // If either flag is false, a warning naming the resource and both flags is logged and
        // passed to AssertUtil.failWith, and null is returned, so callers must handle a null
        // result.
        if (!resourceInfo.remoteResReady || !resourceInfo.entryMapReady) {
            String warning = "ResEntrySet " + resourceInfo.name + " not ready: remoteResReady:" + resourceInfo.remoteResReady + ", entryMapReady:" + resourceInfo.entryMapReady;
            OpResLogger.logWarning("Generator", warning);
            AssertUtil.failWith(warning);
            return null;
        } else {
            return new OpResourceGetter(opResRepository.getResName(), resourceInfo, opResRepository.getDownloadDir(resourceInfo));
        }
    }
}
