/*
 * Full-width video card that hosts a FullWidthVideoWidget filling the card and passes its clicks
 * and playback starts to the card's observer as numbered events. A click anywhere on the widget
 * takes the title path, which may open the detail page directly. A video-area click starts in-card
 * play when the widget is playable and falls back to the ordinary item click otherwise. Mute state
 * is looked up with card type 0 and style 51.
 */
package com.calteno.open.feedsimpl.channel.ui.card.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feedsimpl.channel.utils.VideoCardUtils;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.EventKeys;
import unnamed.FeedCardUtils;
import unnamed.RecyclableBundle;
import unnamed.SafeClickListener;

/**
 * 图文混合视频卡：video51 专用
 */
@SuppressLint("ViewConstructor")
public class FullWidthVideoCard51 extends BaseAutoPlayVideoCard {

    public FullWidthVideoCard51(@NonNull Context context, @NonNull IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind() {
        super.bind();
        // Any click on the widget, not just on the title, is routed to onClickTitle.
        mSTVideoWidget.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                onClickTitle();
            }
        });
    }

    @Override
    public int getCardType() {
        return CardType.FULL_WIDTH_VIDEO_51;
    }

    @Override
    public boolean isMuted() {
        return FeedCardUtils.isCardMuted(0, 51);
    }

    /**
     * Event 1316 is sent only when the observer exists, forced detail navigation is on and the
     * item is not a feed video card; in every other case the base title handling runs.
     */
    @Override
    public void onClickTitle() {
        // 视频标题如果跳详情，把短视频卡片转化为详情。
        if (mObserver != null && VideoCardUtils.isForceNavToNewsDetail()
                && !VideoCardUtils.isFeedVideoCard(getData())) {
            RecyclableBundle bundle = RecyclableBundle.obtain();
            bundle.put(EventKeys.ARTICLE, getData());
            bundle.put(EventKeys.CLICKED_VIEW, null);
            bundle.put(EventKeys.CARD, this);

            mObserver.handleEvent(1316,
                    bundle, null);
            // The bundle is recycled as soon as handleEvent returns, so the observer cannot rely
            // on it afterwards.
            bundle.recycle();
            updateReadStatus();

        } else {
            super.onClickTitle();
        }
    }

    @Override
    public void onClickVideoArea() {
        if (mObserver != null && mSTVideoWidget.isPlayable()) {
            RecyclableBundle bundle = RecyclableBundle.obtain();
            bundle.put(EventKeys.VIDEO_CARD, this);
            mObserver.handleEvent(1311,
                    bundle, null);
            bundle.recycle();

        } else {
            postItemClickEvent();
        }

    }

    @Override
    public void onCreate(Context context) {
        mSTVideoWidget = new FullWidthVideoWidget(context, this);
        addView(mSTVideoWidget, -1, -1);
        setBottomDividerStyle(CardDivider.Style.LINE_BASE);
        // Blocks focus from reaching the widget's children, so the card itself takes focus.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public void onTriggerPlay() {
        super.onTriggerPlay();
        // Starting playback marks the item as read before event 1332 carries the article to the
        // observer.
        updateReadStatus();
        RecyclableBundle bundle = RecyclableBundle.obtain();
        bundle.put(EventKeys.ARTICLE, getData());
        mObserver.handleEvent(1332, bundle, null);
        bundle.recycle();
    }


}
