/*
 * Themed button whose background icon shows a speaking or a finished state, starting at UNKNOWN,
 * which leaves the background as it is. setStatus swaps the icon at once. setStatusWithAnimation
 * only stores the status and plays the out-animation. When that animation ends, the listener picks
 * the icon for whatever mStatus holds at that moment and then plays the in-animation, so the
 * latest status call decides the icon shown.
 */
package com.calteno.open.speech.ui.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.calteno.open.theme.extra.widget.ThemeCompatButton;

import unnamed.AnimRes;
import unnamed.DrawableIds;
import unnamed.DrawableIds5;
import unnamed.Logger;
import unnamed.ResHelper;

public class SpeechButton extends ThemeCompatButton {
  private static final String TAG = "SpeechButton";
  public static final int SPEAKING = 0;
  public static final int FINISHED = 1;
  public static final int UNKNOWN = -1;

  /**
   * Any value other than SPEAKING or FINISHED leaves the current background untouched.
   */
  private int mStatus;
  private Animation mOutAnimation;
  private Animation mInAnimation;

  public SpeechButton(Context context) {
    this(context, null);
  }

  public SpeechButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SpeechButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    initData();

    initView();
  }

  private void initData() {
    mStatus = UNKNOWN;
  }

  private void initView() {
    mOutAnimation = AnimationUtils.loadAnimation(getContext(), AnimRes.speech_button_out);
    // mAnimationListener is already non-null here because field initializers run before the
    // constructor body. Only the out-animation gets the listener, so ending the in-animation does
    // not start another cycle.
    mOutAnimation.setAnimationListener(mAnimationListener);
    mInAnimation = AnimationUtils.loadAnimation(getContext(), AnimRes.speech_button_in);
  }

  private Animation.AnimationListener mAnimationListener = new Animation.AnimationListener() {
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
      Logger.info(TAG, "onAnimationEnd");
      // mStatus is read when the animation ends, not when it started.
      switch (mStatus) {
        case SPEAKING:
          setBackgroundDrawable(ResHelper.getDrawable(DrawableIds.speech_icon_speaking));
          break;
        case FINISHED:
          setBackgroundDrawable(ResHelper.getDrawable(DrawableIds5.speech_icon_cancel));
          break;
        default:
          break;
      }
      // Starting the in-animation after the swap makes the new icon animate in rather than the old
      // one.
      startAnimation(mInAnimation);
    }
  };

  public int getStatus() {
    return mStatus;
  }

  public void setStatus(int status) {
    mStatus = status;
    switch (mStatus) {
      case SPEAKING:
        setBackgroundDrawable(ResHelper.getDrawable(DrawableIds.speech_icon_speaking));
        break;
      case FINISHED:
        setBackgroundDrawable(ResHelper.getDrawable(DrawableIds5.speech_icon_cancel));
        break;
      default:
        break;
    }
  }

  public void setStatusWithAnimation(int status) {
    mStatus = status;
    // The background changes only later, in onAnimationEnd, after the out-animation finishes.
    startAnimation(mOutAnimation);
  }
}
