/*
 * Shows the sub-items of one feed item as a horizontal strip inside a FrameLayout and keeps each
 * strip's scroll position across rebinds. bind stores the parent item and hands its sub_items to
 * ContentAdapter, which restores the scroll position saved in SlideOffsetRecordHelper under the
 * item's id. unbind saves the current position there before clearing the list. Item views come
 * from the injected IItemWidgetFactory. Each view reports event 12 through the observer when it
 * attaches and sends event 22 when clicked. mArticle is shared by the adapter, the holders and the
 * attach listener, so bind must run before any of them use it.
 */
package com.calteno.open.feedsimpl.channel.ui.card.slide;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feeds.ui.base.card.AbstractCard;
import com.calteno.open.foundation.utils.event.IObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.EventKeys;
import unnamed.FeedItem;
import unnamed.FeedItemWrapper;
import unnamed.FeedSlideConfig;
import unnamed.ArticleItem2;
import unnamed.RecyclableBundle;
import unnamed.ResHelper;
import unnamed.SafeClickListener;

public class STSlideWidgetWrapper extends FrameLayout {

    /**
     * Created once in inflateContent and reused for every bind and unbind of this wrapper.
     */
    @VisibleForTesting
    public ContentAdapter mContentAdapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * Parent feed item set by bind. The adapter's bind, the attach listener, holder binding and
     * click handling all read it without a null check.
     */
    private FeedItem mArticle;
    private IObserver mObserver;
    private ISlideViewConfig mSlideViewConfig;
    private AbstractCard mParentAbsCard;
    private RecyclerView recyclerView;
    /**
     * Must be set before the RecyclerView creates its first non-placeholder holder, because
     * onCreateViewHolder calls it without a null check.
     */
    private IItemWidgetFactory mItemWidgetFactory;

    public STSlideWidgetWrapper(Context context, AbstractCard absCard, IObserver observer) {
        // Uses a default FeedSlideConfig, so with this constructor the config-null fallbacks below
        // are never taken.
        this(context, absCard, observer, new FeedSlideConfig());
    }

    public STSlideWidgetWrapper(Context context, AbstractCard absCard, IObserver observer, ISlideViewConfig slideViewConfig) {
        super(context);
        mParentAbsCard = absCard;
        mObserver = observer;
        mSlideViewConfig = slideViewConfig;
        inflateContent(context);
    }

    /**
     * Reports a sub-item as shown by dispatching event 12 with the item under EventKeys.ARTICLE. A
     * null selection sends nothing.
     */
    private void cardShowLogServer(FeedItem article) {
        if (article == null) {
            return;
        }
        RecyclableBundle.obtain()
                .put(EventKeys.ARTICLE, article)
                .dispatchEvent(12, mObserver)
                .recycle();
    }

    private void inflateContent(Context context) {
        mContentAdapter = new ContentAdapter(context, mObserver);
        recyclerView = new SlideRecyclerView(context);
        // Attach and detach fire each time a sub-item view scrolls into or out of the strip. A
        // view that scrolls out and back in reports event 12 again and is rendered again. A
        // detached view is unbound.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                if (view instanceof ISlideItemWidget) {
                    ISlideItemWidget slideItemWidget = (ISlideItemWidget) view;
                    cardShowLogServer(mArticle.selectSubItem(slideItemWidget.getData()));
                    slideItemWidget.render();
                }
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                if (view instanceof ISlideItemWidget) {
                    ISlideItemWidget slideItemWidget = (ISlideItemWidget) view;
                    slideItemWidget.unbind();
                }
            }
        });
        mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // These fallbacks are only reached when the four-argument constructor gets a null config.
        // In that case the left and right padding come from two different dimens, and the vertical
        // padding is zero.
        int left = mSlideViewConfig != null ? mSlideViewConfig.getLeftPadding() : ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
        int top = mSlideViewConfig != null ? mSlideViewConfig.getTopPadding() : 0;
        int right = mSlideViewConfig != null ? mSlideViewConfig.getRightPadding() : ResHelper.getDimenAsInt(DimenResIds.h_feed_padding1);
        int bottom = mSlideViewConfig != null ? mSlideViewConfig.getBottomPadding() : 0;
        recyclerView.setPadding(left, top, right, bottom);
        // 设置为false，子view进入padding区域时不会被裁剪
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(mContentAdapter);
        addView(recyclerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Saves the adapter position of the first attached child and its left edge, adjusted by two
     * dimens, under the item id. For example, with a child left of 40, padding2 of 32 and margin2
     * of 8, the saved offset is 40 - 32 + 8 = 16. bind later passes this value to
     * scrollToPositionWithOffset.
     */
    private void recordOffset() {
        if (mArticle != null && mLayoutManager != null) {
            View targetView = mLayoutManager.getChildAt(0);
            // With no laid-out children, such as an empty list, nothing is saved and any earlier
            // record stays.
            if (targetView == null) { return; }
            int paddingLeft = ResHelper.getDimenAsInt(DimenResIds.h_feed_padding2);
            int margin = ResHelper.getDimenAsInt(DimenResIds.h_feed_margin2);
            int offset = targetView.getLeft() - paddingLeft + margin;
            SlideOffsetRecordHelper.getInstance()
                    .saveOffsetRecord(
                            mArticle.getId(),
                            mLayoutManager.getPosition(targetView),
                            offset
                    );
        }
    }

    /**
     * mArticle is assigned before the adapter's bind, because that call reads mArticle.getId() to
     * look up the saved offset. hasMore is passed as false, so this path never shows the
     * placeholder.
     */
    public void bind(FeedItemWrapper wrapper) {
        mArticle = (FeedItem) wrapper;
        mContentAdapter.bind(((ArticleItem2) mArticle.getContent()).sub_items, false);
        recyclerView.scrollToPosition(0);
    }

    @NonNull
    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setItemWidgetFactory(IItemWidgetFactory factory) {
        mItemWidgetFactory = factory;
    }

    public void unbind() {
        mContentAdapter.unbind();
    }

    public class ContentAdapter extends RecyclerView.Adapter<AbstractContentItemHolder> {
        /**
         * Sentinel view type for the trailing placeholder. It is chosen far outside normal
         * item_type values so it does not collide with them.
         */
        private static final int ITEM_TYPE_FAKE = Integer.MIN_VALUE;
        private Context mContext;
        private List<ArticleItem2> mArticleItems;
        private IObserver mObserver;
        /**
         * When true, getItemCount reserves one extra slot after the real items for the
         * placeholder.
         */
        private boolean mHasMore;

        public ContentAdapter(Context context, IObserver observer) {
            mContext = context;
            mObserver = observer;
            mArticleItems = new ArrayList<>();
        }

        /**
         * New items go right after the existing ones. If the placeholder is shown, it moves to the
         * end.
         */
        public void append(@NonNull List<ArticleItem2> articleItems) {
            int startPosition = mArticleItems.size();
            mArticleItems.addAll(articleItems);
            this.notifyItemRangeInserted(startPosition, articleItems.size());
        }

        /**
         * Replaces the whole list. getOffsetRecord never returns null and gives (0, 0) for unknown
         * ids, so an unseen item starts at the beginning.
         */
        public void bind(List<ArticleItem2> articles, boolean hasMore) {
            mHasMore = hasMore;
            mArticleItems.clear();
            mArticleItems.addAll(articles);
            this.notifyDataSetChanged();
            // 查找滑动记录，滚动到对应位置
            SlideOffsetRecordHelper.OffsetRecord offsetRecord = SlideOffsetRecordHelper.getInstance().getOffsetRecord(mArticle.getId());
            // A saved position that no longer exists, for example 7 after the list shrank to 5
            // items, resets the strip to the start.
            if (offsetRecord.position < articles.size()) {
                mLayoutManager.scrollToPositionWithOffset(offsetRecord.position, offsetRecord.offset);
            } else {
                mLayoutManager.scrollToPositionWithOffset(0, 0);
            }
        }

        @Override
        public int getItemCount() {
            return mArticleItems.size() + (mHasMore ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (mHasMore && position == mArticleItems.size()) {
                return ITEM_TYPE_FAKE;
            }
            // A real item's item_type becomes the viewType that onCreateViewHolder passes to the
            // factory.
            return mArticleItems.get(position).item_type;
        }

        public void unbind() {
            // The offset is recorded before the list is cleared, while the children still show
            // this item's content.
            recordOffset();
            mArticleItems.clear();
            this.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull AbstractContentItemHolder holder, int position) {
            // Margins are recomputed on every bind because holders are recycled. A view that was
            // last may be reused in the middle, or the reverse.
            if (holder instanceof ContentItemHolder && ((ContentItemHolder) holder).mItemWidget != null && !(((ContentItemHolder) holder).mItemWidget.getView() == null || !(((ContentItemHolder) holder).mItemWidget.getView().getLayoutParams() instanceof ViewGroup.MarginLayoutParams))) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) ((ContentItemHolder) holder).mItemWidget.getView().getLayoutParams();
                int defaultRightMargin = mSlideViewConfig != null ? mSlideViewConfig.getItemGapWidth() : ResHelper.getDimenAsInt(DimenResIds.h_feed_margin2);
                // For 5 items, positions 0 to 3 get the gap and position 4 gets 0, so there is no
                // trailing gap after the last real item.
                layoutParams.rightMargin = position == mArticleItems.size() - 1 ? 0 : defaultRightMargin;
                ((ContentItemHolder) holder).mItemWidget.getView().setLayoutParams(layoutParams);
            }

            // The placeholder position has no backing item, so only real positions are bound.
            if (position < mArticleItems.size()) {
                holder.bind(position, mArticleItems.get(position));
            }
        }

        @NonNull
        @Override
        public AbstractContentItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Builds the placeholder as a plain view with a background, a fixed size, and top,
            // bottom and left margins from dimens.
            if (viewType == ITEM_TYPE_FAKE) {
                View fakeView = new View(mContext);
                fakeView.setBackgroundDrawable(ResHelper.getDrawable(DrawableResourceIds2.st_slide_card_fake_item_bg));

                int w = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_card_fake_item_width);
                int h = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_card_fake_item_height);
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(w, h);
                layoutParams.topMargin = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_card_content_margin_top);
                layoutParams.bottomMargin = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_card_content_margin_bottom);
                int left = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_card_fake_item_margin_left);
                layoutParams.leftMargin = left;
                fakeView.setLayoutParams(layoutParams);

                return new FakeContentItemHolder(fakeView);
            }

            ISlideItemWidget itemWidget = mItemWidgetFactory.create(mContext, viewType, mObserver);
            View itemView = itemWidget.getView();
            RecyclerView.LayoutParams layoutParams;
            // RecyclerView needs its own LayoutParams type, so any params the widget already has
            // are copied into one. A widget without params gets the default sub-item size.
            if (itemView.getLayoutParams() != null) {
                layoutParams = new RecyclerView.LayoutParams(itemView.getLayoutParams());
            } else {
                int w = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_card_sub_item_width);
                int h = ResHelper.getDimenAsInt(DimenResIds.st_img_text_slide_card_sub_item_height);
                layoutParams = new RecyclerView.LayoutParams(w, h);
            }
            layoutParams.rightMargin = mSlideViewConfig != null ? mSlideViewConfig.getItemGapWidth() : ResHelper.getDimenAsInt(DimenResIds.h_feed_margin2);
            itemView.setLayoutParams(layoutParams);

            return new ContentItemHolder(itemWidget);
        }
    }

    public abstract class AbstractContentItemHolder extends RecyclerView.ViewHolder {
        public AbstractContentItemHolder(View itemView) {
            super(itemView);
        }

        /**
         * The default does nothing. FakeContentItemHolder relies on this because the placeholder
         * shows no data.
         */
        public void bind(int position, ArticleItem2 sub) {

        }
    }

    public class ContentItemHolder extends AbstractContentItemHolder {
        private ISlideItemWidget mItemWidget;

        public ContentItemHolder(ISlideItemWidget itemWidget) {
            super(itemWidget.getView());
            mItemWidget = itemWidget;
        }

        @Override
        public void bind(int position, ArticleItem2 item) {
            // Failures while binding the widget are swallowed, so the click listener below is
            // still installed.
            try {
                mItemWidget.setPosition(position);
                mItemWidget.bind(mArticle.getTimestamp(), mArticle.getDisplayType(), item);
                mItemWidget.setTabId(mArticle.getPriority());
            } catch (Throwable ignore) {
            }
            // The listener captures the position and item from this bind. Because bind runs again
            // on reuse, a recycled view gets a fresh listener.
            mItemWidget.getView().setOnClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    RecyclableBundle bundle = RecyclableBundle.obtain();
                    bundle.put(EventKeys.ARTICLE, mArticle.selectSubItem(item));
                    bundle.put(EventKeys.CARD, mParentAbsCard);
                    bundle.put(EventKeys.PARENT_ARTICLE, mArticle);
                    bundle.put(EventKeys.POSITION, position);
                    mObserver.handleEvent(22, bundle, null);
                    // The bundle is recycled as soon as handleEvent returns, so its contents are
                    // valid only during that call.
                    bundle.recycle();

                }
            });
        }
    }

    public class FakeContentItemHolder extends AbstractContentItemHolder {
        public FakeContentItemHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Called once per new holder with the sub-item's item_type, and never for the placeholder
     * type.
     */
    public interface IItemWidgetFactory {
        ISlideItemWidget create(Context context, int itemViewType, IObserver observer);
    }

    /**
     * The values are in pixels: the gap becomes each item's right margin and the paddings go to
     * setPadding on the strip.
     */
    public interface ISlideViewConfig {
        int getItemGapWidth();

        int getLeftPadding();

        int getTopPadding();

        int getRightPadding();

        int getBottomPadding();
    }
}
