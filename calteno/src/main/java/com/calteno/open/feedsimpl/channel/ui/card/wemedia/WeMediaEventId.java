/*
 * Declares five distinct int event identifiers, numbered one to five, as constants.
 */
package com.calteno.open.feedsimpl.channel.ui.card.wemedia;

public interface WeMediaEventId {

    int REGISTER_SUBSCRIPTION_CHANGED_LISTENER = 1;

    int UN_REGISTER_SUBSCRIPTION_CHANGED_LISTENER = 2;

    int CHANGE_FOLLOW_STATE = 3;

    int OPEN_WEMEDIA_PAGE = 4;

    int QUERY_WEMEDIA = 5;
}
