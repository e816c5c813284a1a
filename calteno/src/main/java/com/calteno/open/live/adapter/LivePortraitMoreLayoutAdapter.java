/*
 * Builds pager pages from the menu items held by the base adapter. Only menu type 5 gets the
 * more-live fragment, with that type passed in its arguments. Every other type, and a position
 * with no item, gets an empty fragment.
 */
package com.calteno.open.live.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.live.fragment.EmptyFragment;
import com.calteno.open.live.fragment.LivePortraitMoreLiveFragment;

public class LivePortraitMoreLayoutAdapter extends BaseLiveInteractiveAdapter {

    public LivePortraitMoreLayoutAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        LiveRoom.MenuItem item = getItem(position);
        // Starts at -1 so a missing item never matches type 5 and falls through to the empty page.
        int moreType = -1;
        if (item != null) {
            moreType = item.getMenuType();
        }
        if (moreType == 5) {
            Fragment fragment = LivePortraitMoreLiveFragment.newInstance();
            Bundle args = new Bundle();
            // Passes the menu type to the fragment under this key.
            args.putInt("key_more_type", moreType);
            fragment.setArguments(args);
            return fragment;
        }
        return EmptyFragment.newInstance();
    }
}
