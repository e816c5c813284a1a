package com.calteno.open.feedsimpl.service.dataservice.vote;

import java.util.Arrays;
import java.util.List;

/**
 * Codes a vote submit ends with: 0 when the gateway reports no failure, 20002 when the vote has
 * closed, 20005 and 20006 when the card must be bound again from the returned data, 1073741823
 * when a single-choice vote was not taken.
 */
public @interface VoteStatusCode {
    /** Codes whose reply updates the item and reaches the card. */
    List<Integer> SERVER_WHITE_LIST = Arrays.asList(0, 20002, 20005, 20006);
    /** Codes after which the user's vote is over and the card shows the results. */
    List<Integer> HAS_RESULT_WHITE_LIST = Arrays.asList(0, 20002);
}
