/*
 * Shows a row of radio-button tabs in a horizontal scroll strip above a ViewPager, with one tab
 * per entry in the shared list Constant.navigationData. onCreate reads that list and an optional
 * Item from the intent. Only when the list is non-null does it look up the views, build the tabs
 * and fragments, and wire the listeners, in that order. Checking a tab moves the pager and scrolls
 * the strip, and swiping the pager clicks the matching tab. When a swipe settles, the current
 * page's fragment loads its data unless it already succeeded. An incoming Item's order picks the
 * starting tab, and a delayed message scrolls the strip by a width summed from layout callbacks.
 */
package cn.tallafen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.tallafen.R;
import cn.tallafen.base.BaseActivity;
import cn.tallafen.base.BaseFragment;
import cn.tallafen.base.entity.Item;
import cn.tallafen.base.entity.Second;
import cn.tallafen.engine.Constant;
import cn.tallafen.view.SyncHorizontalScrollView;

import com.alnonia.mobiledissector.MobileAppTracker;

import java.util.ArrayList;
import java.util.List;

public class SecondPageFragmentActivity extends BaseActivity
{
    public static final String ARGUMENTS_NAME = "arg";

    private RelativeLayout rl_nav;

    private ImageView iv_nav_left;

    private ImageView iv_nav_right;

    private SyncHorizontalScrollView mHsv;// 自定义的能同步滚动的HorizontalScrollView

    private ViewPager mViewPager;// 页卡内容

    private RadioGroup rg_nav_content;// 页卡头标

    private LayoutInflater mInflater;

    /**
     * Index of the page on screen. Both listeners write it, and loadData reads it once scrolling
     * stops.
     */
    protected int currentPage;

    private List<Second> tabTitles;

    private Item item;

    private int indicatorWidth;

    /**
     * 1-based tab position parsed from the incoming Item; it stays 0 without one, so the layout
     * callbacks' test orderAll < order - 1 is never true and nothing accumulates.
     */
    private int order;

    private int currentIndicatorLeft = 0;

    private int tabDistance = 0;

    RadioButton rb = null;

    /**
     * Number of layout callbacks whose tab width has been added to menuLength; it stops growing at
     * order - 1.
     */
    private int orderAll;

    /**
     * Pixel offset that the delayed handler message scrolls the tab strip to.
     */
    private int menuLength;

    /**
     * The same list instance is handed to the adapter, which indexes pages by its positions.
     */
    private List<BaseFragment> fragments;

    private TabFragmentPagerAdapter mAdapter;

    protected void smoothScrollSecondNav()
    {

    }

    @Override
    protected int setContentView()
    {

        return R.layout.secondpage_view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        tabTitles = Constant.navigationData;// 二级栏目
        // Null when the intent carries no Item extra; initView checks for this before using it.
        item = (Item) getIntent().getSerializableExtra(Item.class.getName());
        getmHeaderTitleBtn().setText(getResources().getString(R.string.app_name));
        showHomeHeaderBar(true);
        // 检测tabTitles是否为null
        if (tabTitles != null)
        {
            // findViewById must run first because initView and setListener use the views it
            // assigns; setListener needs mAdapter, which initView creates.
            findViewById();
            initView();
            setListener();
        }
    }

    private void setListener()
    {

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
        {
            @Override
            public void onPageSelected(int position)
            {
                // performClick checks the tab, which fires onCheckedChanged; that handler sets the
                // pager to the page already shown and scrolls the strip so the tab is visible.
                if (rg_nav_content != null && rg_nav_content.getChildCount() > position)
                {
                    ((RadioButton) rg_nav_content.getChildAt(position)).performClick();
                }
                currentPage = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2)
            {
            }

            @Override
            public void onPageScrollStateChanged(int arg0)
            {
                switch (arg0)
                {

                    // Loading waits until the pager is idle, so pages passed over during a fling
                    // do not each start a load.
                    case ViewPager.SCROLL_STATE_IDLE:// viewpage滑动停止
                        loadData(currentPage);
                        break;

                    default:
                        break;
                }
            }

        });

        rg_nav_content.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Tab ids equal their indexes (set in initNavigationHSV), so checkedId works as a
                // child index; ViewGroup.getChildAt returns null for -1 or any out-of-range id,
                // which skips the block.
                if (rg_nav_content.getChildAt(checkedId) != null)
                {
                    currentPage = checkedId;// 为了使viewpager和radiogroup同步更新，在滚动的时候，
                    mViewPager.setCurrentItem(currentPage);
                    currentIndicatorLeft = ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft();
                    int x = checkedId > 1 ? ((RadioButton) rg_nav_content.getChildAt(checkedId)).getLeft() : 0;
                    // Scrolls so the selected tab lands where the third tab sits: e.g. checked tab
                    // left 600 and third tab left 240 gives a scroll of 360. Tabs 0 and 1 use 0
                    // before the subtraction. This reads child 2, and rows with fewer than three
                    // tabs skip the subtraction.
                    if (rg_nav_content.getChildAt(2) != null)
                        x = x - ((RadioButton) rg_nav_content.getChildAt(2)).getLeft();
                    mHsv.smoothScrollTo(x, 0);
                    // Reports the selected tab's title to MobileAppTracker under a fixed category
                    // string.
                    MobileAppTracker.trackEvent(tabTitles.get(currentPage).getTitle(), "", "内容菜单", 15,
                            SecondPageFragmentActivity.this);
                }
            }
        });
    }

    private void loadData(int currentPage)
    {
        // getItem returns the existing entry from the list rather than a new fragment, so the
        // success flag survives between visits.
        BaseFragment fragment = (BaseFragment) mAdapter.getItem(currentPage);
        if (!fragment.mIsInitDataSuccess)
            fragment.initData(tabTitles.get(currentPage).getUrl());// 如果没有加载成功，则每次切换到这个Fragment的时候都会调用网络加载方法
    }

    private void initView()
    {

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 初始化自定义的HorizontalScrollView
        mHsv.setSomeParam(rl_nav, iv_nav_left, iv_nav_right, this);
        // 初始化Layout
        mInflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 初始化页卡标题栏
        initNavigationHSV();

        // Fragments are built after the tabs. Tab i maps to page i only when every item type is
        // one of those handled in getFragments.
        fragments = getFragments();
        if (mAdapter == null)
        {
            mAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments);
            mViewPager.setAdapter(mAdapter);
            // The limit equals the tab count, so every page stays alive and keeps its loaded data
            // when off screen.
            mViewPager.setOffscreenPageLimit(tabTitles.size());
        }
        else
        {
            // Reached when initView runs again. Because getItemPosition returns POSITION_NONE,
            // notifyDataSetChanged makes the pager rebuild every page from the new list.
            mAdapter.setFragments(fragments);
            mAdapter.notifyDataSetChanged();
        }
        if (item != null)
        {
            // parseInt throws NumberFormatException on a non-numeric order. For example, order "3"
            // checks child 2 when at least three tabs exist.
            order = Integer.parseInt(item.getItemOrder());
            if (rg_nav_content != null && rg_nav_content.getChildCount() >= order && order > 0)
            {
                ((RadioButton) rg_nav_content.getChildAt(order - 1)).setChecked(true);
            }
            // The 500 ms delay gives the tabs' global-layout callbacks time to fill menuLength
            // before handler case 0 scrolls to it.
            handler.sendEmptyMessageDelayed(0, 500);
            // Runs even when order fell outside the tab range; ViewPager clamps the index to its
            // page count.
            mViewPager.setCurrentItem(order - 1);
        }
    }

    private List<BaseFragment> getFragments()
    {
        // Replaces the field with a fresh list, which is also the value returned.
        fragments = new ArrayList<BaseFragment>();
        BaseFragment fragment = null;
        String itemType;
        for (int i = 0; i < tabTitles.size(); i++)
        {
            itemType = tabTitles.get(i).getItemType();// 获取栏目类型
            Bundle localBundle = new Bundle();
            localBundle.putSerializable(Item.class.getName(), changeToItem(tabTitles.get(i)));
            // equals throws if the type is null. Types not listed here add no page, so every later
            // page shifts down one position.
            if (itemType.equals("news_flag"))
            {
                // Calls the static Fragment.instantiate, which creates the named class and
                // attaches localBundle as its arguments. Each branch differs only in the class
                // name.
                fragment = (BaseFragment) SecondPageFragment.instantiate(this, SecondPageFragment.class.getName(),
                        localBundle);
                fragments.add(fragment);
            }
            else if (itemType.equals("quicknews_flag"))
            {// 一句话新闻
                fragment = (BaseFragment) SecondPageFragment.instantiate(this, QuickNewsFragment.class.getName(),
                        localBundle);
                fragments.add(fragment);
            }
            else if (itemType.equals("column_flag"))
            {// 栏目
                fragment = (BaseFragment) SecondPageFragment.instantiate(this, ColumnListFragment.class.getName(),
                        localBundle);
                fragments.add(fragment);

            }
            else if (itemType.equals("imgnews_flag") || itemType.equals("rili_flag"))
            {// 图片新闻
                fragment = (BaseFragment) SecondPageFragment.instantiate(this, ReadPictureFragment.class.getName(),
                        localBundle);
                fragments.add(fragment);
            }
            else if (itemType.equals("poll_flag"))
            {// 互动
                fragment = (BaseFragment) SecondPageFragment.instantiate(this, VoteFragment.class.getName(),
                        localBundle);
                fragments.add(fragment);
            }
            else if (itemType.equals("topic_flag"))
            {// 话题
                fragment = (BaseFragment) SecondPageFragment
                        .instantiate(this, HotTopicFragment.class.getName(), localBundle);
                fragments.add(fragment);
            }
            else if (itemType.equals("weibo_flag"))
            {// 微博
                fragment = (BaseFragment) SecondPageFragment.instantiate(this,
                        TallafenWeiboListUrlFragment.class.getName(), localBundle);
                fragments.add(fragment);
            }
        }
        return fragments;
    }

    /**
     * 将原始的Second对象同化为Item且处理之间的传值问题
     * 
     * @param second
     * @return
     */
    private Item changeToItem(Second second)
    {

        Item item = null;

        if (second != null)
        {
            item = new Item();
            item.setDetailUrl(second.getUrl());
            item.setItemTitle(second.getTitle());
            item.setItemType(second.getItemType());
            item.setItemOrder(second.getOrder());
        }
        return item;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int,
     * android.content.Intent)
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * 初始化标题
     */
    private void initNavigationHSV()
    {
        // Clearing first keeps repeated calls from appending duplicate tabs.
        rg_nav_content.removeAllViews();
        for (int i = 0; i < tabTitles.size(); i++)
        {
            // The app's isCurrent value selects the tab layout: SWITCH_ONE uses
            // nav_radiogroup_item2, and anything else, or a null app or value, uses
            // nav_radiogroup_item.
            if (app != null && app.getIsCurrent() != null)
            {
                if (app.getIsCurrent().equals(Constant.SWITCH_ONE))
                {
                    rb = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item2, null);
                }
                else
                {
                    rb = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item, null);
                }
            }
            else
            {
                rb = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item, null);
            }

            // The id doubles as the tab's index, which onCheckedChanged relies on.
            rb.setId(i);
            rb.setText(tabTitles.get(i).getTitle());
            final int index = i;
            final RadioButton tab = rb;
            ViewTreeObserver vto2 = rb.getViewTreeObserver();
            // The listener is never removed, so it fires on every layout pass; the orderAll cap
            // stops menuLength growing past order - 1 additions.
            vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout()
                {
                    // 加载完成时的代码
                    if (orderAll < order - 1)
                    {
                        // Two-character titles add half their width. For example, with order 3 and
                        // a first tab "体育" 200 px wide followed by a 150 px tab, menuLength is 100
                        // + 150 = 250.
                        if (tabTitles.get(index).getTitle().length() == 2)
                        {
                            menuLength = menuLength + tab.getWidth() / 2;
                        }
                        else
                        {
                            menuLength = menuLength + tab.getWidth();
                        }
                        orderAll++;
                    }

                }
            });
            // The tab was inflated without a parent, so it gets its layout params here.
            rg_nav_content.addView(rb);
        }
    }

    /**
     * 初始化控件
     */
    private void findViewById()
    {
        rl_nav = (RelativeLayout) this.findViewById(R.id.rl_nav);
        mHsv = (SyncHorizontalScrollView) this.findViewById(R.id.mHsv);
        rg_nav_content = (RadioGroup) this.findViewById(R.id.rg_nav_content);
        iv_nav_left = (ImageView) this.findViewById(R.id.iv_nav_left);
        iv_nav_right = (ImageView) this.findViewById(R.id.iv_nav_right);
        mViewPager = (ViewPager) this.findViewById(R.id.mViewPager);
        if (app != null && app.getIsCurrent() != null)
        {
            app.getIsCurrent().equals("1");
        }
    }

    @Override
    protected void initDataOnSucess(String str)
    {

    }

    @Override
    protected void initDataOnFailure()
    {

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Clears the class-level collection on BaseFragment so its entries do not carry over to
        // the next instance of this screen.
        BaseFragment.mHasExecuteMethodNames.clear();
    }

    public interface IObserveSecondData
    {
        public int onObserveSecondChanedPelling();
    }

    /**
     * Serves the activity's prebuilt fragments by position instead of creating them lazily.
     */
    class TabFragmentPagerAdapter extends FragmentPagerAdapter
    {

        private List<BaseFragment> fragments;

        public TabFragmentPagerAdapter(FragmentManager fm, List<BaseFragment> fragments)
        {
            super(fm);
            this.fragments = fragments;
        }

        public void setFragments(List<BaseFragment> fragments)
        {
            this.fragments = fragments;
        }

        @Override
        public int getCount()
        {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position)
        {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object)
        {
            // Marks every page as changed, so notifyDataSetChanged destroys and recreates all of
            // them instead of keeping stale ones.
            return POSITION_NONE;
        }

        @Override
        public void setPrimaryItem(View container, int position, Object object)
        {
            // Shows the tab title at the given position in the header bar; tabTitles and the pages
            // must share positions.
            getmHeaderTitleBtn().setText(tabTitles.get(position).getTitle());

        }
    }

    /**
     * Message 0, sent with a delay from initView, scrolls the tab strip so the tab chosen by the
     * incoming order is brought into view.
     */
    public Handler handler = new Handler()
    {

        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {

                case 0:
                    // menuLength is read when the message arrives, not when it was sent, so layout
                    // callbacks that ran during the delay are included.
                    mHsv.smoothScrollTo(menuLength, 0);
                    break;
            }

        }

    };

}
