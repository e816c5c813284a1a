package com.calteno.open.feedsimpl.channel.ui.card.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;

/**
 * 信息流短视频卡: the plain auto-play video card of type 20, the full-width video widget (video,
 * title, bottom bar) with the base card's clicks: the video area plays, the title opens the item.
 */
@SuppressLint("ViewConstructor")
public class VideoCard20 extends BaseAutoPlayVideoCard {

    public VideoCard20(@NonNull Context context, @NonNull IObserver observer) {
        super(context, observer);
    }

    @Override
    public int getCardType() {
        return CardType.VIDEO_20;
    }

    @Override
    public void onCreate(Context context) {
        mSTVideoWidget = new FullWidthVideoWidget(context, this);
        addView(mSTVideoWidget, -1, -1);
        setBottomDividerStyle(CardDivider.Style.LINE_BASE);
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }
}
