/*
 * Fills a card body with a title, an optional summary line, a cover image and a content label
 * taken from a FeedItem. buildContentView must run before bind: it inflates the layout and caches
 * the four child views, any of which may be null if the layout lacks it, so every later use checks
 * for null. bind writes the item's data into whichever views exist, unbind clears the cover image,
 * and updateReadStatus refreshes only the title's read styling.
 */
package com.calteno.open.president.card.generalcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.feedsimpl.channel.widget.base.ContentLabelView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.president.card.BasePresidentCardWidget;

import unnamed.ArticleItem2;
import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.LayoutRes;
import unnamed.StringUtils;
import unnamed.TitleTextStyler;
import unnamed.ViewIds;

public class LeftTextRightImageWidget148 extends BasePresidentCardWidget {

    @Nullable
    private TitleTextView mTitleView;
    @Nullable
    private TextView mSummary;
    @Nullable
    private ImageCoverView mIvCover;
    @Nullable
    private ContentLabelView mLabelView;

    public LeftTextRightImageWidget148(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    @Override
    public void bind(int position, @NonNull FeedItemWrapper article) {
        super.bind(position, article);
        // Data that is not a FeedItem is reported through AssertUtil and the rest of this method
        // is skipped, so the child views are left untouched.
        if (!(article instanceof FeedItem)) {
            AssertUtil.failWith("LeftTextRightImageWidget148 bind error data");
            return;
        }
        FeedItem card = (FeedItem) article;

        if (mTitleView != null) {
            mTitleView.setText(FeedCardUtils.buildCardTitle(mTitleView, card));
            // Read styling follows the wrapper's expose flag.
            mTitleView.setRead(article.isExposeFlagSet());
        }
        if (mSummary != null) {
            String subTitle = card.getSubTitle();
            // An empty subtitle hides the summary with GONE so it takes no space; the VISIBLE
            // branch restores it for a reused view that was hidden for an earlier item.
            if (StringUtils.isEmpty(subTitle)) {
                mSummary.setVisibility(View.GONE);
            } else {
                mSummary.setVisibility(View.VISIBLE);
                mSummary.setText(subTitle);
            }
        }
        if (mIvCover != null) {
            // With zero thumbnails the cover gets a null URL and getDefaultThumbnailUrl2 is not
            // called.
            String cover = card.getThumbnailCount() > 0 ? card.getDefaultThumbnailUrl2() : null;
            mIvCover.setImageUrl(cover);
        }
        if (mLabelView != null) {
            // The content must be an ArticleItem2; any other type throws ClassCastException.
            mLabelView.bind((ArticleItem2) card.getContent());
        }

    }

    @Nullable
    @Override
    public View buildContentView(FrameLayout parent) {
        // No parent is passed, so the root is not attached here.
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.president_left_text_right_image_card_content, null);
        mTitleView = root.findViewById(ViewIds.title);
        if (mTitleView != null) {
            TitleTextStyler.applyTitleStyle(mTitleView);
        }
        mSummary = root.findViewById(ViewIds.tv_summary);
        mIvCover = root.findViewById(ViewIds.iv_cover);
        mLabelView = root.findViewById(ViewIds.label_view);
        if (mLabelView != null) {
            mLabelView.setLabelConfig(new ContentLabelView.LabelConfig(false, false, false));
            mLabelView.updateBgColor(0);
        }
        return root;
    }

    @Override
    public void unbind() {
        super.unbind();
        if (mIvCover != null) {
            // Dropping the drawable keeps a reused widget from showing the previous item's cover.
            mIvCover.setImageDrawable(null);
        }
    }

    @Override
    public void updateReadStatus(@NonNull FeedItem card) {
        if (mTitleView != null) {
            mTitleView.setRead(card.isExposeFlagSet());
        }
    }
}
