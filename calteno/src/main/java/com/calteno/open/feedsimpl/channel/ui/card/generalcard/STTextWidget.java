/*
 * Shows an article title above an article bottom bar, stacked vertically. init builds both child
 * views once. setTitle caps the title's width, sets its text and read state, and picks its colour
 * from the card style. setData builds the bottom-bar model and report parameters from the item and
 * remembers the item. showInteractiveRegion uses that remembered item, so setData has to run
 * first. unbind empties the title and clears the bar.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.widget.base.ArticleBottomBar;
import com.calteno.open.feedsimpl.channel.widget.base.bottom.ArticleBottomTextBar;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.util.HashMap;

import unnamed.ColorResources5;
import unnamed.CardOverlayModel;
import unnamed.CardInteractionUtils;
import unnamed.DimenResIds;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.ReportParams;
import unnamed.ResHelper;
import unnamed.SystemInfoHolder;
import unnamed.ViewIds9;

/**
 * 文字 + 底部样式组件.<br>
 */
@SuppressLint("ViewConstructor")
public class STTextWidget extends LinearLayout {

    private TitleTextView mTitleView;
    private ArticleBottomBar mBottomBar;
    /**
     * Assigned only in setData, and only when the wrapper is a FeedItem; until then
     * showInteractiveRegion has nothing to bind.
     */
    private FeedItem mArticle;
    /**
     * The same observer is handed to the bottom bar in init; this copy is kept for binding the
     * interaction widget later.
     */
    private IObserver mObserver;

    public STTextWidget(Context context, int type, IObserver observer) {
        super(context);
        mObserver = observer;
        init(context, type, observer);
    }

    private void init(Context context, int type, IObserver observer) {
        setOrientation(VERTICAL);
        mTitleView = new TitleTextView(context);
        mTitleView.setId(ViewIds9.general_card_title_id);
        // type is used as the title's line limit. For example, type 2 allows at most two lines and
        // ends the text with an ellipsis. A type of 0 or less leaves the line count and ellipsis
        // at their defaults.
        if (type > 0) {
            mTitleView.setMaxLines(type);
            mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        }
        FeedsTextStyle.applyTextStyle(mTitleView, "feed_normal_title");
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height set by the text.
        LayoutParams titleLayoutParams = new LayoutParams(-1, -2);
        addView(mTitleView, titleLayoutParams);
        mBottomBar = new ArticleBottomBar(context, observer);
        mBottomBar.setId(ViewIds9.feeds_card_bottom_bar_id);
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        // This starting gap between title and bar can be changed later through
        // setBottomBarTopMargin.
        layoutParams.topMargin = ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_8);
        addView(mBottomBar, layoutParams);
    }

    /**
     * 创建底部bar数据<br>
     *
     * @param article 卡片内容
     * @return {@link CardOverlayModel}
     */
    public CardOverlayModel createArticleBottomData(@NonNull FeedItemWrapper article) {
        return CardOverlayModel.fromItem((FeedItem) article);
    }


    /**
     * 获取底部文字bar<br>
     *
     * @return {@link ArticleBottomTextBar}
     */
    public ArticleBottomTextBar getArticleBottomTextBar() {
        return mBottomBar.getArticleBottomTextBar();
    }

    public ArticleBottomBar getBottomBar() {
        return mBottomBar;
    }

    public TitleTextView getTitleView() {
        return mTitleView;
    }

    public void hideInteractiveRegion() {
        CardInteractionUtils.removeInteractionWidget(this);
    }

    public void setBottomBarTextSize(int unit, float size) {
        mBottomBar.setTextSize(unit, size);
    }

    public void setBottomBarTopMargin(int topMargin) {
        // Only adjusts the margin when the bar carries LinearLayout params, which is the case once
        // init has added it. Setting the params again makes the new margin take effect.
        if (mBottomBar != null && mBottomBar.getLayoutParams() instanceof LayoutParams) {
            LayoutParams lp = (LayoutParams) mBottomBar.getLayoutParams();
            lp.topMargin = topMargin;
            mBottomBar.setLayoutParams(lp);
        }
    }

    public void setData(FeedItemWrapper articleAdapter) {
        // Style 0 means the default title colour and bottom-bar style.
        setData(articleAdapter, 0);
    }

    /**
     * 设置标题
     *
     * @param title  标题
     * @param isRead 是否已读
     */
    public void setTitle(@NonNull CharSequence title, boolean isRead) {
        // Style 0 selects the level1 title colour.
        setTitle(title, isRead, 0);
    }

    public void setTitleTextSize(int unit, float size) {
        mTitleView.setTextSize(unit, size);
    }

    public void setTitleTypeface(@NonNull Typeface typeface) {
        mTitleView.setTypeface(typeface);
    }

    /**
     * 显示卡片互斥区域的内容
     */
    public void showInteractiveRegion() {
        // Needs a prior setData call to have stored the item.
        if (null != mArticle) {
            CardInteractionUtils.bindInteractionWidget(this, mArticle, mObserver);
        } else AssertUtil.dieEmpty();
    }

    public void unbind() {
        // Resets the title to empty text and unread with style 0; this also recomputes the max
        // width.
        setTitle(new SpannableStringBuilder(), false);
        mBottomBar.clear();
    }

    /**
     * 绑定数据
     *
     * @param articleAdapter {@link FeedItemWrapper}
     * @param cardStyle      资讯卡片样式，底部bar样式会根据样式变化
     */
    public void setData(FeedItemWrapper articleAdapter, int cardStyle) {
        CardOverlayModel articleBottomData = createArticleBottomData(articleAdapter);
        // The map is filled by ReportParams with the item's content parameters and passed to the
        // bar with the model.
        HashMap<String, String> commonExt = new HashMap<>(8);
        FeedItem article = (FeedItem) articleAdapter;
        ReportParams.fillContentParams(null, commonExt, article);
        mBottomBar.setData(articleBottomData, commonExt, cardStyle);
        boolean isArticle = articleAdapter instanceof FeedItem;
        // mArticle is assigned only when the check passes; otherwise it keeps its previous value.
        AssertUtil.assertTrue(isArticle);
        if (isArticle) {
            mArticle = article;
        }
    }

    /**
     * 设置标题和样式<br>
     *
     * @param title：标题
     * @param isRead：是否已读
     * @param cardStyle：卡片样式
     */
    public void setTitle(@NonNull CharSequence title, boolean isRead, int cardStyle) {
        // Title width is the screen width less the horizontal padding on both sides. For example,
        // 1080 px minus 2 × 32 px gives 1016 px.
        int maxWidth = SystemInfoHolder.systemInfo.getScreenWidth(getContext())
                - ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2) * 2;
        mTitleView.setMaxWidth(maxWidth);
        mTitleView.setText(title);
        mTitleView.setRead(isRead);
        // Style 1 uses the bt text colour; every other value falls back to the level1 colour.
        if (cardStyle == 1) {
            mTitleView.setNormalTextColorId(ColorResources5.common_bt_text_color);
        } else {
            mTitleView.setNormalTextColorId(ColorResources5.common_level1_color);
        }
    }

}
