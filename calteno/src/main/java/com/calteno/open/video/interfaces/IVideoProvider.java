/*
 * Gives custom control layers access to a player core. On top of the transport controls inherited
 * from IMediaProvider it covers binding to dependencies, source and anchor, screen mode switching,
 * adding and removing layers and controllers, named sub players, state lookup, closing multiple
 * instances and snapshots. The class-based finders are annotated nullable, so callers must handle
 * a null result.
 */
package com.calteno.open.video.interfaces;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.mediacore.interfaces.CustomLayer;
import com.calteno.open.mediacore.interfaces.IState;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.video.IDependentContext;
import com.calteno.open.video.PlayerCallBack;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.function.AbstractFunctionController;

import java.util.Map;

import unnamed.BaseVideoFunction;

/**
 * 播放核心的提供能力，该能力可提供给 自定义播放控制层使用的
 */
public interface IVideoProvider extends IMediaProvider {

    IVideoEnv getVideoEnv();

    /**
     * Takes the dependent context, source and anchor in one call; reBindVideoView below takes only
     * a new anchor.
     */
    void bindVideoView(IDependentContext dependentContext,
                       VideoSource videoSource,
                       IVideoAnchor videoAnchor);

    IVideoView getVideoView();

    IVideoAnchor getVideoAnchor();

    VideoSource getVideoSource();

    void reBindVideoView(IVideoAnchor videoAnchor);

    void setDestroyAllowExitFullScreen(boolean allowExit);

    void refreshController();

    /**
     * Deprecated; both the URL and the header map are annotated non-null.
     */
    @Deprecated
    void setVideoUrl(@NonNull String videoUrl, @NonNull Map<String,Object> headers);

    void reSetContext(Activity activity);

    void triggerHoverOn();

    /**
     * The two callback getters differ in contract: this one is annotated non-null, while
     * getPlayerCallBack below carries no such guarantee.
     */
    @NonNull
    PlayerCallBack getPlayerCallBackNonNull();

    PlayerCallBack getPlayerCallBack();

    void switchScreen(boolean isFull);

    /**
     * Overload adding forcePortait; the one-argument form takes only the target mode.
     */
    void switchScreen(boolean isFull, boolean forcePortait);

    boolean isFullScreen();

    void start(boolean force);

    void setExtraLayer(@Nullable FrameLayout frameLayout);

    /**
     * 增加自定义的控制层
     * @param parent 父controller
     * @param customLayer 自定义控制层
     * @param layoutParams custom layer layout params
     */
    void addController(CustomLayer parent, BaseVideoFunction customLayer, FrameLayout.LayoutParams layoutParams);


    /**
     * @deprecated 增加自定义的layer，请改用addController
     * @param parent 父controller
     * @param customLayer 自定义布局
     * @param layoutParams custom layer layout params
     */
    @Deprecated
    void addCustomView(CustomLayer parent, View customLayer, FrameLayout.LayoutParams layoutParams);

    /**
     * Counterpart of the deprecated addCustomView; layers added with addController are removed
     * through removeController.
     */
    @Deprecated
    void removeCustomView(CustomLayer customLayer, View view);

    void removeController(CustomLayer parent, BaseVideoFunction customLayer);

    /**
     * Sub players are added under a name with a URL and headers, and removeSubPlayer takes that
     * same name.
     */
    void addSubPlayer(String name, String url, Map<String, Object> headers);

    void removeSubPlayer(String name);

    void clearScreen();

    /**
     * Function controllers and view controllers come from separate type bounds, so each has its
     * own finder keyed by class.
     */
    @Nullable
    <T extends AbstractFunctionController> T findFunctionController(@NonNull Class<T> clazz);

    @Nullable
    <T extends BaseVideoFunction> T findViewController(@NonNull final Class<T> clazz);

    <T extends IState> T getState(Class<T> clazz);

    /**
     * get all layers as a map
     * @return map of layer as key, view as value.
     */
    @NonNull
    Map<BaseVideoFunction, CustomLayer> getCustomLayerMap();

    /**
     * reset multiscreen state.
     */
    void resetMultiScreenState();

    /**
     * 关闭多个播放器
     * 当退出的时候，所有的子播放器都需要进行销毁
     */
    void closeMultipleInstance();

    /**
     * 获取指定区域的播放器截图
     *
     * @param snapshotMode 截图区域
     * @param callBack 截图回调
     */
    void getCurrentSnapshot(Rect snapshotMode, IVideoView.SnapShotCallback callBack);

}
