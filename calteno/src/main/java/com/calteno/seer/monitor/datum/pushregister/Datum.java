/*
 * Defines the record for module "push", point "register", with noise tracking on. Its six
 * dimensions are registered once in the static block: error code and message, type, track id,
 * content and device token. The measure set stays empty, and every instance shares both static
 * sets.
 */
package com.calteno.seer.monitor.datum.pushregister;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensionSet = new DimensionSet();

    public static MeasureSet measureSet = new MeasureSet();

    static {
                    dimensionSet.addDimension("error_code", "");
                    dimensionSet.addDimension("error_msg", "");
                    dimensionSet.addDimension("type", "");
                    dimensionSet.addDimension("track_id", "");
                    dimensionSet.addDimension("content", "");
                    dimensionSet.addDimension("device_token", "");
    }

    public Datum() {
                super();

                setModule("push");
                setPoint("register");
                setNoiseTrack(true);

                setDimensionSet(dimensionSet);
                setMeasureSet(measureSet);
    }

}
