/*
 * Shows a live room's program guide as a list inside a panel with a title bar and close button. It
 * switches between loading, no-content, error and content pages as list requests progress, and
 * lets users book or cancel programs. The constructor binds a LiveViewModel from the context's
 * ViewModelStoreOwner, then inflates the layout and sets up the list adapter. Nothing updates
 * until the host calls observerData with a lifecycle owner; removeObservers undoes that. A menu
 * badge can schedule one delayed reload, which is cancelled when a new one is scheduled or the
 * view is detached.
 */
package com.calteno.open.live.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.calteno.mvvm.livedata.pojo.RequestEvent;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.framework.ui.recyclerview.BaseViewHolder;
import com.calteno.open.framework.ui.recyclerview.CenterLayoutManager;
import com.calteno.open.framework.ui.recyclerview.StickyHeaderLayout;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;
import com.calteno.open.framework.ui.widget.BaseFrameLayout;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.adapter.LiveProgramListAdapter;
import com.calteno.open.live.popup.FullScreenOpActivityPageManager;
import com.calteno.open.permission.interfaces.IDialogCallback;

import java.util.List;

import unnamed.AppointResult;
import unnamed.JsonUtils;
import unnamed.CollectionUtils3;
import unnamed.AppointStateUtil;
import unnamed.ViewIds;
import unnamed.RandomUtil;
import unnamed.TrackerLogger2;
import unnamed.LiveStatusInfo;
import unnamed.LayoutRes;
import unnamed.StringResourceIds;
import unnamed.ActivityUtil;
import unnamed.FontLoader;
import unnamed.BizExceptionTracker;
import unnamed.LiveRoomHelper;
import unnamed.ContextUtils;
import unnamed.ResHelper;
import unnamed.RecyclerScrollHelper;

/**
 * 节目单
 */
public class LiveProgramListView extends FrameLayout {

    /**
     * Stays null when the context has no ViewModelStoreOwner, and is never reassigned after
     * construction; every view-model path then does nothing.
     */
    @Nullable
    private LiveViewModel mViewModel;
    @Nullable
    private View mRootView;
    @Nullable
    private View mTitleContainer;
    @Nullable
    private TextView mTvTitle;
    @Nullable
    private View mBtnClose;
    @Nullable
    private BaseFrameLayout mContentView;
    @Nullable
    private StickyHeaderLayout mStickyHeaderLayout;
    @Nullable
    private RecyclerView mRecyclerView;
    /**
     * Supplied by the host; used only when the user confirms the notification guide shown before
     * booking.
     */
    @Nullable
    private FullScreenOpActivityPageManager mFullScreenOpActivityPageManager;
    @Nullable
    private LiveProgramListAdapter mAdapter;
    /**
     * Used only to supply the text of the empty-list page; without it that page keeps its layout's
     * default text.
     */
    @Nullable
    private IPullToRefreshTipsGenerator mTipsGenerator;
    /**
     * The single pending badge-driven reload, kept so it can be cancelled before a new one is
     * posted or when the view leaves the window.
     */
    @Nullable
    private Runnable mMenuContentRefreshCallback;

    public LiveProgramListView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * The view model is bound before the views are built because initView reads the room detail
     * from it to set the initial title.
     */
    public LiveProgramListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViewModel(context);
        initView(context);
    }

    /**
     * The tracker report receives only the room id and message; the JSON of the request data is
     * appended after that call, so only the error log gets it. The room id falls back to an empty
     * string when no view model is bound.
     */
    private void bizExceptionMonitorStat(@NonNull String scene, @Nullable String message, @Nullable RequestEvent<List<LiveRoom.TvGuide>> requestData) {
        String roomId = mViewModel != null ? mViewModel.getRoomId() : "";
        StringBuilder sb = new StringBuilder();
        sb.append("roomId=").append(roomId).append("\n");
        sb.append("errorMsg=").append(message).append("\n");
        BizExceptionTracker.report("live", "live_program_list", scene, null, sb.toString());
        if (requestData != null) {
            sb.append("dataList=").append(JsonUtils.toJsonString(requestData.data));
        }
        TrackerLogger2.error("live", "live_program_list")
                .setCode(scene)
                .setMessage(sb.toString())
                .commit();
    }

    /**
     * appointType 1 passes true and 2 passes false to the adapter for the given program id; any
     * other value is ignored.
     */
    private void handleAppointResult(@NonNull AppointResult result) {
        switch (result.appointType) {
            case 1:
                if (mAdapter != null) {
                    mAdapter.notifyAppointStatusChanged(result.programId, true);
                }
                break;
            case 2:
                if (mAdapter != null) {
                    mAdapter.notifyAppointStatusChanged(result.programId, false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Every failure shows the same error page, whose retry button forces a refresh; the event's
     * contents are not read.
     */
    private void handleFailEvent(@NonNull RequestEvent<List<LiveRoom.TvGuide>> requestData) {
        showErrorPage();
    }

    private void handleLoadingEvent(@NonNull RequestEvent<List<LiveRoom.TvGuide>> requestData) {
        if (mContentView != null) {
            mContentView.showLoadingPage(LayoutRes.layout_default_state_loading_center);
        }
    }

    /**
     * Any pending reload is cancelled first, so at most one is outstanding. A badge count of 0 or
     * less gives a zero delay and reloads at once on this call. With badgeCount 4,
     * RandomUtil.nextInt(0, 5) picks the delay; a result of 3 posts the reload 3000 ms later,
     * which spreads reloads over time.
     */
    private void handleMenuContentRefresh(@NonNull LiveRoom.MenuBadge menuBadge) {
        removeMenuContentRefreshCallback();
        int delayTime = 0;
        if (menuBadge.badgeCount > 0) {
            delayTime = RandomUtil.nextInt(0, menuBadge.badgeCount + 1);
        }
        mMenuContentRefreshCallback = new Runnable() {
            @Override
            public void run() {
                // Visibility is checked when the reload runs, not when it is scheduled, so a panel
                // hidden in the meantime skips it. Clearing the badge flag stops loadData from
                // forcing another refresh for the same badge.
                if (isShown() && mViewModel != null) {
                    menuBadge.checked = false;
                    mViewModel.loadProgramList(true);
                }
            }
        };
        if (delayTime <= 0) {
            mMenuContentRefreshCallback.run();
        } else {
            postDelayed(mMenuContentRefreshCallback, delayTime * 1000);
        }
        // The chosen delay in seconds is logged so the timing of each badge reload can be traced.
        String msg = "randomTime=" + delayTime;
        TrackerLogger2.info("live", "live_program_list")
                .setCode("handle_menu_content_refresh")
                .setMessage(msg)
                .commit();
    }

    /**
     * An empty list shows the no-content page instead of clearing the adapter, so the previous
     * items stay in the adapter underneath.
     */
    private void handleSuccessEvent(@NonNull RequestEvent<List<LiveRoom.TvGuide>> requestData) {
        if (CollectionUtils3.isCollectionEmpty(requestData.data)) {
            if (mContentView != null) {
                BaseFrameLayout errorPage = mContentView.showNoContentPage(LayoutRes.layout_default_state_no_content_error_scroll);
                if (mTipsGenerator != null) {
                    errorPage.setStatePageText(ViewIds.tv_default_state_content_error_title, mTipsGenerator.generateRefreshNoMore());
                }
            }
        } else {
            if (mAdapter != null) {
                mAdapter.setData(requestData.data);
            }
            if (mContentView != null) {
                mContentView.showContentPage();
            }
            if (mRecyclerView != null) {
                // The scroll is posted so it runs after the RecyclerView has laid out the new
                // items; scrolling straight away could target positions that have no views yet.
                mRecyclerView.post(this::smoothScrollToCurLiveProgram);
            }
        }
    }

    private void initView(@NonNull Context context) {
        // With attachToRoot set to true, the inflated children are added to this FrameLayout and
        // the returned root is this view itself.
        mRootView = LayoutInflater.from(context).inflate(LayoutRes.live_program_list_view, this, true);
        if (mRootView != null) {
            mTitleContainer = mRootView.findViewById(ViewIds.title_container);
            mTvTitle = mTitleContainer.findViewById(ViewIds.tv_title);
            mTvTitle.setTypeface(FontLoader.getBoldTypeface());
            mBtnClose = mTitleContainer.findViewById(ViewIds.btn_close);
            mContentView = mRootView.findViewById(ViewIds.content_view);
            mStickyHeaderLayout = mContentView.findViewById(ViewIds.program_list_stick_layout);
            mRecyclerView = mContentView.findViewById(ViewIds.program_list__recycler_view);
            // The centering layout manager asks for an extra offset on each scroll, so the
            // centered item does not sit under a header at adapter position 0.
            mRecyclerView.setLayoutManager(new CenterLayoutManager(getContext(), RecyclerView.VERTICAL) {
                @Override
                public int getScrollOffset() {
                    // 有头部时需要偏移
                    return (mAdapter != null && mAdapter.hasHeader(0)) ? ResHelper.dpToPxInt(34F) : 0;
                }
            });
        }

        if (mRecyclerView != null) {
            mAdapter = new LiveProgramListAdapter(context);
            // A booking click stops if the notification guide was just shown. Otherwise the click
            // goes to AppointStateUtil, and the program is sent as "del" when already booked or
            // "add" when not. The visible state changes only later, through handleAppointResult.
            mAdapter.setAppointClickListener(new BaseViewHolder.OnViewClickListener<LiveRoom.TvProgram>() {
                @Override
                public void onViewClickListener(@NonNull View view, int position, @NonNull LiveRoom.TvProgram program) {
                    if (openNotificationPermissionIfNeed(program)) {
                        return;
                    }
                    if (mViewModel != null) {
                        AppointStateUtil.handleAppointClick(mViewModel.getRoomDetail(), program);
                        mViewModel.appointLiveProgram(program.isAppointed ? "del" : "add", program.id);
                    }
                }
            });
            mRecyclerView.setAdapter(mAdapter);
        }

        // The title comes from the room's menu of type 9, or is empty when the room has no such
        // menu; observerData updates it again when the menus change.
        if (mViewModel != null) {
            LiveRoom.MenuItem menuItem = LiveRoomHelper.findMenuByTypeInRoom(mViewModel.getRoomDetail(), 9);
            String title = menuItem != null ? menuItem.getMenuName() : "";
            setTitleText(title);
        }

        this.setOnClickListener(v -> {
            /* 消费点击事件 */
        });
    }

    /**
     * If no ViewModelStoreOwner is found, the failure is reported and AssertUtil.failWith is
     * called. If execution continues after that, mViewModel stays null and the view shows no data.
     */
    private void initViewModel(@NonNull Context context) {
        ViewModelStoreOwner storeOwner = ContextUtils.findViewModelStoreOwner(context);
        if (storeOwner != null) {
            ViewModelProvider provider = new ViewModelProvider(storeOwner);
            this.mViewModel = provider.get(LiveViewModel.class);
        } else {
            String errorMsg = context.getClass().getSimpleName() + " is not assignable from ViewModelStoreOwner.";
            bizExceptionMonitorStat("init_view_model_fail", errorMsg, null);
            AssertUtil.failWith(errorMsg);
        }
    }

    /**
     * Returns true only when the program is not yet booked, the host activity is a
     * FragmentActivity and the helper reports that it showed the guide. In that case the booking
     * request is dropped, whichever button the user picks. Confirming only switches the
     * full-screen manager, if set, to its mini screen.
     */
    private boolean openNotificationPermissionIfNeed(@NonNull LiveRoom.TvProgram program) {
        if (!program.isAppointed) {
            Activity activity = ActivityUtil.findActivity(getContext());
            if (activity instanceof FragmentActivity) {
                FragmentActivity fragmentActivity = (FragmentActivity) activity;
                FragmentManager fragmentManager = fragmentActivity.getSupportFragmentManager();
                return LiveRoomHelper.showNotificationGuideIfNeeded(activity, fragmentManager, new IDialogCallback() {
                    @Override
                    public void onConfirm() {
                        if (mFullScreenOpActivityPageManager != null) {
                            mFullScreenOpActivityPageManager.switchMiniScreen();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        }
        return false;
    }

    /**
     * Jumps to the current program through RecyclerScrollHelper with a zero offset instead of
     * animating; a negative index means no current program, and nothing happens.
     */
    private void reSmoothScrollToCurLiveProgram() {
        if (mRecyclerView != null && mAdapter != null) {
            int curAppointIndex = mAdapter.findCurrentLiveProgramPosition();
            if (curAppointIndex >= 0) {
                RecyclerScrollHelper.scrollToPosition(mRecyclerView, 0, curAppointIndex);
            }
        }
    }
    /**
     * Clearing the field as well makes repeated calls harmless and lets a fresh callback replace
     * it.
     */
    private void removeMenuContentRefreshCallback() {
        if (mMenuContentRefreshCallback != null) {
            removeCallbacks(mMenuContentRefreshCallback);
            mMenuContentRefreshCallback = null;
        }
    }

    /**
     * The error page's retry button calls loadData(true), so a retry always asks for a refresh.
     */
    private void showErrorPage() {
        if (mContentView != null) {
            mContentView.showErrorPage(LayoutRes.layout_default_state_error_scroll_no_background)
                    .setStatePageText(ViewIds.tv_default_state_error_title, StringResourceIds.live_detail_error_title)
                    .setStatePageText(ViewIds.tv_default_state_error_message, StringResourceIds.live_detail_error_msg)
                    .setStatePageText(ViewIds.btn_default_state_error_retry, StringResourceIds.live_detail_refresh_text)
                    .setStatePageListener(ViewIds.btn_default_state_error_retry, new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData(true);
                        }
                    });
        }
    }

    @Nullable
    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    /**
     * Loads without the follow-up scroll used when no request is made.
     */
    public void loadData(boolean isRefresh) {
        loadData(isRefresh, false);
    }

    /**
     * Does nothing unless both the view model and the adapter exist. The adapter's live status is
     * set from the current value first, then kept current by the dynamic config stream. The
     * anonymous observers are new objects on every call, so calling again with the same owner
     * registers them twice unless removeObservers ran first.
     */
    public void observerData(@NonNull LifecycleOwner lifecycleOwner) {
        if (mViewModel != null && mAdapter != null) {
            mAdapter.setLiveStatus(mViewModel.getLiveStatus());
            mViewModel.getProgramListData().observe(lifecycleOwner, mObserver);
            mViewModel.getProgramStatusChangedData().observe(lifecycleOwner, new Observer<Object>() {
                @Override
                public void onChanged(Object o) {
                    if (mAdapter != null) {
                        mAdapter.notifyDataChanged();
                    }
                }
            });
            mViewModel.getRoomMenusPackageData().observe(lifecycleOwner, new Observer<List<LiveRoom.MenuItem>>() {
                @Override
                public void onChanged(List<LiveRoom.MenuItem> menuItems) {
                    LiveRoom.MenuItem menuItem = LiveRoomHelper.findMenuByTypeInRoom(mViewModel.getRoomDetail(), 9);
                    String title = menuItem != null ? menuItem.getMenuName() : "";
                    setTitleText(title);

                    // Only a badge marked as checked schedules the delayed reload; a title change
                    // alone does not reload the list.
                    LiveRoom.MenuBadge menuBadge = menuItem != null ? menuItem.getMenuState() : null;
                    if (menuBadge != null && menuBadge.checked) {
                        handleMenuContentRefresh(menuBadge);
                    }
                }
            });
            mViewModel.getAppointLiveProgramLiveData().observe(lifecycleOwner, new Observer<AppointResult>() {
                @Override
                public void onChanged(AppointResult result) {
                    handleAppointResult(result);
                }
            });
            mViewModel.getRoomDynamicConfigData().observe(lifecycleOwner, new Observer<LiveStatusInfo>() {
                @Override
                public void onChanged(LiveStatusInfo liveStatusInfo) {
                    // A null config leaves the adapter's live status unchanged.
                    if (liveStatusInfo != null) {
                        mAdapter.setLiveStatus(liveStatusInfo.liveStatus);
                    }
                }
            });
        }
    }

    /**
     * Cancels a pending badge reload so it cannot run after the view leaves the window; LiveData
     * observers are not removed here.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeMenuContentRefreshCallback();
    }

    /**
     * LiveData.removeObservers drops every observer that the given owner registered on these five
     * streams, including any that code outside this view added with the same owner.
     */
    public void removeObservers(@NonNull LifecycleOwner lifecycleOwner) {
        if (mViewModel != null) {
            mViewModel.getProgramListData().removeObservers(lifecycleOwner);
            mViewModel.getProgramStatusChangedData().removeObservers(lifecycleOwner);
            mViewModel.getRoomMenusPackageData().removeObservers(lifecycleOwner);
            mViewModel.getAppointLiveProgramLiveData().removeObservers(lifecycleOwner);
            mViewModel.getRoomDynamicConfigData().removeObservers(lifecycleOwner);
        }
    }

    public void setBtnCloseOnClickListener(OnClickListener onClickListener) {
        if (mBtnClose != null) {
            mBtnClose.setOnClickListener(onClickListener);
        }
    }

    public void setFullScreenOpActivityPageManager(@Nullable FullScreenOpActivityPageManager manager) {
        mFullScreenOpActivityPageManager = manager;
    }

    public void setTipsGenerator(@Nullable IPullToRefreshTipsGenerator tipsGenerator) {
        mTipsGenerator = tipsGenerator;
    }

    public void setTitleText(String text) {
        if (mTvTitle != null) {
            mTvTitle.setText(text);
        }
    }

    public void setTitleVisibility(int visibility) {
        if (mTitleContainer != null) {
            mTitleContainer.setVisibility(visibility);
        }
    }

    /**
     * Animates to the current program; the layout manager's offset keeps it clear of a header at
     * position 0.
     */
    public void smoothScrollToCurLiveProgram() {
        if (mRecyclerView != null && mAdapter != null) {
            int curAppointIndex = mAdapter.findCurrentLiveProgramPosition();
            if (curAppointIndex >= 0) {
                mRecyclerView.smoothScrollToPosition(curAppointIndex);
            }
        }
    }

    /**
     * A checked type-9 menu badge is cleared and forces a refresh whatever the caller asked for.
     * loadProgramList returns whether a request was started; when none was started and a re-scroll
     * is wanted, the list jumps to the current program at once, since no success event from this
     * call will scroll it.
     */
    public void loadData(boolean refresh, boolean isReSmoothScroll) {
        if (mViewModel != null) {
            LiveRoom.MenuItem menuItem = LiveRoomHelper.findMenuByTypeInRoom(mViewModel.getRoomDetail(), 9);
            // 菜单带有更新标记时强制刷新
            if (menuItem != null && menuItem.getMenuState() != null && menuItem.getMenuState().checked) {
                menuItem.getMenuState().checked = false;
                refresh = true;
            }
            boolean hasRequest = mViewModel.loadProgramList(refresh);
            if (isReSmoothScroll && !hasRequest) {
                reSmoothScrollToCurLiveProgram();
            }
        }
    }

    /**
     * Java field initializers run before the constructor body, so this observer exists before
     * observerData can use it. The same instance is passed on each observe call.
     */
    @NonNull
    private final Observer<RequestEvent<List<LiveRoom.TvGuide>>> mObserver = new Observer<RequestEvent<List<LiveRoom.TvGuide>>>() {
        @Override
        public void onChanged(RequestEvent<List<LiveRoom.TvGuide>> requestData) {
            // A null event is ignored and the current page stays as it is.
            if (requestData == null) {
                return;
            }
            switch (requestData.status) {
                case SUCCESS:
                    // If building the list throws, the user sees the error page with retry, and
                    // the stack trace is reported together with the event data.
                    try {
                        handleSuccessEvent(requestData);
                    } catch (Exception e) {
                        showErrorPage();
                        bizExceptionMonitorStat("handle_data_list_exception", Log.getStackTraceString(e), requestData);
                    }
                    break;
                case FAILURE:
                    handleFailEvent(requestData);
                    break;
                case LOADING:
                    handleLoadingEvent(requestData);
                    break;
                default:
                    break;
            }
        }
    };
}
