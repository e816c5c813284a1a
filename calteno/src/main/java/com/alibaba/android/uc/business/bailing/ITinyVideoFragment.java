package com.alibaba.android.uc.business.bailing;

import com.calteno.open.framework.ui.base.BaseFragment;

/**
 * A page of the short-video pager (a video or an ad): the window binds its player view while the
 * page is shown and tells it how the slide between pages goes (1 sliding in, 2 sliding out).
 */
public abstract class ITinyVideoFragment extends BaseFragment {
    public abstract void bindVideoViewIfNeed();

    public abstract void unBindVideoView(boolean isDestroy);

    public abstract void notifyLoadingChanged(boolean isLoading);

    public abstract void onSwitchFragment(int slidingState);

    public abstract void onSlideFragmentComplete(int slidingState);
}
