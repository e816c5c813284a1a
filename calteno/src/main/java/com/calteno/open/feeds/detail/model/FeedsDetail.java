/*
 * Detail record for one feed item, filled by Gson from the JSON keys named in the annotations,
 * with fields that have no annotation mapped by their own names. It serves the IFeedsDetail
 * contract through getter and setter pairs over public capability flags. Write-comment permission
 * is kept in the switchOptions list and falls back to the read-comment flag while that list is
 * empty. Share URL, title, description and thumbnail are worked out by ShareUtils from this
 * object, and nested classes hold the audio, video, collection and site-logo sub-objects.
 */
package com.calteno.open.feeds.detail.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.model.api.bean.dataitem.ArticleShareInfo;
import com.calteno.open.feeds.model.api.bean.dataitem.IFeedsDetail;
import com.calteno.open.feeds.model.api.bean.dataitem.OpMark;
import com.calteno.open.feeds.model.api.bean.dataitem.SwitchOption;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardExtension;
import unnamed.CollectionSearch;
import unnamed.CollectionUtil2;
import unnamed.ConfigItem2;
import unnamed.EmotionConfigModel;
import unnamed.AdConfig3;
import unnamed.ImageInfo3;
import unnamed.WeMediaAuthor;
import unnamed.ShareUtils;

public class FeedsDetail implements IFeedsDetail {
    /**
     * Shared default instance built by the no-argument constructor, so its references are null,
     * numbers 0 and flags false.
     */
    public static final FeedsDetail EMPTY = new FeedsDetail();

    /**
     * Known values for itemType; live kinds are classified separately by ShareUtils.isLiveItemType
     * rather than by these constants here.
     */
    public static final int ITEM_TYPE_NEWS = 0;// 图文
    public static final int ITEM_TYPE_IMAGE = 2;// 图集
    public static final int ITEM_TYPE_VIDEO = 30;// 网站视频
    public static final int ITEM_TYPE_VIDEO_LIVE = 111;
    public static final int ITEM_TYPE_GRAPHIC_TEXT_LIVE = 112;// 网上直播（图文直播）
    public static final int ITEM_TYPE_SMALL_VIDEO = 113;// 小视频
    public static final int ITEM_TYPE_TV_LIVE = 116;// 网上直播（电视频道）
    public static final int ITEM_TYPE_PORTRAIT_LIVE = 117;// 网上直播（竖板）
    public static final int ITEM_TYPE_VR_LIVE = 131;
    public static final int ITEM_TYPE_AD = 8;

    @SerializedName("id")
    public String id;

    @SerializedName("recoid")
    public String recoid;

    @SerializedName("origin_title")
    public String origin_title;

    @Nullable
    @SerializedName("wm_authors")
    public List<WeMediaAuthor> wmAuthors;

    @SerializedName("related_wm_author")
    public WeMediaAuthor relatedWmAuthor;

    @SerializedName("category_id")
    public String categoryId;

    @SerializedName("item_type")
    public int itemType;

    @SerializedName("style_type")
    public int styleType;

    @SerializedName("title")
    public String title;

    @SerializedName("desc")
    public String desc;

    @SerializedName("sub_title")
    public String subTitle;

    @SerializedName("summary")
    public String summary;

    @SerializedName("display_summary")
    public String displaySummary;

    @SerializedName("publish_time")
    public long publishTime;

    @SerializedName("show_layer")
    public int showLayer;

    @SerializedName("show_source")
    public String source;

    /**
     * Its desc is what getAuthor returns as the author name.
     */
    @SerializedName("site_logo")
    public SiteLogo siteLogo;

    @SerializedName("like_count")
    public int likeCount;

    @SerializedName("share_cnt")
    public int share_cnt;

    /**
     * Read by belongToCollection and the collection id/name getters, each of which tolerates it
     * being null.
     */
    @SerializedName("collection_info")
    public CollectionInfo collection_info;

    @SerializedName("on_off")
    public int onOff;

    @SerializedName("play_video_index")
    public int playVideoIndex;

    @SerializedName("like_enable")
    public boolean likeEnable;

    @SerializedName("content_source")
    public int contentSource;

    @SerializedName("castscreen_enable")
    public boolean castScreenEnable;

    @SerializedName("video_ads_enable")
    public boolean videoAdsEnable;

    @SerializedName("fav_enable")
    public boolean favEnable;

    /**
     * JSON key cmtEnabled feeds the read-comment flag, which also becomes the write-comment answer
     * while switchOptions is empty.
     */
    @SerializedName("cmtEnabled")
    public boolean enabledReadComment;

    @SerializedName("is_report_enable")
    public boolean isReportEnable;

    @SerializedName("share_enable")
    public boolean shareEnable;

    @SerializedName("immersive_reco_switch")
    public boolean immersiveRecommendSwitch;

    @SerializedName("immersive_content_switch")
    public boolean immersiveContentSwitch;

    @SerializedName("auto_playable")
    public boolean auto_playable = false;

    @SerializedName("video_front_ads_enable")
    public boolean beginVideoAdsEnable;

    @SerializedName("front_video_ads_id")
    public String beginVideoAdsid;

    @SerializedName("back_video_ads_type")
    public String backVideoAdsType;

    /**
     * No annotation, so Gson binds the JSON key "url" by field name.
     */
    public String url;

    @SerializedName("commentCnt")
    public int commentCnt;

    @SerializedName("total_watch_cnt")
    public long totalWatchCount;

    @SerializedName("content")
    public String content;

    @SerializedName("is_mix_doc")
    public boolean is_mix_doc;

    @SerializedName("extension")
    public CardExtension extension;

    @SerializedName("sub_items")
    public List<FeedsDetail> subItems;

    @SerializedName("emotion_cmt_enable")
    public boolean enableEmotion;

    @SerializedName("comment_emotion")
    public EmotionConfigModel emotionConfig;

    @SerializedName("ad_config")
    public AdConfig3 adConfig;

    @SerializedName("label")
    public OpMark label;

    @SerializedName("ads_content")
    public String adsContent;

    @SerializedName("link_desc")
    public String linkDesc;

    @SerializedName("transfer_info")
    public String transferInfo;

    @SerializedName("summary_immerse_switch")
    public boolean summary_immerse_switch;

    @SerializedName("server_time")
    public long serverTime;

    @SerializedName("comment_count_switch")
    public boolean commentCountSwitch;

    @SerializedName("like_count_switch")
    public boolean likeCountSwitch;

    @SerializedName("watch_count_switch")
    public boolean watchCountSwitch;

    @SerializedName("share_count_switch")
    public boolean shareCountSwitch;

    @SerializedName("popLayerUri")
    public ConfigItem2 popLayerUri;

    @SerializedName("show_time")
    public long showTime;

    @SerializedName("live_room")
    @Nullable
    public LiveRoom liveRoom;

    @SerializedName("audios")
    public List<Audio> audios;

    @SerializedName("videos")
    public List<Video> videos;

    @SerializedName("images")
    public List<ImageInfo3> images;

    /**
     * Unannotated, bound from the "thumbnails" key; only its first element is used by
     * getThumbnailObj.
     */
    public List<Thumbnail> thumbnails;

    @SerializedName("switch_options")
    public List<SwitchOption> switchOptions;

    @SerializedName("close_live_multi_screen_switch")
    public boolean close_live_multi_screen_switch;

    @SerializedName("is_appointed")
    public boolean isAppointed;

    @SerializedName("allow_interactive_effects")
    public boolean allowInteractiveEffects;

    @SerializedName("isThumb")
    public boolean isThumb;

    /**
     * Private but not transient, so Gson still binds it under the key "enableFontSize"; code
     * reaches it through isEnableFontSize and setEnableFontSize.
     */
    private boolean enableFontSize;

    @SerializedName("location_cmt_enable")
    public boolean enableLocation;

    @SerializedName("share_info")
    public ArticleShareInfo shareInfo;

    @Nullable
    public String originalJsonContent;

    /**
     * Both name and id must be non-empty, and TextUtils.isEmpty treats null and "" alike; for
     * example id "42" with name "" gives false.
     */
    public boolean belongToCollection() {
        return collection_info != null && !TextUtils.isEmpty(collection_info.name) && !TextUtils.isEmpty(collection_info.id);
    }

    @Nullable
    public String getAuthor() {

        // Returns null when the site logo object is absent.
        return siteLogo != null ? siteLogo.desc : null;
    }

    /**
     * 专题-id；
     */
    @Nullable
    public String getCollectionId() {

        return collection_info != null ? collection_info.id : null;
    }

    /**
     * 专题-名称；
     */
    @Nullable
    public String getCollectionName() {

        return collection_info != null ? collection_info.name : null;
    }

    @Nullable
    public String getId() {

        return id;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public long getTotalWatchCount() {
        return totalWatchCount;
    }

    @Override
    @Nullable
    public ArticleShareInfo getArticleShareInfo() {
        return shareInfo;
    }

    @Override
    public void enableFav(boolean enable) {
        this.favEnable = enable;
    }

    @Override
    public boolean isFavEnable() {
        return favEnable;
    }

    public boolean isEnableFontSize() {

        return enableFontSize;
    }

    public void setEnableFontSize(boolean enableFontSize) {

        this.enableFontSize = enableFontSize;
    }

    @Override
    public void enableReadComment(boolean enable) {
        enabledReadComment = enable;
    }

    @Override
    public boolean isEnableReadComment() {

        return enabledReadComment;
    }

    @Override
    public void enableReport(boolean enable) {

        isReportEnable = enable;
    }

    @Override
    public boolean isEnableReport() {

        return isReportEnable;
    }

    @Override
    public void enableShare(boolean enable) {
        shareEnable = enable;
    }

    @Override
    public boolean isShareEnable() {
        return shareEnable;
    }

    @Override
    public boolean isEnableWriteComment() {
        // While the option list is empty the read-comment flag decides; once it holds entries,
        // only SwitchOption.isListEnabled decides and enabledReadComment no longer has any effect.
        return CollectionUtil2.isEmpty(switchOptions)
            ? enabledReadComment
            : SwitchOption.isListEnabled(switchOptions);
    }

    @Override
    public void enableWriteComment(boolean enable) {
        // Created on first write so the option can be stored; this also means isEnableWriteComment
        // stops falling back to enabledReadComment after any call here.
        if (switchOptions == null) {
            switchOptions = new ArrayList<>();
        }
        // The first existing comment option is updated in place, so repeated calls do not add
        // duplicate entries; an option is appended only when none is found.
        SwitchOption cmtSwitch = SwitchOption.findFirstCommentOption(switchOptions);
        if (cmtSwitch != null) {
            cmtSwitch.setContent(enable);
        } else {
            switchOptions.add(SwitchOption.fromBoolean(enable));
        }
    }

    @Nullable
    @Override
    public String getShareUrl() {
        // The share getters pass this whole object to ShareUtils, which derives each value from
        // its fields.
        return ShareUtils.getShareUrl(this);
    }

    @Override
    public String getItemId() {
        // Same value as getId, the "id" JSON field.
        return getId();
    }

    @Nullable
    @Override
    public String getShareThumbUrl() {
        return ShareUtils.getShareThumbUrl(this);
    }

    @Nullable
    @Override
    public String getShareTitle() {
        return ShareUtils.getShareTitle(this);
    }

    @Nullable
    @Override
    public String getShareDesc() {
        return ShareUtils.getShareDesc(this);
    }

    @Nullable
    @Override
    public OpMark getOpMarkLabel() {
        return label;
    }

    @Override
    public void setOpMarkLabel(@Nullable OpMark mark) {
        label = mark;
    }

    @Nullable
    public String getThumbnail() {
        // Null when there is no first thumbnail, otherwise that thumbnail's URL.
        Thumbnail obj = getThumbnailObj();
        return obj == null ? null : obj.getUrl();
    }

    @Nullable
    public Thumbnail getThumbnailObj() {
        // Takes the first element of thumbnails, with null as the default when there is none.
        return CollectionSearch.firstOrDefault(thumbnails, null);
    }

    /**
     * 是否为直播类型；
     */
    public boolean isLiveItemType() {

        return ShareUtils.isLiveItemType(itemType);
    }

    public long getStartTime() {

        // 0 when the item carries no live room.
        return liveRoom == null ? 0 : liveRoom.startTime;
    }

    @OnlineStatus

    public int getLiveStatus() {

        // Falls back to 0, which equals OnlineStatus.OFFLINE, when liveRoom is null.
        return liveRoom != null ? liveRoom.liveStatus : 0;
    }

    public static class Audio {
        @SerializedName("url")
        public String url;
        @SerializedName("length")
        public long length;
    }

    @Deprecated
    public static class Poster {
        public String type;
        public int width;
        public int height;
        public String url;
    }

    @Deprecated
    public static class Cover {
        public String type;
        public int width;
        public int height;
        public String url;
        public String webp_url;
    }

    /**
     * One playable stream variant of a video, with its size, bitrate and the degrade settings used
     * when switching to another definition.
     */
    public static class VideoStorage {
        public String url;
        public int width;
        public int height;
        public String bitRate;
        public String title;
        public int type;
        public long size;
        public int resolution;
        @SerializedName("is_default")
        public boolean isDefault;
        @SerializedName("degrade_r")
        public int downGradeDefinitionType;// 降级分辨率,即跳转到降级的清晰度
        @SerializedName("degrade_p_t")
        public String downGradeTipsFront;// 前端展示降级提示用语，前播
        @SerializedName("degrade_h_t")
        public String downGradeTipsBack;// 前端展示降级提示用语，后播
        @SerializedName("play_block_count")
        public int downGradeLaggedCount;// 卡顿次数
        @SerializedName("blocking_over_time")
        public int downGradeLaggedNorm;
        @SerializedName("defCastScreen")
        public int defMultipleScreen;
        @SerializedName("hdr_type")
        public int hdrType;
    }

    /**
     * Unannotated fields such as ums_id, length and qualities bind to JSON keys of the same name,
     * while id and web_vtt use their annotations.
     */
    public static class Video {
        @SerializedName("is_vr")
        public boolean isVr;
        @SerializedName("id")
        public String video_id;
        @SerializedName("web_vtt")
        public WebVtt web_vtt;
        public String ums_id;
        public long length;
        public Poster poster;
        public Cover cover;
        public String url;
        public int view_cnt;

        public ArrayList<VideoStorage> qualities;

        public long video_size;
    }

    public static class WebVtt {
        public String web_vtt_url;
    }

    /**
     * Both fields must be non-empty for belongToCollection to return true.
     */
    public static class CollectionInfo {
        @SerializedName("id")
        public String id;

        @SerializedName("name")
        public String name;
    }

    public static class SiteLogo {
        @SerializedName("id")
        public long id;

        @SerializedName("desc")
        public String desc;

        @SerializedName("style")
        public int style;

        @SerializedName("img")
        public Thumbnail img;

        @SerializedName("link")
        public String link;

        @SerializedName("editors_name")
        public List<String> editorsName;

        @SerializedName("creator_name")
        public String creatorName;

        @SerializedName("creator_dept")
        public String creatorDept;

        /**
         * Single-line dump of every field; editorsName is printed through List.toString inside
         * quotes, so a null list appears as 'null'.
         */
        @Override
        public String toString() {
            return "SiteLogo{" +
                "id=" + id +
                ", desc='" + desc + '\'' +
                ", style=" + style +
                ", img=" + img +
                ", link='" + link + '\'' +
                ", editorsName='" + editorsName + '\'' +
                ", creatorName='" + creatorName + '\'' +
                ", creatorDept='" + creatorDept + '\'' +
                '}';
        }
    }
}
