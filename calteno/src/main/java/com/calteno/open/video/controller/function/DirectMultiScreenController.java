/*
 * Moves playback straight to a connected external screen when the source asks for it. The
 * constructor registers for extended and play status. Entering the MultiScreen extended status
 * makes this the multi-screen service's observer, whose device-connected event (10094) stores the
 * device; each later move to Prepare posts startMultiScreen through ThreadManager. There, if the
 * source is flagged for direct projection and a device is stored, local playback stops,
 * multi-screen states are reset and the service starts projecting with the source and player data.
 * release resets states, unregisters and clears the observer.
 */
package com.calteno.open.video.controller.function;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.bean.DeviceItem;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.EventKeys2;
import unnamed.Logger4;
import unnamed.MultiScreenService;
import unnamed.PlayerStateUtil2;
import unnamed.RecyclableBundle;
import unnamed.ThreadManager;

/**
 * 直接触发跳转手机共享的播放器控制器，在播放器被触发播放时，检查是否需要直接进入共享
 */
public class DirectMultiScreenController extends AbstractFunctionController implements IObserver {
  private static final String TAG = DirectMultiScreenController.class.getSimpleName();
  private static transient IpChange $ipChange;
  /**
   * The device from the latest connect event; it is not cleared on use, only reset field by field,
   * so each later Prepare can project to it again.
   */
  private DeviceItem mLastDeviceItem;

  /**
   * Registration happens at construction, so state changes are heard as soon as the controller
   * exists.
   */
  public DirectMultiScreenController(Context context, IVideoView player, IVideoEnv playerEnv) {
    super(context, player, playerEnv);
    register();
  }

  private void processExtendStatus(Class<? extends IState> stateClass, IState oldState,
                                   IState newState) {
    if (AndroidInstantRuntime.support($ipChange, "28332")) {
      $ipChange.ipc$dispatch("28332", new Object[]{this, stateClass, oldState, newState});
      return;
    }
    // The observer is set on entering MultiScreen only; release sets it back to null.
    if (newState == PlayerExtendStateData.ExtendStatus.MultiScreen) {
      MultiScreenService.getInstance().setObserver(this);
    }
  }

  private void processPlayStatus(Class<? extends IState> stateClass, IState oldState, IState newState) {
    if (AndroidInstantRuntime.support($ipChange, "28352")) {
      $ipChange.ipc$dispatch("28352", new Object[]{this, stateClass, oldState, newState});
      return;
    }
    // Each move into Prepare posts a check; startMultiScreen decides whether to project.
    if (newState == PlayerStateData.PlayStatus.Prepare) {
      ThreadManager.postTo(2, new Runnable() {
        private static transient IpChange $ipChange;

        @Override
        public void run() {
          if (AndroidInstantRuntime.support($ipChange, "28179")) {
            $ipChange.ipc$dispatch("28179", new Object[]{this});
            return;
          }
          startMultiScreen();
        }
      });
    }
  }

  private void register() {
    if (AndroidInstantRuntime.support($ipChange, "28366")) {
      $ipChange.ipc$dispatch("28366", new Object[]{this});
      return;
    }
    if (mPlayerEnv != null) {
      mPlayerEnv.getStateManager().registerStateListener(this,
              PlayerExtendStateData.ExtendStatus.class,
              PlayerStateData.PlayStatus.class);
    }
  }

  /**
   * Called only when mLastDeviceItem is non-null. Clears the previous session's progress, errors
   * and video data but keeps client and isLive, so the same object is reused.
   */
  private void resetDeviceItem() {
    if (AndroidInstantRuntime.support($ipChange, "28382")) {
      $ipChange.ipc$dispatch("28382", new Object[]{this});
      return;
    }
    mLastDeviceItem.connected = false;
    mLastDeviceItem.errorCode = null;
    mLastDeviceItem.exitReason = null;
    mLastDeviceItem.videoDuration = 0;
    mLastDeviceItem.videoProgress = 0;
    mLastDeviceItem.videoTitle = null;
    mLastDeviceItem.videoUrl = null;
  }

  private void startMultiScreen() {
    if (AndroidInstantRuntime.support($ipChange, "28412")) {
      $ipChange.ipc$dispatch("28412", new Object[]{this});
      return;
    }
    if (mPlayerEnv != null && mPlayerEnv.getVideoSource() != null) {
      boolean directMultiScreen = mPlayerEnv.getVideoSource().isDirectMultiScreen();
      Logger4.debug(TAG, "startMultiScreen directMultiScreen = " + directMultiScreen);
      // Without the direct flag or a stored device nothing happens and local playback goes on.
      if (directMultiScreen && mLastDeviceItem != null) {
        mPlayer.stopWithoutReset();
        // States are set to disconnected, stopped and none before the service starts, so
        // projection begins from a clean state.
        PlayerStateUtil2.updateStates(mPlayerEnv,
                PlayerExtendStateData.MultiScreenConnectStatus.DisConnected,
                PlayerExtendStateData.MultiScreenPlayStatus.Stop,
                PlayerExtendStateData.ExtendStatus.None);
        resetDeviceItem();
        Logger4.debug(TAG, "startMultiScreen deviceItem = " + mLastDeviceItem +
                " videoSource = " + mPlayerEnv.getVideoSource() +
                " playerData current position = " + mPlayerEnv.getPlayerData().getPosition() +
                "  playerData duration = " + mPlayerEnv.getPlayerData().getDuration());
        MultiScreenService.getInstance().startMultiScreen(mLastDeviceItem, mPlayerEnv.getVideoSource(), mPlayerEnv.getPlayerData());
      }
    }
  }

  /**
   * Removes this listener from every state class, not only the two registered.
   */
  private void unRegister() {
    if (AndroidInstantRuntime.support($ipChange, "28435")) {
      $ipChange.ipc$dispatch("28435", new Object[]{this});
      return;
    }
    if (mPlayerEnv != null) {
      mPlayerEnv.getStateManager().unregisterListenerForAllState(this);
    }
  }

  @Override
  public boolean handleEvent(int eventType, RecyclableBundle bundle, RecyclableBundle data) {
    if (AndroidInstantRuntime.support($ipChange, "28221")) {
      return ((Boolean) $ipChange.ipc$dispatch("28221", new Object[]{this, eventType, bundle, data})).booleanValue();
    }
    if (eventType == 10094) { //设备连接
      mLastDeviceItem = (DeviceItem) (bundle.getValue(EventKeys2.KEY_DEVICE_ITEM));
      Logger4.debug(TAG, "handleEvent MediaEventId.MULTI_SCREEN_DEVICE_CONNECTED mLastDeviceItem = " + mLastDeviceItem);
    }
    return false;
  }

  @Override
  public boolean interrupted(int code) {
    if (AndroidInstantRuntime.support($ipChange, "28252")) {
      return ((Boolean) $ipChange.ipc$dispatch("28252", new Object[]{this, code})).booleanValue();
    }
    return false;
  }

  @Override
  public void notifyStateChanged(Class<? extends IState> stateClass, IState oldState, IState newState) {
    if (AndroidInstantRuntime.support($ipChange, "28291")) {
      $ipChange.ipc$dispatch("28291", new Object[]{this, stateClass, oldState, newState});
      return;
    }
    // After release the environment is null, so late callbacks are ignored.
    if (mPlayerEnv == null) {
      return;
    }
    if (stateClass.equals(PlayerStateData.PlayStatus.class)) {
      processPlayStatus(stateClass, oldState, newState);
    } else if (stateClass.equals(PlayerExtendStateData.ExtendStatus.class)) {
      processExtendStatus(stateClass, oldState, newState);
    }
  }

  @Override
  public void release() {
    if (AndroidInstantRuntime.support($ipChange, "28374")) {
      $ipChange.ipc$dispatch("28374", new Object[]{this});
      return;
    }
    resetMultiScreenState();
    unRegister();
    MultiScreenService.getInstance().setObserver(null);
    super.release();
  }

  @Override
  public void resetMultiScreenState() {
    if (AndroidInstantRuntime.support($ipChange, "28402")) {
      $ipChange.ipc$dispatch("28402", new Object[]{this});
      return;
    }
    if (mPlayerEnv == null) {
      return;
    }
    PlayerStateUtil2.updateStates(mPlayerEnv,
            PlayerExtendStateData.MultiScreenConnectStatus.DisConnected,
            PlayerExtendStateData.MultiScreenPlayStatus.Destroy);
  }
}
