/*
 * Wraps one MultiVoteItemView row and relays calls to it: bindData pushes the config, status,
 * voted-before-finish flag and item into the view and installs a click handler that reports the
 * bound position, and finishVote starts the view's finish step.
 */
package com.calteno.open.commonui.vote.multi.list;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.feedsimpl.channel.widget.vote.VoteStatus;

import unnamed.ScoreItem;
import unnamed.TextStyle;

public class MultiVoteItemHolder extends RecyclerView.ViewHolder {

    private MultiVoteItemView mItemView;

    public MultiVoteItemHolder(@NonNull View itemView) {
        super(itemView);
        this.mItemView = (MultiVoteItemView) itemView;
    }

    public void bindData(@NonNull TextStyle config, @VoteStatus int status, boolean hasVoted,
                         @NonNull ScoreItem data,
                         int position, OnVoteItemClickListener clickListener) {
        mItemView.setData(config, status, hasVoted, data);
        // Each bind replaces the previous listener, so a click reports the position from the
        // latest bind.
        mItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onItemClick(position);
                }
            }
        });
    }

    public void finishVote(boolean hasResult) {
        // The first argument is always true from this holder.
        mItemView.finishVote(true, hasResult);
    }

}
