/*
 * Builds monitor targets for module "interaction", point "launch_program", with noise tracking
 * turned off. A Builder collects string dimensions through chained setters, and build attaches the
 * builder's dimension and measure sets to a new target. Callers chain create, the setters they
 * need and then build, as LaunchProgramImpl does with code, type and referer.
 */
package com.calteno.open.cauthshareimpl.launchprogram;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class LaunchProgramMonitorProxy extends MonitorTarget {
    /**
     * Private, so targets are created only through Builder.build, which fills in the sets.
     */
    private LaunchProgramMonitorProxy() {
        setModule("interaction");
        setPoint("launch_program");
        setNoiseTrack(false);
    }

    public static class Builder {
        public DimensionSet dimensions = new DimensionSet();

        public MeasureSet measures = new MeasureSet();

        public static Builder create() {
            return new Builder();
        }

        public LaunchProgramMonitorProxy build() {
            LaunchProgramMonitorProxy target = new LaunchProgramMonitorProxy();
            target.setDimensionSet(dimensions);
            target.setMeasureSet(measures);
            return target;
        }

        public Builder setCode(String code) {
            this.dimensions.addDimension("code", code);
            return this;
        }

        public Builder setReferer(String referer) {
            this.dimensions.addDimension("referer", referer);
            return this;
        }

        public Builder setType(String type) {
            this.dimensions.addDimension("type", type);
            return this;
        }
    }
}
