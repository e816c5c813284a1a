/*
 * Describes one monitoring record for a feeds download. The builder collects string dimensions
 * (biz, errorCode, result, url, version) and one numeric cost measure. build then creates a
 * monitor fixed to module "feeds" and point "download", with those sets attached. The intended
 * order is create, then the chained setters, then build. Each method first offers its arguments to
 * the static $ipChange dispatcher and returns that dispatch's result when the dispatcher supports
 * the method's key.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class FeedsDownloadMonitor extends MonitorTarget {

    /**
     * Private, so instances come only from the builder; module, point and the noise-track flag are
     * set here identically for every record.
     */
    private FeedsDownloadMonitor() {
        setModule("feeds");
        setPoint("download");
        setNoiseTrack(true);
    }

    /**
     * Collects the values for one record; each setter adds one named entry to the dimension or
     * measure set and returns this, so calls can be chained.
     */
    public static class FeedsDownloadMonitorBuilder {
        private static transient IpChange $ipChange;

        /**
         * Receives the entries from setBiz, setErrorCode, setResult, setUrl and setVersion.
         */
        public DimensionSet dimensions = new DimensionSet();

        /**
         * Receives only the entry from setCost.
         */
        public MeasureSet measures = new MeasureSet();

        public static FeedsDownloadMonitorBuilder create() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "31736")) {
                return (FeedsDownloadMonitorBuilder)ipChange.ipc$dispatch("31736", new Object[0]);
            }
            return new FeedsDownloadMonitorBuilder();
        }

        /**
         * Creates a new monitor on each call and attaches this builder's dimension and measure
         * sets, so every monitor built from one builder is given the same two set objects.
         */
        public FeedsDownloadMonitor build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "31722")) {
                return (FeedsDownloadMonitor)ipChange.ipc$dispatch("31722", new Object[] { this });
            }
            FeedsDownloadMonitor monitor = new FeedsDownloadMonitor();
            monitor.setDimensionSet(this.dimensions);
            monitor.setMeasureSet(this.measures);
            return monitor;
        }

        public FeedsDownloadMonitorBuilder setBiz(String biz) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "31759")) {
                return (FeedsDownloadMonitorBuilder)ipChange.ipc$dispatch("31759", new Object[] { this, biz });
            }
            this.dimensions.addDimension("biz", biz);
            return this;
        }

        /**
         * The only numeric value; it goes to the measure set, while every other setter writes a
         * dimension.
         */
        public FeedsDownloadMonitorBuilder setCost(double cost) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "31778")) {
                return (FeedsDownloadMonitorBuilder)ipChange.ipc$dispatch("31778", new Object[] { this, cost });
            }
            this.measures.addMeasure("cost", cost);
            return this;
        }

        public FeedsDownloadMonitorBuilder setErrorCode(String errorCode) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "31788")) {
                return (FeedsDownloadMonitorBuilder)ipChange.ipc$dispatch("31788", new Object[] { this, errorCode });
            }
            this.dimensions.addDimension("errorCode", errorCode);
            return this;
        }

        public FeedsDownloadMonitorBuilder setResult(String result) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "31795")) {
                return (FeedsDownloadMonitorBuilder)ipChange.ipc$dispatch("31795", new Object[] { this, result });
            }
            this.dimensions.addDimension("result", result);
            return this;
        }

        public FeedsDownloadMonitorBuilder setUrl(String url) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "31804")) {
                return (FeedsDownloadMonitorBuilder)ipChange.ipc$dispatch("31804", new Object[] { this, url });
            }
            this.dimensions.addDimension("url", url);
            return this;
        }

        public FeedsDownloadMonitorBuilder setVersion(String version) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "31817")) {
                return (FeedsDownloadMonitorBuilder)ipChange.ipc$dispatch("31817", new Object[] { this, version });
            }
            this.dimensions.addDimension("version", version);
            return this;
        }
    }
}
