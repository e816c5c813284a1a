/*
 * Describes the interaction module's launch_program point with type, referer and code dimensions,
 * no measures, and noise tracking off.
 */
package com.calteno.seer.monitor.datum.interactionlaunch_program;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

@SuppressWarnings("all")
public class Datum extends TargetDatum {

    //DIMENSION_BEAN_START
    public static DimensionSet launchProgramDimensions = new DimensionSet();

    static {
        // code also names a dimension of the h5 prefetch_status and image perf points, but each
        // class keeps its own set object.
        launchProgramDimensions.addDimension("type", "");
        launchProgramDimensions.addDimension("referer", "");
        launchProgramDimensions.addDimension("code", "");

    }
    //DIMENSION_BEAN_END

    //MEASURE_BEAN_START
    public static MeasureSet launchProgramMeasures = new MeasureSet();
    //MEASURE_BEAN_END


    public Datum() {
        setModule("interaction");
        setPoint("launch_program");
        // Off, as in the flutter and h5 points.
        setNoiseTrack(false);
        setDimensionSet(launchProgramDimensions);
        setMeasureSet(launchProgramMeasures);
    }

}
