/*
 * Wraps an AliPlayer that draws into a PlayerView's TextureView and passes playback events on to
 * one MediaPlayerCallBack. initPlayer creates the player. It binds a Surface right away if the
 * TextureView is already available, or later from the surface listener. bindSurface then registers
 * the player listeners. Playing a clip takes setVideoSource, which resets the player and marks the
 * source pending, and then start, which prepares it; the prepared listener starts playback. The
 * public flags carry completion, first-frame, surface and pending-source state between these
 * calls.
 */
package com.calteno.produce.flutter.channel.player;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.PlayerConfig;
import com.aliyun.player.source.UrlSource;

import unnamed.AppContextHolder3;
import unnamed.Logger4;

/**
 * 此处处理播放器
 */

public class MediaPlayerCore {

    /**
     * Null until initPlayer runs; destroy, pause, setVideoSource, start and bindSurface all
     * dereference it, so initPlayer has to come first.
     */
    public AliPlayer player;

    /**
     * 是否已播放完成
     */
    public boolean playCompleted;
    /**
     * 是否播放第一帧
     */
    public boolean firstFrameShown;
    /**
     * 是否初始化了surface
     */
    public boolean surfaceReady;
    /**
     * 是否设置了新的播放源，等待prepare
     */
    public boolean sourcePending;

    /**
     * 播放器回调
     */
    public MediaPlayerCallBack callback;
    public TextureView textureView;
    /**
     * Wraps the TextureView's SurfaceTexture while a surface is bound; it is released and cleared
     * in onSurfaceTextureDestroyed.
     */
    private Surface textureSurface;

    public MediaPlayerCore(PlayerView view) {
        this.textureView = view.getTextureView();
    }

    private void onPrepared() {
        Logger4.debug("MediaPlayerCore", "onPrepared");
        // Reached through the prepared listener set in bindSurface, so the prepare issued by
        // start() leads to playback without a second start call.
        player.start();
    }

    /**
     * Completion is always recorded; the callback is notified when registered. start() reads
     * playCompleted to seek back to 0 before replaying.
     */
    private void onStateChanged(int state) {
        // 状态6表示播放完成
        if (state == 6) {
            Logger4.debug("MediaPlayerCore", "playComplete");
            playCompleted = true;
            if (callback != null)
                callback.onPlayComplete();
        }
    }

    /**
     * 监听第一帧
     */
    private void onRenderingStart() {
        // The flag is set here and never cleared within this class, so onFirstFrame fires at most
        // once per instance, even after a new source is set.
        if (!firstFrameShown) {
            firstFrameShown = true;
            Logger4.debug("MediaPlayerCore", "first frame");
            if (callback != null)
                callback.onFirstFrame();
        }
    }

    /**
     * 处理播放器错误
     *
     * @param error 错误
     */
    private void onPlayerError(ErrorInfo error) {
        //播放失败
        Logger4.debug("MediaPlayerCore", "error -- what = " + error.getCode());
        // Only the error code is logged; the callback receives no details.
        if (callback != null)
            callback.onError();
    }

    /**
     * 播放器大小改变
     *
     * @param width  视频宽度
     * @param height 视频高度
     */
    private void onVideoSizeChange(int width, int height) {
        // With no callback registered nothing runs, not even the rotation lookup.
        if (callback != null) {
            int videoRotation = player.getVideoRotation();
            Logger4.debug("MediaPlayerCore", "size change -- width = " + width + " -- height = " + height + " -- degree = " + videoRotation);
            //如果旋转角度是90或270，则需要swap一下width和height
            if (videoRotation == 90 || videoRotation == 270) {
                // Example: a 1920x1080 frame with rotation 90 is reported as width 1080, height
                // 1920; rotations 0 and 180 pass through unchanged.
                int temp = width;
                width = height;
                height = temp;
            }
            callback.onVideoSizeChanged(width, height);
        }
    }

    /**
     * 销毁播放器
     */
    public void destroy() {
        Logger4.debug("MediaPlayerCore", "destroy player");
        player.stop();
        player.release();
    }

    /**
     * 阿里云播放器初始化
     */
    public void initPlayer() {
        Logger4.debug("MediaPlayerCore", "init player");
        // The player is built from the context returned by AppContextHolder3, not from the
        // TextureView's context.
        player = AliPlayerFactory.createAliPlayer(AppContextHolder3.getContext());
        //设置视频填充方式：裁剪填充
        player.setScaleMode(IPlayer.ScaleMode.SCALE_ASPECT_FILL);
        // 关闭硬件解码
        player.enableHardwareDecoder(false);
        PlayerConfig config = player.getConfig();
        player.setConfig(config);
        // TextureView已可用时直接绑定surface，否则等待onSurfaceTextureAvailable回调再绑定
        if (textureView.isAvailable() && player != null && !surfaceReady) {
            surfaceReady = true;
            textureSurface = new Surface(textureView.getSurfaceTexture());
            bindSurface(textureSurface);
            player.redraw();
        }
        // Handles availability that comes after this call, and later destroy and re-create cycles
        // of the TextureView's surface.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                // After a destroy, surfaceReady is false again, so a new SurfaceTexture is bound
                // through here.
                if (player != null && !surfaceReady) {
                    surfaceReady = true;
                    textureSurface = new Surface(surface);
                    bindSurface(textureSurface);
                    player.redraw();
                }
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (player != null) {
                    // The player is detached before the Surface is released, so it is not left
                    // pointing at a released surface.
                    player.setSurface(null);
                }
                if (textureSurface != null) {
                    textureSurface.release();
                    textureSurface = null;
                }
                surfaceReady = false;
                // Returning true lets the TextureView release the SurfaceTexture.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
                // The player is redrawn on every frame update and on every size change of the
                // texture.
                if (player != null)
                    player.redraw();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
                if (player != null)
                    player.redraw();
            }
        });
    }

    /**
     * 为播放器设置surface
     *
     * @param surface 绘制用的surface
     */
    public final void bindSurface(Surface surface) {
        player.setSurface(surface);
        player.redraw();
        // 设置回调信息
        player.setOnPreparedListener(this::onPrepared);
        player.setOnStateChangedListener(this::onStateChanged);
        player.setOnRenderingStartListener(this::onRenderingStart);
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                Logger4.debug("MediaPlayerCore", "loading start");
                if (callback != null)
                    callback.onStartLoading();
            }

            @Override
            public void onLoadingProgress(int i, float v) {
            }

            @Override
            public void onLoadingEnd() {
                Logger4.debug("MediaPlayerCore", "loading end");
                if (callback != null)
                    callback.onEndLoading();
            }
        });
        player.setOnErrorListener(this::onPlayerError);
        player.setOnVideoSizeChangedListener(this::onVideoSizeChange);
        if (callback != null)
            callback.onInitialized();
    }

    /**
     * 暂停播放
     */
    public void pause() {
        Logger4.debug("MediaPlayerCore", "pause player");
        // start() resumes from here, because with no source pending it calls player.start()
        // directly.
        player.pause();
    }

    /**
     * 设置播放回调
     * @param callBack 播放回调
     */
    public void setCallback(MediaPlayerCallBack callBack) {
        // May be null, and every notification checks for that; onInitialized only reaches a
        // callback set before bindSurface runs.
        callback = callBack;
    }

    /**
     * 设置播放源
     *
     * @param url videoUrl
     */
    public void setVideoSource(String url) {
        try {
            Logger4.debug("MediaPlayerCore", "Set Video Source -- " + url);
            UrlSource source = new UrlSource();
            source.setUri(url);
            //切换播放源前，需要调用reset接口
            player.reset();
            player.setDataSource(source);
            // Read by start() to choose prepare over start; it stays unset if reset or
            // setDataSource throws.
            sourcePending = true;
        } catch (Throwable e) {
            Logger4.debug("MediaPlayerCore", "Set Video Source Error");
            if (callback != null)
                callback.onError();
        }
    }

    /**
     * 启动播放器
     */
    public void start() {
        Logger4.debug("MediaPlayerCore", "start player");
        // 新的播放源需要先prepare，prepare完成后自动开始播放
        if (sourcePending) {
            // Playback starts later, in onPrepared; onStartLoading is sent at once, before any
            // loading events from the player.
            player.prepare();
            if (callback != null)
                callback.onStartLoading();
            // Cleared so that a start after a pause resumes instead of preparing again.
            sourcePending = false;
        } else {
            // onStateChanged sets playCompleted; a start after completion seeks to 0 and plays the
            // clip again.
            if (playCompleted) {
                playCompleted = false;
                player.seekTo(0);
            }
            player.start();
        }
    }

    /**
     * 播放器回调
     */
    public interface MediaPlayerCallBack {
        /**
         * 初始化完成回调
         */
        void onInitialized();

        /**
         * 播放器错误回调
         */
        void onError();

        /**
         * 播放器播放完毕
         */
        void onPlayComplete();

        /**
         * 播放器开始加载
         */
        void onStartLoading();

        /**
         * 播放器结束加载
         */
        void onEndLoading();

        /**
         * 播放器第一帧
         */
        void onFirstFrame();

        /**
         * 播放器大小变更
         *
         * @param width  视频宽度
         * @param height 视频高度
         */
        void onVideoSizeChanged(int width, int height);
    }
}
