/*
 * Horizontally sliding card whose items are all AceShowSlideWidget111. The card type and a 2dp
 * bottom padding are set in the constructor. getSlideWidgetConfig returns a fresh config with 8dp
 * padding at both ends and a negative gap between items.
 */
package com.calteno.open.feedsimpl.channel.watchtv.card;

import android.content.Context;

import com.calteno.open.feedsimpl.channel.ui.card.slide.ISlideItemWidget;
import com.calteno.open.feedsimpl.channel.ui.card.slide.STBaseSlideCard;
import com.calteno.open.feedsimpl.channel.ui.card.slide.STSlideWidgetWrapper;
import com.calteno.open.feedsimpl.channel.watchtv.widget.AceShowSlideWidget111;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.FeedSlideConfig;
import unnamed.ResourceUtils;

/**
 * description: AceShow 横滑卡片
 */
public class AceShowSlideCard111 extends STBaseSlideCard {

    /**
     * This is computed once, when the class is initialised, and shared by the left and right
     * padding.
     */
    private static final int H_SLIDE_WIDGET_PADDING = ResourceUtils.dpToPxInt(8.0f);

    public AceShowSlideCard111(Context context, IObserver observer) {
        super(context, observer);
        setCardType(CardType.ACE_SHOW_SLIDE_111);
        // Only the bottom padding is set, at 2dp. The other three sides stay at 0.
        setParentLayoutPadding(0, 0, 0, ResourceUtils.dpToPxInt(2.0f));
    }

    @Override
    public ISlideItemWidget createSlideItemWidget(Context context, int viewType, IObserver observer) {
        // viewType is ignored, so every slide item uses the same widget class no matter what type
        // is requested.
        return new AceShowSlideWidget111(context, observer);
    }

    @Override
    public STSlideWidgetWrapper.ISlideViewConfig getSlideWidgetConfig() {
        // Each call builds a new anonymous config, and only the gap and the side paddings are
        // changed from FeedSlideConfig.
        return new FeedSlideConfig() {
            @Override
            public int getItemGapWidth() {
                // The gap is negative (-12dp), so neighbouring items are pulled 12dp toward each
                // other instead of being spaced apart.
                return -ResourceUtils.dpToPxInt(12.0f);
            }

            @Override
            public int getLeftPadding() {
                return H_SLIDE_WIDGET_PADDING;
            }

            @Override
            public int getRightPadding() {
                return H_SLIDE_WIDGET_PADDING;
            }
        };
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
    }
}
