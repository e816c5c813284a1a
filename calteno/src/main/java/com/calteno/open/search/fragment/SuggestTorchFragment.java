/*
 * Shows search keyword suggestions: a SuggestView inside the layout_suggest frame displays them,
 * and a SuggestPresenter built on that view loads them for the keyword given to loadSuggest or
 * clear. A caller may send a keyword before the views exist, so the keyword is kept in
 * mCurrentKeyword and isPendingLoadSuggest marks it for onPageShow to request later. Choosing a
 * suggestion hides this panel, shows the web view and asks the event listener to load a URL tagged
 * as a suggestion search. onCreateView builds the views, then records a page view under
 * search_mid_page, the same name given in the @Page annotation.
 */
package com.calteno.open.search.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.listener.OnSearchClickListener;
import com.calteno.open.search.widget.SuggestView;
import com.calteno.open.seer.annotation.Page;

import java.util.Map;

import unnamed.ConvertManager;
import unnamed.DebugLog2;
import unnamed.LayoutRes13;
import unnamed.ResHelper;
import unnamed.ServiceLocator3;
import unnamed.SuggestPresenter;
import unnamed.TagInfo2;
import unnamed.ViewIds24;

/**
 * 搜索联想词Fragment
 */
@Page(bizPage = SuggestTorchFragment.BIZ_PAGE_SUGGEST_MID_PAGE)
public class SuggestTorchFragment extends SearchBaseFragment {
    /**
     * When AndroidInstantRuntime reports that this hook handles a method's string id, that method
     * forwards its arguments through ipc$dispatch and returns without running its own body.
     */
    private static transient IpChange $ipChange;

    /**
     * 搜索联想词SubFragment的 BizPage
     */
    static final String BIZ_PAGE_SUGGEST_MID_PAGE = "search_mid_page";

    private FrameLayout mLayoutSuggest;
    private SuggestView mSuggestView;
    private SuggestPresenter mSuggestPresenter;
    /**
     * Last keyword asked for, set to empty by clear; onPageShow replays it when a request was
     * deferred.
     */
    private String mCurrentKeyword;

    /**
     * Set only by loadSuggest before isInited; cleared by each path that sends a request to the
     * presenter.
     */
    private boolean isPendingLoadSuggest;//fragment未初始化时，是否有关键字变更待加载

    /**
     * Must run before any request, because loadSuggest, clear and onPageShow call mSuggestView and
     * mSuggestPresenter without null checks.
     */
    private void initView(View contentView) {
        if (AndroidInstantRuntime.support($ipChange, "23362")) {
            $ipChange.ipc$dispatch("23362", new Object[]{this, contentView});
            return;
        }
        mLayoutSuggest = contentView.findViewById(ViewIds24.layout_suggest);
        //配置联想词页面背景色
        ConvertInterface.IPageBackgroundColor color = ServiceLocator3.getService(ConvertInterface.IPageBackgroundColor.class);
        // The colour comes from an optional service; with none registered the layout keeps its own
        // background.
        if (color != null) {
            mLayoutSuggest.setBackgroundColor(ResHelper.getColor(color.getSuggestionPageBgColor()));
        }

        mSuggestView = new SuggestView(getActivity(), mLayoutSuggest, mSearchOptions);
        // The presenter is given the same SuggestView, so its results land in the view that holds
        // the current words.
        mSuggestPresenter = new SuggestPresenter(getActivity(), mSuggestView);
        //设置搜索按钮的点击事件
        mSuggestView.setSearchClickListener(new OnSearchClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onSearchClick(String keyWord) {
                if (AndroidInstantRuntime.support($ipChange, "23238")) {
                    $ipChange.ipc$dispatch("23238", new Object[]{this, keyWord});
                    return;
                }

                // With no event listener a click does nothing; otherwise the panel is hidden
                // before the web view is shown, then the URL is loaded and the search box text is
                // set to the chosen keyword.
                if (getEventListener() != null) {
                    getEventListener().showSuggestView(false);
                    getEventListener().showWebView(true);
                    //标记 构造URL的类型 搜索联想词
                    TagInfo2 tagInfo = new TagInfo2("2", 2, "search_suggest");
                    getEventListener().loadUrl(keyWord, tagInfo);
                    getEventListener().setEditTextView(keyWord);
                }
            }

            @Override
            public void onShowFragment(boolean show) {
                if (AndroidInstantRuntime.support($ipChange, "23269")) {
                    $ipChange.ipc$dispatch("23269", new Object[]{this, show});
                    return;
                }

                getEventListener().showSuggestView(show);
            }

            @Override
            public void onTouchHideSoftKeyboard() {
                if (AndroidInstantRuntime.support($ipChange, "23293")) {
                    $ipChange.ipc$dispatch("23293", new Object[]{this});
                    return;
                }

                // A touch that should hide the keyboard also hides the whole suggestion panel.
                getEventListener().showSuggestView(false);
            }
        });
    }

    /**
     * 清除联想词搜索
     */
    public void clear() {
        if (AndroidInstantRuntime.support($ipChange, "23326")) {
            $ipChange.ipc$dispatch("23326", new Object[]{this});
            return;
        }

        // Example: loadSuggest("ab") before init stores "ab" and sets the pending flag; clear()
        // before init sets the keyword to "" but leaves the flag set, so onPageShow later requests
        // "" rather than "ab".
        mCurrentKeyword = "";
        if (isInited) {
            mSuggestView.setCurrentWords("");
            mSuggestPresenter.loadSuggest("");
            isPendingLoadSuggest = false;
        }
    }

    @Override
    public int getLayoutId() {
        return AndroidInstantRuntime.support($ipChange,"23338")?(Integer) $ipChange.ipc$dispatch("23338",new Object[]{this}):LayoutRes13.fragment_suggest;
    }

    /**
     * 加载联想词信息
     */
    public void loadSuggest(String keyWord) {
        if (AndroidInstantRuntime.support($ipChange, "23381")) {
            $ipChange.ipc$dispatch("23381", new Object[]{this, keyWord});
            return;
        }

        // Example: loadSuggest("phone") before init only stores it and sets the flag; after init
        // the same call sets the view's words and requests right away.
        mCurrentKeyword = keyWord;
        if (isInited) {
            //请求联想词
            mSuggestView.setCurrentWords(keyWord);
            mSuggestPresenter.loadSuggest(keyWord);
            isPendingLoadSuggest = false;
        } else {
            isPendingLoadSuggest = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "23397")) {
            $ipChange.ipc$dispatch("23397", new Object[]{this, savedInstanceState});
            return;
        }

        super.onCreate(savedInstanceState);

        DebugLog2.logSearch("onCreate SuggestTorchFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "23406")) {
            return (View) $ipChange.ipc$dispatch("23406", new Object[]{this, inflater, container, savedInstanceState});
        }
        DebugLog2.logSearch("onCreateView SuggestTorchFragment");
        // The base call's return value is ignored; mFragmentView is what gets initialised, tracked
        // and returned.
        super.onCreateView(inflater, container, savedInstanceState);
        initView(mFragmentView);

        ConvertInterface.IStatCustomHandler iStatCustomHandler = ConvertManager.getInstance().getService(ConvertInterface.IStatCustomHandler.class);
        // Stays null when no stat handler is registered, and trackPage then receives null.
        Map<String,String> argsMap = null;
        if (iStatCustomHandler!=null) {
            argsMap = iStatCustomHandler.getSuggestionPvExtraBizArgs(mSearchOptions);
        }
        mSearchSeerTracker.trackPage(mFragmentView, "search_suggest", BIZ_PAGE_SUGGEST_MID_PAGE,"search",argsMap);
        return mFragmentView;
    }

    @Override
    public void onDestroy() {
        if (AndroidInstantRuntime.support($ipChange, "23416")) {
            $ipChange.ipc$dispatch("23416", new Object[]{this});
            return;
        }

        super.onDestroy();
        DebugLog2.logSearch("onDestroy SuggestTorchFragment");
        // The presenter is told to stop after the base destroy has run.
        mSuggestPresenter.onSuggestDestroy();
    }

    @Override
    public void onPageShow() {
        if (AndroidInstantRuntime.support($ipChange, "23445")) {
            $ipChange.ipc$dispatch("23445", new Object[]{this});
            return;
        }

        super.onPageShow();
        // Only the newest keyword is replayed: several loadSuggest calls before init leave one
        // deferred request.
        if (isPendingLoadSuggest) {
            mSuggestView.setCurrentWords(mCurrentKeyword);
            mSuggestPresenter.loadSuggest(mCurrentKeyword);
            isPendingLoadSuggest = false;
        }
    }
}
