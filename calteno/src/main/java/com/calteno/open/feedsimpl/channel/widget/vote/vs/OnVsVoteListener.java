/*
 * Callback that receives the vote option chosen by a tap on the two-sided vote bar.
 */
package com.calteno.open.feedsimpl.channel.widget.vote.vs;

import androidx.annotation.NonNull;

import java.util.List;

import unnamed.CacheEntry2;

public interface OnVsVoteListener {

    void onDoVote(@NonNull List<CacheEntry2> vote);
}
