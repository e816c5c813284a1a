/*
 * Binds a feed card's header and data grid from a FeedItem whose content is an ArticleItem2,
 * filling a BoldTitleWithMoreBar with title, summary, a small cover icon and a "more" link,
 * toggling a spacer, and loading a RecyclerView grid through AbacusAdapter. Apart from the static
 * $ipChange field it keeps no state; each method reads the item and acts only on the views and
 * observer passed in. Width calculations measure text already in the bar's views, so call order
 * matters: bindMoreButton sets the more text that getTitleMaxWidth measures, and bindTitle sets
 * the title that bindThumbnail measures. Both click paths end in dispatchMoreClick, which posts
 * event 47 to the observer.
 */
package com.calteno.open.feedsimpl.channel.ui.card.datainfo.handler;

import android.text.TextUtils;
import android.view.View;
import android.widget.Space;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.feeds.ui.common.BoldTitleWithMoreBar;
import com.calteno.open.feedsimpl.channel.ui.card.datainfo.adapter.AbacusAdapter;
import com.calteno.open.feedsimpl.channel.ui.card.datainfo.decoration.AbacusSpaceItemDecoration;
import com.calteno.open.feedsimpl.channel.utils.FeedsTextStyle;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.widget.imageview.RatioImageView;
import com.calteno.open.framework.ui.widget.textview.TextView;

import java.util.HashMap;

import unnamed.EventKeys;
import unnamed.CollectionUtils3;
import unnamed.ColorResources5;
import unnamed.FeedItemWrapper;
import unnamed.FeedItem;
import unnamed.DisplayUtils3;
import unnamed.StringUtils5;
import unnamed.ResHelper;
import unnamed.RecyclableBundle;
import unnamed.SafeClickListener;
import unnamed.ArticleItem2;
import unnamed.FeedsViewFactory;

public final class ViewConfigHandler {
    /**
     * Read at the start of every method, including those of the anonymous classes: when
     * AndroidInstantRuntime.support reports an entry for the method's key, the call is forwarded
     * through ipc$dispatch with its arguments boxed, and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * True only when the item is non-null, has a non-blank title, and has a non-empty thumbnail
     * list whose first entry is non-null. An item with a thumbnail but a blank title therefore
     * counts as having none, and bindThumbnail hides the icon.
     */
    public boolean hasThumbnails(FeedItem item) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "44932") ? ((Boolean) ipChange.ipc$dispatch("44932", new Object[]{this, item})).booleanValue() : item != null && !StringUtils5.isBlank(item.getTitle()) && !CollectionUtils3.isCollectionEmpty(item.getThumbnails()) && item.getThumbnails().get(0) != null;
    }

    /**
     * Width left for the title: screen width, minus the measured width of whatever text the more
     * view holds now, minus a 14dp gap only when that text is non-empty, minus 16dp on each side.
     * For example, with 1080px width, density 3 and 120px of more text: 1080 - 120 - 42 - 96 =
     * 822px. The variable isBlank is true when the more text is empty.
     */
    public int getTitleMaxWidth(BoldTitleWithMoreBar titleBoldTitleWithMoreBar) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44934")) {
            return ((Integer) ipChange.ipc$dispatch("44934", new Object[]{this, titleBoldTitleWithMoreBar})).intValue();
        }
        boolean isBlank = TextUtils.isEmpty(titleBoldTitleWithMoreBar.getMoreTextView().getText());
        int measureTextWidth = FeedsViewFactory.measureTextWidth(titleBoldTitleWithMoreBar.getMoreTextView());
        return DisplayUtils3.getResourcesWidth() - measureTextWidth - (!isBlank ? ResHelper.dpToPxInt(14.0f) : 0) - (ResHelper.dpToPxInt(16.0f) * 2);
    }

    /**
     * Shows the grid only when formInfo exists and has cells, then rebinds every cell. Every path
     * here assumes the item's content is an ArticleItem2, since the cast fails otherwise.
     */
    public void updateGridView(FeedItem item, AbacusAdapter adapter, RecyclerView gridView, int spanCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44936")) {
            ipChange.ipc$dispatch("44936", new Object[]{this, item, adapter, gridView, Integer.valueOf(spanCount)});
        } else if (item == null || gridView == null || adapter == null) {
        } else {
            if (((ArticleItem2) item.getContent()).formInfo == null || CollectionUtils3.isCollectionEmpty(((ArticleItem2) item.getContent()).formInfo.displayCellDataList)) {
                gridView.setVisibility(View.GONE);
                return;
            }
            gridView.setVisibility(View.VISIBLE);
            int i = ((ArticleItem2) item.getContent()).formInfo.columnNum;
            // The layout is rebuilt only when the caller's spanCount differs from columnNum. For
            // spanCount 3 and columnNum 4, the first decoration is replaced by one built for 4
            // columns with 20dp and 8dp spacing, and a new 4-span GridLayoutManager is set. When
            // the two match, only the data below is rebound.
            if (spanCount != i) {
                // Only the decoration at index 0 is removed, which keeps spacing from stacking
                // when the column count changes, as long as this grid carries a single decoration.
                if (gridView.getItemDecorationCount() > 0) {
                    gridView.removeItemDecoration(gridView.getItemDecorationAt(0));
                }
                gridView.addItemDecoration(new AbacusSpaceItemDecoration(i, ResHelper.dpToPxInt(20.0f), ResHelper.dpToPxInt(8.0f)));
                gridView.setLayoutManager(new GridLayoutManager(gridView.getContext(), i) {
                    private static transient IpChange $ipChange;

                    @Override
                    public boolean canScrollVertically() {
                        IpChange ipChange2 = $ipChange;
                        // Returns false, so the grid does not scroll vertically on its own and
                        // lays out all of its rows.
                        return AndroidInstantRuntime.support(ipChange2, "44923") ? ((Boolean) ipChange2.ipc$dispatch("44923", new Object[]{this})).booleanValue() : false;
                    }
                });
            }
            // notifyDataSetChanged redraws every cell, whether or not the layout was rebuilt
            // above.
            adapter.bindData(((ArticleItem2) item.getContent()).formInfo.displayCellDataList);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The spacer is hidden only when both title and subtitle are blank. The subtitle is read
     * through item.getSubTitle(), not the content's sub_title field.
     */
    public void updateSpaceVisibility(FeedItem item, Space mSpace) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44937")) {
            ipChange.ipc$dispatch("44937", new Object[]{this, item, mSpace});
        } else if (item == null || mSpace == null) {
        } else {
            String str = item.getSubTitle();
            if (StringUtils5.isBlank(item.getTitle()) && StringUtils5.isBlank(str)) {
                mSpace.setVisibility(View.GONE);
            } else {
                mSpace.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the more link only when moreTitle and the item URL are both non-blank and at least one
     * of title or content sub_title is non-blank.
     */
    public void bindMoreButton(FeedItem item, BoldTitleWithMoreBar titleBoldTitleWithMoreBar, FeedItemWrapper itemWrapper, IObserver iObserver) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44938")) {
            ipChange.ipc$dispatch("44938", new Object[]{this, item, titleBoldTitleWithMoreBar, itemWrapper, iObserver});
        } else if (item == null || titleBoldTitleWithMoreBar == null) {
        } else {
            String str = ((ArticleItem2) item.getContent()).moreTitle;
            String str2 = item.getUrl();
            String str3 = item.getTitle();
            String str4 = ((ArticleItem2) item.getContent()).sub_title;
            // Clearing the text here matters beyond visibility: getTitleMaxWidth and the summary
            // layout measure this view, so empty text drops the 14dp gap from their width math.
            if (StringUtils5.isBlank(str) || StringUtils5.isBlank(str2)) {
                titleBoldTitleWithMoreBar.getMoreTextView().setText("");
                titleBoldTitleWithMoreBar.getMoreImgView().setVisibility(View.GONE);
                titleBoldTitleWithMoreBar.getMoreTextView().setVisibility(View.GONE);
                titleBoldTitleWithMoreBar.setOnMoreClickListener(null);
            } else if (!StringUtils5.isBlank(str3) || !StringUtils5.isBlank(str4)) {
                titleBoldTitleWithMoreBar.getMoreImgView().setVisibility(View.VISIBLE);
                titleBoldTitleWithMoreBar.getMoreTextView().setVisibility(View.VISIBLE);
                titleBoldTitleWithMoreBar.setMoreText(str);
                titleBoldTitleWithMoreBar.setOnMoreClickListener(new SafeClickListener() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onSafeClick(View view) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "44903")) {
                            ipChange2.ipc$dispatch("44903", new Object[]{this, view});
                        } else {
                            ViewConfigHandler.this.dispatchMoreClick(item, iObserver);
                        }
                    }
                });
            } else {
                // With a link but no title or sub_title, only the two views are hidden. The more
                // text and listener from any earlier binding are not cleared on this path.
                titleBoldTitleWithMoreBar.getMoreImgView().setVisibility(View.GONE);
                titleBoldTitleWithMoreBar.getMoreTextView().setVisibility(View.GONE);
            }
        }
    }

    /**
     * The summary is item.getSubTitle(). There are three outcomes: a blank summary hides the
     * spacer and summary view and leaves the bar untouched; a blank title moves the summary into
     * the bar; otherwise the summary gets its own clickable view under the title. mSpace and
     * mSummaryTextView are dereferenced without checks, so callers must pass them.
     */
    public void bindTitleAndSummary(FeedItem item, BoldTitleWithMoreBar titleBoldTitleWithMoreBar, Space mSpace, TextView mSummaryTextView, IObserver iObserver) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44940")) {
            ipChange.ipc$dispatch("44940", new Object[]{this, item, titleBoldTitleWithMoreBar, mSpace, mSummaryTextView, iObserver});
        } else if (item == null || titleBoldTitleWithMoreBar == null) {
        } else {
            String str = item.getSubTitle();
            String str2 = item.getTitle();
            String str3 = ((ArticleItem2) item.getContent()).moreTitle;
            if (StringUtils5.isBlank(str)) {
                mSpace.setVisibility(View.GONE);
                mSummaryTextView.setVisibility(View.GONE);
                return;
            }
            int summaryColor = getSummaryColor(item);
            if (StringUtils5.isBlank(str2)) {
                // Without a title, the summary takes the title's place in the bar
                titleBoldTitleWithMoreBar.setTitleText(str);
                titleBoldTitleWithMoreBar.getTitleView().setTextColor(summaryColor);
                FeedsTextStyle.applyTextStyle(titleBoldTitleWithMoreBar.getTitleView(), "feed_summary");
                // Title width in this layout is screen width minus 12dp, minus 16dp per side, and,
                // only when moreTitle is non-blank, minus the measured more text and a 14dp gap.
                // At density 3 with no more link that gives 1080 - 36 - 96 = 948px.
                int dpToPxInt = ResHelper.dpToPxInt(12.0f);
                int dpToPxInt2 = ResHelper.dpToPxInt(16.0f) * 2;
                // Measures whatever text the more view currently holds, so bindMoreButton should
                // run first for this width to match the current item.
                int measureTextWidth = !StringUtils5.isBlank(str3) ? FeedsViewFactory.measureTextWidth(titleBoldTitleWithMoreBar.getMoreTextView()) : 0;
                int dpToPxInt3 = StringUtils5.isBlank(str3) ? 0 : ResHelper.dpToPxInt(14.0f);
                titleBoldTitleWithMoreBar.getTitleView().setMaxWidth((((DisplayUtils3.getResourcesWidth() - dpToPxInt) - dpToPxInt2) - measureTextWidth) - dpToPxInt3);
                mSpace.setVisibility(View.GONE);
                mSummaryTextView.setVisibility(View.GONE);
                return;
            }
            // The summary view and spacer are shown together, and tapping the summary triggers the
            // same dispatch as the more link.
            mSummaryTextView.setVisibility(View.VISIBLE);
            mSpace.setVisibility(View.VISIBLE);
            mSummaryTextView.setText(str);
            mSummaryTextView.setTextColor(summaryColor);
            mSummaryTextView.setOnClickListener(new SafeClickListener() {
                private static transient IpChange $ipChange;

                @Override
                public void onSafeClick(View view) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "44910")) {
                        ipChange2.ipc$dispatch("44910", new Object[]{this, view});
                    } else {
                        ViewConfigHandler.this.dispatchMoreClick(item, iObserver);
                    }
                }
            });
        }
    }

    /**
     * When the title is blank, only the text is cleared and the bar's visibility is not changed
     * here; updateBarVisibility decides whether the bar is hidden.
     */
    public void bindTitle(FeedItem item, BoldTitleWithMoreBar titleBoldTitleWithMoreBar) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44943")) {
            ipChange.ipc$dispatch("44943", new Object[]{this, item, titleBoldTitleWithMoreBar});
        } else if (item == null || titleBoldTitleWithMoreBar == null) {
        } else {
            String str = item.getTitle();
            if (!StringUtils5.isBlank(str)) {
                titleBoldTitleWithMoreBar.setTitleText(str);
                int titleColor = getTitleColor(item);
                // The style is applied before the colour is set, so the colour from getTitleColor
                // is the one left on the view.
                FeedsTextStyle.applyTextStyle(titleBoldTitleWithMoreBar.getTitleView(), "feed_normal_title_bold");
                titleBoldTitleWithMoreBar.getTitleView().setTextColor(titleColor);
                titleBoldTitleWithMoreBar.setVisibility(View.VISIBLE);
                // Computed after setMoreText has already run in bindMoreButton, the width leaves
                // room for the more link.
                titleBoldTitleWithMoreBar.getTitleView().setMaxWidth(getTitleMaxWidth(titleBoldTitleWithMoreBar));
                return;
            }
            titleBoldTitleWithMoreBar.setTitleText("");
        }
    }

    /**
     * Shows a 16dp-wide icon beside the title using the first thumbnail. It is hidden when
     * hasThumbnails fails or the aspect ratio is 0.
     */
    public void bindThumbnail(FeedItem item, BoldTitleWithMoreBar titleBoldTitleWithMoreBar, RatioImageView mCoverImageView) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44946")) {
            ipChange.ipc$dispatch("44946", new Object[]{this, item, titleBoldTitleWithMoreBar, mCoverImageView});
        } else if (item == null || titleBoldTitleWithMoreBar == null || mCoverImageView == null) {
        } else {
            if (!hasThumbnails(item)) {
                mCoverImageView.setVisibility(View.GONE);
                return;
            }
            Thumbnail thumbnail = (Thumbnail) item.getThumbnails().get(0);
            if (FeedsViewFactory.getAspectRatio((Thumbnail) item.getThumbnails().get(0)) == 0.0f) {
                mCoverImageView.setVisibility(View.GONE);
                return;
            }
            // Show the icon only if it still fits next to the title
            if ((getTitleMaxWidth(titleBoldTitleWithMoreBar) - FeedsViewFactory.measureTextWidth(titleBoldTitleWithMoreBar.getTitleView())) - (ResHelper.dpToPxInt(16.0f) + ResHelper.dpToPxInt(4.0f)) >= 0) {
                mCoverImageView.setVisibility(View.VISIBLE);
                mCoverImageView.setMaxWidth(ResHelper.dpToPxInt(16.0f));
                mCoverImageView.setRatio(FeedsViewFactory.getAspectRatio(thumbnail));
                FeedsViewFactory.loadThumbnail(mCoverImageView, thumbnail.getUrl());
                // The 4dp right padding separates the title from the icon. The else path resets it
                // to 0, so a recycled view does not keep the gap once the icon is hidden.
                titleBoldTitleWithMoreBar.getTitleView().setPadding(0, 0, ResHelper.dpToPxInt(4.0f), 0);
                return;
            }
            mCoverImageView.setVisibility(View.GONE);
            titleBoldTitleWithMoreBar.getTitleView().setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Defaults to common_level4_color. A non-empty cardStyleConfig.summaryColor is parsed, with
     * the same resource passed as the fallback.
     */
    public final int getSummaryColor(FeedItem item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44951")) {
            return ((Integer) ipChange.ipc$dispatch("44951", new Object[]{this, item})).intValue();
        }
        int color = ResHelper.getColor(ColorResources5.common_level4_color);
        if (item == null) {
            return color;
        }
        if (((ArticleItem2) item.getContent()).cardStyleConfig != null && !StringUtils5.isEmpty(((ArticleItem2) item.getContent()).cardStyleConfig.summaryColor)) {
            return FeedsViewFactory.parseColorOrDefault(((ArticleItem2) item.getContent()).cardStyleConfig.summaryColor, ColorResources5.common_level4_color);
        }
        return color;
    }

    /**
     * Same scheme as getSummaryColor, using cardStyleConfig.titleColor and common_level1_color.
     */
    public final int getTitleColor(FeedItem item) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44953")) {
            return ((Integer) ipChange.ipc$dispatch("44953", new Object[]{this, item})).intValue();
        }
        int color = ResHelper.getColor(ColorResources5.common_level1_color);
        if (item == null) {
            return color;
        }
        if (((ArticleItem2) item.getContent()).cardStyleConfig != null && !StringUtils5.isEmpty(((ArticleItem2) item.getContent()).cardStyleConfig.titleColor)) {
            return FeedsViewFactory.parseColorOrDefault(((ArticleItem2) item.getContent()).cardStyleConfig.titleColor, ColorResources5.common_level1_color);
        }
        return color;
    }

    /**
     * Fires only when the observer, the item and the item's URL are all present. The bundle
     * carries the content's URL, the item, and track params that mark a more_btn click at position
     * 1 in the feeds module.
     */
    public void dispatchMoreClick(FeedItem item, IObserver iObserver) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44956")) {
            ipChange.ipc$dispatch("44956", new Object[]{this, item, iObserver});
        } else if (iObserver == null || item == null || StringUtils5.isEmpty(item.getUrl())) {
        } else {
            HashMap hashMap = new HashMap(2);
            hashMap.put("module", "feeds");
            hashMap.put("element", "more_btn");
            hashMap.put("element_pos", "1");
            RecyclableBundle put = RecyclableBundle.obtain().put(EventKeys.KEY_URL, item.getContent().getUrl()).put(EventKeys.KEY_ITEM, item).put(EventKeys.KEY_TRACK_PARAMS, hashMap);
            // The bundle is recycled as soon as handleEvent returns, so the observer must copy
            // anything it needs during the call.
            iObserver.handleEvent(47, put, null);
            put.recycle();
        }
    }

    /**
     * Posts the same event 47 as dispatchMoreClick, but with the caller's URL and no track params.
     * It does nothing when the URL is empty, or when the observer or item is null.
     */
    public void dispatchCardEvent(String str, FeedItem item, IObserver iObserver) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44959")) {
            ipChange.ipc$dispatch("44959", new Object[]{this, str, item, iObserver});
        } else if (iObserver == null || StringUtils5.isEmpty(str) || item == null) {
        } else {
            RecyclableBundle put = RecyclableBundle.obtain().put(EventKeys.KEY_URL, str).put(EventKeys.KEY_ITEM, item);
            iObserver.handleEvent(47, put, null);
            put.recycle();
        }
    }

    /**
     * The bar is visible when either the content's sub_title or the item title is non-blank, which
     * matches the case where bindMoreButton may show the link.
     */
    public void updateBarVisibility(FeedItem item, BoldTitleWithMoreBar titleBoldTitleWithMoreBar) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "44963")) {
            ipChange.ipc$dispatch("44963", new Object[]{this, item, titleBoldTitleWithMoreBar});
        } else if (item == null || titleBoldTitleWithMoreBar == null) {
        } else {
            if (!StringUtils5.isBlank(((ArticleItem2) item.getContent()).sub_title) || !StringUtils5.isBlank(item.getTitle())) {
                titleBoldTitleWithMoreBar.setVisibility(View.VISIBLE);
            } else {
                titleBoldTitleWithMoreBar.setVisibility(View.GONE);
            }
        }
    }
}
