/*
 * Base FrameLayout for a card shown two across. The constructor calls setLayout, which asks the
 * subclass for an image view and an optional label view. The image fills the card and the label is
 * anchored at the bottom right. Static helpers derive the default card size from the screen width
 * and a configured aspect ratio.
 */
package com.calteno.open.feedsimpl.channel.ui.card.abreast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;

import unnamed.DimenResIds;
import unnamed.FeedItem;
import unnamed.ResHelper;
import unnamed.StringResources;
import unnamed.SystemInfoHolder;

/**
 * 等比封装
 */
public abstract class STAbsAbreastWidget extends FrameLayout {

  private View mAbsImageView;
  @Nullable
  private DesignTokenLabelView mLabelView;
  public IObserver mObserver;

  public STAbsAbreastWidget(Context context, IObserver observer) {
    super(context);
    mObserver = observer;
    setLayout();
  }

  public static int getDefaultHeight(Context context) {
    // For example, a width of 492 with the default ratio of 0.5625 gives 276.75, which is
    // truncated to 276.
    return (int) (getDefaultWidth(context) * getSizeRatioHW());
  }

  public static int getDefaultWidth(Context context) {
    // Screen width minus both side paddings and the gap, halved. For example, (1080 - 2*36 - 24) /
    // 2 = 492.
    return (SystemInfoHolder.systemInfo.getScreenWidth(context) - 2 * ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2) - ResHelper.getDimenAsInt(DimenResIds.h_feed_margin2)) / 2;
  }

  public static float getSizeRatioHW() {
    // Height over width. With the default 16/9 ratio this is 9/16 = 0.5625.
    return 1.0F / ResHelper.getAspectRatio(StringResources.feed_cover_video_aspect_ratio, 16.0f / 9.0f);
  }

  public FrameLayout.LayoutParams createLabelLayoutParams(@NonNull ViewGroup.LayoutParams layoutParams) {
    // With no existing params it starts from WRAP_CONTENT; otherwise it copies the given size.
    FrameLayout.LayoutParams flp = layoutParams == null ? new FrameLayout.LayoutParams(-2, -2) : new FrameLayout.LayoutParams(layoutParams);
    flp.gravity = Gravity.RIGHT | Gravity.BOTTOM;
    flp.rightMargin = ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_4);
    flp.bottomMargin = ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_4);
    return flp;
  }

  public void setLabel(String labelText) {
    // With no label view the call does nothing. Empty or null text hides the label instead of
    // showing a blank one.
    if (mLabelView == null) {
      return;
    } else if (TextUtils.isEmpty(labelText)) {
      mLabelView.setVisibility(GONE);
    } else {
      mLabelView.setText(labelText);
      mLabelView.setVisibility(VISIBLE);
    }
  }

  public void setLayout() {
    // Runs from the constructor, so the subclass overrides execute before the subclass constructor
    // body.
    mAbsImageView = createImageView();
    if (mAbsImageView != null) {
      // -1 is MATCH_PARENT, so the image fills the card.
      addView(mAbsImageView, -1, -1);
    }

    mLabelView = createLabelView();
    if (mLabelView != null) {
      FrameLayout.LayoutParams flp = createLabelLayoutParams(mLabelView.getLayoutParams());
      if (flp == null) {
        flp = new FrameLayout.LayoutParams(-1, -1);
      }
      addView(mLabelView, flp);
    }
  }

  /**
   * Does nothing by default; subclasses override it to fill their views from the item.
   */
  public void bind(FeedItem feedItem) {
  }

  public abstract void clear();

  public abstract View createImageView();

  @Nullable
  public abstract DesignTokenLabelView createLabelView();

  public void onScrollStateChanged(int newState) {
  }

  public abstract void onThemeChanged();

  public abstract void setImage(String imageUrl, int width, int height, float defaultImgRatio);

  public void unbind() {
  }
}
