/*
 * Records a browse history entry in the background. addHistory asks BrowseHistoryHelperFactory for
 * a helper and runs the helper's add operation on a new thread. The boolean result or the error is
 * only logged. Nothing is returned to the caller, and no thread switch follows, so both consumers
 * run on the worker thread.
 */
package com.calteno.open.common.adapter.model;

import androidx.annotation.NonNull;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.database.table.BrowseHistory;
import com.calteno.open.history.BrowseHistoryHelperFactory;

import io.reactivex.rxjava3.functions.Consumer;

import unnamed.Logger4;
import unnamed.RxSchedulers;

public class HistoryModel {
    private static transient IpChange $ipChange;
    private final String TAG = "HistoryModel";

    public HistoryModel() {
    }

    public void addHistory(@NonNull BrowseHistory history) {
        IpChange ipChange = $ipChange;
        // When a runtime patch is registered for this key, it takes over the call and the body is
        // skipped.
        if (AndroidInstantRuntime.support(ipChange, "1038")) {
            ipChange.ipc$dispatch("1038", new Object[]{this, history});
            return;
        }
        BrowseHistoryHelperFactory.createBrowserHistoryHelper().addBrowseHistory(history)
                .subscribeOn(RxSchedulers.getNewThread())
                .subscribe(new Consumer<Boolean>() {
                    private static transient IpChange $ipChange;

                    @Override // io.reactivex.rxjava3.functions.Consumer
                    public void accept(Boolean aBoolean) throws Throwable {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "963")) {
                            ipChange.ipc$dispatch("963", new Object[]{this, aBoolean});
                            return;
                        }
                        // The boolean from the helper is only logged at debug level, so a false
                        // result is not surfaced to the caller.
                        Logger4.debug("HistoryModel", "addHistory-accept-aBoolean:" + aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    private static transient IpChange $ipChange;

                    @Override // io.reactivex.rxjava3.functions.Consumer
                    public void accept(Throwable e) throws Throwable {
                        IpChange ipChange = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange, "988")) {
                            ipChange.ipc$dispatch("988", new Object[]{this, e});
                            return;
                        }
                        // Failures are dropped after logging, so the caller gets no signal that
                        // the entry was not stored.
                        Logger4.error("HistoryModel", "addHistory-accept:Throwable", e);
                    }
                });
    }
}
