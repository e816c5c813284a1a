/*
 * Shows a two-tab channel screen. Each tab is a TrumpChannelListFragment: type 1 for all channels
 * and type 2 for followed ones. A ViewPager2Ex pages between the two and a SlidingTabLayout labels
 * them. onCreate sets the layout and status bar before init runs, because init looks up views by
 * id. init then wires the back button, builds the fragments and adapter, and binds the tab titles.
 */
package com.calteno.open.feedsimpl.trump.channellist;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2ex.adapter.FragmentStateAdapter;
import androidx.viewpager2ex.widget.ViewPager2Ex;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.framework.ui.base.BaseActivity;
import com.calteno.open.framework.ui.widget.tablayout.SlidingTabLayout;
import com.calteno.open.parallax.ParallaxBack;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutRes;
import unnamed.ResHelper;
import unnamed.StatusBarUtils;
import unnamed.StringResources;
import unnamed.ViewIds;

@Route(path = "/trump/channel_list")
@ParallaxBack
public class TrumpChannelListActivity extends BaseActivity {
    private SlidingTabLayout mTabLayout;
    private ViewPager2Ex mViewPager;

    /**
     * Fragments in tab order. The adapter returns these same instances by position, so the list
     * size sets the page count.
     */
    @NonNull
    private List<Fragment> mFragmentList = new ArrayList<>();

    private void init() {
        findViewById(ViewIds.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTabLayout = findViewById(ViewIds.tab_layout);
        mViewPager = findViewById(ViewIds.viewpager);
        // tab 1: all channels, tab 2: followed channels
        mFragmentList.add(TrumpChannelListFragment.create(1));
        mFragmentList.add(TrumpChannelListFragment.create(2));
        // Pages come from the prebuilt list rather than being created here, so position 0 is
        // always the type 1 fragment.
        mViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getItemCount() {
                return mFragmentList.size();
            }
        });
        // Titles follow the order of mFragmentList, so index 0 labels the all-channels page and
        // index 1 the followed page.
        String[] tabTitles = new String[]{
                ResHelper.getString(StringResources.feeds_all_channel),
                ResHelper.getString(StringResources.feeds_followed_channel)
        };
        mTabLayout.setViewPager(mViewPager, tabTitles);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.makeStatusBarTransparent(getWindow());
        setContentView(LayoutRes.feeds_trump_channel_list_activity);
        // Runs after setContentView because it finds the title bar container by id in the layout
        // that was just set.
        StatusBarUtils.adjustTitleBarPadding(findViewById(ViewIds.title_bar_container), this);
        StatusBarUtils.setLightStatusBar(getWindow(), false);
        init();
    }
}
