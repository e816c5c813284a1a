/*
 * Builds Seer monitoring records for the poster feature and hands them to the monitor tracker.
 * createPosterTarget makes a target with module "poster", point "share_poster" and noise tracking
 * off. buildCostMeasure wraps a duration as the "cost_time" measure. reportDownloadResult combines
 * the two, adding the status and three PosterViewState fields as dimensions. monitorEvent is a
 * separate path that builds a target from any module, point and dimension map. Each method first
 * checks $ipChange and, when the runtime supports the method's key, forwards its arguments there
 * and skips its own body.
 */
package unnamed;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

import java.util.Map;

/**
 * Poster related monitors
 *
 */
public final class PosterMonitor {
    /**
     * Null unless the runtime installs a handler; each method reads it once into a local before
     * checking support.
     */
    private static transient IpChange $ipChange;

    public static MeasureSet buildCostMeasure(long cost) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2007")) {
            return (MeasureSet) ipChange.ipc$dispatch("2007", new Object[]{Long.valueOf(cost)});
        }
        MeasureSet set = new MeasureSet();
        set.addMeasure("cost_time", cost);
        return set;
    }

    public static MonitorTarget createPosterTarget() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2154")) {
            return (MonitorTarget) ipChange.ipc$dispatch("2154", new Object[0]);
        }
        MonitorTarget mt = new MonitorTarget();
        mt.setNoiseTrack(false);
        mt.setModule("poster");
        mt.setPoint("share_poster");
        return mt;
    }

    public static void monitorEvent(@NonNull String module, @NonNull String point, @Nullable Map<String, String> dimension) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2307")) {
            ipChange.ipc$dispatch("2307", new Object[]{module, point, dimension});
            return;
        }
        // The dimension map may be null and is passed on to the builder as given.
        MonitorTargetFactory.Builder monitorTarget = MonitorTargetFactory.create(module, point)
                .addDimensions(dimension);
        Seer.getMonitorTracker().monitor(monitorTarget.build());
    }

    public static void reportDownloadResult(int status, PosterViewState state) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2383")) {
            ipChange.ipc$dispatch("2383", new Object[]{Integer.valueOf(status), state});
            return;
        }
        MonitorTarget monitorTarget = createPosterTarget();

        DimensionSet dimensions = new DimensionSet();
        dimensions.addDimension("status_code", String.valueOf(status));

        // The "poster_type" dimension is filled from the state's retryCount field.
        dimensions.addDimension("poster_type", String.valueOf(state.retryCount));

        dimensions.addDimension("download_type", String.valueOf(state.sourceIndex));

        dimensions.addDimension("bg_download_type", String.valueOf(state.targetIndex));

        monitorTarget.setDimensionSet(dimensions);
        // Every status except 1001 gets a fixed 200 ms deducted from the measured cost
        long additionalCost = (status == 1001) ? 0 : 200;
        // Example: elapsedRealtime 5000, startTime 3000 and status 404 give 5000 - 3000 - 200 =
        // 1800 ms, while status 1001 gives 2000 ms; startTime must use the same elapsedRealtime
        // clock.
        long executionTime = SystemClock.elapsedRealtime() - state.startTime - additionalCost;

        monitorTarget.setMeasureSet(buildCostMeasure(executionTime));
        Seer.getMonitorTracker().monitor(monitorTarget);
    }
}
