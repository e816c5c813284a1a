/*
 * Int codes for where a vote came from, checked at compile time by IntDef.
 */
package com.calteno.open.feedsimpl.service.dataservice.vote;

import androidx.annotation.IntDef;

@IntDef({VoteSource.DEFAULT, VoteSource.FEEDS})
public @interface VoteSource {
    int DEFAULT = 1;
    int FEEDS = 2;
}
