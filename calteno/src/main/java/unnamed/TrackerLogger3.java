/*
 * Implements ConvertInterface.Tracker for search click and exposure events through six overloads.
 * Each takes trackData and the session options, plus zero, one or two string maps. No overload has
 * logic of its own: each passes its arguments, this first, to $ipChange when
 * AndroidInstantRuntime.support accepts its id, and otherwise returns without doing anything.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;

import java.util.Map;

public class TrackerLogger3 implements ConvertInterface.Tracker {
    /**
     * Static, so one hook serves every instance. While it is unset or support rejects an id, every
     * call here does nothing.
     */
    private static transient IpChange $ipChange;

    public TrackerLogger3() {
    }

    @Override
    public void trackerClick(TrackingParams trackData, ConvertInterface.ISearchOptions sessionOption) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16356")) {
            ipChange.ipc$dispatch("16356", new Object[]{this, trackData, sessionOption});
        }
    }

    @Override
    public void trackerClick(TrackingParams trackData, Map<String, String> izData, ConvertInterface.ISearchOptions sessionOption) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16392")) {
            ipChange.ipc$dispatch("16392", new Object[]{this, trackData, izData, sessionOption});
        }
    }

    /**
     * The argument array follows the parameter order, so a handler for id 16477 receives this,
     * trackData, izdata, zzdata and sessionOption in that order.
     */
    @Override
    public void trackerClick(TrackingParams trackData, Map<String, String> izdata, Map<String, String> zzdata, ConvertInterface.ISearchOptions sessionOption) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16477")) {
            ipChange.ipc$dispatch("16477", new Object[]{this, trackData, izdata, zzdata, sessionOption});
        }
    }

    /**
     * The exposure overloads mirror the click ones and each has its own id, so either kind of
     * event can be handled without affecting the other.
     */
    @Override
    public void trackerExposure(TrackingParams trackData, ConvertInterface.ISearchOptions sessionOption) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16535")) {
            ipChange.ipc$dispatch("16535", new Object[]{this, trackData, sessionOption});
        }
    }

    @Override
    public void trackerExposure(TrackingParams trackData, Map<String, String> izData, ConvertInterface.ISearchOptions sessionOption) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16563")) {
            ipChange.ipc$dispatch("16563", new Object[]{this, trackData, izData, sessionOption});
        }
    }

    @Override
    public void trackerExposure(TrackingParams trackData, Map<String, String> izData, Map<String, String> zzdata, ConvertInterface.ISearchOptions sessionOption) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "16675")) {
            ipChange.ipc$dispatch("16675", new Object[]{this, trackData, izData, zzdata, sessionOption});
        }
    }
}
