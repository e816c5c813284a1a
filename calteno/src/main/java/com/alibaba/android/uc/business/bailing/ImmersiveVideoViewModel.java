/*
 * Backs a vertically swiped immersive video feed: it wraps a tiny-video model built from load
 * parameters, runs initial load, pull-to-refresh and load-more through it, and publishes the
 * outcomes as LiveData events that the UI observes for list operations, page state and loading
 * results. setLoadParams must run first; until then most entry points return false, 0 or an empty
 * result, while checkToPreload, findVideoDataById and getParams need the model to be set. Refresh
 * and load-more share the mIsRequesting flag, and both also wait until the initial load has ended.
 * Playback callbacks record the playing index and preload thumbnails and videos of the neighbours
 * chosen by the last slide direction. The class also builds the loop-playing and play-setting
 * action plugins, tracks clicks and writes browse history.
 */
package com.alibaba.android.uc.business.bailing;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.uc.business.bailing.bean.VideoData;
import com.alibaba.android.uc.business.bailing.collection.CollectionException;
import com.alibaba.android.uc.business.bailing.model.BaseTinyVideoModel;
import com.alibaba.android.uc.business.bailing.model.IParams;
import com.alibaba.android.uc.business.bailing.model.TinyVideoModelFactory;
import com.alibaba.android.uc.business.bailing.util.ImmersiveLogger;
import com.alibaba.android.uc.business.bailing.util.ImmersiveVideoModelHelper;
import com.alibaba.android.uc.business.bailing.widget.GestureMode;
import com.alibaba.android.uc.business.bailing.widget.LoopPlayingActionPlugin;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.bumptech.glide.Glide;
import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.RequestLiveEventMultiple;
import com.calteno.mvvm.livedata.RvLiveEventMultiple;
import com.calteno.mvvm.livedata.SingleLiveEvent;
import com.calteno.mvvm.livedata.pojo.Event;
import com.calteno.mvvm.livedata.pojo.Status;
import com.calteno.open.cauthshareimpl.BaseActionPlugin;
import com.calteno.open.database.table.BrowseHistory;
import com.calteno.open.feeds.detail.model.FeedsDetail;
import com.calteno.open.feeds.model.api.bean.dataitem.Thumbnail;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.history.BrowseHistoryHelperFactory;
import com.calteno.open.seer.adapter.Seer;
import com.calteno.open.seer.adapter.event.ClickEvent;

import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionUtils3;
import unnamed.GlideCacheHelper;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import unnamed.PlaySettingSharePlugin;
import unnamed.ResHelper;
import unnamed.RxSchedulers;
import unnamed.SharedPrefsProvider;
import unnamed.StringResources2;
import unnamed.TrackerLogger2;
import unnamed.VideoPlayUtils;

public class ImmersiveVideoViewModel extends BaseViewModel {

    /**
     * When AndroidInstantRuntime reports support for a method's key, that method hands its
     * arguments to this dispatcher and returns its result instead of running its own body. The
     * same check opens most methods and lambdas below, and each anonymous class declares its own
     * dispatcher.
     */
    private static transient IpChange $ipChange;

    /**
     * Log tag passed to every ImmersiveLogger call in this class.
     */
    private static final String TAG = "WindowViewModel";

    /**
     * 滑动方向，无
     */
    public static final int DIRECT_NONE = 0;
    /**
     * 滑动方向，向上
     */
    public static final int DIRECT_UP = 1;
    /**
     * 滑动方向，向下
     */
    public static final int DIRECT_DOWN = -1;

    public static final String METHOD_LIKE_STATE = "get-like-state";
    public static final String METHOD_DO_LIKE = "do-like";
    public static final String METHOD_GET_COMMENT = "get-comment";

    /**
     * Message passed to mInitialLiveEvent.failure when the initial load returns an empty list.
     */
    public static final String FAILURE_NO_NEW_DATA = "no-new-data";

    /**
     * 页面展示内容
     */
    public static final int PAGE_STATE_SHOW_CONTENT = 0;
    /**
     * 页面无内容
     */
    public static final int PAGE_STATE_SHOW_NO_CONTENT = 1;
    /**
     * 页面内容错误
     */
    public static final int PAGE_STATE_SHOW_ERROR = 2;
    /**
     * 页面不显示
     */
    public static final int PAGE_STATE_SHOW_NONE = 3;

    /** 是否正在刷新或加载更多 */
    private boolean mIsRequesting = false;

    /** 首次请求 */
    public final RequestLiveEventMultiple<List<VideoData>> mInitialLiveEvent = new RequestLiveEventMultiple<>();
    /** RecyclerView 各种操作 */
    public final RvLiveEventMultiple<VideoData> mRvLiveEvent = new RvLiveEventMultiple<>();
    /** 下拉刷新状态 */
    public final MutableLiveData<Event<LoadingResult>> mRefreshStateLiveEvent = new MutableLiveData<>();
    /** 上拉加载更多状态 */
    public final MutableLiveData<Event<LoadingResult>> mLoadMoreStateLiveEvent = new MutableLiveData<>();

    /** 手势模式 */
    public final SingleLiveEvent<GestureMode> mGestureModeLiveEvent = new SingleLiveEvent<>();

    /**
     * Carries the VideoData whose collection entry was clicked; onCollEntryClick is what sets it.
     */
    public final SingleLiveEvent<VideoData> mCollEntryClickEvent = new SingleLiveEvent<>();

    /** 当前界面所展示的状态, content, no content, error */
    public final MutableLiveData<Event<Integer>> mPageStateEvent = new MutableLiveData<>();

    /**
     * Created by setLoadParams and null before that, which is why most public methods check it and
     * fall back to a neutral result.
     */
    @Nullable
    private BaseTinyVideoModel<IParams> mModel;

    /** 是否有等待中的弹窗 */
    private boolean mWaitingDialogPresent;

    /** 上一次滑动方向 */
    private int mPrevSlideDirection = DIRECT_NONE;

    /**
     * Model index of the video the player reports as playing, or -1 when unknown.
     * onPlayerSwitchToPlaying sets it and setSlideDirection resets it, so onDataListUpdate only
     * preloads once playback has been reported again.
     */
    private int mPlayingItemIndex = -1;

    /**
     * Receives the neighbouring VideoData items chosen by checkToPreload and
     * preloadNearbyVideoWhenEnter.
     */
    @NonNull
    private ImmersiveVideoPreloader mVideoPreload;

    public ImmersiveVideoViewModel(@NonNull Application application) {
        super(application);
        // Seeding the page state with PAGE_STATE_SHOW_NONE means mPageStateEvent.getValue() is
        // non-null, so the peekContent calls in loadMore and refresh never see a missing value.
        mPageStateEvent.setValue(new Event<>(PAGE_STATE_SHOW_NONE));
        mVideoPreload = new ImmersiveVideoPreloader();
    }

    /**
     * 触发预加载
     *
     * @param position 当前播放位置
     */
    private void checkToPreload(@NonNull Context ctx, int position) {
        if (AndroidInstantRuntime.support($ipChange, "956")) {
            $ipChange.ipc$dispatch("956", new Object[]{this, ctx, position});
            return;
        }

        // Neighbours are position+1 and position-1, computed only for a position inside [0, len);
        // otherwise both stay -1.
        int len = mModel.getItemCount();

        int next = -1;
        int pre = -1;

        if (position >= 0 && position < len) {
            next = position + 1;
            pre = position - 1;
        }

        boolean downV = false;
        boolean upV = false;

        // The last slide direction picks the side to warm up. After DIRECT_UP only the next item
        // is preloaded, after DIRECT_DOWN only the previous one, and with DIRECT_NONE both.
        // Example: len 10, position 3, DIRECT_UP gives downV true and next 4, so only item 4 is
        // preloaded.
        switch (mPrevSlideDirection) {
            case DIRECT_DOWN:
                upV = true;
                break;
            case DIRECT_NONE:
                downV = true;
                upV = true;
                break;
            case DIRECT_UP:
                downV = true;
                break;
        }

        // 下滑
        if (downV
                && next < len) {
            // Thumbnail first, then video metadata, for the same neighbour index.
            preloadThumbnail(ctx, next);
            preloadVideo(next);
        }
        //上滑
        if (upV
                && pre >= 0) {
            preloadThumbnail(ctx, pre);
            preloadVideo(pre);
        }
    }

    /**
     * Reads the user's loop choice from the "video" preferences, defaulting to false. The loop
     * plugin's onClick writes the same key.
     */
    private boolean getUserSetLoopPlaying() {
        if (AndroidInstantRuntime.support($ipChange, "2202")) {
            return (boolean) $ipChange.ipc$dispatch("2202", new Object[]{this});
        }

        return SharedPrefsProvider.getPreferencesByName("video")
                .getBoolean("immersive_user_set_loop_playing", false);
    }

    /**
     * Builds a new mutable map on every call, so callers such as statLoopPlayingClick can add
     * their own keys without affecting other callers. Numeric item type and content source are
     * turned into strings with String.valueOf.
     */
    private Map<String, String> getVideoStatArgs(@NonNull VideoData video) {
        if (AndroidInstantRuntime.support($ipChange, "2446")) {
            return (Map<String, String>) $ipChange.ipc$dispatch("2446", new Object[]{this, video});
        }

        Map<String, String> statArgs = new HashMap<>();
        statArgs.put("content_id", video.id);
        statArgs.put("content_title", video.title);
        statArgs.put("content_type", String.valueOf(video.itemType));
        statArgs.put("content_source", String.valueOf(video.contentSource));

        return statArgs;
    }

    /**
     * Asks the model for banner data derived from the freshly loaded list and delivers the result
     * on the main thread, bound to this ViewModel's lifetime. Errors are only logged.
     */
    private void loadBannerData(List<VideoData> dataList) {
        if (AndroidInstantRuntime.support($ipChange, "4030")) {
            $ipChange.ipc$dispatch("4030", new Object[]{this, dataList});
            return;
        }

        if (null != mModel) {
            mModel.getBannerData(dataList)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(bindUntilDestroy())
                    .subscribe(newList -> {
                        if (AndroidInstantRuntime.support($ipChange, "3259")) {
                            $ipChange.ipc$dispatch("3259", new Object[]{this, newList});
                            return;
                        }

                        ImmersiveLogger.d(TAG, "loadBannerData...size:" + newList.size());
                        // An empty banner result leaves the current list untouched; a non-empty
                        // one goes to the RecyclerView through updateList.
                        if (!CollectionUtils3.isCollectionEmpty(newList)) {
                            mRvLiveEvent.updateList(newList);
                        }
                    }, throwable -> {
                        if (AndroidInstantRuntime.support($ipChange, "3273")) {
                            $ipChange.ipc$dispatch("3273", new Object[]{throwable});
                            return;
                        }
                        ImmersiveLogger.e(TAG, "loadBannerData..." + throwable.getMessage());
                    });
        }
    }

    /**
     * Preloads into Glide at the thumbnail's own width and height, and only when the URL is
     * non-empty, both sizes are positive and GlideCacheHelper finds no cached file for that URL.
     */
    private void preloadThumbnail(@NonNull Context ctx, int pos) {
        if (AndroidInstantRuntime.support($ipChange, "4856")) {
            $ipChange.ipc$dispatch("4856", new Object[]{this, ctx, pos});
            return;
        }

        final VideoData vd = mModel.getItem(pos);
        // Skips positions the model has no item for and items that have no thumbnail.
        if (vd == null || vd.thumbnail == null) return;

        if (!TextUtils.isEmpty(vd.thumbnail.getUrl())
                && vd.thumbnail.width > 0
                && vd.thumbnail.height > 0
                && GlideCacheHelper.getCachedFile(vd.thumbnail.getUrl()) == null) {
            ImmersiveLogger.d(TAG, "preloadThumbnail, pos:" + pos);
            Glide.with(ctx)
                    .load(vd.thumbnail.getUrl())
                    .preload(vd.thumbnail.width, vd.thumbnail.height);
        }
    }

    /**
     * Hands the item at pos to the preloader; a null item is ignored.
     */
    private void preloadVideo(int pos) {
        if (AndroidInstantRuntime.support($ipChange, "4934")) {
            $ipChange.ipc$dispatch("4934", new Object[]{this, pos});
            return;
        }

        final VideoData vd = mModel.getItem(pos);
        if (vd != null) {
            ImmersiveLogger.d(TAG, "preloadVideo, pos:" + pos);
            mVideoPreload.preload(vd);
        }
    }

    /**
     * Reports a click on the loop button with the playing video's stat arguments plus "result",
     * which is "1" when loop is being turned on and "2" when it is being turned off. Nothing is
     * sent without a playing index, a model or an item at that index.
     */
    private void statLoopPlayingClick(boolean setLoop) {
        if (AndroidInstantRuntime.support($ipChange, "5567")) {
            $ipChange.ipc$dispatch("5567", new Object[]{this, setLoop});
            return;
        }

        if (mPlayingItemIndex < 0 || null == mModel) {
            return;
        }

        VideoData vd = mModel.getItem(mPlayingItemIndex);
        if (vd == null) {
            return;
        }

        Map<String, String> statArgs = getVideoStatArgs(vd);
        statArgs.put("result", setLoop ? "1" : "2");

        ClickEvent event = new ClickEvent();
        event.setModule("play_area");
        event.setElement("pl_loop_btn");
        event.setBizArgs(statArgs);

        Seer.getTracker().click(event);
    }

    /**
     * Returns null when VideoPlayUtils reports the immersive loop feature as off; otherwise
     * returns a plugin whose click toggles the stored loop preference.
     */
    @Nullable
    public BaseActionPlugin createLoopPlayingPlugin() {
        if (AndroidInstantRuntime.support($ipChange, "1049")) {
            return (BaseActionPlugin) $ipChange.ipc$dispatch("1049", new Object[]{this});
        }

        if (VideoPlayUtils.isImmersiveLoopEnabled()) {
            LoopPlayingActionPlugin plugin = new LoopPlayingActionPlugin(1) {
                private static transient IpChange $ipChange;

                @Override
                public void onClick() {
                    if (AndroidInstantRuntime.support($ipChange, "625")) {
                        $ipChange.ipc$dispatch("625", new Object[]{this});
                        return;
                    }

                    // The new value is the inverse of the stored preference, not of any state kept
                    // by the plugin. Example: stored false gives set true, so the "is set" toast
                    // is shown, true is written and the plugin is updated with true.
                    boolean set = !getUserSetLoopPlaying();

                    // Tracking receives the new value, before it is persisted below.
                    statLoopPlayingClick(set);

                    TrackerLogger2.debug("immersive", "loop_playing").setMessage("用户设置循环播放:" + set).commit();

                    if (set) {
                        ToastManager.getInstance().showText(ResHelper.getString3(StringResources2.loop_playing_is_set), Toast.LENGTH_SHORT);
                    } else {
                        ToastManager.getInstance().showText(ResHelper.getString3(StringResources2.loop_playing_is_unset), Toast.LENGTH_SHORT);
                    }

                    // Persists the toggled value under the same key that getUserSetLoopPlaying
                    // reads.
                    SharedPrefsProvider.getPreferencesByName("video")
                            .putBoolean("immersive_user_set_loop_playing", set);

                    // Refreshes the plugin's displayed state to match what was just stored.
                    updatePluginInfo(set);
                }
            };

            // The new plugin starts out showing the preference as currently stored.
            plugin.updatePluginInfo(getUserSetLoopPlaying());

            return plugin;
        }

        return null;
    }

    /**
     * Wraps a PlaySettingSharePlugin built with this video's stat arguments and returns the action
     * plugin it exposes.
     */
    public BaseActionPlugin createPlaySettingPlugin(@NonNull VideoData video) {
        if (AndroidInstantRuntime.support($ipChange, "1207")) {
            return (BaseActionPlugin) $ipChange.ipc$dispatch("1207", new Object[]{this, video});
        }

        Map<String, String> statArgs = getVideoStatArgs(video);

        final PlaySettingSharePlugin plugin = new PlaySettingSharePlugin(1, statArgs);

        return plugin.getActionPlugin();
    }

    public boolean enableLoadMore() {
        if (AndroidInstantRuntime.support($ipChange, "1287")) {
            return (boolean) $ipChange.ipc$dispatch("1287", new Object[]{this});
        }

        // False when no model is set; otherwise the model decides.
        return null != mModel && mModel.enableLoadMore();
    }

    public boolean enableRefresh() {
        if (AndroidInstantRuntime.support($ipChange, "1597")) {
            return (boolean) $ipChange.ipc$dispatch("1597", new Object[]{this});
        }

        // False when no model is set; otherwise the model decides.
        return null != mModel && mModel.enableRefresh();
    }

    public int findVideoDataById(@NonNull String id) {
        if (AndroidInstantRuntime.support($ipChange, "1734")) {
            return (int) $ipChange.ipc$dispatch("1734", new Object[]{this, id});
        }

        // Requires setLoadParams to have run, since the model is used without a null check.
        return mModel.findVideoDataById(id);
    }

    @NonNull
    public Observable<FeedsDetail> getFeedsDetailById(@NonNull String id) {
        if (AndroidInstantRuntime.support($ipChange, "1837")) {
            return (Observable<FeedsDetail>) $ipChange.ipc$dispatch("1837", new Object[]{this, id});
        }

        // Without a model this returns an Observable of FeedsDetail.EMPTY, so callers always get a
        // stream to subscribe to.
        if (null != mModel) {
            return mModel.getFeedsDetailById(id);
        }

        return Observable.just(FeedsDetail.EMPTY);
    }

    public int getItemCount() {
        if (AndroidInstantRuntime.support($ipChange, "1917")) {
            return (int) $ipChange.ipc$dispatch("1917", new Object[]{this});
        }

        // Reports 0 items when no model is set.
        return null != mModel ? mModel.getItemCount() : 0;
    }

    public BaseTinyVideoModel<? extends IParams> getModel() {
        if (AndroidInstantRuntime.support($ipChange, "2004")) {
            return (BaseTinyVideoModel<? extends IParams>) $ipChange.ipc$dispatch("2004", new Object[]{this});
        }

        return mModel;
    }

    public <T extends IParams> T getParams() {
        if (AndroidInstantRuntime.support($ipChange, "2084")) {
            return (T) $ipChange.ipc$dispatch("2084", new Object[]{this});
        }

        // Unchecked cast to whatever T the caller names; a wrong choice fails with a
        // ClassCastException where the result is assigned, not here.
        return (T) mModel.getParams();
    }

    public int initialPos() {
        if (AndroidInstantRuntime.support($ipChange, "2598")) {
            return (int) $ipChange.ipc$dispatch("2598", new Object[]{this});
        }

        // Starting position is 0 when no model is set.
        return null != mModel ? mModel.initialPos() : 0;
    }

    /**
     * 判断是否是自动刷新数据的请求
     */
    public boolean isAutoRefresh() {
        if (AndroidInstantRuntime.support($ipChange, "2640")) {
            return (boolean) $ipChange.ipc$dispatch("2640", new Object[]{this});
        }

        // Treated as an auto refresh when no model is set.
        return null == mModel || mModel.isAutoRefresh();
    }

    /**
     * 是否正在初始化加载
     */
    public boolean isInitialLoading() {
        if (AndroidInstantRuntime.support($ipChange, "2757")) {
            return (boolean) $ipChange.ipc$dispatch("2757", new Object[]{this});
        }

        // True only while the initial event holds content whose status is neither SUCCESS nor
        // FAILURE, as after loading() or placeholder(). With no value or no content it returns
        // false, so refresh and loadMore are not blocked before loadInitial has run.
        return null != mInitialLiveEvent.getValue()
                && null != mInitialLiveEvent.getValue().peekContent()
                && mInitialLiveEvent.getValue().peekContent().status != Status.SUCCESS
                && mInitialLiveEvent.getValue().peekContent().status != Status.FAILURE;
    }

    /**
     * 刷新或者加载数据的请求
     */
    public boolean isRequesting() {
        if (AndroidInstantRuntime.support($ipChange, "2785")) {
            return (boolean) $ipChange.ipc$dispatch("2785", new Object[]{this});
        }

        // Covers refresh and loadMore only; the initial load is tracked through mInitialLiveEvent
        // instead.
        return mIsRequesting;
    }

    /**
     * 判断是否设置了循环播放
     *
     * @return true 已设置循环播放
     */
    public boolean isSetLoopPlaying() {
        if (AndroidInstantRuntime.support($ipChange, "2974")) {
            return (boolean) $ipChange.ipc$dispatch("2974", new Object[]{this});
        }

        // Loop playing needs both the feature switch and the user's choice; both values are logged
        // before they are combined.
        final boolean loopEnabled = VideoPlayUtils.isImmersiveLoopEnabled();
        final boolean userSetLoopPlaying = getUserSetLoopPlaying();

        TrackerLogger2.debug("immersive", "loop_playing")
                .setMessage("循环播放agua:" + loopEnabled + ", 用户设置:" + userSetLoopPlaying)
                .commit();

        return loopEnabled && userSetLoopPlaying;
    }

    public boolean isWaitingDialogPresent() {
        if (AndroidInstantRuntime.support($ipChange, "3097")) {
            return (boolean) $ipChange.ipc$dispatch("3097", new Object[]{this});
        }

        return mWaitingDialogPresent;
    }

    /**
     * Returns true once a request has been subscribed, not when it succeeds, and false when no
     * model is set.
     */
    public boolean loadInitial() {
        if (AndroidInstantRuntime.support($ipChange, "4131")) {
            return (boolean) $ipChange.ipc$dispatch("4131", new Object[]{this});
        }

        ImmersiveLogger.d(TAG, "loadInitial");

        mInitialLiveEvent.loading();

        if (null != mModel) {
            final Observable<List<VideoData>> request;
            // A model that already holds items loads directly. An empty one first emits
            // placeholders, which are published through placeholder() so the UI has something to
            // show, and only then is the real load started through flatMap. Example: a fresh model
            // with 0 items shows its placeholder list, then the loaded list.
            if (mModel.getItemCount() > 0) {
                request = mModel.loadInitial();
            } else {
                request = mModel.loadPlaceholder()
                        .flatMap(list -> {
                            if (AndroidInstantRuntime.support($ipChange, "3341")) {
                                return (ObservableSource<List<VideoData>>) $ipChange.ipc$dispatch("3341", new Object[]{this, list});
                            }

                            ImmersiveLogger.d(TAG, "loadPlaceholder...size:" + list.size());
                            mInitialLiveEvent.placeholder(list);
                            return mModel.loadInitial();
                        });
            }
            request.observeOn(AndroidSchedulers.mainThread())
                    .to(bindUntilDestroy())
                    .subscribe(list -> {
                        if (AndroidInstantRuntime.support($ipChange, "3440")) {
                            $ipChange.ipc$dispatch("3440", new Object[]{this, list});
                            return;
                        }

                        ImmersiveLogger.d(TAG, "loadInitial...size:" + list.size());
                        // An empty result sets the page to NO_CONTENT and fails the initial event
                        // with code PAGE_STATE_SHOW_ERROR and FAILURE_NO_NEW_DATA.
                        if (CollectionUtils3.isCollectionEmpty(list)) {
                            mPageStateEvent.setValue(new Event<>(PAGE_STATE_SHOW_NO_CONTENT));
                            mInitialLiveEvent.failure(PAGE_STATE_SHOW_ERROR, FAILURE_NO_NEW_DATA);
                        } else {
                            mPageStateEvent.setValue(new Event<>(PAGE_STATE_SHOW_CONTENT));
                            mInitialLiveEvent.success(list);
                            // Banner data is only requested after a non-empty initial list has
                            // been published.
                            loadBannerData(list);
                        }
                    }, throwable -> {
                        if (AndroidInstantRuntime.support($ipChange, "3527")) {
                            $ipChange.ipc$dispatch("3527", new Object[]{this, throwable});
                            return;
                        }

                        // Only a CollectionException supplies a message and code; any other error
                        // uses code 1 and an empty message. Code 1 shows the ERROR page and any
                        // other code shows NO_CONTENT. Example: a CollectionException with mCode 3
                        // gives NO_CONTENT, and its code and message go to failure().
                        String message = "";
                        int code = 1;
                        if (throwable instanceof CollectionException) {
                            message = throwable.getMessage();
                            code = ((CollectionException) throwable).mCode;
                        }

                        mPageStateEvent.setValue(new Event<>(code != 1 ? PAGE_STATE_SHOW_NO_CONTENT : PAGE_STATE_SHOW_ERROR));

                        mInitialLiveEvent.failure(code, message);
                        ImmersiveLogger.e(TAG, "loadInitial..." + throwable.getMessage());
                    });
            return true;
        }

        return false;
    }

    public boolean loadMore() {
        if (AndroidInstantRuntime.support($ipChange, "4222")) {
            return (boolean) $ipChange.ipc$dispatch("4222", new Object[]{this});
        }

        // Skipped while there is no model, while a refresh or load-more is running, or while the
        // initial load is still in progress; false tells the caller nothing was started.
        if (null == mModel
                || mIsRequesting
                || isInitialLoading()) {
            ImmersiveLogger.w(TAG, "loadMore skip!!");
            return false;
        }

        ImmersiveLogger.d(TAG, "loadMore start");

        // Set before subscribing and cleared at the start of both callbacks, so a new refresh or
        // load-more is allowed again once this one ends either way.
        mIsRequesting = true;
        mModel.loadMore()
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(list -> {
                    if (AndroidInstantRuntime.support($ipChange, "3593")) {
                        $ipChange.ipc$dispatch("3593", new Object[]{this, list});
                        return;
                    }

                    ImmersiveLogger.i(TAG, "loadMore..." + list.size());
                    mIsRequesting = false;
                    if (!CollectionUtils3.isCollectionEmpty(list)) {
                        // Result 0 is what LoadingResult.isSuccess treats as success; the new
                        // items are appended through addAll.
                        mLoadMoreStateLiveEvent.setValue(new Event<>(new LoadingResult(0, "")));
                        mPageStateEvent.setValue(new Event<>(PAGE_STATE_SHOW_CONTENT));
                        mRvLiveEvent.addAll(list);
                    } else {
                        // When nothing new arrives, an ERROR page is changed to NO_CONTENT and the
                        // load-more result is reported with code 2, which isSuccess treats as not
                        // successful.
                        if (mPageStateEvent.getValue().peekContent() == PAGE_STATE_SHOW_ERROR) {
                            mPageStateEvent.setValue(new Event<>(PAGE_STATE_SHOW_NO_CONTENT));
                        }
                        mLoadMoreStateLiveEvent.setValue(new Event<>(new LoadingResult(2, "")));
                    }
                }, throwable -> {
                    if (AndroidInstantRuntime.support($ipChange, "3685")) {
                        $ipChange.ipc$dispatch("3685", new Object[]{this, throwable});
                        return;
                    }

                    ImmersiveLogger.e(TAG, "loadMore..." + throwable.getMessage());
                    mIsRequesting = false;
                    String message = "";
                    int code = 1;
                    // Same code and message rule as in loadInitial: code 1 and an empty message
                    // unless the error is a CollectionException.
                    if (throwable instanceof CollectionException) {
                        message = throwable.getMessage();
                        code = ((CollectionException) throwable).mCode;
                    }

                    // 首次加载数据后是success状态
                    if (mPageStateEvent.getValue().peekContent() != PAGE_STATE_SHOW_CONTENT) {
                        // The page state is only changed when content is not already showing, so a
                        // failed append never hides videos that are already loaded.
                        mPageStateEvent.setValue(new Event<>(code != 1 ? PAGE_STATE_SHOW_NO_CONTENT : PAGE_STATE_SHOW_ERROR));
                    }

                    // The load-more result carries the error code and message for the UI.
                    mLoadMoreStateLiveEvent.setValue(new Event<>(new LoadingResult(code, message)));
                });

        return true;
    }

    public void onAddHistory(VideoData video) {
        if (AndroidInstantRuntime.support($ipChange, "4349")) {
            $ipChange.ipc$dispatch("4349", new Object[]{this, video});
            return;
        }

        // A null video is logged and ignored.
        if (null == video) {
            ImmersiveLogger.d(TAG, "data is null,cannot add history");
            return;
        }

        // The history row is built from the interaction table that ImmersiveVideoModelHelper
        // creates for this video.
        BrowseHistory history = new BrowseHistory(ImmersiveVideoModelHelper.createArticleInteractionTable(video));

        // The write is subscribed on a new thread and bound to this ViewModel's lifetime; both
        // callbacks only log, so they do not need the main thread.
        BrowseHistoryHelperFactory.createBrowserHistoryHelper().addBrowseHistory(history).subscribeOn(RxSchedulers.getNewThread())
                .to(bindUntilDestroy())
                .subscribe(new Consumer<Boolean>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void accept(Boolean aBoolean) throws Throwable {
                        if (AndroidInstantRuntime.support($ipChange, "501")) {
                            $ipChange.ipc$dispatch("501", new Object[]{this, aBoolean});
                            return;
                        }
                        ImmersiveLogger.d(TAG, "addHistory..." + aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void accept(Throwable throwable) throws Throwable {
                        if (AndroidInstantRuntime.support($ipChange, "515")) {
                            $ipChange.ipc$dispatch("515", new Object[]{this, throwable});
                            return;
                        }
                        ImmersiveLogger.e(TAG, "addHistory" + throwable.getMessage());
                    }
                });
    }

    public void onCollEntryClick(VideoData videoData) {
        if (AndroidInstantRuntime.support($ipChange, "4359")) {
            $ipChange.ipc$dispatch("4359", new Object[]{this, videoData});
            return;
        }

        // Forwards the click to observers; LiveData.setValue has to be called on the main thread.
        mCollEntryClickEvent.setValue(videoData);
    }

    public void onDataListUpdate(@NonNull Context ctx, int position) {
        if (AndroidInstantRuntime.support($ipChange, "4446")) {
            $ipChange.ipc$dispatch("4446", new Object[]{this, ctx, position});
            return;
        }

        // Re-runs preloading around the playing item only when the changed position is the playing
        // one, for example after items near it were added, and only when a playing index is known.
        if (null != mModel && position == mPlayingItemIndex && mPlayingItemIndex >= 0) {
            checkToPreload(ctx, mPlayingItemIndex);
        }
    }

    public void onPlayerSwitchToPlaying(@NonNull Context ctx, @NonNull VideoData playingVideo) {
        if (AndroidInstantRuntime.support($ipChange, "4544")) {
            $ipChange.ipc$dispatch("4544", new Object[]{this, ctx, playingVideo});
            return;
        }

        if (null != mModel) {
            // Stores the index that the model reports for the playing video's id and preloads
            // around it using the current slide direction.
            mPlayingItemIndex = mModel.findVideoDataById(playingVideo.id);
            checkToPreload(ctx, mPlayingItemIndex);
        }
    }

    /**
     * 进入页面时，预加载附近 item 的视频信息
     *
     * @param position 对外进入页面的视频 position
     */
    public void preloadNearbyVideoWhenEnter(int position) {
        if (AndroidInstantRuntime.support($ipChange, "4700")) {
            $ipChange.ipc$dispatch("4700", new Object[]{this, position});
            return;
        }

        // Preloads videos only, no thumbnails, for position-1 and position+1 regardless of slide
        // direction, skipping anything outside [0, len). Example: position 0 with 5 items preloads
        // only index 1.
        if (null != mModel) {
            int len = mModel.getItemCount();
            for (int i = -1; i <= 1; i += 2) {
                int preloadPosition = position + i;
                if (preloadPosition >= len || preloadPosition < 0) continue;
                VideoData vd = mModel.getItem(preloadPosition);
                if (vd != null) {
                    ImmersiveLogger.d(TAG, "preloadVideoWhenEnter, pos:" + preloadPosition);
                    mVideoPreload.preload(vd);
                }
            }
        }
    }

    public boolean refresh() {
        if (AndroidInstantRuntime.support($ipChange, "5241")) {
            return (boolean) $ipChange.ipc$dispatch("5241", new Object[]{this});
        }

        // Same guard as loadMore: no model, a request already running, or the initial load still
        // pending all skip the refresh and return false.
        if (null == mModel
                || mIsRequesting
                || isInitialLoading()) {
            ImmersiveLogger.w(TAG, "refresh skip!!");
            return false;
        }

        ImmersiveLogger.d(TAG, "refresh start");

        mIsRequesting = true;
        mModel.refresh()
                .observeOn(AndroidSchedulers.mainThread())
                .to(bindUntilDestroy())
                .subscribe(list -> {
                    if (AndroidInstantRuntime.support($ipChange, "3780")) {
                        $ipChange.ipc$dispatch("3780", new Object[]{this, list});
                        return;
                    }

                    ImmersiveLogger.d(TAG, "refresh..." + list.size());
                    mIsRequesting = false;
                    // Any successful refresh, even an empty one, reports LoadingResult(0, ""), so
                    // the refresh indicator can stop.
                    mRefreshStateLiveEvent.setValue(new Event<>(new LoadingResult(0, "")));
                    if (!CollectionUtils3.isCollectionEmpty(list)) {
                        mPageStateEvent.setValue(new Event<>(PAGE_STATE_SHOW_CONTENT));
                        // For an auto refresh the new items are put at the head of the list and
                        // the model is then told through setAutoRefresh; a manual refresh replaces
                        // the whole list.
                        if (mModel.isAutoRefresh()) {
                            ImmersiveLogger.d(TAG, "refresh..addAll to head.");
                            mRvLiveEvent.insert(0, list);
                            mModel.setAutoRefresh();
                        } else {
                            ImmersiveLogger.d(TAG, "refresh..replaceList.");
                            mRvLiveEvent.replaceList(list);
                        }
                    } else {
                        // An empty refresh only changes an ERROR page to NO_CONTENT and leaves
                        // every other page state as it is.
                        if (mPageStateEvent.getValue().peekContent() == PAGE_STATE_SHOW_ERROR) {
                            mPageStateEvent.setValue(new Event<>(PAGE_STATE_SHOW_NO_CONTENT));
                        }
                    }
                }, throwable -> {
                    if (AndroidInstantRuntime.support($ipChange, "3871")) {
                        $ipChange.ipc$dispatch("3871", new Object[]{this, throwable});
                        return;
                    }

                    ImmersiveLogger.e(TAG, "refresh..." + throwable.getMessage());
                    mIsRequesting = false;
                    String message = "";
                    int code = 1;
                    // Same code and message rule as in loadInitial and loadMore.
                    if (throwable instanceof CollectionException) {
                        message = throwable.getMessage();
                        code = ((CollectionException) throwable).mCode;
                    }

                    // 首次加载数据后是success状态
                    if (mPageStateEvent.getValue().peekContent() != PAGE_STATE_SHOW_CONTENT) {
                        // As in loadMore, the page state is left alone while content is showing,
                        // so a failed refresh keeps the current videos visible.
                        mPageStateEvent.setValue(new Event<>(code != 1 ? PAGE_STATE_SHOW_NO_CONTENT : PAGE_STATE_SHOW_ERROR));
                    }

                    // The refresh indicator receives the failure code and message.
                    mRefreshStateLiveEvent.setValue(new Event<>(new LoadingResult(code, message)));
                });

        return true;
    }

    public void setGestureMode(GestureMode gestureMode) {
        if (AndroidInstantRuntime.support($ipChange, "5248")) {
            $ipChange.ipc$dispatch("5248", new Object[]{this, gestureMode});
            return;
        }

        // Publishes the mode once to observers of mGestureModeLiveEvent.
        mGestureModeLiveEvent.setValue(gestureMode);
    }

    public void setLoadParams(@Nullable IParams params) {
        if (AndroidInstantRuntime.support($ipChange, "5368")) {
            $ipChange.ipc$dispatch("5368", new Object[]{this, params});
            return;
        }

        // Replaces any earlier model with one made by TinyVideoModelFactory; this has to run
        // before any load, preload or model lookup.
        mModel = TinyVideoModelFactory.createModel(params);
    }

    /**
     * 设置滑动方向
     */
    public void setSlideDirection(int direction) {
        if (AndroidInstantRuntime.support($ipChange, "5411")) {
            $ipChange.ipc$dispatch("5411", new Object[]{this, direction});
            return;
        }

        // Stores the direction for checkToPreload and clears the playing index until the player
        // reports the next video, so onDataListUpdate skips preloading in between.
        mPrevSlideDirection = direction;
        mPlayingItemIndex = -1;
    }

    /**
     * 设置等待弹窗状态
     */
    public void setWaitingDialogPresent(boolean mWaitingDialogPresent) {
        if (AndroidInstantRuntime.support($ipChange, "5536")) {
            $ipChange.ipc$dispatch("5536", new Object[]{this, mWaitingDialogPresent});
            return;
        }
        // Only stores the flag; isWaitingDialogPresent reads it back.
        this.mWaitingDialogPresent = mWaitingDialogPresent;
    }

    /**
     * Outcome of a refresh or load-more. Result 0 means success, 2 is used by loadMore when no new
     * items came back, and failures carry 1 or a CollectionException code together with its
     * message.
     */
    public static class LoadingResult {

        private static transient IpChange $ipChange;

        public int result;
        public String message;

        public LoadingResult(int result, String message) {
            this.result = result;
            this.message = message;
        }

        public boolean isSuccess() {
            if (AndroidInstantRuntime.support($ipChange, "775")) {
                return (boolean) $ipChange.ipc$dispatch("775", new Object[]{this});
            }

            // Only code 0 counts as success.
            return result == 0;
        }

        @Override
        @NonNull
        public String toString() {
            if (AndroidInstantRuntime.support($ipChange, "792")) {
                return (String) $ipChange.ipc$dispatch("792", new Object[]{this});
            }

            // Shows both fields, for logging.
            return "result:" + result + ", message:" + message;
        }
    }
}
