/*
 * Feed card that hosts a carousel widget, binds a FeedItem whose ArticleItem2 content holds the
 * sub-items, and reports clicks on the current sub-item to the observer. The constructor builds
 * the card info first and then the widget. bind validates the item, hands it to the widget and
 * installs the click listener; unbind clears that state. While attached, the card listens on the
 * default EventBus for live room payloads and updates the status bars it created. When there is
 * more than one sub-item, it claims swipes and turns short taps into clicks itself.
 */
package com.calteno.open.feedsimpl.channel.ui.card.carousel;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feeds.ui.framework.pager.IScrollableTabItem;
import com.calteno.open.feedsimpl.channel.ui.card.live.FeedsLiveStatusBar;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArticleItem2;
import unnamed.CardType;
import unnamed.CarouselWidgetFactory;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.IndexedWeight;
import unnamed.LiveRoomOverlayData;
import unnamed.PayloadHolder;
import unnamed.RecyclableBundle;
import unnamed.ReportParams;
import unnamed.SafeClickListener;
import unnamed.ViewIds9;

/**
 * 轮播Card 基类
 */

public abstract class BaseCarouselCard extends AbsCommonCard implements IScrollableTabItem {


  /**
   * Created once in the constructor and never replaced, so getTabIndex and setImageMarginX use it
   * without a null check.
   */
  public BaseCarouselWidget mCarouselView;
  /**
   * Recorded on each ACTION_DOWN; only the X value is compared later, when deciding whether an
   * ACTION_UP counts as a tap.
   */
  private float mMotionDownX;
  private float mMotionDownY;
  /**
   * 触摸Slop
   */
  private int mTapSlot;
  private boolean mHasStatFirstDisplay;
  private TouchState mTouchState;
  private FeedItem mArticle;
  /**
   * Maps a live room id to the status bar overlay built for it, so onLiveRoomStatusChanged can
   * find the view to update. A repeated room id replaces the earlier entry. The map is emptied in
   * unbind.
   */
  private final Map<String, FeedsLiveStatusBar> mLiveRoomIdMap = new HashMap<>();
  /**
   * 轮播卡片属性
   */
  private IndexedWeight mCarouselCardInfo;


  /**
   * Starts at 0, so a first call to setImageMarginX(0) is treated as no change.
   */
  private int mImageMarginX;

  public BaseCarouselCard(@NonNull Context context, IObserver observer) {
    super(context, observer);
    // Order matters: createCarouselWidget and getCardType read mCarouselCardInfo. Both calls run
    // inside the base constructor chain, so subclass implementations cannot rely on their own
    // instance fields being initialised yet.
    mCarouselCardInfo = createCarouselCardInfo(context);
    createCarouselWidget(context);
  }

  public enum TouchState {
    INIT, INTERCEPT
  }


  /**
   * 创建轮播卡片属性
   */
  public abstract IndexedWeight createCarouselCardInfo(@NonNull Context context);

  @Override
  public void onTabIndexUpdated(int lastTabIndex, int curTabIndex) {
    // As in every method here, when $ipChange is set and reports support for the key, the call
    // goes to ipc$dispatch. The methods with a body then return without running it.
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43806")) {
      change.ipc$dispatch("43806", new Object[]{this, lastTabIndex, curTabIndex});
    }
  }

  @Override
  public void bind(int offsetOfSameType, FeedItemWrapper data) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43760")) {
      change.ipc$dispatch("43760", new Object[]{this, offsetOfSameType, data});
      return;
    }
    // Fails fast when the item is not a FeedItem or its index differs from this card's type.
    // Binding never proceeds with a mismatched item.
    if (!checkValid(data) || null == mCarouselView) {
      throw new RuntimeException(
          "Invalid card data or module widget is null."
              + " DataType:"
              + data.getIndex()
              + " CardType:"
              + getCardType());
    }
    super.bind(offsetOfSameType, data);
    mArticle = ((FeedItem) data);
    // The content must be an ArticleItem2, otherwise this cast throws; the widget receives the
    // whole FeedItem.
    ArticleItem2 article = (ArticleItem2) mArticle.getContent();
    mCarouselView.bind(mArticle);
    if (!article.sub_items.isEmpty()) {
      if (!mHasStatFirstDisplay) {
        mHasStatFirstDisplay = true;
      }
    }
    // A fresh listener is installed on every bind, capturing this bind's data.
    setOnClicker(data);
  }

  @Override
  public boolean checkValid(FeedItemWrapper item) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43771")) {
      return (boolean) change.ipc$dispatch("43771", new Object[]{this, item});
    }
    // The card accepts an item only if it is a FeedItem and its index equals
    // mCarouselCardInfo.index, the same value getCardType returns.
    return (item instanceof FeedItem) && getCardType() == item.getIndex();
  }


  /**
   * 点击事件
   */
  private void setOnClicker(
      final FeedItemWrapper data) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43820")) {
      change.ipc$dispatch("43820", new Object[]{this, data});
      return;
    }
    setOnClickListener(
        new SafeClickListener() {
          private static transient IpChange $ipChange;

          @Override
          public void onSafeClick(View view) {
            IpChange clickChange = $ipChange;
            if (AndroidInstantRuntime.support(clickChange, "43744")) {
              clickChange.ipc$dispatch("43744", new Object[]{this, view});
              return;
            }
            // Resolves the sub-item at the widget's current tab index at click time, not at bind
            // time, so the event names the slide being shown.
            final FeedItemWrapper selectedCardData =
                getSelectedCardData(BaseCarouselCard.this, data);
            int index = 0;
            // The position is 0 when the parent is not a ListView; indexOfChild gives -1 if the
            // card is not among its children.
            if (getParent() instanceof ListView) {
              index = ((ListView) getParent()).indexOfChild(BaseCarouselCard.this);
            }
            RecyclableBundle bundle = RecyclableBundle.obtain();
            bundle.put(EventKeys.SELECTED_CARD_DATA, selectedCardData);
            bundle.put(EventKeys.CARD_DATA, BaseCarouselCard.this.mAbstractCardData);
            bundle.put(EventKeys.CARD, BaseCarouselCard.this);
            bundle.put(EventKeys.INDEX, index);
            mObserver.handleEvent(22, bundle, null);
            // The bundle is recycled as soon as handleEvent returns, so an observer must copy
            // anything it needs rather than keep the bundle.
            bundle.recycle();
          }
        });
  }


  public void createCarouselWidget(Context context) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43774")) {
      change.ipc$dispatch("43774", new Object[]{this, context});
      return;
    }
    // The factory chooses the widget from the card info; the observer comes from the superclass.
    mCarouselView = CarouselWidgetFactory.create(context, mCarouselCardInfo, mObserver);
    mCarouselView.setCarouselCardInfo(mCarouselCardInfo);
    // 轮播图上面的浮层
    if (mCarouselCardInfo.index != CardType.CAROUSEL) {
      mCarouselView.setImageBottomViewFactory(
          (context1, item) -> {
            IpChange overlayChange = $ipChange;
            if (AndroidInstantRuntime.support(overlayChange, "43798")) {
              return (ICardOverlayView) overlayChange.ipc$dispatch("43798",
                  new Object[]{this, context1, item});
            }
            if (LiveRoomOverlayData.isLiveItem(item)) {
              FeedsLiveStatusBar bottomBar = new FeedsLiveStatusBar(context1);
              bottomBar.setId(ViewIds9.feeds_card_live_status_widget_id);
              FeedItem feedItem = new FeedItem(item);
              HashMap<String, String> extraArgs = new HashMap<>(8);
              ReportParams.fillContentParams(null, extraArgs, feedItem);
              bottomBar.setBottomData(LiveRoomOverlayData.fromBean(item), extraArgs);
              // Registering the bar by room id is what lets later EventBus payloads for that room
              // reach this view.
              mLiveRoomIdMap.put(item.liveRoom.roomId, bottomBar);
              return bottomBar;
            }
            return null;
          });
    }

    addChildView(mCarouselView, new ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
  }


  @Override
  public boolean determineTouchEventPriority(MotionEvent event) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43779")) {
      return (boolean) change.ipc$dispatch("43779", new Object[]{this, event});
    }
    // With one sub-item or fewer, the card never asks for touch priority.
    if (!canSlide()) {
      return false;
    }
    // The bounds are exclusive and compared with the card's left, top, right and bottom, so a
    // point on an edge does not count. The widget has the final say.
    return event.getX() > getLeft()
        && event.getX() < getRight()
        && event.getY() > getTop()
        && event.getY() < getBottom()
        && mCarouselView.determineTouchEventPriority(event);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43781")) {
      return (boolean) change.ipc$dispatch("43781", new Object[]{this, ev});
    }
    // Non-sliding cards keep the default touch path, including their normal click handling.
    if (!canSlide()) {
      return super.dispatchTouchEvent(ev);
    }
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      mMotionDownX = ev.getX();
      mMotionDownY = ev.getY();
      mTouchState = TouchState.INIT;
    }
    // An UP counts as a tap when it comes within twice the tap timeout of the down and moves less
    // than the slop horizontally. For example, with a 100 ms timeout and an 8 px slop, an 150 ms
    // touch that moved 5 px clicks, while a 250 ms one does not. Vertical movement is not checked.
    // The event is still dispatched afterwards.
    if (ev.getActionMasked() == MotionEvent.ACTION_UP
        && ev.getEventTime() - ev.getDownTime() < ViewConfiguration.getTapTimeout() * 2
        && Math.abs(mMotionDownX - ev.getX()) < mTapSlot
        && isCommonSubCard()) {
      performClick();
    }
    return super.dispatchTouchEvent(ev);
  }

  private boolean isCommonSubCard() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43796")) {
      return (boolean) change.ipc$dispatch("43796", new Object[]{this});
    }
    // When there is no selected data the answer is true. Otherwise it is true only when the
    // selected item's invalid id is not 300.
    FeedItemWrapper selectedCardData = getSelectedCardData(this, mArticle);
    return selectedCardData != null
        ? selectedCardData.getInvalidId()
        != 300
        : true;
  }

  @Override
  public int getCardType() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43785")) {
      return (int) change.ipc$dispatch("43785", new Object[]{this});
    }
    return mCarouselCardInfo.index;
  }

  public BaseCarouselWidget getCarouselWidget() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43788")) {
      return (BaseCarouselWidget) change.ipc$dispatch("43788", new Object[]{this});
    }
    return mCarouselView;
  }


  @Override
  public FeedItemWrapper getData() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43790")) {
      return (FeedItemWrapper) change.ipc$dispatch("43790", new Object[]{this});
    }
    // Returns mAbstractCardData, the card data, rather than mArticle.
    return mAbstractCardData;
  }

  public FeedItemWrapper getSelectedCardData(AbstractCard card, FeedItemWrapper item) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43792")) {
      return (FeedItemWrapper) change.ipc$dispatch("43792", new Object[]{this, card, item});
    }
    // Example: with three sub-items and tab index 1, the result is selectSubItem on the second
    // sub-item. With tab index 3, or a card or item of another type, the given item comes back
    // unchanged.
    if (card instanceof BaseCarouselCard && item instanceof FeedItem) {
      FeedItem article = (FeedItem) item;
      List<ArticleItem2> subCards = ((ArticleItem2) article.getContent()).sub_items;
      int index = ((BaseCarouselCard) card).getTabIndex();
      if (subCards != null && subCards.size() > index) {
        return article.selectSubItem(subCards.get(index));
      }
    }
    return item;
  }


  @Override
  public int getTabIndex() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43793")) {
      return (int) change.ipc$dispatch("43793", new Object[]{this});
    }
    return mCarouselView.getTabIndex();
  }

  private boolean canSlide() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43768")) {
      return (boolean) change.ipc$dispatch("43768", new Object[]{this});
    }
    // Any failure here, such as missing data or content of another type, yields false rather than
    // an exception. The card is slidable only with at least two sub-items.
    try {
      ArticleItem2 article = ((ArticleItem2) mAbstractCardData.getContent());
      return article.sub_items.size() > 1;
    } catch (Throwable e) {
    }
    return false;
  }

  @Override
  public void onAttachedToWindow() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43799")) {
      change.ipc$dispatch("43799", new Object[]{this});
      return;
    }
    super.onAttachedToWindow();
    // The guard avoids registering twice, which EventBus rejects, since attach can happen again on
    // the same instance.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }

  @Override
  public void onCreate(Context context) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43801")) {
      change.ipc$dispatch("43801", new Object[]{this, context});
      return;
    }
    mTapSlot = ViewConfiguration.get(context).getScaledTouchSlop();
    setBottomDividerStyle(CardDivider.Style.BLOCK_WIDE);
  }

  @Override
  public void onDetachedFromWindow() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43802")) {
      change.ipc$dispatch("43802", new Object[]{this});
      return;
    }
    super.onDetachedFromWindow();
    // Unregistering on detach stops payloads from reaching a card that is off screen.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  /**
   * Delivered on the main thread, so updating the status bar view here is allowed.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLiveRoomStatusChanged(PayloadHolder event) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43804")) {
      change.ipc$dispatch("43804", new Object[]{this, event});
      return;
    }
    if (event.payload == null) {
      return;
    }
    // Only rooms whose overlay this card built since its last unbind are updated; other payloads
    // are ignored.
    FeedsLiveStatusBar statusView = mLiveRoomIdMap.get(event.payload.roomId);
    if (statusView == null) {
      return;
    }
    statusView.update(event.payload);
  }

  @Override
  public boolean processCommand(int command, RecyclableBundle input, RecyclableBundle output) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43810")) {
      return (boolean) change.ipc$dispatch("43810",
          new Object[]{this, command, input, output});
    }
    if (null != mCarouselView) {
      // The widget sees every command first; its result is ignored, and the return value comes
      // from the superclass.
      mCarouselView.processCommand(command, input, output);
    }
    return super.processCommand(command, input, output);
  }

  @Override
  public void removePaddings() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43814")) {
      change.ipc$dispatch("43814", new Object[]{this});
      return;
    }
    super.removePaddings();
    if (null != mCarouselView) {
      mCarouselView.removePaddings();
    }
  }

  public void setImageMarginX(int marginsV) {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43816")) {
      change.ipc$dispatch("43816", new Object[]{this, marginsV});
      return;
    }
    // The info is pushed to the widget again only when the margin actually changes.
    if (mImageMarginX != marginsV) {
      mImageMarginX = marginsV;
      mCarouselView.setCarouselCardInfo(mCarouselCardInfo, mImageMarginX);
    }
  }

  public void stopTimer() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43823")) {
      change.ipc$dispatch("43823", new Object[]{this});
      return;
    }
    if (mCarouselView != null) {
      mCarouselView.stop();
    }
  }

  @Override
  public void unbind() {
    IpChange change = $ipChange;
    if (AndroidInstantRuntime.support(change, "43827")) {
      change.ipc$dispatch("43827", new Object[]{this});
      return;
    }
    // Clearing the map drops references to overlays of the old data, so late live payloads cannot
    // update views that no longer belong to this card.
    super.unbind();
    mLiveRoomIdMap.clear();
    setOnClickListener(null);
    if (null != mCarouselView) {
      mCarouselView.unbind();
    }
  }

  /**
   * Hook checked at the start of each method; when it is null, every method runs its own body.
   */
  private static transient IpChange $ipChange;

}
