/*
 * Describes the "launcher"/"taskChain" data point: a single "chain" dimension and an empty measure
 * set, built once in the static block and handed to each new instance.
 */
package com.calteno.seer.monitor.datum.launchertaskChain;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {
    public static DimensionSet dimensionSet;
    public static MeasureSet measureSet;

    static {
        dimensionSet = new DimensionSet();
        dimensionSet.addDimension("chain", "");
        // No measure is added, so this point carries only its one dimension.
        measureSet = new MeasureSet();
    }

    public Datum() {
        setModule("launcher");
        setPoint("taskChain");
        setNoiseTrack(true);
        setDimensionSet(dimensionSet);
        setMeasureSet(measureSet);
    }

}
