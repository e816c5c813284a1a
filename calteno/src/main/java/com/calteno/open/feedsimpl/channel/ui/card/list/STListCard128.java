/*
 * Renders a table card: a header, a grid of rows and a footer stacked in a vertical container that
 * sits inside a shadowed layout. onCreate builds the views and the CalculateHelper, so it must run
 * before bind. bind hides the card when the table is incomplete; otherwise it fills the header,
 * computes column widths from the screen width, then fills the footer and the rows. A click on the
 * whole card and a click on the footer's link both end in postClickEvent, which hands the URL and
 * the card data to the observer.
 */
package com.calteno.open.feedsimpl.channel.ui.card.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.calteno.open.feeds.ui.base.card.CardDivider;
import com.calteno.open.feeds.ui.biz.card.AbsCommonCard;
import com.calteno.open.feedsimpl.ui.widget.customview.ShadowLayout;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.log.RemoteLogger;

import unnamed.ArticleItem2;
import unnamed.CalculateHelper;
import unnamed.CardType;
import unnamed.CollectionUtils3;
import unnamed.ColorResources5;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.FeedsConfig;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.StringUtils5;
import unnamed.SystemInfoHolder;

/**
 * @Description: 表格卡片
 */
public class STListCard128 extends AbsCommonCard {

    private static final String TAG = STListCard128.class.getSimpleName();
    // 最小列数
    private static final int MIN_TOTAL_COLUMN_COUNT = 3;

    private LinearLayout mContainer;
    @VisibleForTesting
    public ListCardHeaderWidget mHeaderWidget;
    @VisibleForTesting
    public ListCardFooterWidget mFooterWidget;
    @VisibleForTesting
    public ListCardContentWidget mContentWidget;
    private ShadowLayout mShadowLayout;

    /**
     * Holds the last item passed to bind and is read by the width calculation and the whole-card
     * click; it stays null until the first non-null bind.
     */
    private FeedItem mArticle;

    /**
     * Outer inset on each side of the card, subtracted twice from the screen width when sizing
     * columns.
     */
    private int outCardPadding = ResHelper.getDimenPixelSize(DimenResIds.common_dimen_16);
    private int listContentPadding = ResHelper.getDimenPixelSize(DimenResIds.common_dimen_12);
    @VisibleForTesting
    public CalculateHelper mCalculateHelper;

    public STListCard128(@NonNull Context context, @Nullable IObserver observer) {
        super(context, observer);
    }

    private void bindContentData(@NonNull FeedItem article) {
        mContentWidget.bindData(((ArticleItem2) article.getContent()).formInfo);
    }

    private void bindFooterData(@NonNull FeedItem article) {
        ListCardFooterWidget.FooterData footerData = new ListCardFooterWidget.FooterData();
        footerData.text = article.getContent() == null ? "" : ((ArticleItem2) article.getContent()).moreTitle;
        footerData.url = article.getUrl();
        mFooterWidget.bind(footerData);
    }

    private void bindHeaderData(@NonNull FeedItem article) {
        ListCardHeaderWidget.HeaderData headerData = new ListCardHeaderWidget.HeaderData();
        headerData.title = article.getTitle();
        headerData.subtitle = article.getSubTitle();
        // The image URL and colours are copied only when present and are left unset otherwise.
        if (article.getBackgroundImage() != null) {
            headerData.imageUrl = article.getBackgroundImage().getUrl();
        }
        if (article.getContent() != null && ((ArticleItem2) article.getContent()).cardStyleConfig != null) {
            headerData.titleColor = ((ArticleItem2) article.getContent()).cardStyleConfig.titleColor;
            headerData.subtitleColor = ((ArticleItem2) article.getContent()).cardStyleConfig.subtitleColor;
        }
        mHeaderWidget.bind(headerData);
    }

    /**
     * 内容表格内的宽度计算
     */
    private void calculateWidthData() {
        // Runs only after checkDataValid has passed and mArticle is assigned, so content, formInfo
        // and headDataList are non-null here.
        mCalculateHelper.prepareHeadData(((ArticleItem2) mArticle.getContent()).formInfo.headDataList);
        // Example: on a 1080px screen, if common_dimen_16 were 48px and common_dimen_12 were 36px,
        // the columns would share 1080 - 96 - 72 = 912px.
        int realWidth = SystemInfoHolder.systemInfo.getScreenWidth(getContext()) - outCardPadding * 2 - listContentPadding * 2;
        mCalculateHelper.calculateWidths(realWidth, 0, ((ArticleItem2) mArticle.getContent()).formInfo.headDataList);
    }

    /**
     * Returns true only when content and formInfo exist, the head and line lists are non-empty,
     * there are at least MIN_TOTAL_COLUMN_COUNT columns, and each line is non-null with exactly
     * one cell per column.
     */
    private boolean checkDataValid(@NonNull FeedItem article) {
        if (article.getContent() == null || ((ArticleItem2) article.getContent()).formInfo == null) {
            return false;
        }
        if (CollectionUtils3.isCollectionEmpty(((ArticleItem2) article.getContent()).formInfo.headDataList)) {
            return false;
        }
        if (CollectionUtils3.isCollectionEmpty(((ArticleItem2) article.getContent()).formInfo.lineDataList)) {
            return false;
        }

        final int headListSize = ((ArticleItem2) article.getContent()).formInfo.headDataList.size();
        if (headListSize < MIN_TOTAL_COLUMN_COUNT) {
            // 表头少于最小列数则数据不合法
            return false;
        }

        int lineListSize = ((ArticleItem2) article.getContent()).formInfo.lineDataList.size();
        for (int i = 0; i < lineListSize; i++) {
            if (((ArticleItem2) article.getContent()).formInfo.lineDataList.get(i) == null) {
                return false;
            }
            if (CollectionUtils3.isCollectionEmpty(((ArticleItem2) article.getContent()).formInfo.lineDataList.get(i).cells)) {
                return false;
            }
            // A single mismatch rejects the whole card; for example three head columns and one
            // line of two cells make bind hide the card instead of drawing an uneven row.
            if (((ArticleItem2) article.getContent()).formInfo.lineDataList.get(i).cells.size() != headListSize) {
                return false;
            }
        }
        return true;
    }

    // 阴影
    private void initShadowInfo(Context context) {
        mShadowLayout = new ShadowLayout(context);
        ShadowLayout.ShadowConfig shadowConfig = new ShadowLayout.ShadowConfig(
                ResHelper.getDimen(DimenResIds.common_dimen_8),
                0.0F,
                ResHelper.getDimen(DimenResIds.common_dimen_2),
                ResHelper.getColor(ColorResources5.common_black_5_color));
        mShadowLayout.setShadowInfoNoPaddingRadius(shadowConfig);
        int cornerRadius = ResHelper.getDimenPixelSize(DimenResIds.img_radius);
        mShadowLayout.setCornerRadius(cornerRadius);
        float dy = shadowConfig.dy;
        float spread = shadowConfig.radius;
        // Padding comes from the config: the radius, truncated to int, goes to the first and third
        // arguments and the negated dy to the second and fourth, so radius 8.6 and dy 2.4 give (8,
        // -2, 8, -2).
        mShadowLayout.setShadowPadding((int) spread, (int)(-dy), (int) spread, (int)(-dy));
    }

    private void initView(Context context) {
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        mContainer.setBackgroundResource(DrawableResourceIds2.list_card_128_view_bg);

        mHeaderWidget = new ListCardHeaderWidget(context);
        ViewGroup.LayoutParams headerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mContainer.addView(mHeaderWidget, headerParams);

        mContentWidget = new ListCardContentWidget(context);
        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContainer.addView(mContentWidget, contentParams);

        mFooterWidget = new ListCardFooterWidget(context);
        ViewGroup.LayoutParams footerParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContainer.addView(mFooterWidget, footerParams);

        // The footer's URL is forwarded unchanged, and unlike the whole-card click this path does
        // not check isDisable128WholeClick.
        mFooterWidget.setListener(new ListCardFooterWidget.OnFooterClickListener() {
            @Override
            public void onMoreClick(String url) {
                postClickEvent(url);
            }
        });

        initShadowInfo(context);
        mShadowLayout.addView(mContainer, new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Only the shadow layout is added to the card; the header, content and footer reach it
        // through mContainer.
        addChildView(mShadowLayout, params);
    }

    private void postClickEvent(String url) {
        if (mObserver == null) {
            return;
        }

        // An empty URL is logged remotely and dropped, so no event is sent.
        if(StringUtils5.isEmpty(url)) {
            RemoteLogger.warn(TAG, "cardClick", "卡片跳转链接为空了");
            return;
        }
        RecyclableBundle data = RecyclableBundle.obtain()
                .put(EventKeys.KEY_URL, url)
                .put(EventKeys.KEY_DATA, getData());
        // The bundle is recycled as soon as handleEvent returns, so the observer must copy
        // anything it needs to keep.
        mObserver.handleEvent(47, data, null);
        data.recycle();
    }

    @Override
    public void bind(int position, FeedItemWrapper data) {
        super.bind(position, data);

        // A null item returns after the base bind without touching visibility or mArticle, so the
        // previous binding stays on screen.
        if(data == null) return;

        mArticle = (FeedItem) data;
        // 检查数据合法性
        if (!checkDataValid(mArticle)) {
            // Invalid data sets the card to GONE, and VISIBLE is restored explicitly because a
            // card hidden by an earlier bind may be reused.
            setVisibility(View.GONE);
            return;
        }else {
            setVisibility(View.VISIBLE);
        }

        bindHeaderData(mArticle);
        // Widths are computed on formInfo.headDataList before bindContentData passes that same
        // formInfo to the rows.
        calculateWidthData();
        bindFooterData(mArticle);
        bindContentData(mArticle);
        // This is read after bindFooterData, so the content widget sees the visibility the
        // footer's bind left.
        mContentWidget.setFooterWidgetVisible(mFooterWidget.getVisibility() == View.VISIBLE);
    }

    @Override
    public int getCardType() {
        return CardType.ST_LIST_CARD_128;
    }

    @Override
    public void onCreate(Context context) {
        setBottomDividerStyle(CardDivider.Style.LINE_BASE);

        int dimenDp = ResHelper.getDimenPixelSize(DimenResIds.common_dimen_8);
        // The padding is common_dimen_8 on the left and right only.
        setParentLayoutPadding(dimenDp, 0, dimenDp, 0);

        initView(context);
        // bind uses this helper through calculateWidthData, so onCreate must run before the first
        // bind.
        mCalculateHelper = new CalculateHelper();

        setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // The config flag can switch off the whole-card click while the footer link still
                // works.
                if (FeedsConfig.isDisable128WholeClick()) {
                    return;
                }
                // A click before the first bind has no item and is ignored.
                if (mArticle == null) {
                    return;
                }
                final String url = mArticle.getUrl();
                postClickEvent(url);
            }
        });
    }
}
