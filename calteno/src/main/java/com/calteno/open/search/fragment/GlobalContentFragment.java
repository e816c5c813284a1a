/*
 * Hosts a search panel fetched from a service locator and switches three child fragments in
 * response to typing, submits, back presses and events from the children: a middle page, a
 * suggestion overlay and a result page. Text changes drive the flow. Non-empty text shows
 * suggestions, empty text returns to the middle page, and a submit or a keyword load moves to the
 * result page and loads it there. Every child receives the shared mEventListener, so URL loads,
 * text updates and page switches from the children come back through the same methods here.
 * Arguments must be set through newInstance before onCreateView, which reads them and then builds
 * the view.
 */
package com.calteno.open.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.SearchView;

import androidx.fragment.app.FragmentTransaction;

import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.listener.EventListener;
import com.calteno.open.search.listener.OnSearchFragmentSwitchListener;
import com.calteno.open.search.listener.OnSearchViewPanelEventListener;
import com.calteno.open.search.widget.BaseSearchViewPanel;
import com.calteno.open.search.widget.GlobalSearchView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.DebugLog;
import unnamed.SearchConstants;
import unnamed.SearchLogger;
import unnamed.SearchReporter;
import unnamed.TagInfo2;
import unnamed.StringUtils;
import unnamed.ResHelper;
import unnamed.TrackingParams;
import unnamed.ViewIds;
import unnamed.ServiceLocator3;
import unnamed.LayoutRes;
import unnamed.ConvertManager;
import unnamed.StringRes;

/**
 * 搜索容器页：负责搜索框以及中间页、联想词页、结果页之间的切换
 */
public class GlobalContentFragment extends SearchBaseFragment {
    /**
     * These tags let the child fragment manager find existing fragments again after recreation.
     * The middle and result pages share the layout_result container, while suggestions sit in the
     * separate layer_suggest_float layer.
     */
    private static final String TAG_MIDDLE_PAGE = "middle_page";
    private static final String TAG_SUGGESTION_PAGE = "suggestion_page";
    private static final String TAG_RESULT_PAGE = "result_page";

    /**
     * 页面枚举
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Page {
        /**
         * Plain int values: compared against mTargetPage and passed to
         * OnSearchFragmentSwitchListener.onSwitch.
         */
        int MIDDLE = 0;
        int SUGGESTION = 1;
        int RESULT = 2;
    }

    private static final String TAG = GlobalContentFragment.class.getSimpleName();

    // 外部传进来的hint
    private static final String PARAM_HINT = "param_hint";

    // 期望关键字
    private static final String PARAM_KEYWORDS = "param_keywords";

    // 目标页
    private static final String PARAM_TARGET_PAGE = "param_target_page";

    // 是否是语音输入
    private static final String PARAM_IS_SPEECH_INPUT = "params_is_speech_input";

    /*--------------- 布局部分 ------------------*/
    private MiddlePageTorchFragment mMiddleFragment;
    private SuggestTorchFragment mSuggestTorchFragment;
    private NewsSearchTorchFragment mNewsSearchTorchFragment;
    /**
     * Holds whichever of the middle or result fragment switchFragment last showed, and is null
     * before the first switch. It is used to hide the previous page and to decide whether the
     * result web view must be cleared.
     */
    private SearchBaseFragment mCurrentFragment;

    /**
     * Comes from the panel in initView and can be null, which is why almost every method checks it
     * first.
     */
    private GlobalSearchView mSearchView;
    /**
     * Must be set before onCreateView, because initView hands it to the panel only once.
     */
    private OnSearchViewPanelEventListener mSearchViewPanelEventListener;
    private OnSearchFragmentSwitchListener mOnSearchFragmentSwitchListener;

    /*--------------- 数据部分 ------------------*/
    // 输入栏hint
    private String mHint;

    // 调用外部传进来的参数
    private String mKeywords;

    // 是否在编辑状态
    private boolean isEditing;

    // 记录用户输入动作
    private boolean isModified;

    // 目标页，为结果页时不关闭搜索结果页
    private int mTargetPage;

    // 是否是语音输入进来的搜索
    private boolean isSpeechInput;

    /**
     * Only the hint is stored. parseArguments then leaves keywords null, the target page at 0
     * (Page.MIDDLE) and speech input false, so the fragment opens on the middle page.
     */
    public static GlobalContentFragment newInstance(String hint) {
        GlobalContentFragment fragment = new GlobalContentFragment();

        Bundle data = new Bundle();
        data.putString(PARAM_HINT, hint);
        fragment.setArguments(data);
        return fragment;
    }

    public static GlobalContentFragment newInstance(String hint, String keywords) {
        return newInstance(hint, keywords, Page.MIDDLE);
    }

    public static GlobalContentFragment newInstance(String hint, String keywords, int targetPage) {
        return newInstance(hint, keywords, false, targetPage);
    }

    /**
     * Passing Page.RESULT as targetPage makes closeSearchResultPage refuse to close the result
     * page, so back leaves the search screen instead of dropping to the middle page.
     */
    public static GlobalContentFragment newInstance(String hint, String keywords, boolean isSpeechInput, int targetPage) {
        GlobalContentFragment fragment = new GlobalContentFragment();

        Bundle data = new Bundle();
        data.putString(PARAM_HINT, hint);
        data.putString(PARAM_KEYWORDS, keywords);
        data.putInt(PARAM_TARGET_PAGE, targetPage);
        data.putBoolean(PARAM_IS_SPEECH_INPUT, isSpeechInput);
        fragment.setArguments(data);
        return fragment;
    }

    /**
     * 不需要手动添加PV统计
     *
     * @return false 不需要注册
     */
    @Override
    public boolean needRegisterPageView() {
        return false;
    }

    /**
     * 绑定布局
     *
     * @return 绑定布局的Id
     */
    @Override
    public int getLayoutId() {
        return LayoutRes.content_search;
    }

    /**
     * Without arguments, every field keeps its default. A missing target page reads as 0, which is
     * Page.MIDDLE.
     */
    private void parseArguments() {
        Bundle data = getArguments();
        if (data == null) {
            return;
        }

        mHint = data.getString(PARAM_HINT);
        mKeywords = data.getString(PARAM_KEYWORDS);
        mTargetPage = data.getInt(PARAM_TARGET_PAGE, 0);
        isSpeechInput = data.getBoolean(PARAM_IS_SPEECH_INPUT, false);
    }

    /**
     * Throws when no ISearchWidget service or no panel is available. The panel listener is set
     * before the search view is wired, and the initial page is chosen only after the panel has
     * been added.
     */
    private void initView() {
        // 展示SearchViewPanel
        ConvertInterface.ISearchWidget searchWidget =
                ServiceLocator3.getService(ConvertInterface.ISearchWidget.class);
        if (searchWidget == null) {
            throw new IllegalStateException("请先添加ISearchWidget的具体实现");
        }

        BaseSearchViewPanel base = searchWidget.getSearchViewPanel(getContext(), mSearchOptions);
        if (base == null) {
            throw new IllegalArgumentException("SearchViewPanel不能为空");
        }
        base.setOnSearchViewPanelEventListener(mSearchViewPanelEventListener);

        // 搜索框
        mSearchView = base.getSearchView();

        if (mSearchView != null) {
            // 文本改变回调
            mSearchView.setOnQueryTextListener(mQueryTextListener);
            mSearchView.setOnSearchBtnClick(
                    new GlobalSearchView.OnSearchBtnClick() {
                        @Override
                        public void onClick() {
                            onSearchPress();
                        }
                    });

            if (mHint != null) {
                mSearchView.setQueryHint(mHint);
            }
        }

        LinearLayout rootLayout = mFragmentView.findViewById(ViewIds.root_layout);
        ConvertInterface.IPageBackgroundColor pageBackgroundColor =
                ServiceLocator3.getService(ConvertInterface.IPageBackgroundColor.class);
        if (pageBackgroundColor != null) {
            rootLayout.setBackgroundColor(
                    ResHelper.getColor(pageBackgroundColor.getGlobalContainerBgColor()));
        }
        // Index 0 places the panel before the layout's own children.
        rootLayout.addView(base, 0);

        // With no keywords the middle page is shown. With keywords, loadKeywords goes straight to
        // the result page and loads them.
        if (TextUtils.isEmpty(mKeywords)) {
            switchToMiddlePageFragment();
        } else {
            if (mSearchView != null) {
                // Speech input uses 6 as the second value, typed input uses 0.
                TagInfo2 tagInfo = new TagInfo2("1", isSpeechInput ? 6 : 0);
                loadKeywords(mKeywords, tagInfo);
                // Posted rather than called directly, so the keyboard is hidden and focus cleared
                // on a later turn of the view's message queue.
                mSearchView.post(hideSearchViewKeyboardRunnable);
            }
        }

        if (mSearchView != null) {
            // When the box regains focus, non-blank text reopens the suggestion layer and reloads
            // it. Blank text hides the layer if it is visible. After showSuggestFragment(true) the
            // suggestion field is never null, so the following loadSuggest is safe to call.
            mSearchView.setEditTextFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        String queryText = mSearchView.getQuery().toString();
                        if (!StringUtils.isBlank(queryText)) {
                            showSuggestFragment(true);
                            mSuggestTorchFragment.loadSuggest(queryText);
                        } else {
                            showSuggestFragment(false);
                        }
                    }
                }
            });
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        DebugLog.logSearch("GlobalContentFragment onCreateView");

        // Must run before initView, which reads mHint, mKeywords and isSpeechInput.
        parseArguments();
        initView();

        setEventListener(mEventListener);
        return mFragmentView;
    }

    /**
     * The cancel button is handled exactly like the back key.
     */
    public boolean onCancelPress() {
        return onBackPress();
    }

    /**
     * 处理返回键
     */
    public boolean onBackPress() {
        // Returns true when back was consumed and false to let the host handle it. If suggestions
        // cover a visible result page, the query is cleared and the middle page is shown (true).
        // If suggestions show without a result page, the host handles back (false). If only the
        // result page shows, closeSearchResultPage decides. Anything else returns false.
        if (mSuggestTorchFragment != null && !mSuggestTorchFragment.isHidden()) {
            if (mNewsSearchTorchFragment == null || mNewsSearchTorchFragment.isHidden()) {
                SearchLogger.logSearchEvent("联想词展示，中间页不展示时，交给Activity处理(即finishActivity)");
                return false;
            } else {
                clearQueryWithoutTriggerRequest();
                switchToMiddlePageFragment();
                SearchLogger.logSearchEvent("联想词和中间页都展示时，切换到搜索中间页");
                return true;
            }
        } else if (isShowSearchResultPage()) {
            // Returns false when the target page is Page.RESULT, which passes back to the host.
            boolean closeSearchResultPage = closeSearchResultPage();
            SearchLogger.logSearchEvent("关闭搜索结果页：" + closeSearchResultPage);
            return closeSearchResultPage;
        } else if (mMiddleFragment != null && !mMiddleFragment.isHidden()) {
            return false;
        } else {
            return false;
        }
    }

    /**
     * 关闭搜索结果页，并清空搜索框的内容
     *
     * @return true 表示关闭了搜索结果页
     */
    public boolean closeSearchResultPage() {
        // 判断当前处于结果页
        if (isShowSearchResultPage()) {
            // 目标页为结果页时不关闭
            if (mTargetPage == Page.RESULT) {
                return false;
            }

            // The stored keywords are cleared before switching, so a recreated view no longer
            // reloads the old query.
            clearQueryWithoutTriggerRequest();

            // 切回到中间页
            switchToMiddlePageFragment();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 清空搜索框的内容，但是不需要发出请求回调
     */
    private void clearQueryWithoutTriggerRequest() {
        // updateKeywordParam writes the null into the arguments that parseArguments reads on the
        // next onCreateView.
        mKeywords = null;
        updateKeywordParam();
        if (mSearchView != null) {
            mSearchView.setQuery("", false);
        }
    }

    /**
     * Switching to the middle page only hides the result fragment, so "shown" means created and
     * not hidden.
     */
    public boolean isShowSearchResultPage() {
        return mNewsSearchTorchFragment != null && !mNewsSearchTorchFragment.isHidden();
    }

    public void setOnSearchFragmentSwitchListener(OnSearchFragmentSwitchListener onSearchFragmentSwitchListener) {
        mOnSearchFragmentSwitchListener = onSearchFragmentSwitchListener;
    }

    public void setOnSearchViewPanelEventListener(OnSearchViewPanelEventListener onSearchViewPanelEventListener) {
        mSearchViewPanelEventListener = onSearchViewPanelEventListener;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the host listeners stops further callbacks into the host after destruction.
        mOnSearchFragmentSwitchListener = null;
        mSearchViewPanelEventListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both runnables may still be queued, including the 150 ms self-reposting retry. Removing
        // them stops them from running against a view that has been torn down.
        if (mSearchView != null) {
            mSearchView.removeCallbacks(hideSearchViewKeyboardRunnable);
            mSearchView.removeCallbacks(showSearchViewKeyboardRunnable);
        }
    }

    private Runnable hideSearchViewKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            hideKeyboard();
        }
    };

    /**
     * The Tools service is optional. Focus is cleared even when the service is missing.
     */
    private void hideKeyboard() {
        if (mSearchView != null) {
            ConvertInterface.Tools tools = ConvertManager.getInstance().getService(ConvertInterface.Tools.class);
            if (tools != null) {
                tools.hideKeyboard(getActivity(), mSearchView);
            }
            mSearchView.clearFocus();
        }
    }

    private Runnable showSearchViewKeyboardRunnable = new Runnable() {
        @Override
        public void run() {
            // A null host means the fragment is not attached yet, so the runnable reposts itself
            // every 150 ms until it is.
            if (null == getHost() && null != mSearchView) {
                // 还在启动过程中
                mSearchView.postDelayed(showSearchViewKeyboardRunnable, 150);
                return;
            }

            if (null != mSearchView && null != mSearchView.getEditText()) {
                mSearchView.getEditText().requestFocus();
                showInputMethod(mSearchView.getEditText());
            }
        }
    };

    /**
     * Code elsewhere detaches this listener around programmatic setQuery calls, so those text
     * changes and submits do not re-enter here.
     */
    private SearchView.OnQueryTextListener mQueryTextListener = new SearchView.OnQueryTextListener() {
        /**
         * 当在输入框输入/删除时回调该方法
         * @param newText 输入框内容
         */
        @Override
        public boolean onQueryTextChange(String newText) {
            // isEditing marks that the user is typing. showSuggestView only acts while it is true.
            isEditing = true;
            DebugLog.logSearch("onQueryTextChange = " + newText);
            if (!StringUtils.isEmpty(newText)) {
                // isModified records that text was typed. Submits use it to pick the TagInfo2
                // values, and onSearchPress uses it for the tracking term type.
                isModified = true;
                //展示联想词
                showSuggestFragment(true);
                mSuggestTorchFragment.loadSuggest(newText);
            } else {
                // Emptying the box returns to the middle page and resets isModified, so a later
                // hint search counts as unmodified.
                switchToMiddlePageFragment();
                isModified = false;
            }
            // Returning false leaves default handling to the SearchView.
            return false;
        }

        /**
         * 当点击搜索键时回调该方法
         * @param query 输入框内容
         */
        @Override
        public boolean onQueryTextSubmit(String query) {
            isEditing = false;
            DebugLog.logSearch("onQueryTextSubmit = " + query);
            // loadKeywords switches again. Because the result page is then current, switchFragment
            // clears its web view before the new page loads.
            switchToNewsFragment();
            TagInfo2 tagInfo;
            if (isModified) {
                // Typed text gives ("1", 1), otherwise ("0", 0). loadKeywords ignores an empty
                // string, so a query of only spaces switches pages but loads nothing.
                tagInfo = new TagInfo2("1", 1);
            } else {
                tagInfo = new TagInfo2("0", 0);
            }

            loadKeywords(query.trim(), tagInfo);
            return false;
        }
    };

    // 分发事件的监听器
    private EventListener mEventListener = new EventListener() {

        // Child fragments call these methods. URL loads reuse loadKeywords, so they update the
        // search box and the stored arguments as well.
        @Override
        public void loadUrl(String url, TagInfo2 tagInfo) {
            loadKeywords(url, tagInfo);
        }

        @Override
        public void loadWebView(String url) {
            DebugLog.logSearch("loadWebView = " + url);
            // Web view loads carry no tag info.
            loadKeywords(url, null);
        }

        @Override
        public void setEditTextView(String text) {
            if (mSearchView == null) {
                return;
            }
            // The listener is removed around setQuery, so any text-change callback this causes
            // does not reach mQueryTextListener and reload suggestions.
            mSearchView.setOnQueryTextListener(null);
            mSearchView.setQuery(text, false);
            mSearchView.setOnQueryTextListener(mQueryTextListener);
        }

        @Override
        public void showSuggestView(boolean isShow) {
            // Shows suggestions only while the user is editing non-empty text. A false request is
            // ignored and never hides the layer.
            if (isShow && isEditing && !TextUtils.isEmpty(mSearchView.getQuery())) {
                showSuggestFragment(isShow);
            }
        }

        @Override
        public void showWebView(boolean isShow) {
            DebugLog.logSearch("showWebView = " + isShow);
            // A false value here, and in showMiddlePage, does nothing.
            if (isShow) {
                switchToNewsFragment();
            }
        }

        @Override
        public void showMiddlePage(boolean isShow) {
            if (isShow) {
                switchToMiddlePageFragment();
            }
        }
    };

    /**
     * Looks the fragment up by tag first, so an instance restored after recreation is reused. A
     * new one is created only when showing, and the event listener is attached only if none is set
     * yet.
     */
    private void showSuggestFragment(boolean isShow) {
        if (mSuggestTorchFragment == null) {
            mSuggestTorchFragment = (SuggestTorchFragment) getChildFragmentManager()
                    .findFragmentByTag(TAG_SUGGESTION_PAGE);
        }

        if (mSuggestTorchFragment == null) {
            if (!isShow) {
                // 初始化没有添加，所以无需隐藏
                return;
            }
            mSuggestTorchFragment = new SuggestTorchFragment();
            // The commit runs asynchronously. The show transaction below is queued after it, so it
            // applies to the fragment that was just added.
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(ViewIds.layer_suggest_float, mSuggestTorchFragment, TAG_SUGGESTION_PAGE)
                    .commitAllowingStateLoss();
        }
        if (mSuggestTorchFragment.getEventListener() == null) {
            mSuggestTorchFragment.setEventListener(mEventListener);
        }

        if (isShow) {
            // 清除上一次搜索的结果
            if (null != mNewsSearchTorchFragment && mCurrentFragment == mNewsSearchTorchFragment) {
                mNewsSearchTorchFragment.clearWebview();
            }
            getChildFragmentManager()
                    .beginTransaction()
                    .show(mSuggestTorchFragment)
                    .commitAllowingStateLoss();
            // 联想词切换
            if (mOnSearchFragmentSwitchListener != null) {
                mOnSearchFragmentSwitchListener.onSwitch(Page.SUGGESTION);
            }
        } else {
            // Returns early when already hidden, so repeated hide calls neither clear the
            // suggestions nor commit a transaction.
            if (mSuggestTorchFragment.isHidden()) {
                return;
            }
            // 联想词隐藏
            mSuggestTorchFragment.clear();
            getChildFragmentManager()
                    .beginTransaction()
                    .hide(mSuggestTorchFragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Collapses any visible suggestions, clears the result web view if the result page is current,
     * hides the current page, then adds or shows the target. Returns true in every path, so
     * callers notify their listener on every switch.
     */
    private boolean switchFragment(SearchBaseFragment toFragment) {
        if (mSuggestTorchFragment != null && !mSuggestTorchFragment.isHidden()) {
            // 收起联想词界面
            showSuggestFragment(false);
        }

        if (null != mNewsSearchTorchFragment && mCurrentFragment == mNewsSearchTorchFragment) {
            mNewsSearchTorchFragment.clearWebview();
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mCurrentFragment != null) {
            transaction.hide(mCurrentFragment);
        }
        if (!toFragment.isAdded()) {
            String tag;
            if (toFragment instanceof MiddlePageTorchFragment) {
                tag = TAG_MIDDLE_PAGE;
            } else {
                tag = TAG_RESULT_PAGE;
            }
            // commitNow runs synchronously, so isAdded and isHidden checks made right after this
            // call already see the new state.
            transaction.add(ViewIds.layout_result, toFragment, tag)
                    .commitNowAllowingStateLoss();
        } else {
            transaction.show(toFragment)
                    .commitNowAllowingStateLoss();
        }

        mCurrentFragment = toFragment;
        return true;
    }

    /**
     * Reuses the field, then a fragment found by tag, and only then creates a new one. It notifies
     * Page.MIDDLE and schedules the keyboard to open.
     */
    private void switchToMiddlePageFragment() {
        if (mMiddleFragment == null) {
            mMiddleFragment = (MiddlePageTorchFragment) getChildFragmentManager()
                    .findFragmentByTag(TAG_MIDDLE_PAGE);
        }
        if (mMiddleFragment == null) {
            mMiddleFragment = new MiddlePageTorchFragment();
        }
        if (mMiddleFragment.getEventListener() == null) {
            mMiddleFragment.setEventListener(mEventListener);
        }

        // Read before switchFragment, because switchFragment hides the suggestions.
        boolean suggestShowing = mSuggestTorchFragment != null && !mSuggestTorchFragment.isHidden();
        // 切换成功或联想词正在展示时，通知切换到中间页
        if (switchFragment(mMiddleFragment) || suggestShowing) {
            if (mOnSearchFragmentSwitchListener != null) {
                mOnSearchFragmentSwitchListener.onSwitch(Page.MIDDLE);
            }
            onSwitchToMiddlePageFragment();
        }
    }

    /**
     * Same reuse order as the middle page. It notifies Page.RESULT, ends editing and hides the
     * keyboard.
     */
    private void switchToNewsFragment() {
        if (mNewsSearchTorchFragment == null) {
            mNewsSearchTorchFragment = (NewsSearchTorchFragment) getChildFragmentManager()
                    .findFragmentByTag(TAG_RESULT_PAGE);
        }
        if (mNewsSearchTorchFragment == null) {
            mNewsSearchTorchFragment = new NewsSearchTorchFragment();
        }
        if (mNewsSearchTorchFragment.getEventListener() == null) {
            mNewsSearchTorchFragment.setEventListener(mEventListener);
        }

        boolean suggestShowing = mSuggestTorchFragment != null && !mSuggestTorchFragment.isHidden();
        if (switchFragment(mNewsSearchTorchFragment) || suggestShowing) {
            if (mOnSearchFragmentSwitchListener != null) {
                mOnSearchFragmentSwitchListener.onSwitch(Page.RESULT);
            }
            onSwitchToNewsFragment();
        }
    }

    /**
     * Stores mKeywords in the arguments, so parseArguments on view recreation restores the last
     * query.
     */
    private void updateKeywordParam() {
        Bundle data = getArguments();
        if (data == null) {
            data = new Bundle();
        }
        data.putString(PARAM_KEYWORDS, mKeywords);
    }

    /**
     * Does nothing for empty keywords or when there is no search view. The listener is detached
     * while setQuery submits, so the submit does not reach onQueryTextSubmit and load a second
     * time. The result page is loaded only after it has been switched in.
     */
    public void loadKeywords(String keywords, TagInfo2 currentTagInfo) {
        if (!TextUtils.isEmpty(keywords) && mSearchView != null) {
            mKeywords = keywords;
            updateKeywordParam();

            mSearchView.clearFocus();
            mSearchView.setOnQueryTextListener(null);
            mSearchView.setQuery(keywords, true);
            switchToNewsFragment();
            mNewsSearchTorchFragment.loadPage(keywords, currentTagInfo);
            mSearchView.setOnQueryTextListener(mQueryTextListener);
        }
    }

    /**
     * An empty box falls back to the hint, unless the hint is blank or equals the default
     * hot-words string, in which case it returns false. For example, with an empty box and hint
     * "weather", the query becomes "weather" and is submitted.
     */
    private boolean onSearchPress() {
        if (null == mSearchView) return false;

        String query = mSearchView.getQuery().toString();
        String hint = mHint;
        if (StringUtils.isEmpty(query)) {
            // 搜索框为空时使用hint搜索
            if (StringUtils.isBlank(hint) || ResHelper.getString(StringRes.search_hot_words_default).equals(hint)) {
                return false;
            } else {
                query = hint;
            }
        }
        mSearchView.setOnQueryTextListener(null);
        mSearchView.setQuery(query, true);
        // Called directly while the listener is detached, so the submit logic runs exactly once.
        mQueryTextListener.onQueryTextSubmit(query);
        mSearchView.setOnQueryTextListener(mQueryTextListener);

        // isModified is not changed by the submit, so it still reflects whether the user typed
        // before pressing.
        String termType = isModified ? "1" : "0";
        TrackingParams trackingParams = new TrackingParams();
        trackingParams.setKeyWords(query);
        trackingParams.setPage("search_mid_page");
        trackingParams.setModule("0");
        trackingParams.setModulePos("0");
        trackingParams.setElement(SearchConstants.searchButtonKey);
        trackingParams.setElementPos("0");
        trackingParams.setTermType(termType);
        SearchReporter.getInstance().reportClick(trackingParams, mSearchOptions);

        return true;
    }

    private void onSwitchToMiddlePageFragment() {
        if (mSearchView != null && mSearchView.getEditText() != null) {
            // After switching to the middle page, the keyboard is shown 300 ms later through the
            // retrying runnable.
            mSearchView.postDelayed(showSearchViewKeyboardRunnable, 300);
        }
    }

    private void onSwitchToNewsFragment() {
        // 打开搜索结果页视作结束编辑
        isEditing = false;
        hideKeyboard();
    }

    private void showInputMethod(View editView) {
        if (editView == null) {
            return;
        }
        // A flag value of 0 asks for the soft keyboard with no extra flags.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editView, 0);
        }
    }
}
