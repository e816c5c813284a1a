/*
 * Hosts a full-height search web view under a title bar, loading the url and showing the title it
 * was routed with. onCreate injects the "url" and "title" extras into mUrl and mTitle before the
 * base onCreate runs. initView then styles the status bar and title bar, adds the view built by
 * SearchViewFactory to the root layout, tags the page with its web view's hash code, and loads
 * mUrl.
 */
package com.calteno.open.searchimpl;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.BaseLayoutActivity;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.annotation.Page;
import com.uc.webview.export.WebView;

import unnamed.ColorResourceIds2;
import unnamed.SearchLayoutIds;
import unnamed.SearchViewFactory;
import unnamed.StatusBarUtils;
import unnamed.TitleBar;
import unnamed.ViewIds21;

/**
 * Reached through the router path below; the page and page-type tags feed the tracking layer.
 */
@Page(bizPage = "search_gather_result_list")
@ParallaxBack
@Route(path = "/search/list_page")
public class CategoryListActivity extends BaseLayoutActivity {
    private AbsSearchView mSearchWebView;

    /**
     * Public so the injector in the same package can assign it directly from the intent extra of
     * the same name.
     */
    @Autowired(name = "url")
    public String mUrl;

    @Autowired(name = "title")
    public String mTitle;

    @Override
    public int getLayoutResId() {
        return SearchLayoutIds.search_activity_category_list;
    }

    /**
     * Both mTitle and mUrl must already be injected here, since the title bar and the load below
     * read them.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        StatusBarUtils.setupStatusBar(getWindow());
        StatusBarUtils.setStatusBarStyle(this,false);
        // Lets content draw behind the status bar set up just above, instead of being padded below
        // it.
        mLayoutDelegate.setFitsSystemWindows(false);
        // The layout must contain root_layout as a ViewGroup, because addView below runs without a
        // null check.
        ViewGroup rootLayout = (ViewGroup) this.findViewById(ViewIds21.root_layout);
        TitleBar titleBar = this.getTitleBar();
        if(titleBar != null){
            titleBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Back navigation just closes this activity.
                    CategoryListActivity.this.finish();
                }
            });
            titleBar.setRightVisibility(View.GONE);
            titleBar.setTitle(mTitle);
            titleBar.setBackgroundColorRes(ColorResourceIds2.common_bg_base_color);
        }
        mSearchWebView = SearchViewFactory.createSearchView(this);
        // MATCH_PARENT on both axes makes the search view fill the root layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
        rootLayout.addView(mSearchWebView,params);
        WebView webView = mSearchWebView.getWebView();
        if(webView != null){
            // The web view's hash code acts as a per-instance id for this container in tracking;
            // it is recorded only when a web view exists.
            TrackerHelper.putPageInfo(this,"container_id",String.valueOf(webView.hashCode()));
        }
        showContentPage();
        mSearchWebView.loadUrl(mUrl);
    }

    private static final String TAG = CategoryListActivity.class.getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate so that mUrl and mTitle are set before the base
        // class starts its own setup.
        CRouter.inject2(this);
        super.onCreate(savedInstanceState);
        TrackerHelper.putPageType(this,"web_container");
    }
}
