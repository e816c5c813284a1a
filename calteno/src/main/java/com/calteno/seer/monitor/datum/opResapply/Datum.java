/*
 * Defines the record for module "opRes", point "apply". A static block runs once, when the class
 * is first initialized and before any constructor, and fills two class-wide sets with six
 * dimension names and two measures. Each instance then labels itself with the module and point,
 * turns noise tracking on, and points at those same shared sets.
 */
package com.calteno.seer.monitor.datum.opResapply;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensionSet = new DimensionSet();

    public static MeasureSet measureSet = new MeasureSet();

    static {
                dimensionSet.addDimension("result", "");
                dimensionSet.addDimension("reason", "");
                dimensionSet.addDimension("version", "");
                dimensionSet.addDimension("payload", "");
                dimensionSet.addDimension("opResId", "");
                dimensionSet.addDimension("scope", "");

                // Both measures, cache and cost, are built with the same zero values and an empty
                // double array.
                measureSet.addMeasure(new Measure("cache", 0.0, 0.0, new double[0]));
                measureSet.addMeasure(new Measure("cost", 0.0, 0.0, new double[0]));
    }

    public Datum() {
                    super();

                    setModule("opRes");
                    setPoint("apply");
                    setNoiseTrack(true);

                    setDimensionSet(dimensionSet);
                    setMeasureSet(measureSet);
    }

}
