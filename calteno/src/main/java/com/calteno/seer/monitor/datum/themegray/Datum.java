/*
 * Defines the record for module "theme", point "gray". It has a single is_gray dimension, no
 * measures and noise tracking off, and both sets are static and shared by every instance.
 */
package com.calteno.seer.monitor.datum.themegray;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensionSet = new DimensionSet();

    public static MeasureSet measureSet = new MeasureSet();

    static {
                    dimensionSet.addDimension("is_gray", "");
    }

    public Datum() {
                super();

                setModule("theme");
                setPoint("gray");
                setNoiseTrack(false);

                setDimensionSet(dimensionSet);
                setMeasureSet(measureSet);
    }

}
