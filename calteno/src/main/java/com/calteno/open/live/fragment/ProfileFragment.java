/*
 * A web page fragment that loads a profile string, cached in mHtmlData, into its page with
 * loadData. The string comes from the view model's profile LiveData when a load succeeds, or on
 * refresh from the room's summary URL or from a String passed in. When refresh gets neither extras
 * nor a String, it asks the view model to load the profile, and the result arrives through the
 * observer set in observeLiveData.
 */
package com.calteno.open.live.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.mvvm.livedata.pojo.Status;
import com.calteno.open.feeds.detail.pojo.LiveRoom;

public class ProfileFragment extends BaseLiveH5Fragment {
    private static transient IpChange $ipChange;

    /**
     * The string last passed to loadData; onRefreshData compares against it to skip reloading the
     * same String.
     */
    @Nullable
    private String mHtmlData;

    public static ProfileFragment newInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46341")) {
            return (ProfileFragment) ipChange.ipc$dispatch("46341", new Object[0]);
        }
        return new ProfileFragment();
    }

    @Override
    public void observeLiveData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46343")) {
            ipChange.ipc$dispatch("46343", new Object[]{this});
            return;
        }
        super.observeLiveData();
        // Bound to the view lifecycle, and removed with the same owner in unObserveLiveData.
        getViewModel().getLiveProfileLiveData().observe(getViewLifecycleOwner(), resource -> {
            IpChange ipChange2 = $ipChange;
            if (AndroidInstantRuntime.support(ipChange2, "46340")) {
                ipChange2.ipc$dispatch("46340", new Object[]{this, resource});
            } else if (resource.status == Status.SUCCESS) {
                mHtmlData = resource.data;
                loadData(mHtmlData);
            }
        });
    }

    @Override
    public void onRefreshData(@Nullable Object refreshObject, @Nullable Bundle extras) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46344")) {
            ipChange.ipc$dispatch("46344", new Object[]{this, refreshObject, extras});
        } else if (extras != null) {
            LiveRoom liveRoom = getViewModel().getRoomDetailData().getValue();
            if (liveRoom != null) {
                mHtmlData = liveRoom.getSummaryUrl();
                loadData(mHtmlData);
            }
        } else if (refreshObject instanceof String) {
            String data = String.valueOf(refreshObject);
            // Passing the same String twice loads it only the first time; a different String
            // replaces the cache and loads.
            if (!TextUtils.equals(data, mHtmlData)) {
                mHtmlData = data;
                loadData(mHtmlData);
            }
        } else {
            // Nothing is loaded here directly; the page only changes if the profile observer is
            // registered when the result arrives.
            getViewModel().loadProfileInfo();
        }
    }

    @Override
    public void unObserveLiveData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46345")) {
            ipChange.ipc$dispatch("46345", new Object[]{this});
            return;
        }
        super.unObserveLiveData();
        getViewModel().getLiveProfileLiveData().removeObservers(getViewLifecycleOwner());
    }

    @Override
    public int getMenuType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46338")) {
            return ((Integer) ipChange.ipc$dispatch("46338", new Object[]{this})).intValue();
        }
        // Menu type 3 is how this page identifies itself to callers of getMenuType.
        return 3;
    }
}
