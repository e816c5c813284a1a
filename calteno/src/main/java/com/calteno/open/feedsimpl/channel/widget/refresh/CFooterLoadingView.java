/*
 * Footer loading view whose Lottie animation is the gray circle from circle_loading_gray.json. It
 * loops without end and starts playing by itself.
 */
package com.calteno.open.feedsimpl.channel.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieDrawable;
import com.calteno.open.feeds.ui.biz.pullrefresh.footer.FooterLoadingView;

/**
 * 使用灰色圆圈加载动画的底部加载视图
 *
 */
public class CFooterLoadingView extends FooterLoadingView {

  private static final String LOTTIE_FILE_NAME = "circle_loading_gray.json";

  public CFooterLoadingView(Context context) {
    super(context);
  }

  public CFooterLoadingView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public CFooterLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Overrides the base hook that configures Lottie, replacing its animation, repeat count and
   * auto-play setting.
   */
  @Override
  public void initLottieSettings() {
    setAnimation(LOTTIE_FILE_NAME);
    setRepeatCount(LottieDrawable.INFINITE);
    setAutoPlay(true);
  }
}
