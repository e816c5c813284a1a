/*
 * Describes the crash module's anr_trace point with five named dimensions, no measures and noise
 * tracking on, all passed to the TargetDatum base by the constructor.
 */
package com.calteno.seer.monitor.datum.crashanr_trace;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

@SuppressWarnings("all")
public class Datum extends TargetDatum {

    //DIMENSION_BEAN_START
    public static DimensionSet anrDimensions = new DimensionSet();

    static {
        // Runs once at class initialisation, after the field above is assigned, so every later
        // instance shares this same filled set.
        anrDimensions.addDimension("anr_error_code", "");
        anrDimensions.addDimension("enable_caton", "");
        anrDimensions.addDimension("enable_anr", "");
        anrDimensions.addDimension("anr_viability_result", "");
        anrDimensions.addDimension("anr_viability_type", "");

    }
    //DIMENSION_BEAN_END

    //MEASURE_BEAN_START
    public static MeasureSet anrMeasures = new MeasureSet();
    //MEASURE_BEAN_END


    public Datum() {
        setModule("crash");
        setPoint("anr_trace");
        setNoiseTrack(true);
        setDimensionSet(anrDimensions);
        setMeasureSet(anrMeasures);
    }

}
