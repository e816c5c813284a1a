/*
 * Describes the boot_start point of the apm module. Four dimensions and nine measures are created
 * once when the class initializes. Each new Datum gets its module and point names, noise tracking
 * on, and those same static sets.
 */
package com.calteno.seer.monitor.datum.apmboot_start;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensions;
    public static MeasureSet measures;

    static {
        // device_level also appears in the WebView_monitor, page_fps and page_start points.
        dimensions = new DimensionSet();
        dimensions.addDimension("device_level", "");
        dimensions.addDimension("boot_type", "");
        dimensions.addDimension("cpu_abi", "");
        dimensions.addDimension("process_name", "");

        measures = new MeasureSet();
        // Nine measures are built, each with 0.0, 0.0 and an empty double array. Short names such
        // as v_i_time and m_f_a_time are the keys exactly as given.
        measures.addMeasure(new Measure("app_time", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("v_i_time", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("t3_time", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("t2_time", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("m_a_time", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("total_time", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("fd_time", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("sm_time", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("m_f_a_time", 0.0, 0.0, new double[0]));
    }

    public Datum() {
        setModule("apm");
        setPoint("boot_start");
        setNoiseTrack(true);
        setDimensionSet(dimensions);
        setMeasureSet(measures);
    }
}
