/*
 * Builds theme-load monitor records: a Builder collects dimensions for theme id, version and load
 * state plus a measure for cost, and build attaches them to a monitor fixed to module "theme" and
 * point "load" with noise tracking on. The private constructor means instances come only from
 * Builder.build, and each with method returns the builder so calls can be chained.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

/**
 * 主题加载监控点
 *
 * "cost" 加载耗时
 * "id" 主题ID
 * "version" 主题版本
 * "state" 加载状态
 */
public class ThemeLoadMonitor extends MonitorTarget {

    /**
     * Module and point name the record; every instance gets the same pair.
     */
    private ThemeLoadMonitor() {
        super();
        setModule("theme");
        setPoint("load");
        setNoiseTrack(true);
    }

    public static class Builder {
        private static transient IpChange $ipChange;

        /**
         * Both sets start empty and are filled by the with methods; build hands these same set
         * objects to each monitor it creates, so two builds from one builder receive the same
         * sets.
         */
        public DimensionSet dimensions = new DimensionSet();
        public MeasureSet measures = new MeasureSet();

        public static Builder create() {
            IpChange ipChange = $ipChange;
            // Calls route to a replacement in $ipChange when one is installed for this key; each
            // builder method opens with the same guard.
            if (AndroidInstantRuntime.support(ipChange, "6032")) {
                return (Builder)ipChange.ipc$dispatch("6032", new Object[0]);
            }
            return new Builder();
        }

        public ThemeLoadMonitor build() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "5923")) {
                return (ThemeLoadMonitor)ipChange.ipc$dispatch("5923", new Object[]{this});
            }
            // Calling build without any with method yields a monitor with empty dimension and
            // measure sets.
            ThemeLoadMonitor monitor = new ThemeLoadMonitor();
            monitor.setDimensionSet(dimensions);
            monitor.setMeasureSet(measures);
            return monitor;
        }

        public Builder withCost(double cost) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "6084")) {
                return (Builder)ipChange.ipc$dispatch("6084", new Object[]{this, cost});
            }
            // Cost is the only numeric measure here; id, state and version are added as
            // dimensions.
            measures.addMeasure("cost", cost);
            return this;
        }

        public Builder withId(String id) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "6205")) {
                return (Builder)ipChange.ipc$dispatch("6205", new Object[]{this, id});
            }
            dimensions.addDimension("id", id);
            return this;
        }

        public Builder withState(String state) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "6273")) {
                return (Builder)ipChange.ipc$dispatch("6273", new Object[]{this, state});
            }
            dimensions.addDimension("state", state);
            return this;
        }

        public Builder withVersion(String version) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "6343")) {
                return (Builder)ipChange.ipc$dispatch("6343", new Object[]{this, version});
            }
            dimensions.addDimension("version", version);
            return this;
        }
    }
}
