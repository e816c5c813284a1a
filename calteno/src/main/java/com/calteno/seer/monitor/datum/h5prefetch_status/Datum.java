/*
 * Describes the h5 module's prefetch_status point with uri and code dimensions, no measures and
 * noise tracking off.
 */
package com.calteno.seer.monitor.datum.h5prefetch_status;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

@SuppressWarnings("all")
public class Datum extends TargetDatum {

    //DIMENSION_BEAN_START
    public static DimensionSet prefetchStatusDimensions = new DimensionSet();

    static {
        // Both names go into the set in this order during class initialisation, before any
        // constructor can read the field.
        prefetchStatusDimensions.addDimension("uri", "");
        prefetchStatusDimensions.addDimension("code", "");

    }
    //DIMENSION_BEAN_END

    //MEASURE_BEAN_START
    public static MeasureSet prefetchStatusMeasures = new MeasureSet();
    //MEASURE_BEAN_END


    public Datum() {
        setModule("h5");
        setPoint("prefetch_status");
        setNoiseTrack(false);
        setDimensionSet(prefetchStatusDimensions);
        setMeasureSet(prefetchStatusMeasures);
    }

}
