/*
 * Pull-to-refresh footer that uses CFooterLoadingView as its loading indicator. Its setters pass
 * text color, size and typeface straight to the inherited mText view.
 */
package com.calteno.open.feedsimpl.channel.widget.refresh;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.biz.pullrefresh.footer.PullToRefreshFooterView;

/**
 * 自定义footerView, 重定义了FooterLoadingView
 *
 */
public class CPullToRefreshFooterView extends PullToRefreshFooterView {
  public CPullToRefreshFooterView(Context context) {
    super(context);
  }

  public CPullToRefreshFooterView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public CPullToRefreshFooterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Builds a new CFooterLoadingView on each call, using this view's context.
   */
  @NonNull
  @Override
  public View createFooterLoadingView() {
    return new CFooterLoadingView(getContext());
  }

  /**
   * Writes straight to the inherited mText, so it changes only the footer text and not the loading
   * animation.
   */
  public void setTextColor(@ColorInt int color) {
    mText.setTextColor(color);
  }

  public void setTextSize(float size) {
    mText.setTextSize(size);
  }

  /**
   * The unit is passed on unchanged with the size, so one size value can be read in different
   * units.
   */
  public void setTextSize(int unit, float size) {
    mText.setTextSize(unit, size);
  }

  public void setTypeface(Typeface tf) {
    mText.setTypeface(tf);
  }
}
