/*
 * Drives an audio player screen. A repository built by setLoadParams supplies the current audio,
 * the play list and the radio list, and the public live events carry the results to the view.
 * Every load method does nothing while mModel is null, so setLoadParams has to run before
 * loadAudioData, loadAudioDataList, loadRadioList, switchRadio or preloadAudioData. The
 * constructor registers a play-state listener with the audio service, and onCleared removes it.
 * The listener keeps mPlayItemId, the seek flags and the shown AudioViewData in step with the
 * service. mIsSeeking and mSeekToPosition, shared between seekTo and the listener, stop stale
 * progress from moving the bar during a seek.
 */
package com.calteno.open.biz.audio.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.calteno.mvvm.BaseViewModel;
import com.calteno.mvvm.livedata.RequestLiveEvent;
import com.calteno.mvvm.livedata.SingleLiveEvent;
import com.calteno.open.biz.audio.BaseAudioPlayerActivity;
import com.calteno.open.biz.audio.bean.AudioViewData;
import com.calteno.open.biz.audio.bean.ProgramViewData;
import com.calteno.open.biz.audio.model.IParams;
import com.calteno.open.feeds.detail.stat.FeedsDetailStat;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.audio.IAudioBizService;
import com.calteno.open.service.module.services.audio.IAudioPlayStateListener;
import com.calteno.open.service.module.services.audio.PlayItemModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.AudioCycleConfig;
import unnamed.AudioDataRepositoryFactory;
import unnamed.BaseFeedsDataSource;
import unnamed.CollectionUtils;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import unnamed.NetworkStatus;
import unnamed.PlayItemConverter;
import unnamed.PositionedResponseListener;
import unnamed.RadioProgramRepository;
import unnamed.ResHelper;
import unnamed.ResponseError;
import unnamed.StringResourceIds;
import unnamed.StringUtils;
import unnamed.TypedHolder;

/**
 * 播放器页面
 */
public class AudioPlayerViewModel extends BaseViewModel {

    /**
     * Log tag used by every AppLogger call in this class.
     */
    private static final String TAG = "AudioPlayerViewModel";

    /**
     * 请求原因，网络错误
     */
    public static final String FAILURE_NETWORK_ERROR = "network_error";

    /**
     * 请求原因，无数据
     */
    public static final String FAILURE_NO_DATA = "no-data";

    /**
     * 音频数据源
     *
     * 播放器页面主要业务信息仓库
     */
    @Nullable
    private BaseFeedsDataSource<IParams, AudioViewData> mModel;

    /**
     * 电台列表
     */
    public final RequestLiveEvent<List<AudioViewData>> mRadioListLiveEvent = new RequestLiveEvent<>();

    /**
     * 音频数据
     */
    public final RequestLiveEvent<AudioViewData> mAudioDataLiveEvent = new RequestLiveEvent<>();

    /**
     * 音频列表数据
     */
    public final SingleLiveEvent<List<AudioViewData>> mAudioDataListLiveEvent = new SingleLiveEvent<>();

    /**
     * 音频播放状态
     */
    public final SingleLiveEvent<Integer> mAudioPlayStateSingleLiveEvent = new SingleLiveEvent<>();

    /**
     * 循环模式
     */
    public final SingleLiveEvent<Integer> mCycleModeSingleLiveEvent = new SingleLiveEvent<>();

    /**
    * 当前进度
    */
    private int mCurPosition;

    /**
     * 播放器音频服务类
     */
    @Nullable
    public IAudioBizService mAudioBizService = ServiceManager.instance.getService(IAudioBizService.class);

    /**
     * 是否正在拖拽进度条
     */
    private boolean mIsSeeking;

    /**
     * 当前播放的音频 id
     */
    private String mPlayItemId;

    /**
     * seek进度
     */
    private int mSeekToPosition = 0;

    /**
     * 全局行为统计信息
     */
    @NonNull
    private FeedsDetailStat mFeedsDetailStat;

    /**
     * 循环模式：1 顺序播放，2 单曲循环，3 列表循环，4 随机播放
     */
    private int mCycleMode;

    /**
     * 音频播放状态监听
     */
    private final IAudioPlayStateListener mAudioPlayStateListener = new IAudioPlayStateListener() {
        // Handles service state changes: the screen follows the item the service switches to, and
        // only the current item's state is published.
        @Override
        public void onStateChanged(@Nullable String playItemId, int state) {
            // This runs before the equality test. When the service moves to another item that is
            // in the repository list, for example after playNext, mPlayItemId is switched first,
            // so the new item's state below is still delivered.
            updateAudioDataIfNeed(playItemId);
            if (TextUtils.equals(mPlayItemId, playItemId)) {
                mAudioPlayStateSingleLiveEvent.setValue(state);
            }
            // State 1 is the state playOrPause pauses from, and reaching it ends a seek, so the
            // flag is cleared here as well as in onSeekComplete.
            if (state == 1) {
                mIsSeeking = false;
            }
        }

        // Handles progress ticks. While a drag or seek is running every tick is dropped, so the
        // bar stays where the user put it.
        @Override
        public void onProcessChanged(@Nullable String playItemId, long position, long total) {
            if (mIsSeeking) {
                return;
            }
            if (TextUtils.equals(mPlayItemId, playItemId)) {
                //针对多次seek请求，以最后一次位置更新为准
                if (mSeekToPosition > 0 && mSeekToPosition > position) {
                    // A tick below a pending target comes from before the seek. Example: after
                    // seekTo(60000) a tick at 30000 is ignored.
                    return;
                } else {
                    // The position is at or past the target, so the seek has landed. Example: a
                    // tick at 60500 clears 60000 and is applied; a backward seek to 10000 is
                    // cleared by the first tick of 10000 or more.
                    mSeekToPosition = 0;
                }
                // Last accepted position; seekTo writes it to the log.
                mCurPosition = (int) position;
                // With no current data there is nothing to update, though the position above is
                // still recorded.
                if (mAudioDataLiveEvent.getValue() == null || mAudioDataLiveEvent.getValue().data == null) {
                    return;
                }
                AudioViewData audioViewData = mAudioDataLiveEvent.getValue().data;
                // Written straight into the shown item without posting the event, so observers see
                // the new position and duration only when they read the item again.
                audioViewData.setPosition((int) position);
                audioViewData.setDuration((int) total);
            }
        }

        // Clears both the flag and the pending target for any item id, so the next tick is applied
        // as reported.
        @Override
        public void onSeekComplete(@Nullable String playItemId) {
            AppLogger.info(TAG, "onSeekComplete,mSeekToPosition="+mSeekToPosition);
            mIsSeeking = false;
            mSeekToPosition = 0;
        }
    };

    /**
     * The service and the listener are field initializers, so both exist before the constructor
     * body registers the listener. initPlayState then publishes the state of whatever the service
     * already reports as current.
     */
    public AudioPlayerViewModel(@NonNull Application application) {
        super(application);
        registerAudioStateListener();
        mCycleMode = AudioCycleConfig.getCycleModel();
        mFeedsDetailStat = new FeedsDetailStat();
        initPlayState();
    }

    /**
     * Page type from the repository's params; null when no repository is set or its params are not
     * ProgramParams.
     */
    @Nullable
    public String getPageType() {
        if (mModel != null && mModel.getParams() instanceof RadioProgramRepository.ProgramParams) {
            return ((RadioProgramRepository.ProgramParams) mModel.getParams()).getType();
        }
        return null;
    }

    /**
     * Channel id, under the same rule as getPageType.
     */
    @Nullable
    public String getChannelId() {
        if (mModel != null && mModel.getParams() instanceof RadioProgramRepository.ProgramParams) {
            return ((RadioProgramRepository.ProgramParams) mModel.getParams()).getChannelId();
        }
        return null;
    }

    /**
     * Channel type, under the same rule as getPageType.
     */
    @Nullable
    public String getChannelType() {
        if (mModel != null && mModel.getParams() instanceof RadioProgramRepository.ProgramParams) {
            return ((RadioProgramRepository.ProgramParams) mModel.getParams()).getChannelType();
        }
        return null;
    }

    /**
     * 获取全局行为统计信息
     */
    @NonNull
    public FeedsDetailStat getFeedsDetailStat() {
        // Returns the object the constructor made, or the last one passed to setFeedsDetailStat.
        // playIfNeed sends its args() with each play request.
        return mFeedsDetailStat;
    }

    /**
     * 获取数据实体
     */
    @Nullable
    public AudioViewData getAudioViewData() {
        // Null while the event holds no value or a value without data, for example before the
        // first successful load.
        if (mAudioDataLiveEvent.getValue() == null || mAudioDataLiveEvent.getValue().data == null) {
            return null;
        }
        return mAudioDataLiveEvent.getValue().data;
    }

    /**
     * 获取播放列表
     */
    @NonNull
    private List<PlayItemModel> getPlayList() {
        // 通过 FeedsDataSource 获取播放列表
        List<AudioViewData> audioDataList = mModel.fetchData();
        // Items are converted in list order. ProgramViewData entries with state 3 are dropped and
        // all other entries are kept, so [A, P(state 3), B] gives [A, B]. Requires mModel to be
        // set; each caller here reaches it after checking mModel.
        List<PlayItemModel> models = new ArrayList<>();
        if (!CollectionUtils.isCollectionEmpty(audioDataList)) {
            for (AudioViewData audioData : audioDataList) {
                // 排除状态为 3 的节目
                if (!(audioData instanceof ProgramViewData) || ((ProgramViewData) audioData).getState() != 3) {
                    models.add(PlayItemConverter.convert(audioData));
                }
            }
        }
        return models;
    }

    /**
     * 初始化播放状态
     *
     * 再次进入播放器时获取播放器播放状态
     */
    private void initPlayState() {
        // updatePlayState skips empty ids, so nothing is published when the service returns no
        // current item.
        if (mAudioBizService != null) {
            String playItemId = mAudioBizService.getCurrentPlayItemId(2);
            updatePlayState(playItemId);
        }
    }

    /**
     * 上一首按钮是否可用
     * @param audioData，音频数据，主要用于获取 item id
     * @return true|false
     */
    private boolean isPrevBtnEnable(@NonNull AudioViewData audioData) {

       // ID 为空时不可点击
        if (StringUtils.isEmpty(audioData.getItemId())) {
            return false;
        }

        // With one item or none there is no previous item, and the method falls through to false.
        List<PlayItemModel> models = getPlayList();
        if (models.size() > 1) {
            // 当前为列表第一首
            if (TextUtils.equals(models.get(0).itemId, audioData.getItemId())) {
                // 列表循环或随机播放时，上一首按钮可点击
                return audioData.getCycleModel() == 3
                        || audioData.getCycleModel() == 4;
            } else {
                // 当前音频之前有直播时可以点击
                for (PlayItemModel playItemModel : models) {
                    // The scan runs from the top. An item with liveStatus 4 at or before the
                    // current one enables the button, and reaching the current item first disables
                    // it. Example: with [A, B(4), C] and C current, the result is true. With [A,
                    // B, C(4)] it is also true, because liveStatus is checked before the id.
                    if (playItemModel.liveStatus == 4) {
                        return true;
                    }
                    if (TextUtils.equals(playItemModel.itemId, audioData.getItemId())) {
                        return false;
                    }
                }
            }
        }
        // Also reached when the current item is not in the filtered list and no item has
        // liveStatus 4.
        return false;
    }

    /**
     * 数据变化
     * @param audioData，音频数据
     */
    private void onAudioDataChange(@NonNull AudioViewData audioData) {
        // The cycle mode is stored on audioData first, so isPrevBtnEnable below reads the mode
        // just set. For business 2 that is mode 1, which makes its first-item branch return false.
        setCycleModel(audioData);
        // The listener compares callbacks against mPlayItemId, so from here on this item's states
        // are published and its progress is applied.
        mPlayItemId = audioData.getItemId();
        if (audioData.getBusiness() == 2) {
            audioData.setPrevBtnEnable(isPrevBtnEnable(audioData));
        }
        // Posted only after the cycle mode and previous-button flag are set, so observers receive
        // a complete item.
        mAudioDataLiveEvent.success(audioData);
    }

    /**
     * 播放音频
     *
     * @param audioData，音频数据
     */
    private void playIfNeed(@NonNull AudioViewData audioData) {
        // Without a repository there is no list to send, and without the service there is no
        // player.
        if (mModel == null || mAudioBizService == null || audioData == null) {
            return;
        }
        String playItemId = audioData.getItemId();
        int playState = mAudioBizService.getPlayState(playItemId);
        AppLogger.info(TAG, "playIfNeed..playItemId=" + audioData.getItemId() + ".  playState="+ playState);
        // 0 空闲，2 暂停
        if (playState == 0 || playState == 2) {
            // Reached only for idle or paused items; an item in any other state, such as 1, is
            // left running. The whole filtered list goes with the item, along with the current
            // stats args.
            PlayItemModel model = PlayItemConverter.convert(audioData);
            List<PlayItemModel> models = getPlayList();
            mAudioBizService.play(model, models, mFeedsDetailStat.args());
            // Marks this item as playing in the shown list right away, without waiting for a state
            // callback.
            updateAudioDataListPlayingState(audioData.getItemId());
        }
    }

    /**
     * 注册播放器状态
     */
    private void registerAudioStateListener() {
        if (mAudioBizService != null) {
            // Paired with the unregister in onCleared, which uses the same null first argument and
            // the same listener instance.
            mAudioBizService.registerStateListener(null, mAudioPlayStateListener);
        }
    }

    /**
     * 设置循环模式
     * @param audioData，音频数据
     */
    private void setCycleModel(@NonNull AudioViewData audioData) {

        // business 为 2 时固定为顺序播放模式
        if (audioData.getBusiness() == 2) {
            mCycleMode = 1;
        } else {
            // Other items take the persisted mode that switchCycleModel writes through
            // AudioCycleConfig.
            mCycleMode =  AudioCycleConfig.getCycleModel();
        }
        audioData.setCycleModel(mCycleMode);
    }

    /**
     * 取消注册播放器监听
     */
    private void unRegisterAudioStateListener() {
        if (mAudioBizService != null) {
            // Called from onCleared, so the service stops calling a listener whose ViewModel is
            // gone.
            mAudioBizService.unregisterStateListener(null, mAudioPlayStateListener);
            AppLogger.info(TAG, "unregisterStateListener");
        }
    }

    /**
     * 根据 playItemId 更新音频数据
     *
     * @param playItemId  音频id
     */
    private void updateAudioDataIfNeed(String playItemId) {
        AppLogger.info(TAG, "updateAudioDataLiveEven,mPlayItemId="+mPlayItemId +", playItemId="+ playItemId);

        // Acts only when the reported id differs from mPlayItemId; two null ids count as equal, so
        // nothing happens then. If no list item matches, mPlayItemId stays unchanged.
        if (!TextUtils.equals(mPlayItemId, playItemId)) {
            if (mModel != null) {
                final List<AudioViewData> audioDataList = mModel.fetchData();
                if (!CollectionUtils.isCollectionEmpty(audioDataList)) {
                    for (AudioViewData audioData : audioDataList) {
                        if (TextUtils.equals(audioData.getItemId(), playItemId)) {
                            onAudioDataChange(audioData);
                            break;
                        }
                    }
                }
                // Runs whether or not a matching item was found, so the playing flags move to the
                // reported id either way.
                updateAudioDataListPlayingState(playItemId);
            }
        }
    }

    /**
     * 更新音频播放列表状态
     * @param playItemId，音频id
     */
    private void updateAudioDataListPlayingState(String playItemId) {
        if (mModel == null) {
            return;
        }
        // 通过 FeedsDataSource 获取播放列表
        final List<AudioViewData> audioDataList = mModel.fetchData();
        // Items whose id equals playItemId get playing set to true, and all others get false. The
        // same list instance is posted; an empty list posts nothing.
        if (!CollectionUtils.isCollectionEmpty(audioDataList)) {
            for (AudioViewData audioData : audioDataList) {
                audioData.setPlaying(TextUtils.equals(audioData.getItemId(), playItemId));
            }
            mAudioDataListLiveEvent.setValue(audioDataList);
        }
    }

    /**
     * 获取播放器播放状态
     * @param playItemId，音频id
     */
    private void updatePlayState(String playItemId) {
        // Empty ids are skipped. Unlike the listener, this posts the state without comparing the
        // id to mPlayItemId.
        if (mAudioBizService != null && !TextUtils.isEmpty(playItemId)) {
                mAudioPlayStateSingleLiveEvent.setValue(mAudioBizService.getPlayState(playItemId));
        }
    }

    /**
     * 是否正在拖拽进度
     */
    public boolean isSeeking() {
        // True from seekTo or setSeeking until onSeekComplete or state 1.
        return mIsSeeking;
    }

    /**
     * 加载音频数据
     */
    public void loadAudioData() {
        if (mModel != null) {
            // The result arrives on the main thread, and the subscription ends through
            // bindUntilDestroy. A null item is ignored and sets neither success nor failure.
            mModel.fetchPage()
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(bindUntilDestroy())
                    .subscribe(audioData -> {
                        if (audioData != null) {
                            // Order matters here. onAudioDataChange sets mPlayItemId before
                            // playIfNeed starts playback, so this item's callbacks match instead
                            // of being treated as a switch. updatePlayState then publishes the
                            // state right after the play call.
                            onAudioDataChange(audioData);
                            playIfNeed(audioData);
                            updatePlayState(audioData.getItemId());
                        }
                    }, throwable -> {
                        AppLogger.e(TAG, "loadAudioData...", throwable);
                        // The failure reason depends only on connectivity when the error arrives:
                        // no-data when connected, network_error when offline.
                        if (NetworkStatus.isNetworkConnected()) {
                            mAudioDataLiveEvent.failure(FAILURE_NO_DATA);
                        } else {
                            mAudioDataLiveEvent.failure(FAILURE_NETWORK_ERROR);
                        }
                    });
        }
    }

    /**
     * 获取音频列表数据
     */
    public void loadAudioDataList() {
        if (mModel != null) {
            mModel.fetchPageList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(bindUntilDestroy())
                    .subscribe(audioDataList -> {
                        // The emitted list is not read. The posted list comes from
                        // mModel.fetchData(), with mPlayItemId marked as playing. Errors are only
                        // logged, so the list event keeps its last value.
                        updateAudioDataListPlayingState(mPlayItemId);
                    }, throwable -> {
                        AppLogger.e(TAG, "loadAudioDataList...", throwable);
                    });
        }
    }

    /**
     * 加载电台列表
     */
    public void loadRadioList(boolean isCacheFirstMode) {
        if (mModel != null) {
            // Loading is posted before the request. Success and failure reasons then follow the
            // same connectivity rule as loadAudioData.
            mRadioListLiveEvent.loading();
            mModel.onResult(isCacheFirstMode, new PositionedResponseListener() {
                @Override
                public void onResponse(TypedHolder<JSONObject> response) {
                    // Success posts mModel.getDataList(), not the JSON response.
                    mRadioListLiveEvent.success(mModel.getDataList());
                }

                @Override
                public void onErrorResponse(ResponseError error) {
                    if (NetworkStatus.isNetworkConnected()) {
                        mRadioListLiveEvent.failure(FAILURE_NO_DATA);
                    } else {
                        mRadioListLiveEvent.failure(FAILURE_NETWORK_ERROR);
                    }
                }
            });
        }
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Removes the listener that the constructor registered.
        unRegisterAudioStateListener();
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        if (mAudioBizService != null) {
            // The service is told about entering the player only when the owner is a
            // BaseAudioPlayerActivity; other owners are ignored.
            if (owner instanceof BaseAudioPlayerActivity) {
                mAudioBizService.onEnterAudioPlayerDetail();
            }
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (mAudioBizService != null) {
            if (owner instanceof BaseAudioPlayerActivity) {
                // The matching exit call, under the same owner check as onCreate.
                mAudioBizService.onExitAudioPlayerDetail();
            }
        }
    }

    /**
     * 播放指定音频
     *
     * @param playItemId 音频id
     */
    public void play(String playItemId) {
        if (mAudioBizService != null)
        {
            AppLogger.info(TAG, "play, playItemId");
            // Delegates by id and changes no local state; the listener updates the screen once the
            // service reports the new item.
            mAudioBizService.play(playItemId);
        }
    }

    /**
     * 播放下一首
     */
    public void playNext() {
        if (mAudioBizService != null) {
            AppLogger.info(TAG, "playNext");
            // The service chooses the next item; the screen follows through the listener.
            mAudioBizService.playNext();
        }
    }

    /**
     * 暂停、播放
     */
    public void playOrPause() {
        if (mAudioBizService != null) {
            // Does nothing until an audio item has been loaded.
            if (mAudioDataLiveEvent.getValue() != null && mAudioDataLiveEvent.getValue().data != null) {
                String playItemId = mAudioDataLiveEvent.getValue().data.getItemId();
                int playState = mAudioBizService.getPlayState(playItemId);

                // Acts on the service's state for the shown item. State 1 pauses, 2 resumes, and 0
                // replays only once a repository exists; any other state does nothing.
                if (playState == 1) {
                    AppLogger.info(TAG, "pause");
                    mAudioBizService.pause();
                } else if (playState == 2) {
                    AppLogger.info(TAG, "start");
                    mAudioBizService.start();
                } else if (playState == 0) {
                    AppLogger.info(TAG, "rePlay");
                    if (mModel != null) {
                        mAudioBizService.rePlay();
                    }
                }
            }
        }
    }

    /**
     * 播放上一首
     */
    public void playPrevious() {
        if(mAudioBizService != null){
            AppLogger.info(TAG, "playPrevious");
            // Same delegation as playNext, in the other direction.
            mAudioBizService.playPrevious();
        }
    }

    /**
     * 预加载数据
     */
    public LiveData<AudioViewData> preloadAudioData(@NonNull String itemId) {
        // Each call returns a new LiveData, set on the main thread. It stays empty if mModel is
        // null or the query fails, because errors are only logged.
        final MutableLiveData<AudioViewData> liveData = new MutableLiveData<>();
        if (mModel != null) {
            mModel.queryByKey(itemId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .to(bindUntilDestroy())
                    .subscribe(audioData -> {
                        liveData.setValue(audioData);
                    }, throwable -> {
                        AppLogger.e(TAG, "preloadAudioData...", throwable);
                    });
        }
        return liveData;
    }

    /**
     * 拖拽进度条
     *
     * @param position 进度
     */
    public void seekTo(final int position) {
        if (mAudioBizService != null) {
            // The flag and target are set before the service call, so onProcessChanged drops or
            // filters the ticks produced while the seek runs.
            mIsSeeking = true;
            AppLogger.info(TAG, "seek,mCurPosition="+ mCurPosition +", position:" + position);
            mSeekToPosition = position;
            mAudioBizService.seekTo(position);
        }
    }

    /**
     * 设置全局行为统计信息
     */
    public void setFeedsDetailStat(@NonNull FeedsDetailStat feedsDetailStat) {
        // Later play requests carry this object's args().
        mFeedsDetailStat = feedsDetailStat;
    }

    /**
     * 设置加载参数，初始化数据仓库
     */
    public void setLoadParams(@Nullable IParams params) {
        // Nothing is loaded here; the load methods and switchRadio read the new repository when
        // called.
        mModel = AudioDataRepositoryFactory.create(params);
    }

    /**
     * 设置拖拽状态
     */
    public void setSeeking() {
        // Freezes progress updates during a drag before seekTo is called. It is cleared the same
        // way as the flag that seekTo sets.
        mIsSeeking = true;
    }

    /**
     * 切换循环模式：列表循环 → 单曲循环 → 随机播放 → 列表循环
     */
    public void switchCycleModel() {
        // Needs the service and a value on mAudioDataLiveEvent; otherwise neither the mode nor any
        // toast changes.
        if (mAudioBizService != null && mAudioDataLiveEvent.getValue() != null) {
            AppLogger.info(TAG, "switchCycleModel");

            // Mapping: 3 becomes 2, 2 becomes 4, and any other value (1 or 4) becomes 3, each with
            // its own toast. Example: mode 3 keeps this default of 2 and shows the single-cycle
            // toast.
            int cycleMode = 2;
            if (mCycleMode == 3) { // 单曲循环
                ToastManager.getInstance().showText(ResHelper.getString(StringResourceIds.switch_cyclemode_singlecycle), 0);
            } else if (mCycleMode == 2) { // 随机播放
                cycleMode = 4;
                ToastManager.getInstance().showText(ResHelper.getString(StringResourceIds.switch_cyclemode_randomcycle), 0);
            } else { // 列表循环
                ToastManager.getInstance().showText(ResHelper.getString(StringResourceIds.switch_cyclemode_allcycle), 0);
                cycleMode = 3;
            }

            // The mode is persisted and stored in mCycleMode even when the event has no data. In
            // that case the item, the service and observers are not updated.
            AudioCycleConfig.setCycleModel(cycleMode);
            mCycleMode = cycleMode;
            if (mAudioDataLiveEvent.getValue() != null && mAudioDataLiveEvent.getValue().data != null) {
                   mAudioDataLiveEvent.getValue().data.setCycleModel(cycleMode);
                   mAudioBizService.switchCycleMode(cycleMode);
                   mCycleModeSingleLiveEvent.setValue(cycleMode);
            }
        }
    }

    /**
     * 切换电台
     *
     * @param toPos 电台位置
     */
    public void switchRadio(int toPos) {
        if (mModel != null) {
            // Sets the repository type from the chosen position, then reloads the current audio,
            // which can start playback through playIfNeed.
            mModel.setType(toPos);
            loadAudioData();
        }
    }
}
