/*
 * Describes the agua_cdn_single point of the agua module. Six dimensions and five measures are set
 * up once statically, and each constructor call attaches them with the module and point names and
 * noise tracking off. Its names are a subset of the batch point's names plus a url dimension. It
 * lacks the batch point's version, updated, updated_interval and total_cdn_time.
 */
package com.calteno.seer.monitor.datum.aguaagua_cdn_single;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensions;
    public static MeasureSet measures;

    static {
        dimensions = new DimensionSet();
        dimensions.addDimension("verify_success", "");
        dimensions.addDimension("is_zip", "");
        dimensions.addDimension("net_success", "");
        dimensions.addDimension("net_error_code", "");
        dimensions.addDimension("url", "");
        dimensions.addDimension("zip_success", "");

        measures = new MeasureSet();
        measures.addMeasure(new Measure("net_traffic", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("verify_duration", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("zip_duration", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("total_time", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("net_duration", 0.0, 0.0, new double[0]));
    }

    public Datum() {
        setModule("agua");
        setPoint("agua_cdn_single");
        // The value false matches the batch point, while the apm, WebView and ad_sdk points pass
        // true.
        setNoiseTrack(false);
        setDimensionSet(dimensions);
        setMeasureSet(measures);
    }
}
