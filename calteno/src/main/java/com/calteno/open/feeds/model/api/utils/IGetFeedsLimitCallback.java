package com.calteno.open.feeds.model.api.utils;

/**
 * Gives the largest number of articles a channel keeps.
 */
public interface IGetFeedsLimitCallback {

    int getFeedsLimit();
}
