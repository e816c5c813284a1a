/*
 * Describes the "network"/"api" data point. The static block registers 18 dimension names and 10
 * measures once, at class initialisation, and the constructor attaches those shared sets to each
 * instance with noise tracking on. Dimensions and measures are kept as two separate sets, and no
 * name in this class appears in both.
 */
package com.calteno.seer.monitor.datum.networkapi;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {
    public static DimensionSet dimensionSet;
    public static MeasureSet measureSet;

    static {
        // Runs once, before the first constructor call, so the shared sets are full before any
        // instance receives them.
        dimensionSet = new DimensionSet();
        dimensionSet.addDimension("call_retry", "");
        dimensionSet.addDimension("connect_error_msg", "");
        dimensionSet.addDimension("code", "");
        dimensionSet.addDimension("biz_code", "");
        dimensionSet.addDimension("mtop_code", "");
        dimensionSet.addDimension("call_error_class", "");
        dimensionSet.addDimension("no_delay", "");
        dimensionSet.addDimension("call_error_msg", "");
        dimensionSet.addDimension("message", "");
        dimensionSet.addDimension("url", "");
        dimensionSet.addDimension("is_timeout", "");
        dimensionSet.addDimension("proxy", "");
        dimensionSet.addDimension("protocol", "");
        dimensionSet.addDimension("eng_retry", "");
        dimensionSet.addDimension("request_from", "");
        dimensionSet.addDimension("background", "");
        dimensionSet.addDimension("request_headers", "");
        dimensionSet.addDimension("connect_ip", "");
        // Each measure is added with its name followed by the same two 0.00 arguments, and only
        // the name changes from line to line.
        measureSet = new MeasureSet();
        measureSet.addMeasure(new Measure("call_end", 0.00, 0.00));
        measureSet.addMeasure(new Measure("request_header_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("response_body_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("request_body_size", 0.00, 0.00));
        measureSet.addMeasure(new Measure("response_header_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("connection_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("dns_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("request_body_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("secure_connect_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("response_size", 0.00, 0.00));
    }

    /**
     * Every instance gets the same set objects, so a name added in the static block shows up for
     * all instances. Reassigning the public static fields affects only instances built afterwards,
     * since they are read here at construction.
     */
    public Datum() {
        setModule("network");
        setPoint("api");
        setNoiseTrack(true);
        setDimensionSet(dimensionSet);
        setMeasureSet(measureSet);
    }

}
