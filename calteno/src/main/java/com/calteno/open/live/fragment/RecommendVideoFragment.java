/*
 * A list fragment of recommended videos built on BaseLiveListFragment. addItemBinder registers one
 * RecommendItemBinder, given the optional stat map from the "key_stat" argument. loadMore asks the
 * view model for the list, passing the fileId of the VideoInfo2 it receives or an empty string.
 * The observer turns each result status into the loading page, a success call with the item list
 * or a failure call. A refresh empties the adapter and then calls loadMore(null), which takes the
 * empty-string path.
 */
package com.calteno.open.live.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.mvvm.livedata.pojo.RvItemEvent;
import com.calteno.open.framework.ui.recyclerview.BaseAdapter;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.RecommendItemBinder;
import unnamed.BaseListTipsGenerator;
import unnamed.VideoInfo2;

public class RecommendVideoFragment extends BaseLiveListFragment {
    /**
     * When this handler is set and supports a method's key, each method passes its call to it and
     * skips its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * A single instance per fragment, returned by every getTipsGenerator call.
     */
    @NonNull
    private final IPullToRefreshTipsGenerator mTipsGenerator = new BaseListTipsGenerator();

    public static RecommendVideoFragment newInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46359")) {
            return (RecommendVideoFragment) ipChange.ipc$dispatch("46359", new Object[0]);
        }
        return new RecommendVideoFragment();
    }

    @Override
    public void addItemBinder(@NonNull BaseAdapter adapter) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46348")) {
            ipChange.ipc$dispatch("46348", new Object[]{this, adapter});
            return;
        }
        // Stays null when the arguments have no "key_stat" entry, and the binder is then built
        // with null.
        HashMap statMap = null;
        Bundle arguments = ensureArguments();
        if (arguments.containsKey("key_stat")) {
            // The stored value is cast to HashMap, so a value of another type makes this cast
            // throw ClassCastException.
            statMap = (HashMap) arguments.getSerializable("key_stat");
        }
        adapter.addItemBinder(new RecommendItemBinder(statMap));
    }

    @Override
    @NonNull
    public IPullToRefreshTipsGenerator getTipsGenerator() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46353")) {
            return (IPullToRefreshTipsGenerator) ipChange.ipc$dispatch("46353", new Object[]{this});
        }
        return mTipsGenerator;
    }

    @Override
    public void loadMore(@Nullable Object pullEvent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46358")) {
            ipChange.ipc$dispatch("46358", new Object[]{this, pullEvent});
        } else if (pullEvent instanceof VideoInfo2) {
            getViewModel().loadRecommendVideoList(((VideoInfo2) pullEvent).fileId);
        } else {
            getViewModel().loadRecommendVideoList("");
        }
    }

    @Override
    public void observeLiveData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46361")) {
            ipChange.ipc$dispatch("46361", new Object[]{this});
            return;
        }
        // Observed with the view lifecycle as owner, which unObserveLiveData uses to remove it.
        getViewModel().getRecommendVideoData().observe(getViewLifecycleOwner(), event -> {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "46356")) {
                ipChange2.ipc$dispatch("46356", new Object[]{this, event});
                return;
            }
            switch (event.status) {
                case LOADING:
                    showLoadingPage();
                    return;
                case SUCCESS:
                    RvItemEvent rvItemEvent = event.data;
                    // A SUCCESS with no data passes a null list to handleLoadDataSuccess rather
                    // than skipping the call.
                    handleLoadDataSuccess(rvItemEvent != null ? rvItemEvent.dataList : null);
                    return;
                case FAILURE:
                    handleLoadDataFailure();
                    return;
                // Any other status is ignored.
                default:
                    return;
            }
        });
    }

    @Override
    public void onRefreshData(@Nullable Object refreshObject, @Nullable Bundle extras) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46362")) {
            ipChange.ipc$dispatch("46362", new Object[]{this, refreshObject, extras});
            return;
        }
        // The adapter is emptied before the reload, so old items are not shown while the new
        // request runs. refreshObject and extras are not used.
        mAdapter.setDatas(new ArrayList());
        loadMore(null);
    }

    @Override
    public void unObserveLiveData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46364")) {
            ipChange.ipc$dispatch("46364", new Object[]{this});
            return;
        }
        super.unObserveLiveData();
        getViewModel().getRecommendVideoData().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public int getMenuType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46351")) {
            return ((Integer) ipChange.ipc$dispatch("46351", new Object[]{this})).intValue();
        }
        // Menu type 4 is how this page identifies itself to callers of getMenuType.
        return 4;
    }
}
