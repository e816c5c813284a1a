/*
 * Builds a FrameLayout overlay for a video player and keeps it in step with player state. The
 * overlay holds three stacked children: a status tip panel, a looping Lottie loading indicator and
 * a replay panel. observeState registers a listener that passes each (viewId, StatusTip) pair to
 * onViewStateChanged. That method routes tip updates to updateTip and loading updates to
 * updateLoading, then dims the root only while the tip or replay panel is visible. Clicks on
 * either panel's action become onViewAction calls for the subclass, and a tip with error code -1
 * first unlocks playback on mobile networks. StatusTip works out its displayed strings from its
 * error code and the outer controller's videoEnv.
 */
package com.calteno.open.torch.video.adapter.controller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.themelottie.ThemeLottieView;
import com.calteno.open.torch.video.adapter.util.CNetWorkTipsManager;
import com.calteno.open.torch.video.adapter.widget.CPlayerStatusTipsView;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.controller.view.constant.PlayerViewId;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.AguaManagerImpl;
import unnamed.BaseVideoFunction;
import unnamed.ColorResources21;
import unnamed.DimenResources4;
import unnamed.DrawableIds13;
import unnamed.Logger4;
import unnamed.NetworkStatus;
import unnamed.RecyclableBundle;
import unnamed.PlayerStateFormatter;
import unnamed.PlayerStateUtil2;
import unnamed.ResHelper;
import unnamed.ResourceIntegers;
import unnamed.StringResourceIds;
import unnamed.VideoConfig;
import unnamed.VideoPlayerDataUtils;

public abstract class BaseStatusController
    extends BaseVideoFunction<BaseStatusController.StatusTip> {
  /**
   * When AndroidInstantRuntime.support accepts a method's string key for this object, that method
   * hands its arguments to ipc$dispatch and skips its body. Otherwise the body runs, and the
   * comments on method bodies describe that path.
   */
  private static transient IpChange $ipChange;

  public static final String TAG = "BaseStatusController";

  /**
   * Returned by getView. initViews creates it before the three children, which all add themselves
   * to it, so it must exist before initTipView, initLoadingView or initReplayView runs.
   */
  @NonNull
  public FrameLayout rootLayout;

  @NonNull
  public CPlayerStatusTipsView tipsView;
  @NonNull
  public ThemeLottieView loadingView;
  @NonNull
  public CPlayerStatusTipsView replayView;

  /**
   * Holds the last StatusTip given to updateLoading or accepted by updateTip, so loading and tip
   * updates overwrite each other. onTipClicked reads its errorCode to decide whether a click
   * unlocks mobile playback. It is null until the first such update.
   */
  @Nullable
  public StatusTip currentStatus;

  /**
   * initViews runs inside this constructor, so getLoadingSize and onThemeChanged, including any
   * subclass overrides, execute before the subclass constructor body has run.
   */
  public BaseStatusController(
      @NonNull Context context,
      @NonNull IObserver observer,
      @NonNull IVideoEnv videoEnv) {
    super(context, observer, videoEnv);
    initViews();
  }

  /**
   * Receives the clicked view together with VIDEO_CONTROL_VIEW_TIP for the tip panel or
   * VIDEO_CONTROL_VIEW_RELPLAY for the replay panel.
   */
  public abstract void onViewAction(int actionCode, @NonNull View view);

  private void onReplayClicked(View view) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19505")) {
      change.ipc$dispatch("19505", new Object[]{this, view});
    } else {
      onViewAction(PlayerViewId.VIDEO_CONTROL_VIEW_RELPLAY, view);
    }
  }

  private void onTipClicked(View view) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19554")) {
      change.ipc$dispatch("19554", new Object[]{this, view});
    } else {
      // A player data status of 3 makes the tip click do nothing; it never reaches onViewAction.
      if (VideoPlayerDataUtils.getPlayerDataStatus(videoEnv) == 3) {
        return;
      }
      if (currentStatus != null) {
        // For error code -1, the click enables auto play in the external setting, allows mobile
        // playback in CNetWorkTipsManager, records NetWorkUnLock and notifies the player callback.
        // All of this happens before onViewAction, so the subclass handles the click with playback
        // already unlocked.
        if (currentStatus.errorCode == -1) {
          enableNetAutoPlay();
          CNetWorkTipsManager.getInstance().allowPlayInMobileNetwork();
          PlayerStateUtil2.updateState(videoEnv, PlayerExtendStateData.NetWorkLockStatus.NetWorkUnLock);
          videoEnv.getPlayerCallBack().dispatchAllowPlayInMobileNetwork(true);
        }
      }
      onViewAction(PlayerViewId.VIDEO_CONTROL_VIEW_TIP, view);
    }
  }

  /**
   * Bridge for the listener set in observeState, so the lambda only needs one call into the
   * overridable onViewStateChanged.
   */
  private void dispatchViewState(PlayerStateData data, int viewId, StatusTip state) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19491")) {
      change.ipc$dispatch("19491", new Object[]{this, data, Integer.valueOf(viewId), state});
    } else {
      onViewStateChanged(data, viewId, state);
    }
  }

  public final boolean isFullScreenShown() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19566")) {
      return (Boolean) change.ipc$dispatch("19566", new Object[]{this});
    } else {
      PlayerExtendStateData.DisplayStatus status = PlayerStateUtil2.getState(videoEnv, PlayerExtendStateData.DisplayStatus.class);
      // Because && binds tighter than ||, this is true for FullScreen at any data status, and for
      // MiniScreen only when the player data status is not 3. Every other display status gives
      // false.
      return status == PlayerExtendStateData.DisplayStatus.FullScreen
          || status == PlayerExtendStateData.DisplayStatus.MiniScreen
          && VideoPlayerDataUtils.getPlayerDataStatus(videoEnv) != 3;
    }
  }

  public final void enableNetAutoPlay() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19611")) {
      change.ipc$dispatch("19611", new Object[]{this});
    } else {
      // Returns without change when the dependent context or its external setting is absent,
      // leaving auto play as it was.
      if (videoEnv.getDependentContext() == null
          || videoEnv.getDependentContext().getExternalSetting() == null) {
        return;
      }
      videoEnv.getDependentContext().getExternalSetting().setNetAutoPlay(true);
    }
  }

  /**
   * Subclasses must call super here so the tip, the loader and the background stay in step. A null
   * state is only logged and leaves the background untouched. View ids other than tip and loading
   * skip both updates but still refresh the background.
   */
  @CallSuper
  public void onViewStateChanged(
      @NonNull PlayerStateData<StatusTip> data, int viewId, @Nullable StatusTip state) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19652")) {
      change.ipc$dispatch("19652", new Object[]{this, data, Integer.valueOf(viewId), state});
    } else {
      Logger4.log(TAG, hashCode() + ":  viewid : " + viewId + "  " + PlayerStateFormatter.getStateDescription(this, state));
      if (state == null) {
        return;
      }
      if (viewId == PlayerViewId.VIDEO_CONTROL_VIEW_TIP) {
        updateTip(state);
      } else if (viewId == PlayerViewId.VIDEO_CONTROL_VIEW_LOADING) {
        updateLoading(state);
      }
      updateRootBackground();
    }
  }

  /**
   * Must run after any visibility change, as onViewStateChanged does. A visible loading indicator
   * on its own never dims the root.
   */
  public void updateRootBackground() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19852")) {
      change.ipc$dispatch("19852", new Object[]{this});
    } else {
      rootLayout.setBackgroundColor(
          tipsView.getVisibility() == View.VISIBLE || replayView.getVisibility() == View.VISIBLE ? getTipBackgroundColor() : Color.TRANSPARENT);
    }
  }

  /**
   * Combines the alpha_50 integer resource with the default black color resource through
   * ResHelper.getColorWithAlpha; subclasses may return another color.
   */
  public int getTipBackgroundColor() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19863")) {
      return (Integer) change.ipc$dispatch("19863", new Object[]{this});
    } else {
      return ResHelper.getColorWithAlpha(ResourceIntegers.alpha_50, ColorResources21.common_default_black_color);
    }
  }

  @Override
  public View getView() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19289")) {
      return (View) change.ipc$dispatch("19289", new Object[]{this});
    } else {
      return rootLayout;
    }
  }

  /**
   * playAnimation is skipped when the loader is already animating, so a running loop is not
   * restarted. When the status is hidden or controls are off, the view leaves layout and its
   * animation stops. The status is stored in currentStatus in both cases.
   */
  public final void updateLoading(@NonNull StatusTip status) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19113")) {
      change.ipc$dispatch("19113", new Object[]{this, status});
    } else {
      currentStatus = status;
      if (status.visible && videoEnv.getMediaSource().getOptions().getShowControls()) {
        loadingView.setVisibility(View.VISIBLE);
        if (!loadingView.isAnimating()) {
          loadingView.playAnimation();
        }
      } else {
        loadingView.setVisibility(View.GONE);
        loadingView.stopAnimation();
      }
    }
  }

  @Override
  public void notifyStateChanged(Class<? extends IState> stateClass, IState oldState, IState newState) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19638")) {
      change.ipc$dispatch("19638", new Object[]{this, stateClass, oldState, newState});
    } else {
      super.notifyStateChanged(stateClass, oldState, newState);
      // Only display-mode changes matter here, because entering or leaving full screen changes
      // whether the tip's action text is kept to one line.
      if (stateClass == PlayerExtendStateData.DisplayStatus.class) {
        tipsView.setActionTextViewSingleLine(isFullScreenShown());
      }
    }
  }

  public void updateTip(@NonNull StatusTip status) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19158")) {
      change.ipc$dispatch("19158", new Object[]{this, status});
    } else {
      // A status with error code -1 is dropped, leaving currentStatus and the tip unchanged,
      // unless the media options enable the mobile network check. Statuses with any other code are
      // always applied.
      if (status.errorCode != -1
          || videoEnv.getMediaSource().getOptions().isMobileNetworkCheckEnabled()) {
        currentStatus = status;
        if (status.visible) {
          showTip(status);
        } else {
          hideTip();
        }
      }
    }
  }

  @Override
  public void onThemeChanged() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19695")) {
      change.ipc$dispatch("19695", new Object[]{this});
    } else {
      super.onThemeChanged();
      tipsView.onThemeChanged();
    }
  }

  /**
   * Edge length in pixels of the square loading view; initLoadingView reads it once during
   * construction.
   */
  public int getLoadingSize() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19197")) {
      return (Integer) change.ipc$dispatch("19197", new Object[]{this});
    } else {
      return ResHelper.getDimenAsInt(DimenResources4.st_feeds_video_player_loading_view_size_32);
    }
  }

  /**
   * Error code -1 gets the play icon; every other code, including 0 and -2, gets the refresh icon.
   */
  public final int getTipIconRes(@NonNull StatusTip status) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19240")) {
      return (Integer) change.ipc$dispatch("19240", new Object[]{this, status});
    } else {
      if (status.errorCode == -1) {
        return DrawableIds13.icon_c_play;
      } else {
        return DrawableIds13.icon_c_refresh;
      }
    }
  }

  /**
   * The tip image is hidden only when the player data status is 3.
   */
  public final boolean shouldShowTipImage() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19273")) {
      return (Boolean) change.ipc$dispatch("19273", new Object[]{this});
    } else {
      return VideoPlayerDataUtils.getPlayerDataStatus(videoEnv) != 3;
    }
  }

  public final void hideTip() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19318")) {
      change.ipc$dispatch("19318", new Object[]{this});
    } else {
      tipsView.setVisibility(View.GONE);
    }
  }

  /**
   * Sets the icon, image visibility, both texts and the line mode before making the panel visible,
   * so it never appears with stale content. getWifiTip and getTipText may rewrite the tip's own
   * fields while resolving them.
   */
  public void showTip(@NonNull StatusTip tip) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19325")) {
      change.ipc$dispatch("19325", new Object[]{this, tip});
    } else {
      tipsView.setTipImg(getTipIconRes(tip));
      tipsView.setTipImgVis(shouldShowTipImage() ? View.VISIBLE : View.GONE);
      tipsView.setTipText(tip.getWifiTip(), tip.getTipText());
      tipsView.setActionTextViewSingleLine(isFullScreenShown());
      tipsView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Until this is called, the controller reacts to no state data; afterwards every change reported
   * by data reaches onViewStateChanged through dispatchViewState.
   */
  public final void observeState(@NonNull PlayerStateData<StatusTip> data) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19361")) {
      change.ipc$dispatch("19361", new Object[]{this, data});
    } else {
      data.setListener(((viewId, state) -> dispatchViewState(data, viewId, state)));
    }
  }

  public final void initLoadingView() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19384")) {
      change.ipc$dispatch("19384", new Object[]{this});
    } else {
      loadingView = new ThemeLottieView(context);
      loadingView.setAnimation("circle_loading_white.json");
      loadingView.setRepeatCount(-1);
      int size = getLoadingSize();

      // Uses the same id constant that onViewStateChanged checks to send loading updates to
      // updateLoading.
      loadingView.setId(PlayerViewId.VIDEO_CONTROL_VIEW_LOADING);
      loadingView.setVisibility(View.GONE);
      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.CENTER);
      rootLayout.addView(loadingView, params);
    }
  }

  /**
   * The replay panel is centered at its wrapped size, shows the refresh icon, the replay string
   * and no wifi tip, and starts hidden. Its action click goes to onReplayClicked.
   */
  public final void initReplayView() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19441")) {
      change.ipc$dispatch("19441", new Object[]{this});
    } else {
      replayView = new CPlayerStatusTipsView(context);
      replayView.setId(PlayerViewId.VIDEO_CONTROL_VIEW_RELPLAY);
      replayView.setTipImg(DrawableIds13.icon_c_refresh);
      replayView.setTipText(null, ResHelper.getString3(StringResourceIds.st_feeds_player_replay));

      FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.WRAP_CONTENT,
          FrameLayout.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.CENTER;
      rootLayout.addView(replayView, params);
      replayView.setActionViewClickListener(this::onReplayClicked);
      replayView.setVisibility(View.GONE);
    }
  }

  /**
   * The tip panel fills the whole root so it covers the player. It starts hidden, with multi-line
   * action text until showTip or a display change sets the mode.
   */
  public final void initTipView() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19482")) {
      change.ipc$dispatch("19482", new Object[]{this});
    } else {
      tipsView = new CPlayerStatusTipsView(context);
      FrameLayout.LayoutParams tipParams = new FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.MATCH_PARENT);
      tipParams.gravity = Gravity.CENTER;
      tipsView.setId(PlayerViewId.VIDEO_CONTROL_VIEW_TIP);
      tipsView.setActionTextViewSingleLine(false);
      tipsView.setVisibility(View.GONE);
      rootLayout.addView(tipsView, tipParams);
      tipsView.setActionViewClickListener(this::onTipClicked);
    }
  }

  public final void initViews() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19486")) {
      change.ipc$dispatch("19486", new Object[]{this});
    } else {
      // The root is an anonymous FrameLayout subclass so it can check the loader after every pass
      // that draws its children.
      rootLayout = new FrameLayout(context) {
        private static transient IpChange $ipChange;

        private Boolean mEnableVideoLoadingFix;

        @NonNull
        private Boolean enableVideoLoadingFix() {
          IpChange change = $ipChange;
          if (AndroidInstantRuntime.support(change, "18891")) {
            return (Boolean) change.ipc$dispatch("18891", new Object[]{this});
          } else {
            // Reads the enable_video_loading_fix key of the video_config dictionary on the first
            // draw that needs it, defaulting to true, and caches the result for later draws.
            if (mEnableVideoLoadingFix == null) {
              mEnableVideoLoadingFix = AguaManagerImpl.getInstance()
                  .getDictValue("video_config", "enable_video_loading_fix", Boolean.TRUE);
            }
            return mEnableVideoLoadingFix;
          }
        }

        // Restarts the loading animation if it is shown but has stopped
        @Override
        public void dispatchDraw(Canvas canvas) {
          IpChange change = $ipChange;
          if (AndroidInstantRuntime.support(change, "18883")) {
            change.ipc$dispatch("18883", new Object[]{this, canvas});
          } else {
            super.dispatchDraw(canvas);
            // Because of short-circuiting, the flag is looked up only once the loader is shown and
            // idle.
            if (loadingView.isShown() && !loadingView.isAnimating() && enableVideoLoadingFix()) {
              loadingView.startAnimation();
            }
          }
        }
      };

      // Children are added in this order so replay draws above loading and loading above the tip
      // panel, since FrameLayout draws later children on top.
      initTipView();
      initLoadingView();
      initReplayView();

      // Must come after the three children exist, because onThemeChanged calls
      // tipsView.onThemeChanged.
      onThemeChanged();
    }
  }

  @Override
  public boolean handleEvent(int what, RecyclableBundle event, RecyclableBundle extra) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19309")) {
      return (Boolean) change.ipc$dispatch("19309", new Object[]{this, Integer.valueOf(what), event, extra});
    } else {
      return false;
    }
  }

  @Override
  public boolean processCommand(int what, RecyclableBundle event, RecyclableBundle extra) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "19726")) {
      return (Boolean) change.ipc$dispatch("19726", new Object[]{this, Integer.valueOf(what), event, extra});
    } else {
      return false;
    }
  }

  /**
   * An inner non-static class, so it can read the outer controller's videoEnv when choosing
   * strings. Error codes -1 and -2 make its getters build the text. Any other code, such as the 0
   * left by the three-argument constructor, returns the stored wifiTip and tipText unchanged.
   */
  public class StatusTip {
    private static transient IpChange $ipChange;

    public int errorCode = 0;
    public boolean visible;

    public String wifiTip;
    public String tipText;

    public StatusTip(boolean visible, int errorCode) {
      this.visible = visible;
      this.errorCode = errorCode;
    }

    public String getTipText() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "18927")) {
        return (String) change.ipc$dispatch("18927", new Object[]{this});
      } else {
        // Writes the result back into tipText, so a text passed to the constructor is replaced
        // whenever the code is -1 or -2.
        switch (errorCode) {
          case -1:
            tipText = ResHelper.getString3(StringResourceIds.st_feeds_player_mobile_network_continue);
            break;
          case -2:
            tipText = getPlayFailText();
            break;
          default:
            break;
        }
        return tipText;
      }
    }

    public final String getPlayFailText() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "18967")) {
        return (String) change.ipc$dispatch("18967", new Object[]{this});
      } else {
        String tips;
        int res = StringResourceIds.player_play_fail;
        tips = ResHelper.getString3(res);
        if (!NetworkStatus.isNetworkConnected()) {
          tips = ResHelper.getString3(StringResourceIds.st_feeds_player_play_fail);
        } else {
          switch (VideoPlayerDataUtils.getPlayerDataStatus(videoEnv)) {
            case 1:
              tips = ResHelper.getString3(StringResourceIds.st_feeds_player_play_fail);
              break;
            case 3:
              tips = VideoConfig.getVideoCopyrightTips();
              break;
            default:
              break;
          }
        }
        return tips;
      }
    }

    public String getWifiTip() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "18974")) {
        return (String) change.ipc$dispatch("18974", new Object[]{this});
      } else {
        switch (errorCode) {
          case -1:
            // Without a videoEnv, the wifi tip keeps its previous value instead of the mobile
            // network wording.
            if (videoEnv != null) {
              wifiTip = ResHelper.getString3(StringResourceIds.st_feeds_player_mobile_network_wifi_tips);
            }
            break;
          case -2:
            // Code -2 clears the wifi tip to an empty string, so a failure tip has no wifi line.
            wifiTip = "";
            break;
          default:
            break;
        }
        return wifiTip;
      }
    }

    public int getErrorCode() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "18982")) {
        return (Integer) change.ipc$dispatch("18982", new Object[]{this});
      } else {
        return errorCode;
      }
    }

    public boolean isVisible() {
      IpChange change = $ipChange;
      if (AndroidInstantRuntime.support(change, "19018")) {
        return (Boolean) change.ipc$dispatch("19018", new Object[]{this});
      } else {
        return visible;
      }
    }

    public StatusTip(boolean visible, String wifiTip, String tipText) {
      this.visible = visible;
      this.wifiTip = wifiTip;
      this.tipText = tipText;
    }
  }
}
