/*
 * Implements ISTWeMediaDataService by passing each call straight to one
 * WeMediaSubscriptionManager. Subscription changes, feed and author queries, refreshes and
 * listener registration therefore all share that manager's state within one service instance.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.ISTWeMediaDataService;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STSubscriptionChangedListener;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STWeMediaDataCallback;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STWeMediaQueryType;

import java.util.List;
import java.util.Map;

public class WeMediaDataService extends BaseWeMediaService implements ISTWeMediaDataService {

    /**
     * Public and not final: assigning a new manager redirects every later call, and the old
     * manager's listeners stay behind.
     */
    public WeMediaSubscriptionManager delegate = new WeMediaSubscriptionManager();

    @Override
    public void changeSubscription(List<WeMediaFollowInfo> list, @Nullable STSubscriptionChangedListener listener) {
        // The listener may be null and is passed to refreshSubscriptions as is.
        delegate.refreshSubscriptions(list, listener);
    }

    @Override
    public void queryWeMediaFeeds(@NonNull SampleConfig sampleConfig, @NonNull STWeMediaDataCallback<CallbackHolder> callback, @NonNull STWeMediaQueryType queryType) {
        // Feed queries go to queryPage with the sample config, callback and query type unchanged.
        delegate.queryPage(sampleConfig, callback, queryType);
    }

    @Override
    public void queryWeMedias(@NonNull List<WeMediaFollowInfo> followInfoList, @NonNull STWeMediaDataCallback<Map<String, WeMediaAuthor>> callback, @NonNull STWeMediaQueryType queryType) {
        // Author lookups go to queryAll. The callback receives a map from String keys to
        // WeMediaAuthor.
        delegate.queryAll(followInfoList, callback, queryType);
    }

    @Override
    public void refreshWeMedias(boolean checkSubscription) {
        // The checkSubscription flag is passed to syncSubscriptions unchanged.
        delegate.syncSubscriptions(checkSubscription);
    }

    @Override
    public void registerSubscriptionChangedListener(@NonNull STSubscriptionChangedListener listener) {
        // Registration and removal both go to the manager, so only listeners added on this
        // delegate can be removed.
        delegate.addListener(listener);
    }

    @Override
    public void unRegisterSubscriptionChangedListener(@NonNull STSubscriptionChangedListener listener) {
        delegate.removeListener(listener);
    }
}
