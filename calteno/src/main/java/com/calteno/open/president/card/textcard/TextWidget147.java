/*
 * Shows a text-only card body: a styled title plus a summary line that appears only when the
 * FeedItem has a subtitle. buildContentView must run before bind, since it inflates the layout and
 * caches both views; either may be null if the layout lacks it, so each use is checked.
 * updateReadStatus refreshes just the title's read styling from the expose flag.
 */
package com.calteno.open.president.card.textcard;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.textview.TextView;
import com.calteno.open.president.card.BasePresidentCardWidget;

import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.LayoutRes;
import unnamed.StringUtils;
import unnamed.TitleTextStyler;
import unnamed.ViewIds;

/**
 * 文本卡片
 */
public class TextWidget147 extends BasePresidentCardWidget {

    private TitleTextView mTitleView;
    private TextView mSummary;

    public TextWidget147(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }


    @Override
    public void bind(int position, @NonNull FeedItemWrapper article) {
        super.bind(position, article);

        if (mTitleView != null) {
            // The article is cast to FeedItem without checking, so a different wrapper type throws
            // ClassCastException.
            mTitleView.setText(FeedCardUtils.buildCardTitle(mTitleView, (FeedItem) article));
            mTitleView.setRead(article.isExposeFlagSet());
        }

        if (mSummary != null) {
            String subTitle = ((FeedItem) article).getSubTitle();
            // GONE removes the summary from layout when the subtitle is empty; the VISIBLE branch
            // restores it for a reused view that was hidden for an earlier item.
            if (StringUtils.isEmpty(subTitle)) {
                mSummary.setVisibility(View.GONE);
            } else {
                mSummary.setVisibility(View.VISIBLE);
                mSummary.setText(subTitle);
            }
        }
    }

    @Nullable
    @Override
    public View buildContentView(FrameLayout parent) {
        View root = LayoutInflater.from(getContext()).inflate(LayoutRes.president_text_card_content, null);
        mTitleView = root.findViewById(ViewIds.title);
        if (mTitleView != null) {
            TitleTextStyler.applyTitleStyle(mTitleView);
        }
        mSummary = root.findViewById(ViewIds.tv_summary);
        return root;
    }


    @Override
    public void updateReadStatus(@NonNull FeedItem card) {
        if (mTitleView != null) {
            mTitleView.setRead(card.isExposeFlagSet());
        }
    }
}
