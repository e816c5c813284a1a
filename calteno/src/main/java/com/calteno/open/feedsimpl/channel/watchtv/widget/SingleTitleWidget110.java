/*
 * Frame that inflates a single-title layout into itself, styles its title through FeedsTextStyle
 * with the feed_normal_title_bold key, and exposes one setter for the text.
 */
package com.calteno.open.feedsimpl.channel.watchtv.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;

import unnamed.ViewIds9;
import unnamed.LayoutRes7;

public class SingleTitleWidget110 extends FrameLayout {

  /**
   * Null when the inflated layout has no view with the tv_title id; each use checks for that.
   */
  @Nullable
  private TextView mTitleView;

  public SingleTitleWidget110(@NonNull Context context) {
    this(context, null);
  }

  public SingleTitleWidget110(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  private void initView(@NonNull Context context) {
    LayoutInflater.from(context).inflate(LayoutRes7.single_title_widget_110, this, true);
    mTitleView = findViewById(ViewIds9.tv_title);
    if (mTitleView != null) {
      FeedsTextStyle.applyTextStyle(mTitleView, "feed_normal_title_bold");
    }
  }

  /**
   * A null title shows as empty text, since TextView.setText treats null as an empty string.
   */
  public void setTitleText(@Nullable String title) {
    if (mTitleView != null) {
      mTitleView.setText(title);
    }
  }
}
