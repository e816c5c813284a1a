/*
 * Callback interface reporting the position of the tapped vote option.
 */
package com.calteno.open.feedsimpl.channel.widget.vote.multi.list;

public interface OnVoteItemClickListener {
    void onItemClick(int position);
}
