/*
 * Feed card that shows a cover image sized to its thumbnail's aspect ratio, with the title over it
 * in a container and padding around the item. onCreate inflates the layout, caches the views in
 * public fields, then runs the overridable title-padding and padding hooks. bind resizes the
 * cover, loads it through the configRequestBuilder hook and chooses the title mask. unbind clears
 * text and image so a reused view shows nothing stale. Subclasses change the look by overriding
 * these hooks, as the full-screen card does, rather than by rewriting bind.
 */
package com.calteno.open.feedsimpl.channel.ui.card.unlimit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.foundation.utils.event.IObserver;

import unnamed.DimenResIds;
import unnamed.FeedCardUtils;
import unnamed.DrawableResourceIds;
import unnamed.ViewIds;
import unnamed.FeedItemWrapper;
import unnamed.FeedItem;
import unnamed.LayoutIds;
import unnamed.GlideUtil;
import unnamed.ResHelper;
import unnamed.CardType;
import unnamed.ArticleItem;

/**
 * Info：在 ITEM 里面增加一些 PADDING ,减少手眼不一的情况.
 */
@SuppressLint("ViewConstructor")
public class UnLimitHeightPaddingCard60 extends AbsCommonCard {

    public UnLimitHeightPaddingCard60(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void bind(int position, FeedItemWrapper item) {
        super.bind(position, item);

        // The cast assumes the item passed checkValid (a FeedItem); bind itself does not check
        // again.
        FeedItem data = (FeedItem) item;
        ArticleItem content = data.getContent();

        // 设置图片
        {
            Thumbnail img = content.getDefaultThumbnail();
            // With no thumbnail, the cover is left as is; unbind has already cleared its drawable.
            if (img != null) {
                // Cloning copies the container's current constraints, so applyTo only changes the
                // cover's ratio. A 640×360 thumbnail gives "640:360", so the cover is 9/16 as tall
                // as it is wide.
                ConstraintSet set = new ConstraintSet();
                set.clone(mContainer);

                // 按缩略图宽高设置图片比例
                set.setDimensionRatio(ViewIds.iv_cover, img.width + ":" + img.height);
                set.applyTo(mContainer);
                // This forces a new measure so the new ratio holds before the image arrives.
                mImageView.requestLayout();

                RequestBuilder<Drawable> builder = Glide.with(mImageView).load(img.getUrl());
                builder = configRequestBuilder(builder);
                // The true flag makes the target wait for the view's layout before reading its
                // size, which matters right after the ratio change.
                builder.transition(GlideUtil.crossFadeOptions()).into(new DrawableImageViewTarget(mImageView, true));
            }
        }

        // 设置标题
        {
            mTitleTextView.setText(FeedCardUtils.buildCardTitle(mTitleTextView, new FeedItem(content)));

            // An empty title, or a subclass returning 0 as mask id, clears the background, so a
            // reused view does not keep the previous item's dark mask.
            if (TextUtils.isEmpty(content.title) || getTitleMaskDrawableId() == 0) {
                // 没有标题，不需要染成深色
                mTitleViewContainer.setBackground(null);
            } else {
                if (getTitleMaskDrawableId() != 0) {
                    mTitleViewContainer.setBackgroundResource(getTitleMaskDrawableId());
                }
            }
        }
    }

    @Override
    public boolean checkValid(FeedItemWrapper item) {
        return item instanceof FeedItem;
    }

    /**
     * 配置PADDING，子类可覆写该方法
     */
    public void configPaddings() {
        // Both sides use the same horizontal value and top and bottom the same vertical value.
        // setTopMarginVisible may later replace the top value.
        int px = getItemHorizontalPadding();
        int py = getItemVerticalPadding();
        setParentLayoutPadding(px, py, px, py);
    }

    /**
     * 配置一些参数：默认带圆角和占位图。子类可覆写
     */
    public RequestBuilder<Drawable> configRequestBuilder(@NonNull RequestBuilder<Drawable> builder) {
        RequestBuilder<Drawable> requestBuilder = builder;

        // 圆角
        int radius = ResHelper.getDimenAsInt(DimenResIds.infoflow_item_image_radius);
        // A radius of 0 or less leaves the corners square.
        if (radius > 0) {
            requestBuilder = requestBuilder.transform(new RoundedCorners(radius));
        }

        // 颜色图
        int defTranslucentBorder = DrawableResourceIds.common_fg_light_corner;
        // The same corner drawable shows while loading and when the load fails.
        requestBuilder = requestBuilder
                .placeholder(defTranslucentBorder)
                .error(defTranslucentBorder);

        return requestBuilder;
    }

    /**
     * 配置标题部分padding
     */
    public void configTitleContainerPadding() {
        if (mTitleViewContainer != null) {
            int px = ResHelper.getDimenAsInt(DimenResIds.infoflow_limit_width_title_padding_x);
            // Only the horizontal padding changes; the top and bottom padding from the layout are
            // kept.
            mTitleViewContainer.setPadding(px, mTitleViewContainer.getPaddingTop(), px, mTitleViewContainer.getPaddingBottom());
        }
    }

    public void createContentView(Context context) {
        // The layout is inflated without attaching it, then added through addChildView with full
        // width and wrap-content height.
        View root = LayoutInflater.from(context).inflate(LayoutIds.feeds_unlimit_height_card_59, this, false);
        addChildView(root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        // The later hooks use these fields, so they must be filled before
        // configTitleContainerPadding and configPaddings run.
        mContainer = (ConstraintLayout) root.findViewById(ViewIds.content_container);
        mImageView = (ImageView) mContainer.findViewById(ViewIds.iv_cover);
        mTitleViewContainer = (FrameLayout) mContainer.findViewById(ViewIds.fl_title_container);
        mTitleTextView = (TextView) mContainer.findViewById(ViewIds.tv_title);
        FeedsTextStyle.applyTextStyle(mTitleTextView, "feed_normal_title_white_bold");

        // A subclass onCreate can replace this style after calling super, as the full-screen card
        // does.
        setBottomDividerStyle(CardDivider.Style.LINE_BASE);

        configTitleContainerPadding();
        configPaddings();
    }

    @Override
    public int getCardType() {
        return CardType.UNLIMIT_HEIGHT_PADDING;
    }

    public int getItemHorizontalPadding() {
        return ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
    }

    public int getItemVerticalPadding() {
        return ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1);
    }

    public int getTitleMaskDrawableId() {
        return DrawableResourceIds.title_gradient_mask_corner;
    }

    public void initImageViewBackground() {
        mImageView.setBackgroundResource(DrawableResourceIds.feeds_common_image_border_round_corner);
    }

    @Override
    public void onCreate(Context context) {
        createContentView(context);
    }

    @Override
    public void setTopMarginVisible(boolean visible) {
        super.setTopMarginVisible(visible);
        int px = getItemHorizontalPadding();
        int py = getItemVerticalPadding();
        // The top padding is dropped when the margin is hidden. For example, visible false gives
        // (px, 0, px, py).
        setParentLayoutPadding(px, visible ? py : 0, px, py);
    }

    @Override
    public void unbind() {
        super.unbind();
        mTitleTextView.setText("");    // 解绑时，清空标题，避免出现上次数据
        // This clears only what is shown; a Glide request still in flight is not cancelled here.
        mImageView.setImageDrawable(null);    // 解绑时，清空图片，避免出现上次数据
    }

    //<editor-fold desc="UI组件">
    public ConstraintLayout mContainer;
    /**
     * These views are assigned in createContentView and stay null until onCreate has run.
     */
    public ImageView mImageView;
    public TextView mTitleTextView;
    public FrameLayout mTitleViewContainer;

    //</editor-fold>
}
