/*
 * Defines the record for module "opRes", point "show", with noise tracking on and three
 * dimensions. The static block fills the shared dimension set once, so every instance receives the
 * already-filled sets.
 */
package com.calteno.seer.monitor.datum.opResshow;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensionSet = new DimensionSet();

    public static MeasureSet measureSet = new MeasureSet();

    static {
                dimensionSet.addDimension("version", "");
                dimensionSet.addDimension("opResId", "");
                dimensionSet.addDimension("scope", "");
    }

    public Datum() {
                    super();

                    setModule("opRes");
                    setPoint("show");
                    setNoiseTrack(true);

                    setDimensionSet(dimensionSet);
                    // No measures are ever added, so every instance carries an empty measure set.
                    setMeasureSet(measureSet);
    }

}
