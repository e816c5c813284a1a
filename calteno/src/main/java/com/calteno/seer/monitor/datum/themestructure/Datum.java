/*
 * Defines the record for module "theme", point "structure". It has one state dimension, no
 * measures and noise tracking on, and every instance references the same class-wide sets.
 */
package com.calteno.seer.monitor.datum.themestructure;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensionSet = new DimensionSet();

    public static MeasureSet measureSet = new MeasureSet();

    static {
                    dimensionSet.addDimension("state", "");
    }

    public Datum() {
                super();

                setModule("theme");
                setPoint("structure");
                setNoiseTrack(true);

                setDimensionSet(dimensionSet);
                setMeasureSet(measureSet);
    }

}
