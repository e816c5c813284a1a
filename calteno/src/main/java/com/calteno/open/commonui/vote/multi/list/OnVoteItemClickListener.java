/*
 * Callback that reports a clicked vote item by its position.
 */
package com.calteno.open.commonui.vote.multi.list;

public interface OnVoteItemClickListener {
    void onItemClick(int position);
}
