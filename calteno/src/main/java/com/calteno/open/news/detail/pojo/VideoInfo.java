/*
 * Describes a video item read from JSON: its set membership, episode position, cover, and the
 * playable video with its quality variants. Getters work out derived values. getDefaultVideoUrl
 * picks a play URL by walking Video and then its Quality list. getItemId prefers the parent id
 * over the video's own id, and isLastEpisode compares the current episode with the total.
 */
package com.calteno.open.news.detail.pojo;

import com.alibaba.android.eason.JsonField;
import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;

import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.StringUtils5;

public class VideoInfo {

    /*
     * 合集id
     */
    @JSONField(name = "set_id")
    public String setId;
    /*
     * 合集类型：0-无合集；1-多副本合集；2-阶段合集
     */
    @JSONField(name = "set_type")
    public int setType;

    /**
     * The ItemType annotation only guides lint; a value decoded from JSON is stored as received.
     */
    @JSONField(name = "item_type")
    @ItemType
    public int itemType;

    @JSONField(name = "item_id")
    public String itemId;
    @JSONField(name = "cover")
    public Thumbnail cover;
    /*
     *  0不是长视频
     *  1长视频
     */
    @JSONField(name = "is_long_video")
    public int isLongVideo;
    public String title;
    @JSONField(name = "parent_id")
    public String parentId;
    /*
     *  当前剧集，从1开始
     */
    @JSONField(name = "current_episode")
    public int currentEpisode;

    /*
     *  0：不显示
     *  1：显示
     */
    public int showReplay;

    @JSONField(name = "page_url")
    public String pageUrl;
    @JsonField(name = "total_num")
    public int totalNum;
    public Video video;

    /**
     * Null when there is no cover; otherwise whatever Thumbnail.getUrl returns.
     */
    public String getCoverUrl() {
        return cover == null ? null : cover.getUrl();
    }

    public int getCurrentEpisode() {
        return currentEpisode;
    }

    /**
     * Resolution order: a non-empty video.url wins, then the url of the first quality flagged
     * is_default, then null; for example, an empty url with qualities [720p not default, 1080p
     * default] gives the 1080p url.
     */
    public String getDefaultVideoUrl() {
        if (video == null) {
            return null;
        }
        if (StringUtils5.isNotEmpty(video.url)) {
            return video.url;
        }

        // If qualities exist but none is flagged default, the result stays null; the method does
        // not fall back to the first quality.
        if (!CollectionUtils3.isCollectionEmpty(video.qualities)) {
            String result = null;
            for (Quality quality : video.qualities) {
                if (quality.isDefault()) {
                    result = quality.url;
                    break;
                }
            }
            return result;
        }
        return null;
    }

    public String getItemId() {
        // A non-empty parentId takes precedence; otherwise video.itemId is read, so video must be
        // set in that case.
        return StringUtils5.isNotEmpty(parentId) ? parentId : video.itemId;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public boolean isLastEpisode() {
        // Plain equality: currentEpisode 5 with totalNum 5 gives true, and since both default to
        // 0, an item with neither set also counts as the last episode.
        return currentEpisode == totalNum;
    }

    /**
     * Playable media payload; getDefaultVideoUrl checks url before qualities.
     */
    public static class Video {
        public String url;
        public long size;
        public String poster;
        public long duration;
        @JSONField(name = "is_vr")
        public boolean isVr;
        @JSONField(name = "item_id")
        public String itemId;
        public List<Quality> qualities;

        @JSONField(name = "ums_id")
        public String umsId;
        @JSONField(name = "ums_url")
        public String umsUrl;
    }

    /**
     * One rendition of the video; getDefaultVideoUrl reads only its isDefault flag and url.
     */
    public static class Quality {

        /**
         * The JSON key defCastScreen maps onto the differently named Java field defMultipleScreen.
         */
        @JSONField(name = "defCastScreen")
        public int defMultipleScreen;

        public int resolution;
        public String title;
        public int type;
        public String url;
        public long size;
        public int width;
        public int height;

        @JSONField(name = "hdr_type")
        public int hdrType;

        @JSONField(name = "is_default")
        public boolean isDefault;

        public boolean isDefault() {
            return isDefault;
        }


        /**
         * 降级：阻塞时长定档
         */
        @SerializedName("blocking_over_time")
        public int downGradeLaggedNorm;
        /**
         * 降级：卡顿次数
         */
        @SerializedName("play_block_count")
        public int downGradeLaggedCount;
        /**
         * 降级：清晰度
         */
        @SerializedName("degrade_r")
        public int downGradeDefinitionType;
        /**
         * 降级:实验信息_前缀
         */
        @SerializedName("degrade_p_t")
        public String downGradeTipsFront;
        /**
         * 降级:实验信息_后缀
         */
        @SerializedName("degrade_h_t")
        public String downGradeTipsBack;

    }

    /**
     * Prints only the title, parent id and episode position.
     */
    @Override
    public String toString() {
        return "VideoInfo{" +
                ", title='" + title + '\'' +
                ", parentId='" + parentId + '\'' +
                ", currentEpisode=" + currentEpisode +
                ", totalNum=" + totalNum +
                '}';
    }
}
