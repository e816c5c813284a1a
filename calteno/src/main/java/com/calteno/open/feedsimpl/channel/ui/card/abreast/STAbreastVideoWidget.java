/*
 * Renders one video card for a two-across feed row. The base class builds a rounded cover image
 * and a corner label. This subclass adds a top row holding a live status bar and a video mark,
 * plus a live start time badge at the bottom end. bind() reads the article from the feed item and
 * drives those overlays. While attached, the widget listens on the default EventBus for live room
 * payloads and refreshes the status bar when the room id matches the bound article.
 */
package com.calteno.open.feedsimpl.channel.ui.card.abreast;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feedsimpl.channel.ui.card.live.FeedsLiveStatusBar;
import com.calteno.open.feedsimpl.channel.widget.base.VideoLeftTopMarkWidget;
import com.calteno.open.feedsimpl.channel.widget.base.netimage.ListImageWrapper;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;
import com.calteno.open.framework.ui.util.ViewUtils;
import com.calteno.open.framework.ui.widget.live.BaseLiveStatusWidget;
import com.calteno.open.framework.ui.widget.live.LiveStartTimeView;
import com.calteno.open.framework.ui.widget.live.LiveStatusWidget;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArticleItem;
import unnamed.ArticleItem2;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds;
import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.LiveRoomOverlayData;
import unnamed.LiveRoomUtilKt;
import unnamed.PayloadHolder;
import unnamed.ResHelper;
import unnamed.ViewIds;

public class STAbreastVideoWidget extends STAbsAbreastWidget {

  private VideoLeftTopMarkWidget mVideoMarkWidget;
  /**
   * This field and mImageViewWrapper are assigned during the base constructor through
   * createLabelView and createImageView. They have no initializers, so those values survive once
   * this constructor resumes.
   */
  private DesignTokenLabelView mLabelView;
  private ListImageWrapper mImageViewWrapper;
  @Nullable
  private FeedsLiveStatusBar mLiveStatusBar;
  @Nullable
  private ArticleItem mArticleItem;
  @Nullable
  private LiveStartTimeView mLiveStartTimeView;

  public STAbreastVideoWidget(Context context, IObserver observer) {
    // super() runs setLayout, which calls this class's createImageView and createLabelView before
    // the lines below. The image and label are therefore added first, and the overlays added
    // afterwards draw on top of them.
    super(context, observer);
    // A half-dp inset on every side keeps the children off the edges, so the background drawable
    // set in onThemeChanged shows as a thin frame around them.
    int dpW = ResHelper.dpToPx(0.5f);
    setPadding(dpW, dpW, dpW, dpW);
    wrapLiveStatusWithVideoMarkByLinearLayout();
    initLiveStartTimeView();
    // Called once here so the border background is present before any theme change arrives.
    onThemeChanged();
  }

  private void initLiveStartTimeView() {
    mLiveStartTimeView = new LiveStartTimeView(getContext());
    // -2 is WRAP_CONTENT; the badge sits at the bottom end corner with a 4-dimen margin.
    LayoutParams layoutParams = new LayoutParams(-2, -2);
    layoutParams.gravity = Gravity.END | Gravity.BOTTOM;
    int margin = ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_4);
    layoutParams.setMarginEnd(margin);
    layoutParams.bottomMargin = margin;
    addView(mLiveStartTimeView, layoutParams);
  }

  private void wrapLiveStatusWithVideoMarkByLinearLayout() {
    mVideoMarkWidget = new VideoLeftTopMarkWidget(getContext());

    // The anonymous subclass makes the bar use LiveStatusWidget as its status widget.
    mLiveStatusBar = new FeedsLiveStatusBar(getContext()) {
      @Override
      public BaseLiveStatusWidget createLiveStatusWidget(@NonNull Context context) {
        return new LiveStatusWidget(context);
      }
    };
    mLiveStatusBar.setId(ViewIds.feeds_card_live_status_widget_id);

    LinearLayout row = ViewUtils.createRowLayout(getContext(), mLiveStatusBar, mVideoMarkWidget,
      ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_4));
    // The row spans the card width at the top and is only as tall as its children.
    LayoutParams lp = new LayoutParams(-1, -2);
    lp.gravity = Gravity.START | Gravity.TOP;
    addView(row, lp);
  }

  @Override
  public void bind(FeedItem feedItem) {
    super.bind(feedItem);
    mArticleItem = feedItem.getArticleItem();
    mVideoMarkWidget.bind(feedItem);
    // The label's image part is shown only for live items.
    mLabelView.setImageViewVisibility(FeedCardUtils.isLiveItemType(feedItem.getArticleItem()) ? View.VISIBLE : View.GONE);

    if (mLiveStatusBar != null) {
      // For live items the article is cast to ArticleItem2 to build overlay data, which is marked
      // invisible before it is handed over. Non-live items pass null, which clears the bar's
      // bottom data.
      LiveRoomOverlayData data = LiveRoomOverlayData.isLiveItem(mArticleItem) ? LiveRoomOverlayData.fromBean((ArticleItem2) mArticleItem) : null;
      if (data != null) {
        data.visible = false;
      }
      mLiveStatusBar.setBottomData(data, null);
    }

    if (mLiveStartTimeView != null) {
      // The badge is shown with the article's start time text only when the option is enabled.
      // Otherwise it is hidden, so text from an earlier bind does not remain.
      if (FeedCardUtils.isOptionEnabled(mArticleItem)) {
        mLiveStartTimeView.show();
        mLiveStartTimeView.setLiveStartTime(FeedCardUtils.getLiveStartTimeText(mArticleItem));
      } else {
        mLiveStartTimeView.hide();
      }
    }
  }

  @Override
  public void clear() {
    mVideoMarkWidget.unbind();
    if (mLiveStatusBar != null) {
      mLiveStatusBar.unbind();
    }
  }

  @Override
  public View createImageView() {
    mImageViewWrapper = new ListImageWrapper(getContext());
    int radius = ResHelper.getDimenAsInt(DimenResIds.img_radius);
    mImageViewWrapper.setRadius(radius);
    return mImageViewWrapper;
  }

  @Override
  public DesignTokenLabelView createLabelView() {
    mLabelView = DesignTokenLabelView.createDefaultStyle(getContext(), this);
    mLabelView.removeLottieView();
    return mLabelView;
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // EventBus.register throws if this subscriber is already registered, so both calls are
    // guarded.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLiveRoomStatusChanged(PayloadHolder holder) {
    // Payloads for other rooms, or arriving while no article with a live room is bound, are
    // ignored. On a match the article is updated first, then the bar.
    if (holder.payload != null && mLiveStatusBar != null && mArticleItem != null && mArticleItem.liveRoom != null && TextUtils.equals(mArticleItem.liveRoom.roomId, holder.payload.roomId)) {
      LiveRoomUtilKt.applyLiveStatusItemDefault(mArticleItem, holder);
      mLiveStatusBar.update(holder.payload);
    }
  }

  @Override
  public void onThemeChanged() {
    setBackgroundResource(DrawableResourceIds.feeds_common_image_border_round_corner);
  }

  @Override
  public void setImage(String imageUrl, int width, int height, float defaultImgRatio) {
    mImageViewWrapper.setImageViewSize(width, height);
    mImageViewWrapper.setImageUrl(imageUrl);
    mImageViewWrapper.setDefaultImageRatio(defaultImgRatio);
  }

  @Override
  public void unbind() {
    // Unlike clear(), this leaves the live status bar bound.
    mVideoMarkWidget.unbind();
  }
}
