/*
 * Placeholder card that shows a fixed image when the channel has no items. It registers itself
 * with the theme manager on construction. It matches a feed item only when the item's index equals
 * its card type constant. onCreate builds a full-width image 248 dp tall once, and the card is not
 * clickable.
 */
package com.calteno.open.president.feeds;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.ColorResources;
import unnamed.DrawableIds2;
import unnamed.FeedItemWrapper;
import unnamed.LaunchStageConstants;
import unnamed.ResourceUtils;
import unnamed.ThemeManager;

/**
 * 资讯内容空时的占位图
 */
@SuppressLint("ViewConstructor")
public class PresidentLearningChannelEmptyCard extends AbstractCard implements IThemeObserver {
    private static transient IpChange $ipChange;

    private ImageView mImageView;

    public PresidentLearningChannelEmptyCard(Context context, IObserver observer) {
        super(context, observer);
        ThemeManager.instance.registerObserver(this);
    }

    @Override
    public boolean checkValid(FeedItemWrapper feedItemWrapper) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28186")) {
            return (Boolean) change.ipc$dispatch("28186", new Object[]{this, feedItemWrapper});
        }
        // Null items never match. A non-null item matches only when its index equals
        // getCardType().
        return feedItemWrapper != null && getCardType() == feedItemWrapper.getIndex();
    }

    @Override
    public int getCardType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28245")) {
            return (Integer) change.ipc$dispatch("28245", new Object[]{this});
        }
        // The card type is the constant STAGE_CLOSE, which checkValid compares with the item
        // index.
        return LaunchStageConstants.STAGE_CLOSE;
    }

    @Override
    public void onCreate(Context context) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "28267")) {
            change.ipc$dispatch("28267", new Object[]{this, context});
            return;
        }

        // FIT_XY stretches the image over the full width and the 248 dp height. The 8 dp bottom
        // padding sits inside that height, so the drawn image is 240 dp tall.
        mImageView = new ImageView(context);
        mImageView.setAdjustViewBounds(true);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView.setImageResource(DrawableIds2.img_presidentlearningchannel_empty_img);
        mImageView.setPadding(0, 0, 0, ResourceUtils.dpToPxInt(8.0F));
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPxInt(248.0F));
        addView(mImageView, lp);
        // Taps on the placeholder do nothing, and it sits on a white background.
        setCardClickable(false);
        setBackgroundColor(ResourceUtils.getColor(ColorResources.common_white_color));
    }
}
