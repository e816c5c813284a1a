/*
 * Carries the statistics parameters of a detail page as typed fields plus a free-form args map. It
 * is built by the fromFeeds, fromHot and fromMap factories or by the update methods, and it passes
 * between components as a Parcelable. args() flattens it into one read-only map of reporting keys:
 * fields are written only when set, then every args entry is copied on top, so an args value wins
 * over a field with the same key. The setters and update methods write both the field and its args
 * key. A field assigned directly after one of them keeps the older args value, and args() reports
 * that older value.
 */
package com.calteno.open.feeds.detail.stat;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import unnamed.CollectionUtils;
import unnamed.StringUtils;

/**
 * 上报需要用到的统计参数
 */
public class FeedsDetailStat implements Parcelable {
    /**
     * Parcel factory through which Android rebuilds instances using the Parcel constructor.
     */
    public static final Parcelable.Creator<FeedsDetailStat> CREATOR = new Parcelable.Creator<FeedsDetailStat>() {
        @Override
        public FeedsDetailStat createFromParcel(Parcel source) {
            return new FeedsDetailStat(source);
        }

        @Override
        public FeedsDetailStat[] newArray(int size) {
            return new FeedsDetailStat[size];
        }
    };
    /**
     * Sentinel that means unset for tabId, contentType, contentSource and setType. isValidItemType
     * treats anything above it, including 0, as set, while source instead uses 0 as its unset
     * value.
     */
    public static final int INVALID_INT = -1;
    /**
     * 二级频道ID
     */
    public int tabId = INVALID_INT;
    /**
     * 内容类型
     */
    public int contentType = INVALID_INT;
    /**
     * 内容来源
     */
    public int contentSource = INVALID_INT;
    /**
     * 内容合辑类型
     */
    public int setType = INVALID_INT;
    /**
     * 拓展参数
     */
    public Map<String, String> args = new HashMap<>(8);
    /**
     * 进入详情页的入口
     */
    public int source;
    /**
     * 频道ID
     */
    public String cid;
    /**
     * 专题ID
     */
    public String specialId;
    /**
     * 推送ID
     */
    public String pushId;
    /**
     * 内容Id
     */
    public String contentId;
    /**
     * 内容标题
     */
    public String contentTitle;
    /**
     * 单条内容推荐ID
     */
    public String recoId;
    /**
     * 合辑的Id
     */
    public String setId;
    /**
     * 消息的来源页面
     */
    public String pageUrl;
    /**
     * 消息详情页的分享地址
     */
    public String shareUrl;

    public FeedsDetailStat() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; reordering either side alone
     * shifts every later value. args arrives as a count followed by that many key and value string
     * pairs.
     */
    public FeedsDetailStat(Parcel in) {
        this.source = in.readInt();
        this.tabId = in.readInt();
        this.cid = in.readString();
        this.specialId = in.readString();
        this.pushId = in.readString();
        this.contentId = in.readString();
        this.contentTitle = in.readString();
        this.contentType = in.readInt();
        this.contentSource = in.readInt();
        this.recoId = in.readString();
        this.setId = in.readString();
        this.setType = in.readInt();
        int size = in.readInt();
        // A negative count from a malformed parcel makes the HashMap constructor throw
        // IllegalArgumentException here.
        this.args = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            this.args.put(key, value);
        }
        this.pageUrl = in.readString();
        this.shareUrl = in.readString();
    }

    /**
     * Copies list-item values into fields. The hot search values go into args: hotWord only when
     * non-empty, and hotRank only when zero or above, so rank 0 adds hot_rank "0" and -1 adds
     * nothing. setId, specialId, pushId and setType keep their unset defaults.
     */
    public static FeedsDetailStat fromFeeds(int tabId, @NonNull String cid,
                                            @NonNull String recoId,
                                            @Nullable String keyword, int wordType, @Nullable String hotWord,
                                            int hotRank, int contentSource, String contentId, int contentType,
                                            String contentTitle, int source, String pageUrl, String shareUrl) {
        //单条数据实体带入的参数
        final FeedsDetailStat detailStat = new FeedsDetailStat();
        detailStat.tabId = tabId;
        detailStat.source = source;
        detailStat.cid = cid;
        detailStat.recoId = recoId;
        detailStat.contentSource = contentSource;
        detailStat.contentId = contentId;
        detailStat.contentType = contentType;
        detailStat.contentTitle = contentTitle;
        detailStat.pageUrl = pageUrl;
        detailStat.shareUrl = shareUrl;
        //热搜词上报所用
        if (StringUtils.isNotEmpty(hotWord)) {
            detailStat.addArgs("hot_word", hotWord);
        }
        if (hotRank >= 0) {
            detailStat.addArgs("hot_rank", String.valueOf(hotRank));
        }
        return detailStat;
    }

    /**
     * Marks the entry as coming from a list through StatSource.LIST and stores the hot word and
     * rank strings in args without checks. All other fields keep their defaults.
     */
    public static FeedsDetailStat fromHot(@NonNull String cid, @NonNull String recoId,
                                          @NonNull String hotWord,
                                          @NonNull String hotRank) {
        FeedsDetailStat detailStat = new FeedsDetailStat();
        detailStat.source = StatSource.LIST;
        detailStat.cid = cid;
        detailStat.recoId = recoId;
        detailStat.addArgs("hot_word", hotWord);
        detailStat.addArgs("hot_rank", hotRank);
        return detailStat;
    }

    /**
     * Puts every given pair into args only, so the typed fields and getters keep their defaults.
     * args() still emits content_source as "-1" unless the map supplies that key itself.
     */
    public static FeedsDetailStat fromMap(@NonNull Map<String, String> stat) {
        FeedsDetailStat detailStat = new FeedsDetailStat();
        detailStat.addArgs(stat);
        return detailStat;
    }

    /**
     * True for 0 and above; -1 and lower count as unset.
     */
    public static boolean isValidItemType(int type) {
        return type > INVALID_INT;
    }

    /**
     * Overwrites any earlier value for the same key, and because args() copies these entries last,
     * they take precedence there.
     */
    public void addArgs(String key, String value) {
        args.put(key, value);
    }

    @NonNull
    public Map<String, String> args() {
        // A fresh map is built on every call, so changes to the object after a call do not show up
        // in an earlier result.
        Map<String, String> statMap = new HashMap<>(10);

        if (this.source != 0) {
            statMap.put("source", String.valueOf(this.source));
        }

        //单条内容模型带入的参数
        if (StringUtils.isNotEmpty(contentId)) {
            statMap.put("content_id", contentId);
        }
        if (isValidItemType(this.contentType)) {
            statMap.put("content_type", String.valueOf(contentType));
        }

        // These two keys are put without checks, so an unset source reports "-1" and an unset
        // title maps to a null value.
        statMap.put("content_source", String.valueOf(contentSource));
        statMap.put("content_title", contentTitle);

        //二级频道ID
        if (tabId > -1) {
            statMap.put("tabid", String.valueOf(tabId));
        }
        //频道入口传过来的参数
        //cid
        if (StringUtils.isNotEmpty(cid)) {
            statMap.put("cid", cid);
        }
        //内容推荐Id
        if (StringUtils.isNotEmpty(recoId)) {
            statMap.put("reco_id", recoId);
        }
        //合辑数据模型带入的参数
        //合辑ID
        if (StringUtils.isNotEmpty(setId)) {
            statMap.put("set_id", setId);
        }

        if (isValidItemType(this.setType)) {
            statMap.put("set_type", String.valueOf(setType));
        }

        //专题id
        if (StringUtils.isNotEmpty(specialId)) {
            statMap.put("special_id", specialId);
        }
        //推送id
        if (StringUtils.isNotEmpty(pushId)) {
            statMap.put("push_id", pushId);
        }
        //消息来源页面
        if (StringUtils.isNotEmpty(pageUrl)) {
            statMap.put("page_url", pageUrl);
        }

        if (StringUtils.isNotEmpty(shareUrl)) {
            statMap.put("share_url", shareUrl);
        }


        //其它扩展参数
        if (!CollectionUtils.isMapEmpty(args)) {
            // Copied last, so an args entry replaces a field-derived value with the same key; for
            // example, args source "5" beats field source 7.
            statMap.putAll(args);
        }

        // Read-only view; put or remove on the result throws UnsupportedOperationException.
        return Collections.unmodifiableMap(statMap);
    }

    public String getCid() {
        return cid;
    }

    public String getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public int getSource() {
        return source;
    }

    /**
     * The args copy keeps reco_id in step with the field, because args() lets args override the
     * field value.
     */
    public void setRecoId(String recoId) {
        this.recoId = recoId;
        args.put("reco_id", recoId);
    }

    /**
     * Mirrored like setRecoId, so assigning source directly after this call is overridden by the
     * stored args entry in args().
     */
    public void setSource(int source) {
        this.source = source;
        args.put("source", String.valueOf(source));
    }

    @Override
    public String toString() {
        return "FeedsDetailStat{" +
                "source=" + source + '\'' +
                ", cid='" + cid + '\'' +
                ", specialId='" + specialId + '\'' +
                ", pushId='" + pushId + '\'' +
                ", contentId='" + contentId + '\'' +
                ", contentTitle='" + contentTitle + '\'' +
                ", contentType=" + contentType + '\'' +
                ", contentSource=" + contentSource + '\'' +
                ", recoId='" + recoId + '\'' +
                ", setId='" + setId + '\'' +
                ", setType=" + setType +
                "',pageUrl=" + pageUrl +
                "',shareUrl=" + shareUrl + '\'' +
                ", args=" + args +
                '}';
    }

    /**
     * 更新单条内容信息
     *
     * @param contentId     内容id
     * @param contentType   内容类型
     * @param contentSource 内容源
     */
    public void updateItemInfo(@NonNull String contentId, int contentType, int contentSource) {
        // Also written into args as strings, so these values are reported even when contentType is
        // -1, a value that args() alone would skip.
        this.contentId = contentId;
        this.contentType = contentType;
        this.contentSource = contentSource;

        args.put("content_id", contentId);
        args.put("content_type", String.valueOf(contentType));
        args.put("content_source", String.valueOf(contentSource));
    }

    /**
     * 更新单条内容信息
     *
     * @param contentId     内容id
     * @param contentType   内容类型
     * @param contentSource 内容源
     */
    public void updateItemInfo(@NonNull String contentId, int contentType, int contentSource, String title) {
        // The title is written after the base update; a null title is stored as a null args value.
        updateItemInfo(contentId, contentType, contentSource);

        this.contentTitle = title;
        args.put("content_title", title);
    }

    /**
     * 更新合辑信息
     *
     * @param setId   合辑id
     * @param setType 合辑类型
     */
    public void updateSetInfo(@NonNull String setId, int setType) {
        // As with updateItemInfo, setType reaches args and is reported even when it is negative.
        this.setId = setId;
        this.setType = setType;

        args.put("set_id", setId);
        args.put("set_type", String.valueOf(setType));
    }

    /**
     * Same as the two-argument form, but it also replaces contentSource with sourceType and
     * mirrors that value into args.
     */
    public void updateSetInfo(@NonNull String setId, int setType, int sourceType) {
        this.setId = setId;
        this.setType = setType;
        this.contentSource = sourceType;

        args.put("set_id", setId);
        args.put("set_type", String.valueOf(setType));
        args.put("content_source", String.valueOf(sourceType));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.source);
        dest.writeInt(this.tabId);
        dest.writeString(this.cid);
        dest.writeString(this.specialId);
        dest.writeString(this.pushId);
        dest.writeString(this.contentId);
        dest.writeString(this.contentTitle);
        dest.writeInt(this.contentType);
        dest.writeInt(this.contentSource);
        dest.writeString(this.recoId);
        dest.writeString(this.setId);
        dest.writeInt(this.setType);
        // The size is written before the pairs so that the Parcel constructor knows how many pairs
        // to read back.
        dest.writeInt(this.args.size());
        for (Map.Entry<String, String> entry : this.args.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
        dest.writeString(this.pageUrl);
        dest.writeString(this.shareUrl);
    }

    /**
     * Bulk form of addArgs with the same overwrite rule; a null map makes putAll throw
     * NullPointerException.
     */
    public void addArgs(Map<String, String> statistic) {
        args.putAll(statistic);
    }
}
