/*
 * Marker interface for the remote subscription service; it declares no methods.
 */
package com.calteno.open.feedsimpl.service.dataservice.wemedia.remote;

public interface FeedSubscriptionService {
}
