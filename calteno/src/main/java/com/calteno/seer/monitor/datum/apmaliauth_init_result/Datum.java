/*
 * Describes the aliauth_init_result point of the apm module, which has three dimensions and no
 * measures. The static block creates an empty MeasureSet, and each constructor call still passes
 * it to setMeasureSet along with the dimensions, the module and point names, and a true noise
 * flag.
 */
package com.calteno.seer.monitor.datum.apmaliauth_init_result;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensions;
    public static MeasureSet measures;

    static {
        dimensions = new DimensionSet();
        dimensions.addDimension("result", "");
        dimensions.addDimension("result_code", "");
        dimensions.addDimension("state", "");

        measures = new MeasureSet();
    }

    public Datum() {
        setModule("apm");
        setPoint("aliauth_init_result");
        setNoiseTrack(true);
        setDimensionSet(dimensions);
        setMeasureSet(measures);
    }
}
