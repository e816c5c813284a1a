/*
 * Builds performance-tracking targets under module "ad_sdk" and point "ad_sdk_pfm", flagged for
 * noise tracking. A caller fills a Builder with chained add calls, where string values become
 * dimensions and durations become measures, then calls build. The constructor is private, so build
 * is the only path shown that creates instances, and it attaches the builder's own DimensionSet
 * and MeasureSet to the new target.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

/**
 * 广告sdk打点
 */
public class AdSdkMonitorTarget extends MonitorTarget {

    private AdSdkMonitorTarget() {
        setModule("ad_sdk");
        setPoint("ad_sdk_pfm");
        setNoiseTrack(true);
    }

    public static class Builder {
        /**
         * When this is set and AndroidInstantRuntime.support accepts a method's id string, that
         * method hands its receiver and arguments to ipc$dispatch and returns the dispatched
         * result instead of running its own body.
         */
        private static transient IpChange $ipChange;
        /**
         * Filled by the add methods that take strings; build hands this same reference to the
         * target it creates.
         */
        public DimensionSet dimensionSet = new DimensionSet();
        /**
         * Filled by addCostTime and addSdkCostTime with double values.
         */
        public MeasureSet measureSet = new MeasureSet();

        public Builder() {}

        /**
         * Each call creates a new target, so one builder can produce several targets that are
         * given the same sets.
         */
        public AdSdkMonitorTarget build() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "22338")) {
                return (AdSdkMonitorTarget)change.ipc$dispatch("22338", new Object[]{this});
            }
            AdSdkMonitorTarget trackParam = new AdSdkMonitorTarget();
            trackParam.setDimensionSet(dimensionSet);
            trackParam.setMeasureSet(measureSet);
            return trackParam;
        }

        public Builder addSdkVersion(String sdkVersion) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "22544")) {
                return (Builder)change.ipc$dispatch("22544", new Object[]{this, sdkVersion});
            }
            // Each add method writes one fixed key and returns this so calls can chain; calling
            // one twice repeats addDimension with the same key, and the outcome is left to
            // DimensionSet.
            dimensionSet.addDimension("sdk_ver", sdkVersion);
            return this;
        }

        public Builder addStep(String step) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "22561")) {
                return (Builder)change.ipc$dispatch("22561", new Object[]{this, step});
            }
            dimensionSet.addDimension("step", step);
            return this;
        }

        public Builder addModuleId(String moduleId) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "22529")) {
                return (Builder)change.ipc$dispatch("22529", new Object[]{this, moduleId});
            }
            // The keys "module_Id" here and "content_Id" in addContentId carry a capital I, unlike
            // the lower-case keys used elsewhere.
            dimensionSet.addDimension("module_Id", moduleId);
            return this;
        }

        public Builder addIsSuccess(String isSuccess) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "22491")) {
                return (Builder)change.ipc$dispatch("22491", new Object[]{this, isSuccess});
            }
            // The success flag is passed as a string, not a boolean, and stored unchanged under
            // "issuccess".
            dimensionSet.addDimension("issuccess", isSuccess);
            return this;
        }

        public Builder addErrorMsg(String errorMsg) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "22457")) {
                return (Builder)change.ipc$dispatch("22457", new Object[]{this, errorMsg});
            }
            dimensionSet.addDimension("error_msg", errorMsg);
            return this;
        }

        public Builder addErrorCode(String errorCode) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "22419")) {
                return (Builder)change.ipc$dispatch("22419", new Object[]{this, errorCode});
            }
            dimensionSet.addDimension("error_code", errorCode);
            return this;
        }

        public Builder addCostTime(double duration) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "22414")) {
                return (Builder)change.ipc$dispatch("22414", new Object[]{this, duration});
            }
            // Durations are stored as measures, not dimensions; the unit is whatever the caller
            // supplies, as nothing here converts it.
            measureSet.addMeasure("cost_time", duration);
            return this;
        }

        public Builder addSdkCostTime(double duration) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "22535")) {
                return (Builder)change.ipc$dispatch("22535", new Object[]{this, duration});
            }
            measureSet.addMeasure("sdk_cost_time", duration);
            return this;
        }

        public Builder addContentId(String contentId) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "22403")) {
                return (Builder)change.ipc$dispatch("22403", new Object[]{this, contentId});
            }
            dimensionSet.addDimension("content_Id", contentId);
            return this;
        }
    }
}
