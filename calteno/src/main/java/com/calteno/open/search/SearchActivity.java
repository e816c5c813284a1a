/*
 * Hosts a single GlobalContentFragment that fills the search screen. onCreate hides the action
 * bar, registers the search service implementations, stores the Application, shows the fragment
 * container and places the fragment in it. Back presses from the system button and panel events
 * with flag 1 both go to the fragment first. They reach the activity only when the fragment does
 * not consume them. Each method first asks AndroidInstantRuntime whether its id is supported; if
 * so, it hands the whole call to $ipChange and skips its own body.
 */
package com.calteno.open.search;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.activity.BaseSearchActivity;
import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.convert.ConvertSearchAdapterImpl;
import com.calteno.open.search.convert.ConvertSearchWebViewImpl;
import com.calteno.open.search.fragment.GlobalContentFragment;
import com.calteno.open.search.listener.OnSearchViewPanelEventListener;

import unnamed.ConvertManager;
import unnamed.LayoutRes13;
import unnamed.MiddlePageElementController;
import unnamed.MiddlePageHeadConfig;
import unnamed.SearchApiImpl;
import unnamed.SearchConvertConfig;
import unnamed.SearchResultFilter;
import unnamed.SearchStatHandler;
import unnamed.SearchWidgetImpl;
import unnamed.ServiceLocator3;
import unnamed.SharedPrefsLocalCache;
import unnamed.TagTextWidget;
import unnamed.AppContextHolder3;
import unnamed.UrlJumpSchema;
import unnamed.ConvertToolsImpl;
import unnamed.TrackerLogger3;
import unnamed.ViewIds24;

public class SearchActivity extends BaseSearchActivity {
    private static transient IpChange $ipChange;
    /**
     * Assigned in onCreate and used only there, to run the fragment transaction.
     */
    private FragmentManager mFragmentManager;
    /**
     * Created in onCreate. onBackPressed and the panel listener dereference it, so both depend on
     * onCreate having run first.
     */
    private GlobalContentFragment mGlobalContentFragment;

    private void initSearchSdk() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "545")) {
            change.ipc$dispatch("545", new Object[]{this});
            return;
        }
        // Fourteen interface types are each paired with an implementation. ConvertManager is
        // initialised only after all of them are registered.
        ServiceLocator3.register(ConvertInterface.LocalCache.class, new SharedPrefsLocalCache());
        ServiceLocator3.register(ConvertInterface.Schema.class, new UrlJumpSchema());
        ServiceLocator3.register(ConvertInterface.SearchApi.class, new SearchApiImpl());
        ServiceLocator3.register(ConvertInterface.ConvertSwitch.class, new SearchConvertConfig());
        ServiceLocator3.register(ConvertInterface.Tools.class, new ConvertToolsImpl());
        ServiceLocator3.register(ConvertInterface.Tracker.class, new TrackerLogger3());
        ServiceLocator3.register(ConvertInterface.ISearchWebViewProvider.class, new ConvertSearchWebViewImpl());
        ServiceLocator3.register(ConvertInterface.ISearchWidget.class, new SearchWidgetImpl());
        ServiceLocator3.register(ConvertInterface.SearchAdapter.class, new ConvertSearchAdapterImpl());
        ServiceLocator3.register(ConvertInterface.IFilter.class, new SearchResultFilter());
        ServiceLocator3.register(ConvertInterface.IMiddlePageElementController.class, new MiddlePageElementController());
        ServiceLocator3.register(ConvertInterface.IMiddlePageHeadView.class, new MiddlePageHeadConfig());
        ServiceLocator3.register(ConvertInterface.IMiddlePageTagWidgetView.class, new TagTextWidget());
        ServiceLocator3.register(ConvertInterface.IStatCustomHandler.class, new SearchStatHandler());
        ConvertManager.getInstance().init(this);
    }

    @Override
    public int getLayoutId() {
        IpChange change = $ipChange;
        // Supplies activity_search_global to BaseSearchActivity.onCreate, which inflates it before
        // this class's onCreate body continues.
        return AndroidInstantRuntime.support(change, "387") ? ((Integer) change.ipc$dispatch("387", new Object[]{this})).intValue() : LayoutRes13.activity_search_global;
    }

    @Override
    public void onBackPressed() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "709")) {
            change.ipc$dispatch("709", new Object[]{this});
        } else if (!this.mGlobalContentFragment.onBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "807")) {
            change.ipc$dispatch("807", new Object[]{this, savedInstanceState});
            return;
        }
        // Runs BaseSearchActivity.onCreate, which already calls setContentView with getLayoutId().
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(LayoutRes13.activity_search_global);
        // Registration and ConvertManager.init finish before the fragment below is created and
        // committed.
        initSearchSdk();
        AppContextHolder3.setApplication(getApplication());
        this.mFragmentManager = getSupportFragmentManager();
        int fragmentContainerId = ViewIds24.ll_root_fragment_container;
        findViewById(fragmentContainerId).setVisibility(View.VISIBLE);
        this.mGlobalContentFragment = new GlobalContentFragment();
        this.mGlobalContentFragment.setOnSearchViewPanelEventListener(new OnSearchViewPanelEventListener() {
            private transient IpChange $ipChange;

            @Override
            public void onClick(int flag) {
                IpChange change = $ipChange;
                if (AndroidInstantRuntime.support(change, "190")) {
                    change.ipc$dispatch("190", new Object[]{this, flag});
                } else if (flag == 1 && !SearchActivity.this.mGlobalContentFragment.onBackPress()) {
                    SearchActivity.this.finish();
                }
            }
        });
        // commitAllowingStateLoss does not throw when state has already been saved. The cost is
        // that this transaction can be lost if the activity is restored from that saved state.
        this.mFragmentManager.beginTransaction().replace(fragmentContainerId, this.mGlobalContentFragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "974")) {
            change.ipc$dispatch("974", new Object[]{this});
            return;
        }
        super.onDestroy();
    }
}
