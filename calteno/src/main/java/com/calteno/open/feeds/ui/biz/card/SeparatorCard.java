/*
 * Draws a tappable rounded strip holding a refresh icon and a history text line. onCreate builds
 * the horizontal layout and keeps its layout params. onThemeChanged fills in the icon and the
 * rounded light-red background. Each bind sends event 329 to the observer and restores the strip's
 * height if it was collapsed to zero. A click dispatches event 10 carrying the bound item's
 * timestamp.
 */
package com.calteno.open.feeds.ui.biz.card;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.ColorRes2;
import unnamed.DimenIds;
import unnamed.DrawableResources3;
import unnamed.DrawableUtils;
import unnamed.EventKeys;
import unnamed.FeedItemWrapper;
import unnamed.FeedsModelEntryFactory;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.StringResourceIds6;

/**
 * 刷新 缓存数据 两条数据的分隔视图
 *
 */
@SuppressLint("ViewConstructor")
public class SeparatorCard extends AbstractCard {

    private LinearLayout mLayout;
    private TextView mTextView;
    private ImageView mRefreshImage;
    /**
     * Kept as a field so bind can reapply the original size and margins after the strip's height
     * has been set to 0.
     */
    private FrameLayout.LayoutParams mLayoutParams;

    @Override
    public int getCardType() {
        return FeedsModelEntryFactory.getFeedsModelEntry().getCardTypeDef().separatorType();
    }

    public SeparatorCard(Context context, IObserver observer) {
        super(context, observer);

    }

    @Override
    public void bind(int index, FeedItemWrapper data) {
        if (!checkValid(data)) {
            throw new RuntimeException(
                "Invalid card data. DataType:" + data.getIndex() + " CardType:" + getCardType());
        }
        super.bind(index, data);
        if (null != mObserver) {
            // Fires on every bind, including rebinds of a recycled card; it is skipped when no
            // observer was given.
            mObserver.handleEvent(329, null, null);
        }
        // A height of 0 means the strip was collapsed; reapplying mLayoutParams restores the 33dp
        // height and its margins.
        if (mLayout.getLayoutParams().height == 0) {
            mLayout.setLayoutParams(mLayoutParams);
        }
    }

    @Override
    public boolean checkValid(FeedItemWrapper data) {
        // Only the index is compared, so any non-null wrapper whose index equals the separator
        // type is accepted.
        return !(data == null || getCardType() != data.getIndex());
    }

    @Override
    public void onCreate(Context context) {
        setBackgroundColor(Color.TRANSPARENT);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.HORIZONTAL);
        mLayout.setGravity(Gravity.CENTER);

        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setText(ResHelper.getString3(StringResourceIds6.feeds_list_history_content));
        mTextView.setTextColor(ResHelper.getColor(ColorRes2.feeds_default_red_color));

        mRefreshImage = new ImageView(getContext());
        mRefreshImage.setScaleType(ScaleType.CENTER_CROP);
        // The icon is a 24dp square with a 2dp gap before the text, centered vertically in the
        // 33dp row.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(ResHelper.dpToPxInt(24), ResHelper.dpToPxInt(24));
        lp1.gravity = Gravity.CENTER_VERTICAL;
        lp1.rightMargin = ResHelper.dpToPxInt(2);

        int totalHeight = ResHelper.dpToPxInt(33);
        mLayout.addView(mRefreshImage, lp1);
        mLayout.addView(mTextView, new LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mLayoutParams = new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, totalHeight);
        // With 10dp above and below, the strip takes 33 + 10 + 10 = 53dp of vertical space,
        // excluding dividers.
        mLayoutParams.topMargin = mLayoutParams.bottomMargin = ResHelper.dpToPxInt(10);
        mLayoutParams.leftMargin = mLayoutParams.rightMargin = ResHelper.getDimenAsInt(DimenIds.h_feed_padding2);
        mLayoutParams.gravity = Gravity.CENTER;
        addView(mLayout, mLayoutParams);

        setBottomDividerStyle(CardDivider.Style.LINE_ZERO);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The timestamp is read from the currently bound data at click time, and the
                // bundle is recycled right after dispatch.
                RecyclableBundle.obtain().put(EventKeys.TIMESTAMP, mAbstractCardData.getTimestamp())
                    .dispatchEvent(10, mObserver)
                    .recycle();
            }
        });
    }

    @Override
    public void onThemeChanged() {
        super.onThemeChanged();
        Drawable drawable = ResHelper.getDrawable(DrawableResources3.st_feeds_sperate_refresh);
        mRefreshImage.setImageDrawable(drawable);
        // A 16.5dp radius is half of the 33dp height, so both ends of the strip are fully rounded;
        // these resources are reloaded here so they follow the current theme.
        mLayout.setBackgroundDrawable(DrawableUtils.createUniformRoundRect(
            ResHelper.dpToPxInt(16.5f), ResHelper.getColor(ColorRes2.feeds_default_lightred_color)));
    }
}
