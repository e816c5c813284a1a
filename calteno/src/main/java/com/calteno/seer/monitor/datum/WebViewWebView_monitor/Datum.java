/*
 * Describes the WebView_monitor point of the WebView module as a TargetDatum. A static block runs
 * once when the class initializes and builds eleven named dimensions and eight named measures.
 * Each constructor call then sets the module and point names, passes true to setNoiseTrack, and
 * hands the same two static set objects to the inherited setters.
 */
package com.calteno.seer.monitor.datum.WebViewWebView_monitor;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    /**
     * These fields are public, static and not final, so a Datum built after one is reassigned
     * receives the new set. The static block fills both fields before any constructor can run.
     */
    public static DimensionSet dimensions;
    public static MeasureSet measures;

    static {
        dimensions = new DimensionSet();
        dimensions.addDimension("page_url", "");
        dimensions.addDimension("core_type", "");
        dimensions.addDimension("content_type", "");
        dimensions.addDimension("content_id", "");
        dimensions.addDimension("page_type", "");
        dimensions.addDimension("set_type", "");
        dimensions.addDimension("device_level", "");
        dimensions.addDimension("set_id", "");
        dimensions.addDimension("monitor_source", "");
        dimensions.addDimension("source", "");
        dimensions.addDimension("container_version", "");

        measures = new MeasureSet();
        // All eight measures take the same arguments, 0.0, 0.0 and an empty double array, and
        // differ only by name; total_time2 and total_time are two distinct names.
        measures.addMeasure(new Measure("total_time2", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("Ta_2", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("Ta_1", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("T0", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("total_time", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("T1", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("T2", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("T3", 0.0, 0.0, new double[0]));
    }

    public Datum() {
        setModule("WebView");
        setPoint("WebView_monitor");
        setNoiseTrack(true);
        setDimensionSet(dimensions);
        setMeasureSet(measures);
    }
}
