/*
 * Describes the feeds module's show point, the widest of the feeds points at twenty-six dimension
 * names, with no measures and noise tracking on. The set is built once and shared, so the
 * constructor does no per-instance work beyond five setter calls.
 */
package com.calteno.seer.monitor.datum.feedsshow;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

@SuppressWarnings("all")
public class Datum extends TargetDatum {

    //DIMENSION_BEAN_START
    public static DimensionSet showDimensions = new DimensionSet();

    static {
        // Even names ending in _ts or _time are registered as dimensions here; the measure set
        // below stays empty.
        showDimensions.addDimension("page_url", "");
        showDimensions.addDimension("push_id", "");
        showDimensions.addDimension("create_ts", "");
        showDimensions.addDimension("thumbnail_url", "");
        showDimensions.addDimension("hot_word", "");
        showDimensions.addDimension("content_title", "");
        showDimensions.addDimension("style_type", "");
        showDimensions.addDimension("content_type", "");
        showDimensions.addDimension("content_source", "");
        showDimensions.addDimension("publish_time", "");
        showDimensions.addDimension("set_id", "");
        showDimensions.addDimension("live_status", "");
        showDimensions.addDimension("tabid", "");
        showDimensions.addDimension("special_id", "");
        showDimensions.addDimension("content_id", "");
        showDimensions.addDimension("show_id", "");
        showDimensions.addDimension("set_type", "");
        showDimensions.addDimension("biz_style", "");
        showDimensions.addDimension("ref_content_id", "");
        showDimensions.addDimension("hot_rank", "");
        showDimensions.addDimension("local_adcode", "");
        showDimensions.addDimension("module_id", "");
        showDimensions.addDimension("exposure_ts", "");
        showDimensions.addDimension("reco_id", "");
        showDimensions.addDimension("activity_status", "");
        // This is the last entry, and the static block ends here, so a new dimension must be added
        // inside this block to be present before any constructor runs.
        showDimensions.addDimension("cid", "");

    }
    //DIMENSION_BEAN_END

    //MEASURE_BEAN_START
    public static MeasureSet showMeasures = new MeasureSet();
    //MEASURE_BEAN_END


    public Datum() {
        // The same static set object is passed on each construction.
        setModule("feeds");
        setPoint("show");
        setNoiseTrack(true);
        setDimensionSet(showDimensions);
        setMeasureSet(showMeasures);
    }

}
