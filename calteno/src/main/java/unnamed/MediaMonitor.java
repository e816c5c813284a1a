/*
 * Assembles one media monitoring record as a MonitorTarget whose module and point are both "media"
 * and whose noise tracking is switched on. Callers go through the nested builder. Either create()
 * or its public constructor starts with an empty dimension set and an empty measure set. Each
 * with* call adds one named entry to one of those sets and returns the same builder, so the calls
 * chain. build() then makes the target and hands it both sets. Dimensions take text and measures
 * take doubles, so the parameter type of each method decides which set a value lands in.
 */
package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class MediaMonitor extends MonitorTarget {

    /**
     * Private, so targets are only made through the nested builder. These three settings give
     * every built record the same identity before the builder attaches its data.
     */
    private MediaMonitor() {
        setModule("media");
        setPoint("media");
        setNoiseTrack(true);
    }

    // builder
    public static class MediaMonitorBuilder {
        /**
         * Public and non-final, so callers may add to this set directly or replace it. build()
         * reads whatever the field holds when it runs, including null if it was set to null.
         */
        public DimensionSet dimensions;
        /**
         * Same rule as dimensions: build() passes along whatever object this field holds at that
         * moment.
         */
        public MeasureSet measures;
        /**
         * Equivalent to calling the public constructor; it lets a chain start with create() and go
         * straight into with* calls.
         */
        public static MediaMonitorBuilder create() {
            return new MediaMonitorBuilder();
        }

        public MediaMonitorBuilder() {
            // Both sets are made up front, so every with* method can add to them without a null
            // check.
            dimensions = new DimensionSet();
            measures = new MeasureSet();
        }
        
//+++++++++++++++++dim++++++++++++++++++++++++++
        public MediaMonitorBuilder withBusiness(String value) {
            // Each dimension method adds its value under a fixed snake_case key. The key string,
            // not the method name, is the name the set receives, so renaming a method changes
            // nothing recorded but editing a key does. The value is passed as given, null
            // included, with no checks here.
            dimensions.addDimension("business", value);
            return this;
        }
        
        public MediaMonitorBuilder withAudioStreamType(String value) {
            dimensions.addDimension("audio_stream_type", value);
            return this;
        }

        public MediaMonitorBuilder withVideoDefinition(String value) {
            dimensions.addDimension("video_definition", value);
            return this;
        }

        public MediaMonitorBuilder withFirstPlayedStatus(String value) {
            dimensions.addDimension("first_played_status", value);
            return this;
        }

        public MediaMonitorBuilder withErrorCode(String value) {
            dimensions.addDimension("error_code", value);
            return this;
        }

        public MediaMonitorBuilder withVideoType(String value) {
            dimensions.addDimension("video_type", value);
            return this;
        }

        public MediaMonitorBuilder withIsAutoRetry(String value) {
            // Yes/no facts like this one are dimensions and so arrive as text. The builder does
            // not check the text, so the caller sets the format.
            dimensions.addDimension("is_auto_retry", value);
            return this;
        }

        public MediaMonitorBuilder withIsDowngrade(String value) {
            dimensions.addDimension("is_downgrade", value);
            return this;
        }

        public MediaMonitorBuilder withTrigger(String value) {
            dimensions.addDimension("trigger", value);
            return this;
        }

        public MediaMonitorBuilder withHttpdns(String value) {
            dimensions.addDimension("httpdns", value);
            return this;
        }

        public MediaMonitorBuilder withMediaType(String value) {
            dimensions.addDimension("media_type", value);
            return this;
        }

        public MediaMonitorBuilder withMediaInfoStr(String value) {
            dimensions.addDimension("media_info_str", value);
            return this;
        }

        public MediaMonitorBuilder withDeviceLevel(String value) {
            dimensions.addDimension("device_level", value);
            return this;
        }

        public MediaMonitorBuilder withIsPreload(String value) {
            dimensions.addDimension("is_preload", value);
            return this;
        }

        public MediaMonitorBuilder withProbeType(String value) {
            dimensions.addDimension("probe_type", value);
            return this;
        }

        public MediaMonitorBuilder withProbeInfoStr(String value) {
            dimensions.addDimension("probe_info_str", value);
            return this;
        }

        public MediaMonitorBuilder withMediaUrlIp(String value) {
            dimensions.addDimension("media_url_ip", value);
            return this;
        }

        public MediaMonitorBuilder withVideoUrl(String value) {
            dimensions.addDimension("video_url", value);
            return this;
        }

        public MediaMonitorBuilder withNetCostLongestType(String value) {
            dimensions.addDimension("net_cost_longest_type", value);
            return this;
        }

        public MediaMonitorBuilder withNetCostStr(String value) {
            dimensions.addDimension("net_cost_str", value);
            return this;
        }

        public MediaMonitorBuilder withSdkName(String value) {
            dimensions.addDimension("sdk_name", value);
            return this;
        }

        public MediaMonitorBuilder withSdkVer(String value) {
            dimensions.addDimension("sdk_ver", value);
            return this;
        }

        public MediaMonitorBuilder withMediaUrl(String value) {
            dimensions.addDimension("media_url", value);
            return this;
        }

        public MediaMonitorBuilder withPlayId(String value) {
            dimensions.addDimension("play_id", value);
            return this;
        }

        public MediaMonitorBuilder withPlayerCount(String value) {
            // A count that is taken as text here, unlike retry_count below, which is a double
            // measure. A caller holding an int must convert it, for example String.valueOf(2)
            // gives "2".
            dimensions.addDimension("player_count", value);
            return this;
        }

        public MediaMonitorBuilder withFirstFrameShowed(String value) {
            dimensions.addDimension("first_frame_showed", value);
            return this;
        }

//+++++++++++++++++measure+++++++++++++++++++++++++++++++
        public MediaMonitorBuilder withDuration(double value) {
            // Each measure method adds a double under a fixed key. An int or long argument widens
            // automatically at the call site, so 1500L arrives as 1500.0. A long above 2^53 may
            // lose its lowest digits in that conversion.
            measures.addMeasure("duration", value);
            return this;
        }

        public MediaMonitorBuilder withRetryCount(double value) {
            measures.addMeasure("retry_count", value);
            return this;
        }

        public MediaMonitorBuilder withVideoDur(double value) {
            measures.addMeasure("video_dur", value);
            return this;
        }

        public MediaMonitorBuilder withPrepareStart(double value) {
            measures.addMeasure("prepare_start", value);
            return this;
        }

        public MediaMonitorBuilder withProbeTime(double value) {
            measures.addMeasure("probe_time", value);
            return this;
        }

        public MediaMonitorBuilder withPrepareCost(double value) {
            measures.addMeasure("prepare_cost", value);
            return this;
        }

        public MediaMonitorBuilder withOpenCost(double value) {
            measures.addMeasure("open_cost", value);
            return this;
        }

        public MediaMonitorBuilder withDnsCost(double value) {
            measures.addMeasure("dns_cost", value);
            return this;
        }

        public MediaMonitorBuilder withConnectCost(double value) {
            measures.addMeasure("connect_cost", value);
            return this;
        }

        public MediaMonitorBuilder withGetDataCost(double value) {
            measures.addMeasure("get_data_cost", value);
            return this;
        }

        public MediaMonitorBuilder withProbeCost(double value) {
            measures.addMeasure("probe_cost", value);
            return this;
        }

        public MediaMonitorBuilder withErrorRetryCountBeforeFirstFrame(double value) {
            // Kept apart from retry_count as a separate measure. Nothing here relates the two
            // values, so the caller supplies each one it wants recorded.
            measures.addMeasure("error_retry_count_before_first_frame", value);
            return this;
        }

        public MediaMonitorBuilder withRedirectCount(double value) {
            measures.addMeasure("redirect_count", value);
            return this;
        }

        public MediaMonitorBuilder withPlayerStart2AliPrepareCost(double value) {
            // The key puts underscores on both sides of the 2, as the other keys containing a 2
            // do. A key written by hand from the method name could easily miss this.
            measures.addMeasure("player_start_2_ali_prepare_cost", value);
            return this;
        }

        public MediaMonitorBuilder withAliPlayerStartTime(double value) {
            measures.addMeasure("ali_player_start_time", value);
            return this;
        }

        public MediaMonitorBuilder withAliPlayerStart2FirstFrameCost(double value) {
            measures.addMeasure("ali_player_start_2_first_frame_cost", value);
            return this;
        }

        public MediaMonitorBuilder withAliPlayerPrepare2FirstFrameCost(double value) {
            measures.addMeasure("ali_player_prepare_2_first_frame_cost", value);
            return this;
        }

        public MediaMonitorBuilder withPlayTime(double value) {
            measures.addMeasure("play_time", value);
            return this;
        }

        public MediaMonitorBuilder withStartTime(double value) {
            measures.addMeasure("start_time", value);
            return this;
        }

        public MediaMonitorBuilder withBufTotalTime(double value) {
            measures.addMeasure("buf_total_time", value);
            return this;
        }

        public MediaMonitorBuilder withBufTimes(double value) {
            measures.addMeasure("buf_times", value);
            return this;
        }

        public MediaMonitorBuilder withGetDataEndTime(double value) {
            measures.addMeasure("get_data_end_time", value);
            return this;
        }

        public MediaMonitorBuilder withGetDataStartTime(double value) {
            measures.addMeasure("get_data_start_time", value);
            return this;
        }

        public MediaMonitorBuilder withPreparedEnd(double value) {
            measures.addMeasure("prepared_end", value);
            return this;
        }

        public MediaMonitorBuilder withEnoughDataCost(double value) {
            measures.addMeasure("enough_data_cost", value);
            return this;
        }

        public MediaMonitorBuilder withChangeKeyStartTime(double value) {
            measures.addMeasure("change_key_start_time", value);
            return this;
        }

        public MediaMonitorBuilder withChangeKeyEndTime(double value) {
            measures.addMeasure("change_key_end_time", value);
            return this;
        }

        public MediaMonitorBuilder withChangeUrlStartTime(double value) {
            measures.addMeasure("change_url_start_time", value);
            return this;
        }

        public MediaMonitorBuilder withChangeUrlEndTime(double value) {
            measures.addMeasure("change_url_end_time", value);
            return this;
        }

        public MediaMonitorBuilder withChangeUrlCost(double value) {
            // The start time, end time and cost are three independent measures. Nothing here
            // computes the cost from the two times, so each one must be supplied by the caller.
            measures.addMeasure("change_url_cost", value);
            return this;
        }

        public MediaMonitorBuilder withFirstFrameTime(double value) {
            measures.addMeasure("first_frame_time", value);
            return this;
        }

        public MediaMonitorBuilder withPlayerFps(double value) {
            measures.addMeasure("player_fps", value);
            return this;
        }

//++++++++++++++++++++++++++build+++++++++++++++++++++++++++
        public MediaMonitor build() {
            // Each call makes a fresh target with the fixed module, point and noise settings, then
            // attaches the builder's current sets to it.
            MediaMonitor ut = new MediaMonitor();
            ut.setDimensionSet(dimensions);
            ut.setMeasureSet(measures);
            // The fields are not reset. Building twice therefore passes the same set objects to
            // both targets, and later with* calls add to the very objects earlier targets were
            // given.
            return ut;
        }
        
    }
}
