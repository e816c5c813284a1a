/*
 * Full-screen variant of the padded unlimited-height card. It keeps the parent's inflation,
 * aspect-ratio sizing and binding, but turns the padding, title padding, image background and
 * top-margin hooks into no-ops. It swaps the rounded-corner image request for a plain color
 * placeholder, and uses its own title mask and a zero-line bottom divider. The parent's
 * createContentView calls configTitleContainerPadding and configPaddings during super.onCreate, so
 * these overrides already apply while the view is being built.
 */
package com.calteno.open.feedsimpl.channel.ui.card.unlimit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestBuilder;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.ColorResources;
import unnamed.DrawableResourceIds;
import unnamed.CardType;

/**
 * Info：无限制高度-全屏的卡片
 */
@SuppressLint("ViewConstructor")
public class UnLimitHeightFullCard59 extends UnLimitHeightPaddingCard60 {
    public UnLimitHeightFullCard59(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public void configPaddings() {
        // Full类型卡片不设置padding，铺满屏幕
        setPadding(0, 0, 0, 0);
    }

    @Override
    public RequestBuilder<Drawable> configRequestBuilder(@NonNull RequestBuilder<Drawable> builder) {
        // The parent's configRequestBuilder is not called, so no RoundedCorners transform is added
        // and the cover keeps square corners.
        RequestBuilder<Drawable> requestBuilder = builder;

        // 颜色图
        int defTranslucentColor = ColorResources.common_fg_light_color;
        requestBuilder = requestBuilder
                .placeholder(defTranslucentColor)
                .error(defTranslucentColor);

        return requestBuilder;
    }

    @Override
    public void configTitleContainerPadding() {
        // 满屏时，不需要设置 padding。
    }

    @Override
    public int getCardType() {
        return CardType.UNLIMIT_HEIGHT_FULL;
    }

    @Override
    public int getTitleMaskDrawableId() {
        return DrawableResourceIds.title_gradient_mask;
    }

    @Override
    public void initImageViewBackground() {
        // 全屏类型，没有背景
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
        // This must run after super.onCreate, because the parent's createContentView sets
        // LINE_BASE and would otherwise overwrite this style.
        setBottomDividerStyle(CardDivider.Style.LINE_ZERO);
    }

    /**
     * Super is not called, so the parent's setParentLayoutPadding reset is skipped and the card
     * keeps the zero padding from configPaddings.
     */
    @Override
    public void setTopMarginVisible(boolean visible) {
        // 全屏卡片上下空间固定，此为不需要margin
    }
}
