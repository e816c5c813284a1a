/*
 * Describes the page_fps point of the apm module, with three dimensions and a single fps measure.
 * These are built once statically, and each constructor call passes them together with the module
 * and point names and a true noise flag.
 */
package com.calteno.seer.monitor.datum.apmpage_fps;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensions;
    public static MeasureSet measures;

    static {
        dimensions = new DimensionSet();
        dimensions.addDimension("fps_type", "");
        dimensions.addDimension("device_level", "");
        dimensions.addDimension("page_name", "");

        measures = new MeasureSet();
        measures.addMeasure(new Measure("fps", 0.0, 0.0, new double[0]));
    }

    public Datum() {
        setModule("apm");
        setPoint("page_fps");
        setNoiseTrack(true);
        setDimensionSet(dimensions);
        setMeasureSet(measures);
    }
}
