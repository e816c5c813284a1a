/*
 * Sends search click and exposure tracking off the calling thread. trackClick and trackExposure
 * wrap the params and optional search options in a TrackTask tagged "click" or "exposure" and post
 * it to ThreadManager with 2 as the target. When the task runs, it looks up the
 * ConvertInterface.Tracker service from ConvertManager and passes it the params together with
 * their toParamMap() result. Each method first hands the call to a runtime override when one is
 * registered under its key.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;

public class TrackerHelper2 {
    private static transient IpChange $ipChange;

    public static void trackClick(TrackingParams params, @Nullable ConvertInterface.ISearchOptions options) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26467")) {
            ipChange.ipc$dispatch("26467", new Object[]{params, options});
            return;
        }
        ThreadManager.postTo(2, new TrackTask("click", params, options));
    }

    public static void trackExposure(TrackingParams params, @Nullable ConvertInterface.ISearchOptions options) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26485")) {
            ipChange.ipc$dispatch("26485", new Object[]{params, options});
            return;
        }
        ThreadManager.postTo(2, new TrackTask("exposure", params, options));
    }

    /**
     * Holds one pending event until run executes on the thread it was posted to.
     */
    public static class TrackTask implements Runnable {
        private static transient IpChange $ipChange;
        public String eventType;
        public TrackingParams target;
        public ConvertInterface.ISearchOptions options;

        public TrackTask(String eventType, TrackingParams params, @Nullable ConvertInterface.ISearchOptions options) {
            this.eventType = eventType;
            this.target = params;
            this.options = options;
        }

        @Override
        public void run() {
            IpChange ipChange = $ipChange;
            if (!AndroidInstantRuntime.support(ipChange, "26244")) {
                // Nothing is sent when params are null or no Tracker service is registered. The
                // lookup happens at run time, not at post time.
                if (this.target == null) {
                    return;
                }
                ConvertInterface.Tracker tracker = ConvertManager.getInstance().getService(ConvertInterface.Tracker.class);
                if (tracker == null) {
                    return;
                }
                // Event types are matched exactly; any other string falls through and nothing is
                // sent.
                if ("click".equals(this.eventType)) {
                    TrackingParams params = this.target;
                    tracker.trackerClick(params, params.toParamMap(), this.options);
                } else if ("exposure".equals(this.eventType)) {
                    TrackingParams params = this.target;
                    tracker.trackerExposure(params, params.toParamMap(), this.options);
                }
            } else {
                ipChange.ipc$dispatch("26244", new Object[]{this});
            }
        }
    }
}
