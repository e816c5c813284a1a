/*
 * Turns player state callbacks into media playback statistics and, for radio items, a live
 * heartbeat. Each callback forwards to a MediaCoreStatHelper event, and the helper pulls stream
 * type, URL, business and extras back through a provider that reads this object's fields whenever
 * it asks. onPreparing must come first for an item, because it stores the item and sets the flag
 * that makes the next onStart count as first play. For radio items the heartbeat runs from
 * onPreparing until completion, error, release or stop.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.audio.interfaces.IAudioPlayer;
import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.outer.ISTAudioService;
import com.calteno.open.audio.outer.constant.Business;
import com.calteno.open.floating.audio.service.IAudioFloatingService;
import com.calteno.open.framework.stat.MediaCoreStatHelper;
import com.calteno.open.framework.stat.business.LiveHeartbeatStatManager;
import com.calteno.open.service.module.manager.ServiceManager;

import java.util.HashMap;
import java.util.Map;

public class AudioPlaybackStats extends PlayStateAdapter {
    /**
     * Set by onPreparing and cleared by the next onStart, so only that first start is reported as
     * onPlaying.
     */
    public boolean preparing;
    /**
     * Position sent with the previous progress callback; it starts at 0 and onPreparing does not
     * reset it.
     */
    public int lastPosition;
    /**
     * Item most recently passed to onPreparing, read later by the provider for stream type and URL
     * and by the heartbeat for its scene.
     */
    public PlayItem playItem;
    @NonNull
    public LiveHeartbeatStatManager heartbeatManager = new LiveHeartbeatStatManager();
    /**
     * Replaced rather than changed by setBusinessInfo; the provider and the heartbeat getter read
     * the field on every call, so they see the latest map.
     */
    @NonNull
    public Map<String, String> extraStatInfo = new HashMap<>();
    public String business;


    /**
     * Built during field initialization, before the constructor body runs; the anonymous provider
     * reads this object's current fields on each call instead of holding copies.
     */
    @NonNull
    public final MediaCoreStatHelper statHelper =
            new MediaCoreStatHelper(new MediaCoreStatHelper.StatInfoProvider() {
                @Nullable
                @Override
                public String getAudioStreamType() {
                    if (playItem != null) {
                        // A stream type of 1 is reported as "video" and any other value as
                        // "audio"; the result is null until an item has been prepared.
                        return playItem.audioStreamType == 1 ? "video" : "audio";
                    } else {
                        return null;
                    }
                }

                @NonNull
                @Override
                public String getClarityType() {
                    return "";
                }

                @Override
                public String getBusiness() {
                    return business;
                }

                @Nullable
                @Override
                public String getMediaIPAddress() {
                    return null;
                }

                @Override
                public int getMultiplePlayerCount() {
                    return 1;
                }

                @NonNull
                @Override
                public MediaStatInfo getMediaStatInfo() {
                    // Each call builds a new MediaStatInfo that holds the current extras map
                    // itself, not a copy.
                    MediaStatInfo mediaStatInfo = new MediaStatInfo(false, "1001", true, business);
                    mediaStatInfo.extras = extraStatInfo;
                    return mediaStatInfo;
                }

                @Override
                public String getMediaUrl() {
                    if (playItem != null) {
                        return playItem.url;
                    } else {
                        return null;
                    }
                }

                @Override
                public int getPlayerFps() {
                    return 0;
                }

                @Override
                public int getPreloadStatus() {
                    return 0;
                }

                @Override
                public boolean isLiveVideo() {
                    return false;
                }

                @Override
                public String getSDKName() {
                    // The player is looked up on every call, so the name follows whatever player
                    // the audio service holds now; null when the service or its player is missing.
                    // getSDKVersion does the same for the version.
                    ISTAudioService service = ServiceManager.instance.getService(ISTAudioService.class);
                    if (service != null) {
                        IAudioPlayer audioPlayer = service.getPlayerInstance();
                        if (audioPlayer != null) {
                            return audioPlayer.getSdkName();
                        }
                    }
                    return null;
                }

                @Override
                public String getSDKVersion() {
                    ISTAudioService service = ServiceManager.instance.getService(ISTAudioService.class);
                    if (service != null) {
                        IAudioPlayer audioPlayer = service.getPlayerInstance();
                        if (audioPlayer != null) {
                            return audioPlayer.getSdkVersion();
                        }
                    }
                    return null;
                }
            });

    /**
     * Installs the getter the heartbeat manager uses for each heartbeat; the foreground and
     * playing values come from LiveHeartbeatStatDefaults.
     */
    public AudioPlaybackStats() {
        heartbeatManager.setLiveHeartbeatStatInfoGetter(new LiveHeartbeatStatManager.ILiveHeartbeatStatInfoGetter() {
            @Override
            public Boolean getHeartbeatStatInfoIsForeground() {
                return LiveHeartbeatStatDefaults.getBooleanStatValue(this);
            }

            @Override
            public String getHeartbeatStatInfoLiveScene() {
                IAudioFloatingService floatingService = ServiceManager.instance.getService(IAudioFloatingService.class);
                // Scene "3" while the floating audio service is showing, otherwise "2"; the
                // floatingType branch gives the same value.
                if (floatingService != null && floatingService.isShowing()) {
                    return "3";
                } else if (playItem != null && playItem.floatingType == 4) {
                    return "2";
                }
                return "2";
            }

            @Override
            public Map<String, String> getLiveHeartbeatStatInfo() {
                return extraStatInfo;
            }

            @Override
            public Boolean getHeartbeatStatInfoIsPlaying() {
                return LiveHeartbeatStatDefaults.getOptionalBooleanStat(this);

            }
        });
    }


    /**
     * Only RADIO and RADIO_SHIFT qualify; a null item gives false, so heartbeat calls with null do
     * nothing.
     */
    public final boolean isRadioItem(@Nullable PlayItem playItem) {
        return playItem != null
                && (playItem.business == Business.RADIO_SHIFT || playItem.business == Business.RADIO);
    }

    public void onResume() {
        statHelper.onAdStart();
    }

    public void onDestroy() {
        statHelper.onAdEnd();
    }

    public final void startHeartbeat(PlayItem playItem) {
        if (isRadioItem(playItem)) {
            AppLogger.debug("AudioBizStat", "startHeartbeat");
            heartbeatManager.startHeartbeat();
        }
    }

    public final void stopHeartbeat(PlayItem playItem) {
        if (isRadioItem(playItem)) {
            AppLogger.debug("AudioBizStat", "stopHeartbeat");
            heartbeatManager.stopHeartbeat();
        }
    }

    /**
     * The map is copied, so later edits to the caller's map are not seen; the new values apply
     * from the next read by the helper or heartbeat.
     */
    public void setBusinessInfo(@NonNull String businessName, @NonNull Map<String, String> statInfo) {
        business = businessName;
        extraStatInfo = new HashMap<>(statInfo);
    }

    @Override
    public void onBufferFinish(PlayItem item) {
        statHelper.onLoadingChanged(false);
    }

    @Override
    public void onBufferingDone(PlayItem item) {
        statHelper.onLoadingChanged(false);
    }

    @Override
    public void onBufferingStart(PlayItem item) {
        statHelper.onLoadingChanged(true);
    }

    @Override
    public void onComplete(PlayItem item) {
        statHelper.onCompleted();
        stopHeartbeat(item);
    }

    @Override
    public void onError(PlayItem item, int errorCode, String errorMsg) {
        statHelper.onError(errorCode);
        stopHeartbeat(item);
    }

    @Override
    public void onPause(PlayItem item) {
        AppLogger.debug("AudioBizStat", "onPause");
        statHelper.onPaused();
    }

    @Override
    public void onPrepared(PlayItem item) {
        AppLogger.debug("AudioBizStat", "onPrepared");
        // A null item is skipped because the duration comes from the item.
        if (item != null) {
            statHelper.onPrepared(item.duration);
        }
    }

    @Override
    public void onPreparing(PlayItem item) {
        AppLogger.debug("AudioBizStat", "onPreparing");
        // The item is stored before onSetUrl and onStart, so any provider read during those calls
        // already sees the new URL and stream type.
        preparing = true;
        playItem = item;
        statHelper.onSetUrl();
        statHelper.onStart();
        startHeartbeat(item);
    }

    @Override
    public void onProgress(PlayItem item, long currentPosition, long duration) {
        // Sends the previous and current positions taken from the item, not from the
        // currentPosition parameter, then keeps the current one. For example, progress at 5000 and
        // then 6000 reports (0, 5000) and then (5000, 6000).
        statHelper.onVideoSizeChanged(lastPosition, (int) item.currentPosition);
        lastPosition = (int) item.currentPosition;
    }

    @Override
    public void onRelease(PlayItem item) {
        AppLogger.debug("AudioBizStat", "onRelease");
        statHelper.onStop(false);
        stopHeartbeat(item);
    }

    @Override
    public void onSeekComplete(PlayItem item) {
        statHelper.onSeekComplete();
    }

    /**
     * After onPreparing the first start reports onPlaying and clears the flag; any later start,
     * such as after onPause, reports onStart.
     */
    @Override
    public void onStart(PlayItem item) {
        AppLogger.debug("AudioBizStat", "onStart");
        if (preparing) {
            statHelper.onPlaying();
            preparing = false;
        } else {
            statHelper.onStart();
        }
    }

    @Override
    public void onStop(PlayItem item) {
        AppLogger.debug("AudioBizStat", "onStop");
        statHelper.onStop(false);
        stopHeartbeat(item);
    }


}
