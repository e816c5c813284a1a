/*
 * Shows a bottom-sheet dialog with a row of dates and, below it, the programs for the selected
 * date. Tapping a program closes the dialog and opens its URL. In onCreate the fragment reads its
 * arguments, gets the LiveGuideViewModel, subscribes to its LiveData and registers on EventBus.
 * bindView then builds two page-state helpers, one for the whole dialog and one for the program
 * area, sets up both lists and requests the calendar. A calendar result fills the date list,
 * picking a date requests that day's rooms, and live room status events update a single program
 * row through the view model.
 */
package com.calteno.open.live.feeds.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.framework.ui.dialog.BaseDialogFragment;
import com.calteno.open.framework.ui.listener.OnSingleClickListener;
import com.calteno.open.framework.ui.recyclerview.BaseAdapter;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.framework.ui.recyclerview.CenterLayoutManager;
import com.calteno.open.framework.ui.widget.BaseFrameLayout;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.feeds.IFeedsSchemaNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ArticleItem;
import unnamed.ArticleItem2;
import unnamed.CollectionUtils;
import unnamed.DateInfo;
import unnamed.DateListAdapter;
import unnamed.DisplayUtils;
import unnamed.DrawableResources;
import unnamed.FeedsModelEntryImpl;
import unnamed.LayoutRes;
import unnamed.LiveStatusInfo;
import unnamed.Logger;
import unnamed.PageLayoutHelper;
import unnamed.PayloadHolder;
import unnamed.ProgramListItemBinder;
import unnamed.RecyclerScrollHelper;
import unnamed.ReportParams;
import unnamed.ResHelper;
import unnamed.ResStyle;
import unnamed.StringResourceIds;
import unnamed.StringUtils;
import unnamed.ViewIds;

/**
 * Its size and placement come from the base-class hooks below: full width, three quarters of the
 * window height, anchored to the bottom, with the background dimmed by 0.4.
 */
public class LiveGuideProgramListDialogFragment extends BaseDialogFragment {
    private static final String TAG = LiveGuideProgramListDialogFragment.class.getSimpleName();

    /**
     * Bundle keys read by parseArg. Each is optional, and a missing key leaves its field at the
     * default (0 or null).
     */
    public static final String ARG_CHANNEL_ID = "channelId";
    public static final String ARG_TRANSFER_INFO = "transfer_info";
    public static final String ARG_COLLECTION_ID = "collection_id";
    private static final float DIM_AMOUNT = 0.4f;
    /**
     * Used only in the stat map, where it is reported as "cid".
     */
    private long mChannelId;
    @Nullable
    private String mTransferInfo;
    @Nullable
    private String mCollectionId;

    @Nullable
    private TextView mTvTitle;
    @Nullable
    private RecyclerView mRvDateList;
    /**
     * Latches after the first scroll, so only the first calendar result with a selected index
     * moves the date list and later refreshes keep the user's scroll position.
     */
    private boolean mIsScrollToPosition;
    @Nullable
    private BaseAdapter mDateAdapter;
    @Nullable
    private BaseAdapter mProgramAdapter;
    @NonNull
    private final List<DateInfo> mCalendarDataList = new ArrayList<>();

    @Nullable
    private PageLayoutHelper mDialogLayoutDelegate;
    @Nullable
    private PageLayoutHelper mProgramLayoutDelegate;

    @NonNull
    private LiveGuideViewModel mViewModel;

    @NonNull
    private final OnSingleClickListener mOnDialogRetryClick = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            // A calendar failure leaves no usable date, so retrying reloads the calendar from the
            // start.
            loadLiveCalendarData();
        }
    };

    @NonNull
    private final OnSingleClickListener mOnProgramRetryClick = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            // Retries the room list for whichever date the view model still holds as selected, and
            // does nothing when no date is selected.
            DateInfo selectedCalendarData = mViewModel.getSelectedCalendarData();
            if (selectedCalendarData == null) {
                return;
            }
            loadLiveRoomList(selectedCalendarData.dateTime);
        }
    };

    @NonNull
    private Map<String, String> getStatInfo() {
        // Builds a new map on each call, so callers can add keys without affecting one another.
        // For example, channel 42 gives module=programme_mdl and cid=42.
        Map<String, String> statInfo = new HashMap<>();
        statInfo.put("module", "programme_mdl");
        statInfo.put("cid", String.valueOf(mChannelId));
        return statInfo;
    }

    private void handleCalendarData(@Nullable List<DateInfo> dateInfoList) {
        mCalendarDataList.clear();
        if (dateInfoList != null) {
            mCalendarDataList.addAll(dateInfoList);
        }
        // A null list counts as empty. The no-content page also shows when the date adapter was
        // never built, which happens when bindView got no view.
        if (mDateAdapter == null || CollectionUtils.isCollectionEmpty(mCalendarDataList)) {
            showNoContentPage(mDialogLayoutDelegate,
                    DrawableResources.img_content_empty, StringResourceIds.default_state_no_content_title);
            return;
        }
        showContentPage(mDialogLayoutDelegate);
        mDateAdapter.setDatas(mCalendarDataList);
        // Runs after setDatas so the selected index already exists in the adapter when the scroll
        // starts.
        scrollToPositionIfNeeded();
    }

    private void initDateListView(@NonNull View view) {
        mRvDateList = view.findViewById(ViewIds.rv_date_list);
        CenterLayoutManager layoutManager = new CenterLayoutManager(getContext());
        mRvDateList.setLayoutManager(layoutManager);
        mDateAdapter = new BaseAdapter(getContext());
        mDateAdapter.addItemBinder(new DateListAdapter());
        mDateAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<DateInfo>() {
            @Override
            public void onItemClickListener(@NonNull ViewGroup parent, @NonNull BaseViewHolder<DateInfo> holder, int position, @NonNull DateInfo data) {
                if (data.selected) {
                    // 点击已选中的时间，不处理
                    return;
                }
                // Days flagged as having no data show a toast instead of a request. The null
                // checks stop clicks before both adapters exist.
                if (!data.hasData || mDateAdapter == null || mProgramAdapter == null) {
                    ToastManager.getInstance().showText(ResHelper.getString(StringResourceIds.live_day_empty_program_list), 0);
                    return;
                }

                // The selection is stored first, then the whole date list is redrawn so both the
                // old and the new selected item refresh, and then the day's rooms are requested.
                mViewModel.setCalendarDataSelected(data.dateTime);
                mDateAdapter.notifyDataSetChanged();
                loadLiveRoomList(data.dateTime);
            }
        });
        mRvDateList.setAdapter(mDateAdapter);
    }

    private void initProgramListView(@NonNull View view) {
        // Created in code and handed to the program page helper as its content, so the helper can
        // swap it with loading, error and empty pages.
        RecyclerView programList = new RecyclerView(view.getContext());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        programList.setLayoutManager(layoutManager);
        mProgramAdapter = new BaseAdapter(getContext());
        mProgramAdapter.addItemBinder(new ProgramListItemBinder(getStatInfo()));
        mProgramAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<ArticleItem>() {
            @Override
            public void onItemClickListener(@NonNull ViewGroup parent, @NonNull BaseViewHolder<ArticleItem> holder, int position, @NonNull ArticleItem data) {
                Logger.info(TAG, "onItemClickListener " + position + ", " + data.getUrl());
                // The dialog closes before navigation. The allowing-state-loss variant avoids the
                // exception a plain dismiss throws after state is saved.
                dismissAllowingStateLoss();
                // If no navigator service is registered, navigation is skipped silently but the
                // click is still tracked.
                IFeedsSchemaNavigator navigator = ServiceManager.INSTANCE.getService(IFeedsSchemaNavigator.class);
                if (navigator != null) {
                    navigator.navigateToUrl(requireActivity(), data.getUrl());
                }
                trackClickEvent(data, position);
            }
        });
        programList.setAdapter(mProgramAdapter);

        // Depends on bindView assigning mProgramLayoutDelegate before calling this method.
        // Otherwise the list is never attached.
        if (mProgramLayoutDelegate != null) {
            mProgramLayoutDelegate.setContentViewWithParams(programList,
                    new BaseFrameLayout.LayoutParams(BaseFrameLayout.LayoutParams.MATCH_PARENT, BaseFrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    private void loadLiveCalendarData() {
        mViewModel.loadLiveCalendarData(mCollectionId);
    }

    private void loadLiveRoomList(long dateTime) {
        mViewModel.loadLiveRoomList(mCollectionId, dateTime);
    }

    private void observeLiveData() {
        // Observers use the fragment itself as owner and are added in onCreate, before any view
        // exists. The title is applied only once mTvTitle has been bound.
        mViewModel.getLiveGuideDialogTitle().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (mTvTitle != null) {
                    mTvTitle.setText(s);
                }
            }
        });

        mViewModel.getLiveCalendarData().observe(this, new Observer<RequestEvent<List<DateInfo>>>() {
            @Override
            public void onChanged(RequestEvent<List<DateInfo>> event) {
                // A failure with code -2 shows a retry page, 115 shows an offline notice, and any
                // other code shows a generic load-failure notice.
                switch (event.status) {
                    case SUCCESS:
                        handleCalendarData(event.data);
                        break;
                    case LOADING:
                        showLoadingPage(mDialogLayoutDelegate);
                        break;
                    case FAILURE: {
                        int errorCode = event.code;
                        if (errorCode == -2) {
                            showErrorPage(mDialogLayoutDelegate, mOnDialogRetryClick);
                        } else if (errorCode == 115) {
                            showNoContentPage(mDialogLayoutDelegate, DrawableResources.img_content_offline, StringResourceIds.live_program_list_offline);
                        } else {
                            showNoContentPage(mDialogLayoutDelegate, DrawableResources.img_empty_error, StringResourceIds.live_program_list_load_failure);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        // Mirrors the calendar observer, but acts on the program area and retries with the
        // selected date.
        mViewModel.getLiveRoomListData().observe(this, new Observer<RequestEvent<List<ArticleItem2>>>() {
            @Override
            public void onChanged(RequestEvent<List<ArticleItem2>> event) {
                switch (event.status) {
                    case SUCCESS: {
                        // On an empty success the adapter keeps its earlier items, which stay
                        // hidden behind the empty page.
                        if (!CollectionUtils.isCollectionEmpty(event.data)) {
                            showContentPage(mProgramLayoutDelegate);
                            if (mProgramAdapter != null) {
                                mProgramAdapter.setDatas(event.data);
                            }
                        } else {
                            showNoContentPage(mProgramLayoutDelegate, DrawableResources.img_content_empty, StringResourceIds.default_state_no_content_title);
                        }
                    }
                    break;
                    case LOADING:
                        showLoadingPage(mProgramLayoutDelegate);
                        break;
                    case FAILURE: {
                        int errorCode = event.code;
                        if (errorCode == -2) {
                            showErrorPage(mProgramLayoutDelegate, mOnProgramRetryClick);
                        } else if (errorCode == 115) {
                            showNoContentPage(mProgramLayoutDelegate, DrawableResources.img_content_offline,
                                    StringResourceIds.live_program_list_offline);
                        } else {
                            showNoContentPage(mProgramLayoutDelegate, DrawableResources.img_empty_error,
                                    StringResourceIds.live_program_list_load_failure);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    private void parseArg() {
        Bundle bundle = getArguments();
        // A null or empty bundle leaves every field at its default.
        if (bundle == null || bundle.isEmpty()) {
            return;
        }

        if (bundle.containsKey(ARG_CHANNEL_ID)) {
            mChannelId = bundle.getLong(ARG_CHANNEL_ID);
        }

        if (bundle.containsKey(ARG_TRANSFER_INFO)) {
            mTransferInfo = bundle.getString(ARG_TRANSFER_INFO);
        }

        if (bundle.containsKey(ARG_COLLECTION_ID)) {
            mCollectionId = bundle.getString(ARG_COLLECTION_ID);
        }
    }

    private void scrollToPositionIfNeeded() {
        // A negative index means nothing is selected, so there is nothing to scroll to. For
        // example, index 3 scrolls the date list toward item 3.
        int scrollPosition = mViewModel.getSelectedCalendarDataIndex();
        if (scrollPosition < 0) {
            return;
        }
        if (mRvDateList == null || mIsScrollToPosition) {
            return;
        }
        // The flag is set before scrolling, so any later calendar success returns early.
        mIsScrollToPosition = true;
        RecyclerScrollHelper.scrollToPosition(mRvDateList, scrollPosition, 15);
    }

    private void showContentPage(@Nullable PageLayoutHelper layoutHelper) {
        if (layoutHelper != null) {
            layoutHelper.showContentPage();
        }
    }

    /**
     * Args may be null, in which case parseArg keeps the defaults. TAG is the fragment tag under
     * which the dialog is shown.
     */
    public static LiveGuideProgramListDialogFragment showDialog(@NonNull FragmentManager fragmentManager, @Nullable Bundle args) {
        LiveGuideProgramListDialogFragment dialogFragment = new LiveGuideProgramListDialogFragment();
        dialogFragment.setArguments(args);
        dialogFragment.show(fragmentManager, TAG);
        return dialogFragment;
    }

    private void showErrorPage(@Nullable PageLayoutHelper layoutHelper, @Nullable View.OnClickListener listener) {
        if (layoutHelper != null) {
            // Binds the listener to the retry button of the half-screen error layout.
            layoutHelper.getLayout().showErrorPage(LayoutRes.layout_default_state_error_half_screen)
                    .setStatePageListener(ViewIds.btn_default_state_error_retry, listener);
        }
    }

    private void showLoadingPage(@Nullable PageLayoutHelper layoutHelper) {
        if (layoutHelper != null) {
            layoutHelper.getLayout().showLoadingPage(LayoutRes.layout_default_state_loading_center);
        }
    }

    private void showNoContentPage(@Nullable PageLayoutHelper layoutHelper, @DrawableRes int iconResId, @StringRes int titleResId) {
        if (layoutHelper != null) {
            // Reuses one no-content layout and only swaps its icon and title, so empty, offline
            // and failure states differ only in those two.
            layoutHelper.getLayout().showNoContentPage(LayoutRes.layout_default_state_no_content_half_screen)
                    .setStatePageIcon(ViewIds.iv_default_state_content_error_icon, iconResId)
                    .setStatePageText(ViewIds.tv_default_state_content_error_title, titleResId);
        }
    }

    private void trackClickEvent(@NonNull ArticleItem item, int position) {
        // Copies the shared stat info, adds the item's video fields and reports the click with the
        // adapter position.
        Map<String, String> extraParams = new HashMap<>(getStatInfo());
        ReportParams.fillVideoParams(extraParams, item);
        FeedsModelEntryImpl.peekInstance().getFeedsStat().click("programme_mdl", "content_card", position, extraParams);
    }

    private void updateLiveRoomIfNeeded(@Nullable String custRoomId, int statusCode, boolean needRefresh) {
        // Ignores empty room ids, as well as calls made before the view model or program adapter
        // exist.
        if (mViewModel == null || mProgramAdapter == null || !StringUtils.isNotEmpty(custRoomId)) {
            return;
        }
        // The view model decides whether a row changed and returns its index, or a negative value
        // when none did. Only that row is redrawn.
        int position = mViewModel.updateLiveRoomIfNeeded(custRoomId, statusCode, needRefresh);
        if (position >= 0) {
            mProgramAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void bindView(@Nullable View view) {
        // With a null view no UI is built, but the calendar is still requested. Its results then
        // find null helpers and adapters and change nothing on screen.
        if (view != null) {
            BaseFrameLayout bflDialog = view.findViewById(ViewIds.bfl_dialog);
            mDialogLayoutDelegate = PageLayoutHelper.of(bflDialog);
            // Inflated with attachToRoot false because the helper adds it with its own layout
            // params, which lets it swap content for state pages.
            View contentView = LayoutInflater.from(getContext()).inflate(LayoutRes.live_guide_program_list_dialog_content, bflDialog, false);
            mDialogLayoutDelegate.setContentViewWithParams(contentView, new BaseFrameLayout.LayoutParams(BaseFrameLayout.LayoutParams.MATCH_PARENT, BaseFrameLayout.LayoutParams.MATCH_PARENT));

            AppCompatImageView ivClose = view.findViewById(ViewIds.iv_close);
            ivClose.setOnClickListener(v -> dismiss());

            mTvTitle = view.findViewById(ViewIds.tv_title);

            mProgramLayoutDelegate = PageLayoutHelper.of(view.findViewById(ViewIds.bfl_program_list));

            // The program list is set up first because the date click handler requires
            // mProgramAdapter to exist.
            initProgramListView(view);
            initDateListView(view);
        }
        loadLiveCalendarData();
    }

    @Override
    public int getDialogHeight() {
        // For example, a 2400 px tall window gives a dialog height of 1800 px.
        return (int) (DisplayUtils.getWindowHeight(getContext()) * 3f / 4.0f);
    }

    @Nullable
    @Override
    public View getDialogView() {
        return null;
    }

    @Override
    public int getDialogWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public float getDimAmount() {
        return DIM_AMOUNT;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutRes() {
        return LayoutRes.live_guide_program_list_dialog;
    }

    @Override
    public int getTheme() {
        return ResStyle.animation_dialog_theme;
    }

    @Override
    public boolean needClearDecorViewPadding() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are parsed before loading starts, so mCollectionId is set when bindView
        // requests the calendar.
        parseArg();
        mViewModel = new ViewModelProvider(this).get(LiveGuideViewModel.class);
        // Must follow the view model assignment, because every observer is attached to mViewModel.
        observeLiveData();

        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mViewModel.removeObservers(this);
        // 取消订阅事件
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveRoomStatusChanged(PayloadHolder event) {
        if (event == null) {
            return;
        }

        LiveStatusInfo liveStatusInfo = event.payload;
        updateLiveRoomIfNeeded(liveStatusInfo.roomId, liveStatusInfo.statusCode, liveStatusInfo.needRefresh);
    }
}
