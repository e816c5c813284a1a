/*
 * Single item view inside the short-video slide card. initView inflates the layout, fixes the
 * view's size from two dimension resources and styles the title. bind only stores the
 * ArticleItem2, and render later copies its thumbnail and title into the views, so bind must come
 * before render. setPosition reports the item as shown through SlideItemHelper.
 */
package com.calteno.open.feedsimpl.channel.ui.card.video29;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feedsimpl.channel.ui.card.slide.ISlideItemWidget;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;

import unnamed.ArticleItem;
import unnamed.ArticleItem2;
import unnamed.DimenResIds;
import unnamed.LayoutRes7;
import unnamed.SlideItemHelper;
import unnamed.ResHelper;
import unnamed.ViewIds9;

public class SmallVideoSlideSubItemWidget29 extends ConstraintLayout implements ISlideItemWidget {
    private ArticleItem2 mData;
    private int mTabId;

    private ImageCoverView mIvCover;
    private TextView mTvTitle;

    private int mImageViewWidth;
    private int mImageViewHeight;

    public SmallVideoSlideSubItemWidget29(@NonNull Context context) {
        this(context, null);
    }

    public SmallVideoSlideSubItemWidget29(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmallVideoSlideSubItemWidget29(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(LayoutRes7.slide_item_video28, this, true);
        // The same margin is used for the bottom padding and for the extra height in the layout
        // params, so the image area keeps its full size above the padding. For example, with a
        // width of 100px, a height of 60px and a margin of 8px, the params are 100x68 and the
        // bottom 8px is padding.
        int margin = ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1);
        setPadding(0, 0, 0, margin);
        mImageViewWidth = getResources().getDimensionPixelSize(DimenResIds.infoflow_slide_item_video28_width);
        mImageViewHeight = getResources().getDimensionPixelSize(DimenResIds.infoflow_slide_item_video28_height);
        setLayoutParams(new ViewGroup.LayoutParams(mImageViewWidth, mImageViewHeight + margin));
        mIvCover = (ImageCoverView) root.findViewById(ViewIds9.iv_cover);
        mTvTitle = (TextView) root.findViewById(ViewIds9.tv_title);
        FeedsTextStyle.applyTextStyle(mTvTitle, "feed_small_title_white");
    }

    @Override
    public void bind(long tabId, int pos, @NonNull ArticleItem data) {
        // The cast throws ClassCastException for any ArticleItem that is not an ArticleItem2.
        // tabId and pos are not kept, and nothing is drawn until render runs.
        this.mData = (ArticleItem2) data;
    }

    @NonNull
    @Override
    public ArticleItem2 getData() {
        return mData;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void init(IObserver observer) {
    }

    @Override
    public void render() {
        // render before bind throws NullPointerException. Without a thumbnail the cover is
        // cleared.
        Thumbnail thumbnail = mData.getDefaultThumbnail();
        if (thumbnail != null) {
            mIvCover.setImageUrl(thumbnail.getUrl());
        } else {
            mIvCover.setImageUrl(null);
        }
        setTitle(mData.getTitle());
    }

    public void setTitle(String text) {
        mTvTitle.setText(text);
    }

    @Override
    public void setPosition(int pos) {
        // Hands this widget and its position to SlideItemHelper.onItemShown.
        SlideItemHelper.onItemShown(this, pos);
    }

    @Override
    public void setTabId(int tabId) {
        this.mTabId = tabId;
    }

    @Override
    public void unbind() {
    }
}
