/*
 * Shows one article as a slide item in a horizontal feed card, with a cover image above a title,
 * plus a label mark, a video mark, a live-status label and a bottom bar. The constructor inflates
 * the layout and sizes the cover from the card width. `bind` stores the item and channel info,
 * feeds the label and video marks and builds the report arguments. `render` then reads those
 * fields to load the cover, set the title and fill the bottom bar. So `bind`, and `setTabId` if it
 * is used, must come before `render`. While attached, the widget listens on the event bus for
 * live-room status changes that match the bound room.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.calteno.open.feedsimpl.channel.ui.card.slide.ISlideItemWidget;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.widget.base.ArticleBottomBar;
import com.calteno.open.feedsimpl.channel.widget.base.ILabelMark;
import com.calteno.open.feedsimpl.channel.widget.base.LabelMarkView;
import com.calteno.open.feedsimpl.channel.widget.base.VideoLeftTopMarkWidget;
import com.calteno.open.feedsimpl.ui.widget.customview.ShadowLayout;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;
import com.calteno.open.framework.ui.widget.live.LiveStatusWidget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ReportParams;
import unnamed.CardOverlayModel;
import unnamed.SpecialCodeChecker;
import unnamed.LiveRoomUtilKt;
import unnamed.FeedCardUtils;
import unnamed.DrawableResourceIds2;
import unnamed.ViewIds9;
import unnamed.FeedItem;
import unnamed.LayoutRes7;
import unnamed.SlideItemHelper;
import unnamed.PayloadHolder;
import unnamed.GlideUtil;
import unnamed.ResHelper;
import unnamed.ArticleItem;
import unnamed.ArticleItem2;

public class TopImgBottomTextSlideWidget61 extends ShadowLayout implements ISlideItemWidget {
  private static final String TAG = TopImgBottomTextSlideWidget61.class.getSimpleName();
  /**
   * Fraction of the card width given to the cover. For a 1000 px card, the cover is (int) 648.65 =
   * 648 px wide and (int) (648 * 0.5625) = 364 px high.
   */
  private static final double W_RATIO = 0.64865;

  private long mChannelId;
  private int mChannelItemType;

  private ArticleItem2 mData;
  private ImageView mIvCover;
  private TextView mTvTitle;
  private LiveStatusWidget mLiveLabelView;
  private DesignTokenLabelView mBottomLabelView;
  private ArticleBottomBar mBottomBar;

  private int mTabId;
  private ILabelMark mILabelMarkView;
  private VideoLeftTopMarkWidget mVideoMarkWidget;
  private Map<String, String> mCommonStateBizArgs;

  public TopImgBottomTextSlideWidget61(@NonNull Context context, IObserver observer) {
    super(context);
    initView(context, observer);
  }

  /**
   * The cast truncates toward zero, so the cover is never wider than the exact product.
   */
  private int calcWidth() {
    return (int) (FeedCardUtils.getCardWidth() * W_RATIO);
  }


  /**
   * Shared by every instance; `initShadowInfo` handles a null config by leaving the shadow unset.
   */
  public static final ShadowLayout.Style shadowStyle = ShadowLayout.Style.SHADOW_MD;

  @Nullable
  public static ShadowLayout.ShadowConfig getDefaultShadowConfig() {
    return ShadowLayout.getShadowConfig(shadowStyle);
  }

  /**
   * The layout is inflated into this view, so every following `findViewById` depends on ids from
   * that layout. The cover params object is changed in place here, before the first layout pass.
   */
  private void initView(Context context, IObserver observer) {
    LayoutInflater.from(context).inflate(LayoutRes7.slide_item_top_img_bottom_text_61, this, true);
    setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));

    mIvCover = findViewById(ViewIds9.cover);
    ViewGroup.LayoutParams coverParams = mIvCover.getLayoutParams();
    coverParams.width = calcWidth();
    // cover keeps a 16:9 ratio
    coverParams.height = (int) (coverParams.width * 0.5625f);

    mTvTitle = findViewById(ViewIds9.title);
    FeedsTextStyle.applyTextStyle(mTvTitle, "feeds_small_title");
    // This view takes the same style key as the title; if only one of them is restyled, the two
    // render text differently.
    TextView tvForCalcHeight = findViewById(ViewIds9.tv_for_calc_height);
    FeedsTextStyle.applyTextStyle(tvForCalcHeight, "feeds_small_title");
    mBottomLabelView = findViewById(ViewIds9.bottom_label_view);
    mLiveLabelView = findViewById(ViewIds9.live_label_view);

    mBottomBar = findViewById(ViewIds9.bottom_bar);
    mBottomBar.setObserver(observer);

    // The label mark is not added to the hierarchy; it only drives `mBottomLabelView` through
    // `setView`.
    mILabelMarkView = new LabelMarkView(context);
    mILabelMarkView.setView(mBottomLabelView);

    initShadowInfo();
    mVideoMarkWidget = findViewById(ViewIds9.video_label_view);
    // Turning off clipping lets children draw outside their own bounds and this view's padding,
    // for example into the area kept for the shadow.
    setClipToPadding(false);
    setClipChildren(false);
  }

  /**
   * The label is shown only when `item_type` passes the special-code check and a live room exists;
   * in every other case it is hidden, so a rebound widget does not keep a previous item's label.
   */
  private void updateLiveStatusWidget(@NonNull ArticleItem2 data) {
    if (mLiveLabelView == null) return;

    if (SpecialCodeChecker.isTargetCode(data.item_type) && data.liveRoom != null) {
      mLiveLabelView.setVisibility(View.VISIBLE);
      mLiveLabelView.update(data.liveRoom.liveStatus, data.watch_count_switch, data.total_watch_cnt,
          true, data.item_type);
    } else {
      mLiveLabelView.setVisibility(View.GONE);
    }
  }

  /**
   * The cast throws ClassCastException if `data` is any other `ArticleItem` subtype. The label
   * mark gets a one-element list with index 0. A fresh map is built on each bind, so report
   * arguments from an earlier item are not carried over. Nothing is drawn until `render` is
   * called.
   */
  @Override
  public void bind(long channelId, int channelItemType, @NonNull ArticleItem data) {
    mChannelId = channelId;
    mChannelItemType = channelItemType;
    mData = (ArticleItem2) data;

    List<ArticleItem2> itemList = new ArrayList<>(1);
    itemList.add((ArticleItem2) data);
    mILabelMarkView.setData(itemList);
    mILabelMarkView.setIndex(0);

    FeedItem feedItem = new FeedItem(data);
    mVideoMarkWidget.bind(feedItem);
    mCommonStateBizArgs = new HashMap<>(8);
    ReportParams.fillContentParams(null, mCommonStateBizArgs, feedItem);
    updateLiveStatusWidget(mData);
  }

  @Override
  @NonNull
  public ArticleItem2 getData() {
    return mData;
  }

  /**
   * Horizontal shadow padding is half the radius, and vertical padding is the negated `dy`,
   * truncated. For radius 12 and dy 4 this gives padding (6, -4, 6, -4).
   */
  public void initShadowInfo() {
    ShadowLayout.ShadowConfig shadowConfig = getDefaultShadowConfig();
    if (shadowConfig != null) {
      setShadowInfoNoPaddingRadius(shadowConfig);
      float dy = shadowConfig.dy;
      float radius = shadowConfig.radius;
      setShadowPadding((int) (radius / 2), (int) - dy, (int) (radius / 2), (int) - dy);
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);

    // Card width can change with the configuration. The cover size is recomputed and the params
    // are set again so a new layout is requested.
    ViewGroup.LayoutParams coverParams = mIvCover.getLayoutParams();
    coverParams.width = calcWidth();
    // cover keeps a 16:9 ratio
    coverParams.height = (int) (coverParams.width * 0.5625f);
    mIvCover.setLayoutParams(coverParams);
  }

  @Override
  public void onDetachedFromWindow() {
    // This pairs with the registration on attach, so a detached view stops receiving status events
    // and is not held by the bus.
    super.onDetachedFromWindow();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * Delivered on the main thread, so the label can be updated directly. The event is ignored when
   * nothing is bound or the bound item has no live room. Room ids are compared with
   * `TextUtils.equals`, which also counts two nulls as equal. The payload is applied to `mData`
   * first, so a later `updateLiveStatusWidget` reads the new status.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLiveRoomStatusChanged(PayloadHolder payloadHolder) {
    if (payloadHolder == null || mData == null || mData.liveRoom == null) return;

    if (!TextUtils.equals(mData.liveRoom.roomId, payloadHolder.payload.roomId)) return;

    LiveRoomUtilKt.applyLiveStatusItemDefault(mData, payloadHolder);
    updateLiveStatusWidget(mData);
  }


  @Override
  public void render() {
    // The same drawable is shown while the cover loads and when loading fails.
    Glide.with(mIvCover)
        .load(mData.getDefaultThumbnailUrl())
        .transition(GlideUtil.crossFadeOptions())
        .placeholder(ResHelper.getDrawable(DrawableResourceIds2.feeds_top_img_bottom_text_cover_bg))
        .error(ResHelper.getDrawable(DrawableResourceIds2.feeds_top_img_bottom_text_cover_bg))
        .into(mIvCover);

    mTvTitle.setText(mData.getTitle());

    // The overlay model uses the tab id that was set at this moment. For items that match
    // `isStatusTwo`, the bottom bar gets `readComment` set to false.
    CardOverlayModel cardOverlayModel = CardOverlayModel.create(mChannelId, mChannelItemType, mTabId,
        mData);
    if (FeedCardUtils.isStatusTwo(mData.item_type)) {
      cardOverlayModel.readComment = false;
    }
    mBottomBar.setData(cardOverlayModel, mCommonStateBizArgs);
  }

  @Override
  public void setTabId(int tabId) {
    mTabId = tabId;
  }

  @Override
  public View getView() {
    return this;
  }

  /**
   * Left empty because the observer is already passed to the bottom bar in the constructor.
   */
  @Override
  public void init(@Nullable IObserver observer) {

  }

  @Override
  public void setPosition(int position) {
    // Reports the item as shown at this position through the helper; it stores nothing.
    SlideItemHelper.onItemShown(this, position);
  }

  /**
   * No cleanup is done here; the event-bus subscription ends on detach instead.
   */
  @Override
  public void unbind() {

  }
}
