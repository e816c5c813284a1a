/*
 * Describes the flutter module's flutter_safe_mode point with retry_times and fail_phrase
 * dimensions, no measures, and noise tracking off.
 */
package com.calteno.seer.monitor.datum.flutterflutter_safe_mode;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

@SuppressWarnings("all")
public class Datum extends TargetDatum {

    //DIMENSION_BEAN_START
    public static DimensionSet safeModeDimensions = new DimensionSet();

    static {
        // retry_times is registered as a dimension, not a measure; the measure set below gets no
        // entries.
        safeModeDimensions.addDimension("retry_times", "");
        safeModeDimensions.addDimension("fail_phrase", "");

    }
    //DIMENSION_BEAN_END

    //MEASURE_BEAN_START
    public static MeasureSet safeModeMeasures = new MeasureSet();
    //MEASURE_BEAN_END


    public Datum() {
        setModule("flutter");
        setPoint("flutter_safe_mode");
        // Off, as for the other flutter and h5 points.
        setNoiseTrack(false);
        setDimensionSet(safeModeDimensions);
        setMeasureSet(safeModeMeasures);
    }

}
