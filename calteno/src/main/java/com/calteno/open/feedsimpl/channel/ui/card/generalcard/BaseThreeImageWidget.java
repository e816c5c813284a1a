/*
 * Vertical layout for a three-image article: a title capped at two lines, an image row built by
 * the subclass in initImageViews, then a bottom bar with a top margin. setData keeps the item and
 * turns it into overlay data plus report parameters for the bottom bar. showInteractiveRegion
 * later binds that same stored item. The image wrappers and the picture-count label stay null
 * unless the subclass creates them, and the setters then skip them.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.widget.base.ArticleBottomBar;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.designtoken.DesignTokenLabelView;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;

import java.util.HashMap;

import unnamed.CardInteractionUtils;
import unnamed.CardOverlayModel;
import unnamed.DimenResIds;
import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.ReportParams;
import unnamed.ResHelper;
import unnamed.ViewIds9;

public abstract class BaseThreeImageWidget extends LinearLayout {

    public TitleTextView mTitleView;

    public ImageCoverView mOneImageWrapper;

    public ImageCoverView mTwoImageWrapper;

    public ImageCoverView mThreeImageWrapper;

    public ArticleBottomBar mBottomBar;

    public ViewGroup mImageContainer;

    public DesignTokenLabelView mDesignTokenLabel;

    private IObserver mObserver;

    private FeedItem mArticle;

    public BaseThreeImageWidget(Context context, IObserver observer) {
        super(context);
        // Stored before init runs, so the observer is already set when the subclass builds its
        // views.
        mObserver = observer;
        init(context, observer);
    }

    private void init(Context context, IObserver observer) {
        setOrientation(LinearLayout.VERTICAL);

        mTitleView = new TitleTextView(context);

        mTitleView.setMaxLines(2);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);

        // Both dimensions wrap content, so the title is only as wide as its text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
        addView(mTitleView, params);
        FeedsTextStyle.applyTextStyle(mTitleView, "feed_normal_title");

        // Any views the subclass adds here fall between the title and the bottom bar in vertical
        // order.
        initImageViews(context, observer);

        mBottomBar = new ArticleBottomBar(context, observer);
        mBottomBar.setId(ViewIds9.feeds_card_bottom_bar_id);

        params = new LinearLayout.LayoutParams(-1, -2);
        params.topMargin = ResHelper.getDimenAsInt(DimenResIds.v_feed_margin2);
        addView(mBottomBar, params);

        // Called last, once every child view exists.
        onThemeChanged();
    }

    /**
     * Resets title and bottom bar but keeps mArticle, so showInteractiveRegion still uses the last
     * item.
     */
    public void clear() {
        if (mTitleView != null) {
            mTitleView.setText("");
            mTitleView.setRead(false);
        }
        if (mBottomBar != null) {
            mBottomBar.clear();
        }
    }

    /**
     * 设置图片数布局
     */
    public void dealWithPictureNumView(@NonNull FeedItem article) {
        // Without a label created by the subclass, this method does nothing.
        if (mDesignTokenLabel == null) {
            return;
        }
        // The count label is shown only when isStatusTwo holds for the item's invalid id;
        // otherwise it is hidden.
        if (FeedCardUtils.isStatusTwo(article.getInvalidId())) {
            mDesignTokenLabel.setVisibility(VISIBLE);
            FeedCardUtils.bindImageCountFromCard(mDesignTokenLabel, article);
        } else {
            mDesignTokenLabel.setVisibility(GONE);
        }
    }

    public void hideInteractiveRegion() {
        CardInteractionUtils.removeInteractionWidget(this);
    }

    public abstract void initImageViews(Context context, IObserver observer);

    public void onThemeChanged() {
        // do nothing now
    }

    public void setData(FeedItemWrapper article) {
        // With no bottom bar, mArticle is not updated either, so showInteractiveRegion keeps the
        // old item or null. A wrapper that is not a FeedItem fails the cast.
        if (mBottomBar != null) {
            mArticle = (FeedItem) article;
            CardOverlayModel overlayData = CardOverlayModel.fromItem(mArticle);
            HashMap<String, String> params = new HashMap<>(8);
            ReportParams.fillContentParams(null, params, mArticle);
            mBottomBar.setData(overlayData, params);
        }
    }

    /**
     * Each URL goes to its matching wrapper; a null wrapper is skipped.
     */
    public void setImageUrl(String oneUrl, String twoUrl, String threeUrl) {
        if (mOneImageWrapper != null) {
            mOneImageWrapper.setImageUrl(oneUrl);
        }
        if (mTwoImageWrapper != null) {
            mTwoImageWrapper.setImageUrl(twoUrl);
        }
        if (mThreeImageWrapper != null) {
            mThreeImageWrapper.setImageUrl(threeUrl);
        }
    }

    public void setTitle(FeedItem article, boolean readStatus) {
        if (mTitleView != null) {
            mTitleView.setText(FeedCardUtils.buildCardTitle(mTitleView, article));
            mTitleView.setRead(readStatus);
        }
    }

    public void showInteractiveRegion() {
        // There is nothing to bind until setData has stored an item.
        if (mArticle == null) {
            return;
        }
        CardInteractionUtils.bindInteractionWidget(this, mArticle, mObserver);
    }
}
