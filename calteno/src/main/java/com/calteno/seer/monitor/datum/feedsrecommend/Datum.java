/*
 * Describes the feeds module's recommend point with the guide and refresh_time dimensions, no
 * measures and noise tracking on.
 */
package com.calteno.seer.monitor.datum.feedsrecommend;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

@SuppressWarnings("all")
public class Datum extends TargetDatum {

    //DIMENSION_BEAN_START
    public static DimensionSet recommendDimensions = new DimensionSet();

    static {
        recommendDimensions.addDimension("guide", "");
        recommendDimensions.addDimension("refresh_time", "");

    }
    //DIMENSION_BEAN_END

    //MEASURE_BEAN_START
    public static MeasureSet recommendMeasures = new MeasureSet();
    //MEASURE_BEAN_END


    public Datum() {
        // The module and point strings are set before the two sets, and together with them make up
        // everything the constructor configures on the base.
        setModule("feeds");
        setPoint("recommend");
        setNoiseTrack(true);
        setDimensionSet(recommendDimensions);
        setMeasureSet(recommendMeasures);
    }

}
