/*
 * Holds the details of one media file, such as its path, URI, MIME type, dimensions, size,
 * duration, bit rate and location, and carries them between Android components as a Parcelable.
 * writeToParcel writes the fields in one fixed sequence. The Parcel constructor, reached through
 * CREATOR, reads them back in that same sequence, so the two lists must change together. The TYPE_
 * constants give the codes 0 to 3, named all, video, image and audio.
 */
package com.calteno.open.media.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

/**
 * @description: 媒体信息
 */
@Keep
public class MediaInfo implements Parcelable {
    //添加、修改时间
    /**
     * 时间
     */
    public long addTime;

    //基础文件信息

    /**
     * Mime Type
     */
    public String mimeType;

    /**
     * URI
     */
    public String fileUri;
    /**
     * 文件路径
     */
    public String filePath;


    /**
     * Written last to the parcel, after makeName, even though it is declared here.
     */
    public long bitRate;

    /**
     * 文件、相册标题
     */
    public String title;
    /**
     * 文件ID
     */
    public int id;
    /**
     * 文件类型
     */
    public int type;
    /**
     * 宽
     */
    public int width;
    /**
     * 高
     */
    public int height;
    /**
     * 长度
     */
    public long mediaSize;
    /**
     * 时长
     */
    public long duration;

    /**
     * 经度
     */
    public double longitude;
    /**
     * 纬度
     */
    public double latitude;


    /**
     * May be null; Parcel.writeString and readString carry a null string through as null.
     */
    @Nullable
    public String makeName;

    /**
     * 全部文件
     */
    public static final int TYPE_ALL = 0;

    /**
     * 视频
     */
    public static final int TYPE_VIDEO = 1;

    /**
     * 图片
     */
    public static final int TYPE_IMAGE = 2;

    /**
     * 音乐
     */
    public static final int TYPE_AUDIO = 3;


    /**
     * Leaves every field at its Java default (null, 0 or 0.0) for the caller to fill in.
     */
    public MediaInfo() {
    }



    public static final Creator<MediaInfo> CREATOR = new Parcelable.Creator<MediaInfo>() {
        public MediaInfo createFromParcel(Parcel source) {
            return new MediaInfo(source);
        }

        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. Fields go out as strings, longs, ints and doubles in this
     * exact order.
     */
    public void writeToParcel(Parcel dest, int parcelableFlags) {
        dest.writeString(this.filePath);
        dest.writeString(this.fileUri);
        dest.writeString(this.mimeType);
        dest.writeString(this.title);
        dest.writeLong(this.duration);
        dest.writeInt(this.id);
        dest.writeLong(this.addTime);
        dest.writeInt(this.type);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeLong(this.mediaSize);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.makeName);
        dest.writeLong(this.bitRate);
    }

    /**
     * Must read the same types in the same order as writeToParcel. Swapping two reads of the same
     * type, such as width and height, would silently exchange their values rather than fail.
     */
    public MediaInfo(Parcel source) {
        this.filePath = source.readString();
        this.fileUri = source.readString();
        this.mimeType = source.readString();
        this.title = source.readString();
        this.duration = source.readLong();
        this.id = source.readInt();
        this.addTime = source.readLong();
        this.type = source.readInt();
        this.width = source.readInt();
        this.height=source.readInt();
        this.mediaSize = source.readLong();
        this.longitude = source.readDouble();
        this.latitude = source.readDouble();
        this.makeName = source.readString();
        this.bitRate = source.readLong();
    }
}
