/*
 * Shows search results in a web view obtained from a provider service and loads a result URL built
 * from the query and optional tag info. loadPage can be called before the view exists. In that
 * case the call is stored as one pending action, which onCreateView runs after initView has
 * created the web view. Each load records the query in search history, picks a base URL by
 * environment switch, appends the query and custom parameters, and refreshes page-view tracking
 * args before loading. Page show, hide and destroy events from the base class are forwarded to the
 * web view as resume, pause and destroy.
 */
package com.calteno.open.search.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.calteno.open.search.convert.ConvertInterface.ConvertSwitch;
import com.calteno.open.search.convert.ConvertInterface.IPageBackgroundColor;
import com.calteno.open.search.convert.ConvertInterface.ISearchWebView;
import com.calteno.open.search.convert.ConvertInterface.ISearchWebViewProvider;
import com.calteno.open.search.convert.ConvertInterface.IStatCustomHandler;
import com.calteno.open.search.convert.ConvertInterface.Tools;
import com.calteno.open.seer.annotation.Page;

import java.util.HashMap;
import java.util.Map;

import unnamed.ConvertManager;
import unnamed.CollectionUtil2;
import unnamed.DebugLog2;
import unnamed.LayoutRes13;
import unnamed.ResHelper;
import unnamed.ServiceLocator3;
import unnamed.TagInfo2;
import unnamed.ViewIds24;

@Page(bizPage = "search_result_list")
public class NewsSearchTorchFragment extends SearchBaseFragment {

    /**
     * Wraps one deferred load so it can be replayed after the view is built.
     */
    public interface DelayAction {
        void run();
    }

    private ViewGroup webviewContainer;
    private ISearchWebView mSearchWebView;
    private Tools mTools;
    /**
     * Set to true only in onCreateView after initView. Nothing in this class sets it back to
     * false.
     */
    private boolean isInitialized = false;
    /**
     * Holds at most one pending load. A second loadPage before initialization replaces the first,
     * so only the latest query is loaded.
     */
    private DelayAction mDelayAction;

    public NewsSearchTorchFragment() {
    }

    /**
     * Stores the query through the activity-scoped view model. It returns early only when the
     * fragment is neither added nor attached to an activity, because getSearchViewModel needs an
     * activity.
     */
    private void addHistory(String searchKeyWords) {
        if (!isAdded() && getActivity() == null) {
            return;
        }
        getSearchViewModel().insertHistoryWords(searchKeyWords);
        getSearchViewModel().saveHistory();
    }

    /**
     * If the provider service or the web view it returns is null, mSearchWebView stays null. Every
     * later web view call is guarded, and loadPageInner then stops before loading.
     */
    private void createWebview(ViewGroup container) {
        ISearchWebViewProvider webviewProvider = ConvertManager.getInstance().getService(ISearchWebViewProvider.class);
        if (webviewProvider != null) {
            mSearchWebView = webviewProvider.obtainSearchWebView(getContext(), mSearchOptions);
            if (mSearchWebView != null) {
                container.addView(mSearchWebView.getView(), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT));

                // Called only after the web view has been added to the container.
                mSearchWebView.handleCreate();

                // 结果页滑动 -> 联想页隐藏
                mSearchWebView.setOnCoreScrollChangeListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getEventListener().showSuggestView(false);
                    }
                });

                // 注册JSPlugin
                mSearchWebView.registerJsPlugin(mJsPlugin);
            }
        }
    }

    /**
     * Must run after super.onCreateView, because mFragmentView is inflated there and the container
     * is looked up inside it.
     */
    private void initView() {
        mTools = ConvertManager.getInstance().getService(Tools.class);

        webviewContainer = mFragmentView.findViewById(ViewIds24.container2);
        // 设置结果页背景色
        IPageBackgroundColor backgroundColor = ServiceLocator3.getService(IPageBackgroundColor.class);
        if (backgroundColor != null) {
            webviewContainer.setBackgroundColor(ResHelper.getColor(backgroundColor.getResultPageBgColor()));
        }

        createWebview(webviewContainer);
    }

    /**
     * Example: query "abc" with null tagInfo builds
     * baseUrl?query=abc&wordType=&wordsSource=&termType= and then appends any custom params.
     * Uri.Builder encodes each value.
     */
    private void loadPageInner(String query, TagInfo2 tagInfo) {
        String wordType = "";
        String wordsSource = "";
        String termType = "";
        if (null != tagInfo) {
            wordType = String.valueOf(tagInfo.getWordType());
            wordsSource = tagInfo.getWordsSource();
            termType = tagInfo.getTermType();
        }

        // History is written before any of the early returns below, so it is recorded even when no
        // URL is loaded.
        addHistory(query);
        try {
            ConvertSwitch convertSwitch = ConvertManager.getInstance().getService(ConvertSwitch.class);
            if (null == convertSwitch) {
                return;
            }

            String baseUrl;
            // Environment priority is daily, then prepub, then online as the fallback.
            if (convertSwitch.isDevDaily()) {
                baseUrl = convertSwitch.getDevDailyUrl(mSearchOptions);
            } else if (convertSwitch.isDevPrepub()) {
                baseUrl = convertSwitch.getDevPrepubUrl(mSearchOptions);
            } else {
                baseUrl = convertSwitch.getDevOnlineUrl(mSearchOptions);
            }

            // Checked after the base URL is chosen. An empty query or a missing web view stops
            // here, with no tracking update and no load.
            if (TextUtils.isEmpty(query) || null == mSearchWebView) {
                return;
            }
            Uri.Builder builder = Uri.parse(baseUrl)
                    .buildUpon()
                    .appendQueryParameter("query", query)
                    .appendQueryParameter("wordType", wordType)
                    .appendQueryParameter("wordsSource", wordsSource)
                    .appendQueryParameter("termType", termType);

            // 自定义query
            Map<String, String> customParams = convertSwitch.getCustomParams(mSearchOptions);
            // Custom params are appended after the fixed ones. appendQueryParameter adds rather
            // than replaces, so a custom "query" key would appear twice in the URL.
            if (!CollectionUtil2.isMapEmpty(customParams)) {
                for (Map.Entry<String, String> entry : customParams.entrySet()) {
                    builder.appendQueryParameter(entry.getKey(), entry.getValue());
                }
            }

            String url = builder.build().toString();
            DebugLog2.logSearch("url = " + url);
            // Tracking args are refreshed before the page load starts.
            updatePvBizArgs(query, wordType);

            mSearchWebView.loadUrl(url);

        } catch (Exception e) {
            // failures while building or loading the url are ignored
        }
    }

    /**
     * Builds page-view args from query and word_type, then merges the handler's extra args.
     */
    private void updatePvBizArgs(String query, String wordType) {
        IStatCustomHandler batHandler = ConvertManager.getInstance().getService(IStatCustomHandler.class);

        Map<String, String> batExtraArgs = new HashMap<>(4);
        batExtraArgs.put("query", query);
        batExtraArgs.put("word_type", wordType);

        if (batHandler != null) {
            Map<String, String> customBatExtraArgs = batHandler.getResultPvExtraBizArgs(mSearchOptions);
            if (!CollectionUtil2.isMapEmpty(customBatExtraArgs)) {
                // putAll runs after the defaults, so a custom key such as "word_type" overrides
                // the value set above.
                batExtraArgs.putAll(customBatExtraArgs);
            }
        }

        mSearchSeerTracker.updatePageArgs(mFragmentView, batExtraArgs);
    }

    public void clearWebview() {
        if(mSearchWebView != null){
            mSearchWebView.clear();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes13.fragment_news;
    }

    /**
     * Runs the load immediately once the view is built; otherwise it defers the load until
     * onCreateView.
     */
    public void loadPage(String query, TagInfo2 tagInfo) {
        if (!isInitialized) {
            mDelayAction = new DelayAction() {
                @Override
                public void run() {
                    loadPageInner(query, tagInfo);
                }
            };
        } else {
            loadPageInner(query, tagInfo);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DebugLog2.logSearch("onCreate NewsSearchTorchFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DebugLog2.logSearch("onCreateView NewsSearchTorchFragment");

        super.onCreateView(inflater, container, savedInstanceState);
        initView();

        // Set before the pending action runs, so any later loadPage goes straight to
        // loadPageInner. The action is cleared so it runs only once.
        isInitialized = true;
        if (null != mDelayAction) {
            mDelayAction.run();
            mDelayAction = null;
        }

        // Without a stat handler, the page is tracked with bizType "search" and null extra args.
        Map<String, String> bizArgs = null;
        String bizType = "search";

        IStatCustomHandler handler = ConvertManager.getInstance().getService(IStatCustomHandler.class);
        if (handler != null) {
            bizArgs = handler.getResultPvExtraBizArgs(mSearchOptions);
            bizType = handler.getBizType();
        }
        mSearchSeerTracker.trackPage(mFragmentView, "search_list", "search_result_list", bizType, bizArgs);
        return mFragmentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        DebugLog2.logSearch("onDestroy NewsSearchTorchFragment");
        // The web view is released in onDestroy rather than onDestroyView.
        if(mSearchWebView != null){
            mSearchWebView.handleDestory();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        DebugLog2.logFlow(" 结果页 onHiddenChanged = " + hidden);
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
        // Called from the base class's visibility tracking, so the web view pauses whenever the
        // page is hidden or the fragment pauses while shown.
        if (mSearchWebView != null) {
            mSearchWebView.handlePause();
        }
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
        if (mSearchWebView != null) {
            mSearchWebView.handleResume();
        }
    }
}
