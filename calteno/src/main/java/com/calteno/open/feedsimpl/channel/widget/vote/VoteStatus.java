package com.calteno.open.feedsimpl.channel.widget.vote;

/**
 * 投票的状态
 */
public @interface VoteStatus {

    /**
     * 未开始投票
     */
    int NOT_START = 1;

    /**
     * 可以投票，还未投票
     */
    int UN_VOTED = 2;

    /**
     * 已经投票，或者投票结束
     */
    int FINISHED = 3;


}
