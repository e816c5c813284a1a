/*
 * Describes the page_start point of the apm module, with two dimensions and four time measures
 * built once in a static block. Each constructor call sets the module and point, turns noise
 * tracking on and passes the same static set objects.
 */
package com.calteno.seer.monitor.datum.apmpage_start;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensions;
    public static MeasureSet measures;

    static {
        dimensions = new DimensionSet();
        // page_fps declares these same two dimensions plus fps_type.
        dimensions.addDimension("device_level", "");
        dimensions.addDimension("page_name", "");

        measures = new MeasureSet();
        measures.addMeasure(new Measure("total_time", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("interactive_time", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("first_time", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("visible_time", 0.0, 0.0, new double[0]));
    }

    public Datum() {
        setModule("apm");
        setPoint("page_start");
        setNoiseTrack(true);
        setDimensionSet(dimensions);
        setMeasureSet(measures);
    }
}
