/*
 * Subscription listener that also gets a call when subscriptions change on the remote side.
 */
package com.calteno.open.feedsimpl.service.dataservice.wemedia.service;

public interface STRemoteSubscriptionChangedListener extends STSubscriptionChangedListener {

    void onRemoteSubscriptionChanged();
}
