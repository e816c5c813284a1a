/*
 * Holds the settings for a composition transcode and carries them across processes as a
 * Parcelable; create hands this builder to LVCompositionTranscoderWrapper. writeToParcel and the
 * Parcel constructor must handle the same ten fields in the same order, because Parcel values are
 * read by position.
 */
package com.renvino.media.codec;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvino.media.codec.configure.LLVOMediaConfig;

import java.util.ArrayList;

public class LLVOCompositionTranscoderBuilder implements Parcelable {
    public static final Parcelable.Creator<LLVOCompositionTranscoderBuilder> CREATOR = new Parcelable.Creator<LLVOCompositionTranscoderBuilder>() {

        public LLVOCompositionTranscoderBuilder createFromParcel(Parcel source) {
            return new LLVOCompositionTranscoderBuilder(source);
        }

        public LLVOCompositionTranscoderBuilder[] newArray(int size) {
            return new LLVOCompositionTranscoderBuilder[size];
        }
    };
    private String mAssetDir;
    /**
     * Owned by the builder. setImageAlbumEffect replaces its contents rather than the reference,
     * and getImageList returns this live list.
     */
    private ArrayList<String> mImageList = new ArrayList<>();
    private LLVOMediaConfig mMediaConfig;
    /**
     * The string fields start empty, except mAssetDir, which stays null until setImageAlbumEffect
     * is called.
     */
    private String mMultiFileBlockPathDir = "";
    private boolean mOpenNativeStat;
    private boolean mOpenSoftEncoder;
    private int mOutputBitrate;
    private String mOutputPath = "";
    private String mProtocol = "";
    private int mSoftEncodeCrf;

    public LLVOCompositionTranscoderBuilder() {
    }

    public LLVOCompositionTranscoder create() {
        return new LVCompositionTranscoderWrapper(this);
    }

    /**
     * openAppStat is forwarded to the wrapper; the no-argument form passes no such flag.
     */
    public LLVOCompositionTranscoder create(boolean openAppStat) {
        return new LVCompositionTranscoderWrapper(this, openAppStat);
    }

    /**
     * Reads in exactly the order writeToParcel writes: two ints, the config, three strings, a flag
     * byte, the image list, another flag byte, then the block-path string. Swapping any step
     * shifts every field after it.
     */
    public LLVOCompositionTranscoderBuilder(Parcel in) {
        this.mOutputBitrate = in.readInt();
        this.mSoftEncodeCrf = in.readInt();
        this.mMediaConfig = (LLVOMediaConfig) in.readParcelable(LLVOMediaConfig.class.getClassLoader());
        this.mOutputPath = in.readString();
        this.mProtocol = in.readString();
        this.mAssetDir = in.readString();
        // Booleans travel as one byte, and any nonzero byte reads as true.
        this.mOpenNativeStat = in.readByte() != 0;
        this.mImageList = in.createStringArrayList();
        this.mOpenSoftEncoder = in.readByte() != 0;
        this.mMultiFileBlockPathDir = in.readString();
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

    public LLVOMediaConfig getMediaConfig() {
        return this.mMediaConfig;
    }

    public void setMediaConfig(LLVOMediaConfig mediaConfig) {
        this.mMediaConfig = mediaConfig;
    }

    public void setOutputPath(String outputPath) {
        this.mOutputPath = outputPath;
    }

    public String getOutputPath() {
        return this.mOutputPath;
    }

    public void setCompositionProtocol(String protocol) {
        this.mProtocol = protocol;
    }

    public String getCompositionProtocol() {
        return this.mProtocol;
    }

    public String getAssetDir() {
        return this.mAssetDir;
    }

    public void setOpenNativeStat(boolean openNativeStat) {
        this.mOpenNativeStat = openNativeStat;
    }

    public boolean isOpenNativeStat() {
        return this.mOpenNativeStat;
    }

    /**
     * Copies the elements of imageList, so later changes to the caller's list do not reach the
     * builder. A null list throws from addAll.
     */
    public void setImageAlbumEffect(String dir, ArrayList<String> imageList) {
        this.mAssetDir = dir;
        this.mImageList.clear();
        this.mImageList.addAll(imageList);
    }

    public ArrayList<String> getImageList() {
        return this.mImageList;
    }

    public boolean isOpenSoftEncoder() {
        return this.mOpenSoftEncoder;
    }

    public void setOpenSoftEncoder(boolean openSoftEncoder) {
        this.mOpenSoftEncoder = openSoftEncoder;
    }

    public String getMultiFileBlockPathDir() {
        return this.mMultiFileBlockPathDir;
    }

    /**
     * Stores the directory only; no separate flag is kept, so the getter just returns this string.
     */
    public void setEnableMultiFileBlock(String multiFileBlockPathDir) {
        this.mMultiFileBlockPathDir = multiFileBlockPathDir;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.mOutputBitrate);
        dest.writeInt(this.mSoftEncodeCrf);
        // Written with the caller's flags and read back with the config class's class loader.
        dest.writeParcelable(this.mMediaConfig, flags);
        dest.writeString(this.mOutputPath);
        dest.writeString(this.mProtocol);
        dest.writeString(this.mAssetDir);
        dest.writeByte(this.mOpenNativeStat ? (byte) 1 : 0);
        dest.writeStringList(this.mImageList);
        dest.writeByte(this.mOpenSoftEncoder ? (byte) 1 : 0);
        dest.writeString(this.mMultiFileBlockPathDir);
    }
}
