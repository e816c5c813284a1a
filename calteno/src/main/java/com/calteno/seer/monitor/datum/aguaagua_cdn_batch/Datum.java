/*
 * Describes the agua_cdn_batch point of the agua module, with seven dimensions and seven measures
 * built once in a static block. Unlike the WebView, ad_sdk and apm points, its constructor passes
 * false to setNoiseTrack. Otherwise it sets the module and point names and passes the static sets,
 * so every instance receives the same set objects.
 */
package com.calteno.seer.monitor.datum.aguaagua_cdn_batch;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensions;
    public static MeasureSet measures;

    static {
        // Each dimension is registered with an empty string as its second argument, the same as in
        // the other points.
        dimensions = new DimensionSet();
        dimensions.addDimension("is_zip", "");
        dimensions.addDimension("net_success", "");
        dimensions.addDimension("zip_success", "");
        dimensions.addDimension("verify_success", "");
        dimensions.addDimension("net_error_code", "");
        dimensions.addDimension("version", "");
        dimensions.addDimension("updated", "");

        // The seven measures are each built with 0.0, 0.0 and an empty array; only their names
        // differ.
        measures = new MeasureSet();
        measures.addMeasure(new Measure("verify_duration", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("zip_duration", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("net_duration", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("updated_interval", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("net_traffic", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("total_cdn_time", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("total_time", 0.0, 0.0, new double[0]));
    }

    public Datum() {
        setModule("agua");
        setPoint("agua_cdn_batch");
        setNoiseTrack(false);
        setDimensionSet(dimensions);
        setMeasureSet(measures);
    }
}
