/*
 * Describes the disk_info point of the apm module, which carries eight measures and no dimensions.
 * Each constructor call sets the module and point, turns noise tracking on and passes the static
 * sets.
 */
package com.calteno.seer.monitor.datum.apmdisk_info;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {

    public static DimensionSet dimensions;
    public static MeasureSet measures;

    static {
        // The DimensionSet is still created even though nothing is added to it, so setDimensionSet
        // receives an empty set rather than null.
        dimensions = new DimensionSet();

        measures = new MeasureSet();
        // Each storage figure is its own measure: disk free and total space, internal and external
        // app storage, their caches, and image and video storage.
        measures.addMeasure(new Measure("disk_free_space", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("app_external_storage_size", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("app_internal_storage_size", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("app_image_storage_size", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("disk_total_space", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("app_external_cache_storage_size", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("app_video_storage_size", 0.0, 0.0, new double[0]));
        measures.addMeasure(new Measure("app_internal_cache_storage_size", 0.0, 0.0, new double[0]));
    }

    public Datum() {
        setModule("apm");
        setPoint("disk_info");
        setNoiseTrack(true);
        setDimensionSet(dimensions);
        setMeasureSet(measures);
    }
}
