/*
 * Describes the crash module's crash point: four dimensions, one measure named exp_count, and
 * noise tracking on. Both sets are static and filled once at class load, and each constructor call
 * passes them to the base class.
 */
package com.calteno.seer.monitor.datum.crashcrash;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

@SuppressWarnings("all")
public class Datum extends TargetDatum {

    //DIMENSION_BEAN_START
    public static DimensionSet crashDimensions = new DimensionSet();

    static {
        crashDimensions.addDimension("device_level", "");
        crashDimensions.addDimension("crash_type", "");
        crashDimensions.addDimension("process", "");
        crashDimensions.addDimension("initial_utdid", "");

    }
    //DIMENSION_BEAN_END

    //MEASURE_BEAN_START
    public static MeasureSet crashMeasures = new MeasureSet();

    static {
        // The only measure here; its two zeros and empty array are passed as given to the Measure
        // constructor.
        crashMeasures.addMeasure(new Measure("exp_count", 0, 0, new double[]{}));
    }
    //MEASURE_BEAN_END


    public Datum() {
        setModule("crash");
        setPoint("crash");
        setNoiseTrack(true);
        setDimensionSet(crashDimensions);
        setMeasureSet(crashMeasures);
    }

}
