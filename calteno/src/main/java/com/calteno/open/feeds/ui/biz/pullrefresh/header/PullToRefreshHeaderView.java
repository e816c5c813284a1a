/*
 * Implements a pull-to-refresh header as a frame with two children: a full-size background view
 * and a HeaderProgressView anchored at the bottom. Callers drive it through setState and onPull.
 * onPull turns the scroll distance into a fraction of the header's total height, and
 * updateProgress maps that fraction to the progress view's visibility, a manual animation
 * progress, or the refreshing animation. setState records the new state and routes it to reset,
 * refreshing or completeRefresh, each of which moves the progress view's own state machine. Theme
 * changes recolor the background only while attached; when detached, a flag defers the recolor to
 * the next onAttachedToWindow.
 */
package com.calteno.open.feeds.ui.biz.pullrefresh.header;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.common.pulltorefresh.AbsPullToRefreshView;
import com.calteno.open.feeds.ui.common.pulltorefresh.IHeaderLoadingLayout;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;
import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.DimenIds;
import unnamed.ThemeManager;
import unnamed.ResHelper;
import unnamed.RecyclableBundle;

public class PullToRefreshHeaderView extends FrameLayout implements IHeaderLoadingLayout, IThemeObserver {

  /**
   * When AndroidInstantRuntime.support accepts this field for a method's key, that method forwards
   * its arguments through ipc$dispatch, returns that result and skips its own body.
   */
  private static transient /* synthetic */ IpChange $ipChange;
  /**
   * getRefreshProgress returns this constant whatever the pull distance is.
   */
  private static final float FIRST_LEVEL_PROGRESS = 0.3f;
  /**
   * Same 8 dp value that initView uses as the bottom margin and updateProgress uses as its
   * visibility threshold.
   */
  private static final int PROGRESS_LOTTIE_MARGIN_BOTTOM_UNIT_DIP = 8;

  /**
   * Added first in initView, so it lies beneath the progress view and fills the whole header.
   */
  private View mBackgroundView;

  /**
   * Only values above zero are applied as a color; zero leaves the background untouched.
   */
  private int mBackgroundColorResId;

  /**
   * 当前刷新状态
   */
  private AbsPullToRefreshView.State mCurrentState = AbsPullToRefreshView.State.RESET;

  /**
   * Receives all progress, visibility, animation and state-switch calls from this class.
   */
  private HeaderProgressView mProgressView;

  /**
   * 是不是自动下拉刷新
   */
  private boolean mIsAutoRefresh = false;

  /**
   * Set by onThemeChanged while detached, so that the recolor runs once on the next attach.
   */
  private boolean mThemeChangedAfterDetachedFromWindow;

  public PullToRefreshHeaderView(Context context) {
    super(context);

    ThemeManager.INSTANCE.registerObserver(this);

    initView(context);
  }

  @Override
  public float getRefreshProgress() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "34984")) {
      return ((Float)change.ipc$dispatch("34984", new Object[]{this})).floatValue();
    }

    return FIRST_LEVEL_PROGRESS;
  }

  @Override
  public View getView() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "34986")) {
      return (View)change.ipc$dispatch("34986", new Object[]{this});
    }

    return this;
  }

  @Override
  public void onAttachedToWindow() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "34990")) {
      change.ipc$dispatch("34990", new Object[]{this});
      return;
    }

    super.onAttachedToWindow();

    // The flag is cleared before the replay; since the view is now attached, onThemeChanged
    // recolors instead of setting the flag again.
    if (mThemeChangedAfterDetachedFromWindow) {
      mThemeChangedAfterDetachedFromWindow = false;
      onThemeChanged();
    }
  }

  @Override
  public void onPull(int scrollY) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "34991")) {
      change.ipc$dispatch("34991", new Object[]{this, Integer.valueOf(scrollY)});
      return;
    }

    // Example: scrollY -60 with a total height of 120 gives 0.5; the sign is dropped, so upward
    // and downward offsets map alike. A total height of zero yields Infinity or NaN.
    float scale = Math.abs(scrollY) / ((float)getHeightSize());
    updateProgress(scale);
  }

  @Override
  public boolean processCommand(int cmd, RecyclableBundle in, RecyclableBundle out) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "34996")) {
      return ((Boolean)change
          .ipc$dispatch("34996", new Object[]{this, Integer.valueOf(cmd), in, out})).booleanValue();
    }

    return false;
  }

  @Override
  public void setReleaseLabel(CharSequence releaseLabel) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "35016")) {
      change.ipc$dispatch("35016", new Object[]{this, releaseLabel});
      return;
    }

    mProgressView.setReleaseTip(releaseLabel);
  }

  public void completeRefresh(boolean success) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "34954")) {
      change.ipc$dispatch("34954", new Object[]{this, Boolean.valueOf(success)});
      return;
    }

    // The success flag is boxed and handed to the progress view together with the complete state
    // id.
    mProgressView.switchState(State.STATE_REFRESH_COMPLETE, Boolean.valueOf(success));
  }

  @NonNull
  public View getBackgroundView() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "34961")) {
      return (View)change.ipc$dispatch("34961", new Object[]{this});
    }

    return mBackgroundView;
  }

  public AbsPullToRefreshView.State getCurrentState() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "34965")) {
      return (AbsPullToRefreshView.State)change.ipc$dispatch("34965", new Object[]{this});
    }

    return mCurrentState;
  }

  public HeaderProgressView getHeaderProgressView() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "34968")) {
      return (HeaderProgressView)change.ipc$dispatch("34968", new Object[]{this});
    }

    return mProgressView;
  }

  @Override
  public int getHeightSize() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "34973")) {
      return ((Integer)change.ipc$dispatch("34973", new Object[]{this}))
          .intValue();
    }

    // The height comes from the progress view's style provider, not from this view's measured
    // size.
    return mProgressView.getStyleProvider().getTotalHeight();
  }

  @Override
  public ViewParent getParentView() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "34978")) {
      return (ViewParent)change.ipc$dispatch("34978", new Object[]{this});
    }

    return getParent();
  }

  @Override
  public int getRefreshAreaHeight() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "34981")) {
      return ((Integer)change.ipc$dispatch("34981", new Object[]{this}))
          .intValue();
    }

    return mProgressView.getRefreshAreaHeight();
  }

  @Override
  public void onThemeChanged() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "34994")) {
      change.ipc$dispatch("34994", new Object[]{this});
      return;
    }

    // Recoloring happens only when attached; a detached view just remembers that a change is
    // pending.
    if (ViewCompat.isAttachedToWindow(this)) {
      if (mBackgroundColorResId > 0) {
        mBackgroundView.setBackgroundColor(ResHelper.getColor(mBackgroundColorResId));
      }
    } else {
      mThemeChangedAfterDetachedFromWindow = true;
    }
  }

  public void refreshing(boolean doScroll) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "35000")) {
      change.ipc$dispatch("35000", new Object[]{this, Boolean.valueOf(doScroll)});
      return;
    }

    // true only for AUTO_REFRESHING, as passed by setState.
    mIsAutoRefresh = doScroll;

    // A manual refresh restarts the refreshing animation from zero unless it is already running.
    // An auto refresh leaves the start to updateProgress, which waits until the header is pulled
    // past 8 dp.
    if (!mIsAutoRefresh && !mProgressView.isRefreshAnimAnimating()) {
      mProgressView.setProgress(0.0f);
      mProgressView.startRefreshingAnim();
    }

    mProgressView.switchState(State.STATE_REFRESH);
    mProgressView.setVisibility(VISIBLE);
  }

  public void reset() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "35004")) {
      change.ipc$dispatch("35004", new Object[]{this});
      return;
    }

    mIsAutoRefresh = false;

    // ON_RESET goes only to the progress view's current state; when no state has been entered yet,
    // nothing happens.
    if (mProgressView.getCurrentState() != null) {
      mProgressView.getCurrentState().handleEvent(State.Event.ON_RESET);
    }
  }

  public void setBackgroundColorResource(int colorResId) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "35008")) {
      change.ipc$dispatch("35008", new Object[]{this, Integer.valueOf(colorResId)});
      return;
    }

    mBackgroundColorResId = colorResId;

    // The color is applied at once, even when detached; onThemeChanged reapplies it with the new
    // theme later.
    if (mBackgroundColorResId > 0) {
      mBackgroundView.setBackgroundColor(ResHelper.getColor(mBackgroundColorResId));
    }
  }

  public void setPullToRefreshTipsGenerator(IPullToRefreshTipsGenerator pullToRefreshTipsGenerator) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "35014")) {
      change
          .ipc$dispatch("35014", new Object[]{this, pullToRefreshTipsGenerator});
      return;
    }

    mProgressView.setPullToRefreshTipsGenerator(pullToRefreshTipsGenerator);
  }

  @Override
  public void setState(AbsPullToRefreshView.State state, boolean... params) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "35020")) {
      change.ipc$dispatch("35020", new Object[]{this, state, params});
      return;
    }

    // Stored before dispatching, so getCurrentState already reports the new state while reset,
    // refreshing or completeRefresh run.
    mCurrentState = state;

    switch (state) {
      case RESET:
        reset();
        break;

      case REFRESHING:
      case AUTO_REFRESHING:
        refreshing(state == AbsPullToRefreshView.State.AUTO_REFRESHING);
        break;

      case REFRESHING_COMPLETE:
        // REFRESHING_COMPLETE needs at least one param, the success flag; an empty array throws
        // ArrayIndexOutOfBoundsException.
        completeRefresh(params[0]);
        break;

      // Any other state only updates mCurrentState.
      default:
        break;
    }
  }

  public void updateProgress(float progress) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "35023")) {
      change.ipc$dispatch("35023", new Object[]{this, Float.valueOf(progress)});
      return;
    }

    // Converts the fraction back to pixels: total height 120 with progress 0.5 gives 60.
    int scrollY = Math.round(getHeightSize() * progress);

    // Below 8 dp the progress view is hidden only while one of its animations runs; otherwise its
    // visibility is left as it is.
    if (scrollY < ResHelper.dpToPxInt(8.0f)) {
      if (mProgressView.isPullDownAnimAnimating() || mProgressView.isRefreshAnimAnimating()) {
        mProgressView.setVisibility(GONE);
      }
    } else if (mIsAutoRefresh) {
      // An auto refresh does not follow the finger: it starts the refreshing animation once and
      // leaves it running.
      if (!mProgressView.isRefreshAnimAnimating()) {
        mProgressView.setVisibility(VISIBLE);
        mProgressView.startRefreshingAnim();
      }
    } else {
      float animProgress;

      // A manual pull is scaled to the refresh area and clamped at 1: scrollY 30 with an area of
      // 60 gives 0.5, and scrollY 90 gives 1.
      if (scrollY >= getRefreshAreaHeight()) {
        animProgress = 1;
      } else {
        animProgress = scrollY / (float)getRefreshAreaHeight();
      }

      mProgressView.setVisibility(VISIBLE);
      mProgressView.setManualProgress(animProgress);
    }

    // The raw fraction is forwarded in every branch, including the hidden one.
    mProgressView.setRawProgress(progress);
  }

  /**
   * 初始化头部布局
   *
   * @param context 上下文
   */
  private void initView(Context context) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "34988")) {
      change.ipc$dispatch("34988", new Object[]{this, context});
      return;
    }

    //创建背景
    mBackgroundView = new View(context);
    addView(mBackgroundView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

    //创建内容区域
    mProgressView = new HeaderProgressView(context);

    // -1 equals MATCH_PARENT, so the progress view spans the full width and has a fixed
    // dimension-resource height.
    LayoutParams progressLayoutParams = new LayoutParams(-1,
        ResHelper.getDimenAsInt(DimenIds.refresh_header_progress_layout_height));

    // Anchored to the bottom, so a partly revealed header shows the progress view first.
    progressLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    progressLayoutParams.bottomMargin = ResHelper.dpToPxInt(8.0f);

    mProgressView.setLayoutParams(progressLayoutParams);

    mProgressView.setLottieAnimType(HeaderProgressView.LottieAnimType.PULL_DOWN);
    mProgressView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

    // Stays hidden until updateProgress or refreshing makes it visible.
    mProgressView.setVisibility(GONE);
    addView(mProgressView);
  }
}
