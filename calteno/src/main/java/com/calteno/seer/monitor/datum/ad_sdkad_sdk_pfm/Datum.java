/*
 * Describes the ad_sdk_pfm point of the ad_sdk module. Seven dimensions and two measures are
 * registered once in a static block, and each new Datum sets its module and point, turns noise
 * tracking on and receives those same static sets.
 */
package com.calteno.seer.monitor.datum.ad_sdkad_sdk_pfm;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensions;
    public static MeasureSet measures;

    static {
        dimensions = new DimensionSet();
        // The keys keep the mixed case of module_Id and content_Id exactly as written here, so
        // renaming one here changes the key that the set holds.
        dimensions.addDimension("module_Id", "");
        dimensions.addDimension("error_msg", "");
        dimensions.addDimension("issuccess", "");
        dimensions.addDimension("content_Id", "");
        dimensions.addDimension("error_code", "");
        dimensions.addDimension("step", "");
        dimensions.addDimension("sdk_ver", "");

        measures = new MeasureSet();
        measures.addMeasure(new Measure("cost_time", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("sdk_cost_time", 0.0, 0.0, new double[0]));
    }

    public Datum() {
        setModule("ad_sdk");
        setPoint("ad_sdk_pfm");
        setNoiseTrack(true);
        setDimensionSet(dimensions);
        setMeasureSet(measures);
    }
}
