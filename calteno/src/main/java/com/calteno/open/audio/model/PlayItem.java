/*
 * Mutable model of one playable item, carried between components through Parcel and JSON.
 * Parcelling writes and reads fields in one fixed order, with enums as ordinals (-1 for null) and
 * booleans as single bytes. Items are identified by itemId through getSign and sameSource. They
 * are ordered by lastPlayTime through compareTo and newerThan. The full field dump in toString
 * appears only in debug builds.
 */
package com.calteno.open.audio.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.calteno.open.audio.data.lyric.LyricContentFormat;
import com.calteno.open.audio.data.lyric.LyricSourceType;
import com.calteno.open.audio.outer.constant.Business;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppContextHolder3;
import unnamed.JsonUtils;
import unnamed.ResHelper;
import unnamed.StringResIds5;
import unnamed.StringUtils5;

public class PlayItem implements Parcelable, Comparable<PlayItem>{

    /**
     * Parcel uses this to rebuild items, including inside PlayItemWrapper's typed list and nested
     * parcelables.
     */
    public static final Parcelable.Creator<PlayItem> CREATOR = new Parcelable.Creator<PlayItem>() {
        public PlayItem createFromParcel(Parcel source) {
            return new PlayItem(source);
        }

        public PlayItem[] newArray(int size) {
            return new PlayItem[size];
        }
    };
    public String ttsFontName;
    public String radioId;
    public int itemType;
    /**
     * Returned by getSign, so it is the identity that sameSource compares.
     */
    public String itemId;
    public String name;
    public String subName;
    public String desc;
    public String cover;
    public long duration;
    public String url;
    public String origin;
    public String umsId;
    public String title;
    public Business business;
    public long startTime;
    public long endTime;
    public String startDate;
    public String timeLineUrl;
    public int liveStatus;
    public int roomLiveStatus;
    public boolean isAppointed;
    public String channelId;
    public long currentPosition;
    /**
     * Sole key for compareTo and newerThan.
     */
    public long lastPlayTime;
    /**
     * Not written to the Parcel, so an unparcelled copy has null here.
     */
    public String bizScene;
    public List<StopDuration> stopDurationList;
    public String stopDurationTips;
    /**
     * 音源类型
     */
    public int audioStreamType;
    /**
     * PlayItem 的索引
     */
    public int index;
    /**
     * PlayItem 标识
     */
    public String articleId;

    public String recoid;

    public String articleUrl;
    public PlayType playType;

    /**
     * true: 鉴权过的url
     * false: 提前获取的url
     */
    public boolean urlAuth = false;

    /**
     * 歌词开关
     */
    public boolean lyricEnable = false;

    /**
     * 歌词数据
     */
    public String lyricData;
    /**
     * Defaults to NONE, as lyricContentFormat defaults to UNKNOWN, but the Parcel constructor
     * restores null for either when the sender held null.
     */
    public LyricSourceType lyricSourceType = LyricSourceType.NONE;
    /**
     * 歌词格式
     */
    public LyricContentFormat lyricContentFormat = LyricContentFormat.UNKNOWN;

    /**
     * 分享信息 {@link PlayShareInfo}
     */
    public PlayShareInfo shareInfo;

    /**
     * 统一跳转
     */
    public String routerUrl;

    public int contentSource;

    /**
     * 默认为 1
     */
    public int floatingType = 1;

    /**
     * 离线的toast提示文案
     */
    public String offlineErrorMsg;


    public boolean offline;


    public String playDate;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or moving a
     * field on one side without the other shifts every later read. Enum ordinals index values(),
     * so reordering enum constants changes what a stored number maps to. For example, a stored 2
     * becomes values()[2], and -1 becomes null.
     */
    @SuppressWarnings("unchecked")
    public PlayItem(Parcel in) {
        this.itemId = in.readString();
        this.title = in.readString();
        this.name = in.readString();
        this.subName = in.readString();
        this.desc = in.readString();
        this.cover = in.readString();
        this.duration = in.readLong();
        this.currentPosition = in.readLong();
        this.lastPlayTime = in.readLong();
        this.url = in.readString();
        this.articleUrl = in.readString();
        this.origin = in.readString();
        this.umsId = in.readString();
        // A nonzero byte means true, matching the 1/0 byte written for each boolean.
        this.offline = in.readByte() != 0;
        int tmpPlayType = in.readInt();
        this.playType = tmpPlayType == -1 ? null : PlayType.values()[tmpPlayType];
        int tmpBusiness = in.readInt();
        this.business = tmpBusiness == -1 ? null : Business.values()[tmpBusiness];
        this.urlAuth = in.readByte() != 0;
        this.lyricEnable = in.readByte() != 0;
        this.itemType = in.readInt();
        this.ttsFontName = in.readString();
        this.radioId = in.readString();
        this.startTime = in.readLong();
        this.endTime = in.readLong();
        this.startDate = in.readString();
        this.timeLineUrl = in.readString();
        this.liveStatus = in.readInt();
        this.roomLiveStatus = in.readInt();
        this.isAppointed = in.readByte() != 0;
        this.channelId = in.readString();
        this.lyricData = in.readString();
        int tmpLyricSourceType = in.readInt();
        this.lyricSourceType = tmpLyricSourceType == -1 ? null : LyricSourceType.values()[tmpLyricSourceType];
        int tmpLyricContentFormat = in.readInt();
        this.lyricContentFormat = tmpLyricContentFormat == -1 ? null : LyricContentFormat.values()[tmpLyricContentFormat];
        this.shareInfo = in.readParcelable(PlayShareInfo.class.getClassLoader());
        this.routerUrl = in.readString();
        this.contentSource = in.readInt();
        this.recoid = in.readString();
        this.floatingType = in.readInt();
        this.offlineErrorMsg = in.readString();
        this.playDate = in.readString();
        // readList appends into an existing list, so a fresh one is created first.
        this.stopDurationList = new ArrayList<>();
        in.readList(this.stopDurationList, StopDuration.class.getClassLoader());
        this.stopDurationTips = in.readString();
        this.audioStreamType = in.readInt();

    }

    /**
     * Leaves fields at their declared defaults, such as floatingType 1, lyricSourceType NONE and
     * urlAuth false.
     */
    public PlayItem() {
    }

    /**
     * Counterpart of toJson; both go through JsonUtils.
     */
    public static PlayItem parseJson(String item) {
        return JsonUtils.fromJson(item, PlayItem.class);
    }

    /**
     * Prefers a non-empty offlineErrorMsg and otherwise falls back to the built-in station-offline
     * string resource.
     */
    @NonNull
    public String getOfflineToast() {
        return StringUtils5.isNotEmpty(offlineErrorMsg) ? offlineErrorMsg : ResHelper.getString(StringResIds5.st_feeds_station_has_gone_offline_toast_tips);
    }

    /**
     * Identity is itemId alone, so two items with the same itemId are treated as one source even
     * when their URLs differ.
     */
    public String getSign() {
        return itemId;
    }

    /**
     * A null argument counts as older, so the result is true; equal times give false. For example,
     * 1000 vs 999 is true and 1000 vs 1000 is false.
     */
    public boolean newerThan(PlayItem compareTo) {
        return compareTo == null || lastPlayTime > compareTo.lastPlayTime;
    }

    /**
     * A null argument gives false. TextUtils.equals treats two nulls as equal, so two items that
     * both lack an itemId match.
     */
    public boolean sameSource(PlayItem compareTo) {
        return compareTo != null && TextUtils.equals(getSign(), compareTo.getSign());
    }

    public String toJson() {
        return JsonUtils.toJson(this);
    }

    /**
     * Compact identity string for logs, built the same way in every build.
     */
    public String toSimpleString() {
        return "{itemId:" + itemId + ", index:" + index + ", name:" + name + "}";
    }

    @Override
    public String toString() {
        // Field values appear only in debug builds; otherwise Object's class-and-hash form is
        // returned.
        if (AppContextHolder3.isDebug()) {
            return "PlayItem{" +
                    "index=" + index +
                    ", itemId='" + itemId + '\'' +
                    ", title='" + title + '\'' +
                    ", name='" + name + '\'' +
                    ", subName='" + subName + '\'' +
                    ", desc='" + desc + '\'' +
                    ", cover='" + cover + '\'' +
                    ", duration=" + duration +
                    ", currentPosition=" + currentPosition +
                    ", lastPlayTime=" + lastPlayTime +
                    ", url='" + url + '\'' +
                    ", articleUrl='" + articleUrl + '\'' +
                    ", origin='" + origin + '\'' +
                    ", umsId='" + umsId + '\'' +
                    ", offline=" + offline +
                    ", playType=" + playType +
                    ", business=" + business +
                    ", itemType=" + itemType +
                    ", startTime=" + startTime +
                    ", urlAuth=" + urlAuth +
                    ", lyricEnable=" + lyricEnable +
                    ", lyricData='" + lyricData + '\'' +
                    ", lyricSourceType=" + lyricSourceType +
                    ", lyricContentFormat=" + lyricContentFormat +
                    ", shareInfo=" + shareInfo +
                    ", routerUrl=" + routerUrl +
                    ", contentSource=" + contentSource +
                    ", recoid=" + recoid + ", floatingType=" + floatingType + ", offlineErrorMsg=" + offlineErrorMsg +
                    '}';
        } else {
            return super.toString();
        }
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields holds a file descriptor.
        return 0;
    }

    /**
     * Order must match the Parcel constructor field for field. index, articleId and bizScene are
     * not written, so a copy read back has 0 or null for them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemId);
        dest.writeString(this.title);
        dest.writeString(this.name);
        dest.writeString(this.subName);
        dest.writeString(this.desc);
        dest.writeString(this.cover);
        dest.writeLong(this.duration);
        dest.writeLong(this.currentPosition);
        dest.writeLong(this.lastPlayTime);
        dest.writeString(this.url);
        dest.writeString(this.articleUrl);
        dest.writeString(this.origin);
        dest.writeString(this.umsId);
        dest.writeByte(this.offline ? (byte) 1 : (byte) 0);
        // Enums travel as ordinals, with -1 standing for null, and the constructor maps -1 back to
        // null.
        dest.writeInt(this.playType == null ? -1 : this.playType.ordinal());
        dest.writeInt(this.business == null ? -1 : this.business.ordinal());
        dest.writeByte(this.urlAuth ? (byte) 1 : (byte) 0);
        dest.writeByte(this.lyricEnable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.itemType);
        dest.writeString(this.ttsFontName);
        dest.writeString(this.radioId);
        dest.writeLong(this.startTime);
        dest.writeLong(this.endTime);
        dest.writeString(this.startDate);
        dest.writeString(this.timeLineUrl);
        dest.writeInt(this.liveStatus);
        dest.writeInt(this.roomLiveStatus);
        dest.writeByte(this.isAppointed ? (byte) 1 : (byte) 0);
        dest.writeString(this.channelId);
        dest.writeString(this.lyricData);
        dest.writeInt(this.lyricSourceType == null ? -1 : this.lyricSourceType.ordinal());
        dest.writeInt(this.lyricContentFormat == null ? -1 : this.lyricContentFormat.ordinal());
        // Nested parcelable, read back with PlayShareInfo's class loader.
        dest.writeParcelable(this.shareInfo, flags);
        dest.writeString(this.routerUrl);
        dest.writeInt(this.contentSource);
        dest.writeString(this.recoid);
        dest.writeInt(this.floatingType);
        dest.writeString(this.offlineErrorMsg);
        dest.writeString(playDate);
        dest.writeList(this.stopDurationList);
        dest.writeString(stopDurationTips);
        dest.writeInt(this.audioStreamType);
    }

    /**
     * Ascending by lastPlayTime alone: 500 sorts before 800, and equal times compare as 0 whatever
     * the itemIds. Long.compare avoids the overflow that subtracting two longs could cause.
     */
    @Override
    public int compareTo(@NonNull PlayItem another) {
        return Long.compare(this.lastPlayTime, another.lastPlayTime);
    }
}
