/*
 * Adapts a list of CacheEntry2 vote options to MultiVoteItemView rows and keeps the selection in
 * the entries themselves through their enabled flag. Taps go through a listener built at bind time
 * that applies the single- and multiple-choice rules and reports the current selection to the
 * AbstractListHandler. initWithConfig must supply the VoteStyle before rows are bound or finish is
 * called, since both use it without a null check. finish does nothing until the adapter is
 * attached, because it needs the RecyclerView to reach bound holders.
 */
package com.calteno.open.feedsimpl.channel.widget.vote.multi.list;

import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feedsimpl.channel.widget.vote.VoteStatus;
import com.calteno.open.foundation.utils.toast.ToastManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AbstractListHandler;
import unnamed.CacheEntry2;
import unnamed.CollectionUtils3;
import unnamed.VoteStyle;
import unnamed.ViewStyleUtils;

/**
 * 投票适配器
 *
 * @see VoteStatus
 */
public class MultiVoteAdapter extends RecyclerView.Adapter<MultiVoteItemHolder> {
    @VoteStatus
    private int mStatus;
    /**
     * Whether any option was selected when data was last set with status 3; passed to every row on
     * bind.
     */
    private boolean mHasVotedBeforeFinish;
    private List<CacheEntry2> mData;
    private VoteStyle mConfig;
    private AbstractListHandler mOnVoteListener;
    private RecyclerView mRecyclerView;
    /**
     * Null unless the RecyclerView's parent is a CMultiPolylineLayout; handed to each new row
     * view.
     */
    private CMultiPolylineLayout mPolylineLayout;

    @Nullable
    private CacheEntry2 getItem(int position) {
        // Returns null for a null list or a position outside 0 to size minus one, e.g. position 5
        // in a list of 5.
        if (null == mData || position < 0) {
            return null;
        }
        if (position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    /**
     * 结束投票
     *
     * @param animate 是否动效显示结果 @param newList 投票用户刷新的列表信息
     */

    public void finish(boolean animate, boolean unselectable, @NonNull List<CacheEntry2> newList) {
        if (mRecyclerView == null) {
            return;
        }
        mStatus = 3;
        mConfig.setVisible(unselectable);
        // hasVoted is true when any entry of newList is enabled.
        boolean hasVoted = false;
        for (CacheEntry2 cacheEntry : newList) {
            if (cacheEntry.isEnabled()) {
                hasVoted = true;
                break;
            }
        }

        // When animating over existing rows, each old entry found in newList by equals takes its
        // enabled flag, value and count, so rows keep their objects; entries only in newList are
        // not added, and mHasVotedBeforeFinish is not recomputed on this path.
        if (animate && !CollectionUtils3.isCollectionEmpty(mData)) {
            // 执行动画，保持现状
            for (int i = 0, len = mData.size(); i < len; ++i) {
                CacheEntry2 data = mData.get(i);
                int tempPosition;
                if ((tempPosition = newList.indexOf(data)) >= 0) {
                    CacheEntry2 info = newList.get(tempPosition);
                    data.getInfo().withEnabled(info.isEnabled()).withValue(info.getValue()).withCount(info.getCount());
                }
                // Rows without a bound holder get no finishVote call.
                RecyclerView.ViewHolder viewHolder = mRecyclerView.findViewHolderForAdapterPosition(i);
                if (viewHolder instanceof MultiVoteItemHolder) {
                    ((MultiVoteItemHolder)viewHolder).finishVote(hasVoted);
                }
            }
        } else {
            // 直接mData，刷新最新数据
            setData(mStatus, newList);
        }
    }

    @Override
    public int getItemCount() {
        return null != mData ? mData.size() : 0;
    }

    /**
     * 获取所有选中的vote
     *
     * @return 返回所有选中的vote
     */
    @NonNull
    public List<CacheEntry2> getSelectedVotes() {
        if (CollectionUtils3.isCollectionEmpty(mData)) {
            return new ArrayList<>();
        }
        // A fresh list each call, in mData order, so callers may change it without touching mData,
        // though the entries are shared.
        List<CacheEntry2> selectedVotes = new ArrayList<>();
        for (CacheEntry2 vote : mData) {
            if (vote.isEnabled()) {
                selectedVotes.add(vote);
            }
        }
        return selectedVotes;
    }

    @Nullable
    public List<CacheEntry2> getVoteData() {
        // Returns the live list, not a copy.
        return mData;
    }

    /**
     * 更新config
     *
     * @param config the config
     */
    public void initWithConfig(@NonNull VoteStyle config) {
        mConfig = config;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
        if (mRecyclerView.getParent() instanceof CMultiPolylineLayout) {
            mPolylineLayout = (CMultiPolylineLayout)mRecyclerView.getParent();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MultiVoteItemHolder holder, int position) {
        // The tag holds Boolean true only on the last row.
        holder.itemView.setTag(position == getItemCount() - 1);
        holder.bindData(mConfig, mStatus, mHasVotedBeforeFinish, getItem(position), position, new OnVoteItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // 是否能完成投票
                if (!ViewStyleUtils.isVoteChecked(mStatus)) {
                    return;
                }

                CacheEntry2 entry = getItem(position);
                if (null == entry) {
                    return;
                }
               // 单选投票已选择时不能再次投票
                if (mConfig.getVoteType() == 1 && !getSelectedVotes().isEmpty()) {
                    return;
                }
                // 多选选项已满时不能再次投票
                if (mConfig.getVoteType() != 1 && !entry.isEnabled() && getSelectedVotes().size() >= mConfig.getMaxCount()) {
                    ToastManager.getInstance().showText(mConfig.getDescription(), Toast.LENGTH_SHORT);
                    return;
                }

                entry.setEnabled(!entry.isEnabled());
                if (mConfig.getVoteType() != 1) {
                    // Only multiple-choice rows are rebound at once after a toggle.
                    notifyItemChanged(position);
                }

                if (null != mOnVoteListener) {
                    List<CacheEntry2> selectedVotes = getSelectedVotes();
                    mOnVoteListener.handleList(selectedVotes);
                    if (mConfig != null && mConfig.getVoteType() == 1) {
                        // Single choice additionally passes the same selection to processList.
                        mOnVoteListener.processList(selectedVotes);
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public MultiVoteItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MultiVoteItemView itemView = new MultiVoteItemView(parent.getContext(), mPolylineLayout);
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MultiVoteItemHolder(itemView);
    }

    public void setData(@VoteStatus int status, List<CacheEntry2> data) {
        mData = data;
        mStatus = status;
        if (status == 3) {
            // Only status 3 recomputes the flag; any other status keeps the previous value.
            mHasVotedBeforeFinish = !getSelectedVotes().isEmpty();
        }

        notifyDataSetChanged();
    }

    public void setOnVoteListener(AbstractListHandler onVoteListener) {
        mOnVoteListener = onVoteListener;
    }
}
