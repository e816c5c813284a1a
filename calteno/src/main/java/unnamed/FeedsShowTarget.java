/*
 * Builds monitoring targets for feed show events: a builder gathers string dimensions under fixed
 * keys into its own dimension set, and build wraps them, with the measure set, into a target
 * already tagged with the feeds module, show point and noise tracking. Setters return the builder
 * so calls chain from create to build, and the setters only write dimensions, so measures come in
 * solely through the public field.
 */
package unnamed;

import com.calteno.open.seer.annotation.model.MonitorTarget;
import com.calteno.open.seer.annotation.model.dim.DimensionSet;
import com.calteno.open.seer.annotation.model.measure.MeasureSet;

public class FeedsShowTarget extends MonitorTarget {
    /**
     * Private, so targets are made only through the builder, and module, point and noise tracking
     * are fixed before any set is attached.
     */
    private FeedsShowTarget() {
        setModule("feeds");
        setPoint("show");
        setNoiseTrack(true);
    }

    public static class FeedsShowBuilder {
        /**
         * Public and created in the constructor, so callers may add dimensions or measures no
         * setter covers; neither is null unless a caller reassigns it.
         */
        public DimensionSet dimensions;
        public MeasureSet measures;

        public FeedsShowBuilder() {
            dimensions = new DimensionSet();
            measures = new MeasureSet();
        }

        public static FeedsShowBuilder create() {
            return new FeedsShowBuilder();
        }

        /**
         * Each call makes a new target and hands it the builder's current set objects, so call it
         * after all wanted setters have run; calling it again gives another target with the same
         * sets.
         */
        public FeedsShowTarget build() {

            FeedsShowTarget target = new FeedsShowTarget();

            target.setDimensionSet(dimensions);
            target.setMeasureSet(measures);

            return target;
        }


        /**
         * Every setter adds one dimension under a fixed key and returns this; values pass through
         * as given, so a null or empty string goes to the set unchanged, and what happens when a
         * key is set twice depends on DimensionSet.
         */
        public FeedsShowBuilder setBizStyle(String bizStyle) {
            dimensions.addDimension("biz_style", bizStyle);
            return this;
        }


        public FeedsShowBuilder setCid(String cid) {
            dimensions.addDimension("cid", cid);
            return this;
        }


        public FeedsShowBuilder setContentId(String contentId) {
            dimensions.addDimension("content_id", contentId);
            return this;
        }


        public FeedsShowBuilder setContentSource(String contentSource) {
            dimensions.addDimension("content_source", contentSource);
            return this;
        }


        public FeedsShowBuilder setContentTitle(String contentTitle) {
            dimensions.addDimension("content_title", contentTitle);
            return this;
        }


        public FeedsShowBuilder setContentType(String contentType) {
            dimensions.addDimension("content_type", contentType);
            return this;
        }


        /**
         * Timestamps are taken as strings, so the caller picks the format; nothing is parsed or
         * checked here.
         */
        public FeedsShowBuilder setCreateTs(String createTs) {
            dimensions.addDimension("create_ts", createTs);
            return this;
        }


        public FeedsShowBuilder setExposureTs(String exposureTs) {
            dimensions.addDimension("exposure_ts", exposureTs);
            return this;
        }


        /**
         * The rank is a string too, so a number must be converted by the caller, for example 3
         * becomes "3".
         */
        public FeedsShowBuilder setHotRank(String hotRank) {
            dimensions.addDimension("hot_rank", hotRank);
            return this;
        }


        public FeedsShowBuilder setHotWord(String hotWord) {
            dimensions.addDimension("hot_word", hotWord);
            return this;
        }


        public FeedsShowBuilder setLiveStatus(String liveStatus) {
            dimensions.addDimension("live_status", liveStatus);
            return this;
        }


        public FeedsShowBuilder setLocalAdcode(String localAdcode) {
            dimensions.addDimension("local_adcode", localAdcode);
            return this;
        }


        public FeedsShowBuilder setPageUrl(String pageUrl) {
            dimensions.addDimension("page_url", pageUrl);
            return this;
        }


        public FeedsShowBuilder setPublishTime(String publishTime) {
            dimensions.addDimension("publish_time", publishTime);
            return this;
        }


        public FeedsShowBuilder setRecoId(String recoId) {
            dimensions.addDimension("reco_id", recoId);
            return this;
        }


        public FeedsShowBuilder setSetId(String setId) {
            dimensions.addDimension("set_id", setId);
            return this;
        }


        public FeedsShowBuilder setSetType(String setType) {
            dimensions.addDimension("set_type", setType);
            return this;
        }


        public FeedsShowBuilder setStyleType(String styleType) {
            dimensions.addDimension("style_type", styleType);
            return this;
        }


        public FeedsShowBuilder setTabId(String tabId) {
            // The key is tabid, without the underscore the other keys use, so readers of the event
            // must look for that exact name.
            dimensions.addDimension("tabid", tabId);
            return this;
        }


        public FeedsShowBuilder setThumbnailUrl(String thumbnailUrl) {
            dimensions.addDimension("thumbnail_url", thumbnailUrl);
            return this;
        }

        public FeedsShowBuilder setAnchorId(String anchorId) {
            dimensions.addDimension("anchor_id", anchorId);
            return this;
        }

        /**
         * Card and page indexes and the request count are also strings, so numbers must be turned
         * into text before the call.
         */
        public FeedsShowBuilder setCardIndex(String cardIndex) {
            dimensions.addDimension("card_index", cardIndex);
            return this;
        }

        public FeedsShowBuilder setExtensionType(String extensionType) {
            dimensions.addDimension("extension_type", extensionType);
            return this;
        }

        public FeedsShowBuilder setPageIndex(String pageIndex) {
            dimensions.addDimension("page_index", pageIndex);
            return this;
        }

        public FeedsShowBuilder setRequestCount(String requestCount) {
            dimensions.addDimension("request_count", requestCount);
            return this;
        }

        public FeedsShowBuilder setRequestId(String requestId) {
            dimensions.addDimension("request_id", requestId);
            return this;
        }

        public FeedsShowBuilder setRoomId(String roomId) {
            dimensions.addDimension("room_id", roomId);
            return this;
        }

        public FeedsShowBuilder setServerTime(String serverTime) {
            dimensions.addDimension("server_time", serverTime);
            return this;
        }

        public FeedsShowBuilder setSourceId(String sourceId) {
            dimensions.addDimension("source_id", sourceId);
            return this;
        }

        public FeedsShowBuilder setTraceId(String traceId) {
            dimensions.addDimension("trace_id", traceId);
            return this;
        }
    }

}
