/*
 * Chooses the fragment for each interactive tab page from its menu item's type. Pages of types 2,
 * 4, 5 and 9 receive the shared stat map under "key_stat", and types 3 and 6 receive the menu
 * content under "key_url". A missing item, or any other type, gives an EmptyFragment.
 */
package com.calteno.open.live.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.live.fragment.AnchorRoomFragment;
import com.calteno.open.live.fragment.CommentFragment;
import com.calteno.open.live.fragment.CommonH5Fragment;
import com.calteno.open.live.fragment.EmptyFragment;
import com.calteno.open.live.fragment.LandscapeRecommendFragment;
import com.calteno.open.live.fragment.LiveProgramListFragment;
import com.calteno.open.live.fragment.ProfileFragment;
import com.calteno.open.live.fragment.RecommendVideoFragment;

import java.util.HashMap;
import java.util.Map;

public class LiveVideoInteractiveAdapter extends BaseLiveInteractiveAdapter {

    /**
     * One map instance is placed into the arguments of every stat-carrying page, so entries merged
     * by setStatInfo before a page is created are in the map that page gets.
     */
    @NonNull
    private final HashMap<String, String> mStatInfo = new HashMap<>(1);

    public LiveVideoInteractiveAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public LiveVideoInteractiveAdapter(@NonNull FragmentActivity activity) {
        super(activity);
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        LiveRoom.MenuItem item = getItem(position);
        // A null item maps to -1 and falls to the default branch, as do unlisted types such as 7
        // and 8.
        int menuType = item == null ? -1 : item.getMenuType();
        switch (menuType) {
            case 1:
                return CommentFragment.newInstance();
            case 2:
                Fragment anchor = AnchorRoomFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putSerializable("key_stat", mStatInfo);
                anchor.setArguments(bundle);
                return anchor;
            case 3:
                // item can't be null here, because a null item gives type -1, so calling
                // getMenuContent is fine; the same holds for case 6.
                Fragment profile = ProfileFragment.newInstance();
                Bundle profileArgs = new Bundle();
                profileArgs.putString("key_url", item.getMenuContent());
                profile.setArguments(profileArgs);
                return profile;
            case 4:
                Fragment fragment = RecommendVideoFragment.newInstance();
                Bundle args = new Bundle();
                args.putSerializable("key_stat", mStatInfo);
                fragment.setArguments(args);
                return fragment;
            case 5:
                LandscapeRecommendFragment landscapeRecommendFragment = new LandscapeRecommendFragment();
                Bundle landscapeArgs = new Bundle();
                landscapeArgs.putSerializable("key_stat", mStatInfo);
                landscapeRecommendFragment.setArguments(landscapeArgs);
                return landscapeRecommendFragment;
            case 6:
                Fragment h5 = CommonH5Fragment.newInstance();
                Bundle h5Args = new Bundle();
                h5Args.putString("key_url", item.getMenuContent());
                h5.setArguments(h5Args);
                return h5;
            case 9:
                Fragment programListFragment = LiveProgramListFragment.newInstance();
                Bundle programListArgs = new Bundle();
                programListArgs.putSerializable("key_stat", mStatInfo);
                programListFragment.setArguments(programListArgs);
                return programListFragment;
            default:
                Fragment empty = EmptyFragment.newInstance();
                return empty;
        }
    }

    /**
     * Adds keys or overwrites existing ones and never removes any, so entries from earlier calls
     * stay in the map.
     */
    public void setStatInfo(@NonNull Map<String, String> statInfo) {
        mStatInfo.putAll(statInfo);
    }
}
