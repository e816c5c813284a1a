/*
 * Turns fragment lifecycle, hidden-state and user-visible-hint callbacks into one onPageInit
 * followed by paired onPageShow and onPageHide calls. Three flags drive this: isCreated, isInited
 * and isPageShow. At attach, the search options and JS plugin are taken from the host context when
 * it implements them. The layout id comes from the subclass, and the inflated view is registered
 * with the Seer tracker unless the subclass opts out.
 */
package com.calteno.open.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.calteno.open.search.arch.SearchViewModel;
import com.calteno.open.search.convert.ConvertInterface.IJSPlugin;
import com.calteno.open.search.convert.ConvertInterface.ISearchOptions;
import com.calteno.open.search.listener.EventListener;
import com.calteno.open.seer.adapter.Seer;

import unnamed.DebugLog2;
import unnamed.SearchTracker;

public abstract class SearchBaseFragment extends Fragment {

    /**
     * Created in onCreate and used by subclasses for page tracking.
     */
    public SearchTracker mSearchSeerTracker;

    /**
     * isCreated spans onActivityCreated to onDetach; isInited becomes true on the first visible
     * check; isPageShow is true between onPageShow and onPageHide. All three are reset in
     * onDetach.
     */
    public boolean isCreated = false;
    public boolean isInited = false;
    public boolean isPageShow = false;

    public View mFragmentView;

    /**
     * Stays null unless the host context implements the interface.
     */
    public @Nullable ISearchOptions mSearchOptions;
    public @Nullable IJSPlugin mJsPlugin;

    private EventListener mEventListener;

    public abstract int getLayoutId();

    /**
     * Does nothing before onActivityCreated. Example: two setUserVisibleHint(true) calls trigger
     * onPageInit and onPageShow once each, because the second call sees both flags already set.
     * Hiding calls onPageHide only after init and while shown.
     */
    public void checkPageState(boolean visibleToUser) {
        if (!isCreated) {
            return;
        }
        if (visibleToUser) {
            if (!isInited) {
                isInited = true;
                onPageInit();
            }
            if (!isPageShow) {
                onPageShow();
            }

        } else {
            if (isInited) {
                if (isPageShow) {
                    onPageHide();
                }
            }
        }
    }

    public EventListener getEventListener() {
        return mEventListener;
    }

    /**
     * Scoped to the activity, so fragments of one activity share the view model. The search
     * options are set again on every call, and the method requires a non-null activity.
     */
    public SearchViewModel getSearchViewModel() {
        SearchViewModel viewModel = ViewModelProviders.of(getActivity()).get(SearchViewModel.class);
        viewModel.setSearchOptions(mSearchOptions);
        return viewModel;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isCreated = true;
        if (getView() != null) {
            // Posting defers the first visibility check to a later pass of the view's message
            // queue.
            getView().post(new Runnable() {
                @Override
                public void run() {
                    checkPageState(getUserVisibleHint());
                }
            });
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        DebugLog2.logSearch("SearchBaseFragment onAttach");
        if (context instanceof ISearchOptions) {
            mSearchOptions = (ISearchOptions) context;
        }
        if (context instanceof IJSPlugin) {
            mJsPlugin = (IJSPlugin) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSearchSeerTracker = new SearchTracker();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        mFragmentView = inflater.inflate(getLayoutId(), container, false);

        if (needRegisterPageView()) {
            Seer.getTracker().registerPageView(mFragmentView);
        }

        return mFragmentView;
    }

    /**
     * Subclasses may override this. The same check guards unregistering in onDestroyView, so
     * registration stays paired.
     */
    public boolean needRegisterPageView() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (needRegisterPageView()) {
            Seer.getTracker().unregisterPageView(mFragmentView);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isCreated = false;
        // Resetting these means a re-attached fragment receives onPageInit again.
        isInited = false;
        isPageShow = false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        checkPageState(!hidden);
    }

    /**
     * Overrides must call super, or isPageShow stops tracking the real state.
     */
    public void onPageHide() {
        isPageShow = false;
    }

    public void onPageInit() {

    }

    /**
     * Overrides must call super, or later checks keep calling onPageShow.
     */
    public void onPageShow() {
        isPageShow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides only a page that was initialized and is currently shown.
        if (isCreated && isInited) {
            if (isPageShow) {
                onPageHide();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isCreated) {
            if (isInited) {
                if (!isPageShow) {
                    // After resume, the page is shown again only when the user-visible hint is
                    // true.
                    if (getUserVisibleHint()) {
                        onPageShow();
                    }
                }
            }
        }
    }

    public void setEventListener(EventListener eventListener) {
        this.mEventListener = eventListener;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkPageState(isVisibleToUser);
    }
}
