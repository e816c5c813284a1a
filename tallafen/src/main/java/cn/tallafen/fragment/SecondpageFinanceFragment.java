/*
 * Adds a market quotes view as a list header above the inherited second-page list, asks it for
 * data on each load, and removes the header when every market fails.
 */
package cn.tallafen.fragment;

import android.view.View;

import cn.tallafen.view.MarketView;

/**
 * 市场行情
 */
public class SecondpageFinanceFragment extends SecondPageFragment implements MarketView.OnMarketEventListener {
    MarketView mMarketView;

    @Override
    protected void findViews(View rootView){
        super.findViews(rootView);
        mMarketView = new MarketView(getContext());
        mMarketView.setOnMarketEventListener(this);
        mListView.addHeaderView(mMarketView);
    }

    @Override
    protected void loadData(boolean isLoadCache){
        super.loadData(isLoadCache);
        // Puts the header back only when it is detached and one header remains, as after an
        // all-markets error.
        if (mListView.getHeaderViewsCount() == 1 && mMarketView.getParent() == null)
            mListView.addHeaderView(mMarketView);
        mMarketView.requestData();
    }

    @Override
    public void onDataError(String which, boolean isMarketAllError) {
        if (isMarketAllError && mMarketView != null)
            mListView.removeHeaderView(mMarketView);
    }
}
