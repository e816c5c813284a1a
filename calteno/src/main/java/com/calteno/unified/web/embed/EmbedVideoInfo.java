/*
 * Turns the parameter map of a web embed-view config into a video description. fromConfig returns
 * null unless viewType is "video". It then copies the view id and size and reads each string
 * parameter, treating non-string values as missing. Numbers are parsed from their text form,
 * clarities and stat are parsed from JSON strings, and autoplay and suspend are "1" flags. The
 * getters add fallbacks: a background color chosen by orientation, an empty stat map, and a
 * landscape test that counts a square as landscape.
 */
package com.calteno.unified.web.embed;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.seer.annotation.utils.StringUtils;
import com.uc.webview.export.extension.EmbedViewConfig;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;
import unnamed.JsonUtils;
import unnamed.NumberUtils;
import unnamed.PluginUtils2;

public class EmbedVideoInfo {

    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoType {
    }

    public String viewType;
    /** @see VideoType */
    public int videoType;
    public String bridgeId;
    public String umsId;
    public String src;
    public String poster;
    public String posterBgColor;
    public long duration;
    public long size;
    /**
     * {@link #isSuspendEnabled()}
     */
    public String enableSuspend;
    public String clarity;
    /**
     * Never null after fromConfig. It is an empty list when the parameter is missing or cannot be
     * parsed.
     */
    public List<FeedsDetail.VideoStorage> clarities;
    public Map<String, String> stat;
    public boolean autoplay;
    /** Plays in high definition; the source's default definition is then not used. */
    public boolean hd;
    public int embedViewId;
    public int width;
    public int height;

    /**
     * Instances are built only through fromConfig.
     */
    private EmbedVideoInfo() {
        // empty constructor
    }

    @NonNull
    public static List<FeedsDetail.VideoStorage> parseClarities(@NonNull EmbedViewConfig config) {
        // The value must be a JSON string. A non-string object becomes "", which gives the empty
        // list.
        String clarityJson = toStringOrEmpty(config.mObjectParam.get("clarities"));
        if (StringUtils.isEmpty(clarityJson)) {
            return Collections.emptyList();
        }
        List<FeedsDetail.VideoStorage> list =
                JsonUtils.fromJsonByType(clarityJson, new TypeToken<List<FeedsDetail.VideoStorage>>() {
                }.getType());
        // A failed parse returns the empty list from Collections, which cannot be modified.
        return list == null ? Collections.emptyList() : list;
    }

    @Nullable
    public static EmbedVideoInfo fromConfig(@NonNull EmbedViewConfig config) {
        // Without parameters there is nothing to read, so no info is built.
        if (config.mObjectParam == null) {
            return null;
        }

        String viewType = toStringOrEmpty(config.mObjectParam.get("viewType"));
        // A missing or non-string viewType becomes "", which also fails this check.
        if (!"video".equals(viewType)) {
            // not embed view of video
            return null;
        }
        EmbedVideoInfo videoInfo = new EmbedVideoInfo();
        videoInfo.embedViewId = config.mEmbedViewID;
        videoInfo.width = config.mWidth;
        videoInfo.height = config.mHeight;

        videoInfo.viewType = viewType;
        // String.valueOf gives the same text for Integer 3 and for "3", so numeric and string
        // parameters both work.
        videoInfo.videoType = NumberUtils.parseInt(String.valueOf(config.mObjectParam.get("videoType")));
        videoInfo.bridgeId = toStringOrEmpty(config.mObjectParam.get("bridgeId"));
        videoInfo.umsId = toStringOrEmpty(config.mObjectParam.get("umsId"));
        videoInfo.src = toStringOrEmpty(config.mObjectParam.get("src"));
        videoInfo.poster = toStringOrEmpty(config.mObjectParam.get("poster"));
        videoInfo.duration = NumberUtils.parseLong(String.valueOf(config.mObjectParam.get("duration")));
        videoInfo.size = NumberUtils.parseLong(String.valueOf(config.mObjectParam.get("size")));

        // Unlike the other fields, the fallback here is "1", not "".
        videoInfo.enableSuspend = toStringOrDefault(config.mObjectParam.get("enableSuspend"), "1");
        videoInfo.clarity = toStringOrEmpty(config.mObjectParam.get("clarity"));
        videoInfo.clarities = parseClarities(config);
        // The result may be null. getStat covers that case.
        videoInfo.stat = JsonUtils.parseStringMap(toStringOrEmpty(config.mObjectParam.get("stat")));
        videoInfo.posterBgColor = toStringOrEmpty(config.mObjectParam.get("posterBgColor"));
        // Only the exact string "1" enables autoplay. "true" or a numeric 1 (which becomes "")
        // leave it off.
        videoInfo.autoplay = "1".equals(toStringOrEmpty(config.mObjectParam.get("autoplay")));
        return videoInfo;
    }

    public static String toStringOrEmpty(Object obj) {
        return toStringOrDefault(obj, "");
    }

    /**
     * Non-String values yield the default, not their text. For example, an Integer 5 returns
     * defaultValue, not "5".
     */
    public static String toStringOrDefault(Object obj, @SuppressWarnings("SameParameterValue") String defaultValue) {
        if (obj == null) {
            return defaultValue;
        } else if (obj instanceof String) {
            return String.valueOf(obj);
        } else {
            return defaultValue;
        }
    }

    /**
     * Equal values count as at least, so a square view is treated as landscape.
     */
    public static boolean isWidthAtLeast(int width, int length) {
        return width >= length;
    }

    public boolean isSuspendEnabled() {
        return "1".equals(enableSuspend);
    }

    @ColorInt
    public int getBackgroundColor() {
        int defaultColor;
        // Example: 640x360 is landscape and uses #FAFAFB. 360x640 uses #E7F2FF. 0x0 counts as
        // landscape.
        if (isLandscape()) {
            defaultColor = Color.parseColor("#FAFAFB");
        } else {
            defaultColor = Color.parseColor("#E7F2FF");
        }
        // posterBgColor from the page is tried first, and the orientation color is the fallback.
        return PluginUtils2.parseColorOrDefault(posterBgColor, defaultColor);
    }

    /**
     * Don't return null
     */
    @NonNull
    public Map<String, String> getStat() {
        return stat == null ? Collections.emptyMap() : stat;
    }

    public boolean isLandscape() {
        return isWidthAtLeast(width, height);
    }

    @Override
    @NonNull
    public String toString() {
        // Lists only the identifying and source fields. Clarity data, stat, autoplay, hd, the view
        // id and the size are left out.
        return "EmbedVideoInfo{" +
                "viewType='" + viewType + '\'' +
                ", videoType=" + videoType +
                ", bridgeId='" + bridgeId + '\'' +
                ", umsId='" + umsId + '\'' +
                ", src='" + src + '\'' +
                ", poster='" + poster + '\'' +
                ", duration=" + duration +
                ", size=" + size +
                ", enableSuspend='" + enableSuspend + '\'' +
                '}';
    }
}
