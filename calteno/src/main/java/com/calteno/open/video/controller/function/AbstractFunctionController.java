/*
 * Base for player function controllers: a View that also listens to player state and answers
 * interrupted calls. The constructor takes the player and its environment, and release drops both,
 * so subclass code that runs later must check them for null.
 */
package com.calteno.open.video.controller.function;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.mediacore.interfaces.IVideoInterrupter;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.interfaces.StateChangedListener;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.AppContextHolder2;

/**
 * 播放功能控制器基类
 */
public abstract class AbstractFunctionController extends View
    implements StateChangedListener, IVideoInterrupter {
  private static transient IpChange $ipChange;
  public static final int FROM_EXIT_FULL_SCREEN = 10;
  public Context mContext;
  @Nullable
  public IVideoView mPlayer;
  @Nullable
  public IVideoEnv mPlayerEnv;
  public boolean mIsDebug = false;

  /**
   * The debug flag is read once here, so later changes to it are not seen by this controller.
   */
  public AbstractFunctionController(Context context, IVideoView player, IVideoEnv playerEnv) {
    super(context);
    mContext = context;
    mPlayer = player;
    mPlayerEnv = playerEnv;
    mIsDebug = AppContextHolder2.isDebug();
    AssertUtil.assertNotNull(player);
    AssertUtil.assertNotNull(mPlayerEnv);
  }

  /**
   * The subclasses here call this last, after work that still needs the environment.
   */
  public void release() {
    if (AndroidInstantRuntime.support($ipChange, "27933")) {
      $ipChange.ipc$dispatch("27933", new Object[]{this});
      return;
    }
    mPlayer = null;
    mPlayerEnv = null;
  }

  /**
   * Empty by default; a subclass that tracks multi-screen state overrides it.
   */
  public void resetMultiScreenState() {
    if (AndroidInstantRuntime.support($ipChange, "27951")) {
      $ipChange.ipc$dispatch("27951", new Object[]{this});
    }
  }
}
