/*
 * A fragment that hosts a LiveProgramListView from its layout and drives its loading. initView
 * gives the view the fragment's tips generator, hides the view's own title and makes it observe
 * data with this fragment as owner. onPageInit starts the first load, onRefreshData forces a
 * reload, and unObserveLiveData removes the observers added in initView. Each step checks that the
 * view was found, so a layout without it turns them all into no-ops.
 */
package com.calteno.open.live.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;
import com.calteno.open.live.widget.LiveProgramListView;

import unnamed.LayoutRes9;
import unnamed.BaseListTipsGenerator;
import unnamed.TitleBar;
import unnamed.ViewIds10;

public class LiveProgramListFragment extends BaseLiveFragment {
    /**
     * When this handler is set and supports a method's key, each method passes its call to it and
     * skips its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * Null until initView runs, and it stays null if the layout has no view with that id.
     */
    @Nullable
    private LiveProgramListView mProgramListView;
    /**
     * A single instance per fragment. It is handed to the list view and also returned by
     * getTipsGenerator, so both use the same generator.
     */
    @NonNull
    private final IPullToRefreshTipsGenerator mTipsGenerator = new BaseListTipsGenerator();

    /**
     * Calls loadData(true), the variant used for refreshes; it does nothing when the list view is
     * absent.
     */
    private void forceRefresh() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46315")) {
            ipChange.ipc$dispatch("46315", new Object[]{this});
        } else if (mProgramListView != null) {
            mProgramListView.loadData(true);
        }
    }

    /**
     * Takes no arguments, so the new fragment carries no Bundle.
     */
    public static LiveProgramListFragment newInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46325")) {
            return (LiveProgramListFragment) ipChange.ipc$dispatch("46325", new Object[0]);
        }
        return new LiveProgramListFragment();
    }

    @Override
    public int getLayoutResId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46317")) {
            return ((Integer) ipChange.ipc$dispatch("46317", new Object[]{this})).intValue();
        }
        return LayoutRes9.program_list_fragment;
    }

    @Override
    @NonNull
    public IPullToRefreshTipsGenerator getTipsGenerator() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46321")) {
            return (IPullToRefreshTipsGenerator) ipChange.ipc$dispatch("46321", new Object[]{this});
        }
        return mTipsGenerator;
    }

    @Override
    public void initView(@NonNull View view, @Nullable Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46323")) {
            ipChange.ipc$dispatch("46323", new Object[]{this, view, savedInstanceState});
            return;
        }
        // findViewById can return null here, which is why every later use checks the field.
        mProgramListView = (LiveProgramListView) view.findViewById(ViewIds10.program_list_view);
        if (mProgramListView != null) {
            mProgramListView.setTipsGenerator(mTipsGenerator);
            // The view's own title is hidden.
            mProgramListView.setTitleVisibility(View.GONE);
            // This fragment is the observer owner, and unObserveLiveData removes observers with
            // the same owner, so the two calls pair up.
            mProgramListView.observerData(this);
        }
    }

    @Override
    public void onPageInit() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46329")) {
            ipChange.ipc$dispatch("46329", new Object[]{this});
            return;
        }
        // The base class runs its own page setup before the first load, and that load uses the
        // two-argument form rather than the forced refresh.
        super.onPageInit();
        if (mProgramListView != null) {
            mProgramListView.loadData(false, true);
        }
    }

    @Override
    public void onRefreshData(@Nullable Object refreshObject, @Nullable Bundle extras) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46332")) {
            ipChange.ipc$dispatch("46332", new Object[]{this, refreshObject, extras});
            return;
        }
        // The base refresh runs first. refreshObject and extras are not passed on, so every
        // refresh becomes the same forced reload.
        super.onRefreshData(refreshObject, extras);
        forceRefresh();
    }

    @Override
    public void unObserveLiveData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46334")) {
            ipChange.ipc$dispatch("46334", new Object[]{this});
            return;
        }
        // The base observers are dropped first, then the list view's observers tied to this
        // fragment.
        super.unObserveLiveData();
        if (mProgramListView != null) {
            mProgramListView.removeObservers(this);
        }
    }

    @Override
    public int getMenuType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "46319")) {
            return ((Integer) ipChange.ipc$dispatch("46319", new Object[]{this})).intValue();
        }
        // Menu type 9 is how this page identifies itself to callers of getMenuType.
        return 9;
    }

    @Override
    @Nullable
    public TitleBar newTitleBar(Context context) {
        IpChange ipChange = $ipChange;
        // Returns null, so this fragment supplies no title bar.
        if (AndroidInstantRuntime.support(ipChange, "46327")) {
            return (TitleBar) ipChange.ipc$dispatch("46327", new Object[]{this, context});
        }
        return null;
    }
}
