/*
 * Fallback picture-bed handler that accepts every URL, names itself "none", takes its URL from the
 * media title, and has no local way to fetch resources. Each method first asks the static
 * $ipChange hook whether it takes over the call under a string key. If it does, the receiver and
 * arguments are forwarded to the hook and the body below is skipped.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.imageknife.picbed.IPicBed;

/**
 * 默认实现
 *
 */

public class DefaultPicBed extends BasePicBed implements IPicBed {
    private static transient IpChange $ipChange;

    @Override
    public boolean handles(String url) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30152")) {
            return (Boolean) change.ipc$dispatch("30152", new Object[]{this, url});
        }
        // Returning true unconditionally means this handler matches any URL, including null.
        return true;
    }

    @Override
    public void fetchResource(IPicBed.IDataCallback callback) {
        IpChange change = $ipChange;
        // There is no local behavior: without a hook for this key, every call throws.
        if (!AndroidInstantRuntime.support(change, "30117")) {
            throw new RuntimeException("this method should not be call");
        }
        change.ipc$dispatch("30117", new Object[]{this, callback});
    }

    @Override
    public String getPicBedUrl(MediaInfo2 info) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30139")) {
            return (String) change.ipc$dispatch("30139", new Object[]{this, info});
        }
        // A null info yields null instead of an exception.
        return info == null ? null : info.title;
    }

    @Override
    public String name() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "30167")) {
            return (String) change.ipc$dispatch("30167", new Object[]{this});
        }
        return "none";
    }
}
