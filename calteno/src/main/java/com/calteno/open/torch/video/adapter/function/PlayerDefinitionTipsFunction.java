/*
 * Counts playback stalls that outlast a configured timeout and, once the count reaches a
 * threshold, asks the player callback to show a tip offering a lower definition. Loading events
 * from PlayerCallBack post a delayed runnable on a Handler. A matching end event cancels it; if
 * the runnable fires first, the stall is counted, checked against the display conditions and
 * reported. Seeking, background state, the absence of a lower definition or a disabled toast
 * switch stop a stall from being timed, while floating, multi-screen, network-lock, error,
 * completion and live-over states hide a visible tip. A new URL, a definition switch or a click on
 * the tip resets the count and hides the tip, and release() detaches every listener and cancels
 * the pending runnable.
 */
package com.calteno.open.torch.video.adapter.function;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.lifecycle.AppStateListener;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.devconfig.IDevConfigService;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;
import com.calteno.open.video.multiscreen.util.MultiScreenUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.Definition;
import unnamed.Logger4;
import unnamed.MonitorTargetFactory;
import unnamed.StateFinder;
import unnamed.StringUtils5;
import unnamed.TopActivityTracker;
import unnamed.VideoConfig;
import unnamed.VideoMediaInfo;
import unnamed.VideoPlayerReporter;

/**
 * 卡顿超阈值，展示降档toast
 */
public class PlayerDefinitionTipsFunction extends AbstractFunctionController {

  /**
   * When the instant-run runtime reports a replacement for a method, that method forwards its call
   * to this hook under its own key and skips its body.
   */
  private static transient IpChange $ipChange;
  private static final String TAG = "PlayerDefinitionTipsFunction";
  /**
   * Kept current by mAppStateListener; a stall that begins while the app is in the background
   * starts no timer.
   */
  private boolean isBackGround;
  @NonNull
  private String mControllerId = "";
  /**
   * Stalls counted since the last reset(); incremented each time a loading period outlasts the
   * timeout, and set back to 0 by reset().
   */
  private int mLaggedCount = 0;
  /**
   * True from a seek-to or replay action until seek completion; a loading begin seen while it is
   * set is ignored, so buffering caused by a seek is not counted as a stall.
   */
  private boolean mIsSeeking;
  /**
   * Last URL passed to triggerOnSetUrl, used to ignore a repeated set of the same non-empty URL.
   */
  private String mCurVideoUrl;
  /**
   * Set once the tip is shown, so enableShowTips refuses a second show until reset() clears it.
   */
  private boolean mTipsShowed;
  @NonNull
  private final Handler handler;
  /**
   * The pending stall check posted by handleLoadingBegin, or null when none is pending.
   */
  private Runnable mRunnable;
  /**
   * True until the first action 6 reaches interrupted(): the constructor has already handled the
   * initial media source URL, so that first event is skipped instead of resetting a second time.
   */
  private boolean setMediaSourceWhenInit;
  /**
   * The listeners are held in final fields so that unRegisterListener can remove exactly the
   * objects that initListener added.
   */
  private final PlayerCallBack.LoadingListener mLoadingListener = isLoading -> onLoadingChanged(isLoading);
  private final PlayerCallBack.PlayerSeekToListener mSeekToListener = sec -> onSeeking();
  private final PlayerCallBack.SeekListener mSeekListener = this::onSeekComplete;
  /**
   * Any definition switch restarts counting from zero and hides the tip.
   */
  private final PlayerCallBack.SwitchDefinitionListener mSwitchDefinitionListener = definitionType -> reset();
  /**
   * A click on the tip reports the clicked definition, then resets, so the tip hides and counting
   * starts over.
   */
  private final PlayerCallBack.PlayerDefinitionClickListener mPlayerDefinitionClickListener = () -> {
    if (mPlayer != null) {
      VideoPlayerReporter.getInstance().reportClickTipsFindLowerDefinition(this.mControllerId, VideoMediaInfo.getClickedDefinition(mPlayerEnv), mPlayer.getVideoUrl(), mPlayer.getVideoView());
    }
    reset();
  };
  private final AppStateListener mAppStateListener = new AppStateListener() {
    @Override
    public void onEnterBackground() {
      PlayerDefinitionTipsFunction.this.isBackGround = true;
    }

    @Override
    public void onEnterForeground() {
      PlayerDefinitionTipsFunction.this.isBackGround = false;
    }
  };

  /**
   * new Handler() binds to the Looper of the constructing thread, so the delayed stall check later
   * runs on that thread.
   */
  public PlayerDefinitionTipsFunction(Context context, IVideoView player, IVideoEnv playerEnv) {
    super(context, player, playerEnv);
    // Appending to the empty string converts the UUID to its 36-character text form.
    mControllerId += UUID.randomUUID();
    initListener();
    handler = new Handler();
    setMediaSourceWhenInit = true;
    // The initial URL is handled here: reset() clears state and a degrade stat is sent with count
    // 0. setMediaSourceWhenInit then makes interrupted() skip the first media-source event, even
    // when playerEnv is null.
    if (playerEnv != null) {
      triggerOnSetUrl(playerEnv.getMediaSource().getUrl());
    }
  }

  /**
   * Runs when a loading period has lasted the configured timeout without ending. Each call counts
   * one stall and reports it, and the tip shows at most once per reset because mTipsShowed is set
   * right after showing. Example with threshold 3: the first two stalls only count, the third
   * passes enableShowTips and shows the tip, and a fourth is refused by mTipsShowed.
   */
  private void countTimes2ShowTips() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39851")) {
      ipChange.ipc$dispatch("39851", new Object[]{this});
      return;
    }
    mLaggedCount++;
    if (mPlayer != null) {
      VideoPlayerReporter.getInstance().reportCountTimesToShowTips(this.mControllerId, this.mLaggedCount, mPlayer.getVideoUrl(), mPlayer.getVideoView());
    }
    Logger4.i(PlayerDefinitionTipsFunction.TAG, "卡顿生效 -- 当前计次 = " +
        mLaggedCount);
    if (enableShowTips()) {
      Logger4.i(PlayerDefinitionTipsFunction.TAG, "计次到达指定值" +
          VideoMediaInfo.getLaggedCountThreshold(mPlayerEnv) + " 展示提示");
      notifyShowDefinitionTips();
      mTipsShowed = true;
    }
    IVideoView iVideoView = mPlayer;
    if (iVideoView != null) {
      // The degrade stat is sent on every counted stall, whether or not the tip was shown, and
      // carries the new count.
      statDowngradeDefinition(this.mLaggedCount, iVideoView.getVideoUrl());
    }
  }

  /**
   * Decides whether the tip may show now. Every condition is computed and reported first, so the
   * report records why a show was refused. They are then checked in order: already shown, count
   * below threshold, multi-screen model, floating window, multi-screen extend state, network lock.
   * True is returned only when none of them holds.
   */
  private boolean enableShowTips() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39857")) {
      return ((Boolean) ipChange.ipc$dispatch("39857", new Object[]{this})).booleanValue();
    }
    // True while the count is still below the threshold, which blocks the tip: with threshold 3 it
    // is true at count 2 and false at count 3.
    boolean isConfirmCountReached = mLaggedCount < VideoMediaInfo.getLaggedCountThreshold(mPlayerEnv);
    boolean isMultiScreenModel = MultiScreenUtil.isMultiScreenModel(this.mPlayerEnv);
    boolean isFloatingModel = StateFinder.findState(this.mPlayerEnv, PlayerExtendStateData.FloatingModelStatus.class) ==
        PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel;
    boolean isMultiScreen = StateFinder.findState(this.mPlayerEnv, PlayerExtendStateData.ExtendStatus.class) == PlayerExtendStateData.ExtendStatus.MultiScreen;
    boolean isNetLock = StateFinder.findState(this.mPlayerEnv, PlayerExtendStateData.NetWorkLockStatus.class) ==
        PlayerExtendStateData.NetWorkLockStatus.NetWorkLock;
    if (mPlayer != null) {
      VideoPlayerReporter.getInstance().reportEnableShowTips(this.mControllerId, mTipsShowed, isConfirmCountReached, isMultiScreenModel, isFloatingModel, isMultiScreen, isNetLock, mPlayer.getVideoUrl(), mPlayer.getVideoView());
    }
    if (mTipsShowed) {
      return false;
    }
    //激活次数
    if (isConfirmCountReached) {
      return false;
    }
    // 多屏
    if (isMultiScreenModel) {
      return false;
    }
    // 悬浮模式
    if (isFloatingModel) {
      return false;
    }
    // 多屏模式 禁用引导
    if (isMultiScreen) {
      return false;
    }
    // 网络受限提示
    return !isNetLock;
  }

  /**
   * Arms the stall timer. If no loading end cancels it within the configured timeout, which is
   * passed to postDelayed as milliseconds, countTimes2ShowTips runs on the handler's thread.
   */
  private void handleLoadingBegin() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39864")) {
      ipChange.ipc$dispatch("39864", new Object[]{this});
      return;
    }
    Logger4.i(PlayerDefinitionTipsFunction.TAG, "卡顿开始");
    int mTimeout = VideoMediaInfo.getLaggedTimeout(mPlayerEnv);
    if (mPlayer != null) {
      VideoPlayerReporter.getInstance().reportHandleLoadingBegin(this.mControllerId, mTimeout, mPlayer.getVideoUrl(), mPlayer.getVideoView());
    }
    // Stored so that handleLoadingEnd, reset() and release() can remove exactly this callback.
    mRunnable = () -> countTimes2ShowTips();
    handler.postDelayed(mRunnable, mTimeout);
  }

  /**
   * A loading end that arrives before the timeout removes the pending check, so short buffering is
   * never counted.
   */
  private void handleLoadingEnd() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39869")) {
      ipChange.ipc$dispatch("39869", new Object[]{this});
      return;
    }
    if (mPlayer != null) {
      VideoPlayerReporter.getInstance().reportHandleLoadingEnd(this.mControllerId, mPlayer.getVideoUrl(), mPlayer.getVideoView());
    }
    if (mRunnable != null) {
      handler.removeCallbacks(mRunnable);
      mRunnable = null;
    }
  }

  /**
   * Subscribes to loading, seek, definition-switch and tip-click callbacks, to the floating,
   * extend, network-lock, play and live states read by notifyStateChanged, and to app foreground
   * and background changes. Each of the two player groups is skipped when its source is null;
   * unRegisterListener undoes all three subscriptions.
   */
  private void initListener() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39875")) {
      ipChange.ipc$dispatch("39875", new Object[]{this});
      return;
    }
    if (mPlayerEnv != null && mPlayerEnv.getPlayerCallBack() != null) {
      mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.LoadingListener.class, mLoadingListener);
      mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayerSeekToListener.class, mSeekToListener);
      mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.SeekListener.class, mSeekListener);
      mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.SwitchDefinitionListener.class, mSwitchDefinitionListener);
      mPlayerEnv.getPlayerCallBack().addListener(PlayerCallBack.PlayerDefinitionClickListener.class, mPlayerDefinitionClickListener);
    }
    if (mPlayerEnv != null && mPlayerEnv.getStateManager() != null) {
      mPlayerEnv.getStateManager().registerStateListener(this, new Class[]{PlayerExtendStateData.FloatingModelStatus.class, PlayerExtendStateData.ExtendStatus.class, PlayerExtendStateData.NetWorkLockStatus.class, PlayerStateData.PlayStatus.class, PlayerExtendStateData.LivePlayerStatus.class});
    }
    TopActivityTracker.addAppStateListener(mAppStateListener);
  }

  /**
   * Debug path driven by the dev-config key definition_tips_delay_time. When it reads "1", the
   * count jumps to the threshold and a loading begin is simulated, subject to the same checks as a
   * real one. If the timer fires, the count goes one past the threshold, so the count check no
   * longer blocks the tip. Any other value, or a missing config service, does nothing.
   */
  private void mockShowTips() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39901")) {
      ipChange.ipc$dispatch("39901", new Object[]{this});
      return;
    }
    IDevConfigService iDevConfigService = ServiceManager.instance.getService(IDevConfigService.class);
    if (iDevConfigService != null && "1".equals(iDevConfigService.getValue("definition_tips_delay_time", "0"))) {
      mLaggedCount = VideoMediaInfo.getLaggedCountThreshold(mPlayerEnv);
      onLoadingChanged(true);
    }
  }

  /**
   * Hides the tip only when a callback is present; the report is sent only if a player is attached
   * as well.
   */
  private void notifyHideDefinitionTips() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39905")) {
      ipChange.ipc$dispatch("39905", new Object[]{this});
      return;
    }
    if (mPlayerEnv != null && mPlayerEnv.getPlayerCallBack() != null) {
      if (mPlayer != null) {
        VideoPlayerReporter.getInstance().reportHideDefinitionTips(this.mControllerId, mPlayer.getVideoUrl(), mPlayer.getVideoView());
      }
      mPlayerEnv.getPlayerCallBack().dispatchHideDefinitionTips();
    }
  }

  /**
   * The configured auto-hide time is multiplied by 1000 for the report, so 5 becomes 5000.
   */
  private void notifyShowDefinitionTips() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39909")) {
      ipChange.ipc$dispatch("39909", new Object[]{this});
      return;
    }
    if (mPlayerEnv != null && mPlayerEnv.getPlayerCallBack() != null) {
      if (mPlayer != null) {
        VideoPlayerReporter.getInstance().reportShowDefinitionTips(this.mControllerId, VideoMediaInfo.getCurrentDefinitionDesc(mPlayerEnv), VideoMediaInfo.getDowngradeDefinitionDesc(mPlayerEnv), VideoConfig.getDegradeToastAutoHiddenTime() * 1000L, mPlayer.getVideoUrl(), mPlayer.getVideoView());
      }
      mPlayerEnv.getPlayerCallBack().dispatchShowDefinitionTips();
    }
  }

  /**
   * Replay is treated like a seek, so buffering at the restart is not counted; only seek
   * completion or reset() clears the flag.
   */
  private void onReplay() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39928")) {
      ipChange.ipc$dispatch("39928", new Object[]{this});
      return;
    }
    mIsSeeking = true;
  }

  private void onSeekComplete() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39933")) {
      ipChange.ipc$dispatch("39933", new Object[]{this});
      return;
    }
    mIsSeeking = false;
  }

  private void onSeeking() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39938")) {
      ipChange.ipc$dispatch("39938", new Object[]{this});
      return;
    }
    mIsSeeking = true;
  }

  /**
   * Returns to the initial state: clears the seeking flag, the count and the shown flag, cancels
   * any pending stall check and asks the callback to hide the tip. It runs on a new URL, on a
   * definition switch and on a tip click.
   */
  private void reset() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39949")) {
      ipChange.ipc$dispatch("39949", new Object[]{this});
      return;
    }
    mIsSeeking = false;
    mLaggedCount = 0;
    mTipsShowed = false;
    if (mRunnable != null) {
      handler.removeCallbacks(mRunnable);
      mRunnable = null;
    }
    if (mPlayerEnv != null && mPlayerEnv.getPlayerCallBack() != null) {
      mPlayerEnv.getPlayerCallBack().dispatchHideDefinitionTips();
    }
  }

  /**
   * Sends a media/resolutionDegrade monitor event with the current definition code, the stall
   * count and the URL, with null turned into an empty string. Nothing is sent when there is no
   * current definition.
   */
  private void statDowngradeDefinition(int countTimes, @Nullable String videoUrl) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39956")) {
      ipChange.ipc$dispatch("39956", new Object[]{this, countTimes, videoUrl});
      return;
    }
    Definition definitionInfo = VideoMediaInfo.getCurrentDefinition(mPlayerEnv);
    if (definitionInfo == null) {
      return;
    }
    Map<String, String> dimensions = new HashMap<>();
    dimensions.put("resolution_type", String.valueOf(definitionInfo.getCode()));
    dimensions.put("stalled_count", String.valueOf(countTimes));
    dimensions.put("url", StringUtils5.nullToEmpty(videoUrl));
    MonitorTargetFactory.Builder create = MonitorTargetFactory.create("media", "resolutionDegrade").addDimensions(dimensions);
    Seer.getMonitorTracker().monitor(create.build());
  }

  /**
   * Ignores a repeat of the current non-empty URL. Otherwise it stores the URL, resets, and sends
   * the degrade stat with count 0, because reset() has just cleared the count. A null or empty URL
   * never matches, so setting it twice resets twice.
   */
  private void triggerOnSetUrl(final String videoUrl) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39966")) {
      ipChange.ipc$dispatch("39966", new Object[]{this, videoUrl});
      return;
    }
    if (!TextUtils.isEmpty(this.mCurVideoUrl) && this.mCurVideoUrl != null && this.mCurVideoUrl.equals(videoUrl)) {
      return;
    }
    this.mCurVideoUrl = videoUrl;
    reset();
    statDowngradeDefinition(this.mLaggedCount, this.mCurVideoUrl);
  }

  /**
   * Mirrors initListener and removes the same listener instances; state listeners are dropped for
   * all state types in one call.
   */
  private void unRegisterListener() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39971")) {
      ipChange.ipc$dispatch("39971", new Object[]{this});
      return;
    }
    if (mPlayerEnv != null && mPlayerEnv.getPlayerCallBack() != null) {
      mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.LoadingListener.class, mLoadingListener);
      mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.PlayerSeekToListener.class, mSeekToListener);
      mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.SeekListener.class, mSeekListener);
      mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.SwitchDefinitionListener.class, mSwitchDefinitionListener);
      mPlayerEnv.getPlayerCallBack().removeListener(PlayerCallBack.PlayerDefinitionClickListener.class, mPlayerDefinitionClickListener);
    }
    if (mPlayerEnv != null && mPlayerEnv.getStateManager() != null) {
      mPlayerEnv.getStateManager().unregisterListenerForAllState(this);
    }
    TopActivityTracker.removeAppStateListener(mAppStateListener);
  }

  /**
   * Never intercepts an action: it always returns false and only reacts to actions 5 and 6.
   */
  @Override
  public boolean interrupted(int action) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39878")) {
      return ((Boolean) ipChange.ipc$dispatch("39878", new Object[]{this, Integer.valueOf(action)})).booleanValue();
    }
    switch (action) {
      case 5:
        onReplay();
        return false;
      case 6:
        // The first action 6 after construction is skipped because the constructor already applied
        // that URL. Later ones pass the media source URL to triggerOnSetUrl, which ignores it if
        // it is unchanged.
        if (!this.setMediaSourceWhenInit) {
          if (this.mPlayerEnv != null) {
            triggerOnSetUrl(this.mPlayerEnv.getMediaSource().getUrl());
          }
        } else {
          this.setMediaSourceWhenInit = false;
        }
        return false;
      default:
        return false;
    }
  }

  /**
   * Any of the listed states hides a visible tip but leaves the count untouched, so counting
   * resumes from where it was. Entering the Definition extend state runs the dev-config mock.
   */
  @Override
  public void notifyStateChanged(Class<? extends IState> stateType, IState prevState, IState newState) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39913")) {
      ipChange.ipc$dispatch("39913", new Object[]{this, stateType, prevState, newState});
      return;
    }
    if (newState == PlayerExtendStateData.FloatingModelStatus.FloatingScreenModel ||
        newState == PlayerExtendStateData.ExtendStatus.MultiScreen ||
        newState == PlayerExtendStateData.NetWorkLockStatus.NetWorkLock ||
        newState == PlayerStateData.PlayStatus.Error || newState == PlayerStateData.PlayStatus.Completed ||
        newState == PlayerExtendStateData.LivePlayerStatus.OVER) {
      notifyHideDefinitionTips();
    }
    if (newState == PlayerExtendStateData.ExtendStatus.Definition) {
      mockShowTips();
    }
  }

  /**
   * Entry point for loading callbacks, also called by mockShowTips. A begin starts the stall timer
   * only when no seek is in progress, a lower definition is available, the degrade toast is
   * enabled in config and the app is in the foreground; otherwise it is dropped. The report above
   * is sent before these checks and carries each condition.
   */
  public void onLoadingChanged(boolean isLoading) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39921")) {
      ipChange.ipc$dispatch("39921", new Object[]{this, Boolean.valueOf(isLoading)});
      return;
    }
    if (mPlayer != null) {
      VideoPlayerReporter.getInstance().reportLoadingChanged(this.mControllerId, isLoading, this.mIsSeeking, VideoMediaInfo.isDowngradeAvailable(mPlayerEnv), VideoConfig.isDegradeToastEnableShow(), this.isBackGround, mPlayer.getVideoUrl(), mPlayer.getVideoView());
    }
    // These checks apply only to a begin; an end event always cancels a pending timer.
    if (!isLoading) {
      handleLoadingEnd();
    } else if (mIsSeeking) {
    } else if (!VideoMediaInfo.isDowngradeAvailable(mPlayerEnv)) {
    } else if (!VideoConfig.isDegradeToastEnableShow()) {
    } else if (this.isBackGround) {
    } else {
      if (isLoading) {
        handleLoadingBegin();
      } else {
        handleLoadingEnd();
      }
    }
  }

  /**
   * Detaches the listeners before the base release, then cancels any pending stall check so that
   * countTimes2ShowTips cannot run after release.
   */
  @Override
  public void release() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "39944")) {
      ipChange.ipc$dispatch("39944", new Object[]{this});
      return;
    }
    unRegisterListener();
    super.release();
    if (handler != null && mRunnable != null) {
      handler.removeCallbacks(mRunnable);
      mRunnable = null;
    }
  }
}
