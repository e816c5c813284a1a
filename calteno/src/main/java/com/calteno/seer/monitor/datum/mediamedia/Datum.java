/*
 * Describes the "media"/"media" data point. The static block registers 26 dimension names and 34
 * measures once, at class initialisation. Each constructor call then attaches those same shared
 * sets, with noise tracking on. Dimensions and measures go into two separate sets, and no name
 * here is registered in both.
 */
package com.calteno.seer.monitor.datum.mediamedia;

import com.calteno.open.seer.annotation.model.TargetDatum;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.Measure;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class Datum extends TargetDatum {
    /**
     * Shared by every instance. Reassigning this public field changes only instances constructed
     * afterwards, because the constructor reads it at construction time.
     */
    public static DimensionSet dimensionSet;
    public static MeasureSet measureSet;

    static {
        dimensionSet = new DimensionSet();
        // Names are registered as plain strings, and this class does not check them for duplicates
        // or spelling, so a name must match the one used when values are recorded.
        dimensionSet.addDimension("audio_stream_type", "");
        dimensionSet.addDimension("probe_type", "");
        dimensionSet.addDimension("is_preload", "");
        dimensionSet.addDimension("media_url", "");
        dimensionSet.addDimension("net_cost_str", "");
        dimensionSet.addDimension("play_id", "");
        dimensionSet.addDimension("video_url", "");
        dimensionSet.addDimension("media_type", "");
        dimensionSet.addDimension("business", "");
        dimensionSet.addDimension("first_frame_showed", "");
        dimensionSet.addDimension("device_level", "");
        dimensionSet.addDimension("video_definition", "");
        dimensionSet.addDimension("sdk_name", "");
        dimensionSet.addDimension("trigger", "");
        dimensionSet.addDimension("video_type", "");
        dimensionSet.addDimension("httpdns", "");
        dimensionSet.addDimension("media_info_str", "");
        dimensionSet.addDimension("player_count", "");
        dimensionSet.addDimension("media_url_ip", "");
        dimensionSet.addDimension("is_downgrade", "");
        dimensionSet.addDimension("error_code", "");
        dimensionSet.addDimension("first_played_status", "");
        dimensionSet.addDimension("sdk_ver", "");
        dimensionSet.addDimension("probe_info_str", "");
        dimensionSet.addDimension("net_cost_longest_type", "");
        dimensionSet.addDimension("is_auto_retry", "");
        // Each measure below is created with its name followed by the same two 0.00 arguments.
        // Only the name differs between entries, so a new measure follows the same pattern.
        measureSet = new MeasureSet();
        measureSet.addMeasure(new Measure("prepared_end", 0.00, 0.00));
        measureSet.addMeasure(new Measure("open_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("video_dur", 0.00, 0.00));
        measureSet.addMeasure(new Measure("change_key_end_time", 0.00, 0.00));
        measureSet.addMeasure(new Measure("player_start_2_ali_prepare_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("connect_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("duration", 0.00, 0.00));
        measureSet.addMeasure(new Measure("prepare_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("prepare_start", 0.00, 0.00));
        measureSet.addMeasure(new Measure("error_retry_count_before_first_frame", 0.00, 0.00));
        measureSet.addMeasure(new Measure("probe_time", 0.00, 0.00));
        measureSet.addMeasure(new Measure("buf_total_time", 0.00, 0.00));
        measureSet.addMeasure(new Measure("retry_count", 0.00, 0.00));
        measureSet.addMeasure(new Measure("probe_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("ali_player_prepare_2_first_frame_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("enough_data_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("player_first_total_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("get_data_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("dns_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("redirect_count", 0.00, 0.00));
        measureSet.addMeasure(new Measure("get_data_start_time", 0.00, 0.00));
        measureSet.addMeasure(new Measure("change_url_end_time", 0.00, 0.00));
        measureSet.addMeasure(new Measure("get_data_end_time", 0.00, 0.00));
        measureSet.addMeasure(new Measure("ali_player_start_2_first_frame_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("play_time", 0.00, 0.00));
        measureSet.addMeasure(new Measure("start_time", 0.00, 0.00));
        measureSet.addMeasure(new Measure("buf_times", 0.00, 0.00));
        measureSet.addMeasure(new Measure("change_key_start_time", 0.00, 0.00));
        measureSet.addMeasure(new Measure("first_frame_time", 0.00, 0.00));
        measureSet.addMeasure(new Measure("change_key_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("change_url_cost", 0.00, 0.00));
        measureSet.addMeasure(new Measure("player_fps", 0.00, 0.00));
        measureSet.addMeasure(new Measure("ali_player_start_time", 0.00, 0.00));
        measureSet.addMeasure(new Measure("change_url_start_time", 0.00, 0.00));
    }

    /**
     * Sets the module and point that identify this data point, then attaches the shared static
     * sets. The sets must already be filled, which the static block guarantees because it runs
     * before any instance exists.
     */
    public Datum() {
        setModule("media");
        setPoint("media");
        setNoiseTrack(true);
        setDimensionSet(dimensionSet);
        setMeasureSet(measureSet);
    }

}
