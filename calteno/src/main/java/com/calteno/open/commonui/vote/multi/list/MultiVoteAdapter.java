/*
 * Backs the vote list: holds the ScoreItem list, the vote status and the style config, creates one
 * MultiVoteItemView per row wired to the enclosing MultiPolylineLayout, and turns row clicks into
 * toggles of each item's enabled flag, which marks it selected. Vote type 1 allows a single pick;
 * other types allow up to the config's max count. initWithConfig must be called before rows are
 * bound, since binding, clicks and finish read mConfig. finish ends voting either by animating the
 * visible rows in place or by replacing the data with status 3.
 */
package com.calteno.open.commonui.vote.multi.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feedsimpl.channel.widget.vote.VoteStatus;
import com.calteno.open.foundation.utils.toast.ToastManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.ItemListCallback;
import unnamed.ResHelper;
import unnamed.ScoreItem;
import unnamed.TextStyle;
import unnamed.ViewStyleUtils;

public class MultiVoteAdapter extends RecyclerView.Adapter<MultiVoteItemHolder> {
    private TextStyle mConfig;
    @VoteStatus
    private int mStatus;
    private RecyclerView mRecyclerView;

    private List<ScoreItem> mData;
    private ItemListCallback mOnVoteListener;
    private MultiPolylineLayout mPolylineLayout;
    // 结束时是否已有选中项
    private boolean mHasVotedBeforeFinish;

    public void finish(boolean toAnimate, boolean hasVoted,
                       @NonNull List<ScoreItem> curData) {
        if (mRecyclerView == null) {
            return;
        }
        // 3 is the same status value setData checks before recording whether anything was
        // selected.
        mStatus = 3;

        mConfig.setEnabled(hasVoted);

        // True when any item in the new data is enabled; each visible row's finish animation
        // receives it.
        boolean hasResult = false;
        for (ScoreItem item : curData) {
            if (item.isEnabled()) {
                hasResult = true;
                break;
            }
        }

        // The animated path keeps the current item objects and rows, copying enabled, key and rank
        // from matching new items so the rows can animate; without animation, or with no current
        // data, the new list replaces the old and every row rebinds.
        if (toAnimate && !CollectionUtils3.isCollectionEmpty(mData)) {
            final int size = mData.size();
            for (int i = 0; i < size; i++) {
                final ScoreItem next = mData.get(i);
                // 用新数据更新当前项
                final int index = curData.indexOf(next);
                if (index >= 0) {
                    final ScoreItem item = curData.get(index);
                    next.getData()
                            .withEnabled(item.isEnabled())
                            .withKey(item.getValue())
                            .withRank(item.getRank());
                }
                // item动画状态变更
                final RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder instanceof MultiVoteItemHolder) {
                    ((MultiVoteItemHolder) viewHolder).finishVote(hasResult);
                }
            }
        } else {
            setData(mStatus, curData);
        }
    }

    @Nullable
    private ScoreItem getItem(int position) {
        if (mData == null || position < 0) {
            return null;
        }
        if (position >= mData.size()) {
            return null;
        }

        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @NonNull
    @Override
    public MultiVoteItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each row receives the polyline layout cached in onAttachedToRecyclerView, which stays
        // null if the list's parent is not a MultiPolylineLayout.
        final View view = new MultiVoteItemView(parent.getContext(), mPolylineLayout);
        view.setLayoutParams(
                new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        ResHelper.dpToPxInt(40)));
        return new MultiVoteItemHolder(view);
    }

    @NonNull
    public List<ScoreItem> getSelectedVotes() {
        if (CollectionUtils3.isCollectionEmpty(mData)) {
            return new ArrayList<>();
        } else {
            final List<ScoreItem> voteItems = new ArrayList<>();
            for (ScoreItem item : mData) {
                if (item.isEnabled()) {
                    voteItems.add(item);
                }
            }
            return voteItems;
        }
    }

    @Nullable
    public List<ScoreItem> getVoteData() {
        return mData;
    }

    public void initWithConfig(@NonNull TextStyle config) {
        this.mConfig = config;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.mRecyclerView = recyclerView;
        if (mRecyclerView.getParent() instanceof MultiPolylineLayout) {
            // 缓存连接虚线View
            this.mPolylineLayout = (MultiPolylineLayout) mRecyclerView.getParent();
        }
    }

    public void setData(@VoteStatus int status, List<ScoreItem> curData) {
        this.mData = curData;
        this.mStatus = status;
        if (status == 3) {
            // For example, two enabled items in data with status 3 set the flag to true.
            mHasVotedBeforeFinish = !getSelectedVotes().isEmpty();
        }

        notifyDataSetChanged();
    }

    public void setOnVoteListener(ItemListCallback listener) {
        this.mOnVoteListener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull MultiVoteItemHolder holder, int position) {
        // The tag is true only for the last row, e.g. position 4 of 5 items.
        holder.itemView.setTag(position == getItemCount() - 1);

        holder.bindData(mConfig, mStatus, mHasVotedBeforeFinish,
                getItem(position), position, new OnVoteItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Clicks are ignored unless the status lets items be checked.
                        if (!ViewStyleUtils.isVoteChecked(mStatus)) {
                            // 不能操作
                            return;
                        }
                        final ScoreItem item = getItem(position);
                        if (item == null) {
                            return;
                        }
                        // 单选已有选中项时不再处理
                        if (mConfig.getVoteType() == 1 &&
                                !getSelectedVotes().isEmpty()) {
                            return;
                        }
                        // 多选时选中数达到上限后未选中项不能再添加，已选中的不受限制。
                        if (mConfig.getVoteType() != 1 &&
                                !item.isEnabled() &&
                                getSelectedVotes().size() >= mConfig.getMaxCount()) {
                            ToastManager.getInstance().showText(mConfig.getDescription(), Toast.LENGTH_SHORT);
                            return;
                        }
                        // 切换选中状态
                        item.setEnabled(!item.isEnabled());
                        // notify current state
                        if (mConfig.getVoteType() != 1) {
                            // Single choice does not rebind the tapped row here.
                            notifyItemChanged(position);
                        }
                        // callback
                        if (mOnVoteListener != null) {
                            // Both callbacks get a freshly built list of enabled items;
                            // onItemsUpdated is sent only for single choice.
                            List<ScoreItem> selectedVotes = getSelectedVotes();
                            mOnVoteListener.notifyItems(selectedVotes);
                            if (mConfig != null && mConfig.getVoteType() == 1) {
                                mOnVoteListener.onItemsUpdated(selectedVotes);
                            }
                        }
                    }
                });
    }
}
