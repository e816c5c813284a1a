/*
 * A grid cell that shows a channel's name and, in its top-right corner, a small gray delete icon.
 * initData binds a ChannelItem, and setEditState then uses that item's default and fixed flags to
 * decide whether the icon shows and which add state the name view gets. The icon fades and scales
 * in or out over 150 ms. mExitAnimator holds the running hide animation so that a later show can
 * cancel it. initData must run before setEditState, which reads mChannelItem without a null check.
 */
package com.calteno.open.feeds.ui.biz.channeledit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.channellist.ChannelItem;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import unnamed.ColorRes2;
import unnamed.DimenIds;
import unnamed.DrawableResources3;
import unnamed.DrawableUtils;
import unnamed.ResHelper;
import unnamed.ViewUtils3;

/**
 * Only the Context constructor exists, so the view is built in code and cannot be inflated from
 * layout XML.
 */
@SuppressLint("ViewConstructor")
public class ChannelEditItemView extends RelativeLayout {
  /**
   * When AndroidInstantRuntime.support accepts this hook for a method id, each method forwards its
   * call through ipc$dispatch and skips its own body.
   */
  private static transient IpChange $ipChange;
  /**
   * Duration in milliseconds, used by both the show and the hide animation.
   */
  private static final int DEL_ICON_ANIMATION_TIME = 150;

  public EditItemTextView mChannelNameView;
  public ImageView        mDelIconView;
  public ChannelItem      mChannelItem;
  /**
   * Set only while a hide is started and cleared by showIconView, so a show can stop a hide that
   * is still running.
   */
  private ValueAnimator   mExitAnimator;

  public ChannelEditItemView(Context context) {
    super(context);
    init(context);
  }

  /**
   * Hides the view, either at once or by shrinking and fading it over 150 ms before it is set to
   * INVISIBLE.
   */
  public void exitEditState(final View view, boolean anim) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27198")) {
      change.ipc$dispatch("27198", new Object[]{this, view, anim});
      return;
    }
    // An already invisible view is left alone, so calling this again does not start a second hide.
    if (view.getVisibility() != View.INVISIBLE) {
      if (anim) {
        ValueAnimator anim1 = ValueAnimator.ofFloat(0.0F, 1.0F);
        anim1.setDuration(DEL_ICON_ANIMATION_TIME);
        anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          private static transient IpChange $ipChange;

          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            IpChange change1 = $ipChange;
            if (AndroidInstantRuntime.support(change1, "27143")) {
              change1.ipc$dispatch("27143", new Object[]{this, animation});
              return;
            }
            // Runs the show curve backwards: at fraction 0.25, alpha and both scales are 0.75.
            float reverseFraction = 1.0F - animation.getAnimatedFraction();
            ViewUtils3.setAlpha(view, reverseFraction);
            ViewUtils3.setScaleX(view, reverseFraction);
            ViewUtils3.setScaleY(view, reverseFraction);
          }
        });
        anim1.addListener(new AnimatorListenerAdapter() {
          private static transient IpChange $ipChange;

          @Override
          public void onAnimationEnd(Animator animation) {
            IpChange change1 = $ipChange;
            if (AndroidInstantRuntime.support(change1, "27158")) {
              change1.ipc$dispatch("27158", new Object[]{this, animation});
              return;
            }
            // The view turns INVISIBLE only when the shrink ends. showIconView removes this
            // listener before it cancels, because cancel() would otherwise reach this point and
            // hide an icon that was just shown.
            view.setVisibility(View.INVISIBLE);
          }
        });
        mExitAnimator = anim1;
        anim1.start();
      } else {
        view.setVisibility(View.INVISIBLE);
      }
    }
  }

  public ChannelItem getData() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27267")) {
      return (ChannelItem) change.ipc$dispatch("27267", new Object[]{this});
    }
    return mChannelItem;
  }

  public void init(Context context) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27289")) {
      change.ipc$dispatch("27289", new Object[]{this, context});
      return;
    }
    mChannelNameView = new EditItemTextView(context);
    // The name view spans the full width and is 40 dp tall and centered, with the margin on left,
    // top and right but none at the bottom.
    LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, ResHelper.dpToPxInt(40.0F));
    int margin = ResHelper.getDimenAsInt(DimenIds.iflow_channeledit_grid_item_name_margin);
    params.addRule(CENTER_IN_PARENT);
    params.setMargins(margin, margin, margin, 0);
    addView(mChannelNameView, params);

    mDelIconView = new ImageView(getContext());
    mDelIconView.setImageDrawable(DrawableUtils.applyTint(ResHelper.getDrawable(DrawableResources3.icon_c_cancel), ResHelper.getColor(ColorRes2.feeds_default_gray50_color)));
    // The delete icon is a 12 dp square pinned to the top-right corner, inset 6 dp from the right
    // and 3 dp from the top.
    int delIconWidth = ResHelper.dpToPxInt(12.0F);
    LayoutParams deleteIconLayoutParams = new LayoutParams(delIconWidth, delIconWidth);
    deleteIconLayoutParams.addRule(ALIGN_PARENT_RIGHT);
    deleteIconLayoutParams.addRule(ALIGN_PARENT_TOP);
    deleteIconLayoutParams.rightMargin = ResHelper.dpToPxInt(6.0F);
    deleteIconLayoutParams.topMargin = ResHelper.dpToPxInt(3.0F);
    addView(mDelIconView, deleteIconLayoutParams);
  }

  /**
   * Asserts that the item is non-null, stores it for getData and setEditState, and passes it on to
   * the name view.
   */
  public void initData(ChannelItem channelItem) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27297")) {
      change.ipc$dispatch("27297", new Object[]{this, channelItem});
      return;
    }
    AssertUtil.assertNotNull(channelItem);
    mChannelItem = channelItem;
    mChannelNameView.initData(channelItem);
  }

  public void setEditState(boolean editState, boolean anim) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27321")) {
      change.ipc$dispatch("27321", new Object[]{this, editState, anim});
      return;
    }
    if (editState) {
      // Only items that are default and not fixed get a delete icon. Every other item has its icon
      // hidden at once, without animation, even when editing.
      if (mChannelItem.is_default() && !mChannelItem.is_fixed) {
        showIconView(mDelIconView, true);
      } else {
        mDelIconView.setVisibility(INVISIBLE);
      }
    } else {
      exitEditState(mDelIconView, anim);
    }
    // Add state is true only for items that are neither default nor fixed; the edit flag is passed
    // along so the name view can show it.
    mChannelNameView.setAddState(!mChannelItem.is_default() && !mChannelItem.is_fixed, editState);
  }

  public void showIconView(final View view, boolean anim) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "27412")) {
      change.ipc$dispatch("27412", new Object[]{this, view, anim});
      return;
    }
    // Stops a hide that is still running: its listeners go first so that cancel() cannot set the
    // view INVISIBLE at the end. The view is then reset to INVISIBLE so the visibility check below
    // runs the show again from the start.
    if (mExitAnimator != null && mExitAnimator.isRunning()) {
      mExitAnimator.removeAllListeners();
      mExitAnimator.cancel();
      view.setVisibility(View.INVISIBLE);
    }
    mExitAnimator = null;
    // An already visible icon is not animated again.
    if (view.getVisibility() != View.VISIBLE) {
      view.setVisibility(View.VISIBLE);
      if (anim) {
        ValueAnimator anim1 = ValueAnimator.ofFloat(0.0F, 1.0F);
        anim1.setDuration(DEL_ICON_ANIMATION_TIME);
        anim1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          private static transient IpChange $ipChange;

          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            IpChange change1 = $ipChange;
            if (AndroidInstantRuntime.support(change1, "27118")) {
              change1.ipc$dispatch("27118", new Object[]{this, animation});
              return;
            }
            // Alpha and both scales rise together from 0 to 1, so the icon grows from its center
            // as it fades in.
            float animatedFraction = animation.getAnimatedFraction();
            ViewUtils3.setAlpha(view, animatedFraction);
            ViewUtils3.setScaleX(view, animatedFraction);
            ViewUtils3.setScaleY(view, animatedFraction);
          }
        });
        anim1.start();
      }
    }
  }
}
