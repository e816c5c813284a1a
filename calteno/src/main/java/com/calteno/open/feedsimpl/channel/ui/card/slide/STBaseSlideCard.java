/*
 * Builds a feed card with an optional bold title bar above a horizontal row that holds an optional
 * left entrance view and a horizontally sliding widget, whose items come from the subclass through
 * createSlideItemWidget. onCreate must run before bind or unbind, because it creates mWidget and
 * mTitleBar. bind then fills the title and the "more" button from the FeedItem and passes the data
 * to the slide widget. checkValid accepts only FeedItem data whose index equals the card type set
 * through setCardType. Each method first checks the IpChange runtime for its key; when that key is
 * supported, the call goes to ipc$dispatch and the body is skipped.
 */
package com.calteno.open.feedsimpl.channel.ui.card.slide;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feeds.ui.common.BoldTitleWithMoreBar;
import com.calteno.open.feeds.ui.framework.pager.IScrollableTabItem;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.HashMap;
import java.util.Map;

import unnamed.EventKeys;
import unnamed.DimenResIds;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.FeedSlideConfig;
import unnamed.StringUtils;
import unnamed.ResHelper;
import unnamed.RecyclableBundle;

public abstract class STBaseSlideCard extends AbsCommonCard implements IScrollableTabItem {
    /**
     * Used only by the AndroidInstantRuntime.support checks at the top of each method, which
     * choose between ipc$dispatch and the normal body.
     */
    private static transient /* synthetic */ IpChange $ipChange;


    /**
     * 滑动组件
     */
    @NonNull
    @VisibleForTesting
    public STSlideWidgetWrapper mWidget;
    /**
     * 标题栏组件
     */
    @Nullable
    public BoldTitleWithMoreBar mTitleBar;

    /**
     * Set through setCardType; checkValid compares it with FeedItemWrapper.getIndex to decide
     * whether this card can show an item.
     */
    private int mCardType;

    public STBaseSlideCard(Context context, IObserver observer) {
        super(context, observer);
    }

    private void inflateSlideWidget(@NonNull Context context, @NonNull LinearLayout shrinkLayout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46664")) {
            ipChange.ipc$dispatch("46664", new Object[]{this, context, shrinkLayout});
            return;
        }
        // The wrapper gets this card, the card's observer and the config from
        // getSlideWidgetConfig, so an overridden config is in place before any item widget exists.
        mWidget = new STSlideWidgetWrapper(context, this, mObserver, getSlideWidgetConfig());
        // Each item widget the wrapper asks for is built by the subclass through
        // createSlideItemWidget, unless the runtime routes that factory call to ipc$dispatch.
        mWidget.setItemWidgetFactory((final Context context1, int index, IObserver observer) -> {
            IpChange ipChange1 = $ipChange;
            return (ISlideItemWidget) (AndroidInstantRuntime.support(ipChange1, "46668") ? ipChange1.ipc$dispatch("46668", new Object[]{this, context1, Integer.valueOf(index), observer}) : createSlideItemWidget(context1, index, observer));
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        // Added to the horizontal row after inflateLeftEntranceWidget has run, so any left
        // entrance view sits to the left of the sliding area.
        shrinkLayout.addView(mWidget, lp);
    }

    @Override
    public void bind(int column, FeedItemWrapper itemData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46648")) {
            ipChange.ipc$dispatch("46648", new Object[]{this, Integer.valueOf(column), itemData});
            return;
        }
        if (mTitleBar != null) {
            // The cast assumes the data is a FeedItem, which checkValid enforces before a card is
            // chosen for the data.
            FeedItem feedItem = (FeedItem) itemData;
            mTitleBar.setTitleText(feedItem.getTitle());
            boolean urlEmpty = StringUtils.isEmpty(feedItem.getUrl());
            // The "more" button is shown only when the item has a non-empty URL, since onMoreClick
            // sends that URL.
            mTitleBar.setVisibilityOfMore(urlEmpty ? View.GONE : View.VISIBLE);
        }
        mWidget.bind(itemData);
    }

    @Override
    public boolean checkValid(FeedItemWrapper feedItemWrapper) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46652")) {
            return ((Boolean) ipChange.ipc$dispatch("46652", new Object[]{this, feedItemWrapper})).booleanValue();
        } else if (!(feedItemWrapper instanceof FeedItem) || getCardType() != feedItemWrapper.getIndex()) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public boolean determineTouchEventPriority(MotionEvent ev) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46654")) {
            return ((Boolean) ipChange.ipc$dispatch("46654", new Object[]{this, ev})).booleanValue();
        }
        // Compares the raw touch point of the event with the visible rectangle of the slide widget
        // from getGlobalVisibleRect, so the card claims the touch only when it lands on the
        // sliding area.
        Rect rect = new Rect();
        mWidget.getGlobalVisibleRect(rect);
        return rect.contains((int) ev.getRawX(), (int) ev.getRawY());
    }

    @Override
    public int getCardType() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "46656") ? ((Integer) ipChange.ipc$dispatch("46656", new Object[]{this})).intValue() : mCardType;
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46658")) {
            return (RecyclerView) ipChange.ipc$dispatch("46658", new Object[]{this});
        }
        // Null-safe so it can be called before onCreate has created mWidget.
        return mWidget != null ? mWidget.getRecyclerView() : null;
    }

    public STSlideWidgetWrapper.ISlideViewConfig getSlideWidgetConfig() {
        IpChange ipChange = $ipChange;
        // Returns a new FeedSlideConfig on each call; subclasses can override this, and
        // inflateSlideWidget reads it once.
        return (STSlideWidgetWrapper.ISlideViewConfig) (AndroidInstantRuntime.support(ipChange, "46660") ? ipChange.ipc$dispatch("46660", new Object[]{this}) : new FeedSlideConfig());
    }

    public void inflateTitle(@NonNull Context hostContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46666")) {
            ipChange.ipc$dispatch("46666", new Object[]{this, hostContext});
            return;
        }
        mTitleBar = new BoldTitleWithMoreBar(hostContext);
        // The label type comes from getTitleLabelType, which returns 2 unless overridden.
        mTitleBar.setLabelType(getTitleLabelType());
        FeedsTextStyle.applyBoldTitleWithMoreBarStyle(mTitleBar, "feed_normal_title_bold");
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_card_title_height));
        // The same horizontal padding dimension sets both side margins of the title bar.
        titleLayoutParams.leftMargin = titleLayoutParams.rightMargin = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        addChildView(mTitleBar, titleLayoutParams);
        mTitleBar.setOnMoreClickListener(
                new View.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onClick(View v) {
                        IpChange ipChange1 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange1, "46639")) {
                            ipChange1.ipc$dispatch("46639", new Object[]{this, v});
                        } else {
                            // The click is passed to onMoreClick, which subclasses can override.
                            onMoreClick();
                        }
                    }
                }
        );
    }

    @Override
    public void onCreate(Context hostContext) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46670")) {
            ipChange.ipc$dispatch("46670", new Object[]{this, hostContext});
            return;
        }
        // 卡片本身不可点击
        setCardClickable(false);

        // The wide block divider is set on both the top and the bottom edges.
        setTopDividerStyle(CardDivider.Style.BLOCK_WIDE);
        setBottomDividerStyle(CardDivider.Style.BLOCK_WIDE);

        // 标题
        inflateTitle(hostContext);

        // 滑动区
        LinearLayout layout = new LinearLayout(hostContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);

        addChildView(layout, new LinearLayout.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        // inflateLeftEntranceWidget must come before inflateSlideWidget so that its view is added
        // first in the horizontal row; the base version adds nothing.
        inflateLeftEntranceWidget(hostContext, layout);
        inflateSlideWidget(hostContext, layout);
    }

    public void onMoreClick() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46672")) {
            ipChange.ipc$dispatch("46672", new Object[]{this});
            return;
        }
        // Uses the card data from the last bind; it must be a FeedItem, because its URL is sent
        // with the event.
        FeedItem item = (FeedItem) mAbstractCardData;
        Map<String, String> extra = new HashMap<>(5);
        // Statistics extras sent with the click under KEY_STAT_EXTRA.
        extra.put("element_pos", "1");
        extra.put("module", "feeds");
        extra.put("element", "more_btn");
        RecyclableBundle bundle = RecyclableBundle.obtain().put(EventKeys.KEY_URL, item.getUrl())
                .put(EventKeys.KEY_CARD_DATA, getData())
                .put(EventKeys.KEY_STAT_EXTRA, extra);
        // Sends the URL, the card data and the extras to the observer under event id 47.
        mObserver.handleEvent(47, bundle, null);
        // The bundle goes back through recycle right after handleEvent returns, so it is not kept
        // beyond this call.
        bundle.recycle();
    }

    /**
     * Called through the factory set in inflateSlideWidget each time the slide widget needs a new
     * item widget.
     */
    public abstract ISlideItemWidget createSlideItemWidget(Context context, int index, IObserver observer);

    @Override
    public int getTabIndex() {
        IpChange ipChange = $ipChange;
        // Returns 0 unless overridden.
        return AndroidInstantRuntime.support(ipChange, "46661") ? ((Integer) ipChange.ipc$dispatch("46661", new Object[]{this})).intValue() : 0;
    }

    public int getTitleLabelType() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "46662") ? ((Integer) ipChange.ipc$dispatch("46662", new Object[]{this})).intValue() : 2;
    }

    /**
     * Hook for a view to the left of the sliding area; the base version adds nothing to
     * shrinkLayout.
     */
    public void inflateLeftEntranceWidget(@NonNull Context hostContext, @NonNull LinearLayout shrinkLayout) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46663")) {
            ipChange.ipc$dispatch("46663", new Object[]{this, hostContext, shrinkLayout});
        }
    }

    public void setCardType(int cardType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46677")) {
            ipChange.ipc$dispatch("46677", new Object[]{this, Integer.valueOf(cardType)});
            return;
        }
        // Must be set before checkValid is used; it stays 0 otherwise, so only items with index 0
        // would match.
        this.mCardType = cardType;
    }

    @Override
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46679")) {
            ipChange.ipc$dispatch("46679", new Object[]{this});
            return;
        }
        if (mTitleBar != null) {
            // Clears the title text; the "more" button keeps whatever visibility the last bind
            // set.
            mTitleBar.setTitleText("");
        }
        mWidget.unbind();
    }

    @Override
    public void onTabIndexUpdated(int oldIndex, int newIndex) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46674")) {
            ipChange.ipc$dispatch("46674", new Object[]{this, Integer.valueOf(oldIndex), Integer.valueOf(newIndex)});
        }
    }
}
