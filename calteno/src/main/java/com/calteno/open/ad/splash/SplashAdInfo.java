/*
 * Holds splash-ad settings that Gson parses from JSON: a global config block and a list of skin
 * items, each field mapped by its @SerializedName key. The config keeps its switch and numbers as
 * strings and converts them when asked, and isSdkEnabled accepts only the exact string "1".
 * CmgAdResource also implements Parcelable, so the splash id list can travel in a Bundle;
 * SplashAdActivity reads it back with getParcelableArrayList.
 */
package com.calteno.open.ad.splash;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.NumberUtils;

public class SplashAdInfo {
    @SerializedName("global_config")
    public SplashAdConfig config;

    @SerializedName("skin")
    public List<SplashAdItem> splashAdResourceList;

    /**
     * Returns false when config is null.
     */
    public boolean isAdEnabled() {
        return SplashAdConfig.isSdkEnabled(config);
    }

    public int getAdSdkTimeout() {
        // Returns 0 without a config; otherwise the result is whatever NumberUtils makes of the
        // string.
        return config != null ? config.getAdSdkTimeout() : 0;
    }

    @Override
    public String toString() {
        return "SplashAdInfo{" +
                "config=" + config +
                ", splashAdResourceList=" + splashAdResourceList +
                '}';
    }

    public static class SplashAdItem {
        @SerializedName("start_time")
        public long startTime;

        @SerializedName("publish_time")
        public long publishTime;

        @SerializedName("name")
        public String name;

        @SerializedName("end_time")
        public long endTime;

        /**
         * Mapped to a JSON key and also filled locally by resolveLocalFilePath.
         */
        @SerializedName("local_file_path")
        public String localFilePath;

        /** 根据所给目录和文件名生成本地文件路径 */
        public void resolveLocalFilePath(String sdcardDirFilePath) {
            // Joins the directory and the name and makes the result absolute. For example,
            // "/sdcard/splash" and "a.png" give "/sdcard/splash/a.png". A null name makes the File
            // constructor throw NullPointerException.
            localFilePath = new File(sdcardDirFilePath, name).getAbsolutePath();
        }

        @Override
        public String toString() {
            return "SplashAd{" +
                    "startTime=" + startTime +
                    ", publishTime=" + publishTime +
                    ", name='" + name +
                    ", endTime=" + endTime +
                    ", localPath='" + localFilePath + '}';
        }
    }

    public static class SplashAdConfig {
        @SerializedName("interval_text")
        public String interval;

        /**
         * 外部 sdk 开关："1" 表示打开
         */
        @SerializedName("ad_sdk_enable")
        public String sdkEnable;

        /**
         * 第三方sdk加载超时时间
         */
        @SerializedName("ad_sdk_timeout")
        public String adSdkTimeout;

        /**
         * Ids and ratios of the SDK splash slots, read from the "splash_ids" key.
         */
        @SerializedName("splash_ids")
        public ArrayList<CmgAdResource> cmgAdResourceList;

        public static boolean isSdkEnabled(@Nullable SplashAdConfig config) {
            // The constant comes first, so a null sdkEnable gives false instead of throwing.
            // Values such as "true" or " 1" also give false.
            return config != null && "1".equals(config.sdkEnable);
        }

        public int getAdSdkTimeout() {
            // The string is converted on every call; nothing is cached.
            return NumberUtils.parseInt(adSdkTimeout);
        }

        public long getInterval() {
            // Converts the "interval_text" string to a long through NumberUtils on each call.
            return NumberUtils.parseLong(interval);
        }

        @Override
        public String toString() {
            // Prints only the interval field.
            return "Config{" +
                    "interval_text='" + interval +
                    '}';
        }
    }

    public static class CmgAdResource implements Parcelable {
        @SerializedName(value = "id")
        public String id;//广告id;

        @SerializedName(value = "ratio")
        public float ratio;

        public CmgAdResource(String id, float ratio) {
            this.id = id;
            this.ratio = ratio;
        }

        @Override
        public String toString() {
            return "CmgAdResource{" +
                    "id='" + id + '\'' +
                    ", ratio=" + ratio +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The field order written here must match the read order in the Parcel constructor: id
            // first, then ratio.
            dest.writeString(id);
            dest.writeFloat(ratio);
        }

        /**
         * The static CREATOR field that Parcelable requires; it rebuilds instances and typed
         * arrays when a Parcel is unpacked.
         */
        public static final Creator<CmgAdResource> CREATOR = new Creator<CmgAdResource>() {
            @Override
            public CmgAdResource createFromParcel(Parcel in) {
                return new CmgAdResource(in);
            }

            @Override
            public CmgAdResource[] newArray(int size) {
                return new CmgAdResource[size];
            }
        };

        public CmgAdResource(Parcel parcel) {
            // Reads in the same order that writeToParcel wrote.
            id = parcel.readString();
            ratio = parcel.readFloat();
        }
    }
}
