/*
 * Drives a load through one MediatorLiveData, result, which callers read through getResult. load
 * publishes LOADING and then takes one of two paths. It either attaches the LiveData from
 * loadFromDb and lets its first value choose between a network fetch and serving local data, or it
 * skips local data and fetches when shouldFetch(null) allows. During a fetch, cached values appear
 * as LOADING until the first response arrives. Then a good response is converted, stored with
 * saveCallResult and posted as SUCCESS, and anything else is posted as ERROR.
 */
package com.calteno.open.search.arch.baseresource;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import unnamed.Resource;
import unnamed.ValueHolder;

/**
 * 一个执行从数据库加载和从网络获取数据并刷新数据库的通用类,入参是RequestType
 * @param <ResultType>
 * @param <RequestType>
 */
public abstract class AbstractNetworkBoundResource<ResultType, RequestType> {
    /**
     * When AndroidInstantRuntime supports a method's id, that method hands its call to this object
     * and skips its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Set by load and read by the observers load registers. It is null when local loading is
     * skipped.
     */
    public LiveData<ResultType> dbSource;
    public final MediatorLiveData<Resource<ResultType>> result = new MediatorLiveData<>();

    public void fetchFromNetwork(LiveData<ResultType> dbSource) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3117")) {
            change.ipc$dispatch("3117", new Object[]{this, dbSource});
            return;
        }
        LiveData<ValueHolder<RequestType>> apiResponse = createCall();
        // we re-attach dbSource as a new source,
        // it will dispatch its latest value quickly
        if (dbSource != null) {
            result.addSource(dbSource, new Observer<ResultType>() {
                private transient IpChange $ipChange;

                @Override
                public void onChanged(@Nullable ResultType newData) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "2694")) {
                        change.ipc$dispatch("2694", new Object[]{this, newData});
                    } else {
                        // Cached values arrive as LOADING with their data, so observers can show
                        // them while the request is outstanding.
                        AbstractNetworkBoundResource.this.setResult(Resource.loading(newData));
                    }
                }
            });
        }

        result.addSource(apiResponse, new Observer<ValueHolder<RequestType>>() {
            private transient IpChange $ipChange;

            @Override
            public void onChanged(@Nullable ValueHolder<RequestType> response) {
                IpChange change1 = $ipChange;
                if (AndroidInstantRuntime.support(change1, "2932")) {
                    change1.ipc$dispatch("2932", new Object[]{this, response});
                    return;
                }
                // Both sources are removed on the first response. Only one response is ever
                // handled, and later database changes stop reaching result.
                AbstractNetworkBoundResource.this.result.removeSource(apiResponse);
                AbstractNetworkBoundResource.this.result.removeSource(dbSource);

                // A null holder, or a holder whose value is null, counts as failure.
                // processResponse is still called with it, so implementations must accept that
                // input, and saveCallResult is skipped.
                if (response == null || response.getValue() == null) {
                    onFetchFailed();
                    // 走到这里，说明服务端response为null
                    ResultType newValue = processResponse(response);
                    postResult(Resource.error("error info", newValue));

                } else {
                    ResultType resultValue = processResponse(response);
                    saveCallResult(resultValue);
                    postResult(Resource.success(resultValue));
                }
            }
        });
    }

    public final LiveData<Resource<ResultType>> getResult() {
        IpChange change = $ipChange;
        return AndroidInstantRuntime.support(change, "3133") ? (LiveData) change.ipc$dispatch("3133", new Object[]{this}) : this.result;
    }

    /**
     * postValue may be called from any thread and delivers on the main thread later; if several
     * posts land before delivery, only the last is seen. The != check compares references, so a
     * distinct but equal Resource is still posted.
     */
    public void postResult(Resource<ResultType> resource) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3298")) {
            change.ipc$dispatch("3298", new Object[]{this, resource});
        } else if (this.result.getValue() != resource) {
            this.result.postValue(resource);
        }
    }

    public void loadFromLocal(LiveData<ResultType> dbSource) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3311")) {
            change.ipc$dispatch("3311", new Object[]{this, dbSource});

        } else {
            result.addSource(dbSource, new Observer<ResultType>() {
                private transient IpChange $ipChange;

                @Override
                public void onChanged(@Nullable ResultType newData) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "2665")) {
                        change.ipc$dispatch("2665", new Object[]{this, newData});
                        return;
                    }
                    // Every local emission becomes SUCCESS. This source is never removed, so later
                    // database changes keep updating result.
                    Resource<ResultType> res = Resource.success(newData);
                    setResult(res);
                }
            });
        }
    }

    public void setResult(Resource<ResultType> resource) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3315")) {
            change.ipc$dispatch("3315", new Object[]{this, resource});
        } else if (this.result.getValue() != resource) {
            this.result.setValue(resource);
        }
    }

    public void load() {

        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3399")) {
            change.ipc$dispatch("3399", new Object[]{this});
            return;
        }
        // Observers see LOADING with null data before any source is attached.
        setResult(Resource.loading(null));
        if (shouldLoadFromLocal()) {
            this.dbSource = loadFromDb();
        } else {
            // If local data is skipped and shouldFetch(null) is false, result stays at
            // LOADING(null) and nothing further happens.
            dbSource = null;
            if (shouldFetch(null)) {
                fetchFromNetwork(dbSource);
            }
        }
        if (dbSource != null) {
            result.addSource(dbSource, new Observer<ResultType>() {
                private transient IpChange $ipChange;

                @Override
                public void onChanged(@Nullable ResultType newData) {

                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "2507")) {
                        change.ipc$dispatch("2507", new Object[]{this, newData});
                        return;
                    }
                    // The first database value decides the path. If loadFromDb emits cached list L
                    // and shouldFetch(L) is true, result goes LOADING(L) and then SUCCESS or
                    // ERROR. If it is false, result becomes SUCCESS(L). Removing the source first
                    // stops this decision from running again.
                    result.removeSource(dbSource);
                    if (shouldFetch(newData)) {
                        fetchFromNetwork(dbSource);
                    } else {
                        loadFromLocal(dbSource);
                    }
                }

            });
        }
    }

    /**
     * On the failure path this receives null or a holder whose value is null.
     */
    public abstract ResultType processResponse(ValueHolder<RequestType> paramApiResponse);

    /**
     * Called with null when local loading is skipped; otherwise called with the first database
     * value.
     */
    public abstract boolean shouldFetch(ResultType resultType);

    public abstract boolean shouldLoadFromLocal();

    public abstract LiveData<ResultType> loadFromDb();

    public abstract LiveData<ValueHolder<RequestType>> createCall();

    public abstract void saveCallResult(ResultType resultType);

    /**
     * 网络请求失败时回调，空实现
     */
    public void onFetchFailed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "3210")) {
            change.ipc$dispatch("3210", new Object[]{this});
        }
    }
}
