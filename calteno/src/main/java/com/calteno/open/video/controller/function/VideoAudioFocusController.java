/*
 * Ties the player's audio focus to playback state through AudioFocusHelper. Unmuted playback
 * requests focus, and an unmuted stop, pause, completion or error gives it up. Losing focus mutes
 * or pauses the player, depending on FloatingAudioRecoverListener, and gaining focus unmutes it
 * only in the recoverable case. Callers can also request or abandon focus directly through the
 * listener methods, and each focus action is reported to VideoPlayerReporter under a random id
 * kept per instance.
 */
package com.calteno.open.video.controller.function;

import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.util.AudioFocusHelper;

import java.util.UUID;

import unnamed.FloatingAudioRecoverListener;
import unnamed.Logger4;
import unnamed.PlayerStateUtil2;
import unnamed.VideoPlayerReporter;

public class VideoAudioFocusController extends AbstractFunctionController implements AudioFocusHelper.IFocusCallback, PlayerCallBack.PlayerRequestAudioFocusListener {
    private static transient IpChange $ipChange;

    private static final String TAG = VideoAudioFocusController.class.getSimpleName();


    @NonNull
    private final AudioFocusHelper mFocusHelper;
    /**
     * Random per instance, so reports from several players can be told apart.
     */
    @NonNull
    private final String controllerId = "" + UUID.randomUUID();

    @NonNull
    private FloatingAudioRecoverListener mVideoAudioRecover;

    public VideoAudioFocusController(Context context, IVideoView player, IVideoEnv playerEnv) {
        super(context, player, playerEnv);
        // The helper gets this controller as its callback, so focus gain and loss come back
        // through onAudioFocusGain and onAudioFocusLoss.
        mFocusHelper = new AudioFocusHelper(this);
        mVideoAudioRecover = new FloatingAudioRecoverListener(player, playerEnv);
        if (mPlayerEnv != null) {
            if (mPlayerEnv.getStateManager() != null) {
                mPlayerEnv.getStateManager().registerListener(PlayerStateData.PlayStatus.class, this);
            }
            // Adds the explicit request and abandon listener; release removes it again.
            PlayerStateUtil2.registerAudioFocusListener(mPlayerEnv, this);
        }
    }

    @Override
    public void notifyAbandonAudioFocus() {
        if(AndroidInstantRuntime.support($ipChange, "30989")) {
            $ipChange.ipc$dispatch("30989", new Object[]{this});
            return;
        }
        // Explicit abandon ignores mute state, unlike the state-driven path below.
        mFocusHelper.requestFocus(false);
        //上报未持有焦点监控
        if (mPlayer != null) {
            VideoPlayerReporter reporter = VideoPlayerReporter.getInstance();
            reporter.reportAbandonAudioFocus(controllerId, mPlayer.getVideoUrl(), mPlayer.getVideoView());
        }
    }

    @Override
    public void notifyRequestAudioFocus() {
        if (AndroidInstantRuntime.support($ipChange, "30996")) {
            $ipChange.ipc$dispatch("30996", new Object[]{this});
            return;
        }
        // Explicit request also ignores mute state, so a muted player can hold focus this way.
        mFocusHelper.requestFocus(true);
        //上报客户端监控，当前播放器持有焦点
        if (mPlayer != null) {
            VideoPlayerReporter reporter = VideoPlayerReporter.getInstance();
            reporter.reportRequestAudioFocus(controllerId, mPlayer.getVideoUrl(), mPlayer.getVideoView());
        }
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> stateClass, IState oldState, IState newState) {
        if (AndroidInstantRuntime.support($ipChange, "31010")) {
            $ipChange.ipc$dispatch("31010", new Object[]{this, stateClass, oldState, newState});
            return;
        }
        if (newState == PlayerStateData.PlayStatus.Playing) {
            if (mPlayer != null) {
                Logger4.i(TAG, "player start need request focus:" + !mPlayer.isMute());
                // Muted playback takes no focus, so starting a muted video leaves other apps'
                // audio alone.
                if (!mPlayer.isMute()) {
                    mFocusHelper.requestFocus(true);
                    VideoPlayerReporter reporter = VideoPlayerReporter.getInstance();
                    reporter.reportRequestAudioFocus(controllerId, mPlayer.getVideoUrl(), mPlayer.getVideoView());
                }
            }
        } else if (newState == PlayerStateData.PlayStatus.Stopped || newState == PlayerStateData.PlayStatus.Paused || newState == PlayerStateData.PlayStatus.Completed || newState == PlayerStateData.PlayStatus.Error) {
            //播放器静音的情况下不需要持有音频焦点
            boolean shouldReleaseFocus = mPlayer != null && !mPlayer.isMute();
            Logger4.i(TAG, "shouldReleaseFocus:" + shouldReleaseFocus);
            if (shouldReleaseFocus) {
                // Mirrors the Playing branch: only an unmuted player releases focus, since only an
                // unmuted one requested it there.
                mFocusHelper.requestFocus(false);
                if (mPlayer != null) {
                    //上报播放器未持有焦点监控
                    VideoPlayerReporter reporter = VideoPlayerReporter.getInstance();
                    reporter.reportAbandonAudioFocus(controllerId, mPlayer.getVideoUrl(), mPlayer.getVideoView());
                }
            }
        }
    }

    @Override
    public void onAudioFocusGain() {
        if (AndroidInstantRuntime.support($ipChange, "31026")) {
            $ipChange.ipc$dispatch("31026", new Object[]{this});
            return;
        }
        if (mPlayer != null) {
            Logger4.i(TAG, "onAudioFocusGain player needRecover:" + mVideoAudioRecover.shouldRecoverAudio());
            // Unmutes only when the recover listener allows it, which matches the loss path muting
            // rather than pausing; a paused player is not resumed here.
            if (mVideoAudioRecover.shouldRecoverAudio()) {
                mPlayer.setMuted(false);
            }
            if (mPlayer != null) {
                VideoPlayerReporter reporter = VideoPlayerReporter.getInstance();
                reporter.reportAudioFocusGain(controllerId, mPlayer.getVideoUrl(), mPlayer.getVideoView());
            }
        }
    }

    @Override
    public void onAudioFocusLoss(int focusChange) {
        if (AndroidInstantRuntime.support($ipChange, "31044")) {
            $ipChange.ipc$dispatch("31044", new Object[]{this, focusChange});
            return;
        }
        //失去焦点时，静音或暂停播放器
        if (mPlayer != null) {
            if (mPlayerEnv != null && mPlayerEnv.getPlayerCallBack() != null){
                // Callbacks learn whether the player was playing before it is muted or paused
                // below.
                mPlayerEnv.getPlayerCallBack().dispatchAudioFocusLoss(mPlayer.isPlaying());
            }
            String rightString = mVideoAudioRecover.shouldRecoverAudio() ? " player set muted" : " player pause";
            Logger4.i(TAG, "onAudioFocusLoss focusChange:" + focusChange + rightString);
            // Uses the same check as the log line. Muting keeps playback running so a later gain
            // can restore sound, while pausing is not undone by onAudioFocusGain.
            if (mVideoAudioRecover.shouldRecoverAudio()) {
               mPlayer.setMuted(true);
            } else {
                mPlayer.pause();
            }
            if (mPlayer != null) {
                //上报播放器失去焦点监控
                VideoPlayerReporter reporter = VideoPlayerReporter.getInstance();
                reporter.reportAudioFocusLoss(controllerId, mPlayer.getVideoUrl(), mPlayer.getVideoView());
            }
        }
    }

    @Override
    public void release() {
        if (AndroidInstantRuntime.support($ipChange, "31070")) {
            $ipChange.ipc$dispatch("31070", new Object[]{this});
            return;
        }
        // Releases the helper and recover listener first, then removes both listeners added in the
        // constructor, before the base release.
        mFocusHelper.release();
        mVideoAudioRecover.release();
        PlayerStateUtil2.unregisterAudioFocusListener(mPlayerEnv, this);
        if (mPlayerEnv != null && mPlayerEnv.getStateManager() != null) {
            mPlayerEnv.getStateManager().unRegisterListener(PlayerStateData.PlayStatus.class, this);
        }
        super.release();
    }

    /**
     * 设置是否需要持有全局音频焦点
     */
    public void setNeedHolderAudioFocus(boolean needHolder) {
        if(AndroidInstantRuntime.support($ipChange, "31084")) {
            $ipChange.ipc$dispatch("31084", new Object[]{this, needHolder});
            return;
        }
        // Forwards the flag to the helper; the way it changes later focus requests is decided in
        // AudioFocusHelper.
        mFocusHelper.setFullGain(needHolder);
    }

    @Override
    public boolean interrupted(int function) {
        if(AndroidInstantRuntime.support($ipChange, "30966")) {
            return (Boolean) $ipChange.ipc$dispatch("30966", new Object[]{this, function});
        }
        // Returns false for every function id.
        return false;
    }
}
