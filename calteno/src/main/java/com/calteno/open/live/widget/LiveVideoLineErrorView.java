/*
 * Full-area error overlay for a failed live line: it inflates a CPlayerStatusTipsView and sets its
 * text to the play-failure message. All setup happens once, in the constructor, and the view has
 * no other behaviour.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.calteno.open.torch.video.adapter.widget.CPlayerStatusTipsView;

import unnamed.LayoutResources;
import unnamed.ResHelper;
import unnamed.StringResourceIds;
import unnamed.ViewIds;

public class LiveVideoLineErrorView extends RelativeLayout {

  @NonNull
  private CPlayerStatusTipsView mCPlayerStatusTipsView;

  public LiveVideoLineErrorView(Context context) {
    this(context, null);
  }

  public LiveVideoLineErrorView(
      Context context,
      AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LiveVideoLineErrorView(
      Context context,
      AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    LayoutInflater.from(context).inflate(LayoutResources.live_video_line_error_view, this, true);
    mCPlayerStatusTipsView = findViewById(ViewIds.status_view);
    // Theme is applied before the text is set, so the tip view is styled before it is filled in.
    mCPlayerStatusTipsView.onThemeChanged();
    // The first argument is left empty and only the second carries the localized play-failure
    // string.
    mCPlayerStatusTipsView.setTipText(
        "",
        ResHelper.getString(StringResourceIds.player_play_fail));
    setClickable(true);// 拒绝透明层的点击事件
  }

}
