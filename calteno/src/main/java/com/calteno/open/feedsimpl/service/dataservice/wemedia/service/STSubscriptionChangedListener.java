/*
 * Gets the list of follow infos whose subscription state changed.
 */
package com.calteno.open.feedsimpl.service.dataservice.wemedia.service;

import java.util.List;

import unnamed.WeMediaFollowInfo;

public interface STSubscriptionChangedListener {

    void onChanged(List<WeMediaFollowInfo> info);
}
