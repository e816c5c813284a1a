/*
 * Base for live-room tab fragments: it fetches the activity-level LiveViewModel, lets subclasses
 * register observers, and inserts a LiveFragmentBackGroundView behind the fragment's view.
 * onViewCreated sets the view model before calling super and observeLiveData, so subclass hooks
 * that read getViewModel see it set. On restore it may call onRefreshData with the saved bundle.
 * Error and no-content pages use half-screen layouts whose own background is cleared.
 * observeLiveData, unObserveLiveData, onRefreshData and getMenuType are overridable defaults, and
 * each subclass must supply getTipsGenerator.
 */
package com.calteno.open.live.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.calteno.open.framework.ui.base.BaseLayoutFragment;
import com.calteno.open.framework.ui.tips.IPullToRefreshTipsGenerator;
import com.calteno.open.live.LiveViewModel;
import com.calteno.open.live.widget.LiveFragmentBackGroundView;

import unnamed.LayoutRes9;
import unnamed.StringResourceIds8;
import unnamed.ViewIds10;

/**
 * 基础的直播Fragment.
 */
public abstract class BaseLiveFragment extends BaseLayoutFragment implements IFragmentNotify {
    /**
     * Assigned in onViewCreated; getViewModel, hasBackgroundAd and the background view depend on
     * that having run.
     */
    @NonNull
    private LiveViewModel mViewModel;

    /**
     * Created in addBackGroundView and rendered from the view model's room menu list and room
     * detail.
     */
    private LiveFragmentBackGroundView liveFragmentBackGroundView;

    /**
     * 添加背景.
     */
    private void addBackGroundView() {
        // Created at once with the subclass's menu type, even when it is never attached below.
        liveFragmentBackGroundView = new LiveFragmentBackGroundView(getContext(), getMenuType(), mViewModel);
        View parent = getView();
        if (parent != null) {
            // Posting defers reading the fragment view's parent to a later main-thread pass; if
            // there is no parent then, the background view is created but not added.
            parent.post(() -> {
                ViewGroup grandPa = (ViewGroup) parent.getParent();
                if (grandPa != null) {
                    ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                    if (liveFragmentBackGroundView != null) {
                        liveFragmentBackGroundView.setLayoutParams(layoutParams);
                        // Index 0 puts it first among the parent's children, so by default it
                        // draws beneath the fragment view.
                        grandPa.addView(liveFragmentBackGroundView, 0);
                    }
                }
            });
        }
    }

    @Override
    public int getLoadingPageResId() {
        return LayoutRes9.layout_default_state_loading_center;
    }

    @NonNull
    public LiveViewModel getViewModel() {
        return mViewModel;
    }

    public boolean hasBackgroundAd() {
        // False until the background view exists; after that, the view decides from the room menu
        // list and detail.
        return liveFragmentBackGroundView != null &&
            liveFragmentBackGroundView.hasBackgroundAd(mViewModel.getRoomMenuList(),
                mViewModel.getRoomDetail());
    }

    public int getMenuType() {
        // Default of -1; subclasses override it, and the value feeds the background view and the
        // restore check in onViewCreated.
        return -1;
    }

    @NonNull
    public abstract IPullToRefreshTipsGenerator getTipsGenerator();

    public void observeLiveData() {
    }

    @Override
    public void onPageRemoving() {
        // Removing a page only calls the unobserve hook, which does nothing unless a subclass
        // overrides it.
        unObserveLiveData();
    }

    @Override
    public void onRefreshBackGround() {
        if (liveFragmentBackGroundView != null) {
            liveFragmentBackGroundView.renderSelf(mViewModel.getRoomMenuList(),
                mViewModel.getRoomDetail());
        }
    }

    @Override
    public void onRefreshData(@Nullable Object event, @Nullable Bundle arguments) {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Set before super.onViewCreated and observeLiveData, so anything they reach through
        // getViewModel sees the activity-level instance.
        mViewModel = obtainActivityViewModel(LiveViewModel.class);
        super.onViewCreated(view, savedInstanceState);
        observeLiveData();

        // On a restore, when the view model reports no need to pull content for this menu type,
        // the subclass rebuilds from the saved bundle with a null event.
        if (savedInstanceState != null && !mViewModel.needPullLiveMenuContentData(getMenuType())) {
            onRefreshData(null, savedInstanceState);
        }

        addBackGroundView();
    }

    public void setCurrentStatePageViewNoBackground() {
        View view = mLayoutDelegate.getLayout().getCurrentStatePageView();
        if (view != null) {
            ViewCompat.setBackground(view, null);
        }
    }

    @Override
    public void showErrorPage() {
        mLayoutDelegate.getLayout()
            .showErrorPage(LayoutRes9.layout_default_state_error_half_screen)
            .setStatePageText(ViewIds10.tv_default_state_error_title, StringResourceIds8.live_detail_error_title)
            .setStatePageText(ViewIds10.tv_default_state_error_message, StringResourceIds8.live_detail_error_msg)
            .setStatePageText(ViewIds10.btn_default_state_error_retry, StringResourceIds8.live_detail_refresh_text)
            .setStatePageListener(ViewIds10.btn_default_state_error_retry, view -> onRetryClick(view));
        // Clearing the state page's background leaves only the layout's own content drawn over
        // what sits behind the fragment view.
        setCurrentStatePageViewNoBackground();
    }

    @Override
    public void showLoadingPage() {
        super.showLoadingPage();
    }

    @Override
    public void showNoContentPage() {
        // The no-content state reuses showErrorPage with a no-content layout, titled by the
        // subclass's tips generator.
        mLayoutDelegate.getLayout()
            .showErrorPage(LayoutRes9.layout_default_state_no_content_half_screen)
            .setStatePageText(
                ViewIds10.tv_default_state_content_error_title,
                getTipsGenerator().generateRefreshNoMore()
            );
        setCurrentStatePageViewNoBackground();
    }

    public void unObserveLiveData() {
    }
}
