/*
 * Static helpers for video playback decisions: remote config switches read through
 * AguaManagerImpl, player-state checks on an IVideoEnv, and a record list on the env's player
 * data. canAutoPlayNext needs both a supported, non-time-shift source and isPlayingNormally. The
 * record helpers share that player data: startAuthRequest turns recording on and adds record 1,
 * isInterrupted is true while record 1, 2 or 3 is present, and finishAuthRequest clears all
 * records, which isAuthRequestCanceled then reads as cancelled.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.state.PlayerExtendStateData.DisplayStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.FloatingModelStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.NetWorkLockStatus;
import com.calteno.open.video.controller.state.PlayerExtendStateData.PlayerModelStatus;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.interfaces.IVideoProvider;
import com.calteno.open.video.lifecycle.VideoLifecycle;

public class VideoPlayUtils {

    /**
     * Evaluates to "ls4" and is used as the log tag.
     */
    public static final String TAG = "ls" + 4;

    public static boolean getHardwareDecodeEnable(final boolean defaultValue) {
        // Reads hardware_decode_enable from vr_config and falls back to defaultValue.
        return AguaManagerImpl.getInstance().getDictValue("vr_config", "hardware_decode_enable", defaultValue)
                .booleanValue();
    }


    @Nullable
    public static Context getContext(@Nullable IVideoProvider provider) {
        IDependentContext dependentCtx;

        // Goes from the provider to its env and then to its dependent context; any missing link
        // gives null, otherwise the Activity found from that context is returned.
        if (provider != null) {
            IVideoEnv videoEnv = provider.getVideoEnv();
            if (videoEnv != null) {
                dependentCtx = videoEnv.getDependentContext();
                if (dependentCtx != null) {
                    return ContextUtils.findActivity(dependentCtx.getContext());
                }
            }
        }
        return null;
    }

    /**
     * 计算滑动手势的进度
     */
    public static float calcSwipeProgress(@NonNull MotionEvent e1, @NonNull MotionEvent e2, int defaultHeight, float fixProgress, float fixDistance) {
        // Upward travel over defaultHeight plus fixProgress/fixDistance, clamped to [0, 1]: e1.y
        // 800, e2.y 500, height 1000, fixProgress 0.2, fixDistance 1 gives 0.5.
        return Math.max(Math.min(1.0f, (e1.getY() - e2.getY()) / defaultHeight + fixProgress / fixDistance), 0f);
    }

    public static boolean isImmersiveLoopEnabled() {
        // Defaults to true when the switch is absent.
        return AguaManagerImpl.getInstance().getDictValue("common_config", "immersive_loop_playing_switch", true).booleanValue();
    }

    public static boolean isReplayOnCompleted(boolean defaultValue) {
        return AguaManagerImpl.getInstance().getDictValue("common_config", "is_replay_video_when_completed", defaultValue).booleanValue();
    }

    public static boolean needReplay(int curIndex, int listSize) {
        // The user's loop preference wins outright.
        if (SharedPrefsProvider.getPreferencesByName("video").getBoolean("immersive_user_set_loop_playing", false)) {
            return true;
        }

        // True while a later item exists. Index 4 of 5 gives false, and a size of 0 makes every
        // index from -1 up false, leaving the remote switch to decide.
        boolean hasNextVideoNeedReplay = curIndex < listSize - 1;
        boolean isAguaSettingNeedReplay = isReplayOnCompleted(false);
        Logger.d(TAG, "hasNextVideoNeedReplay=" + hasNextVideoNeedReplay +
                ", isAguaSettingNeedReplay=" + isAguaSettingNeedReplay);
        return hasNextVideoNeedReplay || isAguaSettingNeedReplay;
    }

    public static boolean isSupportedBizType(@Nullable VideoSource.BizType bizType) {
        if (bizType == null) return false;
        // These six types are supported; null and every other type give false.
        switch (bizType) {
            case BIZ_TYPE_BAILING:
            case BIZ_TYPE_FULL_SCREEN_ONLY:
            case BIZ_TYPE_VIDEO:
            case BIZ_TYPE_TINY:
            case BIZ_TYPE_LIVE_BACK:
            case BIZ_TYPE_PORTRAIT_LIVE_BACK:
                return true;
            default:
                return false;
        }
    }

    /**
     * 是否播放正常
     */
    public static boolean isPlayingNormally(@Nullable IVideoEnv videoEnv) {
        // In mini screen, playback counts as abnormal when mini-screen play is disabled or the
        // floating model is active.
        if (PlayerStateUtil2.matches(videoEnv, PlayerExtendStateData.DisplayStatus.MiniScreen)
                && (!videoEnv.getMediaSource_2().getOptions().isMiniScreenPlayEnabled() ||
                PlayerStateUtil2.matches(videoEnv, PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel))) {
            return false;
        }
        // Otherwise playback must not be seeking or loading, must be playing or paused, and must
        // be network-unlocked in the common model.
        return !PlayerStateUtil2.matchesAny(videoEnv, PlayerStateData.PlayExtendStatus.Seeking, PlayerStateData.PlayExtendStatus.Loading)
                && PlayerStateUtil2.matchesAny(videoEnv, PlayerStateData.PlayStatus.Playing, PlayerStateData.PlayStatus.Paused)
                && PlayerStateUtil2.matchesAll(videoEnv, PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock, PlayerExtendStateData.PlayerModelStatus.CommonModel);
    }

    /**
     * 是否是指定的生命周期
     *
     * @param videoEnv 视频环境
     * @param state    生命周期
     * @return true 则是
     */
    public static boolean isLifecycleState(@Nullable IVideoEnv videoEnv, @NonNull VideoLifecycle.State state) {
        // A missing env, dependent context or lifecycle gives false.
        if (videoEnv != null && videoEnv.getDependentContext() != null && videoEnv.getDependentContext().getLifecycle() != null) {
            return videoEnv.getDependentContext().getLifecycle().getState() == state;
        } else {
            return false;
        }
    }

    /**
     * 是否可以自动播放下一个
     *
     * @param videoEnv 视频环境
     * @return true 则可以
     */
    public static boolean canAutoPlayNext(@Nullable IVideoEnv videoEnv) {
        // bizType is null when the env or its source is missing, and isSupportedBizType rejects
        // null.
        VideoSource.BizType bizType = videoEnv != null && videoEnv.getMediaSource_2() != null ? videoEnv.getMediaSource_2().getBizType() : null;
        return isNotAllowedBiz(bizType, hasSpecialSource(videoEnv)) && isPlayingNormally(videoEnv);
    }

    /**
     * 是否是支持的业务类型且不是特殊来源
     *
     * @param bizType 业务类型
     * @return true支持且不是特殊来源，否则false
     */
    public static boolean isNotAllowedBiz(@Nullable VideoSource.BizType bizType, boolean hasSpecialSource) {
        // True means the type is supported and the source is not special.
        return isSupportedBizType(bizType) && !hasSpecialSource;
    }

    /**
     * 判断播放器环境是否被打断
     *
     * @param videoEnv 播放器环境
     * @return true被打断，false未被打断
     */
    public static boolean isInterrupted(@Nullable IVideoEnv videoEnv) {
        if (videoEnv != null && videoEnv.getPlayerData() != null) {
            // recordPosition adds arbitrary ints to the same records, so a recorded position of 1,
            // 2 or 3 also counts here.
            if (videoEnv.getPlayerData().hasRecord(1) ||
                    videoEnv.getPlayerData().hasRecord(2) ||
                    videoEnv.getPlayerData().hasRecord(3)) {
                Logger.d(TAG, "Interrupter 处理中，被业务打断");
                return true;
            }
        }
        return false;
    }

    public static boolean hasSpecialSource(@Nullable IVideoEnv videoEnv) {
        // Only time-shift sources count as special.
        return videoEnv != null && videoEnv.getMediaSource_2() != null && videoEnv.getMediaSource_2().isTimeShift();
    }

    public static void recordPosition(@Nullable IVideoEnv videoEnv, int curPlayPosition) {
        if (videoEnv != null && videoEnv.getPlayerData() != null) {
            videoEnv.getPlayerData().addRecord(curPlayPosition);
            Logger.d(TAG, "记录 " + curPlayPosition);
        }
    }

    public static void startRecord(@Nullable IVideoEnv videoEnv) {
        // Only sets the flag; records already present are kept.
        if (videoEnv != null && videoEnv.getPlayerData() != null) {
            videoEnv.getPlayerData().setRecording(true);
            Logger.d(TAG, "开始记录");
        }
    }

    public static void stopRecord(@Nullable IVideoEnv videoEnv) {
        // Clears the flag and every record, not only record 1.
        if (videoEnv != null && videoEnv.getPlayerData() != null) {
            videoEnv.getPlayerData().setRecording(false);
            videoEnv.getPlayerData().clearRecords();
            Logger.d(TAG, "清理记录");
        }
    }

    /**
     * Logs the view's play-state change: 1 stop, 2 pause, 3 release.
     */
    public static void notifyPlayState(@Nullable IVideoEnv videoEnv, int state) {
        // Only logs; no state changes.
        Logger.d(TAG, "播放状态 " + state + " " + videoEnv);
    }

    /**
     * A pending address request stands as record 1, so isInterrupted holds other starts back until
     * it is finished; release finishes it too, which the answer then sees as cancelled. The source
     * is signed once: the request takes its required mark, so the start with the answered address
     * goes through.
     */
    public static void startAuthRequest(@Nullable IVideoEnv videoEnv) {
        startRecord(videoEnv);
        recordPosition(videoEnv, 1);
        if (videoEnv != null && videoEnv.getMediaSource_2() != null) {
            videoEnv.getMediaSource_2().getOptions().authUrlRequired = false;
        }
    }

    public static void finishAuthRequest(@Nullable IVideoEnv videoEnv) {
        // Clears all records, including 2 and 3, so isInterrupted turns false at once.
        stopRecord(videoEnv);
    }

    public static boolean isAuthRequestCanceled(@Nullable IVideoEnv videoEnv) {
        // Reads true when the env or player data is missing, or when record 1 is gone after
        // finishAuthRequest or stopRecord.
        return videoEnv == null || videoEnv.getPlayerData() == null || !videoEnv.getPlayerData().hasRecord(1);
    }
}
