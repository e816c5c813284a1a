/*
 * Holds one video feed item and moves it between components in the Android Parcel format. The item
 * carries display switches, quality variants, an optional operation banner, collection info and,
 * for mixed items, child videos. writeToParcel and the Parcel constructor walk the same fields in
 * the same order, so they must change together, and Quality and Banner follow the same rule for
 * their own fields. The IFeedsDetail methods expose ids, switches and share data, with the share
 * text and links worked out by BrowseHistoryFactory from the stored share info. Mixed-item lookups
 * also depend on a global switch read from TinyVideoAguaManager, so the same object can act as a
 * single or a mixed item as that switch changes.
 */
package com.alibaba.android.uc.business.bailing.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.uc.business.bailing.agua.TinyVideoAguaManager;
import com.google.gson.annotations.SerializedName;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.model.api.bean.dataitem.ArticleShareInfo;
import com.calteno.open.feeds.model.api.bean.dataitem.CollectionInfo;
import com.calteno.open.feeds.model.api.bean.dataitem.IFeedsDetail;
import com.calteno.open.feeds.model.api.bean.dataitem.Liked;
import com.calteno.open.feeds.model.api.bean.dataitem.OpMark;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdInfo;
import unnamed.BrowseHistoryFactory;
import unnamed.JsonUtils;
import unnamed.StringUtils5;

/**
 * Fields are public and can be set directly; the IFeedsDetail getters and setters below read and
 * write those same fields, so either route changes the same state.
 */
public class VideoData implements Parcelable, IFeedsDetail {
    /**
     * Character cap used by getSimpleTitle; longer titles are cut to this many characters before
     * an ellipsis is added.
     */
    private static final int MAX_SIMPLE_TITLE_LENGTH = 10;
    /**
     * Besides playback, this is the value passed with the share info to
     * BrowseHistoryFactory.getShareUrl.
     */
    public String url;
    public long length;
    public int viewCount; //观看次数
    public String videoId; // 视频id
    public String umsId; // umsId
    public String videoSize; // 清晰度
    public String id; //文章id
    /**
     * Also passed to BrowseHistoryFactory.getShareTitle, and shortened by getSimpleTitle for
     * toSimpleString.
     */
    public String title; //标题
    public String origin_title;
    public int contentSource; // 内容源
    public String content; //新契约内容源字段
    public boolean immersiveContentSwitch; // 沉浸式契约内容源字段
    public String author; //文章作者(可能为视频作者或新闻位来源)
    @Nullable
    public Thumbnail thumbnail; // 视频封面
    public Thumbnail cardCover; // 沉浸式契约封面
    public int likeCount; // 点赞数
    public long commentCount; // 评论量(rep)
    public long shareCount; // 分享次数(rep)
    public int itemType; //普通视频or 直播类型
    public int styleType; // 视频流样式类型
    public String source; //文章来源
    public long publishTime; //发布时间
    public boolean isLiked; //是否已点赞
    public boolean cmtWriteEnabled; //是否允许写评论
    public boolean cmtReadEnable; //展示评论区
    public boolean likeEnable; //展示点赞区
    public boolean shareEnable; //展示分享区
    public boolean favEnable; //展示收藏
    public boolean castScreenEnable; //开启投屏
    public int videoWidth; // 视频宽度
    public int videoHeight; // 视频高度
    public String categoryId; //频道 id
    public String wmId;
    public String wmName;
    public int wmType;
    public String wmIcon;
    public String videoAdId; //广告位ID
    public boolean wmFollowed; //自媒体是否被关注
    public boolean immersiveRecommendSwitch; //沉浸式视频的推荐开关
    public int onOff; // 上下线状态, 1表示上线
    public boolean isPlaceholder; // 是否是占位item
    public boolean videoAdsEnable; // 视频广告开关
    public boolean isVr; // 是否VR视频
    public Banner banner; // 运营位
    public ArrayList<Quality> qualities; // 清晰度
    public String summary;
    // 专用于沉浸式契约内容源的视频摘要(优先)
    public String displaySummary;
    // 沉浸式契约内容源的视频摘要开关
    public boolean summaryImmerseSwitch;
    public List<String> editorsName;
    public String pageUrl; //h5 page
    public Liked liked;
    @Nullable
    public CollectionInfo collectionInfo; // 视频合辑信息
    public String desc;
    public String recoid;
    public String transferInfo;
    /**
     * Source for all four share getters; it is parcelled as JSON text produced by JsonUtils rather
     * than as a Parcelable.
     */
    public ArticleShareInfo mShareInfo;
    public boolean likeCountSwitch;
    public boolean commentCountSwitch;
    public boolean shareCountSwitch;
    public AdInfo mAdConfig; // 视频广告
    public FeedsDetail.WebVtt mWebVtt;
    @Nullable
    public Thumbnail historyThumbnail;
    public boolean isReportEnable;
    /**
     * Reached only through getOpMarkLabel and setOpMarkLabel, and parcelled as JSON text in the
     * same way as mShareInfo.
     */
    @Nullable
    private OpMark label;
    // ============混合视频相关============
    // 要播放的视频在混合视频中的index,
    // -1 默认值, 没有使用
    public int playVideoIndex = -1;
    // 是否是混合视频
    public boolean is_mix_doc;
    // 混合视频的子视频列表
    public List<VideoData> subVideos;
    // ===================================

    public VideoData() {

    }

    /**
     * True only when collection info is present and both its name and id are non-empty, so
     * getCollectionId and getCollectionName can still return an empty value when this is false.
     */
    public boolean belongToCollection() {
        return collectionInfo != null
                && !TextUtils.isEmpty(collectionInfo.name)
                && !TextUtils.isEmpty(collectionInfo.id);
    }

    @Nullable
    public String getCollectionId() {
        if (collectionInfo != null) {
            return collectionInfo.id;
        }
        return null;
    }

    @Nullable
    public String getCollectionName() {
        if (collectionInfo != null) {
            return collectionInfo.name;
        }
        return null;
    }

    /**
     * 获取默认的视频信息
     * 当前是单视频: 返回当前视频数据
     * 混合视频:
     * 被选中播放的子视频数据
     * 为null则返回外层视频数据
     */
    @NonNull
    public VideoData getDefaultVideoData() {
        // playVideoIndex starts at -1, so unless a caller sets an index, getSubVideoData returns
        // null and this outer item is used. With three child videos and index 1, the second child
        // comes back; with index 3 or -1, the result is this.
        VideoData data = getSubVideoData(playVideoIndex);
        return data == null ? this : data;
    }

    @Nullable
    public VideoData getSubVideoData(int index) {
        // subVideoCount() returns 0 for a null list, so checking it first keeps subVideos.size()
        // from running on null. The index must lie in 0..size-1, and anything outside that, or a
        // non-mixed item, yields null.
        if (isMixDoc() && subVideoCount() > 0 && index >= 0 && index < subVideos.size()) {
            return subVideos.get(index);
        }
        return null;
    }

    public boolean isMixDoc() {
        // Needs both the global switch from TinyVideoAguaManager and this item's is_mix_doc flag;
        // when the switch is off, every mixed-item lookup treats the item as a single video.
        return TinyVideoAguaManager.getInstance().isEnableMixDoc() && is_mix_doc;
    }

    public int subVideoCount() {
        return subVideos != null ? subVideos.size() : 0;
    }

    @Override
    public String toString() {
        // The shareUrl entry comes from getShareUrl, so this text also depends on
        // BrowseHistoryFactory and the share info, not only on the fields.
        return "VideoData{" +
                "url='" + url + '\'' +
                ", length=" + length +
                ", viewCount=" + viewCount +
                ", videoId='" + videoId + '\'' +
                ", videoSize='" + videoSize + '\'' +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", contentSource=" + contentSource +
                ", content=" + content + '\'' +
                ", immersive_content_switch=" + immersiveContentSwitch + '\'' +
                ", author='" + author + '\'' +
                ", thumbnail=" + thumbnail +
                ", likeCount=" + likeCount +
                ", commentCount=" + commentCount +
                ", shareCount=" + shareCount +
                ", itemType=" + itemType +
                ", styleType=" + styleType +
                ", source='" + source + '\'' +
                ", publishTime=" + publishTime +
                ", isLiked=" + isLiked +
                ", cmtWriteEnabled=" + cmtWriteEnabled +
                ", cmtReadEnable=" + cmtReadEnable +
                ", likeEnable=" + likeEnable +
                ", shareEnable=" + shareEnable +
                ", favEnable=" + favEnable +
                "， castScreenEnable=" + castScreenEnable +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", shareUrl='" + getShareUrl() + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", wmId='" + wmId + '\'' +
                ", wmName='" + wmName + '\'' +
                ", wmType=" + wmType +
                ", wmIcon='" + wmIcon + '\'' +
                ", wmFollowed=" + wmFollowed + '\'' +
                ", immersiveRecommendSwitch=" + immersiveRecommendSwitch + '\'' +
                ", onOff=" + onOff + '\'' +
                ", isPlaceholder=" + isPlaceholder + '\'' +
                ", videoAdsEnable=" + videoAdsEnable + '\'' +
                ", isVr=" + isVr + '\'' +
                ", liked=" + liked + '\'' +
                ", banner=" + banner + '\'' +
                ", likeCountSwitch=" + likeCountSwitch + '\'' +
                ", commentCountSwitch=" + commentCountSwitch + '\'' +
                ", shareCountSwitch=" + shareCountSwitch +
                '}';
    }

    /**
     * @return 精简文本输出
     */
    public String toSimpleString() {
        final StringBuilder b = new StringBuilder();
        b.append("VideoData{");
        b.append(id);
        b.append(", ");
        // A null title is appended as the text null by StringBuilder.
        b.append(getSimpleTitle());
        b.append(",");
        if (collectionInfo != null) {
            b.append("coll:");
            b.append(collectionInfo.name);
        }

        // The child count appears only when the item counts as mixed under the global switch, so
        // the same object can log differently as that switch changes.
        if (isMixDoc() && subVideos != null) {
            b.append(",");
            b.append("subVideo count:" + subVideos.size());
        }
        b.append("}");
        return b.toString();
    }

    private String getSimpleTitle() {
        String t = this.title;
        // A 12-character title such as ABCDEFGHIJKL becomes ABCDEFGHIJ..., which is 10 characters
        // plus the ellipsis; titles of 10 or fewer characters, and null, are returned unchanged.
        if (t != null && t.length() > MAX_SIMPLE_TITLE_LENGTH) {
            t = this.title.substring(0, MAX_SIMPLE_TITLE_LENGTH) + "...";
        }
        return t;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order in VideoData(Parcel): a field added, removed or moved
        // on one side alone shifts every later read. Only fields written here survive a round
        // trip; others, such as content, isVr, mAdConfig and the mixed-video fields, come back at
        // their Java defaults.
        dest.writeString(this.url);
        dest.writeLong(this.length);
        dest.writeInt(this.viewCount);
        dest.writeString(this.videoId);
        dest.writeString(this.umsId);
        dest.writeString(this.videoSize);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.contentSource);
        dest.writeString(this.author);
        dest.writeParcelable(this.thumbnail, flags);
        dest.writeParcelable(this.cardCover, flags);
        dest.writeInt(this.likeCount);
        dest.writeLong(this.commentCount);
        dest.writeLong(this.shareCount);
        dest.writeInt(this.itemType);
        dest.writeInt(this.styleType);
        dest.writeString(this.source);
        dest.writeLong(this.publishTime);
        // Booleans travel as one byte each, 1 for true and 0 for false, and the reader treats any
        // non-zero byte as true.
        dest.writeByte(this.isLiked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cmtWriteEnabled ? (byte) 1 : (byte) 0);
        dest.writeByte(this.cmtReadEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.likeEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shareEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.favEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.castScreenEnable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.videoWidth);
        dest.writeInt(this.videoHeight);
        dest.writeString(this.categoryId);
        dest.writeString(this.wmId);
        dest.writeString(this.wmName);
        dest.writeInt(this.wmType);
        dest.writeString(this.wmIcon);
        dest.writeString(this.videoAdId);
        dest.writeByte(this.wmFollowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.immersiveRecommendSwitch ? (byte) 1 : (byte) 0);
        dest.writeInt(this.onOff);
        dest.writeParcelable(this.banner, flags);
        // Each entry is written by Quality's own writeToParcel, and the reader rebuilds the
        // entries with Quality.CREATOR.
        dest.writeTypedList(qualities);
        dest.writeByte(this.isPlaceholder ? (byte) 1 : (byte) 0);
        dest.writeByte(this.videoAdsEnable ? (byte) 1 : (byte) 0);
        dest.writeString(this.summary);
        dest.writeString(this.displaySummary);
        dest.writeByte(this.summaryImmerseSwitch ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.editorsName);
        dest.writeString(this.pageUrl);
        dest.writeParcelable(this.liked, flags);
        dest.writeParcelable(this.collectionInfo, flags);
        dest.writeString(this.desc);
        dest.writeString(this.recoid);
        dest.writeString(this.transferInfo);
        // Share info goes out as JSON text from JsonUtils and is parsed back in the Parcel
        // constructor.
        dest.writeString(JsonUtils.toJson(mShareInfo));
        dest.writeByte(this.likeCountSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.commentCountSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.shareCountSwitch ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReportEnable ? (byte) 1 : (byte) 0);
        dest.writeString(JsonUtils.toJson(label));
    }

    /**
     * Factory that Parcelable consumers such as readParcelable use to rebuild a VideoData; it
     * hands the parcel to the Parcel constructor.
     */
    public static final Creator<VideoData> CREATOR = new Creator<VideoData>() {

        @Override
        public VideoData createFromParcel(Parcel in) {
            return new VideoData(in);
        }

        @Override
        public VideoData[] newArray(int size) {
            return new VideoData[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them. No version marker is read, so
     * both sides must come from the same code.
     */
    public VideoData(Parcel in) {
        this.url = in.readString();
        this.length = in.readLong();
        this.viewCount = in.readInt();
        this.videoId = in.readString();
        this.umsId = in.readString();
        this.videoSize = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.contentSource = in.readInt();
        this.author = in.readString();
        // Nested Parcelables are loaded with their own class's loader so their CREATOR can be
        // found.
        this.thumbnail = in.readParcelable(Thumbnail.class.getClassLoader());
        this.cardCover = in.readParcelable(Thumbnail.class.getClassLoader());
        this.likeCount = in.readInt();
        this.commentCount = in.readLong();
        this.shareCount = in.readLong();
        this.itemType = in.readInt();
        this.styleType = in.readInt();
        this.source = in.readString();
        this.publishTime = in.readLong();
        this.isLiked = in.readByte() != 0;
        this.cmtWriteEnabled = in.readByte() != 0;
        this.cmtReadEnable = in.readByte() != 0;
        this.likeEnable = in.readByte() != 0;
        this.shareEnable = in.readByte() != 0;
        this.favEnable = in.readByte() != 0;
        this.castScreenEnable = in.readByte() != 0;
        this.videoWidth = in.readInt();
        this.videoHeight = in.readInt();
        this.categoryId = in.readString();
        this.wmId = in.readString();
        this.wmName = in.readString();
        this.wmType = in.readInt();
        this.wmIcon = in.readString();
        this.videoAdId = in.readString();
        this.wmFollowed = in.readByte() != 0;
        this.immersiveRecommendSwitch = in.readByte() != 0;
        this.onOff = in.readInt();
        this.banner = in.readParcelable(Banner.class.getClassLoader());
        // A fresh list is created before readTypedList fills it, so qualities is never null after
        // reading, and a null list that was written comes back empty.
        this.qualities = new ArrayList<>();
        in.readTypedList(this.qualities, Quality.CREATOR);
        this.isPlaceholder = in.readByte() != 0;
        this.videoAdsEnable = in.readByte() != 0;
        this.summary = in.readString();
        this.displaySummary = in.readString();
        this.summaryImmerseSwitch = in.readByte() != 0;
        // Same pattern as qualities: editorsName ends up as a list, empty rather than null when a
        // null list was written.
        this.editorsName = new ArrayList<>();
        in.readStringList(this.editorsName);
        this.pageUrl = in.readString();
        this.liked = in.readParcelable(Liked.class.getClassLoader());
        this.collectionInfo = in.readParcelable(CollectionInfo.class.getClassLoader());
        this.desc = in.readString();
        this.recoid = in.readString();
        this.transferInfo = in.readString();
        String tmp = in.readString();
        // When StringUtils5.isEmpty holds for the stored text, the share info stays null;
        // otherwise JsonUtils parses it back into an ArticleShareInfo.
        this.mShareInfo = StringUtils5.isEmpty(tmp) ? null : JsonUtils.fromJson(tmp, ArticleShareInfo.class);
        this.likeCountSwitch = in.readByte() != 0;
        this.commentCountSwitch = in.readByte() != 0;
        this.shareCountSwitch = in.readByte() != 0;
        this.isReportEnable = in.readByte() != 0;
        String lb = in.readString();
        // Same JSON round trip as the share info, here for the OpMark label.
        this.label = StringUtils5.isEmpty(lb) ? null : JsonUtils.fromJson(lb, OpMark.class);
    }

    @Nullable
    @Override
    public String getItemId() {
        return id;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @Nullable
    @Override
    public ArticleShareInfo getArticleShareInfo() {
        return mShareInfo;
    }

    public void setArticleShareInfo(@Nullable ArticleShareInfo shareInfo) {
        this.mShareInfo = shareInfo;
    }

    @Nullable
    @Override
    public OpMark getOpMarkLabel() {
        return label;
    }

    @Override
    public void setOpMarkLabel(@Nullable OpMark label) {
        this.label = label;
    }

    @Nullable
    @Override
    public String getShareDesc() {
        // Each of the four share getters hands mShareInfo to BrowseHistoryFactory; the title and
        // URL getters also pass this item's own title or url alongside it.
        return BrowseHistoryFactory.getShareDesc(mShareInfo);
    }

    @Nullable
    @Override
    public String getShareThumbUrl() {
        return BrowseHistoryFactory.getShareThumbUrl(mShareInfo);
    }

    @Nullable
    @Override
    public String getShareTitle() {
        return BrowseHistoryFactory.getShareTitle(mShareInfo, title);
    }

    @Nullable
    @Override
    public String getShareUrl() {
        return BrowseHistoryFactory.getShareUrl(mShareInfo, url);
    }

    /**
     * The comment, share, favourite and report getters and enable methods read and write the same
     * public flags that writeToParcel stores, so a change made here survives a parcel round trip.
     */
    @Override
    public boolean isEnableWriteComment() {
        return cmtWriteEnabled;
    }

    @Override
    public boolean isEnableReadComment() {
        return cmtReadEnable;
    }

    @Override
    public boolean isShareEnable() {
        return shareEnable;
    }

    @Override
    public boolean isFavEnable() {
        return favEnable;
    }

    @Override
    public void enableWriteComment(boolean enabled) {
        this.cmtWriteEnabled = enabled;
    }

    @Override
    public void enableReadComment(boolean enabled) {
        this.cmtReadEnable = enabled;
    }

    @Override
    public void enableShare(boolean enabled) {
        this.shareEnable = enabled;
    }

    @Override
    public void enableFav(boolean enabled) {
        this.favEnable = enabled;
    }

    @Override
    public boolean isEnableReport() {
        return isReportEnable;
    }

    @Override
    public void enableReport(boolean enable) {
        this.isReportEnable = enable;
    }

    public boolean isOnline() {
        // Only the value 1 counts as online; the default 0 and every other value count as offline.
        return onOff == 1;
    }

    // 宽高比接近或超过16:9视为横屏视频
    public boolean isLandScapeVideo() {
        // Both sizes must be positive, which also keeps the division away from zero. The ratio
        // passes when it is at least 16:9 minus 0.01, about 1.7678: 1920x1080 gives 1.7778 and
        // passes, 1768x1000 gives 1.768 and passes, 1766x1000 gives 1.766 and fails, and 1080x1920
        // gives 0.5625 and fails.
        return videoWidth > 0 && videoHeight > 0
                && (float) videoWidth / videoHeight - 1.7777778F >= -0.01F;
    }

    public boolean isLikedResEmpty() {
        // Returns true as soon as any like resource is missing: the Liked object, its inactive
        // image, that image's URL, or an empty activeLottie or doubleClickActiveLottie. It returns
        // false only when all of them are present.
        return liked == null
                || liked.likeInactiveImage == null
                || TextUtils.isEmpty(liked.likeInactiveImage.getUrl())
                || TextUtils.isEmpty(liked.activeLottie)
                || TextUtils.isEmpty(liked.doubleClickActiveLottie);
    }

    /**
     * One playable variant of the video. The SerializedName annotations map the named JSON keys
     * onto these fields for Gson, and the remaining fields map by their own names.
     */
    public static class Quality implements Parcelable {
        public String url;
        public int width; //宽
        public int height; //高
        public long size; //文件大小
        public int resolution; //分辨率
        public int type; //清晰度类型
        public int hdrType; //HDR类型
        public String title; //清晰度
        public String bitRate; //码率
        @SerializedName("defCastScreen")
        public int defMultipleScreen; //默认投屏

        // 码率降级
        @SerializedName("degrade_r")
        public int downGradeDefinitionType;
        @SerializedName("degrade_p_t")
        public String downGradeTipsFront;
        @SerializedName("degrade_h_t")
        public String downGradeTipsBack;

        @SerializedName("play_block_count")
        public int downGradeLaggedCount;
        @SerializedName("blocking_over_time")
        public int downGradeLaggedNorm;

        public boolean isDefault;

        /**
         * Parameter order differs from field order: isDefault comes before bitRate, and
         * defMultipleScreen comes after it, so positional callers must follow this list rather
         * than the field list.
         */
        public Quality(String url,
                       int width,
                       int height,
                       long size,
                       int resolution,
                       int type,
                       int hdrType,
                       String title,
                       boolean isDefault,
                       String bitRate,
                       int defMultipleScreen,

                       int downGradeDefinitionType,
                       String downGradeTipsFront,
                       String downGradeTipsBack,
                       int downGradeLaggedCount,
                       int downGradeLaggedNorm) {
            this.url = url;
            this.width = width;
            this.height = height;
            this.size = size;
            this.resolution = resolution;
            this.type = type;
            this.hdrType = hdrType;
            this.title = title;
            this.isDefault = isDefault;
            this.bitRate = bitRate;
            this.downGradeDefinitionType = downGradeDefinitionType;
            this.downGradeTipsFront = downGradeTipsFront;
            this.downGradeTipsBack = downGradeTipsBack;
            this.downGradeLaggedCount = downGradeLaggedCount;
            this.downGradeLaggedNorm = downGradeLaggedNorm;
            this.defMultipleScreen = defMultipleScreen;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match Quality(Parcel) one for one; moving a write without
            // moving its read shifts every later value.
            dest.writeString(this.url);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            dest.writeLong(this.size);
            dest.writeInt(this.resolution);
            dest.writeInt(this.type);
            dest.writeInt(this.hdrType);
            dest.writeString(this.title);
            dest.writeString(this.bitRate);
            dest.writeInt(this.defMultipleScreen);
            dest.writeInt(this.downGradeDefinitionType);
            dest.writeString(this.downGradeTipsFront);
            dest.writeString(this.downGradeTipsBack);
            dest.writeInt(this.downGradeLaggedCount);
            dest.writeInt(this.downGradeLaggedNorm);
        }

        /**
         * Passed to readTypedList in the VideoData Parcel constructor to rebuild each entry of
         * qualities.
         */
        public static final Creator<Quality> CREATOR = new Creator<Quality>() {

            @Override
            public Quality createFromParcel(Parcel in) {
                return new Quality(in);
            }

            @Override
            public Quality[] newArray(int size) {
                return new Quality[size];
            }
        };

        /**
         * Reads back in exactly the order Quality.writeToParcel writes.
         */
        public Quality(Parcel in) {
            this.url = in.readString();
            this.width = in.readInt();
            this.height = in.readInt();
            this.size = in.readLong();
            this.resolution = in.readInt();
            this.type = in.readInt();
            this.hdrType = in.readInt();
            this.title = in.readString();
            this.bitRate = in.readString();
            this.defMultipleScreen = in.readInt();
            this.downGradeDefinitionType = in.readInt();
            this.downGradeTipsFront = in.readString();
            this.downGradeTipsBack = in.readString();
            this.downGradeLaggedCount = in.readInt();
            this.downGradeLaggedNorm = in.readInt();
        }

    }

    /**
     * Operation slot attached to a video; VideoData writes it whole through writeParcelable and
     * reads it back with its class loader.
     */
    public static class Banner implements Parcelable {
        public String id;
        public String title;
        public int type;
        public String url;
        public int contentSource;
        public int showLayer; //自动进入落地页 0:开启
        public String recoId;

        public Banner(String id, String title, int type, String url, int contentSource, int showLayer, String recoId) {
            this.id = id;
            this.title = title;
            this.type = type;
            this.url = url;
            this.contentSource = contentSource;
            this.showLayer = showLayer;
            this.recoId = recoId;
        }

        public boolean needJump() {
            // Any non-zero showLayer returns false.
            return showLayer == 0;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here must match Banner(Parcel), which reads the same seven values in
            // turn.
            dest.writeString(this.id);
            dest.writeString(this.title);
            dest.writeInt(this.type);
            dest.writeString(this.url);
            dest.writeInt(this.contentSource);
            dest.writeInt(this.showLayer);
            dest.writeString(this.recoId);
        }

        public static final Creator<Banner> CREATOR = new Creator<Banner>() {

            @Override
            public Banner createFromParcel(Parcel in) {
                return new Banner(in);
            }

            @Override
            public Banner[] newArray(int size) {
                return new Banner[size];
            }
        };

        public Banner(Parcel in) {
            this.id = in.readString();
            this.title = in.readString();
            this.type = in.readInt();
            this.url = in.readString();
            this.contentSource = in.readInt();
            this.showLayer = in.readInt();
            recoId = in.readString();
        }

    }
}
