/*
 * Builds the header card of a module. A bold title bar with a more control is added at a fixed
 * header height with equal side margins. A tap on it sends the observer an event carrying the
 * article, the card data and tracking extras. setTitleBarLayoutHeight and setTopDividerVisible
 * later change the bar's layout params in place, so both depend on addTitleBar having already
 * added mTitleBar.
 */
package com.calteno.open.feedsimpl.channel.ui.card.header;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.biz.card.ModuleHeadCard;
import com.calteno.open.feeds.ui.common.BoldTitleWithMoreBar;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.HashMap;
import java.util.Map;

import unnamed.ArticleItem;
import unnamed.DimenIds;
import unnamed.DimenResIds;
import unnamed.EventKeys;
import unnamed.FeedItemWrapper;
import unnamed.HeaderCard2;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;

public class CModuleHeadCard extends ModuleHeadCard {

    public CModuleHeadCard(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public void addTitleBar() {
        // The same dimension is used as both left and right margin, so the bar is inset
        // symmetrically while spanning the rest of the width.
        int titleBarMarginH =ResHelper.getDimenAsInt(DimenIds.h_feed_padding2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResHelper.getDimenAsInt(DimenResIds.card_header_height));
        params.rightMargin=titleBarMarginH;
        params.leftMargin=titleBarMarginH;
        mTitleBar = new BoldTitleWithMoreBar(getContext());
        FeedsTextStyle.applyTextStyle(mTitleBar.getTitleView(), "feed_normal_title_bold");
        mTitleBar.setLabelType(2);
        addView(mTitleBar, params);
    }

    @Override
    public void bind(int position, @NonNull FeedItemWrapper data) {
        super.bind(position, data);
    }

    @Override
    public void onClickTitleBar(@NonNull HeaderCard2 data) {
        Map<String, String> extra = new HashMap<>(4);
        extra.put("element_pos", "1");
        extra.put("element", "more_btn");
        // The header data's item is cast to ArticleItem, so this click path needs a header whose
        // item is an ArticleItem.
        RecyclableBundle bundle = RecyclableBundle.obtain()
                .put(EventKeys.ARTICLE, ((ArticleItem) data.getItem()).article)
                .put(EventKeys.CARD_DATA, getData())
                .put(EventKeys.EXTRA, extra);
        mObserver.handleEvent(47, bundle, null);
        // The bundle is recycled as soon as handleEvent returns, so a handler must read what it
        // needs during the call and not keep the bundle.
        bundle.recycle();
    }

    @Override
    public void onCreate(Context context) {
        super.onCreate(context);
    }

    /**
     * @param height FrameLayout.LayoutParams height
     */
    public void setTitleBarLayoutHeight(int height) {
        // Does nothing until addTitleBar has created the bar and the bar has layout params, so
        // earlier calls are dropped, not deferred.
        if (mTitleBar != null ) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mTitleBar.getLayoutParams();
            if (layoutParams != null ) {
                layoutParams.height=height;
                mTitleBar.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void setTopDividerVisible(boolean visible) {
        // Requires addTitleBar to have run, because the bar's existing FrameLayout params are
        // modified in place.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mTitleBar.getLayoutParams();
        if (visible) {
            // 有头分割线，标题下移到分割线下方
            lp.topMargin = mTopDivider.getDividerHeight();
            lp.gravity = Gravity.TOP;
        } else {
            // 无头分割线，恢复默认
            lp.gravity = Gravity.CENTER_VERTICAL;
            lp.topMargin = 0;
        }
        mTitleBar.setLayoutParams(lp);
        super.setTopDividerVisible(visible);
    }
}
