/*
 * Builds a feed card that stacks a title of at most two lines, a large rounded image and an
 * interaction bar, then fills them from a FeedItem whose content is an ArticleItem2. onCreate must
 * run before bind, because createContentView assigns the title, image and bar fields that bind,
 * unbind and the interaction methods use. The first bind that needs a top-left mark creates the
 * mark widget inside the image wrapper, and later binds reuse it. unbind clears the title, image,
 * bar and mark. The interaction region is attached to, and removed from, the LinearLayout that
 * holds the bar.
 */
package com.calteno.open.feedsimpl.channel.ui.card.generalcard;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feeds.ui.common.TitleTextView;
import com.calteno.open.feedsimpl.channel.hours24.ITimelineAdaptedCard;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.feedsimpl.channel.widget.base.ArticleBottomBar;
import com.calteno.open.feedsimpl.channel.widget.base.VideoLeftTopMarkWidget;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.widget.imageview.ImageCoverView;

import java.util.HashMap;

import unnamed.ArticleItem2;
import unnamed.CardInteractionUtils;
import unnamed.CardOverlayModel;
import unnamed.CardType;
import unnamed.DimenResIds;
import unnamed.FeedCardUtils;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.LayoutRes7;
import unnamed.ReportParams;
import unnamed.ResHelper;
import unnamed.ViewIds9;

/**
 * 标题+大图
 */
@SuppressLint("ViewConstructor")
public class ImageCard3 
        extends AbsCommonCard
        implements ITimelineAdaptedCard {

    /**
     * 图片左上角的mark
     */
    private VideoLeftTopMarkWidget mVideoLeftTopMark;
    private ImageCoverView mImageView;
    private TitleTextView mTitleTextView;
    private ArticleBottomBar mBottomBar;

    /**
     * Set by bind. showInteractiveRegion needs it to be non-null before it binds anything.
     */
    private FeedItem mArticle;
    /**
     * Kept so that the lazily created mark widget can be laid over the image inside this wrapper.
     */
    private CardView mRoundCornerImgWrapper;

    public ImageCard3(Context context, IObserver observer) {
        super(context, observer);
    }

    @Override
    public boolean shouldAddHeaderCard() {
        // Fixed at true, so a header card is requested whatever the bound data is.
        return true;
    }

    @Override
    public boolean checkValid(FeedItemWrapper data) {
        // Accepts only FeedItem data. bind also casts the item's content to ArticleItem2, and that
        // cast throws for any other content type.
        return data instanceof FeedItem;
    }

    @Override
    public int getCardType() {
        return CardType.IMAGE_CARD_3;
    }

    /**
     * 构造view层级结构
     */
    private void createContentView(Context context) {
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Children stack from top to bottom in the order the config calls below add them: title,
        // then image, then bottom bar.
        LinearLayout wrapperContainer = new LinearLayout(context);
        wrapperContainer.setOrientation(LinearLayout.VERTICAL);
        wrapperContainer.setLayoutParams(layoutParams);
        addChildView(wrapperContainer);

        // 标题
        configTitleView(wrapperContainer);
        // 配置图片预览
        configImageView(wrapperContainer);
        // 底部互动
        configBottomBar(wrapperContainer);

        setBottomDividerStyle(CardDivider.Style.LINE_BASE);
    }

    private void configImageView(LinearLayout wrapperContainer) {
        /*
         * 卡片内容部分
         */
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // attachToRoot is false, so the LinearLayout params built above, with their top margin,
        // are the ones applied when addView runs.
        CardView rootView = (CardView) LayoutInflater.from(getContext())
                .inflate(LayoutRes7.round_corner_img_wrapper, wrapperContainer, false);

        mRoundCornerImgWrapper = rootView;
        // The cover view is looked up inside the inflated wrapper, and bind loads the thumbnail
        // URL into it.
        mImageView = rootView.findViewById(ViewIds9.iv_cover);

        // The same dimen also spaces the bar below the image in configBottomBar, so the two gaps
        // match.
        layoutParams.topMargin = ResHelper.getDimenAsInt(DimenResIds.v_feed_margin2);
        wrapperContainer.addView(rootView, layoutParams);
    }

    private void configTitleView(ViewGroup wrapper) {
        mTitleTextView = new TitleTextView(getContext());
        // The title is capped at two lines and ends with an ellipsis. Font padding is switched off
        // so that no extra space sits above or below the text.
        mTitleTextView.setMaxLines(2);
        mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
        mTitleTextView.setIncludeFontPadding(false);
        FeedsTextStyle.applyTextStyle(mTitleTextView, "feed_normal_title");
        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        wrapper.addView(mTitleTextView, titleLayoutParams);
    }

    private void configBottomBar(LinearLayout wrapperLayout) {
        mBottomBar = new ArticleBottomBar(getContext(), this);
        mBottomBar.setId(ViewIds9.feeds_card_bottom_bar_id);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = ResHelper.getDimenAsInt(DimenResIds.v_feed_margin2);
        wrapperLayout.addView(mBottomBar, params);
    }

    @Override
    public void bind(int position, FeedItemWrapper cardData) {
        // The superclass bind runs first. The FeedItem cast relies on checkValid, but the
        // ArticleItem2 cast on the next line is not checked anywhere.
        super.bind(position, cardData);

        mArticle = (FeedItem) cardData;
        ArticleItem2 articleItem = (ArticleItem2) mArticle.getContent();

        String url = articleItem.getDefaultThumbnailUrl();
        mImageView.setImageUrl(url);

        // The title view, the item and its label flag, taken with false as the second argument,
        // all go into building the marked title that replaces the current text.
        CharSequence title = FeedCardUtils.buildTitleWithMarksFromCard(mTitleTextView, mArticle,
                FeedCardUtils.getLabelFlagAlt(mArticle, false));
        mTitleTextView.setText(title);

        // The read state is set here on every bind. updateReadStatus can change it later without a
        // rebind.
        mTitleTextView.setRead(mArticle.isRead());
        CardOverlayModel overlayModel = CardOverlayModel.fromItem(mArticle);
        // When the item's invalid id passes isStatusTwo, readComment is forced off before the bar
        // receives the overlay.
        if (FeedCardUtils.isStatusTwo(mArticle.getInvalidId())) {
            overlayModel.readComment = false;
        }
        // Report parameters are filled from the item, with null as the first argument, and handed
        // to the bar together with the overlay.
        HashMap<String, String> data = new HashMap<>(8);
        ReportParams.fillContentParams(null, data, mArticle);
        mBottomBar.setData(overlayModel, data);

        // 需要角标时初始化并绑定左上角角标
        if (FeedCardUtils.getLabelFlagValue(mArticle, false)) {
            // The widget is created only for the first item that needs a mark and is then kept.
            // bind touches it only when the flag is set.
            lazyInitVideoMarkWidget();
            if (mVideoLeftTopMark != null && mArticle != null) {
                mVideoLeftTopMark.bind(mArticle);
            }
        }

    }

    @Override
    public void onCreate(Context context) {
        // Builds the whole view tree. Every later bind depends on the fields assigned here.
        createContentView(context);
    }

    @Override
    public void setTopMarginVisible(boolean visible) {
        super.setTopMarginVisible(visible);

        final int horizontalPadding = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        final int verticalPadding = ResHelper.getDimenAsInt(DimenResIds.v_feed_padding1);

        // Only the top padding depends on visibility. With visible false the padding becomes (h,
        // 0, h, v), and with true it becomes (h, v, h, v).
        setParentLayoutPadding(horizontalPadding,
                visible ? verticalPadding : 0,
                horizontalPadding,
                verticalPadding);
    }

    @Override
    public void showInteractiveRegion() {
        if (mArticle != null) {
            // The bar's parent is the vertical wrapper built in createContentView. The assert
            // confirms that it is a LinearLayout before the cast.
            AssertUtil.assertTrue(mBottomBar.getParent() instanceof LinearLayout);
            CardInteractionUtils.bindInteractionWidget((LinearLayout) mBottomBar.getParent(),
                    mArticle,
                    mObserver);
        } else {
            // Without a bound item there is nothing to show, so the assert helper's dieEmpty is
            // called instead.
            AssertUtil.dieEmpty();
        }
    }

    @Override
    public void hideInteractiveRegion() {
        // Removes the widget from the same bar parent that showInteractiveRegion bound into. It
        // does not need a bound item.
        CardInteractionUtils.removeInteractionWidget((LinearLayout) mBottomBar.getParent());
    }

    @Override
    public void unbind() {
        super.unbind();

        // 清除渲染
        mTitleTextView.setText("");
        // Dropping the drawable keeps the previous image from showing before the next bind loads a
        // new one.
        mImageView.setImageDrawable(null);

        mBottomBar.clear();
        // The mark is null unless some earlier bind needed it.
        if (mVideoLeftTopMark != null) {
            mVideoLeftTopMark.unbind();
        }

    }

    @Override
    public void updateReadStatus() {
        super.updateReadStatus();
        // The guards cover a call made before onCreate, when the title view is still null, and
        // bound data that is not a FeedItem.
        if (mTitleTextView != null && mAbstractCardData instanceof FeedItem) {
            mTitleTextView.setRead(((FeedItem) mAbstractCardData).isRead());
        }
    }

    /**
     * 左上角角标
     */
    private void lazyInitVideoMarkWidget() {
        //懒加载mVideoLeftTopMark
        if (mVideoLeftTopMark == null) {
            mVideoLeftTopMark = new VideoLeftTopMarkWidget(getContext());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The mark is anchored top-start, and one dimen value serves as both its top and its
            // start margin.
            layoutParams.gravity = Gravity.START | Gravity.TOP;
            layoutParams.topMargin = ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_8);
            layoutParams.setMarginStart(layoutParams.topMargin);

            // If the wrapper is still null, the widget is kept in the field but never attached.
            if (mRoundCornerImgWrapper != null) {
                mRoundCornerImgWrapper.addView(mVideoLeftTopMark, layoutParams);
            }
        }
    }

}
