/*
 * Base ViewModel for a paged list backed by an abstract PagedListModel. refresh() and loadMore()
 * subscribe to the model's observables, bound with bindUntilDestroy(), and store the subscription
 * in mCurrentDisposable. createDataConsumer() then merges each page into the model, emits the
 * change through mListDataEvent and picks the next loading state; createThrowableConsumer() does
 * the same for failures. isLoading() reads only the loading state, so every load must first set a
 * loading state for the guards in refresh() and loadMore() to stop overlapping requests.
 * initFirstRefresh() is the entry point: it reuses preloaded items or a pending request before
 * firing a new refresh.
 */
package com.calteno.mvvm.list;

import android.annotation.SuppressLint;
import android.app.Application;
import android.util.Log;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.RvLiveEvent;
import com.calteno.mvvm.livedata.SingleLiveEvent;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import unnamed.CollectionUtils3;
import unnamed.Logger4;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.PagedList;
import unnamed.PagedListModel;

/**
 * 分页列表业务的VM
 */
public abstract class BaseListPageViewModel<T>
        extends BaseViewModel implements IListPageLoader {

    /**
     * Error categories. getErrorType() in this class returns ERROR_NETWORK; a subclass can
     * override it to classify a throwable as ERROR_SERVER.
     */
    public static final int ERROR_NETWORK = 1;
    public static final int ERROR_SERVER = 2;
    /**
     * 错误类型
     */
    @IntDef({ERROR_NETWORK, ERROR_SERVER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorType {
    }

    /**
     * 列表数据加载状态
     */
    private SingleLiveEvent<State> mDataLoadingState = new SingleLiveEvent<>();
    /**
     * 列表数据事件
     */
    private RvLiveEvent<T> mListDataEvent = new RvLiveEvent<>();

    /**
     * Message of the last failure, taken from Throwable.getMessage(), so it may be null.
     */
    private String mErrMsg;

    /**
     * Server-reported total item count. refresh() resets it to 0, and the data consumer updates it
     * only when the page carries PageInfo.
     */
    public int mTotalCount;

    /**
     * Subscription of the current load. Both consumers clear it when they run, and
     * disposeCurrentLoading() disposes and clears it.
     */
    public Disposable mCurrentDisposable;

    private static final String TAG = BaseListPageViewModel.class.getSimpleName();

    public BaseListPageViewModel(Application application) {
        super(application);
        // Starting in STATE_NO_DATA makes isLoading() false, so the first refresh() or loadMore()
        // is not blocked.
        mDataLoadingState.setValue(State.STATE_NO_DATA);
    }

    /**
     * 消费者构造器
     *
     * @return data consumer
     */
    public Consumer<PagedList<T>> createDataConsumer() {
        return new Consumer<PagedList<T>>() {
            @Override
            public void accept(PagedList<T> dataList) {
                mCurrentDisposable = null;

                // Without PageInfo the previous total is kept, which is 0 right after refresh().
                PagedList.PageInfo page = dataList.pageInfo;
                if (page != null) {
                    mTotalCount = page.total;
                }
                onDataListLoaded(dataList.items);
                // The model decides the mode: after a first-page load the items replace the list,
                // otherwise they are appended. An empty or null load-more page is not inserted at
                // all.
                if (model().isFirstPageLoaded()) {
                    // 刷新
                    onRefreshList(dataList.items);
                } else if (dataList.items != null && !dataList.items.isEmpty()) {
                    // 加载更多
                    onLoadMoreList(dataList.items);
                }
                // Examples: a refresh that returns nothing gives STATE_NO_DATA; a load-more page
                // with the model still reporting more gives STATE_SUCCESS; the last page gives
                // STATE_NO_MORE_DATA.
                if (model().isFirstPageLoaded() && isListEmpty()) {
                    //空数据
                    setLoadingState(State.STATE_NO_DATA);
                } else if (model().isHasMore()) {
                    //加载成功
                    setLoadingState(State.STATE_SUCCESS);
                } else {
                    //没有更多数据了
                    setLoadingState(State.STATE_NO_MORE_DATA);
                }
            }
        };
    }

    public Observable<PagedList<T>> createLoadMoreObservable() {
        return model().loadMore();
    }

    public Observable<PagedList<T>> createRefreshObservable() {
        return model().refresh();
    }

    /**
     * 错误处理构造
     *
     * @return error consumer
     */
    public Consumer<Throwable> createThrowableConsumer() {
        return new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                try {
                    mCurrentDisposable = null;
                    mErrMsg = throwable.getMessage();
                    onThrowableOccur(throwable);
                    // Comparing the next page with the first page separates a failed refresh from
                    // a failed load-more. A failed refresh on an empty list shows STATE_ERROR, and
                    // on a non-empty list STATE_REFRESH_ERROR, so the old items stay visible.
                    if (model().getNextPage() == model().getFirstPage() && isListEmpty()) {
                        //刷新失败  并且列表为空
                        setLoadingState(State.STATE_ERROR);
                    } else if (model().getNextPage() == model().getFirstPage()) {
                        setLoadingState(State.STATE_REFRESH_ERROR);
                    } else {
                        //加载更多失败
                        setLoadingState(State.STATE_LOAD_MORE_ERROR);
                    }
                    // An exception thrown anywhere in this block, including in onThrowableOccur(),
                    // ends the block early and is caught below, so it never leaves the consumer.
                    Logger4.error(TAG, Log.getStackTraceString(throwable));
                } catch (Throwable unused) {
                    // safe guard
                }
            }
        };
    }

    /**
     * Called repeatedly by almost every method, so it should return the same model instance each
     * time.
     */
    @NonNull
    public abstract PagedListModel<T> model();

    /**
     * Hook called with the raw page items before they are merged into the model.
     */
    public void onDataListLoaded(List<T> dataList) {
    }

    public void onThrowableOccur(Throwable throwable) {
    }

    /**
     * 取消当前的加载任务
     */
    public void disposeCurrentLoading() {
        if (mCurrentDisposable != null) {
            mCurrentDisposable.dispose();
            mCurrentDisposable = null;
        }
    }

    /**
     * Returns 0 for a null or empty list.
     */
    public int getCurrentTotal() {
        int size = 0;
        List<T> dataList = getDataList();
        if (!CollectionUtils3.isCollectionEmpty(dataList)) {
            size = dataList.size();
        }
        return size;
    }

    @Nullable
    public T getData(int position) {
        List<T> dataList = getDataList();
        if (CollectionUtils3.isCollectionEmpty(dataList)) {
            return null;
        }
        // With 3 items only positions 0 to 2 are valid, so position 3 or -1 returns null.
        if (position < 0 || position > dataList.size() - 1) {
            return null;
        }
        return dataList.get(position);
    }

    public List<T> getDataList() {
        return model().getItems();
    }

    public String getErrorMsg() {
        return mErrMsg;
    }

    public RvLiveEvent<T> getListDataEvent() {
        return mListDataEvent;
    }

    @Override
    public LiveData<State> getLoadingState() {
        return mDataLoadingState;
    }

    public int getTotal() {
        return mTotalCount;
    }

    public boolean hasMore() {
        // A null model counts as having more data.
        return model() == null || model().isHasMore();
    }

    /**
     * Returns -1 both for an empty list and for an item that is not found.
     */
    public int indexOf(T data) {
        List<T> dataList = getDataList();
        if (CollectionUtils3.isCollectionEmpty(dataList)) {
            //no data return invalid
            return -1;
        }
        return dataList.indexOf(data);
    }

    /**
     * 初始化第一次刷新数据
     */
    @SuppressLint("AutoDispose")
    public void initFirstRefresh() {
        //检测下是否有预加载的数据同步
        if (model().getItemCount() > 0) {
            //已经有数据 设置
            Logger4.debug(TAG, "data ready when init, count:" + model().getItemCount());
            // Here the items are the model's own list, so onRefreshList() skips replaceItems() and
            // only emits the event.
            onRefreshList(model().getItems());
            setLoadingState(State.STATE_SUCCESS);
        } else if (model().isLoading()) {
            //正在加载 需要hook下观察结果
            Logger4.debug(TAG, "data loading when init, watch it.");
            setLoadingState(State.STATE_INIT_REFRESHING);
            // This path does not use createDataConsumer(), so the total and the has-more flag are
            // ignored and any success ends in STATE_SUCCESS, even for an empty result.
            mCurrentDisposable = model().getPendingRequest()
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindUntilDestroy())
                    .subscribe(dataList -> {
                        Logger4.debug(TAG, "data load success and attach it.");
                        onRefreshList(dataList.items);
                        setLoadingState(State.STATE_SUCCESS);
                    }, error -> {
                        error.printStackTrace();
                        setLoadingState(State.STATE_ERROR);
                    });
        } else {
            Logger4.debug(TAG, "fire refreshing when init");
            refresh();
        }
    }

    public boolean isFirstTimeToRefresh() {
        return model().isFirstLoad();
    }

    public boolean isListEmpty() {
        return CollectionUtils3.isCollectionEmpty(model().getItems());
    }

    /**
     * Only the three in-progress states count as loading. Error, success and no-data states all
     * allow a new request.
     */
    public boolean isLoading() {
        if (mDataLoadingState.getValue() == null) {
            return false;
        }
        switch (mDataLoadingState.getValue()) {
            case STATE_INIT_REFRESHING:
            case STATE_DOWN_REFRESHING:
            case STATE_LOADING_MORE:
                return true;
            default:
                return false;
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadMore() {
        // No new page is requested while any load runs or after the model reports the last page.
        if (isLoading()
                || !model().isHasMore()) {
            return;
        }
        setLoadingState(State.STATE_LOADING_MORE);
        mCurrentDisposable = createLoadMoreObservable()
                .compose(bindUntilDestroy())
                .subscribe(createDataConsumer(), createThrowableConsumer());
    }

    public void onLoadMoreList(List<T> newData) {
        // The insertion index is the size before appending. For example, with 20 items and 10 new
        // ones, the event inserts at position 20.
        int currentTotal = model().getItems().size();
        model().addItems(newData);
        mListDataEvent.insert(currentTotal, newData);
    }

    public void onRefreshList(List<T> newData) {
        // This is a reference comparison that avoids replacing the model's list with itself.
        if (newData != model().getItems()) {
            model().replaceItems(newData);
        }
        mListDataEvent.replaceList(newData);
    }

    @Override
    @SuppressLint("CheckResult")
    public void refresh() {
        if (isLoading()) {
            return;
        }
        mTotalCount = 0;
        // The first load uses STATE_INIT_REFRESHING, and later pull-downs use
        // STATE_DOWN_REFRESHING, so the view can show different indicators.
        if (isFirstTimeToRefresh()) {
            setLoadingState(State.STATE_INIT_REFRESHING);
        } else {
            setLoadingState(State.STATE_DOWN_REFRESHING);
        }

        mCurrentDisposable = createRefreshObservable()
                .compose(bindUntilDestroy())
                .subscribe(createDataConsumer(), createThrowableConsumer());
    }

    /**
     * 提供外部状态设置的接口
     */
    public void setLoadingState(@NonNull State state) {
        // Emits through setValue, which LiveData requires to be called on the main thread.
        mDataLoadingState.setValue(state);
    }

    /**
     * The throwable is ignored, so every error maps to ERROR_NETWORK unless a subclass overrides
     * this.
     */
    public int getErrorType(Throwable throwable) {
        return ERROR_NETWORK;
    }

}
