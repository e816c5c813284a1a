/*
 * A monitoring record for the pop-layer lifecycle point. It is a MonitorTarget fixed to module
 * "poplayer" and point "lifecycle", with noise tracking turned off. Because the constructor is
 * private, records can only be made through the nested Builder. The Builder collects string
 * dimensions (bizType, detail, id, reason, status, use_cache) and one numeric measure
 * (duration_in_seconds) in its own sets, and build attaches both sets to a new record. Each setter
 * adds under a fixed key, so a caller picks which dimensions a record carries by choosing which
 * setters to call.
 */
package com.alibaba.android.r.poplayer.track;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class LifecycleItemProxy extends MonitorTarget {

    /**
     * Fixing module and point here tags every lifecycle record the same way, whatever the builder
     * adds.
     */
    private LifecycleItemProxy() {
        setModule("poplayer");
        setPoint("lifecycle");
        setNoiseTrack(false);
    }

    public static class Builder {

        private DimensionSet mDimSet;
        private MeasureSet mMeasureSet;

        public Builder() {
            mDimSet = new DimensionSet();
            mMeasureSet = new MeasureSet();
        }

        public static Builder create() {
            return new Builder();
        }

        /**
         * Every call creates a new record but attaches the same set objects this builder holds.
         */
        public LifecycleItemProxy build() {
            LifecycleItemProxy pageTarget = new LifecycleItemProxy();
            pageTarget.setDimensionSet(mDimSet);
            pageTarget.setMeasureSet(mMeasureSet);
            return pageTarget;
        }

        public Builder setBizType(String bizType) {
            mDimSet.addDimension("bizType", bizType);
            return this;
        }

        public Builder setDetail(String detail) {
            mDimSet.addDimension("detail", detail);
            return this;
        }


        /**
         * duration_in_seconds is the only measure; every other setter adds a string dimension.
         */
        public Builder setDurationInSeconds(double durationInSeconds) {
            mMeasureSet.addMeasure("duration_in_seconds", durationInSeconds);
            return this;
        }

        public Builder setId(String id) {
            mDimSet.addDimension("id", id);
            return this;
        }

        public Builder setReason(String reason) {
            mDimSet.addDimension("reason", reason);
            return this;
        }

        public Builder setStatus(String status) {
            mDimSet.addDimension("status", status);
            return this;
        }

        /**
         * use_cache is recorded as a string dimension, so callers pass text rather than a boolean.
         */
        public Builder setUseCache(String useCache) {
            mDimSet.addDimension("use_cache", useCache);
            return this;
        }
    }
}
