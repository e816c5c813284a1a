/*
 * Hosts a two-page television screen: a tab strip over a swipeable pager whose first page is a
 * live-programme EpgFragment and whose second is a ColumnListFragment. setViewPagerData builds
 * both pages from mItems, whose detail URLs come from the app's main config under "live_url" and
 * "column_list_url". When a swipe settles on a new page, the page listener asks that page to
 * reload its URL if its last load failed and passes the hide and show change to both pages.
 * Orientation changes show or hide the tabs and toggle swiping, and the theme flag picks the day
 * or night background.
 */
package cn.tallafen.fragment;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ixtato.player.fragment.MediaPlayFragment;
import cn.tallafen.R;
import cn.tallafen.adapter.TabFragmentPagerAdapter;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.base.BaseLowFragment;
import cn.tallafen.entity.ChannelItem;
import cn.tallafen.entity.Item;
import cn.tallafen.util.Utils;
import cn.tallafen.view.MyViewPager;
import cn.tallafen.view.PagerSlidingTabStrip;

import cn.ixtato.common.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 电视碎片
 */
public class TvFragment extends BaseLowFragment {
    /**
     * Tab strip bound to vpTv in setViewPagerData; it also receives the page-change listener built
     * in setListensers.
     */
    private PagerSlidingTabStrip mTabStrips;
    private MyViewPager vpTv;
    /**
     * Holds exactly two entries after setItems: index 0 is the live item and index 1 is the column
     * item. These indexes line up with mFragments and the pager positions.
     */
    private ArrayList<Item> mItems;
    private TabFragmentPagerAdapter mAdapter;
    /**
     * Built once by initFragments and kept across later setViewPagerData calls; position 0 is cast
     * to EpgFragment and position 1 to ColumnListFragment.
     */
    private List<BaseFragment> mFragments;
    private RelativeLayout mRLTabs;
    private View.OnClickListener mOnClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    /**
     * currentTab and previousTab are pager positions (0 or 1) and index both mFragments and
     * mItems.
     */
    private int currentTab;
    private int previousTab;
    /**
     * Set when a page is selected and cleared once the scroll goes idle, so the reload and
     * visibility work runs only once per change of page.
     */
    private boolean isNewTab;
    private int themeFlag;
    private RelativeLayout rlTvRoot;
    private LinearLayout llTvLoading;

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_tv;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pages are built only after the activity exists, because initFragments and the adapter
        // need mContext and getChildFragmentManager.
        setViewPagerData();
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation animation = null;
        try {
            // A nextAnim of 0 or another unknown id throws NotFoundException. For example, an
            // entering transition with nextAnim 0 falls back to push_stay, and an exiting one
            // falls back to push_right_out.
            animation = AnimationUtils.loadAnimation(mContext, nextAnim);
        } catch (Resources.NotFoundException e) {
            final int id = enter ? R.anim.push_stay : R.anim.push_right_out;
            animation = AnimationUtils.loadAnimation(mContext, id);
            e.printStackTrace();
        }
        // Only the end of the animation is logged; the other callbacks do nothing.
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtil.i("zl", "TvFragment onAnimationEnd onAnimationEnd");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        return animation;
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);

        mRLTabs = (RelativeLayout) rootView.findViewById(R.id.rl_tabs);
        mTabStrips = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        vpTv = (MyViewPager) rootView.findViewById(R.id.vp_tv);
        rlTvRoot = (RelativeLayout) rootView.findViewById(R.id.rl_tv_root);
        llTvLoading = (LinearLayout) rootView.findViewById(R.id.ll_tv_loading);
    }

    /**
     * The listener only takes effect through mTabStrips, so the strip must already be found by
     * findViews before this runs.
     */
    protected void setListensers() {
        mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                isNewTab = true;
                previousTab = currentTab;
                currentTab = position;

                // getMpFrag returns null until the live page has added a child tagged "tab_media",
                // so the check avoids a null call when switching early.
                if (getMpFrag() != null) {
                    getMpFrag().disableOrientation();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (getActivity() != null) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_DRAGGING:
                            // Pauses image loading while the user drags between pages, and resumes
                            // it once the pager settles.
                            finalBitmap.pauseWork(true);
                            break;
                        case ViewPager.SCROLL_STATE_IDLE:
                            if (mContext == null) {
                                mContext = getActivity();
                            }
                            finalBitmap.pauseWork(false);
                            // Selecting a page only records positions; the reload and hidden-state
                            // calls wait until scrolling stops, so they do not run in the middle
                            // of a swipe.
                            if (isNewTab) {
                                isNewTab = false;
                                loadData(currentTab);
                                if (getActivity() != null) {
                                    // The old page is told it is hidden before the new page is
                                    // told it is shown.
                                    mFragments.get(previousTab).onHiddenChanged(true);
                                    mFragments.get(currentTab).onHiddenChanged(false);
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        };

        mTabStrips.setOnPageChangeListener(mOnPageChangeListener);
    }

    private void loadData(int currentPage) {
        // Rebuilds the items when the config had no live URL when they were first made, so a
        // config that arrives later is picked up.
        if (mItems == null || mItems.size() == 0
                || TextUtils.isEmpty(mItems.get(0).getDetailUrl())) {
            setItems();
        }
        BaseFragment baseFragment = (BaseFragment) mAdapter.getItem(currentPage);
        String boradUrl = mItems.get(currentPage).getDetailUrl();
        // Reloads only pages whose earlier load of this URL failed; pages that already loaded keep
        // their data.
        if (baseFragment.isLoadedDataFailed(boradUrl)) {
            baseFragment.initData(boradUrl);
        }
    }

    public void hideLoadingView() {
        llTvLoading.setVisibility(View.GONE);
    }

    private void setViewPagerData() {
        if (mFragments == null) {
            mFragments = initFragments();
        }

        // A new adapter is made when none exists or the pager has lost it. Otherwise the existing
        // adapter is handed the same fragment list and refreshed.
        if (mAdapter == null || vpTv.getAdapter() == null) {
            mAdapter = new TabFragmentPagerAdapter(getChildFragmentManager(),
                    mFragments, getTitle());
            // The limit equals the page count (2), so neither page is destroyed when the other one
            // is shown.
            vpTv.setOffscreenPageLimit(mFragments.size());
            vpTv.setAdapter(mAdapter);
        } else {
            mAdapter.setFragments(mFragments);
            mAdapter.notifyDataSetChanged();
        }
        // Every call resets the pager to the live page before the strip is rebound.
        vpTv.setCurrentItem(0);
        mTabStrips.setIndicatorColorResource(R.color.tab_indicator);
        mTabStrips.setViewPager(vpTv);
    }

    /**
     * The tab titles are fixed and must stay in the same order as the fragments built in
     * initFragments.
     */
    private ArrayList<ChannelItem> getTitle() {
        ArrayList<ChannelItem> titles = new ArrayList<>();
        ChannelItem newsTitle = new ChannelItem();
        newsTitle.setTitle("直播");
        titles.add(newsTitle);
        ChannelItem videoTitle = new ChannelItem();
        videoTitle.setTitle("栏目");
        titles.add(videoTitle);
        return titles;
    }


    private void setItems() {
        if (mItems == null) {
            mItems = new ArrayList<>();
        }
        // The list is cleared before adding, so repeated calls always leave exactly two items.
        mItems.clear();
        mItems.add(getLiveItem());
        mItems.add(getColumnItem());
    }

    private Item getLiveItem() {
        Item item_live = new Item();
        item_live.setItemTitle("直播");
        // Without a main config the URL stays unset, which makes loadData and onHiddenChanged call
        // setItems again later.
        if (app.getMainConfig() != null) {
            item_live.setDetailUrl(app.getMainConfig().get("live_url"));
        }
        return item_live;
    }

    private Item getColumnItem() {
        Item item_column = new Item();
        item_column.setItemTitle("栏目");
        if (app.getMainConfig() != null) {
            item_column.setDetailUrl(app.getMainConfig().get("column_list_url"));
        }
        return item_column;
    }

    /**
     * Returns null before the fragments exist. The cast assumes that position 0 always holds an
     * EpgFragment.
     */
    public EpgFragment getEpgFrag() {
        if (mFragments != null && mFragments.size() > 0) {
            return (EpgFragment) mFragments.get(0);
        }
        return null;
    }

    private MediaPlayFragment getMpFrag() {
        MediaPlayFragment mpFrag;
        EpgFragment epgFrag;
        epgFrag = getEpgFrag();
        if (epgFrag != null) {
            // The player is looked up in the live page's own child manager by the tag "tab_media",
            // not in this fragment's manager.
            android.support.v4.app.Fragment fMedia = epgFrag.getChildFragmentManager().findFragmentByTag("tab_media");
            if (fMedia != null) {
                mpFrag = (MediaPlayFragment) fMedia;
                return mpFrag;
            }
        }

        return null;
    }

    public ColumnListFragment getColumnFrag() {
        if (mFragments != null && mFragments.size() > 1) {
            return (ColumnListFragment) mFragments.get(1);
        }
        return null;
    }

    /**
     * The call is ignored if the views have not been found yet.
     */
    public void setCurrentPager(int pager) {
        if (vpTv != null) {
            vpTv.setCurrentItem(pager);
        }
    }

    /**
     * Calls setItems first so that the items at indexes 0 and 1 exist and can be stored in each
     * page's arguments under the Item class name.
     */
    private List<BaseFragment> initFragments() {
        List<BaseFragment> fragments = new ArrayList<>();
        setItems();
        Bundle bd_tv_live = new Bundle();
        bd_tv_live.putSerializable(Item.class.getName(), mItems.get(0));
        fragments.add((BaseFragment) BaseFragment.instantiate(mContext, EpgFragment.class.getName(), bd_tv_live));
        
        Bundle bd_tv_column = new Bundle();
        bd_tv_column.putSerializable(Item.class.getName(), mItems.get(1));
        fragments.add((BaseFragment) BaseFragment.instantiate(mContext, ColumnListFragment.class.getName(), bd_tv_column));
        return fragments;
    }

    
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		LogUtil.i("zl", "'TvFragment....onConfigurationChanged() isHidden = " + isHidden);
		// Layout is adjusted only while this fragment is visible. Portrait shows the tabs and
		// allows swiping; landscape hides the tabs and locks the pager.
		if (!isHidden) {
			if (isPortraitScreen()) {
	    		vpTv.enableSlide(true);
	    		mRLTabs.setVisibility(View.VISIBLE);
	    	} else {
	    		vpTv.enableSlide(false);
	    		mRLTabs.setVisibility(View.GONE);
	    	}
		}
	}
	
	public boolean isPortraitScreen() {
		int mCurrentOrientation = getResources().getConfiguration().orientation;
		return mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT;
	}
	
    @Override
    public void onHiddenChanged(boolean hidden) {
    	super.onHiddenChanged(hidden);
    	// Passes the visibility change only to the page now shown; the other page already got its
    	// own change when the pager settled.
    	if (mFragments != null && mFragments.get(currentTab) != null) {
    		mFragments.get(currentTab).onHiddenChanged(hidden);
    	}
    	// On becoming visible, rebuilds the items if the live URL is still missing.
    	if (!hidden) {
    		if (mItems == null
    				|| mItems.size() == 0
    				|| TextUtils.isEmpty(mItems.get(0).getDetailUrl())) {
    			setItems();
    		}
    	}
    }
    
    @Override
    protected void listviewNotifyDataSetChanged(boolean isNight) {
    	super.listviewNotifyDataSetChanged(isNight);
    	setThemeMode();
    }
    
    private void setThemeMode() {
		themeFlag = Utils.getSharedPreferencesInt("THEME_NIGHTORDAY", mContext, 0);
		// Flags 0 and 2 give day mode and 1 and 3 give night mode; any other value leaves the
		// background unchanged.
		switch (themeFlag) {
		case 0: // 白天模式
			setNightMode(false);
			break;
		case 1: // 夜间模式
			setNightMode(true);
			break;
		case 2: // 白天模式
			setNightMode(false);
			break;
		case 3: // 夜间模式
			setNightMode(true);
			break;

		default:
			break;
		}
    }
    
    private void setNightMode(boolean isNight) {
    	int padHori = getResources().getDimensionPixelOffset(R.dimen.tv_tab_padding_horizontal);
    	int padVert = getResources().getDimensionPixelOffset(R.dimen.tv_tab_padding_vertical);
    	ColorStateList csl_Day = getResources().getColorStateList(R.color.color_tv_tab_selector);
		ColorStateList csl_Night = getResources().getColorStateList(R.color.color_tv_tab_night_selector);
		// Only the root background changes between day and night.
		if (isNight) {
			rlTvRoot.setBackgroundResource(R.color.whole_bg_night);
		} else {
			rlTvRoot.setBackgroundResource(R.color.whole_bg);
		}
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    	// Re-applies the stored theme on every resume, so a theme change made on another screen
    	// shows up here.
    	setThemeMode();
    }

	@Override
    protected String getLevel() {
        return "main";
    }
    
    @Override
    public void onDetach() {
    	super.onDetach();
        try {
            // Clears the support Fragment's private child-manager field after detach so the
            // fragment no longer holds its child manager. A missing or inaccessible field is
            // rethrown as a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
    
}
