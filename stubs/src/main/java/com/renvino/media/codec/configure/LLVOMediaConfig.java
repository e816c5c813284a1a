/*
 * Stand-in for the LLVO media engine's output settings (com.renvino.media, a native media engine no
 * registry serves): what a recording or a transcode writes; it travels in a parcel with its builder.
 */
package com.renvino.media.codec.configure;

import android.os.Parcel;
import android.os.Parcelable;

public class LLVOMediaConfig implements Parcelable {
    public static final Parcelable.Creator<LLVOMediaConfig> CREATOR = new Parcelable.Creator<LLVOMediaConfig>() {
        @Override
        public LLVOMediaConfig createFromParcel(Parcel source) {
            return new LLVOMediaConfig(source);
        }

        @Override
        public LLVOMediaConfig[] newArray(int size) {
            return new LLVOMediaConfig[size];
        }
    };

    public boolean isAutoClip;
    public boolean isVideoOnly;
    public boolean isAudioOnly;
    public boolean bgMusicLoop;
    public int preset;
    public int businessType;
    public int videoEncoderType;
    public int videoDecoderType;
    public int progressInterval;
    public LLVOMediaDesc mediaDesc = new LLVOMediaDesc();

    public LLVOMediaConfig() {
    }

    private LLVOMediaConfig(Parcel in) {
        boolean[] flags = new boolean[4];
        in.readBooleanArray(flags);
        isAutoClip = flags[0];
        isVideoOnly = flags[1];
        isAudioOnly = flags[2];
        bgMusicLoop = flags[3];
        preset = in.readInt();
        businessType = in.readInt();
        videoEncoderType = in.readInt();
        videoDecoderType = in.readInt();
        progressInterval = in.readInt();
        mediaDesc.videoWidth = in.readInt();
        mediaDesc.videoHeight = in.readInt();
        mediaDesc.videoFrameRate = in.readInt();
        mediaDesc.videoBitrate = in.readInt();
        mediaDesc.fromOesTexture = in.readInt() != 0;
        mediaDesc.audioSampleRate = in.readInt();
        mediaDesc.audioChannelLayout = in.readInt();
        mediaDesc.audioFormat = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBooleanArray(new boolean[]{isAutoClip, isVideoOnly, isAudioOnly, bgMusicLoop});
        dest.writeInt(preset);
        dest.writeInt(businessType);
        dest.writeInt(videoEncoderType);
        dest.writeInt(videoDecoderType);
        dest.writeInt(progressInterval);
        dest.writeInt(mediaDesc.videoWidth);
        dest.writeInt(mediaDesc.videoHeight);
        dest.writeInt(mediaDesc.videoFrameRate);
        dest.writeInt(mediaDesc.videoBitrate);
        dest.writeInt(mediaDesc.fromOesTexture ? 1 : 0);
        dest.writeInt(mediaDesc.audioSampleRate);
        dest.writeInt(mediaDesc.audioChannelLayout);
        dest.writeInt(mediaDesc.audioFormat);
    }
}
