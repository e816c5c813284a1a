/*
 * Describes the "interaction"/"location" data point as a TargetDatum. The static block builds one
 * dimension set of six names and one measure set holding "req_millis", and every constructed
 * instance is given those same shared objects.
 */
package com.calteno.seer.monitor.datum.interactionlocation;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {
    public static DimensionSet dimensionSet;
    public static MeasureSet measureSet;

    static {
        dimensionSet = new DimensionSet();
        dimensionSet.addDimension("permission", "");
        dimensionSet.addDimension("code", "");
        dimensionSet.addDimension("type", "");
        dimensionSet.addDimension("message", "");
        dimensionSet.addDimension("is_success", "");
        dimensionSet.addDimension("provider", "");
        measureSet = new MeasureSet();
        measureSet.addMeasure(new Measure("req_millis", 0.00, 0.00));
    }

    public Datum() {
        setModule("interaction");
        setPoint("location");
        setNoiseTrack(false);
        // Passes the shared static set itself, not one built per instance, so every Datum of this
        // point reports the same dimension names.
        setDimensionSet(dimensionSet);
        setMeasureSet(measureSet);
    }

}
