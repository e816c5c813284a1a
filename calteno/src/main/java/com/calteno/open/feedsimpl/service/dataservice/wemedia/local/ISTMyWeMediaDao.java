/*
 * Local store for the user's own author list, shaped like the full-list store but with no page
 * type; every result comes back through DataCallback.
 */
package com.calteno.open.feedsimpl.service.dataservice.wemedia.local;

import com.calteno.open.feeds.model.base.proxy.DataCallback;

import java.util.List;

import unnamed.RecoAuthorsModel;
import unnamed.WeMediaAuthor;

public interface ISTMyWeMediaDao  {
    void replaceAll(List<WeMediaAuthor> weMediaAuthors, DataCallback<List<WeMediaAuthor>> dataCallback);

    void queryAll(DataCallback<RecoAuthorsModel> dataCallback);

    void updateSubscription(List<WeMediaAuthor> weMediaAuthors, DataCallback<List<WeMediaAuthor>> dataCallback);
}
