/*
 * Holds everything a player needs to play one video or live stream: the play url, request headers,
 * the lists of lines, definitions, streams and aspect proportions, many flags, and a
 * PlayerSettings object, plus an extras map that records which line, definition and proportion are
 * selected. VideoSourceBuilder fills one VideoSource through chained with* calls, and build() then
 * resolves the selection: it picks a line, picks a definition through the DefaultDefinitionFinder,
 * writes the chosen definition's key as the play url, and stores the chosen line id and definition
 * code in getExtraParams. The getters getSelectedLine, getSelectedDefinition and
 * getSelectedProportion read those same string keys back, so the keys are the contract between the
 * builder and the readers. Many methods first ask AndroidInstantRuntime.support about their own id
 * and, when it returns true, hand the call to the ipChange hook instead of running their own body.
 */
package com.calteno.open.video.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.AbstractMediaPlayer;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.video.util.DefinitionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CollectionUtils3;
import unnamed.ChannelConfig3;
import unnamed.FavoriteData;
import unnamed.HdrUtils;
import unnamed.ItemInfo4;
import unnamed.Definition;
import unnamed.DisplayRegionInfo;
import unnamed.PlayerLogReporter;
import unnamed.PlayerSettings;
import unnamed.ScaleModeTag;
import unnamed.VideoParams;
import unnamed.VideoStorage;

public class VideoSource extends VideoParams {
    /**
     * The hook each guarded method passes to AndroidInstantRuntime.support together with its own
     * string id. Only when support returns true is the call routed through ipc$dispatch, and the
     * dispatched result is then cast back to the method's return type, so a replacement must
     * return a value of that type.
     */
    private static transient IpChange $ipChange;
    /**
     * The mode getScaleMode falls back to when no proportion can be resolved from the extras.
     */
    public static final IVideoView.ScaleMode DEFAULT_SCALE_MODE = IVideoView.ScaleMode.SCALE_ASPECT_FIT;
    /**
     * Written only through setDefaultEnabled or withDefaultEnabled and returned by
     * isDefaultEnabled. Nothing in the selection code here reads it.
     */
    public boolean defaultEnabled = true;
    /**
     * The finder selectDefinition uses when no current definition is set, or when the current code
     * is not in the list. It returns the first enabled entry, else the first entry, and null only
     * when isCollectionEmpty reports the list empty. For [A disabled, B enabled, C enabled] it
     * returns B. For [A disabled, B disabled] it returns A.
     */
    public DefaultDefinitionFinder definitionFinder = new DefaultDefinitionFinder() {
        private static transient IpChange $ipChange;

        @Override
        public Definition findDefaultDefinition(List<Definition> list) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "22900")) {
                return (Definition) ipChange.ipc$dispatch("22900", new Object[]{this, list});
            } else if (CollectionUtils3.isCollectionEmpty(list)) {
                return null;
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isEnabled()) {
                        return list.get(i);
                    }
                }
                // No entry is enabled, so the first one is used. A non-empty list therefore always
                // yields a definition from this finder, and build dereferences the result of
                // selectDefinition without checking for null.
                return list.get(0);
            }
        }
    };
    /**
     * The definitions the player can switch between. They are set directly by withDefinitions,
     * replaced by the selected line's sub-items in applyLine and build, or created by
     * buildLinesFromStreams. findDefinitionFromExtras searches this list for the stored code.
     */
    public List<Definition> definitions;
    /**
     * getSelectedLine searches this list for the stored line id. In build its size decides the
     * path: more than one entry sends build through applyLine.
     */
    public List<ItemInfo4> lines;
    /**
     * Returned by isSupportRecordProgress, and set through withKeepPosition or
     * withKeepPositionFlag.
     */
    public boolean keepPosition = false;
    @NonNull
    public final PlayerSettings options = new PlayerSettings();
    /**
     * Raw streams. build turns them into definitions through buildLinesFromStreams, but only when
     * the source has no lines.
     */
    public List<VideoStorage> streams;
    /**
     * The "video_proportion_extra_int" extra indexes this list. getSelectedProportion clamps a bad
     * index to 0.
     */
    public List<ScaleModeTag> proportions;
    /**
     * Stored and returned as given; the selection code in this file reads neither allLines nor
     * allDefinitions.
     */
    public List<ItemInfo4> allLines;
    public List<Definition> allDefinitions;
    public FavoriteData config;
    public String cover;
    /**
     * Set during build and applyLine from DefinitionUtil.isDefinitionSwitchable on the chosen
     * definition, so the value follows the last selection.
     */
    public boolean isCached = false;
    /**
     * Set during build and applyLine from HdrUtils.isHdrVideo on the chosen definition. This
     * overwrites any value given earlier through setFullScreenOnly whenever a definition is
     * selected.
     */
    public boolean isFullScreenOnly = false;
    public boolean isLocal;
    public boolean isLooping;
    public boolean isPortrait = false;
    public boolean isPreload;
    /**
     * Read by both isTimeShift and isTimeShiftEnabled. It is written by setTimeShift and by
     * withTimeShift through applyTimeShift.
     */
    public boolean isTimeShift;
    public String language;
    public String playKey;
    /**
     * Drives isLive, isLiveOrShift and isLiveBack. When it is BIZ_TYPE_LIVE_SHIFT, the builder
     * also stores the chosen definition's backup url as the time line url extra.
     */
    public BizType bizType = BizType.BIZ_TYPE_VIDEO;
    /**
     * Stays null until setLiveBizType or withLiveBizType is called; getLiveBizType is marked
     * nullable for that reason.
     */
    public LiveBizType liveBizType = null;
    public String identifier;
    public ChannelConfig3 info;
    public String scene;
    public String sceneCode;
    public String tag;
    public String videoTitle;
    public String videoId;
    public long timestamp;
    /**
     * Stays -1 unless the selected definition has a start time above 0. Build and applyLine copy
     * that start time in here, so a value of 0 or below leaves -1.
     */
    public int retryCount = -1;
    /**
     * Stays -1 unless the selected definition has an end time above 0, which build and applyLine
     * then copy in.
     */
    public int timeout = -1;
    /**
     * Created on first use by getExtraParams. It holds the selection keys for line id, definition
     * code and proportion index, plus anything passed to withExtras.
     */
    public Map<String, Object> extraParams;
    /**
     * Created on first use by getHeaders, so a null given to setHeaders is replaced by a new empty
     * map on the next read.
     */
    public Map<String, String> headers;
    /**
     * The url as first given, kept once set; originUrl is the url before the cache proxy, and the
     * url the player plays (VideoParams.url) may be the proxy's.
     */
    public String rawUrl;
    public String originUrl;
    /**
     * A player to reuse for this source; null lets the view create one.
     */
    public AbstractMediaPlayer mediaPlayer;
    public boolean keepPlayerViewOnFullScreen;
    public boolean forceHardwareDecode;
    /**
     * Hardware decoding is used when the remote switches and the device allow it.
     */
    public boolean hardwareDecodePreferred = true;
    /**
     * A source that goes straight to the last connected TV once it is prepared.
     */
    public boolean directMultiScreen;

    public boolean isDirectMultiScreen() {
        return directMultiScreen;
    }

    /**
     * A VR picture: the selected line is marked hidden for it, as the live source helper builds it.
     */
    public boolean isVr() {
        // getSelectedLine returns null when several lines exist and none matches the stored id. In
        // that case this method returns false rather than throwing.
        ItemInfo4 line = getSelectedLine();
        return line != null && line.isHidden();
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public void setRawUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    /**
     * Writes the inherited url field, which is the same field setSubtitle writes. Whichever of the
     * two runs last decides what getPlayUrl returns.
     */
    public void setPlayUrl(String playUrl) {
        this.url = playUrl;
    }

    public String getPlayUrl() {
        return url;
    }

    public AbstractMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public boolean keepsPlayerViewOnFullScreen() {
        return keepPlayerViewOnFullScreen;
    }

    public boolean isForceHardwareDecode() {
        return forceHardwareDecode;
    }

    public boolean isHardwareDecodePreferred() {
        return hardwareDecodePreferred;
    }

    /**
     * The file size of the selected definition, 0 when none is selected.
     */
    public long getVideoSize() {
        // The definition comes from the selected line's sub-items for a live source and from
        // definitions otherwise; both are matched by the stored code. For definitions created by
        // buildLinesFromStreams, size holds the stream's getDefMultipleScreen value.
        Definition definition = getSelectedDefinition();
        return definition != null ? definition.size : 0;
    }

    /**
     * Five types count as live here, including both live-back types and live shift. For example,
     * BIZ_TYPE_LIVE_BACK gives true, while BIZ_TYPE_VIDEO, BIZ_TYPE_TINY and BIZ_TYPE_LIVE_EFFECT
     * give false.
     */
    public static boolean isLiveType(@NonNull BizType type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26352")) {
            return ((Boolean) ipChange.ipc$dispatch("26352", new Object[]{type})).booleanValue();
        }
        switch (type) {
            case BIZ_TYPE_LIVE:
            case BIZ_TYPE_PORTRAIT_LIVE:
            case BIZ_TYPE_LIVE_BACK:
            case BIZ_TYPE_PORTRAIT_LIVE_BACK:
            case BIZ_TYPE_LIVE_SHIFT:
                return true;
            default:
                return false;
        }
    }

    /**
     * Narrower than isLiveType because it leaves out the two live-back types. So
     * BIZ_TYPE_LIVE_BACK is live according to isLiveType, but gives false here.
     */
    public static boolean isLiveOrShiftType(@NonNull BizType type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26376")) {
            return ((Boolean) ipChange.ipc$dispatch("26376", new Object[]{type})).booleanValue();
        } else if (type == BizType.BIZ_TYPE_LIVE || type == BizType.BIZ_TYPE_PORTRAIT_LIVE || type == BizType.BIZ_TYPE_LIVE_SHIFT) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Exactly the two back types, which are the ones isLiveType accepts and isLiveOrShiftType
     * rejects.
     */
    public static boolean isLiveBackType(@NonNull BizType type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26316")) {
            return ((Boolean) ipChange.ipc$dispatch("26316", new Object[]{type})).booleanValue();
        }
        return type == BizType.BIZ_TYPE_LIVE_BACK || type == BizType.BIZ_TYPE_PORTRAIT_LIVE_BACK;
    }

    /**
     * Assigns the inherited scaleMode field and returns the argument unchanged, so callers can use
     * the call as an expression. A null videoSource throws on the field write.
     */
    public static IVideoView.ScaleMode applyScaleMode(VideoSource videoSource, IVideoView.ScaleMode scaleMode) {
        videoSource.scaleMode = scaleMode;
        return scaleMode;
    }

    /**
     * Like the other static apply helpers, this writes one field of the given source and returns
     * the value it wrote. The builder's withTag, withScene, withLanguage and withTimeShift call
     * them.
     */
    public static String applyTag(VideoSource videoSource, String value) {
        videoSource.tag = value;
        return value;
    }

    public static String applyScene(VideoSource videoSource, String value) {
        videoSource.scene = value;
        return value;
    }

    public static String applyLanguage(VideoSource videoSource, String value) {
        videoSource.language = value;
        return value;
    }

    public static boolean applyTimeShift(VideoSource videoSource, boolean timeShift) {
        videoSource.isTimeShift = timeShift;
        return timeShift;
    }

    /**
     * Same write as applyScaleMode. build calls it with the selected proportion's mode, so a mode
     * set earlier through withScaleMode is replaced whenever a proportion resolves.
     */
    public static IVideoView.ScaleMode applyScaleModeDefault(VideoSource videoSource, IVideoView.ScaleMode scaleMode) {
        videoSource.scaleMode = scaleMode;
        return scaleMode;
    }

    /**
     * Returns -1 when no selected definition has supplied a positive start time.
     */
    public int getRetryCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25748")) {
            return ((Integer) ipChange.ipc$dispatch("25748", new Object[]{this})).intValue();
        }
        return this.retryCount;
    }

    /**
     * Besides direct callers, build and applyLine call this with the chosen definition's end time,
     * but only when that value is above 0.
     */
    public void setTimeout(int timeout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26937")) {
            ipChange.ipc$dispatch("26937", new Object[]{this, Integer.valueOf(timeout)});
            return;
        }
        this.timeout = timeout;
    }

    public ScaleModeTag getSelectedProportion() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25795")) {
            return (ScaleModeTag) ipChange.ipc$dispatch("25795", new Object[]{this});
        }
        try {
            // The index comes from the extras entry that withProportion writes. A missing
            // entry makes intValue throw, and a non-Integer value makes the cast throw. Both end
            // in the catch below and give null, even when proportions exist.
            int intValue = ((Integer) getExtraParams().get("video_proportion_extra_int")).intValue();
            if (CollectionUtils3.isCollectionEmpty(this.proportions)) {
                return null;
            }
            // Worked cases: with three proportions, index 1 gives the second entry, while 5 or -1
            // both fall back to index 0, the first entry.
            if (intValue >= this.proportions.size() || intValue < 0) {
                intValue = 0;
            }
            return this.proportions.get(intValue);
        } catch (Exception e) {
            return null;
        }
    }

    public void setAllDefinitions(List<Definition> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26991")) {
            ipChange.ipc$dispatch("26991", new Object[]{this, list});
            return;
        }
        this.allDefinitions = list;
    }

    public ChannelConfig3 getInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25802")) {
            return (ChannelConfig3) ipChange.ipc$dispatch("25802", new Object[]{this});
        }
        return this.info;
    }

    public void setAllLines(List<ItemInfo4> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27006")) {
            ipChange.ipc$dispatch("27006", new Object[]{this, list});
            return;
        }
        this.allLines = list;
    }

    public String getCover() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25837")) {
            return (String) ipChange.ipc$dispatch("25837", new Object[]{this});
        }
        return this.cover;
    }

    /**
     * Replaces the list but leaves the stored definition code in the extras. getSelectedDefinition
     * then looks that old code up in the new list and returns null if no entry carries it.
     */
    public void setDefinitions(List<Definition> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27012")) {
            ipChange.ipc$dispatch("27012", new Object[]{this, list});
            return;
        }
        this.definitions = list;
    }

    public String getVideoId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25846")) {
            return (String) ipChange.ipc$dispatch("25846", new Object[]{this});
        }
        return this.videoId;
    }

    /**
     * Writes videoTitle, which getVideoTitle returns; getTitle reads the inherited title field
     * instead.
     */
    public void setTitle(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27054")) {
            ipChange.ipc$dispatch("27054", new Object[]{this, value});
            return;
        }
        this.videoTitle = value;
    }

    public int getTimeout() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25865")) {
            return ((Integer) ipChange.ipc$dispatch("25865", new Object[]{this})).intValue();
        }
        return this.timeout;
    }

    /**
     * The stored line id is left untouched. getSelectedLine matches it against the new list, and
     * falls back to the only entry when the new list has exactly one.
     */
    public void setLines(List<ItemInfo4> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27065")) {
            ipChange.ipc$dispatch("27065", new Object[]{this, list});
            return;
        }
        this.lines = list;
    }

    public String getTag() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25872")) {
            return (String) ipChange.ipc$dispatch("25872", new Object[]{this});
        }
        return this.tag;
    }

    public void setProportions(List<ScaleModeTag> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27079")) {
            ipChange.ipc$dispatch("27079", new Object[]{this, list});
            return;
        }
        this.proportions = list;
    }

    public String getScene() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25892")) {
            return (String) ipChange.ipc$dispatch("25892", new Object[]{this});
        }
        return this.scene;
    }

    /**
     * Stores the value in the inherited coverUrl field, which getCoverUrl returns. The cover field
     * stays unchanged.
     */
    public void setDisplayName(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27098")) {
            ipChange.ipc$dispatch("27098", new Object[]{this, value});
            return;
        }
        this.coverUrl = value;
    }

    public List<Definition> getAllDefinitions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25898")) {
            return (List) ipChange.ipc$dispatch("25898", new Object[]{this});
        }
        return this.allDefinitions;
    }

    public void setTimestamp(long timestamp) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27110")) {
            ipChange.ipc$dispatch("27110", new Object[]{this, Long.valueOf(timestamp)});
            return;
        }
        this.timestamp = timestamp;
    }

    public List<ItemInfo4> getAllLines() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25921")) {
            return (List) ipChange.ipc$dispatch("25921", new Object[]{this});
        }
        return this.allLines;
    }

    public void setPlayKey(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27122")) {
            ipChange.ipc$dispatch("27122", new Object[]{this, value});
            return;
        }
        this.playKey = value;
    }

    public List<Definition> getDefinitions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25927")) {
            return (List) ipChange.ipc$dispatch("25927", new Object[]{this});
        }
        return this.definitions;
    }

    /** The marks shown on the seek bar; none unless a page sets them. */
    public MarkInfo markInfo;

    public MarkInfo getMarkInfo() {
        return markInfo;
    }

    /** Whether the source has definitions, and more than one to switch between. */
    public DefinitionInfo getDefinitionInfo() {
        // Wraps the list reference current at call time, with a new wrapper on each call. Worked
        // cases: no definitions makes it neither available nor switchable; one definition makes it
        // available but not switchable; two or more makes it both.
        return new DefinitionInfo(getDefinitions());
    }

    /** The seek-bar thumbnails (a sprite index at thumbnailUrl); none unless a page sets them. */
    public ThumbnailInfo thumbnailInfo;
    public String thumbnailUrl;

    public ThumbnailInfo getThumbnailInfo() {
        return thumbnailInfo;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    /** How the source fills a full screen: a portrait video leaves the right edge free. */
    public DisplayInfo getDisplayInfo() {
        // Takes a snapshot of isPortrait at call time. A later change to isPortrait is not
        // reflected in a DisplayInfo already returned.
        return new DisplayInfo(isPortrait());
    }

    public static class DisplayInfo {
        private final boolean portrait;

        public DisplayInfo(boolean portrait) {
            this.portrait = portrait;
        }

        /**
         * True exactly when the source is not portrait, so a landscape source reports that it
         * needs the padding.
         */
        public boolean needsRightPadding() {
            return !portrait;
        }
    }

    public static class ThumbnailInfo {
        public boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }
    }

    public static class MarkInfo {
        public List<DisplayRegionInfo> marks;

        public List<DisplayRegionInfo> getMarks() {
            return marks;
        }
    }

    public static class DefinitionInfo {
        private final List<Definition> definitions;

        public DefinitionInfo(List<Definition> definitions) {
            this.definitions = definitions;
        }

        public boolean isAvailable() {
            return definitions != null && !definitions.isEmpty();
        }

        public boolean isSwitchable() {
            return definitions != null && definitions.size() > 1;
        }
    }

    /**
     * Writes the inherited url, the field getPlayUrl reads. build and applyLine call this through
     * withSubtitle with the chosen definition's key, so that key becomes the play url.
     */
    public void setSubtitle(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27136")) {
            ipChange.ipc$dispatch("27136", new Object[]{this, value});
            return;
        }
        this.url = value;
    }

    public String getVideoTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25994")) {
            return (String) ipChange.ipc$dispatch("25994", new Object[]{this});
        }
        return this.videoTitle;
    }

    public void setSceneCode(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "27154")) {
            ipChange.ipc$dispatch("27154", new Object[]{this, value});
            return;
        }
        this.sceneCode = value;
    }

    public List<ItemInfo4> getLines() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26000")) {
            return (List) ipChange.ipc$dispatch("26000", new Object[]{this});
        }
        return this.lines;
    }

    public List<ScaleModeTag> getProportions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26051")) {
            return (List) ipChange.ipc$dispatch("26051", new Object[]{this});
        }
        return this.proportions;
    }

    public long getTimestamp() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26086")) {
            return ((Long) ipChange.ipc$dispatch("26086", new Object[]{this})).longValue();
        }
        return this.timestamp;
    }

    public String getPlayKey() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26134")) {
            return (String) ipChange.ipc$dispatch("26134", new Object[]{this});
        }
        return this.playKey;
    }

    @Nullable
    public final Definition findDefinitionFromExtras() {
        Object obj;
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26155")) {
            return (Definition) ipChange.ipc$dispatch("26155", new Object[]{this});
        } else if (getExtraParams() == null || (obj = getExtraParams().get("video_definition_extra_int")) == null || !(obj instanceof Integer)) {
            return null;
        } else {
            return findDefinitionByValue(((Integer) obj).intValue(), getDefinitions());
        }
    }

    @Nullable
    public final Definition findDefinitionFromLine() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25675")) {
            return (Definition) ipChange.ipc$dispatch("25675", new Object[]{this});
        } else if (getExtraParams() == null) {
            return null;
        } else {
            Object obj = getExtraParams().get("video_definition_extra_int");
            if (obj == null) {
                return null;
            }
            if (!(obj instanceof Integer)) {
                return null;
            }
            int intValue = ((Integer) obj).intValue();
            ItemInfo4 selectedLine = getSelectedLine();
            if (selectedLine == null) {
                return null;
            }
            return findDefinitionByValue(intValue, selectedLine.getSubItems());
        }
    }

    public String getSceneCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26209")) {
            return (String) ipChange.ipc$dispatch("26209", new Object[]{this});
        }
        return this.sceneCode;
    }

    public boolean isPortrait() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26235")) {
            return ((Boolean) ipChange.ipc$dispatch("26235", new Object[]{this})).booleanValue();
        }
        return this.isPortrait;
    }

    public boolean isDefaultEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26261")) {
            return ((Boolean) ipChange.ipc$dispatch("26261", new Object[]{this})).booleanValue();
        }
        return this.defaultEnabled;
    }

    public boolean isFullScreenOnly() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26298")) {
            return ((Boolean) ipChange.ipc$dispatch("26298", new Object[]{this})).booleanValue();
        }
        return this.isFullScreenOnly;
    }

    /**
     * Computed from bizType on every call, so a later setBizType changes the answer of isLiveBack,
     * isLive and isLiveOrShift alike.
     */
    public boolean isLiveBack() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26329")) {
            return ((Boolean) ipChange.ipc$dispatch("26329", new Object[]{this})).booleanValue();
        }
        return isLiveBackType(this.bizType);
    }

    public boolean isLive() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26358")) {
            return ((Boolean) ipChange.ipc$dispatch("26358", new Object[]{this})).booleanValue();
        }
        return isLiveType(this.bizType);
    }

    public boolean isLiveOrShift() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26386")) {
            return ((Boolean) ipChange.ipc$dispatch("26386", new Object[]{this})).booleanValue();
        }
        return isLiveOrShiftType(this.bizType);
    }

    @Override
    public IVideoView.ScaleMode getScaleMode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25760")) {
            return (IVideoView.ScaleMode) ipChange.ipc$dispatch("25760", new Object[]{this});
        }
        ScaleModeTag selectedProportion = getSelectedProportion();
        if (selectedProportion != null) {
            return selectedProportion.getScaleMode();
        }
        return DEFAULT_SCALE_MODE;
    }

    public boolean isCached() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26394")) {
            return ((Boolean) ipChange.ipc$dispatch("26394", new Object[]{this})).booleanValue();
        }
        return this.isCached;
    }

    @Override
    public String getCoverUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26068")) {
            return (String) ipChange.ipc$dispatch("26068", new Object[]{this});
        }
        return this.coverUrl;
    }

    /**
     * Returns keepPosition, which withKeepPosition sets to true and withKeepPositionFlag sets to
     * any value.
     */
    public boolean isSupportRecordProgress() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26401")) {
            return ((Boolean) ipChange.ipc$dispatch("26401", new Object[]{this})).booleanValue();
        }
        return this.keepPosition;
    }

    public boolean isLocal() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26404")) {
            return ((Boolean) ipChange.ipc$dispatch("26404", new Object[]{this})).booleanValue();
        }
        return this.isLocal;
    }

    @Override
    public String getTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26140")) {
            return (String) ipChange.ipc$dispatch("26140", new Object[]{this});
        }
        return this.title;
    }

    public boolean isLooping() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26437")) {
            return ((Boolean) ipChange.ipc$dispatch("26437", new Object[]{this})).booleanValue();
        }
        return this.isLooping;
    }

    /**
     * Negation of isLiveOrShift, so a live-back source counts as not live or shift here, even
     * though isLive reports it as live.
     */
    public boolean isNotLiveOrShift() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26446")) {
            return ((Boolean) ipChange.ipc$dispatch("26446", new Object[]{this})).booleanValue();
        }
        return !isLiveOrShift();
    }

    public boolean isTimeShift() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26460")) {
            return ((Boolean) ipChange.ipc$dispatch("26460", new Object[]{this})).booleanValue();
        }
        return this.isTimeShift;
    }

    /**
     * Returns exactly what isTimeShift returns, because both read the same field.
     */
    public boolean isTimeShiftEnabled() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26502")) {
            return ((Boolean) ipChange.ipc$dispatch("26502", new Object[]{this})).booleanValue();
        }
        return this.isTimeShift;
    }

    /**
     * Goes through the inherited extras field, which getExtra reads. The selection keys instead go
     * through getExtraParams, while the builder's EXPAND_PARAM entries use this method.
     */
    public void putExtra(String key, Object value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26537")) {
            ipChange.ipc$dispatch("26537", new Object[]{this, key, value});
            return;
        }
        this.extras.put(key, value);
    }

    /**
     * A null map is accepted; getHeaders replaces it with a new empty map on its next call.
     */
    public void setHeaders(Map<String, String> map) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26544")) {
            ipChange.ipc$dispatch("26544", new Object[]{this, map});
            return;
        }
        this.headers = map;
    }

    public void setBizType(BizType type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26548")) {
            ipChange.ipc$dispatch("26548", new Object[]{this, type});
            return;
        }
        this.bizType = type;
    }

    public boolean isPreload() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25367")) {
            return ((Boolean) ipChange.ipc$dispatch("25367", new Object[]{this})).booleanValue();
        }
        return this.isPreload;
    }

    /**
     * A null finder is ignored and the current finder stays, so definitionFinder never becomes
     * null through this method.
     */
    public void setDefinitionFinder(@NonNull DefaultDefinitionFinder defaultDefinitionFinder) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26567")) {
            ipChange.ipc$dispatch("26567", new Object[]{this, defaultDefinitionFinder});
        } else if (defaultDefinitionFinder != null) {
            this.definitionFinder = defaultDefinitionFinder;
        }
    }

    /**
     * Collects every non-null entry whose code equals the given code, then chooses among them. The
     * first match is returned if it is enabled. If the first match is HLS and a later match is
     * RTS, that RTS match wins. Otherwise the first match is returned, and null is returned when
     * nothing matches. Example: matches [A hls disabled, B rts] give B, and [A disabled, B
     * disabled] give A.
     */
    public final Definition findDefinitionByValue(int code, List<Definition> list) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25375")) {
            return (Definition) ipChange.ipc$dispatch("25375", new Object[]{this, Integer.valueOf(code), list});
        } else if (CollectionUtils3.isCollectionEmpty(list)) {
            return null;
        } else {
            ArrayList matches = new ArrayList();
            for (int i = 0; i < list.size(); i++) {
                Definition mediaItem = list.get(i);
                if (mediaItem != null && code == mediaItem.getCode()) {
                    matches.add(mediaItem);
                }
            }
            Definition found = null;
            // found is set only once, to the first match. Each later round therefore tests that
            // same entry for enabled, and only the candidate changes, which is then checked for
            // RTS.
            for (int i = 0; i < matches.size(); i++) {
                Definition candidate = (Definition) matches.get(i);
                if (found == null) {
                    found = candidate;
                }
                if (found.isEnabled()) {
                    return found;
                }
                if (found.isHls() && candidate.isRts()) {
                    return candidate;
                }
            }
            return found;
        }
    }

    /**
     * The contract for custom finders: given the candidate list, return one of its entries. build
     * dereferences the result when the list is non-empty, so a finder used there should not return
     * null.
     */
    public interface DefaultDefinitionFinder {
        Definition findDefaultDefinition(List<Definition> list);
    }

    public void setDefaultEnabled(boolean defaultEnabled) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26582")) {
            ipChange.ipc$dispatch("26582", new Object[]{this, Boolean.valueOf(defaultEnabled)});
            return;
        }
        this.defaultEnabled = defaultEnabled;
    }

    /**
     * The lazily created map is stored in the field, so edits to the returned map reach the source
     * and later calls return the same map.
     */
    public Map<String, String> getHeaders() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25436")) {
            return (Map) ipChange.ipc$dispatch("25436", new Object[]{this});
        }
        if (this.headers == null) {
            this.headers = new HashMap(16);
        }
        return this.headers;
    }

    public void setConfig(FavoriteData favoriteData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26599")) {
            ipChange.ipc$dispatch("26599", new Object[]{this, favoriteData});
            return;
        }
        this.config = favoriteData;
    }

    @NonNull
    public BizType getBizType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25452")) {
            return (BizType) ipChange.ipc$dispatch("25452", new Object[]{this});
        }
        return this.bizType;
    }

    public void setFullScreenOnly(boolean fullScreenOnly) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26625")) {
            ipChange.ipc$dispatch("26625", new Object[]{this, Boolean.valueOf(fullScreenOnly)});
            return;
        }
        this.isFullScreenOnly = fullScreenOnly;
    }

    /**
     * The branch is chosen by DefinitionUtil.isLiveSource. A live source looks the stored code up
     * in the selected line's sub-items; any other source looks it up in definitions. Both branches
     * return null when no code is stored.
     */
    @Nullable
    public Definition getSelectedDefinition() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25511")) {
            return (Definition) ipChange.ipc$dispatch("25511", new Object[]{this});
        }
        return DefinitionUtil.isLiveSource(this) ? findDefinitionFromLine() : findDefinitionFromExtras();
    }

    public void setIdentifier(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26657")) {
            ipChange.ipc$dispatch("26657", new Object[]{this, value});
            return;
        }
        this.identifier = value;
    }

    /**
     * First it looks for a line whose unique id equals the stored "video_line_extra_string" value.
     * Failing that, it returns the only line when there is exactly one. Example: with lines [a, b]
     * and a stored id matching b, it returns b; with no stored id, or an id matching nothing, it
     * returns null; with the single line [a], it returns a whatever id is stored.
     */
    @Nullable
    public ItemInfo4 getSelectedLine() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25557")) {
            return (ItemInfo4) ipChange.ipc$dispatch("25557", new Object[]{this});
        }
        Map<String, Object> params = getExtraParams();
        if (!(params == null || !params.containsKey("video_line_extra_string") || params.get("video_line_extra_string") == null)) {
            Object obj = params.get("video_line_extra_string");
            if ((obj instanceof String) && !CollectionUtils3.isCollectionEmpty(this.lines)) {
                for (ItemInfo4 line : this.lines) {
                    if (line != null && TextUtils.equals(line.getUniqueId(), (String) obj)) {
                        return line;
                    }
                }
            }
        }
        // Only a list of exactly one line has an unambiguous fallback. Empty or multi-line lists
        // without a matching id give null.
        if (CollectionUtils3.isCollectionEmpty(this.lines) || this.lines.size() != 1) {
            return null;
        }
        return this.lines.get(0);
    }

    public void setTimeShift(boolean timeShift) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26676")) {
            ipChange.ipc$dispatch("26676", new Object[]{this, Boolean.valueOf(timeShift)});
            return;
        }
        this.isTimeShift = timeShift;
    }

    public DefaultDefinitionFinder getDefinitionFinder() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25587")) {
            return (DefaultDefinitionFinder) ipChange.ipc$dispatch("25587", new Object[]{this});
        }
        return this.definitionFinder;
    }

    public void setLiveBizType(LiveBizType type) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26685")) {
            ipChange.ipc$dispatch("26685", new Object[]{this, type});
            return;
        }
        this.liveBizType = type;
    }

    /**
     * Reads the inherited extras field, which putExtra writes. The selection keys stored through
     * getExtraParams are not visible here unless both names refer to the same map.
     */
    @Nullable
    public Object getExtra(String key) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25605")) {
            return ipChange.ipc$dispatch("25605", new Object[]{this, key});
        }
        return this.extras.get(key);
    }

    public void setCached(boolean cached) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26693")) {
            ipChange.ipc$dispatch("26693", new Object[]{this, Boolean.valueOf(cached)});
            return;
        }
        this.isCached = cached;
    }

    /** The extras the layers put the selection in and read the room's keys from: extraParams. */
    @NonNull
    @Override
    public Map<String, Object> getExtras2() {
        return getExtraParams();
    }

    /**
     * The map is created on first call with an initial capacity of 16, which is only a sizing
     * hint. Every later call returns the same instance, so writes through it persist on the
     * source.
     */
    public Map<String, Object> getExtraParams() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25612")) {
            return (Map) ipChange.ipc$dispatch("25612", new Object[]{this});
        }
        if (this.extraParams == null) {
            this.extraParams = new HashMap(16);
        }
        return this.extraParams;
    }

    public void setKeepPosition(boolean keepPosition) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26783")) {
            ipChange.ipc$dispatch("26783", new Object[]{this, Boolean.valueOf(keepPosition)});
            return;
        }
        this.keepPosition = keepPosition;
    }

    public FavoriteData getConfig() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25630")) {
            return (FavoriteData) ipChange.ipc$dispatch("25630", new Object[]{this});
        }
        return this.config;
    }

    public void setRetryCount(int retryCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26798")) {
            ipChange.ipc$dispatch("26798", new Object[]{this, Integer.valueOf(retryCount)});
            return;
        }
        this.retryCount = retryCount;
    }

    public String getIdentifier() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25663")) {
            return (String) ipChange.ipc$dispatch("25663", new Object[]{this});
        }
        return this.identifier;
    }

    public void setInfo(ChannelConfig3 channelConfig) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26831")) {
            ipChange.ipc$dispatch("26831", new Object[]{this, channelConfig});
            return;
        }
        this.info = channelConfig;
    }

    @Nullable
    public LiveBizType getLiveBizType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25670")) {
            return (LiveBizType) ipChange.ipc$dispatch("25670", new Object[]{this});
        }
        return this.liveBizType;
    }

    public void setCover(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26853")) {
            ipChange.ipc$dispatch("26853", new Object[]{this, value});
            return;
        }
        this.cover = value;
    }

    public void setLocal(boolean local) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26860")) {
            ipChange.ipc$dispatch("26860", new Object[]{this, Boolean.valueOf(local)});
            return;
        }
        this.isLocal = local;
    }

    /**
     * The options object is final and non-null, so builder calls and readers share the same
     * settings instance.
     */
    @NonNull
    public PlayerSettings getOptions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25739")) {
            return (PlayerSettings) ipChange.ipc$dispatch("25739", new Object[]{this});
        }
        return this.options;
    }

    public void setLooping(boolean looping) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26891")) {
            ipChange.ipc$dispatch("26891", new Object[]{this, Boolean.valueOf(looping)});
            return;
        }
        this.isLooping = looping;
    }

    public List<VideoStorage> getStreams() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "25744")) {
            return (List) ipChange.ipc$dispatch("25744", new Object[]{this});
        }
        return this.streams;
    }

    public void setVideoId(String value) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "26931")) {
            ipChange.ipc$dispatch("26931", new Object[]{this, value});
            return;
        }
        this.videoId = value;
    }

    /**
     * Only stored and returned in this file; no selection code here branches on it.
     */
    public enum LiveBizType {
        LIVE_BIZ_TV,
        LIVE_BIZ_FEEDS,
        LIVE_BIZ_LAND
    }

    /**
     * Each constant carries a string in the public name field. Enum.name() still returns the
     * constant's own identifier, such as BIZ_TYPE_BAILING, while the field holds "lark", so
     * callers must pick the right one.
     */
    public enum BizType {
        BIZ_TYPE_VIDEO("video"),
        BIZ_TYPE_LIVE("live"),
        BIZ_TYPE_BAILING("lark"),
        BIZ_TYPE_FULL_SCREEN_ONLY("full_screen_only"),
        BIZ_TYPE_LIVE_BACK("live_back"),
        BIZ_TYPE_PORTRAIT_LIVE("portrait_live"),
        BIZ_TYPE_PORTRAIT_LIVE_BACK("portrait_live_back"),
        BIZ_TYPE_LIVE_SHIFT("live_shift"),
        BIZ_TYPE_TINY("tiny"),
        BIZ_TYPE_MULTIPLE_INSTANCE("multiple_instance"),
        BIZ_TYPE_LIVE_EFFECT("live_effect");

        public String name;

        BizType(String name) {
            this.name = name;
        }
    }

    /**
     * Wraps one VideoSource, created with the builder, and every with* call mutates it in place.
     * build returns that same instance, so calling build twice runs the selection again on the
     * same object rather than producing a fresh copy.
     */
    public static class VideoSourceBuilder {
        private static transient IpChange $ipChange;
        @NonNull
        public VideoSource source = new VideoSource();

        @NonNull
        public VideoSourceBuilder withHeaders(Map<String, String> map) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24152")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24152", new Object[]{this, map});
            }
            this.source.setHeaders(map);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withAutoPlay(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24166")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24166", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.getOptions().setPinchGestures(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withMuted(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24221")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24221", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.getOptions().setProgressVisible(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withLooping(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24231")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24231", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.getOptions().setLooping(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withPrimary() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24234")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24234", new Object[]{this});
            }
            // Only turns the option on; no builder call in this file turns it off again.
            this.source.getOptions().setRotationLocked(true);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withCacheOnly() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24240")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24240", new Object[]{this});
            }
            this.source.getOptions().setSeekable(true);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withFullScreen(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24259")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24259", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.getOptions().setShowProgress(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withSeekable(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24296")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24296", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.getOptions().setDoubleTapSeek(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withLandscape(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24325")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24325", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.getOptions().setShowControls(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withDefaultMode() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24379")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24379", new Object[]{this});
            }
            this.source.getOptions().setCompact(true);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withDisplayMode(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24444")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24444", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.getOptions().setControlsLocked(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withKeepPosition() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24450")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24450", new Object[]{this});
            }
            this.source.setKeepPosition(true);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withKeepPositionFlag(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24455")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24455", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.setKeepPosition(enabled);
            return this;
        }

        @Deprecated
        @NonNull
        public VideoSourceBuilder withScaleMode(IVideoView.ScaleMode scaleMode) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24531")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24531", new Object[]{this, scaleMode});
            }
            VideoSource.applyScaleMode(this.source, scaleMode);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withInfo(ChannelConfig3 channelConfig) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24567")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24567", new Object[]{this, channelConfig});
            }
            this.source.setInfo(channelConfig);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withShareMenuContext(Object obj) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24583")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24583", new Object[]{this, obj});
            }
            // Stored through putExtra in the inherited extras, so it is read back with getExtra
            // rather than from getExtraParams.
            this.source.putExtra("EXPAND_PARAM_SHARE_MENU_CONTEXT", obj);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withCover(String value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24606")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24606", new Object[]{this, value});
            }
            this.source.setCover(value);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withLoopEnabled(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24616")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24616", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.getOptions().setLoopEnabled(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withStretchToFill(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24675")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24675", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.getOptions().setStretchToFill(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withShowBattery(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24717")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24717", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.getOptions().setShowBattery(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withShowNetwork(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24746")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24746", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.getOptions().setShowNetwork(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withTimeShiftFlag(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24754")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24754", new Object[]{this, Boolean.valueOf(enabled)});
            }
            // Writes the options' showPlayButton field. The source's own isTimeShift flag is set
            // separately through withTimeShift.
            this.source.getOptions().showPlayButton = enabled;
            return this;
        }

        @NonNull
        public VideoSourceBuilder withAutoHide(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24788")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24788", new Object[]{this, Boolean.valueOf(enabled)});
            }
            // In its path for zero or one line, build overwrites this with whether more than one
            // definition survives DefinitionUtil.filterDefinitions, so a value set before build is
            // kept only on the multi-line path.
            this.source.getOptions().setAutoHide(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withIdentifier(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24812")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24812", new Object[]{this, Boolean.valueOf(enabled)});
            }
            // build calls this itself with whether there is more than one line and reads the
            // mirror option right after, so a value passed before build is always overwritten.
            this.source.getOptions().setMirror(enabled);
            return this;
        }

        @NonNull
        public final VideoSourceBuilder withShowTitle(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24858")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24858", new Object[]{this, Boolean.valueOf(enabled)});
            }
            // In its path for zero or one line, build overwrites this with whether there is more
            // than one proportion.
            this.source.getOptions().setShowTitle(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withBackgroundPlay(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24870")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24870", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.getOptions().setBackgroundPlay(enabled);
            return this;
        }

        // picks the first selected line, or the first line when none is selected
        public ItemInfo4 selectLine(List<ItemInfo4> list) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23205")) {
                return (ItemInfo4) ipChange.ipc$dispatch("23205", new Object[]{this, list});
            } else if (CollectionUtils3.isCollectionEmpty(list)) {
                return null;
            } else {
                int index = 0;
                if (list.size() > 1) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).isSelected()) {
                            index = i;
                            break;
                        }
                    }
                }
                return list.get(index);
            }
        }

        // prefers the first stream of type 3, else the last stream of type 2
        public final VideoStorage selectStream(List<VideoStorage> list) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23288")) {
                return (VideoStorage) ipChange.ipc$dispatch("23288", new Object[]{this, list});
            } else if (CollectionUtils3.isCollectionEmpty(list)) {
                return null;
            } else {
                VideoStorage preferred = null;
                VideoStorage fallback = null;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getType() == 3) {
                        preferred = list.get(i);
                        break;
                    } else if (list.get(i).getType() == 2) {
                        fallback = list.get(i);
                    }
                }
                if (preferred != null) {
                    return preferred;
                }
                return fallback;
            }
        }

        @NonNull
        public VideoSourceBuilder withTitle(String value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "25074")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("25074", new Object[]{this, value});
            }
            this.source.setTitle(value);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withBizType(BizType bizType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23340")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("23340", new Object[]{this, bizType});
            }
            this.source.setBizType(bizType);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withDefinitionFinder(DefaultDefinitionFinder defaultDefinitionFinder) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23347")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("23347", new Object[]{this, defaultDefinitionFinder});
            }
            this.source.setDefinitionFinder(defaultDefinitionFinder);
            return this;
        }

        @Nullable
        public static Definition findDefinitionByValue(List<Definition> list, int code) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23214")) {
                return (Definition) ipChange.ipc$dispatch("23214", new Object[]{list, Integer.valueOf(code)});
            } else if (CollectionUtils3.isCollectionEmpty(list)) {
                return null;
            } else {
                int index = -1;
                int i = 0;
                while (true) {
                    if (i >= list.size()) {
                        break;
                    } else if (list.get(i).getCode() == code) {
                        index = i;
                        break;
                    } else {
                        i++;
                    }
                }
                if (index != -1) {
                    return list.get(index);
                }
                return null;
            }
        }

        @NonNull
        public VideoSourceBuilder withProportions(List<ScaleModeTag> list) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "25174")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("25174", new Object[]{this, list});
            }
            this.source.setProportions(list);
            return this;
        }

        /**
         * The analytics switch: VideoViewImpl2 marks the player DisableAnalytics when the
         * option's autoPlay flag is off.
         */
        @NonNull
        public VideoSourceBuilder withNoCache(boolean analyticsEnabled) {
            this.source.getOptions().setAutoPlay(analyticsEnabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withFlagZ(boolean mobileNetworkCheck) {
            this.source.getOptions().setMobileNetworkCheckEnabled(mobileNetworkCheck);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withLiveFlagTwo(boolean favEnabled) {
            this.source.getOptions().setFavEnabled(favEnabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withLiveFlagThree(boolean shareEnabled) {
            this.source.getOptions().setShareEnabled(shareEnabled);
            return this;
        }

        /** The subtitle switch, on when the video has subtitles. */
        @NonNull
        public VideoSourceBuilder withFlagL(boolean subtitleEnabled) {
            this.source.getOptions().subtitleEnabled = subtitleEnabled;
            return this;
        }

        @NonNull
        public VideoSourceBuilder withFlagU(boolean enabled) {
            this.source.getOptions().flagU = enabled;
            return this;
        }

        @NonNull
        public VideoSourceBuilder withLiveFlag(boolean enabled) {
            this.source.getOptions().liveFlag = enabled;
            return this;
        }

        /** A full-screen-only player: it starts in full screen and is destroyed on leaving it. */
        @NonNull
        public VideoSourceBuilder withFlagT() {
            this.source.getOptions().destroyOnExitFullScreen = true;
            return this;
        }

        /** Whether the video goes on playing in the mini screen. */
        @NonNull
        public VideoSourceBuilder withFlagR(boolean miniScreenPlayEnabled) {
            this.source.getOptions().miniScreenPlayEnabled = miniScreenPlayEnabled;
            return this;
        }

        @NonNull
        public VideoSourceBuilder withProportion(int index) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23379")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("23379", new Object[]{this, Integer.valueOf(index)});
            }
            this.source.getExtraParams().put("video_proportion_extra_int", Integer.valueOf(index));
            return this;
        }

        /**
         * The multi-line variant of build's selection. It picks the line, makes its sub-items the
         * definitions, chooses a definition, records the line id and then applies the chosen
         * definition's settings. build calls it only after setting mirror to true, which happens
         * only when there is more than one line, so selectLine always receives a non-empty list
         * there.
         */
        public final void applyLine(List<ItemInfo4> list) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23305")) {
                ipChange.ipc$dispatch("23305", new Object[]{this, list});
                return;
            }
            ItemInfo4 selectLine = selectLine(list);
            List<Definition> subItems = selectLine.getSubItems();
            // The selected line's sub-items become the source's definitions, so the definition
            // list always matches the recorded line.
            withDefinitions(subItems);
            Definition selectDefinition = selectDefinition(this.source, subItems);
            // The line id is recorded even when no definition is found, so getSelectedLine still
            // resolves the line.
            this.source.getExtraParams().put("video_line_extra_string", selectLine.getUniqueId());
            if (selectDefinition != null) {
                if (this.source.getBizType() == BizType.BIZ_TYPE_LIVE_SHIFT) {
                    // For live shift the chosen definition's backup url is kept as the time line
                    // url. Definitions from buildLinesFromStreams take that value from the
                    // stream's getTimeLineUrl.
                    this.source.putExtra("EXPAND_PARAM_TIME_LINE_URL_KEY", selectDefinition.getBackupUrl());
                }
                // The chosen definition's key becomes the play url, because withSubtitle writes
                // the url field.
                withSubtitle(selectDefinition.getKey());
                // Only positive start and end times replace the -1 defaults of retryCount and
                // timeout. A value of 0 keeps whatever was there before.
                if (selectDefinition.getStartTime() > 0) {
                    this.source.setRetryCount(selectDefinition.getStartTime());
                }
                if (selectDefinition.getEndTime() > 0) {
                    this.source.setTimeout(selectDefinition.getEndTime());
                }
                this.source.setFullScreenOnly(HdrUtils.isHdrVideo(selectDefinition));
                this.source.setCached(DefinitionUtil.isDefinitionSwitchable(selectDefinition));
                PlayerLogReporter.reportLiveRetry("creat video source  try to set mediaCore config  - timeout = " + selectDefinition.getEndTime() + " - retryCount = " + selectDefinition.getStartTime());
                // This code is what getSelectedDefinition later looks up: in the line's sub-items
                // for a live source, or in definitions otherwise.
                this.source.getExtraParams().put("video_definition_extra_int", Integer.valueOf(selectDefinition.getCode()));
            }
        }

        @NonNull
        public VideoSourceBuilder withTag(@NonNull String value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "25053")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("25053", new Object[]{this, value});
            }
            VideoSource.applyTag(this.source, value);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withScene(@NonNull String value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24963")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24963", new Object[]{this, value});
            }
            VideoSource.applyScene(this.source, value);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withLanguage(@NonNull String value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24941")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24941", new Object[]{this, value});
            }
            VideoSource.applyLanguage(this.source, value);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withAllDefinitions(List<Definition> list) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24966")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24966", new Object[]{this, list});
            }
            this.source.setAllDefinitions(list);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withAllLines(List<ItemInfo4> list) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24993")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24993", new Object[]{this, list});
            }
            this.source.setAllLines(list);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withDefinitions(List<Definition> list) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "25020")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("25020", new Object[]{this, list});
            }
            this.source.setDefinitions(list);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withLines(List<ItemInfo4> list) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "25093")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("25093", new Object[]{this, list});
            }
            this.source.setLines(list);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withDisplayName(String value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "25180")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("25180", new Object[]{this, value});
            }
            this.source.setDisplayName(value);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withTimestamp(long timestamp) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "25187")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("25187", new Object[]{this, Long.valueOf(timestamp)});
            }
            this.source.setTimestamp(timestamp);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withPlayKey(String value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "25211")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("25211", new Object[]{this, value});
            }
            this.source.setPlayKey(value);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withSubtitle(String value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "25219")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("25219", new Object[]{this, value});
            }
            this.source.setSubtitle(value);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withSceneCode(String value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "25241")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("25241", new Object[]{this, value});
            }
            this.source.setSceneCode(value);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withTimeShift(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24100")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24100", new Object[]{this, Boolean.valueOf(enabled)});
            }
            VideoSource.applyTimeShift(this.source, enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withLiveBizType(LiveBizType liveBizType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24143")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24143", new Object[]{this, liveBizType});
            }
            this.source.setLiveBizType(liveBizType);
            return this;
        }

        @Nullable
        public static Definition selectDefinition(VideoSource videoSource, List<Definition> list) {
            Definition findDefaultDefinition;
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23255")) {
                return (Definition) ipChange.ipc$dispatch("23255", new Object[]{videoSource, list});
            } else if (videoSource == null || videoSource.getOptions() == null || videoSource.getDefinitionFinder() == null) {
                return null;
            } else {
                if (!DefinitionUtil.isDefinitionUnset(videoSource)) {
                    findDefaultDefinition = findDefinitionByValue(list, DefinitionUtil.getCurrentDefinition(videoSource));
                    if (findDefaultDefinition == null) {
                        return videoSource.getDefinitionFinder().findDefaultDefinition(list);
                    }
                } else {
                    findDefaultDefinition = videoSource.getDefinitionFinder().findDefaultDefinition(list);
                }
                return findDefaultDefinition;
            }
        }

        @NonNull
        public VideoSource build() {
            boolean hasMultipleLines;
            boolean hasMultipleDefinitions;
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23190")) {
                return (VideoSource) ipChange.ipc$dispatch("23190", new Object[]{this});
            }
            List<ItemInfo4> lines = this.source.getLines();
            if (lines == null || lines.size() <= 1) {
                hasMultipleLines = false;
            } else {
                hasMultipleLines = true;
            }
            // This sets the mirror option that the next condition reads, so the branch taken
            // depends only on the line count, not on any earlier withIdentifier call.
            withIdentifier(hasMultipleLines);
            if (this.source.getOptions().getMirror()) {
                applyLine(lines);
            } else {
                List<Definition> list = null;
                if (lines != null && !lines.isEmpty()) {
                    // lines has exactly one entry here, because more than one would have taken the
                    // applyLine path. selectLine therefore returns that entry whatever its
                    // isSelected flag says.
                    ItemInfo4 selectLine = selectLine(lines);
                    if (selectLine != null) {
                        list = selectLine.getSubItems();
                    }
                    VideoSource videoSource = this.source;
                    String lineId = "";
                    if (selectLine != null) {
                        lineId = selectLine.getUniqueId();
                    }
                    videoSource.getExtraParams().put("video_line_extra_string", lineId);
                } else {
                    // Streams are converted only when there are no lines. A source with a single
                    // line never looks at its streams.
                    if (this.source.getStreams() != null && this.source.getStreams().size() > 0) {
                        buildLinesFromStreams(this.source.getStreams());
                    }
                    list = this.source.getDefinitions();
                }
                List<Definition> filterDefinitions = DefinitionUtil.filterDefinitions(list);
                // Counted after filterDefinitions. For example, three definitions that filter down
                // to one make autoHide false, even though three entries remain in the list used
                // below.
                if (filterDefinitions == null || filterDefinitions.size() <= 1) {
                    hasMultipleDefinitions = false;
                } else {
                    hasMultipleDefinitions = true;
                }
                withAutoHide(hasMultipleDefinitions);
                if (list != null && !list.isEmpty()) {
                    // With the default finder a non-empty list always yields a definition. A
                    // custom finder or a current code set through DefinitionUtil decides it
                    // otherwise.
                    Definition selectDefinition = selectDefinition(this.source, list);
                    withDefinitions(list);
                    if (this.source.getBizType() == BizType.BIZ_TYPE_LIVE_SHIFT) {
                        this.source.putExtra("EXPAND_PARAM_TIME_LINE_URL_KEY", selectDefinition.getBackupUrl());
                    }
                    withSubtitle(selectDefinition.getKey());
                    this.source.getExtraParams().put("video_definition_extra_int", Integer.valueOf(selectDefinition.getCode()));
                    this.source.setFullScreenOnly(HdrUtils.isHdrVideo(selectDefinition));
                    this.source.setCached(DefinitionUtil.isDefinitionSwitchable(selectDefinition));
                    if (selectDefinition.getStartTime() > 0) {
                        this.source.setRetryCount(selectDefinition.getStartTime());
                    }
                    if (selectDefinition.getEndTime() > 0) {
                        this.source.setTimeout(selectDefinition.getEndTime());
                    }
                    PlayerLogReporter.reportLiveRetry("creat video source  try to set mediaCore config  - timeout = " + selectDefinition.getEndTime() + " - retryCount = " + selectDefinition.getStartTime());
                    this.source.getExtraParams().put("video_definition_extra_int", Integer.valueOf(selectDefinition.getCode()));
                }
                // More than one proportion switches the show-title option on; zero or one switches
                // it off.
                List<ScaleModeTag> proportions = this.source.getProportions();
                if (proportions == null || proportions.size() <= 1) {
                    withShowTitle(false);
                } else {
                    withShowTitle(true);
                }
                // Uses the index from withProportion or withExtras. With proportions set but no
                // valid Integer index, getSelectedProportion gives null and the scale mode is left
                // as it was.
                ScaleModeTag selectedProportion = this.source.getSelectedProportion();
                if (selectedProportion != null) {
                    VideoSource.applyScaleModeDefault(this.source, selectedProportion.getScaleMode());
                }
            }
            // The same instance the builder holds. Further with* calls on this builder still
            // change the returned source.
            return this.source;
        }

        /**
         * Turns raw streams into definitions: it groups them by resolution, keeps one stream per
         * group through selectStream, builds a Definition from each kept stream, sorts them by
         * code from highest to lowest, and stores them with withDefinitions. Only definitions are
         * set; lines stay as they were.
         */
        public final void buildLinesFromStreams(List<VideoStorage> list) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23313")) {
                ipChange.ipc$dispatch("23313", new Object[]{this, list});
                return;
            }
            if (list == null || list.size() <= 0) {
                return;
            }
            // group the streams by resolution, skipping resolution 10
            HashMap hashMap = new HashMap();
            for (int i = 0; i < list.size(); i++) {
                VideoStorage videoStorage = list.get(i);
                // Null entries and streams with resolution 10 never form a group, so they cannot
                // become definitions.
                if (videoStorage != null && videoStorage.getResolution() != 10) {
                    if (!hashMap.containsKey(Integer.valueOf(videoStorage.getResolution()))) {
                        hashMap.put(Integer.valueOf(videoStorage.getResolution()), new ArrayList());
                    }
                    ((List) hashMap.get(Integer.valueOf(videoStorage.getResolution()))).add(videoStorage);
                }
            }
            ArrayList selectedStreams = new ArrayList(hashMap.size());
            for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
                // A group with no type-3 and no type-2 stream yields null from selectStream and is
                // dropped. Each resolution contributes at most one definition.
                VideoStorage selectStream = selectStream((List) entry.getValue());
                if (selectStream != null) {
                    selectedStreams.add(selectStream);
                }
            }
            ArrayList streamDefinitions = new ArrayList();
            for (int i = 0; i < selectedStreams.size(); i++) {
                VideoStorage stream = (VideoStorage) selectedStreams.get(i);
                // Besides title, url and resolution, the stream's hdr type, time line url,
                // multi-screen value, app key and high-bitrate id are copied into the definition's
                // duration, backup url, size, title and cover url. Later, build reads the backup
                // url for live shift, and getVideoSize reads the size.
                Definition mediaItem = new Definition(stream.getTitle(), stream.getUrl(), stream.getResolution());
                mediaItem.setDuration(stream.getHdrType());
                mediaItem.setBackupUrl(stream.getTimeLineUrl());
                mediaItem.setSize(stream.getDefMultipleScreen());
                // Marks as enabled the definition whose key equals the url already on the source,
                // so the default finder will prefer the stream that is already being played.
                if (!TextUtils.isEmpty(mediaItem.getKey()) && mediaItem.getKey().equals(this.source.getUrl())) {
                    mediaItem.setEnabled(true);
                }
                mediaItem.setTitle(stream.getAppKey());
                mediaItem.setCoverUrl(stream.getHighBitrateId());
                streamDefinitions.add(mediaItem);
            }
            // highest definition code first
            Collections.sort(streamDefinitions, new Comparator<Definition>() {
                private static transient IpChange $ipChange;

                @Override
                public int compare(Definition first, Definition second) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "23108")) {
                        return ((Integer) ipChange.ipc$dispatch("23108", new Object[]{this, first, second})).intValue();
                    }
                    return second.getCode() - first.getCode();
                }
            });
            withDefinitions(streamDefinitions);
        }

        @NonNull
        public VideoSourceBuilder withFeatureEnabled(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23393")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("23393", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.getOptions().setFeatureEnabled(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withPipEnabled(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23404")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("23404", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.getOptions().setPipEnabled(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withKeepScreenOn(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23422")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("23422", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.getOptions().setKeepScreenOn(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withDefaultEnabled(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23453")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("23453", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.setDefaultEnabled(enabled);
            return this;
        }

        /** The page kind the source plays in: 0 live room, 1 article detail, 3 video in a web page. */
        @NonNull
        public VideoSourceBuilder withOptionIntTwo(int pageKind) {
            this.source.getOptions().pageKind = pageKind;
            return this;
        }

        @NonNull
        public VideoSourceBuilder withFlagM(boolean enabled) {
            this.source.getOptions().flagM = enabled;
            return this;
        }

        @NonNull
        public VideoSourceBuilder withAutoContinuePlay(boolean enabled) {
            this.source.getOptions().autoContinuePlay = enabled;
            return this;
        }

        @NonNull
        public VideoSourceBuilder withBeginVideoAds(boolean enabled) {
            this.source.getOptions().beginVideoAds = enabled;
            return this;
        }

        @NonNull
        public VideoSourceBuilder withExtras(HashMap<String, Object> hashMap) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23517")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("23517", new Object[]{this, hashMap});
            }
            this.source.getExtraParams().putAll(hashMap);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withConfig(FavoriteData favoriteData) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23526")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("23526", new Object[]{this, favoriteData});
            }
            this.source.setConfig(favoriteData);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withFullscreenMode(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23571")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("23571", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.getOptions().setFullscreen(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withPanGestures(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23634")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("23634", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.getOptions().setPanGestures(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withOrientation(String value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23671")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("23671", new Object[]{this, value});
            }
            this.source.getOptions().setOrientation(value);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withFitWindow() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23723")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("23723", new Object[]{this});
            }
            this.source.getOptions().setFitWindow(true);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withSwipeSeekEnabled(boolean enabled) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23833")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("23833", new Object[]{this, Boolean.valueOf(enabled)});
            }
            this.source.getOptions().setSwipeSeekEnabled(enabled);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withSwipeSeekFlags(int flags) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23860")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("23860", new Object[]{this, Integer.valueOf(flags)});
            }
            this.source.getOptions().setSwipeSeekFlags(flags);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withRotateFlags(int flags) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "23945")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("23945", new Object[]{this, Integer.valueOf(flags)});
            }
            this.source.getOptions().setRotateFlags(flags);
            return this;
        }

        @NonNull
        public VideoSourceBuilder withMultiDefinition(boolean enabled) {
            this.source.getOptions().setMultiDefinition(enabled);
            return this;
        }

        /** Whether the room plays live now (status 2) rather than its playback. */
        @NonNull
        public VideoSourceBuilder withLiveNow(boolean liveNow) {
            this.source.getOptions().liveNow = liveNow;
            return this;
        }


        @NonNull
        public VideoSourceBuilder withIdentifierString(String value) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "24088")) {
                return (VideoSourceBuilder) ipChange.ipc$dispatch("24088", new Object[]{this, value});
            }
            this.source.setIdentifier(value);
            return this;
        }
    }
}
