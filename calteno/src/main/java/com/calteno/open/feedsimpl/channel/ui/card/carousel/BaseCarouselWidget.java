/*
 * Shows a looping carousel of image cards for one feed item, built from that item's sub-items.
 * Callers must call setCarouselCardInfo before bind, because bind asserts the ratio is set and
 * sizes every page from it. bind reads the sub-items, fills titles and labels, builds one page
 * widget per non-null sub-item and hands them to the carousel. Page widgets are kept in mCache and
 * reused in order on the next bind. Width changes, theme changes and commands are passed on to the
 * cached widgets. Page changes send an event with the chosen sub-item to mObserver.
 */
package com.calteno.open.feedsimpl.channel.ui.card.carousel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feedsimpl.channel.widget.base.BannerTitleText;
import com.calteno.open.feedsimpl.channel.widget.base.CarouselView;
import com.calteno.open.feedsimpl.channel.widget.base.netimage.ListImageWrapper;
import com.calteno.open.feedsimpl.ui.widget.windowmanager.gesture.WindowSwipeHelper;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.service.module.services.feeds.IFeedsExtension;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleItem2;
import unnamed.CollectionUtils3;
import unnamed.ColorResources5;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedsBootstrap;
import unnamed.IndexedWeight;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.SystemInfoHolder;
import unnamed.ThemeManager;
import unnamed.ViewIds9;

/**
 * 轮播图组件
 */
@SuppressLint("ViewConstructor")
public abstract class BaseCarouselWidget extends CarouselView implements WindowSwipeHelper.IScrollable {
    /**
     * In every method, when AndroidInstantRuntime reports support for that method's id, the call
     * goes to ipc$dispatch with this object and the arguments, and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * Passed to setCycleTime in initialize as the carousel's auto-advance period.
     */
    private static final int CYCLE_TIME = 4400;

    // 轮播图图片 宽、高 比例
    private IndexedWeight mCarouselCardInfo;
    /**
     * Set by bind; stat and getImageWidgets dereference it, so they need bind to have run first.
     */
    private FeedItem mArticle;
    /**
     * Sub-items of the bound item; null entries are kept here but skipped when building pages and
     * when mapping a page index in stat.
     */
    private List<ArticleItem2> mSubItems;
    // 图片左右间隔
    private int mImageMarginX;
    // 图片宽
    private int mImageWidth;
    /**
     * Stored as a resource id, passed to each page's bindData, and resolved to a color through
     * ResHelper.getColor before it reaches existing page images.
     */
    private int mPlaceholderColorResId = ColorResources5.common_default_gray03_color;
    /**
     * Set when the theme changes while detached, so that onAttachedToWindow can repeat
     * onThemeChanged once.
     */
    private boolean mThemeChangedAfterDetachedFromWindow;
    /**
     * Page widgets from the last getImageWidgets call, in page order; the next bind takes them
     * from the front, one per sub-item.
     */
    private List<BaseCarouseItemWidget> mCache;
    public IObserver mObserver;
    public FrameLayout mInfoLayout;
    private IImageBottomViewFactory<? extends ICardOverlayView> mImageBottomBarFactory;

    public BaseCarouselWidget(Context context, IObserver observer) {
        super(context, true);
        mObserver = observer;
        initialize();
    }

    /**
     * Screen width less the margin on both sides, e.g. 1080 - 2 * 24 = 1032.
     */
    private int culImageWidget() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43883")) {
            return ((Integer) ipChange.ipc$dispatch("43883", new Object[]{this})).intValue();
        }
        return SystemInfoHolder.systemInfo.getScreenWidth(getContext()) - mImageMarginX * 2;
    }

    public STCarouselImageWidget configSTCarouselImageWidget(@NonNull STCarouselImageWidget stCarouselImageWidget) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43879")) {
            return (STCarouselImageWidget) ipChange.ipc$dispatch("43879", new Object[]{this, stCarouselImageWidget});
        }
        return stCarouselImageWidget;
    }

    /**
     * Collects each sub-item's title in order; a null sub-item in the list would throw here.
     */
    private List<String> getCardTitles() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43886")) {
            return (List) ipChange.ipc$dispatch("43886", new Object[]{this});
        }
        List<String> titles = new ArrayList<>();
        if (CollectionUtils3.isCollectionEmpty(mSubItems)) {
            return titles;
        }
        for (int i = 0; i < mSubItems.size(); i++) {
            titles.add(mSubItems.get(i).title);
        }
        return titles;
    }

    /**
     * Height = width * weight, truncated: 1032 * 0.5625 = 580.5 gives 580. Needs mCarouselCardInfo
     * to be set.
     */
    private int getImageHeight(int imageWidth) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43890")) {
            return ((Integer) ipChange.ipc$dispatch("43890", new Object[]{this, Integer.valueOf(imageWidth)})).intValue();
        }
        return (int) (((float) imageWidth) * mCarouselCardInfo.weight);
    }

    /**
     * Builds one page per non-null sub-item. A page from a feeds extension wins. Otherwise the
     * head of mCache is reused when it is an STCarouselImageWidget, else a new one is made. Either
     * way one cached widget is used up per sub-item.
     */
    private List<BaseCarouseItemWidget> getImageWidgets() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43894")) {
            return (List) ipChange.ipc$dispatch("43894", new Object[]{this});
        }
        List<BaseCarouseItemWidget> imageWidgets = new ArrayList<>();
        if (CollectionUtils3.isCollectionEmpty(mSubItems)) {
            return imageWidgets;
        }
        // Counts only non-null sub-items, so tab indexes stay 0, 1, 2... with no gaps even when
        // nulls are skipped.
        int tabIndex = 0;
        for (int i = 0; i < mSubItems.size(); i++) {
            ArticleItem2 subItem = mSubItems.get(i);
            if (subItem != null) {
                BaseCarouseItemWidget imageWidget = null;
                // The first extension whose view is a BaseCarouseItemWidget wins; views of other
                // types are dropped.
                for (IFeedsExtension feedsExtension : FeedsBootstrap.getUnmodifiableFeedsExtensions()) {
                    View view = feedsExtension.createSubItemWidget(mArticle.getInvalidIndex(), subItem.item_type, getContext(), mObserver);
                    if (view instanceof BaseCarouseItemWidget) {
                        imageWidget = (BaseCarouseItemWidget) view;
                        break;
                    }
                }
                // 从缓存取
                if (imageWidget == null) {
                    imageWidget = removeCacheTop();
                    // 防止类型改变了
                    if (!(imageWidget instanceof STCarouselImageWidget)) {
                        imageWidget = new STCarouselImageWidget(getContext(), mObserver);
                    }
                } else {
                    // Drops the cached widget for this position so that later positions still line
                    // up with their old widgets.
                    removeCacheTop();
                }
                // 设置尺寸
                imageWidget.setImageViewSizeInfo(mImageWidth, mCarouselCardInfo.weight);
                // Reused widgets may still hold the previous item's content, so they are resized
                // and cleared before being bound again.
                imageWidget.clear();
                imageWidget.setTabIndex(tabIndex++);

                if (mImageBottomBarFactory != null) {
                    ICardOverlayView cardOverlayView = mImageBottomBarFactory.create(getContext(), subItem);
                    // The factory may return null, in which case the page gets no bottom view.
                    if (cardOverlayView != null) {
                        imageWidget.configBottomView(cardOverlayView.getView());
                    }
                }
                imageWidget.bindData(mArticle, subItem, mPlaceholderColorResId);

                if (imageWidget instanceof STCarouselImageWidget) {
                    configSTCarouselImageWidget((STCarouselImageWidget) imageWidget);
                }
                imageWidgets.add(imageWidget);
            }
        }
        // The cache now holds exactly this bind's pages; widgets that were not reused are dropped
        // from it.
        if (mCache != null) {
            mCache.clear();
            mCache.addAll(imageWidgets);
        }
        return imageWidgets;
    }

    /**
     * Runs from the constructor. setLayout calls the abstract createInfoLayout, so subclass
     * overrides run before the subclass's own field initializers.
     */
    private void initialize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43914")) {
            ipChange.ipc$dispatch("43914", new Object[]{this});
            return;
        }
        ThemeManager.instance.registerObserver(this);

        mCache = new ArrayList<>();

        setCycleTime(CYCLE_TIME);
        setLayout();
    }

    @Nullable
    private BaseCarouseItemWidget removeCacheTop() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43950")) {
            return (BaseCarouseItemWidget) ipChange.ipc$dispatch("43950", new Object[]{this});
        }
        if (mCache != null && mCache.size() > 0) {
            return mCache.remove(0);
        }
        return null;
    }

    /**
     * Does nothing unless the computed width differs from mImageWidth. On a change it updates the
     * layout height and resizes every cached page with the same weight.
     */
    private void resetImageSizeInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43952")) {
            ipChange.ipc$dispatch("43952", new Object[]{this});
            return;
        }
        int width = culImageWidget();
        if (mImageWidth != width) {
            mImageWidth = width;
            setImageLayoutHeight(getImageHeight(mImageWidth));
            if (!CollectionUtils3.isCollectionEmpty(mCache)) {
                for (BaseCarouseItemWidget w : mCache) {
                    w.setImageViewSizeInfo(mImageWidth, mCarouselCardInfo.weight);
                }
            }
        }
    }

    private void setImages() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43960")) {
            ipChange.ipc$dispatch("43960", new Object[]{this});
        } else {
            setTabs(getImageWidgets());
        }
    }

    private void setLabelData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43963")) {
            ipChange.ipc$dispatch("43963", new Object[]{this});
        } else {
            setLabelMarkData(this.mSubItems);
        }
    }

    /**
     * Maps the current position into the non-null sub-items with (current + size) % size, e.g.
     * current -1 with 3 items gives 2, and current 3 gives 0. It then sends event 12 to mObserver
     * with the article that selectSubItem returns for that sub-item. previous is not used.
     */
    private void stat(int current, int previous) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43971")) {
            ipChange.ipc$dispatch("43971", new Object[]{this, Integer.valueOf(current), Integer.valueOf(previous)});
            return;
        }
        List<ArticleItem2> items = new ArrayList<>();
        if (mSubItems != null) {
            for (ArticleItem2 item : mSubItems) {
                if (item != null) {
                    items.add(item);
                }
            }
        }
        if (!CollectionUtils3.isCollectionEmpty(items)) {
            int size = items.size();
            int index = (current + size) % size;
            isBeingDragged();
            String.valueOf(index);
            String subId = items.get(index).id;
            RecyclableBundle.obtain()
                    .put(EventKeys.KEY_ARTICLE, mArticle.selectSubItem(items.get(index)))
                    .dispatchEvent(12, mObserver)
                    .recycle();
        }
    }

    /**
     * The item data must be an ArticleItem2. Titles, labels and pages are set before
     * notifyDataSetChanged so the pager reads the new pages. It then moves to tab 0 and rechecks
     * the width against the screen.
     */
    public void bind(FeedItem article) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43872")) {
            ipChange.ipc$dispatch("43872", new Object[]{this, article});
            return;
        }
        // Fails when setCarouselCardInfo has not been called, since page sizing reads its weight.
        AssertUtil.assertNotNull(mCarouselCardInfo);
        this.mSubItems = ((ArticleItem2) article.getItemData()).sub_items;
        this.mArticle = article;
        setTitleArticleData(this.mSubItems);
        setLabelData();
        setImages();
        // 更新 viewPager 内容
        notifyDataSetChanged();

        doRepeatWithDelayIfNeed();
        snapToTab(0, false);
        resetImageSizeInfo();
    }

    public abstract void createInfoLayout(FrameLayout frameLayout);

    public View getInfoLayout() {
        IpChange ipChange = $ipChange;
        return (View) (AndroidInstantRuntime.support(ipChange, "43908") ? ipChange.ipc$dispatch("43908", new Object[]{this}) : this.mInfoLayout);
    }

    public BannerTitleText getTitleView() {
        IpChange ipChange = $ipChange;
        return (BannerTitleText) (AndroidInstantRuntime.support(ipChange, "43912") ? ipChange.ipc$dispatch("43912", new Object[]{this}) : this.mTitleView);
    }

    /**
     * Both edge checks return false for any coordinates unless a patched body is dispatched.
     */
    @Override
    public boolean isLeftEdge(int i, int i2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43918")) {
            return ((Boolean) ipChange.ipc$dispatch("43918", new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)})).booleanValue();
        }
        return false;
    }

    @Override
    public boolean isTopEdge(int i, int i2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43924")) {
            return ((Boolean) ipChange.ipc$dispatch("43924", new Object[]{this, Integer.valueOf(i), Integer.valueOf(i2)})).booleanValue();
        }
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43930")) {
            ipChange.ipc$dispatch("43930", new Object[]{this});
            return;
        }
        super.onAttachedToWindow();
        // Runs a theme update that was deferred while the view was detached, and clears the flag
        // first so it runs once.
        if (this.mThemeChangedAfterDetachedFromWindow) {
            this.mThemeChangedAfterDetachedFromWindow = false;
            onThemeChanged();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43933")) {
            ipChange.ipc$dispatch("43933", new Object[]{this, configuration});
            return;
        }
        super.onConfigurationChanged(configuration);
        // The screen width may have changed, so the image width and height are recomputed.
        resetImageSizeInfo();
    }

    @Override
    public void onTabChangeStart(int currentIndex, int mPreIndex) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43937")) {
            ipChange.ipc$dispatch("43937", new Object[]{this, Integer.valueOf(currentIndex), Integer.valueOf(mPreIndex)});
            return;
        }
        super.onTabChangeStart(currentIndex, mPreIndex);
        stat(currentIndex, mPreIndex);
    }

    @Override
    public void onTabSelected(int mCurIndex, int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43943")) {
            ipChange.ipc$dispatch("43943", new Object[]{this, Integer.valueOf(mCurIndex), Integer.valueOf(position)});
        }
    }

    @Override
    public void onThemeChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43946")) {
            ipChange.ipc$dispatch("43946", new Object[]{this});
            return;
        }
        super.onThemeChanged();
        // Only attached views apply the placeholder color now; detached ones set the flag and
        // catch up in onAttachedToWindow. A resource id of 0 skips the update.
        if (ViewCompat.isAttachedToWindow(this)) {
            if (this.mPlaceholderColorResId != 0) {
                setItemPlaceHolderColorResId(ResHelper.getColor(this.mPlaceholderColorResId));
            }
        } else {
            this.mThemeChangedAfterDetachedFromWindow = true;
        }
    }

    /**
     * Passes the command to each cached page and ignores their results; it always returns false.
     */
    public boolean processCommand(int cmd, RecyclableBundle input, RecyclableBundle output) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43948")) {
            return ((Boolean) ipChange.ipc$dispatch("43948", new Object[]{this, Integer.valueOf(cmd), input, output})).booleanValue();
        }
        if (!CollectionUtils3.isCollectionEmpty(mCache)) {
            for (BaseCarouseItemWidget w : mCache) {
                w.processCommand(cmd, input, output);
            }
        }
        return false;
    }

    public abstract void removePaddings();

    public void setCarouselCardInfo(IndexedWeight carouselCardInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43954")) {
            ipChange.ipc$dispatch("43954", new Object[]{this, carouselCardInfo});
            return;
        }
        // Uses zero margin, so images span the full screen width.
        setCarouselCardInfo(carouselCardInfo, 0);
    }

    public void setImageBottomViewFactory(IImageBottomViewFactory factory) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43959")) {
            ipChange.ipc$dispatch("43959", new Object[]{this, factory});
            return;
        }
        this.mImageBottomBarFactory = factory;
    }

    public abstract void setImageLayoutHeight(int i);

    /**
     * Expects a resolved color value, as the callers pass the result of ResHelper.getColor, and
     * applies it only to cached STCarouselImageWidget pages that have an image view.
     */
    public void setItemPlaceHolderColorResId(int placeholderColorResId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43961")) {
            ipChange.ipc$dispatch("43961", new Object[]{this, Integer.valueOf(placeholderColorResId)});
            return;
        }
        if (mCache != null) {
            for (BaseCarouseItemWidget w : mCache) {
                if (w instanceof STCarouselImageWidget) {
                    ListImageWrapper image = ((STCarouselImageWidget) w).getCarouselImageView();
                    if (image != null) {
                        image.setPlaceHolderColor(placeholderColorResId);
                    }
                }
            }
        }
    }

    public void setLayout() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43966")) {
            ipChange.ipc$dispatch("43966", new Object[]{this});
            return;
        }
        FrameLayout layout = new FrameLayout(getContext());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height from the content.
        addView(layout, -1, -2);

        FrameLayout.LayoutParams vpParams = new FrameLayout.LayoutParams(-1, -1);
        vpParams.gravity = Gravity.TOP;
        // Gives the pager a fixed view id before it is added to the container.
        mCarouselTabView.setId(ViewIds9.general_carousel_card_image_id);
        layout.addView(mCarouselTabView, vpParams);

        createInfoLayout(layout);
    }


    public void setPlaceHolderColorResId(@ColorRes int placeHolderColorResId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43968")) {
            ipChange.ipc$dispatch("43968", new Object[]{this, Integer.valueOf(placeHolderColorResId)});
            return;
        }
        // Repeats of the current id are ignored. The new id is also used by later bindData calls.
        if (mPlaceholderColorResId != placeHolderColorResId) {
            mPlaceholderColorResId = placeHolderColorResId;
            setItemPlaceHolderColorResId(ResHelper.getColor(mPlaceholderColorResId));
        }

    }

    /**
     * Unbinds the pages now held by the carousel in mTabs, not the cache.
     */
    public void unbind() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43975")) {
            ipChange.ipc$dispatch("43975", new Object[]{this});
            return;
        }
        if (!CollectionUtils3.isCollectionEmpty(mTabs)) {
            for (BaseCarouseItemWidget w : mTabs) {
                w.unbind();
            }
        }
    }

    /**
     * Width is screen width minus twice imageMarginX, and height follows from the weight. Both are
     * fixed at this call until resetImageSizeInfo sees a different screen width.
     */
    public void setCarouselCardInfo(IndexedWeight carouselCardInfo, int imageMarginX) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "43958")) {
            ipChange.ipc$dispatch("43958", new Object[]{this, carouselCardInfo, Integer.valueOf(imageMarginX)});
            return;
        }
        this.mCarouselCardInfo = carouselCardInfo;
        this.mImageMarginX = imageMarginX;
        this.mImageWidth = culImageWidget();
        setImageLayoutHeight(getImageHeight(mImageWidth));
    }


    /**
     * Makes an optional overlay per sub-item; a null result leaves that page without a bottom
     * view.
     */
    public interface IImageBottomViewFactory<T extends ICardOverlayView<? extends ICardOverlayData>> {
        T create(Context context, ArticleItem2 subItem);
    }
}
