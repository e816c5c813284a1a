/*
 * Supplies ViewPager2 with one LivePortraitSpeedsFragment per integer in its list, passing that
 * integer as the "menu_type" argument. setDataList replaces the list and rebuilds every page.
 */
package com.calteno.open.live.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2ex.adapter.FragmentStateAdapter;

import com.calteno.open.live.fragment.LivePortraitSpeedsFragment;

import java.util.ArrayList;
import java.util.List;

public class LivePortraitVideoQualityAdapter extends FragmentStateAdapter {
    @NonNull
    private List<Integer> mDataList = new ArrayList<>();

    public LivePortraitVideoQualityAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = LivePortraitSpeedsFragment.newInstance();
        Bundle bundle = new Bundle();
        // The value at this position is the only argument the page gets.
        bundle.putInt("menu_type", mDataList.get(position));
        fragment.setArguments(bundle);
        return fragment;
    }

    @NonNull
    public List<Integer> getDataList() {
        // Returns the live internal list, so changing it directly skips the notify that
        // setDataList performs.
        return mDataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public void setDataList(List<Integer> dataList) {
        this.mDataList.clear();
        this.mDataList.addAll(dataList);
        notifyDataSetChanged();
    }
}
