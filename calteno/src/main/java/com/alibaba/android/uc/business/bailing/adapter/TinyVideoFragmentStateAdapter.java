/*
 * Supplies a ViewPager2 with one fragment per VideoData, taking its items from a list obtained
 * from a BaseTinyVideoModel. The adapter reads only mDataList, and only the two sync methods
 * replace it, so callers change the model and then call syncDataAndNotifyChanged or
 * syncDataAndNotifyInsert to publish the change. createFragment packs each item, its position and
 * the values stored by setFeedsDetailStat, setChannelId and setAction into the fragment's
 * arguments, so those setters affect only fragments created afterwards. Each method first asks
 * AndroidInstantRuntime.support about its key; if the key is supported, the call goes to
 * ipc$dispatch and the rest of the body is skipped.
 */
package com.alibaba.android.uc.business.bailing.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2ex.adapter.FragmentStateAdapter;

import com.alibaba.android.uc.business.bailing.TinyVideoAdFragment;
import com.alibaba.android.uc.business.bailing.TinyVideoFragment;
import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.model.BaseTinyVideoModel;
import com.alibaba.android.uc.business.bailing.model.IParams;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;

import java.util.List;

import unnamed.CollectionUtils3;

/**
 * Viewpager2 fragment state adapter
 */
public class TinyVideoFragmentStateAdapter extends FragmentStateAdapter {

    /**
     * getFragment finds a fragment only if the base adapter tagged it with this prefix followed by
     * the value getItemId returns; a fragment tagged any other way is not found and null is
     * returned.
     */
    private final static String KEY_PREFIX_FRAGMENT_TAG = "f";

    private static final String TAG = "TinyVideoFragmentStateAdapter";
    private static transient /* synthetic */ IpChange $ipChange;
    @NonNull
    private FragmentActivity mFragmentActivity;
    /**
     * Snapshot taken from the model, null until the first sync call; getItem, getItemCount and
     * containsItem read only this field and never the model directly.
     */
    private List<VideoData> mDataList;

    /**
     * Action handed to the fragment at position 0 and then cleared, so it reaches only the first
     * such fragment created after setAction.
     */
    private String mAction;
    private String mChannelId;
    private FeedsDetailStat mFeedsDetailStat;
    private BaseTinyVideoModel<? extends IParams> mModel;

    public TinyVideoFragmentStateAdapter(@NonNull FragmentActivity fragmentActivity, @NonNull BaseTinyVideoModel<? extends IParams> model) {
        super(fragmentActivity);
        mFragmentActivity = fragmentActivity;
        mModel = model;
    }

    /**
     * Delegates to BaseTinyVideoModel.containsItem against the current snapshot, the same list
     * getItemId hashes ids from; before the first sync, no id counts as contained.
     */
    @Override
    public boolean containsItem(long itemId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18935")) {
            return ((Boolean) ipChange.ipc$dispatch("18935", new Object[]{this, Long.valueOf(itemId)})).booleanValue();
        } else if (mDataList != null) {
            return BaseTinyVideoModel.containsItem(mDataList, itemId);
        } else {
            return false;
        }
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "18992")) {
            return (Fragment) ipChange.ipc$dispatch("18992", new Object[]{this, Integer.valueOf(position)});
        }
        ImmersiveLogger.d(TAG, "createFragment:" + position);
        // Items whose itemType is 8 get a TinyVideoAdFragment, whose arguments carry no channel id
        // and no action; such an item at position 0 leaves mAction in place for a later fragment.
        if (getItem(position).itemType == 8) {
            Fragment fragment = TinyVideoAdFragment.newInstance();
            Bundle args = new Bundle();
            args.putParcelable("video_data", getItem(position));
            args.putString("position", String.valueOf(position));
            args.putParcelable("feeds", this.mFeedsDetailStat);
            fragment.setArguments(args);
            return fragment;
        }
        Fragment fragment2 = TinyVideoFragment.newInstance();
        Bundle args2 = new Bundle();
        args2.putParcelable("video_data", getItem(position));
        args2.putString("position", String.valueOf(position));
        args2.putParcelable("feeds", this.mFeedsDetailStat);
        args2.putString("channelId", this.mChannelId);
        // The action is used once. After setAction("x"), the first createFragment(0) passes "x",
        // and any later creation of position 0 passes an empty string.
        if (position == 0) {
            args2.putString("action", this.mAction);
            this.mAction = "";
        }
        fragment2.setArguments(args2);
        return fragment2;
    }

    /**
     * Looks the live fragment up in the activity's support FragmentManager; returns null for a
     * position outside 0 to getItemCount()-1, or while that manager holds no fragments at all.
     */
    @Nullable
    public Fragment getFragment(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19025")) {
            return (Fragment) ipChange.ipc$dispatch("19025", new Object[]{this, Integer.valueOf(position)});
        } else if (position < 0 || position >= getItemCount()) {
            return null;
        } else {
            FragmentManager fragmentManager = this.mFragmentActivity.getSupportFragmentManager();
            if (fragmentManager.getFragments().size() > 0) {
                return fragmentManager.findFragmentByTag(KEY_PREFIX_FRAGMENT_TAG + getItemId(position));
            }
            return null;
        }
    }

    /**
     * Returns null rather than throwing when there is no snapshot yet or the position lies outside
     * it, for example position 3 of a two-item list.
     */
    @Nullable
    public VideoData getItem(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19066")) {
            return (VideoData) ipChange.ipc$dispatch("19066", new Object[]{this, Integer.valueOf(position)});
        }
        List<VideoData> list = this.mDataList;
        if (list == null || position < 0 || position >= list.size()) {
            return null;
        }
        return this.mDataList.get(position);
    }

    @Override
    public int getItemCount() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19080")) {
            return ((Integer) ipChange.ipc$dispatch("19080", new Object[]{this})).intValue();
        }
        if (CollectionUtils3.isCollectionEmpty(this.mDataList)) {
            return 0;
        }
        return this.mDataList.size();
    }

    /**
     * The id is the hash of the item's id string, so it follows the item rather than its position
     * when inserts shift the item further down the list.
     */
    @Override
    public long getItemId(int position) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19086")) {
            return ((Long) ipChange.ipc$dispatch("19086", new Object[]{this, Integer.valueOf(position)})).longValue();
        }
        return (long) getItem(position).id.hashCode();
    }

    public void setAction(String action) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19106")) {
            ipChange.ipc$dispatch("19106", new Object[]{this, action});
            return;
        }
        this.mAction = action;
    }

    public void setChannelId(String channelId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19124")) {
            ipChange.ipc$dispatch("19124", new Object[]{this, channelId});
            return;
        }
        this.mChannelId = channelId;
    }

    public void setFeedsDetailStat(FeedsDetailStat feedsDetailStat) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19129")) {
            ipChange.ipc$dispatch("19129", new Object[]{this, feedsDetailStat});
            return;
        }
        this.mFeedsDetailStat = feedsDetailStat;
    }

    /**
     * Takes a new list from the model's cloneVideoList, then notifyDataSetChanged rebinds every
     * page; this covers changes other than plain inserts.
     */
    public void syncDataAndNotifyChanged() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19193")) {
            ipChange.ipc$dispatch("19193", new Object[]{this});
            return;
        }
        this.mDataList = this.mModel.cloneVideoList();
        notifyDataSetChanged();
    }

    public void syncDataAndNotifyInsert(int positionStart, int itemCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19232")) {
            ipChange.ipc$dispatch("19232", new Object[]{this, Integer.valueOf(positionStart), Integer.valueOf(itemCount)});
            return;
        }
        this.mDataList = this.mModel.cloneVideoList();
        // A single insert uses notifyItemInserted; any other count, zero included, uses the range
        // call, so (5, 3) announces new items at positions 5, 6 and 7. The arguments must describe
        // where the new snapshot differs from the old one.
        if (itemCount == 1) {
            notifyItemInserted(positionStart);
        } else {
            notifyItemRangeInserted(positionStart, itemCount);
        }
    }
}
