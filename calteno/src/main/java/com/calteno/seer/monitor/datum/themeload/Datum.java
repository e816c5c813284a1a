/*
 * Defines the record for module "theme", point "load", with noise tracking on. It shares its
 * module name with the gray and structure records and differs from them only in its point. Three
 * dimensions and one cost measure are registered once and shared by every instance.
 */
package com.calteno.seer.monitor.datum.themeload;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensionSet = new DimensionSet();

    public static MeasureSet measureSet = new MeasureSet();

    static {
                    dimensionSet.addDimension("version", "");
                    dimensionSet.addDimension("id", "");
                    dimensionSet.addDimension("state", "");

                    measureSet.addMeasure(new Measure("cost", 0.0, 0.0, new double[0]));
    }

    public Datum() {
                super();

                setModule("theme");
                setPoint("load");
                setNoiseTrack(true);

                setDimensionSet(dimensionSet);
                setMeasureSet(measureSet);
    }

}
