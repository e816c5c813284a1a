/*
 * Shows search suggestions in a vertical RecyclerView inside a FrameLayout that adds itself to the
 * given parent when constructed. The adapter and the divider style come from ServiceLocator3
 * services, and a missing service throws during construction. An exposure tracker is added when no
 * stat handler is registered or the handler asks for one. update and notifySuggestView replace the
 * adapter data. Showing and hiding are not done here but delegated to
 * OnSearchClickListener.onShowFragment(true/false). That listener must be set through
 * setSearchClickListener before any show, dismiss, error or item click, because those paths call
 * it without a null check.
 */
package com.calteno.open.search.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.open.search.convert.ConvertInterface;
import com.calteno.open.search.listener.OnSearchClickListener;
import com.calteno.open.search.model.BaseModel;
import com.calteno.open.search.presenter.SuggestContract;
import com.calteno.open.search.utils.RecycleViewExposureUtils;
import com.calteno.open.search.widget.recycle.CommonAdapter;
import com.calteno.open.search.widget.recycle.DefaultRecycleViewDivider;
import com.calteno.open.search.widget.recycle.adapter.AbstractSuggestAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.ViewIds;
import unnamed.ServiceLocator3;
import unnamed.CollectionUtil;
import unnamed.LayoutRes;

public class SuggestView extends FrameLayout implements SuggestContract.View {
    private static final String TAG = "SuggestView";
    private AbstractSuggestAdapter mAdapter;
    /**
     * Last value passed to setCurrentWords; returned by getCurrentWords.
     */
    private String mCurrentWords;
    private FrameLayout mParent;
    private ConvertInterface.ISearchOptions mSearchOptions; // 配置信息
    private RecyclerView mRecyclerView;
    private RecycleViewExposureUtils mExposureUtils; // 曝光辅助类
    private OnSearchClickListener mSearchClickListener;
    /**
     * recycle view item 默认分割线距离左或者右的间距
     */
    private static final int DIVIDER_MARGIN = 18;

    public SuggestView(@NonNull Context context, FrameLayout parent, ConvertInterface.ISearchOptions options) {
        super(context);
        // Stored before initView, which passes mSearchOptions to the exposure tracker. addView
        // runs last, so the view is fully built before it is attached.
        mParent = parent;
        mSearchOptions = options;
        initView(context);
        mParent.addView(this);
    }

    private void exposureRecyclerView(RecyclerView recyclerView) {
        // mExposureUtils exists only when initView decided exposure should be reported.
        if (mExposureUtils != null) {
            mExposureUtils.observe(recyclerView, mAdapter);
        }
    }

    private void hideSoftKeyboard() {
        if (mSearchClickListener != null) {
            mSearchClickListener.onTouchHideSoftKeyboard();
        }
    }

    private void initAdapter(final Context context) {
        // getSuggestAdapter receives an empty starting list; data arrives later through
        // replaceDatas.
        ConvertInterface.SearchAdapter adapter = ServiceLocator3.getService(ConvertInterface.SearchAdapter.class);
        if (adapter == null) {
            throw new IllegalStateException("请先注入SearchAdapter的具体实现");
        }
        mAdapter = adapter.getSuggestAdapter(context, new ArrayList<BaseModel>());
        if (mAdapter == null) {
            throw new IllegalArgumentException("SearchAdapter实现返回的SuggestAdapter为null");
        }
        mAdapter.setOnItemClickListener(new CommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Skips positions beyond the current data, e.g. a click landing after replaceDatas
                // shrank the list.
                if (position < mAdapter.getCurrentDatas().size()) {
                    BaseModel item = (BaseModel) mAdapter.getCurrentDatas().get(position);
                    // Order: the model's own click handling, then the name is reported as a
                    // search, then the keyboard is hidden, then the suggestions are dismissed.
                    item.onClick(null, view, mSearchOptions);
                    mSearchClickListener.onSearchClick(item.getName());
                    hideSoftKeyboard();
                    dismissSuggestView();
                }
            }
        });
    }

    @Override
    public void dismissSuggestView() {
        // Hiding is left to the listener; this view's own visibility is not changed.
        mSearchClickListener.onShowFragment(false);
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public String getCurrentWords() {
        return mCurrentWords;
    }

    public void initView(Context context) {
        ConvertInterface.ISuggestWidget suggestWidget = ServiceLocator3.getService(ConvertInterface.ISuggestWidget.class);
        if (suggestWidget == null) {
            throw new IllegalStateException("请先设置ISuggestWidget的具体实现");
        }
        ConvertInterface.IStatCustomHandler statCustomHandler = ServiceLocator3.getService(ConvertInterface.IStatCustomHandler.class);
        // Exposure tracking is on when no stat handler is registered, or when the handler returns
        // true.
        if (statCustomHandler == null || statCustomHandler.needReportSuggestionItemExposure()) {
            mExposureUtils = new RecycleViewExposureUtils(mSearchOptions);
        }
        // Inflating with attachToRoot true returns this view, so the lookup below searches this
        // view's children.
        View convertView = LayoutInflater.from(getContext()).inflate(LayoutRes.page_suggest, this, true);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        mRecyclerView = convertView.findViewById(ViewIds.recyclerview);
        // Returning false leaves each touch to the view's normal handling.
        mRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // Must run before setAdapter and exposureRecyclerView below, since both read mAdapter.
        initAdapter(context);
        // Divider height and color come from the ISuggestWidget service; the margin is
        // DIVIDER_MARGIN on both sides.
        DefaultRecycleViewDivider divider = new DefaultRecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, suggestWidget.getDividerHeight(), suggestWidget.getDividerColor());
        divider.setMargin(DIVIDER_MARGIN, DIVIDER_MARGIN);
        divider.setSwitchHideLastItem(true);
        mRecyclerView.addItemDecoration(divider);
        // This constructor gives a vertical list.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(mAdapter);
        exposureRecyclerView(mRecyclerView);
    }

    @Override
    public boolean isActive() {
        // Active only if this view and mParent are VISIBLE and the adapter holds data; ancestors
        // above mParent are not checked.
        return getVisibility() == VISIBLE && mParent.getVisibility() == VISIBLE && !CollectionUtil.isEmpty(mAdapter.getCurrentDatas());
    }

    @Override
    public void notifySuggestView(List<BaseModel> list) {
        // An empty list still replaces and clears the data, but it neither shows the view nor
        // reports exposure. Exposure is reported after showing, so it counts the items now
        // visible.
        mAdapter.replaceDatas(list);
        mAdapter.notifyDataSetChanged();
        if (CollectionUtil.isNotEmpty(list)) {
            showSuggestView();
            if (mExposureUtils != null) {
                mExposureUtils.exposeVisibleItems(mRecyclerView, mAdapter);
            }
        }
    }

    public void setCurrentWords(String words) {
        mCurrentWords = words;
        if (mAdapter != null) {
            // The keywords are passed on to the adapter.
            mAdapter.updateKeywords(words);
        }
    }

    @Override
    public void setPresenter(SuggestContract.Presenter presenter) {

    }

    public void setSearchClickListener(OnSearchClickListener onSearchClickListener) {
        mSearchClickListener = onSearchClickListener;
    }

    @Override
    public void showError(String words, String error) {
        // Any error hides the suggestions; words and error are not used.
        dismissSuggestView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showSuggestView() {
        // Requires mSearchClickListener to be set.
        mSearchClickListener.onShowFragment(true);
    }

    @Override
    public void update(List<BaseModel> result) {
        if (CollectionUtil.isEmpty(result)) {
            // Turns null into an empty list, so notifySuggestView never gets null.
            result = new ArrayList<BaseModel>();
        }
        // Shows the host even for an empty result; notifySuggestView shows again only when the
        // list is non-empty.
        showSuggestView();
        notifySuggestView(result);
    }
}
