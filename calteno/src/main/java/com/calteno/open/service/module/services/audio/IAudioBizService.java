package com.calteno.open.service.module.services.audio;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * Playback entry point. The play overloads take a model with its list, a model alone, an itemId
 * with radioId and source, or a bare itemId. playerParams maps string keys to string values.
 * getCurrentPlayItemId is scoped by an AudioBusiness value, and getPlayState returns an
 * AudioPlayState value. isLastPlayItem accepts a null itemId, while isFirstPlayItem is not
 * annotated.
 */
public interface IAudioBizService {

    /**
     * 开始播放
     */
    void play(PlayItemModel itemModel, List<PlayItemModel> list, Map<String, String> playerParams);

    /**
     * 播放指定itemId
     * @param source 来源
     */
    void play(String specialItemId, String radioId, String source);

    /**
     * 播放指定音频
     */
    void play(PlayItemModel playItem, Map<String, String> playerParams);

    /**
     * 播放指定的itemId音频
     *
     * @param itemId 音频id
     */
    void play(String itemId);

    /**
     * 播放暂停
     */
    void pause();

    /**
     * 停止播放
     */
    void stop();

    /**
     * 前往播放详情页
     */
    void navigationPlayerPage();

    /**
     * 播放之后回播
     */
    void rePlay();

    /**
     * 获取当前音频资源ID
     */
    String getCurrentPlayItemId(@AudioBusiness int business);

    /**
     * 更新audio列表
     *
     * @param itemModels 音频模型列表
     */
    void updatePlayList(@NonNull List<PlayItemModel> itemModels);

    /**
     * 是否是播放列表第一条
     *
     * @param itemId 音频id
     */
    boolean isFirstPlayItem(String itemId);

    /**
     * 是否是播放列表最后一条
     *
     * @param itemId 音频id
     */
    boolean isLastPlayItem(@Nullable String itemId);

    /**
     * 播放下一首
     */
    void playNext();

    /**
     * 播放上一首
     */
    void playPrevious();

    /**
     * 音频进度设置
     */
    void seekTo(long position);

    /**
     * 保存循环模式
     */
    void saveCycleModel(int state);

    /**
     * 切换循环模式
     */
    void switchCycleMode(int currentCycleMode);

    /**
     * 返回当前循环模式
     */
    int getCurrentCycleModel();

    /**
     * 播放状态/错误信息监听
     */
    void registerStateListener(@Nullable String itemId, IAudioPlayStateListener listener);

    /**
     * 移除播放状态/错误信息监听
     */
    void unregisterStateListener(@Nullable String itemId, IAudioPlayStateListener listener);

    /**
     * 返回播放列表
     */
    String getPlayItemList();

    /**
     * 获取播放列表，去除已经播放完的音频
     */
    List<PlayItemModel> filterOverItemModelList();

    /**
     * 获取播放列表
     */
    List<PlayItemModel> getPlayItemModelList();

    /**
     * 观察播放器状态
     *
     * @param itemId 音频id
     * @return 播放状态
     */
    @AudioPlayState
    int getPlayState(String itemId);

    /**
     * 播放状态检查
     */
    void checkState(String itemId);

    /**
     * 获取当前播放音频实体
     */
    @Nullable
    PlayItemModel getCurrentItemModel();

    /**
     * 获取当前播放进度
     */
    long getCurrentPlayerPosition();

    /**
     * Declared alongside getCurrentPlayerPosition; implementers must provide both, each returning
     * a long.
     */
    long getCurrentPosition();

    /**
     * 进入音频详情界面
     */
    void onEnterAudioPlayerDetail();

    /**
     * 离开音频详情界面
     */
    void onExitAudioPlayerDetail();

    /**
     * 获取当前播放电台id
     */
    String getCurrentRadioId();

    /**
     * 分享电台
     *
     * @param shareContent     分享内容的json字符串
     * @param shareElementName 关联元素的统计名
     */
    void shareRadioPage(String shareContent, String shareElementName);

    /**
     * 播放器重启
     */
    void start();

    /**
     * 音频资源回收
     */
    void release();

    /**
     * 播放列表 音频半屏展示
     */
    void showPlayListPanel(String shareContent, String bizName, String currentItemId, String source);

    /**
     * 刷新播放列表
     */
    void refreshPlayListManager(String itemId, String radioId);

}
