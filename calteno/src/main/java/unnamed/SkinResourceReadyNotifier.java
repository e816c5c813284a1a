/*
 * Skin life-cycle callback that forwards both local and server data preparation to the
 * IResourceReady service, if one is registered, by calling its onResourceReady; bind and unbind do
 * nothing unless the instant runtime handles them.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.skinmanager.plugin.ISkinSourceLifeCycle;
import com.calteno.open.themeadapter.IResourceReady;

public class SkinResourceReadyNotifier implements ISkinSourceLifeCycle {
    private static transient IpChange $ipChange;

    public final void notifyResourceReady() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5369")) {
            ipChange.ipc$dispatch("5369", new Object[]{this});
            return;
        }
        // The service is looked up on each notification, so one registered after this object was
        // made is still reached; with none registered the call does nothing.
        IResourceReady resourceReady = ServiceLocator.getService(IResourceReady.class);
        if (resourceReady != null) {
            resourceReady.onResourceReady();
        }
    }

    @Override
    public void onLocalDataPrepare() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5374")) {
            ipChange.ipc$dispatch("5374", new Object[]{this});
        } else {
            notifyResourceReady();
        }
    }

    @Override
    public void onServerDataPrepare() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5380")) {
            ipChange.ipc$dispatch("5380", new Object[]{this});
        } else {
            // Server preparation notifies as well, so a listener sees onResourceReady once for
            // each of the two callbacks that fire.
            notifyResourceReady();
        }
    }

    @Override
    public void bind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5359")) {
            ipChange.ipc$dispatch("5359", new Object[]{this});
        }
    }

    @Override
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "5398")) {
            ipChange.ipc$dispatch("5398", new Object[]{this});
        }
    }
}
