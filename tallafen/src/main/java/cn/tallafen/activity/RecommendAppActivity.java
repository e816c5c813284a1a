/*
 * Shows a recommendation screen with a back header bar and a two-tab TabHost. findViews inflates
 * two tab indicator views from the same layout and looks up two lists and two container groups.
 * setListensers registers the activity as tab listener and selects mCurrentTab. onTabChanged
 * compares the tab id against two string resources and swaps the selected and normal backgrounds
 * between the two indicator layouts. Page visits are reported to NeuService under the name "应用推荐"
 * in onResume and onPause.
 */
package cn.tallafen.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import cn.tallafen.R;
import cn.tallafen.base.BaseSwipeBackActivity;

import com.neusoft.sdk.NeuService;

/**
 * 应用推荐页面
 */
public class RecommendAppActivity extends BaseSwipeBackActivity implements TabHost.OnTabChangeListener
{
    
    /** tab标签 */
    private TabHost mTabHost;
    
    /** tab组件本身 */
    private TabWidget mTabWidget;
    
    /** tab标签 */
    public final static String TAB_LOCAL = "46441";
    
    public final static String TAB_HOT = "46442";
    
    /** 空列表界面 */
    private ViewGroup vg1, vg2;
    
    /** tab标签文本 */
    private TextView tv_local, tv_hot;
    
    /** 当前选中的选项卡 */
    private int mCurrentTab;
    private Context mContext;

    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // findViews inflates through mContext, so it has to be set before findViews runs; setting
        // it ahead of super.onCreate covers the case where the base class calls findViews during
        // onCreate.
        mContext = this;
        super.onCreate(savedInstanceState);
        showBackHeadBar();
        getmHeaderTitleBtn().setText(R.string.recommend);
        setupTabs();
        setTabData();
    }
    
    private void setTabData()
    {
        
    }
    
    @Override
    protected void setListensers()
    {
        super.setListensers();
        mTabHost.setOnTabChangedListener(this);
        mTabHost.setCurrentTab(mCurrentTab);
    }

    @Override
    protected void findViews()
    {
        super.findViews();
        // Both indicators come from the same layout, so each child lookup below is made on its own
        // inflated view to get separate instances.
        view1 = LayoutInflater.from(mContext).inflate(R.layout.recommend_app_view_tab_indicator, null);
        view2 = LayoutInflater.from(mContext).inflate(R.layout.recommend_app_view_tab_indicator, null);
        
        // view1 supplies the "hot" text and background, and view2 supplies the "local" ones.
        tv_hot = (TextView) view1.findViewById(R.id.umeng_example_tab_text);
        tv_local = (TextView) view2.findViewById(R.id.umeng_example_tab_text);

        ll_hot = (LinearLayout) view1.findViewById(R.id.ll_umeng_tab_bg);
        ll_local = (LinearLayout) view2.findViewById(R.id.ll_umeng_tab_bg);
        
        // The TabHost and TabWidget use the framework ids android.R.id.tabhost and
        // android.R.id.tabs, which the layout must declare.
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTabWidget = (TabWidget) findViewById(android.R.id.tabs);
        l1 = (ListView) findViewById(R.id.list_1);
        l2 = (ListView) findViewById(R.id.list_2);

        vg1 = (ViewGroup) findViewById(R.id.father1);
        vg2 = (ViewGroup) findViewById(R.id.father2);
        
    }

    private void setupTabs()
    {
        
    }

    @Override
    public void onTabChanged(String tabId)
    {
        // Tab ids are matched against localized string resources; any other id leaves both
        // backgrounds unchanged.
        if (getString(R.string.other_recommend).equals(tabId))
        {
            // Exactly one indicator gets the selected background at a time, and the other is reset
            // to normal.
            ll_hot.setBackgroundResource(R.drawable.bg_recomend_selected);
            ll_local.setBackgroundResource(R.drawable.bg_recomend_normal);
        }
        else if (getString(R.string.cntv_recommend).equals(tabId))
        {
            ll_hot.setBackgroundResource(R.drawable.bg_recomend_normal);
            ll_local.setBackgroundResource(R.drawable.bg_recomend_selected);
        }
    }
    
    
    /** tab前述视图 */
    private View view1,view2;
    
    private ListView l1, l2;
    
    private LinearLayout ll_hot,ll_local;

    @Override
    protected int setContentView()
    {
        return R.layout.recommend_app_view;
    }
    
    
    @Override
    protected void onPause() {
    	super.onPause();
    	// The same page name is used in onPause and onResume so the service can pair the two
    	// calls.
    	NeuService.onPause(mContext, "应用推荐");
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	NeuService.onResume(mContext, "应用推荐");
    }
}
