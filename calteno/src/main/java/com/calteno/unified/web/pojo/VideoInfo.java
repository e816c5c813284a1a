/*
 * Describes a fastjson-parsed video item: its ids, cover, series position, and a nested Video with
 * the playable URL, subtitles and a list of Quality renditions. The accessors resolve values from
 * these parts. The cover URL comes from the Thumbnail, the item id from the nested Video, and the
 * play URL from the direct URL or else the default Quality. Each accessor first offers its call to
 * $ipChange through AndroidInstantRuntime.support and returns the dispatched result when that is
 * true.
 */
package com.calteno.unified.web.pojo;

import androidx.annotation.Nullable;

import com.alibaba.android.eason.JsonField;
import com.alibaba.fastjson.annotation.JSONField;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.Iterator;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.StringUtils5;

public class VideoInfo {
    private static transient IpChange $ipChange;

    @JSONField(name = "item_id")
    public String itemId;
    public String title;

    @JSONField(name = "parent_id")
    public String parentId;

    @JSONField(name = "item_type")
    public int itemType;

    @JSONField(name = "cover")
    public Thumbnail cover;

    @JSONField(name = "set_id")
    public String setId;

    @JSONField(name = "set_type")
    public int setType;

    @JSONField(name = "current_episode")
    public int currentEpisode;

    @JsonField(name = "total_num")
    public int totalNum;

    @JSONField(name = "page_url")
    public String pageUrl;

    @JSONField(name = "is_long_video")
    public int isLongVideo;

    /**
     * Nested media; getItemId and getDefaultVideoUrl both return null when it is absent.
     */
    public Video video;

    public int showReplay;

    public String getCoverUrl() {
        IpChange change = $ipChange;
        // A null cover yields null; otherwise the URL comes from Thumbnail.getUrl.
        return AndroidInstantRuntime.support(change, "28177") ? (String) change.ipc$dispatch("28177", new Object[]{this}) : this.cover == null ? null : this.cover.getUrl();
    }

    public int getCurrentEpisode() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "28205") ? (Integer) change.ipc$dispatch("28205", new Object[]{this}) : this.currentEpisode;
    }

    public boolean isLastEpisode() {
        IpChange change = $ipChange;
        // Compares equality only: episode 12 of 12 is last, 11 of 12 is not. When neither field
        // was parsed, both are 0 and the result is true.
        return AndroidInstantRuntime.support(change, "28238") ? (Boolean) change.ipc$dispatch("28238", new Object[]{this}) : this.currentEpisode == this.totalNum;
    }

    public String getDefaultVideoUrl() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28211")) {
            return (String) change.ipc$dispatch("28211", new Object[]{this});
        } else if (this.video == null) {
            return null;
        } else if (StringUtils5.isNotEmpty(this.video.url)) {
            return this.video.url;
        } else if (CollectionUtils3.isCollectionEmpty(this.video.qualities)) {
            return null;
        } else {
            Iterator<Quality> qualityIterator = this.video.qualities.iterator();

            Quality quality;
            do {
                if (!qualityIterator.hasNext()) {
                    return null;
                }

                quality = qualityIterator.next();
            } while (!quality.isDefault());

            return quality.url;
        }
    }

    @Override
    public String toString() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "28248") ? (String) change.ipc$dispatch("28248", new Object[]{this}) : "VideoInfo{" + ", title='" + this.title + '\'' + ", parentId='" + this.parentId + '\'' + ", currentEpisode=" + this.currentEpisode + ", totalNum=" + this.totalNum + '}';
    }

    @Nullable
    public String getItemId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28224")) {
            return (String) change.ipc$dispatch("28224", new Object[]{this});
        } else {
            // The id is read from the nested Video, not from the top-level itemId field.
            // AssertUtil checks video, and checks its itemId only when video exists, before the
            // null-safe read.
            AssertUtil.assertNotNull(this.video);
            if (this.video != null) {
                AssertUtil.assertNotNull(this.video.itemId);
            }
            return this.video == null ? null : this.video.itemId;
        }
    }

    public int getTotalNum() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "28231") ? (Integer) change.ipc$dispatch("28231", new Object[]{this}) : this.totalNum;
    }

    /**
     * Playable media: a direct url that getDefaultVideoUrl prefers, the qualities fallback list,
     * size, duration, VR flag, a subtitle link, and ums_id and ums_url.
     */
    public static class Video {
        @JSONField(name = "item_id")
        public String itemId;
        public String poster;
        public String url;
        public long size;
        public long duration;

        @JSONField(name = "is_vr")
        public boolean isVr;
        /**
         * Scanned in list order by getDefaultVideoUrl when url is empty; the first entry with
         * isDefault set supplies the URL.
         */
        public List<Quality> qualities;

        @JSONField(name = "web_vtt")
        public WebVtt webVtt;

        @JSONField(name = "ums_id")
        public String umsId;

        @JSONField(name = "ums_url")
        public String umsUrl;
    }

    public static class WebVtt {
        @JSONField(name = "web_vtt_url")
        public String webVttUrl;
    }

    /**
     * One rendition with its URL, size and resolution, plus lag thresholds, a lower definition and
     * tip texts used when switching down.
     */
    public static class Quality {
        private static transient IpChange $ipChange;

        public String bitRate;

        public String url;
        public int type;
        public int width;
        public int height;

        public String title;

        /**
         * 分辨率
         */
        public int resolution;
        @JSONField(name = "defCastScreen")
        public int defMultipleScreen;
        /**
         * 丢帧次数，连续非流畅多少次后触发降级
         */
        @JSONField(name = "play_block_count")
        public int downGradeLaggedCount;
        /**
         * 丢帧阀值 s
         */
        @JSONField(name = "blocking_over_time")
        public int downGradeLaggedNorm;
        /**
         * 降级清晰度
         */
        @JSONField(name = "degrade_r")
        public int downGradeDefinitionType;
        /**
         * 降级前端提示
         */
        @JSONField(name = "degrade_p_t")
        public String downGradeTipsFront;
        /**
         * 降级后端提示
         */
        @JSONField(name = "degrade_h_t")
        public String downGradeTipsBack;
        @JSONField(name = "hdr_type")
        public int hdrType;
        /**
         * Parsed from is_default and read through isDefault() when getDefaultVideoUrl picks its
         * fallback.
         */
        @JSONField(name = "is_default")
        public boolean isDefault;
        public long size;

        public boolean isDefault() {
            IpChange change = $ipChange;
            return AndroidInstantRuntime.support(change, "28107") ? (Boolean) change.ipc$dispatch("28107", new Object[]{this}) : this.isDefault;
        }
    }
}
