/*
 * Describes one media file and its metadata, and can be sent through an Android Parcel. transform
 * copies most fields from the library's MediaInfo bean, mapping width and height onto mediaWidth
 * and mediaHeight. It does not copy thumbnailPath, startTime or isSquare, so those keep their
 * defaults of null, 0 and false. Equality and hashing use only id, so two instances with the same
 * id match in lists, sets and map keys even when their paths differ.
 */
package com.calteno.produce.flutter.channel.media;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public class MediaInfo implements Parcelable {

    /**
     * 媒体/文件路径
     */
    public String filePath;
    /**
     * 缩略图路径（视频缩略图/图片缩略图）
     */
    public String thumbnailPath;
    /**
     * 媒体文件mime类型
     */
    public String mimeType;
    /**
     * 媒体文件名
     */
    public String title;
    /**
     * 截取开始时间
     */
    public long startTime;
    /**
     * 媒体时长
     */
    public long duration;
    /**
     * 媒体id
     */
    public int id;
    /**
     * 媒体文件添加时间
     */
    public long addTime;

    /**
     * Only carried through the Parcel here, because transform leaves it false.
     */
    public boolean isSquare;

    /**
     * 媒体文件的类型
     */
    public int type;

    /**
     * 宽
     */
    public int mediaWidth;
    /**
     * 高
     */
    public int mediaHeight;
    /**
     * 文件大小
     */
    public long mediaSize;
    /**
     * 文件经纬度，如果存在
     */
    public double longitude, latitude;

    /**
     * May be null; transform copies it unchanged from the library bean.
     */
    @Nullable
    public String makeName;

    /**
     * 当前文件的Uri地址
     */
    public String fileUri;

    /**
     * No-argument constructor used by transform; every field starts at its Java default.
     */
    public MediaInfo() {
    }

    /**
     * Builds a fresh instance from the library bean. fvoMI must be non-null, since its fields are
     * read directly.
     */
    public static MediaInfo transform(com.calteno.open.media.bean.MediaInfo fvoMI) {
        MediaInfo mi = new MediaInfo();
        mi.filePath = fvoMI.filePath;
        mi.fileUri = fvoMI.fileUri;
        mi.duration = fvoMI.duration;
        mi.mimeType = fvoMI.mimeType;
        mi.title = fvoMI.title;
        mi.id = fvoMI.id;
        mi.addTime = fvoMI.addTime;
        mi.type = fvoMI.type;
        mi.mediaHeight = fvoMI.height;
        mi.mediaWidth = fvoMI.width;
        mi.mediaSize = fvoMI.mediaSize;
        mi.longitude = fvoMI.longitude;
        mi.latitude = fvoMI.latitude;
        mi.makeName = fvoMI.makeName;
        return mi;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MediaInfo) {
            return id == ((MediaInfo) obj).id;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content the
     * Parcelable contents flags describe.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field.
        dest.writeString(this.filePath);
        dest.writeString(this.thumbnailPath);
        dest.writeString(this.mimeType);
        dest.writeString(this.title);
        dest.writeLong(this.startTime);
        dest.writeLong(this.duration);
        dest.writeInt(this.id);
        dest.writeLong(this.addTime);
        // The boolean is stored as a byte, 1 for true and 0 for false, and the constructor reads
        // any nonzero byte back as true.
        dest.writeByte(this.isSquare ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeInt(this.mediaWidth);
        dest.writeInt(this.mediaHeight);
        dest.writeLong(this.mediaSize);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.makeName);
        dest.writeString(this.fileUri);
    }

    /**
     * A Parcel carries no field names, so reading even one value out of step with writeToParcel
     * would misassign every later field.
     */
    public MediaInfo(Parcel in) {
        this.filePath = in.readString();
        this.thumbnailPath = in.readString();
        this.mimeType = in.readString();
        this.title = in.readString();
        this.startTime = in.readLong();
        this.duration = in.readLong();
        this.id = in.readInt();
        this.addTime = in.readLong();
        this.isSquare = in.readByte() != 0;
        this.type = in.readInt();
        this.mediaWidth = in.readInt();
        this.mediaHeight = in.readInt();
        this.mediaSize = in.readLong();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.makeName = in.readString();
        this.fileUri = in.readString();
    }

    /**
     * The Android Parcelable framework reads this static field to rebuild instances. newArray
     * returns a typed array of the requested size with every slot null.
     */
    public static final Parcelable.Creator<MediaInfo> CREATOR = new Parcelable.Creator<MediaInfo>() {
        @Override
        public MediaInfo createFromParcel(Parcel source) {
            return new MediaInfo(source);
        }

        @Override
        public MediaInfo[] newArray(int size) {
            return new MediaInfo[size];
        }
    };
}
