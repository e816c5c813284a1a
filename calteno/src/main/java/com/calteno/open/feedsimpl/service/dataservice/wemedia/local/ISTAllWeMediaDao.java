/*
 * Local store for the full author list of a page type: replace it, read it as a RecoAuthorsModel,
 * or update subscription state, each answering through a DataCallback.
 */
package com.calteno.open.feedsimpl.service.dataservice.wemedia.local;

import com.calteno.open.feeds.model.base.proxy.DataCallback;

import java.util.List;

import unnamed.RecoAuthorsModel;
import unnamed.WeMediaAuthor;

public interface ISTAllWeMediaDao  {
    void replaceAll(List<WeMediaAuthor> weMediaAuthors, int pageType, DataCallback<List<WeMediaAuthor>> dataCallback);

    void queryAll(int pageType, DataCallback<RecoAuthorsModel> dataCallback);

    void updateSubscription(List<WeMediaAuthor> weMediaAuthors, DataCallback<List<WeMediaAuthor>> dataCallback);
}
