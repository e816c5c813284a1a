package com.yunos.tvhelper.youku.dlna.api;

import androidx.annotation.Nullable;

import com.youku.multiscreen.Client;
import com.yunos.tvhelper.youku.dlna.api.branding.DlnaBranding_preBiz;

import java.util.List;
import java.util.Properties;

import unnamed.RuntimeConfig;

/**
 * The DLNA bundle's public types: the device list, the recent devices and the projection.
 */
public class DlnaPublic {

    /**
     * Where a device description comes from. The ordinal is the source id that the engine is given.
     */
    public enum DlnaDiscoverSource {
        SSDP,
        RECENT,
        ;

        /**
         * The runtime setting DLNA_DISCOVER_SOURCES lists the enabled sources by name, comma separated;
         * unset, every source is enabled.
         */
        public boolean isEnabled() {
            String cfg = RuntimeConfig.isInitialized() ? RuntimeConfig.getInstance().getString("DLNA_DISCOVER_SOURCES", "") : "";
            if (cfg.isEmpty()) {
                return true;
            }
            for (String name : cfg.split(",")) {
                if (name.trim().equalsIgnoreCase(name())) {
                    return true;
                }
            }
            return false;
        }
    }

    public interface IDlnaDevsListener {
        void onDevsChanged();
    }

    public interface IDlnaDevsListenerEx extends IDlnaDevsListener {
        void onDevAdded(Client dev);

        void onDevRemoved(Client dev);

        void onDevSearchStart();

        void onSimulatedDevSearchStop();
    }

    public interface IDlnaDevs {
        void clearCache();

        List<Client> devs();

        @Nullable
        Client getDevByUuidIf(String deviceUuid);

        boolean isInSimulatedSearching();

        void registerListener(IDlnaDevsListener listener);

        void unregisterListenerIf(IDlnaDevsListener listener);

        void search();

        void searchDevDesUrl(DlnaDiscoverSource source, List<String> desUrls);
    }

    /**
     * How a recent device has been used on the current network.
     */
    public static class DlnaDevUsage {
        public long firstDiscoverTick;
        public long lastDiscoverTick;
        public long lastUseTick;
        public int usedCnt;
    }

    public interface IDlnaRecentDevs {
        void clear();

        List<Client> devs();

        @Nullable
        DlnaDevUsage getRecentDevUsageIf(Client dev);

        boolean isRecentDev(Client dev);

        @Nullable
        Client recentDev2OnlineDev(Client dev);
    }

    public enum DlnaProjStat {
        IDLE,
        STARTING,
        PLAYING,
    }

    public enum DlnaProjSuccReason {
        STAT,
        PROG,
    }

    public enum DlnaProjSuccMode {
        STAT_OR_PROG,
        STAT_AND_PROG,
    }

    public enum DlnaProjExitReason {
        NEW_REQ(false),
        STOP_REQ(true),
        DETACH_REQ(false),
        NO_WIFI(false),
        PRE_BIZ_FAILED(false),
        PLAYER_TERMINATE(true),
        PLAYER_KICKOUT(true),
        PLAYER_COMPLETE(false),
        NOT_SUPPORT_HTTPS(false),
        ;

        /**
         * Whether a session ended this way may have been a request that the device never played.
         */
        public final boolean mProcessFastReq;

        DlnaProjExitReason(boolean processFastReq) {
            mProcessFastReq = processFastReq;
        }
    }

    public enum DlnaPlayerAttr {
        URI,
        PROGRESS,
        VOLUME,
        DURATION,
        STAT,
        METADATA,
        PLAYSPEED,
    }

    public enum DlnaPlayerStat {
        NONE(false),
        STOPPED(false),
        PLAYING(true),
        PAUSED_PLAYBACK(true),
        TRANSITIONING(true);

        /**
         * Whether the device reporting this state has taken the video.
         */
        public final boolean mIsStatSucc;

        DlnaPlayerStat(boolean isStatSucc) {
            mIsStatSucc = isStatSucc;
        }

        /**
         * The state a device reports by name; an unknown or missing name is NONE.
         */
        public static DlnaPlayerStat safeValueOf(String name) {
            for (DlnaPlayerStat stat : values()) {
                if (stat.name().equalsIgnoreCase(name)) {
                    return stat;
                }
            }
            return NONE;
        }
    }

    public enum DlnaProjMode {
        NORMAL_2(false),
        LIVE_WEEX(true);

        public final boolean mIsLive;

        DlnaProjMode(boolean isLive) {
            mIsLive = isLive;
        }

        /**
         * The mode named in a request's metadata; an unknown or missing name is NORMAL_2.
         */
        public static DlnaProjMode safeValueOf(String name) {
            for (DlnaProjMode mode : values()) {
                if (mode.name().equalsIgnoreCase(name)) {
                    return mode;
                }
            }
            return NORMAL_2;
        }
    }

    /**
     * Where a projection was started from: the device picker, or the tracking of a running one.
     */
    public enum DlnaProjScene {
        DEVPICKER,
        TRACKING,
    }

    /**
     * A projection request: the device, the video's URL and how to play it there.
     */
    public static class DlnaProjReq {
        public Client mDev;
        public String mUrl;
        public String mTitle;
        public DlnaProjMode mMode = DlnaProjMode.NORMAL_2;
        public int mDuration;
        public int mStartPos;
        public DlnaProjScene mScene = DlnaProjScene.DEVPICKER;
        public String mMetadata;
        // The metadata writes these for every yunos device; the player's side sets none of them.
        public String mVid = "";
        public String mShowTitle = "";
        public String mShowId = "";
        public int mStopPos;
        public String mDefinition = "";
        public String mDefinitionInnerDef;
        public String mLang;
        public int mDrmType;
        public String mDrmCopyrightKey;
        public String mLiveTracker;
        public int mReqSeq;
        private boolean mUsed;
        private final DlnaProjRuntimeInfo mRuntime = new DlnaProjRuntimeInfo();

        /**
         * A request names a device and a URL, and is started once.
         */
        public boolean checkValid() {
            return !mUsed && mDev != null && mUrl != null && !mUrl.isEmpty() && mMode != null && mScene != null;
        }

        public void setUsed() {
            mUsed = true;
            mReqSeq = ++sReqSeq;
        }

        /**
         * A tracking request follows what the device already plays instead of sending a video.
         */
        public boolean isTracking() {
            return DlnaProjScene.TRACKING == mScene;
        }

        public DlnaProjRuntimeInfo runtime() {
            return mRuntime;
        }

        @Override
        public String toString() {
            return "[" + mDev + ", " + mUrl + ", " + mMode + ", " + mScene + ", seq " + mReqSeq + "]";
        }
    }

    private static int sReqSeq;

    /**
     * When each stage of a request happened (System.nanoTime, 0 until it happens).
     */
    public static class DlnaProjRuntimeInfo {
        public long mPreReqTick;
        public long mReqTick;
        public long mReqRespTick;
        public int mReqRespCode;
        public long mStatSuccTick;
        public long mProgSuccTick;
        public long mExitTick;
        public DlnaProjExitReason mExitReason;

        /**
         * The stages that happened came in order.
         */
        public boolean checkTick() {
            long last = 0;
            for (long tick : new long[]{mPreReqTick, mReqTick, mReqRespTick, mExitTick}) {
                if (tick != 0) {
                    if (tick < last) {
                        return false;
                    }
                    last = tick;
                }
            }
            return true;
        }
    }

    public static class DlnaProjReqBuilder {
        private final DlnaProjReq req = new DlnaProjReq();

        public DlnaProjReqBuilder setDev(Client dev) {
            req.mDev = dev;
            return this;
        }

        public DlnaProjReqBuilder setUrl(String url) {
            req.mUrl = url;
            return this;
        }

        public DlnaProjReqBuilder setTitle(String title) {
            req.mTitle = title;
            return this;
        }

        public DlnaProjReqBuilder setMode(DlnaProjMode mode) {
            req.mMode = mode;
            return this;
        }

        public DlnaProjReqBuilder setDuration(int duration) {
            req.mDuration = duration;
            return this;
        }

        public DlnaProjReqBuilder setStartPos(int startPos) {
            req.mStartPos = startPos;
            return this;
        }

        public DlnaProjReqBuilder setScene(DlnaProjScene scene) {
            req.mScene = scene;
            return this;
        }

        public DlnaProjReqBuilder setMetaData(String metadata) {
            req.mMetadata = metadata;
            return this;
        }

        public DlnaProjReq build() {
            return req;
        }
    }

    public interface IDlnaProjListener {
        void onProjReqStart();

        void onProjReqResult(int errCode);

        void onProjSucc(DlnaProjSuccReason reason, DlnaProjSuccMode mode);

        void onProjExit(DlnaProjExitReason reason);

        void onUpdatePlayerAttr(DlnaPlayerAttr attr);
    }

    public interface IDlnaProj {
        void addUtPropIf(Properties utProp);

        DlnaProjStat stat();

        void detach();

        void setPlaySpeed(int playSpeed);

        void setDanmakuOn(boolean on);

        @Nullable
        DlnaProjReq preReq();

        boolean isPlayerAttrAvail(DlnaPlayerAttr attr);

        boolean isPlayerProgReady();

        boolean isPlayerStatReady();

        void registerListener(IDlnaProjListener listener);

        void unregisterListenerIf(IDlnaProjListener listener);

        DlnaProjReq req();

        void start(DlnaProjReq req);

        void stop();

        void play();

        void pause();

        void seek(int prog);

        void setVolume(int volumePercent);

        String getPlayerUri();

        String getPlayerMetadata();

        int getPlayerProgress();

        int getPlayerVolume();

        int getPlayerPlaySpeed();

        long getPlayerDuration();

        DlnaPlayerStat getPlayerStat();
    }

    /**
     * Per-device settings of the projection steps.
     */
    public interface IDlnaBranding {
        DlnaBranding_preBiz preBiz(Client dev);

        long getFastReqInterval(Client dev);

        boolean shouldUseMp4(Client dev);

        boolean shouldIgnoreUt(Client dev);
    }

    /**
     * What a device already plays.
     */
    public static class DlnaTrackingResult {
        public String uri;
        public String metaData;
        public int duration;
    }

    public interface IDlnaTrackingListener {
        void onTrackingResult(Client dev, DlnaTrackingResult result);

        void onTrackingFailed(Client dev);
    }

    public interface IDlnaTracking {
        boolean start(Client dev, IDlnaTrackingListener listener);

        void stop();
    }

    /**
     * What a video's DIDL-Lite metadata tells.
     */
    public static class DlnaMetadataInfo {
        public DlnaProjMode mProjMode;
        public String mVid;
        public String mShowTitle;
        public String mShowId;
        public int mDuration;
        public int mStartPos;
        public String mDefinition;
        public String mLang;
        public String mUri;
        public String mTitle;
    }

    public interface IDlnaMetadata {
        @Nullable
        DlnaMetadataInfo parseMetadata(String metadata);
    }

    /**
     * A volume in percent as the device takes it (0 to 100).
     */
    public static int convertVolume(int volumePercent) {
        return Math.max(0, Math.min(100, volumePercent));
    }

    /**
     * A volume the device reports, as a percent.
     */
    public static int normalizeVolume(int volume) {
        return Math.max(0, Math.min(100, volume));
    }
}
