package com.yunos.tvhelper.youku.dlna.api;

import androidx.annotation.Nullable;

import com.youku.multiscreen.Client;

import java.util.List;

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
        NEW_REQ,
        STOP_REQ,
        DETACH_REQ,
        NO_WIFI,
        PRE_BIZ_FAILED,
        PLAYER_TERMINATE,
        PLAYER_KICKOUT,
        PLAYER_COMPLETE,
        NOT_SUPPORT_HTTPS,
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
        NONE,
        STOPPED,
        PLAYING,
        PAUSED_PLAYBACK,
        TRANSITIONING;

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
        NORMAL_2,
        LIVE_WEEX;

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
}
