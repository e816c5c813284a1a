/*
 * Builds monitoring records for resource download and resource apply results and hands each one to
 * Seer's monitor tracker. Each report method ignores a null result and otherwise creates a
 * MonitorTarget with noise tracking off and a fixed module and point name. It fills a DimensionSet
 * with fields from DownloadResultHandle and attaches a MeasureSet, then passes the target to the
 * tracker. Only download reports carry a measure; apply reports attach an empty MeasureSet. Every
 * method first defers to the static $ipChange hook when the hook supports that method's key.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

/**
 * 资源监控上报
 */
public class ResourceMonitorReporter {
    private static transient IpChange $ipChange;

    /**
     * Wraps one duration under the key cost_time, so 120 gives a set holding cost_time = 120.
     */
    public static MeasureSet buildCostMeasure(long costTime) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41198")) {
            return (MeasureSet) change.ipc$dispatch("41198", new Object[]{costTime});
        }
        MeasureSet measureSet = new MeasureSet();
        measureSet.addMeasure("cost_time", costTime);
        return measureSet;
    }

    /****************************** 资源下载 **********************************/

    public void reportDownload(DownloadResultHandle data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41202")) {
            change.ipc$dispatch("41202", new Object[]{this, data});
            return;
        }
        // A null result produces no record and no error.
        if (data == null) {
            return;
        }
        MonitorTarget monitorTarget = new MonitorTarget();
        monitorTarget.setNoiseTrack(false);
        monitorTarget.setModule("thumb_view");
        monitorTarget.setPoint("resource_download");

        DimensionSet dimensionSet = new DimensionSet();
        dimensionSet.addDimension("resource_id", data.packageId);
        // Dimensions take strings, so every field except packageId is converted with
        // String.valueOf.
        dimensionSet.addDimension("error_code", String.valueOf(data.errorCode));
        dimensionSet.addDimension("state", String.valueOf(data.downloadStatus));
        dimensionSet.addDimension("resource_url", String.valueOf(data.resourceUrl));
        monitorTarget.setDimensionSet(dimensionSet);
        // The download cost is the only measured value recorded for this point.
        monitorTarget.setMeasureSet(buildCostMeasure(data.costTime));
        // The record is sent as soon as it is built; nothing is batched here.
        Seer.getMonitorTracker().monitor(monitorTarget);
    }

    /****************************** 资源应用 **********************************/

    public void reportApply(DownloadResultHandle data) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "41205")) {
            change.ipc$dispatch("41205", new Object[]{this, data});
            return;
        }
        // As with downloads, a null result is dropped silently.
        if (data == null) {
            return;
        }
        MonitorTarget monitorTarget = new MonitorTarget();
        monitorTarget.setNoiseTrack(false);
        monitorTarget.setModule("live_room_do_like");
        monitorTarget.setPoint("resource_apply");

        DimensionSet dimensionSet = new DimensionSet();
        dimensionSet.addDimension("resource_id", data.packageId);
        dimensionSet.addDimension("resource_from", String.valueOf(data.source));
        dimensionSet.addDimension("apply_status_code", String.valueOf(data.applyStatus));
        monitorTarget.setDimensionSet(dimensionSet);
        // An empty MeasureSet is attached rather than leaving the measures unset.
        monitorTarget.setMeasureSet(new MeasureSet());
        Seer.getMonitorTracker().monitor(monitorTarget);
    }
}
