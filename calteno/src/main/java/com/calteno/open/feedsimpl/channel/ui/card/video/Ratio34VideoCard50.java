/*
 * 3:4 video card that wraps a VideoWidget50 covering the whole card and hands every tap on the
 * card to its observer as event 22, along with the item, the card and the list position. Its card
 * type defaults to the 3:4 type but can be changed through setCardType. checkValid accepts only
 * FeedItem data whose index equals that type.
 */
package com.calteno.open.feedsimpl.channel.ui.card.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;

import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.ArticleItem2;
import unnamed.CardType;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.RecyclableBundle;

/**
 * 信息流 3:4视频 视频卡Card
 */
@SuppressLint("ViewConstructor")
public class Ratio34VideoCard50 extends AbsCommonCard {
    private VideoWidget50 mSTVideoWidget;
    private int mCardType = CardType.RATIO_34_VIDEO_50;

    public Ratio34VideoCard50(Context context, IObserver observer) {
        super(context, observer);
    }

    private void onClick(int position, FeedItemWrapper<ArticleItem2> data) {
        RecyclableBundle bundle = RecyclableBundle.obtain();
        bundle.put(EventKeys.ARTICLE, data);
        bundle.put(EventKeys.CLICKED_VIEW, null);
        bundle.put(EventKeys.CARD, this);
        bundle.put(EventKeys.POSITION, position);
        // 卡片本身不处理点击，外抛给 observer 处理
        mObserver.handleEvent(22, bundle, null);
        bundle.recycle();
    }

    @Override
    public void bind(int position, FeedItemWrapper data) {
        super.bind(position, data);
        mSTVideoWidget.bind((FeedItem) data);
        // The listener is replaced on each bind, so the position and data it sends always come
        // from the latest bind.
        setOnClickListener(v -> onClick(position, data));
    }

    @Override
    public boolean checkValid(FeedItemWrapper item) {
        // Example: after setCardType(7), only FeedItems whose getIndex() returns 7 pass the check.
        return item instanceof FeedItem && item.getIndex() == getCardType();
    }

    @Override
    public int getCardType() {
        return mCardType;
    }

    @Override
    public void onCreate(Context context) {
        mSTVideoWidget = new VideoWidget50(getContext(), this);
        setBottomDividerStyle(CardDivider.Style.LINE_BASE);
        addChildView(mSTVideoWidget, new FrameLayout.LayoutParams(-1, -1));
    }

    public void setCardType(int position) {
        mCardType = position;
    }

    @Override
    public void unbind() {
        super.unbind();
        // The widget is unbound as well, matching the bind that gave it the item.
        mSTVideoWidget.unbind();
    }

    @Override
    public boolean shouldAddHeaderCard() {
        return true;
    }
}
