/*
 * Fluent settings holder for a single-input transcode: paths, output size, bitrate, soft-encode
 * CRF, cut range, music and volume settings, media config and a text protocol. create passes it to
 * LVTranscoderWrapper. It is Parcelable, but only the scalar, string and config fields travel; the
 * filter list is not written, so a copy rebuilt from a Parcel starts with an empty list.
 */
package com.renvino.media.codec;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvino.media.LLVOFilter;
import com.renvino.media.codec.configure.LLVOMediaConfig;

import java.util.ArrayList;
import java.util.List;

public class LLVOTranscoderBuilder implements Parcelable {
    public static final Parcelable.Creator<LLVOTranscoderBuilder> CREATOR = new Parcelable.Creator<LLVOTranscoderBuilder>() {

        public LLVOTranscoderBuilder createFromParcel(Parcel source) {
            return new LLVOTranscoderBuilder(source);
        }

        public LLVOTranscoderBuilder[] newArray(int size) {
            return new LLVOTranscoderBuilder[size];
        }
    };
    private String mAudioVolume = "";
    private long mEndCutTimeUs;
    /**
     * Live filters in insertion order; getFilterList exposes this same list, and addFilter never
     * adds nulls to it.
     */
    private List<LLVOFilter> mFilterList = new ArrayList();
    private String mInputPath = "";
    private LLVOMediaConfig mMediaConfig;
    /**
     * Has no setter, so it is set only from a Parcel and otherwise stays 0.
     */
    private long mMusicMaxTime;
    private String mMusicPath = "";
    private String mMusicVolume = "";
    private int mOutputBitrate;
    private int mOutputHeight;
    private String mOutputPath = "";
    private int mOutputWidth;
    private int mSoftEncodeCrf;
    private long mStartCutTimeUs;
    /**
     * Unlike the other strings, starts as null rather than empty.
     */
    private String mTextProtocol;

    /**
     * The context argument is not stored.
     */
    public LLVOTranscoderBuilder(Context context) {
    }

    private LLVOTranscoderBuilder() {
    }

    public LLVOTranscoderBuilder setInputPath(String path) {
        this.mInputPath = path;
        return this;
    }

    public String getInputPath() {
        return this.mInputPath;
    }

    public LLVOTranscoderBuilder setOutputPath(String path) {
        this.mOutputPath = path;
        return this;
    }

    public String getOutputPath() {
        return this.mOutputPath;
    }

    /**
     * Stores both values as given, with no check for zero or negative sizes.
     */
    public LLVOTranscoderBuilder setOutputSize(int width, int height) {
        this.mOutputWidth = width;
        this.mOutputHeight = height;
        return this;
    }

    public int getOutputWidth() {
        return this.mOutputWidth;
    }

    public int getOutputHeight() {
        return this.mOutputHeight;
    }

    /**
     * A null filter is ignored rather than stored.
     */
    public void addFilter(LLVOFilter filter) {
        if (filter != null) {
            this.mFilterList.add(filter);
        }
    }

    public List<LLVOFilter> getFilterList() {
        return this.mFilterList;
    }

    public void setTextProtocol(String protocol) {
        this.mTextProtocol = protocol;
    }

    public String getTextProtocol() {
        return this.mTextProtocol;
    }

    public LLVOTranscoder create() {
        return new LVTranscoderWrapper(this);
    }

    /**
     * keepAudio is forwarded to the wrapper; the no-argument form passes no such flag.
     */
    public LLVOTranscoder create(boolean keepAudio) {
        return new LVTranscoderWrapper(this, keepAudio);
    }

    public int getOutputBitrate() {
        return this.mOutputBitrate;
    }

    public void setOutputBitrate(int outputBitrate) {
        this.mOutputBitrate = outputBitrate;
    }

    public int getSoftEncodeCrf() {
        return this.mSoftEncodeCrf;
    }

    public void setSoftEncodeCrf(int softEncodeCrf) {
        this.mSoftEncodeCrf = softEncodeCrf;
    }

    public long getMusicMaxTime() {
        return this.mMusicMaxTime;
    }

    public String getMusicPath() {
        return this.mMusicPath;
    }

    public void setMusicPath(String musicPath) {
        this.mMusicPath = musicPath;
    }

    public String getAudioVolume() {
        return this.mAudioVolume;
    }

    public void setAudioVolume(String audioVolume) {
        this.mAudioVolume = audioVolume;
    }

    public String getMusicVolume() {
        return this.mMusicVolume;
    }

    public void setMusicVolume(String musicVolume) {
        this.mMusicVolume = musicVolume;
    }

    public LLVOMediaConfig getMediaConfig() {
        return this.mMediaConfig;
    }

    public void setMediaConfig(LLVOMediaConfig mediaConfig) {
        this.mMediaConfig = mediaConfig;
    }

    public long getStartCutTimeUs() {
        return this.mStartCutTimeUs;
    }

    public void setStartCutTimeUs(long startCutTimeUs) {
        this.mStartCutTimeUs = startCutTimeUs;
    }

    public long getEndCutTimeUs() {
        return this.mEndCutTimeUs;
    }

    public void setEndCutTimeUs(long endCutTimeUs) {
        this.mEndCutTimeUs = endCutTimeUs;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract with the Parcel constructor: paths, then size, bitrate and CRF as
     * ints, cut times as longs, then the music fields, the config, and the text protocol last. A
     * new field must go at the same position on both sides.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mInputPath);
        dest.writeString(this.mOutputPath);
        dest.writeInt(this.mOutputWidth);
        dest.writeInt(this.mOutputHeight);
        dest.writeInt(this.mOutputBitrate);
        dest.writeInt(this.mSoftEncodeCrf);
        dest.writeLong(this.mStartCutTimeUs);
        dest.writeLong(this.mEndCutTimeUs);
        dest.writeString(this.mMusicPath);
        dest.writeString(this.mAudioVolume);
        dest.writeString(this.mMusicVolume);
        dest.writeLong(this.mMusicMaxTime);
        dest.writeParcelable(this.mMediaConfig, flags);
        dest.writeString(this.mTextProtocol);
    }

    /**
     * Mirrors writeToParcel field by field, and reads the config with its class's loader.
     */
    public LLVOTranscoderBuilder(Parcel in) {
        this.mInputPath = in.readString();
        this.mOutputPath = in.readString();
        this.mOutputWidth = in.readInt();
        this.mOutputHeight = in.readInt();
        this.mOutputBitrate = in.readInt();
        this.mSoftEncodeCrf = in.readInt();
        this.mStartCutTimeUs = in.readLong();
        this.mEndCutTimeUs = in.readLong();
        this.mMusicPath = in.readString();
        this.mAudioVolume = in.readString();
        this.mMusicVolume = in.readString();
        this.mMusicMaxTime = in.readLong();
        this.mMediaConfig = (LLVOMediaConfig) in.readParcelable(LLVOMediaConfig.class.getClassLoader());
        this.mTextProtocol = in.readString();
    }
}
