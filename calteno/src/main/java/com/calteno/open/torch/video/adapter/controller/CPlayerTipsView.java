/*
 * Shows a styled text tip for a two-phase operation. showTipsIng displays an in-progress string
 * and prepares a completion string formatted with its argument. showTipsDone then swaps in that
 * completion text and hides the view, either at once when forced or after 3000 ms.
 * mPendingHideTipsTask records whether a delayed hide is queued, so goneTips and detaching run the
 * hide early only when one is pending. mTipsShowing is set by showTipsIng and cleared only by the
 * hide.
 */
package com.calteno.open.torch.video.adapter.controller;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.theme.extra.widget.fontompat.FontCompatTextView;
import com.calteno.open.video.controller.state.PlayerExtendStateData;
import com.calteno.open.video.interfaces.IVideoEnv;

import unnamed.ColorResources21;
import unnamed.DimenResources4;
import unnamed.FontLoader;
import unnamed.PlayerStateUtil2;
import unnamed.ResHelper;

public class CPlayerTipsView extends FontCompatTextView {
  private static transient IpChange $ipChange;
  private boolean mPendingHideTipsTask;
  private String mTipsDoneStr;
  private boolean mTipsShowing;
  @NonNull
  private final Runnable mHideTipsTask = () -> {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "20572")) {
      change.ipc$dispatch("20572", new Object[]{this});
    } else {
      CPlayerTipsView.this.mPendingHideTipsTask = false;
      CPlayerTipsView.this.mTipsShowing = false;
      CPlayerTipsView.this.setVisibility(GONE);
    }
  };
  private final IVideoEnv mPlayerEnv;

  private int mTipsIngStrRes;
  private int mTipsDoneStrRes;

  public CPlayerTipsView(
      Context context,
      @StringRes int tipsIngStrRes,
      @StringRes int tipsDoneStrRes,
      IVideoEnv playerEnv) {
    super(context);
    mPlayerEnv = playerEnv;
    mTipsIngStrRes = tipsIngStrRes;
    mTipsDoneStrRes = tipsDoneStrRes;
    setTextSize(TypedValue.COMPLEX_UNIT_PX, ResHelper.getDimenAsInt(DimenResources4.videoplayer_common_dimen_14));
    setTypeface(FontLoader.getTypeface());
    setTextColor(ResHelper.getColor(ColorResources21.common_white_color));
  }

  private boolean isFullScreen() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "20504")) {
      return (Boolean) change.ipc$dispatch("20504", new Object[]{this});
    } else {
      return PlayerStateUtil2.isInState(mPlayerEnv, PlayerExtendStateData.DisplayStatus.FullScreen);
    }
  }

  /**
   * Cancels a queued hide and performs it now. If no hide was queued, for example after
   * showTipsIng alone, the view is left as it is.
   */
  public void goneTips() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "20463")) {
      change.ipc$dispatch("20463", new Object[]{this});
    } else {
      removeCallbacks(mHideTipsTask);
      if (mPendingHideTipsTask) {
        mHideTipsTask.run();
      }
    }
  }

  public boolean isTipsShowing() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "20537")) {
      return (Boolean) change.ipc$dispatch("20537", new Object[]{this});
    } else {
      return mTipsShowing;
    }
  }

  @Override
  public void onDetachedFromWindow() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "20615")) {
      change.ipc$dispatch("20615", new Object[]{this});
    } else {
      super.onDetachedFromWindow();
      // Running a pending hide on detach stops the view from staying visible with
      // mPendingHideTipsTask still set after its delayed hide was removed.
      removeCallbacks(mHideTipsTask);
      if (mPendingHideTipsTask) {
        mHideTipsTask.run();
      }
    }
  }

  public void renderDoneStr(String file2) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "20683")) {
      change.ipc$dispatch("20683", new Object[]{this, file2});
    } else {
      // With a done resource of 0, any earlier done text, such as one given to setDoneStr, is
      // kept.
      if (mTipsDoneStrRes != 0) {
        mTipsDoneStr = ResHelper.getFormattedString(mTipsDoneStrRes, file2);
      }
    }
  }

  public void setDoneStr(String doneStr) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "20750")) {
      change.ipc$dispatch("20750", new Object[]{this, doneStr});
    } else {
      mTipsDoneStr = doneStr;
    }
  }

  public void showTipsDone(boolean force, boolean useLastText) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "20785")) {
      change.ipc$dispatch("20785", new Object[]{this, Boolean.valueOf(force), Boolean.valueOf(useLastText)});
    } else {
      // The done text is used once and then cleared to an empty string. A second call without
      // useLastText therefore shows empty text until showTipsIng or setDoneStr provides new text.
      if (!useLastText) {
        setText(mTipsDoneStr);
        mTipsDoneStr = "";
      }
      // Outside full screen the visibility is left as it was, while the hide below is still
      // scheduled or run.
      if (isFullScreen()) {
        setVisibility(VISIBLE);
      }
      removeCallbacks(mHideTipsTask);
      if (force) {
        mHideTipsTask.run();
      } else {
        postDelayed(mHideTipsTask, 3000);
        mPendingHideTipsTask = true;
      }
    }
  }

  public void showTipsIng(String tips) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "20864")) {
      change.ipc$dispatch("20864", new Object[]{this, tips});
    } else {
      // Null or empty input leaves the text, visibility and flags untouched.
      if (TextUtils.isEmpty(tips)) {
        return;
      }
      // With an in-progress resource of 0, the current text is kept but the view is still shown.
      if (mTipsIngStrRes != 0) {
        setText(ResHelper.getString3(mTipsIngStrRes));
      }
      renderDoneStr(tips);
      setVisibility(VISIBLE);
      mTipsShowing = true;
    }
  }
}
