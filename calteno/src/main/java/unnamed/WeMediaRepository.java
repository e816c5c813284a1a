/*
 * A repository over two local author stores, one holding the user's own authors and one holding
 * all authors, both built into a service registry when the object is constructed. A query picks a
 * store from the sample config, marks the repository as queried once its results arrive, and
 * passes them on. A subscription update goes through the user's store, then the full store, then
 * the listener, each step started from the previous step's callback. The replace calls go straight
 * to the chosen store.
 */
package unnamed;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.model.base.proxy.DataCallback;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.local.ISTAllWeMediaDao;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.local.ISTMyWeMediaDao;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STSubscriptionChangedListener;
import com.calteno.open.feedsimpl.service.dataservice.wemedia.service.STWeMediaDataCallback;

import java.util.Collections;
import java.util.List;

public class WeMediaRepository {
    private static transient IpChange $ipChange;
    /**
     * Filled by initService during construction; the query, update and replace methods all reach
     * the stores through it.
     */
    public RepositoryProvider weMediaService;
    /**
     * Stays false until a query's callback has run; nothing here sets it back to false.
     */
    public boolean queried;

    public WeMediaRepository() {
        initService();
    }

    public boolean isQueried() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51433")) {
            return (Boolean) change.ipc$dispatch("51433", new Object[]{this});
        }
        return queried;
    }

    public void queryWeMedia(SampleConfig sampleConfig, final STWeMediaDataCallback<RecoAuthorsModel> callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51434")) {
            change.ipc$dispatch("51434", new Object[]{this, sampleConfig, callback});
            return;
        }

        // The wrapper sets queried before forwarding, so a caller that checks isQueried inside its
        // own callback already sees true.
        DataCallback<RecoAuthorsModel> dataCallback = new DataCallback<RecoAuthorsModel>() {
            private static transient IpChange $ipChange;

            @Override
            public void onDataCallback(RecoAuthorsModel dataModel) {
                IpChange innerChange = $ipChange;
                if (AndroidInstantRuntime.support(innerChange, "51428")) {
                    innerChange.ipc$dispatch("51428", new Object[]{this, dataModel});
                    return;
                }
                queried = true;
                callback.onDataCallback(dataModel);
            }
        };

        // A width of 2 reads the user's store with no argument, and any other width reads the full
        // store with height as its argument. Example: width 2 with height 5 calls
        // ISTMyWeMediaDao.queryAll, and width 1 with height 5 calls the full store with 5.
        if (sampleConfig.width == 2) {
            weMediaService.getService(ISTMyWeMediaDao.class).queryAll(dataCallback);
        } else {
            weMediaService.getService(ISTAllWeMediaDao.class).queryAll(sampleConfig.height, dataCallback);
        }
    }

    public void updateSubscription2(final List<WeMediaAuthor> list, final STSubscriptionChangedListener listener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51431")) {
            change.ipc$dispatch("51431", new Object[]{this, list, listener});
            return;
        }
        // Update the user's own list first, then the full list, then notify.
        weMediaService.getService(ISTMyWeMediaDao.class).
                updateSubscription(list, new DataCallback<List<WeMediaAuthor>>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onDataCallback(List<WeMediaAuthor> t) {
                        IpChange outerCallbackChange = $ipChange;
                        if (AndroidInstantRuntime.support(outerCallbackChange, "51430")) {
                            outerCallbackChange.ipc$dispatch("51430", new Object[]{this, t});
                            return;
                        }
                        // The full store is updated only after the user's store has answered, and
                        // with the list the caller passed in, not the list that callback received.
                        weMediaService.getService(ISTAllWeMediaDao.class).
                                updateSubscription(list, new DataCallback<List<WeMediaAuthor>>() {
                                    private static transient IpChange $ipChange;

                                    @Override
                                    public void onDataCallback(List<WeMediaAuthor> dataModel) {
                                        IpChange innerCallbackChange = $ipChange;
                                        if (AndroidInstantRuntime.support(innerCallbackChange, "51429")) {
                                            innerCallbackChange.ipc$dispatch("51429", new Object[]{this, dataModel});
                                            return;
                                        }
                                        // The listener may be null. When present it receives an
                                        // empty list rather than the updated authors, so it learns
                                        // that both updates finished but not what changed.
                                        if (listener != null) {
                                            listener.onChanged(Collections.emptyList());
                                        }
                                    }
                                });
                    }
                });
    }

    public void replaceMyWeMedias(List<WeMediaAuthor> list, DataCallback<List<WeMediaAuthor>> callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51436")) {
            change.ipc$dispatch("51436", new Object[]{this, list, callback});
            return;
        }
        // The callback goes to the store as given, so this adds no step of its own and leaves
        // queried untouched.
        weMediaService.getService(ISTMyWeMediaDao.class).replaceAll(list, callback);
    }

    public void replaceAllWeMedias(List<WeMediaAuthor> list, int i, DataCallback<List<WeMediaAuthor>> callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51435")) {
            change.ipc$dispatch("51435", new Object[]{this, list, i, callback});
            return;
        }
        // i is passed to the full store's replaceAll unchanged.
        weMediaService.getService(ISTAllWeMediaDao.class).replaceAll(list, i, callback);
    }

    public final void initService() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "51432")) {
            change.ipc$dispatch("51432", new Object[]{this});
            return;
        }
        // Each store is registered under its interface class, the same class keys that the methods
        // above pass to getService.
        weMediaService = ServiceRegistry.builder().create()
                .register(ISTMyWeMediaDao.class, new WeMediaDao())
                .register(ISTAllWeMediaDao.class, new AllWeMediaDao())
                .build();
    }
}
