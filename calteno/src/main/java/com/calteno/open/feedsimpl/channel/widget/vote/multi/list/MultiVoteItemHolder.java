/*
 * Binds one vote option to its MultiVoteItemView and forwards taps and the finish signal to it.
 */
package com.calteno.open.feedsimpl.channel.widget.vote.multi.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feedsimpl.channel.widget.vote.VoteStatus;

import unnamed.CacheEntry2;
import unnamed.VoteStyle;

/**
 * 投票选项Holder
 *
 */
public class MultiVoteItemHolder extends RecyclerView.ViewHolder {
    private MultiVoteItemView mItemView;

    public MultiVoteItemHolder(@NonNull View itemView) {
        super(itemView);
        // The cast requires every item view to be a MultiVoteItemView, as the adapter's
        // onCreateViewHolder creates.
        mItemView = (MultiVoteItemView)itemView;
    }

    public void bindData(@NonNull VoteStyle config, @VoteStatus int status, boolean hasVotedBeforeFinish,
                         @NonNull CacheEntry2 data, int position, OnVoteItemClickListener itemClickListener) {
        mItemView.setData(config, status, hasVotedBeforeFinish, data);
        // A new listener replaces the previous one on each bind and reports the position given at
        // bind time, not the holder's current adapter position.
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(itemClickListener != null){
                    itemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * 完成投票
     *
     * @param hasVoted 是否投过投票
     */
    public void finishVote(boolean hasVoted) {
        // Always passes true as the first argument, together with the caller's hasVoted.
        mItemView.finishVote(true, hasVoted);
    }
}
