/*
 * Integer constants for the vote mode; MultiVoteView hides its submit button for SINGLE and shows
 * it otherwise.
 */
package com.calteno.open.feedsimpl.channel.widget.vote.multi;

public @interface MultiVoteType{
    int SINGLE = 1;
    int MULTI = 2;
}
