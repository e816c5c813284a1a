/*
 * Callback through which a two-sided vote bar reports the item the user tapped.
 */
package com.calteno.open.commonui.vote.vs;

import androidx.annotation.NonNull;

import java.util.List;

import unnamed.ScoreItem;

public interface OnVsVoteListener {
    void onDoVote(@NonNull List<ScoreItem> vs);
}
