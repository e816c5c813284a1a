/*
 * Renders a title bar with an optional more button above a horizontal three-row grid of sub-items,
 * taken from the bound item's content. bind sets the title, shows the more controls only when the
 * item has a URL, and hands the sub-item list to the adapter. unbind clears the item and detaches
 * the adapter, which the next bind attaches again. Item taps and more-button taps go to a single
 * OnWidgetClickListener, and each child view that attaches to the window dispatches exposure event
 * 12 for its sub-item. A snap helper and a spacing decoration that pads the last column shape the
 * scrolling.
 */
package com.calteno.open.feedsimpl.channel.ui.card.trump;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calteno.open.feeds.ui.common.BoldTitleWithMoreBar;
import com.calteno.open.foundation.utils.event.IObserver;
import com.calteno.open.framework.ui.recyclerview.SpaceItemDecoration;

import java.util.Collections;
import java.util.List;

import unnamed.EventKeys;
import unnamed.CollectionUtils3;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.ViewIds9;
import unnamed.FeedItem;
import unnamed.LayoutRes7;
import unnamed.DisplayUtils3;
import unnamed.StringUtils5;
import unnamed.ResHelper;
import unnamed.RecyclableBundle;
import unnamed.ArticleItem2;

public class TrumpChannelNavSlideSubItemWidget54 extends FrameLayout {

    private static final String TAG = TrumpChannelNavSlideSubItemWidget54.class.getSimpleName();

    private BoldTitleWithMoreBar mTitleBar;
    private RecyclerView mRecyclerView;

    private IObserver mObserver;
    private OnWidgetClickListener mWidgetClickListener;

    private MyAdapter mAdapter;
    /**
     * With HORIZONTAL orientation this is the number of rows: positions 0 to 2 fill the first
     * column, 3 to 5 the next, and so on.
     */
    private static final int SPAN_COUNT = 3;

    /**
     * Set by bind and cleared by unbind.
     */
    @Nullable
    private FeedItem mArticle;

    public TrumpChannelNavSlideSubItemWidget54(Context context, IObserver observer) {
        super(context);
        mObserver = observer;
        init(context);
    }

    public void bind(@NonNull FeedItem article) {
        mArticle = article;
        mTitleBar.setTitleText(article.getTitle());
        boolean isMoreEmpty = StringUtils5.isEmpty(article.getUrl());
        // When the URL is empty, both more views are hidden and the listener is removed, so a
        // reused widget keeps no click target from an earlier item.
        mTitleBar.getMoreTextView().setVisibility(isMoreEmpty ? GONE : VISIBLE);
        mTitleBar.getMoreImgView().setVisibility(isMoreEmpty ? GONE : VISIBLE);
        if (isMoreEmpty) {
            mTitleBar.setOnMoreClickListener(null);
        } else {
            mTitleBar.setOnMoreClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mWidgetClickListener != null) {
                        mWidgetClickListener.onEnterClick();
                    }
                }
            });
        }
        // The content is cast to ArticleItem2, and its sub_items list becomes the adapter data.
        ArticleItem2 articleItem2 = (ArticleItem2) mArticle.getContent();

        List<ArticleItem2> mBanners = articleItem2.sub_items;
        mAdapter.updateData(mBanners);
        // The adapter is attached again on each bind because unbind detaches it.
        mRecyclerView.setAdapter(mAdapter);

    }

    public void setOnWidgetClickListener(OnWidgetClickListener clickListener) {
        mWidgetClickListener = clickListener;
    }

    public void unbind() {
        mArticle = null;
        // Detaching the adapter makes RecyclerView recycle its item views, which runs
        // onViewRecycled and clears their cover images.
        mRecyclerView.setAdapter(null);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(LayoutRes7.feeds_trump_channel_nav_54, this, true);
        mTitleBar = findViewById(ViewIds9.title_container);

        mRecyclerView = findViewById(ViewIds9.recycler_view);

        GridLayoutManager layoutManager = new GridLayoutManager(context, SPAN_COUNT, RecyclerView.HORIZONTAL, false);

        mRecyclerView.setLayoutManager(layoutManager);
        // Spacing per side; the last column gets a trailing offset so it can scroll fully into view
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(15, (direction, position, itemCount) -> {
            // Directions 2 and 8 get 16dp. Direction 4 gets an offset only for items in the last
            // column. Every other case gets 0.
            if (direction == 2 || direction == 8) {
                return DisplayUtils3.dpToPx(16.0F);
            } else if (direction == 4) {

                // lastIndex is the first position of the last column. With 7 items, remain is 1
                // and lastIndex is 6, so only item 6 is padded. With 9 items, remain is 0 and
                // lastIndex is 6, so items 6 to 8 are padded.
                int remain = layoutManager.getItemCount() % SPAN_COUNT;

                int lastIndex = layoutManager.getItemCount() - (remain == 0 ? SPAN_COUNT : remain);

                if (position >= lastIndex) {
                    // Screen width minus 16dp and 232dp. On a 1080px screen at density 3 this is
                    // 1080 - 48 - 696 = 336px.
                    return DisplayUtils3.getScreenWidth(getContext()) - DisplayUtils3.dpToPx(16.0F) - DisplayUtils3.dpToPx(232.0F);
                }
            }
            return 0;
        }));
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

                // NO_POSITION means the view has no adapter position yet, and such views are
                // skipped. getData also returns null for positions out of range.
                int childAdapterPosition = mRecyclerView.getChildAdapterPosition(view);

                if (childAdapterPosition != RecyclerView.NO_POSITION) {
                    ArticleItem2 dataList = mAdapter.getData(childAdapterPosition);

                    if (dataList != null) {
                        // Exposure is logged every time a child attaches, so an item scrolled out
                        // and back into view is logged again.
                        cardShowLogServer(mArticle.selectSubItem(dataList));
                    }
                }

            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
            }
        });

        SnapToBlock snapHelper = new SnapToBlock(1);
        snapHelper.attachToRecyclerView(mRecyclerView);

        // The adapter starts with an empty list, so the grid shows nothing until bind supplies
        // data.
        mAdapter = new MyAdapter(mObserver, Collections.emptyList());
        mAdapter.setOnItemClickListener(new MyAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos, ArticleItem2 data) {
                if (mWidgetClickListener != null) {
                    mWidgetClickListener.onSubItemClick(pos, data);
                }
            }
        });
    }

    private void cardShowLogServer(FeedItem subItem) {
        // A null sub-item from selectSubItem dispatches nothing.
        if (subItem == null) {
            return;
        }

        RecyclableBundle bundle = RecyclableBundle.obtain();
        bundle.put(EventKeys.ARTICLE, subItem);

        // The bundle is recycled once dispatchEvent returns.
        bundle.dispatchEvent(12, mObserver);
        bundle.recycle();
    }

    public static class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        private IObserver mObserver;

        private List<ArticleItem2> mData;
        private OnItemClickListener mOnItemClickListener;

        public MyAdapter(IObserver observer, List<ArticleItem2> dataList) {
            mObserver = observer;
            mData = dataList;

        }

        @Nullable
        public ArticleItem2 getData(int pos) {

            // Returns null for a null list, a negative position, or a position at or past the end.
            // With size 3, pos 3 gives null.
            if (mData == null || pos < 0 || pos > mData.size() - 1) {
                return null;
            }

            return mData.get(pos);
        }

        @Override
        public int getItemCount() {
            // A null or empty list counts as 0 items.
            return CollectionUtils3.isCollectionEmpty(mData) ? 0 : mData.size();
        }

        public void setOnItemClickListener(OnItemClickListener listener) {
            mOnItemClickListener = listener;
        }

        public void updateData(List<ArticleItem2> data) {
            mData = data;
            // The whole list is replaced and redrawn, with no per-item diffing.
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // RecyclerView only asks for positions below getItemCount, so mData is non-null and
            // the index is in range here.
            ArticleItem2 data = mData.get(position);

            RequestBuilder<Drawable> requestBuilder = Glide.with(holder.ivCover).load(data.getDefaultThumbnailUrl())
                    .placeholder(ResHelper.getDrawable(DrawableResourceIds2.feeds_trump_channel_nav_item_bg))
                    .error(ResHelper.getDrawable(DrawableResourceIds2.feeds_trump_channel_nav_item_bg));
            int radius = ResHelper.getDimenAsInt(DimenResIds.img_radius);
            // A positive radius from the dimension resource adds rounded corners after the center
            // crop, so the corners are cut from the cropped image. Otherwise only the center crop
            // applies.
            if (radius > 0) {
                requestBuilder = requestBuilder.transform(new CenterCrop(), new RoundedCorners(radius));
            } else {
                requestBuilder = requestBuilder.transform(new CenterCrop());
            }
            requestBuilder.into(holder.ivCover);
            holder.tvTitle.setText(data.title);
            holder.tvDesc.setText(data.sub_title);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        // Reports the position and item captured when this holder was bound.
                        mOnItemClickListener.onItemClick(position, data);
                    }
                }
            });

        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes7.slide_item_trump_channel_nav_54, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            super.onViewRecycled(holder);
            // Clears the cover so a reused holder does not briefly show the previous item's image.
            holder.ivCover.setImageDrawable(null);
        }

        public interface OnItemClickListener {
            void onItemClick(int pos, ArticleItem2 data);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {

            public ImageView ivCover;
            public TextView tvTitle;
            public TextView tvDesc;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ivCover = itemView.findViewById(ViewIds9.iv_cover);
                tvTitle = itemView.findViewById(ViewIds9.tv_title);
                tvDesc = itemView.findViewById(ViewIds9.tv_desc);
            }
        }
    }

    /**
     * Receives sub-item taps with their position, and taps on the more button.
     */
    public interface OnWidgetClickListener {
        void onSubItemClick(int pos, ArticleItem2 subItem);

        void onEnterClick();
    }

}
