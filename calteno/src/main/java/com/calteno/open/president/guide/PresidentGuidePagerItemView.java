/*
 * Shows a guide view in a pager item instead of a feed list, and turns refresh gestures into
 * opening the president page through IPresidentService. Command 58 delivers an external refresh
 * listener, which is kept and told to finish 500 ms later. Leaving the tab cancels its animation
 * and drops it. A flag set by delayToManualPull makes the next onRefreshList open the page once.
 * Several tab and scroll callbacks have empty bodies and never call super, so the base handling
 * for them does not run.
 */
package com.calteno.open.president.guide;

import android.content.Context;
import android.os.Build.VERSION_CODES;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.calteno.open.feeds.ui.base.pager.IExternalRefreshListener;
import com.calteno.open.feedsimpl.pageritem.SimplePagerItemView;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.president.IPresidentService;

import unnamed.EventKeys;
import unnamed.ThreadManager;
import unnamed.Logger4;
import unnamed.RecyclableBundle;

public class PresidentGuidePagerItemView extends SimplePagerItemView {
    private static final String TAG = PresidentGuidePagerItemView.class.getSimpleName();

    @Nullable
    private IExternalRefreshListener mExternalRefreshListener;
    /**
     * Set in delayToManualPull and used up by the next onRefreshList.
     */
    private boolean hasCallDelayToManualPull;

    public PresidentGuidePagerItemView(@NonNull Context context) {
        this(context, null);
    }

    public PresidentGuidePagerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PresidentGuidePagerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = VERSION_CODES.LOLLIPOP)
    public PresidentGuidePagerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The guide view fills the whole item.
        PresidentGuideView guideView = new PresidentGuideView(context);
        guideView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
            .LayoutParams.MATCH_PARENT));
        addView(guideView);
    }

    @Override
    public boolean processCommand(int command, RecyclableBundle in, RecyclableBundle out) {
        if (58 == command) {
            // The bundle value is cast without a check, so a value of another type throws
            // ClassCastException. A null value is stored as it is.
            IExternalRefreshListener listener = (IExternalRefreshListener) in.getValue(EventKeys.CallBack_item_manual_refresh);
            Logger4.log(TAG, "listener = " + listener);
            forceRefreshFromExternal(listener);
            // Command 58 is handled here. All other commands go to the superclass.
            return true;
        }
        return super.processCommand(command, in, out);
    }

    @Override
    public void delayToManualPull() {
        super.delayToManualPull();
        hasCallDelayToManualPull = true;
    }

    @Override
    public void onClickBottomToRefresh() {
        super.onClickBottomToRefresh();
        // The page opens after the base bottom-tap handling has finished.
        openPresidentPage();
    }

    /**
     * tab 退出
     */
    @Override
    public void onExitTab(boolean fromThisToNext) {
        super.onExitTab(fromThisToNext);
        // The listener is cancelled and dropped only after the base exit handling runs.
        cancelRefreshWhenExitTab();
    }

    /**
     * Left empty without calling super, so the base enter-tab handling does not run.
     */
    @Override
    public void onEnterTab(boolean fromPreviousToThis) {

    }

    @Override
    public void onFirstShown() {

    }

    @Override
    public void onGoingToVisibleByDragged() {

    }

    @Override
    public void onNestedScroll(int dxConsumed, int dyConsumed) {

    }

    @Override
    public void onRefreshList() {
        super.onRefreshList();
        // The flag is cleared before the page opens, so the page opens once for each
        // delayToManualPull call.
        if (hasCallDelayToManualPull) {
            hasCallDelayToManualPull = false;
            openPresidentPage();
        }
    }

    private void cancelRefreshWhenExitTab() {
        Logger4.log(TAG, "cancelRefreshWhenExitTab...");
        if (mExternalRefreshListener != null) {
            mExternalRefreshListener.cancelRefreshAnim();
        }
        // The field is cleared in every case, so a delayed finish that is still pending sees null
        // and does nothing.
        mExternalRefreshListener = null;
    }

    private void forceRefreshFromExternal(@Nullable IExternalRefreshListener listener) {
        Logger4.log(TAG, "onRefresh..." + listener);
        this.mExternalRefreshListener = listener;
        // The task reads the field when it runs, not the listener passed in. If the tab is exited
        // within 500 ms, finishRefresh is skipped. If a newer command 58 arrives in that time, the
        // newer listener is the one finished.
        ThreadManager.postToDelayed(2, () -> {
            if (mExternalRefreshListener != null) {
                mExternalRefreshListener.finishRefresh(true);
            }
        }, 500L);
    }

    private void openPresidentPage() {
        IPresidentService presidentService = ServiceManager.instance.getService(IPresidentService.class);
        // If the service is missing, nothing opens. Otherwise the caller tag "feeds_bottom_line"
        // goes along with the request.
        if (presidentService != null) {
            presidentService.openPresidentPage(getContext(), "feeds_bottom_line");
        }
    }
}
