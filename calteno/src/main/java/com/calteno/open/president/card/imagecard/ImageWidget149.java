/*
 * Shows a card body made of a styled title and one cover image taken from a FeedItem's content.
 * The constructor pads the inherited share bar; buildContentView then inflates the layout and
 * caches the title and cover views, which bind fills and updateReadStatus refreshes. Either cached
 * view may be null, so each use is guarded.
 */
package com.calteno.open.president.card.imagecard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;
import com.calteno.open.president.card.BasePresidentCardWidget;

import unnamed.Dimen;
import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.LayoutRes;
import unnamed.ResHelper;
import unnamed.TitleTextStyler;
import unnamed.ViewIds;

/**
 * 纯图片卡片
 */
public class ImageWidget149 extends BasePresidentCardWidget {

    @Nullable
    private TitleTextView mTitleView;
    @Nullable
    private ImageCoverView mIvCover;

    public ImageWidget149(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
        // Only the top edge gets padding, sized by the v_xi_card_padding dimension; the other
        // three sides are set to zero.
        if (mPresidentCardShareBar != null) {
            mPresidentCardShareBar.setPadding(0, ResHelper.getDimenAsInt(Dimen.v_xi_card_padding), 0, 0);
        }
    }

    @Override
    public void bind(int position, @NonNull FeedItemWrapper article) {
        super.bind(position, article);
        if (mTitleView != null) {
            // The article is cast to FeedItem without a type check, so any other wrapper type
            // throws ClassCastException here.
            mTitleView.setText(FeedCardUtils.buildCardTitle(mTitleView, (FeedItem) article));
            mTitleView.setRead(article.isExposeFlagSet());
        }

        if (mIvCover != null) {
            // The URL is read from the content object's default thumbnail, so getContent() must
            // not return null.
            String cover = ((FeedItem) article).getContent().getDefaultThumbnailUrl();
            mIvCover.setImageUrl(cover);
        }
    }

    @Nullable
    @Override
    public View buildContentView(FrameLayout parent) {
        // Inflated without a parent view, so nothing is attached here.
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.president_image_card_content, null);
        mTitleView = root.findViewById(ViewIds.title);
        if (mTitleView != null) {
            TitleTextStyler.applyTitleStyle(mTitleView);
        }
        mIvCover = root.findViewById(ViewIds.iv_cover);
        return root;
    }

    @Override
    public void updateReadStatus(@NonNull FeedItem card) {
        if (mTitleView != null) {
            mTitleView.setRead(card.isExposeFlagSet());
        }
    }
}
