/*
 * Drives a feed channel screen whose list header fades and slides as the list scrolls, and shows
 * the channel's last refresh time in that header. The controller's article-update listener saves
 * each positive server update time in shared preferences under a per-channel key, then posts a
 * header label refresh through ThreadManager for NEW-method responses. updateLastUpdateTime reads
 * the saved time on the IO scheduler, falls back to the data service's refresh time in seconds,
 * and writes an hour:minute label on the main thread. The scroll listener sets mCurrentScrim,
 * which currentScrim() reports, and passes header offsets to HotPagerItemView.
 */
package com.calteno.open.feedsimpl.hot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.calteno.open.feeds.model.api.bean.ChannelType;
import com.calteno.open.feeds.model.api.network.framework.NetConstDef;
import com.calteno.open.feeds.model.api.service.IFeedsDataService;
import com.calteno.open.feeds.ui.base.pager.AbsPagerItemView;
import com.calteno.open.feeds.ui.base.pager.IPagerItemView;
import com.calteno.open.feeds.ui.biz.ChannelContentView;
import com.calteno.open.feeds.ui.framework.list.HeaderFooterListView;
import com.calteno.open.feedsimpl.feeds.FeedsFragmentHasBottomPadding;
import com.calteno.open.framework.ui.widget.IFixedToolbarContainer;

import java.util.Date;

import org.jetbrains.annotations.NotNull;

import unnamed.FeedsChannelController;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.RecyclableBundle;
import unnamed.RxSchedulers;
import unnamed.SharedPrefsProvider;
import unnamed.ThreadManager;
import unnamed.ViewIds9;

@Deprecated
public class HotFragment extends FeedsFragmentHasBottomPadding {

    /**
     * Length of the header alpha animation started by scrim, in milliseconds as ViewCompat
     * animation durations are.
     */
    private static final long SCRIM_DURATION = 300L;
    /**
     * Joined with the channel id, so channel 7 is stored under hot_last_update_time_7 and channels
     * do not overwrite each other's times.
     */
    private static final String PREF_KEY_PREFIX = "hot_last_update_time_";
    /**
     * Whether the toolbar is scrimmed now; scrim compares against it so the fade animation and
     * toolbar call run only when the state changes.
     */
    private boolean mCurrentScrim;

    /**
     * Returns 0 when nothing was saved for the channel, which updateLastUpdateTime treats as
     * missing and replaces with the data service's value.
     */
    private long getLastUpdateTimeLocal(long channelId) {
        return SharedPrefsProvider.getDefault()
                .getLong(PREF_KEY_PREFIX + channelId, 0L);
    }

    /**
     * Stores the value as received; updateLastUpdateTime later passes it straight to Date, so it
     * is read as milliseconds.
     */
    private void saveLastUpdateTimeLocal(long channelId, long updateTime) {
        SharedPrefsProvider.getDefault()
                .putLong(PREF_KEY_PREFIX + channelId, updateTime);
    }

    @NotNull
    @Override
    public FeedsChannelController createChannelContentController(@NonNull Activity activity, @NonNull ChannelType channelType) {
        FeedsChannelController controller = super.createChannelContentController(activity, channelType);
        // Runs for each article response: a zero or negative updateTime is not stored, so an
        // earlier saved value stays in place.
        controller.setArticleUpdateListener((channelId, response) -> {
            long updateTime = response.updateTime;
            if (updateTime > 0) {
                saveLastUpdateTimeLocal(channelId, updateTime);
            }
            // The label refresh happens only for NEW-method responses; other responses still save
            // their time above and show it on the next refresh.
            ThreadManager.postTo(2, () -> {
                if (response.channelMethod == NetConstDef.ChannelMethodType.NEW) {
                    updateLastUpdateTime(channelId);
                }
            });
        });
        return controller;
    }

    /**
     * Reports the state last set by the scroll listener; false until the first scrim(true).
     */
    public boolean currentScrim() {
        return mCurrentScrim;
    }

    /**
     * Overridden with an empty body, so this fragment does no status-bar adaptation for its
     * content view.
     */
    @Override
    public void channelContentViewAdaptStatusBarIfNeeded() {

    }

    @Override
    public void initChannelContentView(ChannelContentView channelContentView) {
        super.initChannelContentView(channelContentView);
        channelContentView.setListScrollListener(new AbsListView.OnScrollListener() {
            // Reused buffer for getLocationInWindow, so no array is allocated on each scroll
            // callback.
            private int[] mLocation = new int[2];
            // The title and last-update views are looked up on the first scroll that shows the
            // header, then cached for later scrolls.
            private View mHeaderTitleView;
            private View mLastUpdateView;

            // Fades the header out (alpha 0) when scrim is true and back in (alpha 1) when false,
            // and asks the activity to scrim its toolbar to match.
            private void scrim(IFixedToolbarContainer activity, View scrollView,
                               boolean scrim) {
                if (mCurrentScrim == scrim) {
                    return;
                }
                mCurrentScrim = scrim;
                float alpha = scrim ? 0f : 1f;
                ViewCompat.animate(scrollView).alpha(alpha).setDuration(SCRIM_DURATION).start();
                activity.scrimToolBar(scrim);
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Acts only when the list has a header container, the activity exposes a fixed
                // toolbar and the current page is a HotPagerItemView; otherwise the scroll is
                // ignored.
                if (view instanceof HeaderFooterListView
                        && getActivity() instanceof IFixedToolbarContainer) {
                    IPagerItemView pagerItemView = currentPagerItemView();
                    if (!(pagerItemView instanceof HotPagerItemView)) {
                        return;
                    }
                    HotPagerItemView hotPagerItemView = (HotPagerItemView) pagerItemView;
                    IFixedToolbarContainer activity = (IFixedToolbarContainer) getActivity();
                    int toolbarBottomInWindowLocation = activity.getToolbarBottomInWindowLocation();

                    View headerViewContainer =
                            ((HeaderFooterListView) view).getHeaderViewContainer();
                    headerViewContainer.getLocationInWindow(mLocation);
                    // Header bottom in window coordinates, compared with the toolbar's bottom to
                    // tell whether any of the header still shows below the toolbar.
                    int headerRealBottom = mLocation[1] + headerViewContainer.getHeight();
                    if (firstVisibleItem == 0 && headerRealBottom > toolbarBottomInWindowLocation) {
                        // Header still shows below the toolbar, so it stays un-scrimmed and fades
                        // as it rises: for a 270 px header with top at -50, alpha is 1 - min(1,
                        // 135/270) = 0.5, and it reaches 0 after 100 px, about 37% of the height.
                        scrim(activity, headerViewContainer, false);
                        //头部上移时标题和更新时间逐渐变淡
                        float alpha = 1 - Math.min(1, Math.abs(headerViewContainer.getTop() * 2.7f) / headerViewContainer.getHeight());
                        if (mHeaderTitleView == null) {
                            mHeaderTitleView = headerViewContainer.findViewById(ViewIds9.iv_head_title);
                        }
                        mHeaderTitleView.setAlpha(alpha);
                        if (mLastUpdateView == null) {
                            mLastUpdateView = headerViewContainer.findViewById(ViewIds9.tv_last_update);
                        }
                        mLastUpdateView.setAlpha(alpha);
                        // Passes the header's top offset so HotPagerItemView moves its background
                        // image by the same amount.
                        hotPagerItemView.onListScroll(headerViewContainer.getTop());
                    } else {
                        // 只能看到一部分或者全看不到，说明要显示 title bar
                        scrim(activity, headerViewContainer, visibleItemCount > 0);
                        // The scrim call above turns on only when some item is visible; with none
                        // visible it runs scrim(false).
                        if (firstVisibleItem == 0) {
                            // 第一个 header 此时放不下才会出现这种情况
                            hotPagerItemView.onListScroll(headerViewContainer.getTop());
                        } else {
                            // 大部分情况直接隐藏此 View
                            hotPagerItemView.onListFirstItemInvisible();
                        }
                    }
                }
            }
        });
        // Pull-to-refresh may start at any scroll position, since the determinator answers true
        // every time.
        channelContentView.setReadyForPullStartDeterminator(() -> true);
        channelContentView.setChannelTitleVisible(false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fills the header label once the activity exists, but only when the controller has a
        // positive channel id.
        if (mChannelContentController != null && mChannelContentController.getCurrentChannelId() > 0) {
            updateLastUpdateTime(mChannelContentController.getCurrentChannelId());
        }
    }

    @Override
    public void onTabPagerChanged(RecyclableBundle args) {
        super.onTabPagerChanged(args);
        // Refreshes the label for the channel the controller has selected after the tab switch.
        updateLastUpdateTime(mChannelContentController.getCurrentChannelId());
    }

    @SuppressLint("AutoDispose")
    private void updateLastUpdateTime(long channelId) {
        // Without an activity there is no header to update, so nothing is loaded.
        if (getActivity() == null) {
            return;
        }
        // Read on the calling thread before the observable runs, so the IO work uses the channel
        // type current at call time.
        ChannelType channelType = getNavigationType();
        Observable.<Long>create(emitter -> {
            long lastUpdateTimeLocal = getLastUpdateTimeLocal(channelId);
            // No saved value: use the data service's refresh time, which is in seconds and is
            // scaled to milliseconds, so 1,500 becomes 1,500,000.
            if (lastUpdateTimeLocal <= 0) {
                IFeedsDataService service = mChannelContentController.getFeedsDataService();
                if (service != null) {
                    lastUpdateTimeLocal = service.readChannelArticlesRefreshTime(channelType, channelId)
                            * 1000L;
                }
            }
            // Emits 0 when neither source has a time; the subscriber then leaves the label as it
            // is.
            emitter.onNext(lastUpdateTimeLocal);
            emitter.onComplete();
        }).subscribeOn(RxSchedulers.getIo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(lastUpdateTime -> {
                    if (lastUpdateTime > 0) {
                        // Any failure while finding the header or label, such as a cast failing on
                        // the current page, is caught and the label stays unchanged.
                        try {
                            Date date = new Date(lastUpdateTime);
                            HeaderFooterListView headerFooterListView
                                    = (HeaderFooterListView) ((AbsPagerItemView) currentPagerItemView()).getHeaderViewContainer();
                            View headerViewContainer =
                                    headerFooterListView.getHeaderViewContainer();
                            TextView viewById = headerViewContainer.findViewById(ViewIds9.tv_last_update);
                            // Hours and minutes come from the device's local time zone, padded to
                            // two digits each, so 9:05 shows as 09:05.
                            viewById.setText(String.format("更新于%02d:%02d",
                                    date.getHours(), date.getMinutes()));
                            viewById.setVisibility(View.VISIBLE);
                        } catch (Throwable e) {
                            //ignore
                        }
                    }
                }, error -> {
                    // Errors from the IO read are only printed; the label is not changed.
                    error.printStackTrace();
                });
    }
}
