/*
 * View for one small video entry. The constructors inflate the layout and wire its views once.
 * After that, bind stores an ArticleItem2 and render copies its thumbnail and title into those
 * views. The view-count text gets a tinted play icon at creation, and render uses item_type to
 * choose between a special label and that count.
 */
package com.calteno.open.feedsimpl.channel.ui.card.video28;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.graphics.drawable.DrawableCompat;

import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;

import unnamed.ArticleItem2;
import unnamed.ColorResources;
import unnamed.CountFormatter;
import unnamed.DisplayUtils;
import unnamed.DrawableResourceIds;
import unnamed.LayoutRes7;
import unnamed.ResHelper;
import unnamed.ViewIds9;

public class SmallVideoWidget extends ConstraintLayout {
    private ImageCoverView mIvCover;
    private TextView mTvTitle;
    private TextView mTvViewCount;
    private TextView mSpecialLabelView;

    private ArticleItem2 mData;

    public SmallVideoWidget(@NonNull Context context) {
        this(context, null);
    }

    public SmallVideoWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallVideoWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(LayoutRes7.item_video28, this, true);
        mIvCover = (ImageCoverView) root.findViewById(ViewIds9.iv_cover);
        mTvTitle = (TextView) root.findViewById(ViewIds9.tv_title);
        FeedsTextStyle.applyTextStyle(mTvTitle, "feed_small_title_white");
        mSpecialLabelView = (TextView) root.findViewById(ViewIds9.tv_special);
        mTvViewCount = (TextView) root.findViewById(ViewIds9.tv_view_count);
        // setCompoundDrawables draws with the drawable's own bounds, not its intrinsic size, so
        // the bounds are set to a 12dp square first.
        Drawable drawable = ResHelper.getDrawable(DrawableResourceIds.icon_c_play);
        DrawableCompat.setTint(drawable, ResHelper.getColor(ColorResources.common_white_75_color));
        int sizePX = DisplayUtils.dpToPx(12.0F);
        drawable.setBounds(0, 0, sizePX, sizePX);
        mTvViewCount.setCompoundDrawables(drawable, null, null, null);
    }

    public void bind(ArticleItem2 data) {
        this.mData = data;
        render();
    }

    // 数据刷新
    public void render() {
        // Reads mData directly, so render must follow bind; if it is called first, mData is null
        // and this line throws NullPointerException.
        Thumbnail thumbnail = mData.getDefaultThumbnail();
        // Without a thumbnail the cover is cleared, so a reused widget does not keep the previous
        // item's image.
        if (thumbnail != null) {
            mIvCover.setImageUrl(thumbnail.getUrl());
        } else {
            mIvCover.setImageUrl(null);
        }
        setTitle(mData.getTitle());

        // item_type 100 shows the special label and hides the count; any other type formats
        // playCnt into the count text.
        if (mData.item_type == 100) {
            mSpecialLabelView.setVisibility(VISIBLE);
            mTvViewCount.setVisibility(GONE);
        } else {
            // The count is formatted and made visible here, but render ends by hiding the count
            // view for every type, so in the end only the label's visibility depends on item_type.
            mSpecialLabelView.setVisibility(GONE);
            mTvViewCount.setVisibility(VISIBLE);
            setViewCount(mData.playCnt);
        }
        //屏蔽播放数
        mTvViewCount.setVisibility(GONE);
    }

    public void setTitle(String text) {
        mTvTitle.setText(text);
    }

    public void setViewCount(int count) {
        // The number goes through CountFormatter.formatCount and is placed in front of a fixed
        // text suffix.
        mTvViewCount.setText(String.format("%s次播放", CountFormatter.formatCount(count)));
    }

    public void unbind() {
    }
}
