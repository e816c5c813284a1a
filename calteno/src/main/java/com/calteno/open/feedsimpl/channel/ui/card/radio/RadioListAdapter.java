/*
 * Supplies a RecyclerView with cover cards for a list of article items and shows a play, pause or
 * loading overlay on the selected card. With three or more items the adapter reports
 * Integer.MAX_VALUE items and maps each adapter position onto the data by modulo, so the list
 * scrolls without end, and getDefaultPosition returns a start position deep inside that range.
 * onSelected pushes selection state to holders as partial-bind payloads of Value2(selected,
 * status), clearing the old position before marking the new one. Holders return to the unselected
 * look on every full bind and drop their cover image when recycled.
 */
package com.calteno.open.feedsimpl.channel.ui.card.radio;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calteno.mvvm.livedata.pojo.Value2;
import com.calteno.open.themelottie.ThemeLottieView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ArticleItem2;
import unnamed.DimenResIds;
import unnamed.DrawableResourceIds2;
import unnamed.LayoutRes7;
import unnamed.ResHelper;
import unnamed.SafeClickListener;
import unnamed.ViewIds9;

public class RadioListAdapter extends RecyclerView.Adapter<RadioListAdapter.RadioItemHolder> {

    /**
     * Lists with at least this many items become cycle lists; smaller lists show each item once.
     */
    private static final int ALLOW_CYCLE_LIST_MIN_SIZE = 3;
    private static final int ANIMATION_DURATION = 500;
    /**
     * Multiplier for a cycle list's start offset: with 5 items the start is 2000 * 5 = 10000,
     * which is divisible by 5, so it maps to item 0 and leaves 10000 positions to scroll
     * backwards.
     */
    private static final int ENLARGE_TIMES = 2000;

    private Context mContext;
    @NonNull
    private List<ArticleItem2> mArticleItems;
    /**
     * An adapter position, not a data index, so in a cycle list it can be far larger than the data
     * size; it starts at 0 and only onSelected changes it.
     */
    private int mCurrentSelectedPosition;

    private OnItemClickListener mItemClickListener;
    private RadioItemHolder mLastItemHolder;

    public RadioListAdapter(Context context) {
        mContext = context;
        mArticleItems = new ArrayList<>();
    }

    /**
     * Replaces the whole list and redraws every card; the stored selected position is kept as it
     * was.
     */
    public void bind(List<ArticleItem2> data) {
        mArticleItems.clear();
        mArticleItems.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Returns the stored adapter position only when id matches one of this card's items, otherwise
     * -1, so callers can tell whether the selection belongs to this card.
     */
    public int getCurrentSelectedPosition(@Nullable String id) {
        if (isInThisCard(id)) {
            return mCurrentSelectedPosition;
        }
        return -1;
    }

    @Nullable
    public ArticleItem2 getDataByPosition(int position) {
        if (getDataSize() == 0) {
            return null;
        }
        // Maps an adapter position to a data index; for example position 10007 with 5 items gives
        // index 2.
        int dataPosition = position % getDataSize();
        if (dataPosition == -1) {
            return null;
        }
        return mArticleItems.get(dataPosition);
    }

    public int getDataSize() {
        return mArticleItems.size();
    }

    /**
     * Returns the matching item's index, shifted by ENLARGE_TIMES * size for a cycle list; an
     * empty id or no match falls back to the start, which is item 0. Example: 4 items with the id
     * at index 2 gives 8000 + 2 = 8002.
     */
    public int getDefaultPosition(@Nullable String id) {
        int startPosition = isCycleList() ? ENLARGE_TIMES * getDataSize() : 0;
        if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < mArticleItems.size(); i++) {
                ArticleItem2 articleItem = mArticleItems.get(i);
                if (articleItem != null && TextUtils.equals(articleItem.id, id)) {
                    int position = i;
                    return isCycleList() ? (startPosition + position) : position;
                }
            }
        }
        return startPosition;
    }

    // A cycle list reports an effectively endless item count so it can be scrolled in both directions.
    @Override
    public int getItemCount() {
        return mArticleItems.size() >= ALLOW_CYCLE_LIST_MIN_SIZE ? Integer.MAX_VALUE : mArticleItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own item_type becomes the view type, though onCreateViewHolder inflates the
        // same layout for every type. Empty data makes getItemCount 0, so no position reaches this
        // division.
        int p = position % getDataSize();
        ArticleItem2 data = mArticleItems.get(p);
        return data.item_type;
    }

    public boolean isCycleList() {
        return mArticleItems.size() >= ALLOW_CYCLE_LIST_MIN_SIZE;
    }

    public boolean isInThisCard(@Nullable String id) {
        if (!TextUtils.isEmpty(id)) {
            for (int i = 0; i < mArticleItems.size(); i++) {
                ArticleItem2 articleItem = mArticleItems.get(i);
                if (articleItem != null && TextUtils.equals(articleItem.id, id)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull RadioItemHolder holder, int position) {
        int p = position % getDataSize();
        holder.bind(position, mArticleItems.get(p));

        // The listener is replaced on each full bind and captures this bind's adapter position and
        // data index, so the click reports the adapter position together with its item.
        holder.itemView.setOnClickListener(new SafeClickListener() {

            @Override
            public void onSafeClick(View v) {
                if (mItemClickListener != null) {
                    mItemClickListener.onClick(position, mArticleItems.get(p));
                }
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RadioItemHolder holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full rebind, which the base class routes to the two-argument
        // onBindViewHolder. Otherwise each payload is cast to a Value2 of (Boolean, Integer) and
        // only updates the overlay.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            for (Object o : payloads) {
                Value2 value = (Value2) o;
                if (value != null) {
                    holder.onSelected((Boolean) value.a, (Integer) value.b);
                }
            }
        }
    }

    /**
     * Takes an adapter position. The old card is sent Value2(false, 0) only when the position
     * changes, and the new card is always notified, so a status change on the same card still
     * reaches it. Example: selecting 8002 while 8000 is selected clears 8000 and then shows 8002's
     * overlay.
     */
    public void onSelected(int position, int status) {
        if (mCurrentSelectedPosition != position) {
            notifyItemChanged(mCurrentSelectedPosition, new Value2(false, 0));
            mCurrentSelectedPosition = position;
        }
        notifyItemChanged(position, new Value2(true, status));
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    @NonNull
    @Override
    public RadioItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(LayoutRes7.item_radio62, parent, false);
        // A single-item list stretches the card to the parent's width, set on the inflated view
        // before the holder wraps it.
        if (getItemCount() == 1) {
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return new RadioItemHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull RadioItemHolder holder) {
        super.onViewRecycled(holder);
        // Clears the cover so a reused card does not show the previous item's image while the next
        // one loads.
        holder.unbind();
    }

    public interface OnItemClickListener {

        void onClick(int position, ArticleItem2 item);
    }

    public class RadioItemHolder extends RecyclerView.ViewHolder {

        private ImageView mImageView;
        private ImageView mPlayingView;
        private ImageView mPlayBtn;
        private ThemeLottieView mLoadingView;

        public RadioItemHolder(View view) {
            super(view);
            mImageView = view.findViewById(ViewIds9.radio_cover);
            mPlayingView = view.findViewById(ViewIds9.radio_playing_bg);
            mPlayBtn = view.findViewById(ViewIds9.radio_play);
            mLoadingView = view.findViewById(ViewIds9.play_loading);
        }

        /**
         * Items without a liveRoom leave the image view unchanged. The cover is center-cropped,
         * with rounded corners only when the radius dimension is positive.
         */
        private void render(@NonNull ArticleItem2 articleItem) {
            if (articleItem.liveRoom == null) {
                return;
            }
            RequestBuilder<Drawable> requestBuilder = Glide.with(mImageView)
                    .load(articleItem.liveRoom.tvIcon);

            int imageRadius = ResHelper.getDimenAsInt(DimenResIds.infoflow_item_image_radius);
            if (imageRadius > 0) {
                requestBuilder.transform(
                        new CenterCrop(),
                        new RoundedCorners(imageRadius)
                ).into(mImageView);
            } else {
                requestBuilder.transform(new CenterCrop()).into(mImageView);
            }
        }

        public void bind(int position, ArticleItem2 channelItem) {
            if (channelItem == null) {
                return;
            }
            render(channelItem);
            // Every full bind resets the overlay to unselected; the selected look comes back only
            // through a later payload from onSelected.
            onSelected(false, 0);
        }

        public void onSelected(boolean isSelected, int status) {
            if (mPlayingView == null || mPlayBtn == null) {
                return;
            }
            if (isSelected) {
                mPlayingView.setVisibility(View.VISIBLE);
                // Status 1 raises the overlay by the dimension and shows the pause icon; 4 lowers
                // it and shows the loading animation instead of the button; any other value lowers
                // it and shows the play icon.
                switch (status) {
                    case 1:
                        int translationY = ResHelper.getDimenAsInt(DimenResIds.infoflow_common_dimen_13);
                        mPlayingView.animate().setDuration(ANIMATION_DURATION).translationY(-translationY).start();
                        mPlayBtn.setImageResource(DrawableResourceIds2.icon_c_pause);
                        mPlayBtn.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        break;
                    case 4:
                        mPlayingView.animate().setDuration(ANIMATION_DURATION).translationY(0).start();
                        mPlayBtn.setVisibility(View.GONE);
                        mLoadingView.setVisibility(View.VISIBLE);
                        mLoadingView.startAnimation();
                        break;
                    default:
                        mPlayingView.animate().setDuration(ANIMATION_DURATION).translationY(0).start();
                        mPlayBtn.setImageResource(DrawableResourceIds2.icon_c_play);
                        mPlayBtn.setVisibility(View.VISIBLE);
                        mLoadingView.setVisibility(View.GONE);
                        break;
                }
            } else {
                // Deselecting hides the button at once, but hides the overlay only after it has
                // slid back to 0.
                mPlayBtn.setVisibility(View.GONE);
                mPlayingView.animate().setDuration(ANIMATION_DURATION).translationY(0).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        mPlayingView.setVisibility(View.GONE);
                    }
                }).start();
            }
        }

        public void unbind() {
            mImageView.setImageDrawable(null);
        }
    }
}
