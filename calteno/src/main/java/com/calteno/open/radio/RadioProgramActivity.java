/*
 * Shows one day's program list for a radio channel, scrolled so the current program sits centered,
 * and lets the user pick another date from a dialog. onCreate injects the route extras through
 * CRouter.inject2, gets the view model, starts observing mCurrentProgramLiveEvent, passes the
 * arguments or saved state to the view model and asks it to load when mRadioId is set. A SUCCESS
 * event sets the title to the program's play date, refills the list for that date and scrolls to
 * the matching row. Tapping a row sets mIsFinishing, replays that program, sends a click event and
 * closes the page, and the flag stops later SUCCESS events from redrawing it.
 */
package com.calteno.open.radio;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.open.biz.audio.bean.ProgramViewData;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.framework.router.CRouter;
import com.calteno.open.framework.ui.base.BaseLayoutActivity;
import com.calteno.open.framework.ui.recyclerview.CenterSnapHelper;
import com.calteno.open.framework.ui.widget.DatePickerDialogFragment;
import com.calteno.open.parallax.ParallaxBack;
import com.calteno.open.radio.adapter.ProgramListAdapter;
import com.calteno.open.radio.viewmodel.RadioProgramViewModel;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.TrackerHelper;
import com.calteno.open.seer.adapter.event.ClickEvent;
import com.calteno.open.seer.annotation.Page;
import com.calteno.open.service.module.services.floating.FloatingHide;
import com.calteno.open.service.module.services.floating.FloatingRemove;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils;
import unnamed.ColorResources;
import unnamed.DrawableResources;
import unnamed.FeedsDetailStatParser;
import unnamed.FontLoader;
import unnamed.LayoutRes;
import unnamed.RadioRouteNavigator;
import unnamed.ResourceIds;
import unnamed.SafeClickListener;
import unnamed.StatusBarUtils;
import unnamed.TitleBar;

@Page(bizPage = "radio_page_list")
@FloatingRemove({2, 5})
@FloatingHide
@ParallaxBack
@Route(path = "/radio/programlist")
public class RadioProgramActivity extends BaseLayoutActivity {

    // Loading in onCreate and onRetryClick happens only when this is non-null.
    @Autowired(name = "radioId")
    public String mRadioId;
    @Autowired(name = "channelId")
    public String mChannelId;
    // When true, the date list and each day's programs are read from the player first, with the
    // guide as fallback.
    @Autowired(name = "userPlayerData")
    public boolean mUsePlayerData;
    // This and the other @NonNull views and helpers are assigned in initView or onCreate, not at
    // declaration.
    @NonNull
    private LinearLayoutManager mLayoutManager;
    @NonNull
    private RecyclerView        mProgramList;
    @NonNull
    private ProgramListAdapter  mAdapter;
    @NonNull
    private RadioProgramViewModel mViewModel;
    // smoothScrollTo does nothing while this is null.
    @Nullable
    private LinearSmoothScroller  mSmoothScroller;
    @NonNull
    private CenterSnapHelper      mSnapHelperCenter;
    /**
     * 点击日历 -> 日历列表 选中的项目来记录上一次点击位置，默认选中当前日期
     */
    private int mPosition           = -1;
    // Index of the row last scrolled to; -1 means no scroll yet, so the first scroll jumps and
    // later ones animate.
    private int mProgramItemPosition = -1;
    // Play date from the last SUCCESS event, used to preselect that date the first time the picker
    // opens.
    private String       mCurrentPlayDate;
    // The list handed to the adapter and searched by scrollToPosition for the current program's
    // row.
    private List<ProgramViewData> mDataList;
    /**
     * 控制加载 Loading 时序
     */
    private boolean mIsFinishing;

    @Override
    public int getLayoutResId() {
        return LayoutRes.activity_radio_program;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        initTitleBar();
        mProgramList = findViewById(ResourceIds.program_list);
        mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mProgramList.setLayoutManager(mLayoutManager);
        mAdapter = new ProgramListAdapter(this, new ProgramListAdapter.OnItemClickListener<ProgramViewData>() {
            @Override
            public void onClick(View v, ProgramViewData data) {
                // Set before finish so SUCCESS events that arrive while the page closes do not
                // redraw it.
                mIsFinishing = true;
                replayRadio(data);
                clickItemStat(data);
                finish();
            }
        });
        mProgramList.setAdapter(mAdapter);
        // 使用 SnapHelper (居中)
        mSnapHelperCenter = new CenterSnapHelper(mProgramList);
        // The scroller comes from the same snap helper, so smooth scrolls end with the target
        // centered.
        mSmoothScroller = mSnapHelperCenter.createSnapScroller(mLayoutManager);
        mProgramList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 滚动停止后关闭吸附
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Snapping is attached only on SUCCESS, so after that programmatic scroll
                    // stops, later user scrolls end where the user leaves them.
                    enableSnapHelper(false);
                }
            }
        });

    }

    /**
     * 启用吸附
     */
    private void enableSnapHelper(boolean enable) {
        // Passing null detaches the helper from the list.
        mSnapHelperCenter.attachToRecyclerView(enable ? mProgramList : null);
    }

    private void initTitleBar() {
        mLayoutDelegate.setTitleBarVisibility(View.GONE);
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            // Nothing below runs when getTitleBar returns null.
            titleBar.setStyle(false, true, false, false);
            titleBar.setBackgroundColor(ColorResources.common_bg_base_color);
            titleBar.setRightIcon(DrawableResources.icon_c_calendar);
            int commonColor = ColorResources.common_level1_color;
            titleBar.setMoreIconTint(commonColor);
            // The back-click slot opens the date picker, the right icon is the calendar, and the
            // more click closes the page.
            titleBar.setBackClickListener(new SafeClickListener() {
                @Override
                public void onSafeClick(View v) {
                    showDatePickerFragment();
                }
            });
            titleBar.setMoreClickListener((v) -> finish());
            titleBar.setBackIconTint(commonColor);
            titleBar.setTitleTextColor(commonColor);
            titleBar.setTitleTypeface(FontLoader.getBoldTypeface());
        }
    }

    private void observeLiveData() {
        mViewModel.mCurrentProgramLiveEvent.observe(this, new Observer<RequestEvent<ProgramViewData>>() {
            @Override
            public void onChanged(RequestEvent<ProgramViewData> event) {
                switch (event.status) {
                    case LOADING:
						showLoadingPage();
                        break;
                    case FAILURE:
						showErrorPage();
						// The more icon is hidden on failure and shown again on success.
						updateTitleMoreIconVisibility(false);
                        break;
                    case SUCCESS: {
                        // Once an item was tapped, a late SUCCESS is ignored so the finishing page
                        // is left as it is.
                        if (!mIsFinishing) {
                            updateTitleMoreIconVisibility(true);
                            showContentPage();
                            ProgramViewData data = event.data;
                            if (data != null) {
                                mCurrentPlayDate = data.getPlayDate();
                                updateTitle(mCurrentPlayDate);
                                // The list must be refilled before scrollToPosition, which
                                // searches mDataList for the program's item id.
                                updateDataList(mCurrentPlayDate);
                                enableSnapHelper(true);
                                scrollToPosition(data);
                            }
                        }
                    }
                        break;
                }
            }
        });
    }

    private void receiveFeedsDetailStat(Bundle arguments) {
        // Falls back to a default stat when the arguments carry none, so the view model gets a
        // value in either case.
        FeedsDetailStat stat = FeedsDetailStatParser.getStatOrDefault(arguments);

        mViewModel.setFeedsDetailStat(stat);

        updatePageArgs(stat);
    }

    private void replayRadio(ProgramViewData data) {
        mViewModel.playRadio(data);
    }

    private void scrollTo(int position) {
        mLayoutManager.scrollToPosition(position);
        // The row's view exists only after layout, so the offset to center it is measured in a
        // posted task; if the view is still not there, no correction is made.
        mProgramList.post(() -> {
            View targetView = mLayoutManager.findViewByPosition(position);
            if (targetView != null) {
                int[] distances = mSnapHelperCenter.calculateDistanceToFinalSnap(mLayoutManager, targetView);
                // A zero distance means the row is already centered and no extra scroll is issued.
                if (distances[0] != 0 || distances[1] != 0) {
                    mProgramList.scrollBy(distances[0], distances[1]);
                }
            }
        });
    }

    private void scrollToPosition(@NonNull ProgramViewData data) {
        // With no match or an empty list the position stays 0, the first row. Example: ids A, B, C
        // and data id C give 2; with mProgramItemPosition -1 the list jumps, with 0 it animates,
        // then 2 is stored and a repeated C event scrolls nothing.
        int position = 0;
        if (!CollectionUtils.isCollectionEmpty(mDataList)) {
            for (int i = 0; i < mDataList.size(); i++) {
                ProgramViewData p = mDataList.get(i);
                // Null rows and rows without an id are skipped; ids are compared with equals.
                if  (p != null && p.getItemId() != null && p.getItemId().equals(data.getItemId())) {
                    position = i;
                    break;
                }
            }
        }
        if (position != -1 && mProgramItemPosition != position) {
            if (mProgramItemPosition == -1) {
                scrollTo(position);
            } else {
                smoothScrollTo(position);
            }
            mProgramItemPosition = position;
        }
    }

    private void showDatePickerFragment() {
        List<String> mDateList;
        // Chooses the date source by the same flag that updateDataList uses for programs.
        if (mUsePlayerData){
            mDateList = mViewModel.getDateDescListFromPlayer();
        } else {
            mDateList = mViewModel.getDateDescList();
        }
        // mPosition is -1 only until a date is confirmed. Example: dates D1, D2, D3 with
        // mCurrentPlayDate D2 give 1; if the date is absent, indexOf gives -1 and the next check
        // selects 0.
        if (mPosition == -1 && !CollectionUtils.isCollectionEmpty(mDateList)) {
            mPosition = mDateList.indexOf(mCurrentPlayDate);
        }
        if (mPosition == -1) {
            mPosition = 0;
        }
        // The cast requires the view model to return an ArrayList, otherwise a ClassCastException
        // is thrown here.
        DatePickerDialogFragment fragment = DatePickerDialogFragment.newInstance((ArrayList<String>) mDateList, mPosition);
        final List<String> dateList = mDateList;
        fragment.setDatePickerCallback(new DatePickerDialogFragment.DatePickerCallback() {
            @Override
            public void onDatePickerConfirm(int position) {
                // A position at or past the end of the list is ignored.
                if (!CollectionUtils.isCollectionEmpty(dateList) && dateList.size() > position) {
                    String date = dateList.get(position);
                    updateTitle(date);
                    // Confirming a date refreshes title and list but leaves mCurrentPlayDate and
                    // the scroll position as they were.
                    updateDataList(date);
                    mPosition = position;
                }
            }
        });
        fragment.show(getSupportFragmentManager(), "TvDatePicker");
    }

    /**
     * 具体是在 setTargetPosition#smoothScrollTo 将 {@link #mProgramList} 向指定位置平滑滚动
     */
    private void smoothScrollTo(int position) {
        if (mSmoothScroller != null) {
            mSmoothScroller.setTargetPosition(position);
            // The scroller's target must be set before the layout manager starts it.
            mLayoutManager.startSmoothScroll(mSmoothScroller);
        }
    }

    private void updateDataList(String date) {
        RadioRouteNavigator.navigateRadioDirect("updateDataList: mUsePlayerData" + mUsePlayerData + "date: " + date);
        // With player data the player's list is tried first; an empty or null result falls through
        // to the guide below.
        if (mUsePlayerData) {
            mDataList = mViewModel.getProgramDataList(date);
        }
        // Without player data, or when the player has none for the date, the day's guide is asked.
        if (CollectionUtils.isCollectionEmpty(mDataList) || !mUsePlayerData){
            mDataList = mViewModel.getProgramList(date);
        }
        if (mDataList != null) {
            RadioRouteNavigator.navigateRadioDirect("updateDataList: radio items count" + mDataList.size());
        } else {
            RadioRouteNavigator.navigateRadio("updateDataList: radio items null");
        }
        // A null list is passed to the adapter as well.
        mAdapter.setDataList(mDataList);
    }

    private void updatePageArgs(FeedsDetailStat stat) {
        // A null stat adds no page args.
        if (stat == null) return;
        // Each stat arg is copied into the page's tracking args.
        for (Map.Entry<String, String> entry : stat.args().entrySet()) {
            TrackerHelper.putPageArgs(this, entry.getKey(), entry.getValue());
        }
    }

    private void updateTitle(String date) {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            titleBar.setTitle(date);
        }
    }

    private void updateTitleMoreIconVisibility(boolean visible) {
        TitleBar titleBar = getTitleBar();
        if (titleBar != null) {
            // GONE removes the icon from layout rather than only hiding it.
            titleBar.setMoreIconVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    // Runs only when both the program and the stored stat exist. It adds show_id, an empty
    // content_title and show_title to the stat held by the view model, so those args stay on it,
    // then sends a click with module "0" and element "back_btn".
    public void clickItemStat(ProgramViewData data) {
        FeedsDetailStat s = mViewModel.getFeedsDetailStat();
        if (data != null && s != null) {
            s.addArgs("show_id", data.getItemId());
            s.addArgs("content_title", "");
            s.addArgs("show_title", data.getName());
            ClickEvent event = new ClickEvent();
            event.setModule("0")
                    .setElement("back_btn")
                    .setBizArgs(s.args());
            Seer.getTracker().click(event);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarTranslucent(getWindow());
        StatusBarUtils.setStatusBarDarkMode(this, false);
        // Injection fills mRadioId, mChannelId and mUsePlayerData before they are read further
        // down.
        CRouter.inject2(this);
        mViewModel = obtainViewModel(RadioProgramViewModel.class);
        // The observer is registered before the load request, so the load's events reach it.
        observeLiveData();
        Bundle arg = ensureArguments();
        // A recreated activity reads saved state, which onSaveInstanceState fills with the same
        // arguments.
        if (savedInstanceState != null) {
            arg = savedInstanceState;
        }
        // The view model gets the bundle before stat parsing and loading.
        mViewModel.setModel(arg);
        receiveFeedsDetailStat(arg);
        // Without a radio id no load is requested.
        if (mRadioId != null) {
            mViewModel.loadProgramData(mRadioId, mChannelId);
        }
    }

    @Override
    public void onRetryClick(View v) {
        if (mRadioId != null) {
            // Retry repeats the same request with the same ids.
            mViewModel.loadProgramData(mRadioId, mChannelId);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Copies the launch arguments into the saved state so onCreate can read them back on
        // recreation.
        outState.putAll(ensureArguments());
    }

}
