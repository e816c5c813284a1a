/*
 * Renders a feed card for DATA_INFO items: a bold title bar with a small thumbnail, an optional
 * subtitle, and a RecyclerView of DataInfoItem entries. onCreate must run first, because it builds
 * the ViewConfigHandler and every child view that bind later fills. bind checks the item, keeps it
 * in mArticle and passes each view to ViewConfigHandler in a fixed order; the handler sets
 * visibility, text and list data. A tap on a list entry comes back from AbacusAdapter and goes to
 * dispatchCardEvent with the entry's url, the current article and the observer.
 */
package com.calteno.open.feedsimpl.channel.ui.card.datainfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feeds.ui.common.BoldTitleWithMoreBar;
import com.calteno.open.feedsimpl.channel.ui.card.datainfo.adapter.AbacusAdapter;
import com.calteno.open.feedsimpl.channel.ui.card.datainfo.handler.ViewConfigHandler;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.imageview.RatioImageView;
import com.calteno.open.framework.ui.widget.textview.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedItemWrapper;
import unnamed.FeedItem;
import unnamed.CardType;
import unnamed.DataInfoItem;
import unnamed.DimenResIds;
import unnamed.FeedsViewFactory;
import unnamed.Logger4;
import unnamed.ResourceUtils;

public class STDataInfoCard129 extends AbsCommonCard {

    private static final String TAG = "STDataInfoCard129";

    /**
     * ViewConfigHandler shows or hides these per item through bindTitleAndSummary and
     * updateSpaceVisibility; the first spacer is 4dp tall and the second is 20dp.
     */
    private Space mTitleAndSubTitleSpace;
    private TextView mTvSubTitle;
    private Space mSubTitleAndListSpace;

    private RecyclerView mRecyclerView;

    private final List<DataInfoItem> mDataList = new ArrayList<>();
    private int mColumnCount = 0;

    public STDataInfoCard129(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    /**
     * Holds the title and the more button, and takes the thumbnail in its middle slot.
     */
    private BoldTitleWithMoreBar mTitleWithMoreBar;

    /**
     * This is the item bound most recently. The list click listener reads this field at tap time,
     * so a tap reports the article bound now, not the one bound when the listener was made.
     */
    private FeedItem mArticle;

    private RatioImageView mIvThumb;
    private ViewConfigHandler mViewConfigHandler;

    private AbacusAdapter mAdapter;

    @Override
    public int getCardType() {
        return CardType.DATA_INFO;
    }

    @Override
    public boolean checkValid(FeedItemWrapper article) {
        // Only FeedItem whose index equals DATA_INFO passes. bind relies on this check before
        // casting to FeedItem.
        return article instanceof FeedItem && getCardType() == article.getIndex();
    }

    /**
     * The handler is created before initView so that it exists when bind runs.
     */
    @Override
    public void onCreate(Context context) {
        mViewConfigHandler = new ViewConfigHandler();

        initView();
    }

    private void initView() {
        setBottomDividerStyle(CardDivider.Style.LINE_BASE);

        setParentLayoutPadding(ResourceUtils.getDimenAsInt(DimenResIds.h_feed_padding2),
                ResourceUtils.getDimenAsInt(DimenResIds.v_spacing_lg),
                ResourceUtils.getDimenAsInt(DimenResIds.h_feed_padding2),
                ResourceUtils.getDimenAsInt(DimenResIds.v_spacing_xl));

        mTitleWithMoreBar = new BoldTitleWithMoreBar(getContext());
        mTitleWithMoreBar.setTitleViewEnableAutoThemeChanged(false);
        mTitleWithMoreBar.getTitleView().setEllipsize(TextUtils.TruncateAt.END);

        // 初始化缩略图
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ResourceUtils.dpToPxInt(16.0F), LinearLayout.LayoutParams.WRAP_CONTENT);
        // The thumbnail is 16dp wide with wrap_content height. It goes into the title bar's middle
        // slot below and is not added to the card directly.
        mIvThumb = FeedsViewFactory.createRatioImageView(getContext(), params);

        FeedsTextStyle.applyTextStyle(mTitleWithMoreBar.getTitleView(), "feed_normal_title_bold");
        addChildView(mTitleWithMoreBar);
        mTitleWithMoreBar.addExtraViewToMiddle(mIvThumb, null);

        // The list is built here but added last, after the subtitle and the 20dp spacer, so it
        // follows them among the card's children.
        mRecyclerView = new RecyclerView(getContext());
        // The adapter receives the card's observer and passes it to each item widget it creates.
        mAdapter = new AbacusAdapter(mObserver);
        mAdapter.setOnItemClickListener(new AbacusAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(DataInfoItem item, int position) {
                mViewConfigHandler.dispatchCardEvent(item.url, mArticle, mObserver);
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Turns off the over-scroll effect at the list edges.
        mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        mTitleAndSubTitleSpace = FeedsViewFactory.createSpace(getContext(), ResourceUtils.dpToPxInt(4.0F));
        addChildView(mTitleAndSubTitleSpace);

        mTvSubTitle = FeedsViewFactory.createTitleView(getContext(), 12, "feed_summary");
        mTvSubTitle.setGravity(Gravity.NO_GRAVITY);
        mTvSubTitle.setEllipsize(TextUtils.TruncateAt.END);
        addChildView(mTvSubTitle);

        mSubTitleAndListSpace = FeedsViewFactory.createSpace(getContext(), ResourceUtils.dpToPxInt(20.0F));
        addChildView(mSubTitleAndListSpace);

        // 列表
        addChildView(mRecyclerView);
    }

    @Override
    public void bind(int position, FeedItemWrapper article) {
        // super.bind runs before the check, so the base card receives the item even when
        // validation fails.
        super.bind(position, article);
        Logger4.log(TAG, "position=" + position + "，标题是:" + article.getTitle());
        if (!checkValid(article)) {
            AssertUtil.failWith("129卡片数据校验不合法");
            // Returning here leaves mArticle and every view as the previous bind left them.
            return;
        }
        mArticle = (FeedItem) article;
        bindViewWithData();
    }

    /**
     * Every step reads mArticle, so it must be set before this runs. bindMoreButton also gets the
     * base card's getData(), and updateGridView gets mColumnCount, which starts at 0.
     */
    private void bindViewWithData() {
        // 无用布局隐藏
        mViewConfigHandler.updateBarVisibility(mArticle, mTitleWithMoreBar);

        // 查看更多事件处理
        mViewConfigHandler.bindMoreButton(mArticle, mTitleWithMoreBar, getData(), mObserver);

        // 标题配置
        mViewConfigHandler.bindTitle(mArticle, mTitleWithMoreBar);

        // 缩略图标绑定
        mViewConfigHandler.bindThumbnail(mArticle, mTitleWithMoreBar, mIvThumb);

        // 摘要
        mViewConfigHandler.bindTitleAndSummary(mArticle, mTitleWithMoreBar, mTitleAndSubTitleSpace, mTvSubTitle, mObserver);

        // 标题和列表间距
        mViewConfigHandler.updateSpaceVisibility(mArticle, mSubTitleAndListSpace);

        // 绑定列表数据
        mViewConfigHandler.updateGridView(mArticle, mAdapter, mRecyclerView, mColumnCount);
    }
}
