/*
 * A Parcelable bundle of audio player options: cycle mode, and whether the seek bar, previous,
 * next, playlist and playlist-mode controls are enabled. The no-argument constructor, which
 * getDefault also uses, sets AllCycle and enables every control. writeToParcel and the Parcel
 * constructor must read and write the fields in the same order. The cycle mode is stored as an
 * ordinal, with -1 meaning null.
 */
package com.calteno.open.audio.config;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioConfig implements Parcelable{

    public CycleMode cycleMode;
    public boolean hasSeekBar;
    public boolean enablePrevious;
    public boolean enableNext;
    public boolean enablePlaylist;
    public boolean enablePlaylistMode;

    public static AudioConfig getDefault(){
        return new AudioConfig();
    }

    public AudioConfig(){
        cycleMode = CycleMode.AllCycle;
        hasSeekBar = true;
        enablePrevious = true;
        enableNext = true;
        enablePlaylist = true;
        enablePlaylistMode = true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Stores the enum's position in CycleMode.values(). If the enum constants are reordered, a
        // parcel written before the change is read back as a different mode.
        dest.writeInt(this.cycleMode == null ? -1 : this.cycleMode.ordinal());
        // Each boolean is written as one byte, 1 or 0, and is read back as true for any non-zero
        // value.
        dest.writeByte(this.hasSeekBar ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enablePrevious ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enableNext ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enablePlaylist ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enablePlaylistMode ? (byte) 1 : (byte) 0);
    }

    public AudioConfig(Parcel in) {
        int tmpCycleMode = in.readInt();
        // -1 brings back null. Any other value must be a valid index into CycleMode.values(), or
        // an ArrayIndexOutOfBoundsException is thrown.
        this.cycleMode = tmpCycleMode == -1 ? null : CycleMode.values()[tmpCycleMode];
        this.hasSeekBar = in.readByte() != 0;
        this.enablePrevious = in.readByte() != 0;
        this.enableNext = in.readByte() != 0;
        this.enablePlaylist = in.readByte() != 0;
        this.enablePlaylistMode = in.readByte() != 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel, passing it to the Parcel constructor.
     */
    public static final Creator<AudioConfig> CREATOR = new Creator<AudioConfig>() {
        @Override
        public AudioConfig createFromParcel(Parcel source) {
            return new AudioConfig(source);
        }

        @Override
        public AudioConfig[] newArray(int size) {
            return new AudioConfig[size];
        }
    };
}
