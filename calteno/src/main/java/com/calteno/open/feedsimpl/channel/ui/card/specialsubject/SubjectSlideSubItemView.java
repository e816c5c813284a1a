/*
 * Shows one fixed-size card in a special-subject slide row: a background image or solid color, a
 * title, a month-day date and a content label. The slide container calls bind to store an
 * ArticleItem2, render to push it into the views, and unbind to release the label. Every render
 * first resets the text colors to the default. The card's configured title color is applied only
 * once a custom background is in place, either right after a solid color parses or when the
 * background image finishes loading.
 */
package com.calteno.open.feedsimpl.channel.ui.card.specialsubject;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.calteno.open.feedsimpl.channel.ui.card.slide.ISlideItemWidget;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.widget.base.ContentLabelView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;
import com.calteno.open.framework.ui.widget.textview.TextView;

import unnamed.ColorResources5;
import unnamed.DateFormatCache;
import unnamed.FeedCardUtils;
import unnamed.ViewIds9;
import unnamed.LiveRoomOverlayData;
import unnamed.TrackerLogger2;
import unnamed.LayoutRes7;
import unnamed.SlideItemHelper;
import unnamed.StringUtils5;
import unnamed.FontLoader;
import unnamed.StoragePermissionRequester;
import unnamed.ResHelper;
import unnamed.ArticleItem;
import unnamed.ArticleItem2;

/**
 * 专题子卡 slide item widget, 显示单个卡片内容
 */
public class SubjectSlideSubItemView extends ConstraintLayout implements ISlideItemWidget {
    /**
     * Filled in init; set to GONE when the item has no background image URL.
     */
    @NonNull
    private ImageCoverView mIvBgImg; // 背景
    @NonNull
    private TextView mTvTitle; // 标题
    @NonNull
    private TextView mTvHour; // 时间
    @NonNull
    private ContentLabelView mLabelView;

    /**
     * Set by bind, which casts the incoming item to ArticleItem2, so any other ArticleItem subtype
     * throws ClassCastException there; null until the first bind.
     */
    private @Nullable ArticleItem2 mData;

    private int mTabId;

    /**
     * Inflation and view lookup happen here, so the child view fields are set before bind or
     * render can run.
     */
    public SubjectSlideSubItemView(@NonNull Context context, @Nullable IObserver observer) {
        super(context);
        init(null);
    }

    @Override
    public void bind(long transId, int tabId, @NonNull ArticleItem data) {
        mData = (ArticleItem2) data;
    }

    @Override
    public @NonNull ArticleItem2 getData() {
        return mData;
    }

    @Override
    public void init(@Nullable IObserver iObserver) {
        LayoutInflater.from(getContext()).inflate(LayoutRes7.feeds_subject_sub_item_widget, this, true);
        // Fixes the card at 146 by 97 dp; a parent that replaces these layout params changes the
        // size.
        setLayoutParams(new MarginLayoutParams(ResHelper.dpToPxInt(146.0F), ResHelper.dpToPxInt(97.0F)));
        setBackgroundColor(ResHelper.getColor(ColorResources5.common_bg_base_color));
        // Views

        mIvBgImg = findViewById(ViewIds9.iv_bg_img);
        mTvTitle = findViewById(ViewIds9.tv_title);
        FeedsTextStyle.applyTextStyle(mTvTitle, "feeds_small_title");
        mTvHour = findViewById(ViewIds9.tv_hour);
        mTvHour.setTypeface(FontLoader.getBoldTypeface());
        mLabelView = findViewById(ViewIds9.label_view);
    }

    @Override
    public void render() {
        // The assertion reports a render before bind, and the null check still returns early so
        // nothing below dereferences a missing item.
        AssertUtil.assertNotNull(mData);
        if (mData == null) {
            return;
        }

        // Resetting background and text colors first keeps a reused view from showing the previous
        // item's style when the new item has no config.
        setBackgroundColor(ResHelper.getColor(ColorResources5.common_bg_base_color));
        resetTextColor();

        // 背景图
        String imgUrl = mData.bgImg != null ? mData.bgImg.getUrl() : null;
        if (StringUtils5.isEmpty(imgUrl)) {
            mIvBgImg.setVisibility(GONE);
            mIvBgImg.setLoadListener(null);

            // 纯色
            if (mData.cardStyleConfig != null && !StringUtils5.isEmpty(mData.cardStyleConfig.bgColor)) {
                try {
                    setBackgroundColor(Color.parseColor(mData.cardStyleConfig.bgColor));
                    setTextColorByCardStyle();
                } catch (Throwable t) {
                    TrackerLogger2.warn("feeds", "143_card").message("解析bg_color失败")
                            .send();
                }
            }
        } else {
            // Captured so the load callback can tell whether the view has since been bound to
            // another item.
            final String id = mData.id;
            final String url = imgUrl;
            mIvBgImg.setVisibility(VISIBLE);
            mIvBgImg.setScaleType(ImageView.ScaleType.FIT_CENTER);

            mIvBgImg.setLoadListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                    TrackerLogger2.warn("feeds", "143_card")
                            .message(String.format("加载bg_img失败 %s, %s",
                                    e != null ? e.getLocalizedMessage() : "", url))
                            .send();
                    // Returning false leaves Glide's normal failure handling for the target in
                    // place.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                    mIvBgImg.setImageDrawable(drawable);
                    // If the view was rebound before this load finished, the ids differ and the
                    // newer item's text colors are left untouched.
                    if (StringUtils5.equals(id, mData.id)) {
                        setTextColorByCardStyle();
                    }
                    return false;
                }
            });
            mIvBgImg.setImageUrl(url);
        }

        mTvTitle.setText(mData.getTitle());

        setHourText(mData);

        // Label View

        mLabelView.bind(mData);
    }

    /**
     * 根据卡片样式设置字体颜色
     */
    private void setTextColorByCardStyle() {
        if (mData != null) {
            // 文字色
            if (mData.cardStyleConfig != null && !StringUtils5.isEmpty(mData.cardStyleConfig.titleColor)) {
                try {
                    setTextColor(Color.parseColor(mData.cardStyleConfig.titleColor));
                } catch (Throwable t) {
                    TrackerLogger2.warn("feeds", "143_card")
                            .message("解析title_color失败:" + mData.cardStyleConfig.titleColor)
                            .send();
                }
            }
        }
    }

    /**
     * A live item with room data uses the room start time, but only when
     * FeedCardUtils.isOptionEnabled holds; otherwise the time stays 0. Every other item parses
     * showTime, falling back to publish_time when showTime is empty. A live item whose liveRoom is
     * null also takes that second path.
     */
    private void setHourText(@NonNull ArticleItem2 data) {
        long timeMillis = 0;

        // 时间优先使用showTime
        if (LiveRoomOverlayData.isLiveItemType(data.item_type) && data.liveRoom != null) {
            if (FeedCardUtils.isOptionEnabled(data)) {
                timeMillis = data.liveRoom.startTime;
            }
        } else {
            timeMillis = StringUtils5.parseTime(TextUtils.isEmpty(data.showTime) ? data.publish_time : data.showTime);
        }

        // Zero or negative means no usable time, so the date view is hidden; otherwise only month
        // and day are shown, for example a time on the fifth of March prints 3月5日.
        if (timeMillis > 0) {
            mTvHour.setText(DateFormatCache.getDateFormat("M月d日").format(timeMillis));
            mTvHour.setVisibility(VISIBLE);
        } else {
            mTvHour.setVisibility(GONE);
        }
    }

    @Override
    public void unbind() {
        mLabelView.unbind();
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Default color for both the title and the date; render applies it before any card-specific
     * color.
     */
    private void resetTextColor() {
        setTextColor(ResHelper.getColor(ColorResources5.common_level1_color));
    }

    private void setTextColor(int textColor) {
        mTvTitle.setTextColor(textColor);
        mTvHour.setTextColor(textColor);
    }

    @Override
    public void setPosition(int pos) {
        SlideItemHelper.onItemShown(this, pos);
    }

    @Override
    public void setTabId(int tabId) {
        mTabId = tabId;
    }
}
