/*
 * Overlay shown before a live stream plays. It stacks a cover image, a LiveGuideView panel, a mask
 * layer and a countdown-finished tip. setDetailInfo fills the cover and the panel from a LiveRoom.
 * The other methods only toggle the visibility of the cover container, the tip and the mask.
 */
package com.calteno.open.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.calteno.open.feeds.detail.pojo.LiveRoom;

import unnamed.LayoutResources;
import unnamed.ViewIds;

public class LiveVideoGuideView extends RelativeLayout {

  @NonNull
  private ImageView mIvCover;
  @NonNull
  private LiveGuideView mLiveGuideView;
  @NonNull
  private TextView mCountdownFinish;
  private View coverContainer;
  @NonNull
  private ImageView mIvMaskLayer;

  public LiveVideoGuideView(Context context) {
    this(context, null);
  }

  public LiveVideoGuideView(
      Context context,
      AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public LiveVideoGuideView(
      Context context,
      AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    // Inflated with attachToRoot true, so the child views become children of this layout and
    // findViewById on this finds them.
    LayoutInflater.from(context).inflate(LayoutResources.live_video_guide_view, this, true);
    coverContainer = findViewById(ViewIds.iv_cover_container);
    mIvCover = findViewById(ViewIds.iv_cover);
    mLiveGuideView = findViewById(ViewIds.live_guide_view);
    // A clickable view takes the touches that land on it, so taps on the panel are not passed to
    // views beneath it.
    mLiveGuideView.setClickable(true);
    mCountdownFinish = findViewById(ViewIds.tv_countdown_finish_tips);
    mIvMaskLayer = findViewById(ViewIds.iv_mask_layer);
  }

  @NonNull
  public LiveGuideView getLiveGuideView() {
    return mLiveGuideView;
  }

  /**
   * 设置倒计时结束的提示可见性
   */
  public void setCountdownFinishVisibility(int visibility) {
    // The tip and the mask always share one visibility value here, so the mask shows only together
    // with the tip.
    mCountdownFinish.setVisibility(visibility);
    mIvMaskLayer.setVisibility(visibility);
  }

  /**
   * 隐藏封面覆盖层
   */
  public void setCoverContainerHide() {
    // INVISIBLE keeps the container's space in the layout, so sibling positions do not shift.
    coverContainer.setVisibility(View.INVISIBLE);
  }

  /**
   * 显示封面覆盖层
   */
  public void setCoverContainerShow() {
    coverContainer.setVisibility(View.VISIBLE);
  }

  public void setDetailInfo(LiveRoom liveRoom) {
    // A null room leaves the current cover, mask and panel as they are.
    if (liveRoom == null) {
      return;
    }
    // Hides the mask when new room data arrives. setCountdownFinishVisibility can show it again.
    mIvMaskLayer.setVisibility(GONE);
    // Glide ties the request to the ImageView's lifecycle, and CenterCrop fills the view by
    // cropping the image's overflow.
    Glide.with(mIvCover)
        .load(liveRoom.getLiveUrl())
        .transform(new CenterCrop())
        .into(mIvCover);
    mLiveGuideView.setLiveRoom(liveRoom);
  }

}
