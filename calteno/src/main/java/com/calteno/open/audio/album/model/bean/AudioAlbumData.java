/*
 * Holds one audio album, or one item inside an album, and carries it between Android components as
 * a Parcelable. Items nest through audioAlbumItemList, whose elements are the same type. Parcel
 * data carries no field names, so writeToParcel and the Parcel constructor must handle fields in
 * exactly the same sequence. CREATOR passes a Parcel to that constructor when the framework
 * rebuilds an instance, for example from an Intent extra.
 */
package com.calteno.open.audio.album.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频专辑 数据模型
 */
public class AudioAlbumData implements Parcelable {
    @Nullable
    public String audioAlbumId;
    public int audioItemType;

    @Nullable
    public String audioAlbumPlayUrl;
    @Nullable
    public String audioAlbumTitle;
    @Nullable
    public String audioAlbumDesc;
    @Nullable
    public String audioAlbumShowTime; // 界面显示
    public long audioAlbumPublishTime;
    @Nullable
    public String audioAlbumThumbnailUrl;
    public long audioAlbumDuration;

    @Nullable
    public String audioAlbumSource; // 来源
    @Nullable
    public String audioAlbumEditor; // 编辑人

    public boolean isPlaying;

    public boolean audioAlbumFavoriteEnable;

    public boolean audioAlbumShareEnable;
    @Nullable
    @Deprecated
    public String audioAlbumShareIconUrl;
    @Nullable
    @Deprecated
    public String audioAlbumShareDesc;
    @Nullable
    @Deprecated
    public String audioAlbumShareUrl;

    /**
     * Nested entries of the same type. After unparcelling this is always a freshly allocated
     * non-null ArrayList, while an instance made with the no-arg constructor leaves it null.
     */
    public List<AudioAlbumData> audioAlbumItemList;

    public String shareTitle;
    public String shareDesc;
    public String shareThumbUrl;
    public String shareUrl;

    @NonNull
    @Override
    public String toString() {
        // Builds a log-friendly summary of the id, play URL and text fields only; times, flags,
        // share data and nested items are left out.
        return new StringBuilder("AudioAlbumData{")
                .append("audioItemId='").append(audioAlbumId).append('\'')
                .append("audioAlbumPlayUrl='").append(audioAlbumPlayUrl).append('\'')
                .append(", audioAlbumTitle='").append(audioAlbumTitle).append('\'')
                .append(", audioAlbumDes='").append(audioAlbumDesc).append('\'')
                .append(", audioAlbumShowTime='").append(audioAlbumShowTime).append('\'')
                .append(", audioAlbumSource='").append(audioAlbumSource).append('\'')
                .append(", audioAlbumEditor='").append(audioAlbumEditor).append('\'')
                .append('}')
                .toString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is a contract with AudioAlbumData(Parcel): adding, removing or reordering a
        // call here without the same change there shifts every later read onto the wrong bytes.
        dest.writeString(audioAlbumId);
        dest.writeInt(audioItemType);

        dest.writeString(audioAlbumPlayUrl);
        dest.writeString(audioAlbumTitle);
        dest.writeString(audioAlbumDesc);
        dest.writeString(audioAlbumShowTime);
        dest.writeLong(audioAlbumPublishTime);
        dest.writeString(audioAlbumThumbnailUrl);
        dest.writeLong(audioAlbumDuration);

        dest.writeString(audioAlbumSource);
        dest.writeString(audioAlbumEditor);

        // Booleans travel as ints, 1 for true and 0 for false, and the reader decodes them with !=
        // 0.
        dest.writeInt(audioAlbumFavoriteEnable ? 1 : 0);
        dest.writeInt(audioAlbumShareEnable ? 1 : 0);
        dest.writeString(audioAlbumShareIconUrl);
        dest.writeString(audioAlbumShareDesc);
        dest.writeString(audioAlbumShareUrl);
        // Each element goes through Parcel's generic value writer, which records the Parcelable
        // class name so the reader can locate its CREATOR.
        dest.writeList(audioAlbumItemList);

        dest.writeString(shareTitle);
        dest.writeString(shareDesc);
        dest.writeString(shareThumbUrl);
        dest.writeString(shareUrl);
    }

    /**
     * Empty instance for callers that fill the public fields directly; every field starts at its
     * Java default.
     */
    public AudioAlbumData() {
    }

    public AudioAlbumData(Parcel in) {
        this.audioAlbumId = in.readString();
        this.audioItemType = in.readInt();

        this.audioAlbumPlayUrl = in.readString();
        this.audioAlbumTitle = in.readString();
        this.audioAlbumDesc = in.readString();
        this.audioAlbumShowTime = in.readString();
        this.audioAlbumPublishTime = in.readLong();
        this.audioAlbumThumbnailUrl = in.readString();
        this.audioAlbumDuration = in.readLong();

        this.audioAlbumSource = in.readString();
        this.audioAlbumEditor = in.readString();

        this.audioAlbumFavoriteEnable = in.readInt() != 0;
        this.audioAlbumShareEnable = in.readInt() != 0;
        this.audioAlbumShareIconUrl = in.readString();
        this.audioAlbumShareDesc = in.readString();
        this.audioAlbumShareUrl = in.readString();
        // The list is allocated before reading, and this class's loader is passed so nested
        // AudioAlbumData elements can be resolved.
        in.readList(
                (this.audioAlbumItemList = new ArrayList<>()), AudioAlbumData.class.getClassLoader());

        this.shareTitle = in.readString();
        this.shareDesc = in.readString();
        this.shareThumbUrl = in.readString();
        this.shareUrl = in.readString();
    }

    /**
     * Used by the framework, for example through getParcelableExtra, to rebuild single instances
     * and arrays of this type.
     */
    public static final Parcelable.Creator<AudioAlbumData> CREATOR = new Parcelable.Creator<AudioAlbumData>() {
        @Override
        public AudioAlbumData createFromParcel(Parcel source) {
            return new AudioAlbumData(source);
        }

        @Override
        public AudioAlbumData[] newArray(int size) {
            return new AudioAlbumData[size];
        }
    };
}
