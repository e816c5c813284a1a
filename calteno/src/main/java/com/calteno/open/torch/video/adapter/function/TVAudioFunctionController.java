/*
 * Blocks video start while the player environment is in TV-audio mode: interrupted() answers true
 * for event 0 when TvAudioManager reports that mode, and false otherwise. State changes are
 * received but not acted on.
 */
package com.calteno.open.torch.video.adapter.function;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.DebugLog4;
import unnamed.TvAudioManager;

/**
 * 听电视功能
 */
@SuppressLint({"ViewConstructor"})
public class TVAudioFunctionController extends AbstractFunctionController {

  // Instant-run hook: when a replacement is present, a method forwards its call to it.
  private static transient IpChange $ipChange;

  @NonNull
  private static final String TAG = TVAudioFunctionController.class.getSimpleName();

  public TVAudioFunctionController(@NonNull Context context,
                                  @NonNull IVideoView mPlayer, @NonNull IVideoEnv mPlayerEnv) {
    super(context, mPlayer, mPlayerEnv);
  }

  // Only the hook dispatch runs here, and no state change is handled.
  @Override
  public void notifyStateChanged(Class<? extends IState> key,
                                 IState lastState, IState State) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "40063")) {
      ipChange.ipc$dispatch("40063", new Object[]{this, key, lastState, State});
    }
  }

  // Returning true consumes event 0, so the video does not start while TV audio is active. Every
  // other event, and event 0 outside that mode, returns false and passes through.
  @Override
  public boolean interrupted(int eventId) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "40052")) {
      return ((Boolean) ipChange.ipc$dispatch("40052", new Object[]{this, Integer.valueOf(eventId)})).booleanValue();
    } else if (eventId == 0) {
      if (TvAudioManager.getInstance().isTvAudioModel(mPlayerEnv)) {
        DebugLog4.verbose(TAG, "当前处于听电视状态下，拦截视频起播");
        return true;
      }
    }
    return false;
  }
}
