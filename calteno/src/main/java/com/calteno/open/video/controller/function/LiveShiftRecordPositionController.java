/*
 * Remembers a playback position while a live time-shift stream is being watched and seeks back to
 * it once after an interruption. Seek and time-shift callbacks decide whether playback counts as
 * shifting, and Error, Stopped or Paused, plus several multi-screen states, store either the
 * pending seek target or the player's current position in mHisPosition. interrupted with status 0
 * restores that position only once until the next Stopped status rearms it. Completed clears the
 * stored position, and a video line switch resets all shift state. The constructor registers every
 * listener and release removes them.
 */
package com.calteno.open.video.controller.function;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.ItemInfo4;
import unnamed.Logger4;
import unnamed.Definition;
import unnamed.PlayerStateUtil2;
import unnamed.VideoConfig;

public class LiveShiftRecordPositionController extends AbstractFunctionController implements PlayerCallBack.PlayerSeekToListener, PlayerCallBack.LiveShiftPositionListener, PlayerCallBack.SwitchVideoLineListener {
    private static transient /* synthetic */ IpChange $ipChange;
    private static final String TAG = LiveShiftRecordPositionController.class.getSimpleName();
    /**
     * Sentinel for "no pending seek"; SeekEnd and a line switch set it back.
     */
    private static final int SEEK_TOP_POS_DEFAULT = -1000;

    /**
     * Position to restore; 0 or less means there is nothing to restore, and tryRestoreProgress
     * zeroes it after seeking.
     */
    private int mHisPosition = 0;
    /**
     * End of the time-shift window from the last shift callback, stays 0 until the first one
     * arrives.
     */
    private long mShiftEndTime;
    /**
     * True when the last seek target lies before mShiftEndTime; only then does interrupted
     * restore.
     */
    private boolean shifting;
    private int seekToPos = SEEK_TOP_POS_DEFAULT;//对时移位置进行seek
    private String curPlayUrl;//当前播放的链接

    /**
     * Allows one restore per stop cycle; Stopped and a line switch clear it.
     */
    private boolean mHasInterrupted = false;


    public LiveShiftRecordPositionController(Context context, IVideoView iVideoView, IVideoEnv iPlayerEnv) {
        super(context, iVideoView, iPlayerEnv);
        register();
    }

    private void recordVideoProgress() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28851")) {
            ipChange.ipc$dispatch("28851", new Object[]{this});
            return;
        }
        // Without a player nothing is recorded and the earlier position stays.
        if (mPlayer == null) {
            return;
        }
        recordVideoProgress(mPlayer.getCurrentPosition());
    }

    private void register() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28918")) {
            ipChange.ipc$dispatch("28918", new Object[]{this});
            return;
        }
        if (mPlayerEnv != null) {
            // One listener covers three state classes; release drops it with
            // unregisterListenerForAllState.
            mPlayerEnv.getStateManager().registerStateListener(this, PlayerStateData.PlayStatus.class, PlayerStateData.PlayExtendStatus.class, PlayerExtendStateData.MultiScreenPlayStatus.class);
        }
        // PlayerStateUtil2 registers this controller too, and release undoes it with
        // unregisterListeners.
        PlayerStateUtil2.registerListeners(mPlayerEnv, this);
    }

    private void removeProgress() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28939")) {
            ipChange.ipc$dispatch("28939", new Object[]{this});
        } else if (mPlayerEnv == null) {

        } else {
            mHisPosition = 0;
        }
    }

    //恢复进度
    private void tryRestoreProgress() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28950")) {
            ipChange.ipc$dispatch("28950", new Object[]{this});
            return;
        }
        // Accurate seeking is used only when the config enables it; either way the position is
        // consumed so it is applied once.
        if (mPlayer != null && mHisPosition > 0) {
            if (VideoConfig.isEnableSeekCacheProgressAccurate()) {
                mPlayer.accurateSeekTo(mHisPosition);
            } else {
                mPlayer.seekTo(mHisPosition);
            }
            mHisPosition = 0;
            if (mIsDebug) {
                Logger4.debug(TAG, "try to restore progress " + mHisPosition);
            }
        }
    }

    @Override
    public boolean interrupted(int interruptStatus) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28701")) {
            return ((Boolean) ipChange.ipc$dispatch("28701", new Object[]{this, Integer.valueOf(interruptStatus)})).booleanValue();
        }
        // Example: status 0 while shifting and not yet interrupted seeks and returns true; a
        // second status 0 before any Stopped returns false.
        if (mHasInterrupted || interruptStatus != 0 || !shifting) {
            return false;
        }
        mHasInterrupted = true;
        tryRestoreProgress();
        return true;
    }


    @Override // com.calteno.open.video.PlayerCallBack.LiveShiftPositionListener
    public void notifyLiveShiftPositionChanged(long start, long bufferTime, long position, long shiftEndTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28742")) {
            ipChange.ipc$dispatch("28742", new Object[]{this, Long.valueOf(start), Long.valueOf(bufferTime), Long.valueOf(position), Long.valueOf(shiftEndTime)});
            return;
        }
        // Only the shift end time is kept; start, buffer time and position are ignored.
        this.mShiftEndTime = shiftEndTime;
    }

    @Override // com.calteno.open.video.PlayerCallBack.PlayerSeekToListener
    public void notifyPlayerSeekTo(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28791")) {
            ipChange.ipc$dispatch("28791", new Object[]{this, Integer.valueOf(position)});
            return;
        }
        this.seekToPos = position;
        // Example: with shiftEndTime 5000, a seek to 3000 sets shifting true and a seek to 6000
        // sets it false; before any shift callback the end is 0, so any seek to 0 or later leaves
        // shifting false.
        this.shifting = this.seekToPos < this.mShiftEndTime;
    }

    @Override
    public void notifyStateChanged(Class<? extends IState> stateClass, IState oldState, IState newState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28820")) {
            ipChange.ipc$dispatch("28820", new Object[]{this, stateClass, oldState, newState});
            return;
        }
        if (newState == PlayerStateData.PlayStatus.Completed) {
            removeProgress();
        }

        if (newState == PlayerStateData.PlayExtendStatus.SeekEnd) {
            // Once the seek finishes, later records use the player's current position instead of
            // the old target.
            seekToPos = SEEK_TOP_POS_DEFAULT;
        }

        if (newState == PlayerStateData.PlayStatus.Error
                || newState == PlayerStateData.PlayStatus.Stopped
                || newState == PlayerStateData.PlayStatus.Paused) {
            // A pending seek target wins; pausing right after seekTo(30000) records 30000 whatever
            // the player currently reports.
            if (seekToPos != SEEK_TOP_POS_DEFAULT) {
                recordVideoProgress(seekToPos);
            } else {
                recordVideoProgress();
            }
            if (newState == PlayerStateData.PlayStatus.Stopped) {
                // Only Stopped rearms the restore; Error and Paused record without rearming.
                mHasInterrupted = false;
            }
        }
        // These multi-screen states always record the player's current position, ignoring any
        // pending seek target.
        if (newState == PlayerExtendStateData.MultiScreenPlayStatus.Stop || newState == PlayerExtendStateData.MultiScreenPlayStatus.Destroy
                || newState == PlayerExtendStateData.MultiScreenPlayStatus.Pause || newState == PlayerExtendStateData.MultiScreenConnectStatus.DisConnected) {
            recordVideoProgress();
        }
    }

    @Override // com.calteno.open.video.PlayerCallBack.SwitchVideoLineListener
    public boolean notifyVideoLineChanged(ItemInfo4 oldVideoInfo, Definition currentVideoInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28834")) {
            return ((Boolean) ipChange.ipc$dispatch("28834", new Object[]{this, oldVideoInfo, currentVideoInfo})).booleanValue();
        }
        // A new line starts with no shift window, no pending seek and the restore rearmed;
        // mHisPosition is kept.
        shifting = false;
        mShiftEndTime = 0;
        mHasInterrupted = false;
        seekToPos = SEEK_TOP_POS_DEFAULT;
        return true;
    }

    @Override // com.calteno.open.video.controller.function.AbstractFunctionController
    public void release() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28922")) {
            ipChange.ipc$dispatch("28922", new Object[]{this});
            return;
        }
        if (mPlayerEnv != null) {
            mPlayerEnv.getStateManager().unregisterListenerForAllState(this);
        }
        PlayerStateUtil2.unregisterListeners(mPlayerEnv, this);
        super.release();
    }

    private void recordVideoProgress(int pos) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "28885")) {
            ipChange.ipc$dispatch("28885", new Object[]{this, Integer.valueOf(pos)});
        } else if (mPlayer == null) {

        } else {
            // The position is stored only when a player exists; otherwise the earlier value stays.
            this.mHisPosition = pos;
        }
    }

}
