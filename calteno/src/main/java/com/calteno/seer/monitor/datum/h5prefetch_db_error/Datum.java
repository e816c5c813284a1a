/*
 * Describes the h5 module's prefetch_db_error point with a single throwable dimension, no measures
 * and noise tracking off.
 */
package com.calteno.seer.monitor.datum.h5prefetch_db_error;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

@SuppressWarnings("all")
public class Datum extends TargetDatum {

    //DIMENSION_BEAN_START
    public static DimensionSet prefetchDbErrorDimensions = new DimensionSet();

    static {
        // The sole dimension; the constructor passes this static set, shared by all instances, to
        // the base class.
        prefetchDbErrorDimensions.addDimension("throwable", "");

    }
    //DIMENSION_BEAN_END

    //MEASURE_BEAN_START
    public static MeasureSet prefetchDbErrorMeasures = new MeasureSet();
    //MEASURE_BEAN_END


    public Datum() {
        setModule("h5");
        setPoint("prefetch_db_error");
        setNoiseTrack(false);
        setDimensionSet(prefetchDbErrorDimensions);
        setMeasureSet(prefetchDbErrorMeasures);
    }

}
