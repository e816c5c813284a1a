/*
 * Describes the feeds module's cxl point with two dimensions, result and version, an empty measure
 * set and noise tracking on.
 */
package com.calteno.seer.monitor.datum.feedscxl;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

@SuppressWarnings("all")
public class Datum extends TargetDatum {

    //DIMENSION_BEAN_START
    public static DimensionSet cxlDimensions = new DimensionSet();

    static {
        cxlDimensions.addDimension("result", "");
        cxlDimensions.addDimension("version", "");

    }
    //DIMENSION_BEAN_END

    //MEASURE_BEAN_START
    public static MeasureSet cxlMeasures = new MeasureSet();
    //MEASURE_BEAN_END


    public Datum() {
        setModule("feeds");
        setPoint("cxl");
        setNoiseTrack(true);
        setDimensionSet(cxlDimensions);
        // No measure is added anywhere in this class, so instances carry an empty measure set.
        setMeasureSet(cxlMeasures);
    }

}
