/*
 * Slide card whose items are TopImgBottomTextSlideWidget61 instances. It adjusts its layout for
 * the widget's default shadow. onCreate pulls the slide widget up by the full shadow radius, and
 * the nested config reduces the item gap and side paddings by half that radius. When no default
 * shadow config exists, none of these adjustments apply.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;
import android.widget.LinearLayout;

import com.calteno.open.feedsimpl.channel.ui.card.slide.ISlideItemWidget;
import com.calteno.open.feedsimpl.channel.ui.card.slide.STBaseSlideCard;
import com.calteno.open.feedsimpl.channel.ui.card.slide.STSlideWidgetWrapper;
import com.calteno.open.feedsimpl.ui.widget.customview.ShadowLayout;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.CardType;
import unnamed.FeedSlideConfig;

/**
 * feeds slide 卡，这里仅是slide 容器，详细逻辑在：{@link TopImgBottomTextSlideWidget61}
 */
public class TopImgBottomTextSlideCard61 extends STBaseSlideCard {

    public TopImgBottomTextSlideCard61(Context context, IObserver observer) {
        super(context, observer);
        // The card type is fixed at construction.
        setCardType(CardType.TOP_IMG_BOTTOM_TEXT_SLIDE);
    }

    @Override
    public ISlideItemWidget createSlideItemWidget(Context context, int cardType, IObserver observer) {
        // A new item widget is created on every call; the card type argument is ignored.
        return new TopImgBottomTextSlideWidget61(context, observer);
    }

    @Override
    public STSlideWidgetWrapper.ISlideViewConfig getSlideWidgetConfig() {
        // A new config is built per call; its private constructor lets only this card create it.
        return new ShadowAdjustedSlideConfig();
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        ShadowLayout.ShadowConfig shadowConfig = TopImgBottomTextSlideWidget61.getDefaultShadowConfig();
        if (shadowConfig != null) {
            // 上移阴影半径，抵消阴影占用的空间
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mWidget.getLayoutParams();
            // Relies on mWidget having LinearLayout params after super.onCreate. For example,
            // radius 12 gives topMargin -12.
            layoutParams.topMargin = (int) -shadowConfig.radius;
        }
    }

    /**
     * All three layout values are the FeedSlideConfig defaults reduced by the shadow inset.
     */
    public static class ShadowAdjustedSlideConfig extends FeedSlideConfig {

        private ShadowAdjustedSlideConfig() {
        }

        public final int getShadowInset() {
            ShadowLayout.ShadowConfig shadowConfig = TopImgBottomTextSlideWidget61.getDefaultShadowConfig();
            if (shadowConfig != null) {
                // Half the radius, truncated; radius 12 gives 6 and radius 5 gives 2.
                return (int) (shadowConfig.radius / 2f);
            }
            return 0;
        }

        @Override
        public int getItemGapWidth() {
            // Each neighbouring item's shadow intrudes into the gap, so the gap loses one inset
            // per side. For example, 24 - 6 × 2 = 12.
            return super.getItemGapWidth() - getShadowInset() * 2;
        }

        @Override
        public int getLeftPadding() {
            // One inset is removed from the outer edge, for example 16 - 6 = 10.
            return super.getLeftPadding() - getShadowInset();
        }

        @Override
        public int getRightPadding() {
            return super.getRightPadding() - getShadowInset();
        }

    }

}
