/*
 * Reuses the timeline list for the news of one chosen day. setPubTimeMills must run before
 * onCreate, because onCreate appends "&pubDate=" and that value to the configured URL. findViews
 * swaps in an adapter given null instead of the fragment, shows the chosen date with a close
 * button, and hides the weekday and lunar text. setListensers makes the close button finish the
 * activity and removes the header's picker click, and the market header is turned off.
 */
package cn.tallafen.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.tallafen.R;
import cn.tallafen.adapter.TimeLineAdapter;
import cn.tallafen.util.MainConfig;
import cn.tallafen.util.MyToast;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 用于二级页面展示具体某一天的时间链新闻
 */
public class TimeLineInOneDayFragment extends TimeLineFragment{


    private long mPubTimeMills;
    private ImageView ivClose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFristVisible = false;
        // mPubTimeMills is read here, so it stays 0 if setPubTimeMills was not called first.
        timeLineUrl = MainConfig.getConfigData("timeLineUrl") + "&pubDate=" + mPubTimeMills;
    }

    @Override
    protected String getLevel() {

        return "";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.frag_timeline;
    }

    public void setPubTimeMills(long mills){
        mPubTimeMills = mills;
    }

    @Override
    protected void findViews(View rootView) {
        super.findViews(rootView);
        // The parent's adapter stops listening before it is replaced, because onDestroyView only
        // releases the current adapter.
        timeLineAdapter.removeListener();
        timeLineAdapter = new TimeLineAdapter(getActivity(), allItems, null);
        listView.setAdapter(timeLineAdapter);
        ivClose = (ImageView) dateContainer.findViewById(R.id.iv_close);
        setDateView(mPubTimeMills);
        tvDayInWeek.setVisibility(View.GONE);
        tvLunar.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setListensers() {
        super.setListensers();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                getActivity().finish();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        // Without this, tapping the header would open the date picker that the parent set up.
        dateContainer.setOnClickListener(null);

    }

    @Override
    protected void initDataOnFailure(String url, int errorNo, String strMsg) {
        super.initDataOnFailure(url, errorNo, strMsg);
        listView.endRefresh();
        MyToast.showToast(mContext, R.string.network_exception, MyToast.LENGTH_SHORT);
    }

    @Override
    protected boolean isShowMarketView() {
        return false;
    }
}
