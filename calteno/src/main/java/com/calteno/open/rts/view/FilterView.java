/*
 * Shows the themes from LiveFilterTheme.getThemes() in a horizontal RecyclerView, inflating a
 * landscape or portrait layout according to the orientation at construction. setFilter stores the
 * selected theme and installs a new adapter. It must be called before rows bind, because each
 * bound row compares itself to that theme. Tapping a row notifies the listener, tracks the click,
 * makes that row's theme the selection and rebinds all rows to move the highlight.
 */
package com.calteno.open.rts.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.rts.model.LiveFilterTheme;

import java.util.List;

import unnamed.DisplayUtils;
import unnamed.LiveTrackUtil;
import unnamed.DrawableUtils;
import unnamed.ColorResources;
import unnamed.ResHelper;
import unnamed.ViewIds;
import unnamed.LayoutRes;

public class FilterView extends FrameLayout {
    private LiveFilterTheme filter;
    private OnItemClickListener mItemClickListener;

    /**
     * Read once at construction; every adapter built later uses this same list.
     */
    private List<LiveFilterTheme> list = LiveFilterTheme.getThemes();

    public FilterView(@NonNull Context context) {
        this(context, null);
    }

    public FilterView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private RecyclerView mRecyclerView;

    private void initView() {
        // Orientation is checked only here, so an instance keeps the layout it was built with.
        if (getResources().getConfiguration() != null && getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE) {
            LayoutInflater.from(getContext()).inflate(LayoutRes.layout_horizontal_filter, this, true);
        } else {
            LayoutInflater.from(getContext()).inflate(LayoutRes.layout_filter, this, true);
        }
        mRecyclerView = findViewById(ViewIds.recyclerview);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
    }

    public void setFilter(LiveFilterTheme filter) {
        this.filter = filter;
        // A fresh adapter rebinds every row against the new selection.
        mRecyclerView.setAdapter(new FilterListAdapter());
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public class FilterListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return list.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof LiveFilterViewHolder) {
                ((LiveFilterViewHolder) holder).bindData(list.get(position));
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            LiveFilterViewHolder holder = new LiveFilterViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate(LayoutRes.live_filter_item, viewGroup, false));
            // Reads the holder's item at tap time, so a recycled holder reports the row it
            // currently shows.
            holder.mContent.setOnClickListener(view -> {
                if (mItemClickListener != null) {
                    mItemClickListener.onItemClick(holder.getItemData());
                }
                LiveTrackUtil.trackFilterClick(holder.getItemData().getTheme());
                // The selection changes only after the listener and tracking calls; rebinding then
                // shows the background on rows equal to the tapped theme.
                filter = holder.getItemData();
                notifyDataSetChanged();
            });
            return holder;
        }
    }

    public class LiveFilterViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mCoverImg;
        private final TextView mTitle;
        public final View mBackground;
        public final View mContent;
        private final View mMask;

        private LiveFilterTheme mLiveListItemBean;

        public LiveFilterViewHolder(View itemView) {
            super(itemView);
            mCoverImg = itemView.findViewById(ViewIds.image_item_cover);
            mTitle = itemView.findViewById(ViewIds.tv_title);

            mBackground = itemView.findViewById(ViewIds.rel_background);
            mContent = itemView.findViewById(ViewIds.filter_item);
            mMask = itemView.findViewById(ViewIds.mask);

        }

        public void bindData(@NonNull LiveFilterTheme item) {
            // The params object is changed in place in both branches below.
            ViewGroup.LayoutParams params = mCoverImg.getLayoutParams();
            mLiveListItemBean = item;
            mTitle.setText(item.getTheme());
            // The empty theme gets a 40 dp square icon tinted with constant_white15, no background
            // drawable and no mask. Every other theme fills the cell with its own drawable over
            // common_black_50_color, with the mask shown.
            if (item.equals(LiveFilterTheme.LIVE_FILER_EMPTY)) {
                params.height = DisplayUtils.dpToPx(40.0F);
                params.width = params.height;
                mCoverImg.setImageDrawable(DrawableUtils.getTintedDrawable(item.getDrawable(),
                        ResHelper.getColor(ColorResources.constant_white15)));

                mBackground.setBackground(null);
                mMask.setVisibility(View.GONE);
            } else {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                mCoverImg.setImageDrawable(ResHelper.getDrawable(item.getDrawable()));
                mBackground.setBackgroundResource(ColorResources.common_black_50_color);
                mMask.setVisibility(View.VISIBLE);
            }


            // Only rows whose theme equals the selected filter keep mBackground visible; filter
            // must already be set by setFilter.
            if (filter.equals(item)) {
                mBackground.setVisibility(VISIBLE);

            } else {
                mBackground.setVisibility(View.GONE);
            }
        }


        @Nullable
        public LiveFilterTheme getItemData() {
            return mLiveListItemBean;
        }
    }


    public interface OnItemClickListener {
        void onItemClick(LiveFilterTheme theme);
    }
}
