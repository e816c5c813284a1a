/*
 * Defines the record for module "poplayer", point "lifecycle", with six dimensions and one
 * measure. Unlike the "opRes" records, it turns noise tracking off. The static block fills the
 * class-wide sets once, and each instance references those same sets, so anything added to them
 * later appears in every instance.
 */
package com.calteno.seer.monitor.datum.poplayerlifecycle;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensionSet = new DimensionSet();

    public static MeasureSet measureSet = new MeasureSet();

    static {
                    dimensionSet.addDimension("reason", "");
                    dimensionSet.addDimension("use_cache", "");
                    dimensionSet.addDimension("id", "");
                    dimensionSet.addDimension("bizType", "");
                    dimensionSet.addDimension("detail", "");
                    dimensionSet.addDimension("status", "");

                    // The only measure is duration_in_seconds, created with zero values and an
                    // empty double array.
                    measureSet.addMeasure(new Measure("duration_in_seconds", 0.0, 0.0, new double[0]));
    }

    public Datum() {
                super();

                setModule("poplayer");
                setPoint("lifecycle");
                setNoiseTrack(false);

                setDimensionSet(dimensionSet);
                setMeasureSet(measureSet);
    }

}
