/*
 * Video card for the channel top that delegates almost all work to a single LianBoTopWidget145.
 * onCreate builds the widget, registers this card as its click listener and playable widget, adds
 * it full width and sets padding. Binding, touch priority, commands, manual binding and unbinding
 * are then forwarded to it. A click on the video area sends observer event 1311 carrying this
 * card, while comment and title clicks are ignored.
 */
package com.calteno.open.feedsimpl.channel.lianbo;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.framework.pager.IScrollableTabItem;
import com.calteno.open.feedsimpl.channel.ui.card.video.AbstractVideoWidget;
import com.calteno.open.feedsimpl.channel.ui.card.video.BaseVideoAndLiveCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.DimenResIds;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;

/**
 * 连播顶部视频卡片
 */
public class LianBoTopCard145 extends BaseVideoAndLiveCard
        implements IScrollableTabItem, AbstractVideoWidget.OnCardWidgetClickListener {

    /**
     * Null until onCreate; every forwarding method uses it without a check, so onCreate must run
     * first.
     */
    private LianBoTopWidget145 mWidget;

    public LianBoTopCard145(@NonNull final Context context,
                            @Nullable final IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind(final int index, @NonNull final FeedItemWrapper data) {
        super.bind(index, data);
        save(data);
        // The cast requires the bound wrapper to be a FeedItem; any other FeedItemWrapper type
        // throws ClassCastException here.
        FeedItem item = (FeedItem) data;
        mWidget.bind(item);
        mAutoPlayHelper.bindCard(item);  // 设置自动播放相关属性
    }

    @Override
    public boolean determineTouchEventPriority(final MotionEvent event) {
        return mWidget.determineTouchEventPriority(event);
    }

    @Override
    @Nullable
    public FeedItemWrapper getAbstractCardData() {
        return mAbstractCardData;
    }

    @Override
    public int getCardType() {
        return CardType.LIANBO_TOP_145;
    }

    @Override
    public int getTabIndex() {
        // Always reports tab index 0, whatever the card's position.
        return 0;
    }

    /**
     * 手动绑定
     */
    public void onBindManually(final boolean isReturn) {
        mWidget.onBindManually(isReturn);
    }

    /**
     * 卡片点击事件
     */
    @Override
    public void onClickComment() {
    }

    @Override
    public void onClickTitle() {
    }

    @Override
    public void onClickVideoArea() {
        if (mObserver != null) {
            // The bundle is recycled right after handleEvent returns, so the observer must read it
            // during the call and not keep it.
            RecyclableBundle data = RecyclableBundle.obtain();
            data.put(EventKeys.CARD, this);
            mObserver.handleEvent(1311, data, null);
            data.recycle();
        }
    }


    @Override
    public void onCreate(final Context context) {
        super.onCreate(context);
        mWidget = new LianBoTopWidget145(context, mObserver);
        mWidget.setOnCardViewClickListener(this);
        setPlayableWidget(mWidget);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height taken from the
        // widget's content.
        addChildView(mWidget, new ViewGroup.LayoutParams(-1, -2));

        int h1 = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        int v1 = ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1);
        // Equal left and right padding from one dimension, top padding from another, and no bottom
        // padding.
        setPadding(h1, v1, h1, 0);
    }

    @Override
    public boolean processCommand(final int cmd,
                                  @Nullable final RecyclableBundle data,
                                  @Nullable final RecyclableBundle response) {
        return mWidget.processCommand(cmd, data, response);
    }

    @Override
    public void onTabIndexUpdated(final int from, final int to) {
    }

    @Override
    public void onTriggerPlay() {
    }

    @Override
    public void unbind() {
        super.unbind();
        // Releases the card state in super first, then the widget.
        mWidget.unbind();
    }
}
