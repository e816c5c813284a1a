/*
 * Supplies one TvChannelFragment page per TvChannelCategory in a pager. The page count comes from
 * the list passed to setDataList, but each page receives only its position and, if present, the
 * stat object through its arguments; the category object itself is never passed to the fragment.
 */
package com.calteno.open.live.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2ex.adapter.FragmentStateAdapter;

import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.live.fragment.TvChannelFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.TvChannelCategory;

public class TvLiveChannelCategoryAdapter extends FragmentStateAdapter {
    /**
     * Starts empty so getItemCount returns 0 until setDataList is called.
     */
    private List<TvChannelCategory> mDataList = new ArrayList<>();
    @Nullable
    private FeedsDetailStat mFeedsDetailStat;

    public TvLiveChannelCategoryAdapter(@NonNull FragmentActivity fragmentActivity) {
        this(fragmentActivity, null);
    }

    public TvLiveChannelCategoryAdapter(@NonNull FragmentActivity fragmentActivity, @Nullable FeedsDetailStat stat) {
        super(fragmentActivity);
        mFeedsDetailStat = stat;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // A new fragment is built for every position the pager asks for; its state is carried only
        // by the arguments bundle filled below.
        Fragment fragment = TvChannelFragment.newInstance();

        Bundle arguments = new Bundle();
        // With no stat object the "key_stat" key is left out entirely rather than stored as null.
        if (mFeedsDetailStat != null) {
            arguments.putParcelable("key_stat", mFeedsDetailStat);
        }
        arguments.putInt("arg_category_pos", position);

        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setDataList(List<TvChannelCategory> dataList) {
        // The caller's list is kept by reference, not copied, and the full notify makes the pager
        // recount its pages.
        mDataList = dataList;
        notifyDataSetChanged();
    }
}
