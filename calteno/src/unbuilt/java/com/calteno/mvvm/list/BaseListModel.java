/*
 * Holds the state of a paged list: the accumulated items, the total count, the page size, and
 * flags for first load, more pages and a request in flight. Subclasses supply loadData; refresh
 * and loadMore both go through requestData, which stores the assembled Observable as
 * pendingRequest and, on the main thread, updates state through onLoadSuccess or clears
 * pendingRequest on error. The state changes only happen once a caller subscribes to the returned
 * Observable. onResultReceived sees each page before total and hasMore are updated.
 */
package com.calteno.mvvm.list;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.PageResult;

public abstract class BaseListModel<T> {
    public int total;
    public int pageSize = 20;

    public boolean firstLoad = true;

    public boolean hasMore = true;

    public Observable<PageResult<T>> pendingRequest;

    public abstract Observable<PageResult<T>> loadData(int offset);

    @NonNull
    public List<T> items = new ArrayList<>();

    /**
     * Passing the model's own list is ignored, so its contents are never appended to themselves.
     */
    public void addItems(@NonNull List<T> items) {
        if (items != this.items) {
            this.items.addAll(items);
        }
    }

    /**
     * 根据分页判断是否还有更多
     */
    public final boolean checkHasMore(PageResult<T> result) {
        // A result without pageInfo counts as having no more pages.
        return result.pageInfo != null && result.pageInfo.hasMore;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorType {
    }

    public int getItemCount() {
        return items.size();
    }

    @NonNull
    public List<T> getItems() {
        return items;
    }

    public Observable<PageResult<T>> getPendingRequest() {
        return pendingRequest;
    }


    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isFirstLoad() {
        return firstLoad;
    }

    /**
     * True from requestData until a success or an error clears pendingRequest.
     */
    public boolean isLoading() {
        return pendingRequest != null;
    }


    public Observable<PageResult<T>> refresh() {
        return requestData();
    }

    @SuppressLint("CheckResult")
    public Observable<PageResult<T>> requestData() {
        // The field is set as soon as the chain is built, before any subscription, so isLoading
        // already reports true at that point.
        return pendingRequest = loadData(pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::onLoadSuccess)
                .doOnError(this::handleError)
                .doOnNext(result -> {
                });
    }

    private void handleError(Throwable e) throws Throwable {
        pendingRequest = null;
        e.printStackTrace();
    }

    /**
     * total keeps its previous value when the page carries no pageInfo, while hasMore becomes
     * false in that case.
     */
    public final void onLoadSuccess(PageResult<T> result) {
        firstLoad = false;
        onResultReceived(result);
        if (result.pageInfo != null) {
            total = result.pageInfo.total;
        }
        hasMore = checkHasMore(result);
        pendingRequest = null;
    }

    public void onResultReceived(PageResult<T> result) {

    }

    public Observable<PageResult<T>> loadMore() {
        return requestData();
    }

    /**
     * The same list object is cleared and refilled, so references from getItems stay valid; the
     * identity check stops clear() from emptying the model when its own list is passed in.
     */
    public void replaceItems(@NonNull List<T> items) {
        if (items != this.items) {
            this.items.clear();
            this.items.addAll(items);
        }
    }
}
