package com.calteno.open.video.interfaces;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.mediacore.AbstractMediaPlayer;
import com.calteno.open.mediacore.interfaces.CustomLayer;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.mediacore.state.PlayerStateData;
import com.calteno.open.video.bean.VideoSource;

import java.util.List;
import java.util.Map;

import unnamed.BaseVideoFunction;
import unnamed.VideoViewImpl2;

/**
 * 多实例播放业务侧需要实现该接口
 */
public interface IMultipleInstanceAdapter {
    /**
     * 主界面播放的MediaPlayer
     */
    void cacheHomePlayerCore(AbstractMediaPlayer mediaPlayer);

    /**
     * 设置主界面当前的播放器
     */
    void setCurHomePlayer(IVideoView videoView);

    /**
     * 窗口关闭时删除最后一个播放器
     * @param abstractMediaPlayer 最后一个播放器
     */
    void onLastItemPlayer(AbstractMediaPlayer abstractMediaPlayer);

    /**
     * 正在播放的播放器数量
     * @return current player size
     */
    int getCurPlayerCount();

    /**
     * 创建Home播放的播放器
     * @return 首页播放器
     */
    VideoViewImpl2 generateMultipleHomeItemPlayer(@NonNull VideoSource videoSource);


    /**
     * 创建副播放器
     * @return 副播放器
     */
    VideoViewImpl2 generateMultipleSubItemPlayer(@NonNull VideoSource videoSource);

    /**
     * 首页默认会绑定的控制层  也可以自己覆盖修改相关控制层的可见性配置
     * @param videoEnv VideoEnv
     * @param homeVideoView home player
     */
    Map<BaseVideoFunction, CustomLayer> generateMultiplePlayerControllers(IVideoEnv videoEnv,
                                                                          VideoViewImpl2 homeVideoView);
    /**
     * 关闭首页播放器（包括副播放器）的控制层
     * @param videoEnv VideoEnv
     * @param homeVideoView home player
     */
    Map<BaseVideoFunction, CustomLayer> generateCloseMultiplePlayerControllers(IVideoEnv videoEnv,
                                                                               VideoViewImpl2 homeVideoView);

    /**
     * 获取当前播放的视频ID列表
     * @return 播放器Id
     */
    @NonNull
    List<String> getItemPlayerIds();

    /**
     * 添加副播放器
     * @param videoIds 视频Id
     */
    void onAddPlayer(List<String> videoIds);

    /**
     * 移除副播放器
     * @param removePlayIds 删除的视频Ids
     */
    void onRemovePlayer(List<String> removePlayIds);

    /**
     * 切换副播放器位置（焦点移动）
     * @param playIds 当前播放的视频Id
     */
    void onChangePlayerIndex(List<String> playIds);

    /**
     * 获取首页播放Home的播放状态
     * @return 播放状态
     */
    @Nullable
    PlayerStateData.PlayStatus getHomePlayerPlayState();
}
