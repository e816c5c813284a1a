/*
 * Shows a fixed placeholder image as an empty-state card in a feed list, and the card is not
 * clickable. onCreate builds the image view with its size, padding and margins. bind later adjusts
 * only its top margin by list position, so onCreate must have run before bind. The constructor
 * also registers the card with ThemeManager as a theme observer.
 */
package com.calteno.open.feedsimpl.channel.ui.card.hour24;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.theme.inflate.IThemeObserver;

import unnamed.CardType;
import unnamed.ColorRes2;
import unnamed.DrawableResources3;
import unnamed.FeedItemWrapper;
import unnamed.ResHelper;
import unnamed.ThemeManager;

/**
 * 空态
 */
@SuppressLint("ViewConstructor")
public class TimelineEmptyCard extends AbstractCard implements IThemeObserver {

    private ImageView mImageView;

    public TimelineEmptyCard(Context context, IObserver observer) {
        super(context, observer);
        ThemeManager.INSTANCE.registerObserver(this);
    }

    @Override
    public void bind(int position, FeedItemWrapper itemWrapper) {
        super.bind(position, itemWrapper);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
        // The first card in the list gets a larger 21dp top gap. The else branch resets any other
        // position to 6dp, so a margin set at position 0 does not stay on a later bind.
        if (position == 0) {
            layoutParams.topMargin = ResHelper.dpToPxInt(21f);
        } else {
            layoutParams.topMargin = ResHelper.dpToPxInt(6f);
        }
        mImageView.setLayoutParams(layoutParams);
    }

    @Override
    public boolean checkValid(FeedItemWrapper itemWrapper) {
        // A null item yields false rather than an exception; otherwise the item is valid only when
        // its getIndex matches this card's type.
        return itemWrapper != null
                && getCardType() == itemWrapper.getIndex();
    }

    @Override
    public int getCardType() {
        return CardType.TIMELINE_EMPTY;
    }

    @Override
    public void onCreate(Context context) {
        setTopDividerStyle(CardDivider.Style.BLOCK_WIDE);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView.setImageResource(DrawableResources3.img_24time_empty_img);
        mImageView.setBackgroundColor(ResHelper.getColor(ColorRes2.common_bg_base_color));
        int padding = ResHelper.dpToPxInt(16f);
        mImageView.setPadding(padding, padding, padding, padding);
        // The image spans the width minus 16dp side margins and is 132dp tall; FIT_XY stretches
        // the drawable to fill that box inside the 16dp padding.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, ResHelper.dpToPxInt(132f));
        int margin = ResHelper.dpToPxInt(16f);
        int verticalMargin = ResHelper.dpToPxInt(6f);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        layoutParams.topMargin = verticalMargin;
        layoutParams.bottomMargin = verticalMargin;
        addView(mImageView, layoutParams);
        setCardClickable(false);
    }
}
