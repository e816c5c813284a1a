/*
 * Assembles ordered lists of player layer beans, each wrapping one newly built function controller
 * made from the context, video view and video environment the caller passes in. Most list builders
 * begin with createBaseControllerList, which puts the HttpDNS and resolution-fix beans first, then
 * append beans for their scenario in a fixed order. buildLiveFullFunctionControllers and
 * buildLiveFloatingControllers start from an empty list instead. The single-bean create methods
 * keep no state, so each call yields a distinct bean and controller that no other list built here
 * shares. Alongside the builders are a recursive releaser for view trees and three checks that
 * read the environment's media source.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.torch.video.adapter.PlayerLayerBean;
import com.calteno.open.torch.video.adapter.controller.HttpDnsControler;
import com.calteno.open.torch.video.adapter.controller.ShowPlaybackControlsWhenFirstFrameController;
import com.calteno.open.torch.video.adapter.function.CADShowFunction;
import com.calteno.open.torch.video.adapter.function.CGestureStatusController;
import com.calteno.open.torch.video.adapter.function.CLoginFunctionController;
import com.calteno.open.torch.video.adapter.function.CLoopFunctionController;
import com.calteno.open.torch.video.adapter.function.CMediaStateFunction;
import com.calteno.open.torch.video.adapter.function.CMultiScreenFunctionController;
import com.calteno.open.torch.video.adapter.function.CNetWorkStatusFunctionController;
import com.calteno.open.torch.video.adapter.function.CPositionController;
import com.calteno.open.torch.video.adapter.function.CVRUnSupportFunctionController;
import com.calteno.open.torch.video.adapter.function.LiveBackGroundFunctionController;
import com.calteno.open.torch.video.adapter.function.LiveErrorController;
import com.calteno.open.torch.video.adapter.function.LiveFloatingVrInterrupterController;
import com.calteno.open.torch.video.adapter.function.LiveRoomCardStatusSyncController;
import com.calteno.open.torch.video.adapter.function.MultipleGestureStatusController;
import com.calteno.open.torch.video.adapter.function.MultiplePlayerBackGroundFunctionController;
import com.calteno.open.torch.video.adapter.function.ParallaxFunctionController;
import com.calteno.open.torch.video.adapter.function.PlayerDefinitionTipsFunction;
import com.calteno.open.torch.video.adapter.function.TVAudioFunctionController;
import com.calteno.open.torch.video.adapter.function.VideoBackGroundFunctionController;
import com.calteno.open.video.bean.VideoSource;
import com.calteno.open.video.controller.function.AbstractFunctionController;
import com.calteno.open.video.controller.function.AuthUrlController;
import com.calteno.open.video.controller.function.DirectMultiScreenController;
import com.calteno.open.video.controller.function.ErrorRetryController;
import com.calteno.open.video.controller.function.LiveShiftRecordPositionController;
import com.calteno.open.video.controller.function.MultiScreenController;
import com.calteno.open.video.controller.function.RecordPositionController;
import com.calteno.open.video.controller.function.ResolutionFixController;
import com.calteno.open.video.controller.function.ScreenRotateFunctionController;
import com.calteno.open.video.controller.function.ShiftPositionController;
import com.calteno.open.video.controller.function.TinyVideoDisplayStatusController;
import com.calteno.open.video.controller.function.TinyVideoSpeedFunctionController;
import com.calteno.open.video.controller.function.VideoAudioFocusController;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放器控制器工厂
 * 创建各类控制器组合
 */
public class PlayerControllerFactory {

    // ==================== 完整播放器控制器构建 ====================
    
    /**
     * 构建标准播放器完整控制器列表
     * 包含: HttpDNS、清晰度修复、地址鉴权、手势、位置、位置记录、屏幕旋转、网络、登录、直播后台、视差、媒体状态、音频焦点、循环播放
     */
    public static List<PlayerLayerBean> buildStandardControllers(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv,
            boolean includeByPassCtrl) {
        
        // Seeds the list with the two base beans, so the result holds 14 beans, or 15 when
        // includeByPassCtrl is true. The caller gets a mutable ArrayList it can keep appending to.
        List<PlayerLayerBean> controllers = createBaseControllerList(context, videoView, videoEnv);
        controllers.add(createAuthUrlBean(context, videoView, videoEnv));
        controllers.add(createGestureStatusBean(context, videoView, videoEnv));
        controllers.add(createPositionBean(context, videoView, videoEnv));
        controllers.add(createRecordPositionBean(context, videoView, videoEnv));
        controllers.add(createScreenRotateBean(context, videoView, videoEnv));
        controllers.add(createNetworkStatusBean(context, videoView, videoEnv));
        controllers.add(createLoginBean(context, videoView, videoEnv));
        controllers.add(createLiveBackgroundBean(context, videoView, videoEnv));
        controllers.add(createParallaxBean(context, videoView, videoEnv));
        controllers.add(createMediaStateBean(context, videoView, videoEnv));
        controllers.add(createAudioFocusBean(context, videoView, videoEnv));
        // createDefaultLoopBean only forwards to createLoopBean. Among the list builders, this is
        // the only one that adds a loop bean.
        controllers.add(createDefaultLoopBean(context, videoView, videoEnv));
        
        // The first-frame controls bean is optional here. When added it comes last, with
        // fullscreen fixed to true; every builder that adds it also passes true and puts it at the
        // end.
        if (includeByPassCtrl) {
            controllers.add(createFirstFrameControlsBean(context, videoView, videoEnv, true));
        }
        
        return controllers;
    }
    
    /**
     * 构建直播播放器控制器列表
     */
    public static List<PlayerLayerBean> buildLiveControllers(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        
        // Yields 16 beans: the base pair plus fourteen more. Unlike the standard list it has no
        // gesture, screen-rotate, parallax or loop bean. It adds the three multi-screen beans,
        // live error, VR-unsupported and definition tips.
        List<PlayerLayerBean> controllers = createBaseControllerList(context, videoView, videoEnv);
        controllers.add(createAuthUrlBean(context, videoView, videoEnv));
        // The direct multi-screen, multi-screen and multi-screen function beans sit side by side
        // here. The other full builders separate them with gesture, position and rotate beans, so
        // list order differs between builders even for the same beans.
        controllers.add(createDirectMultiScreenBean(context, videoView, videoEnv));
        controllers.add(createMultiScreenBean(context, videoView, videoEnv));
        controllers.add(createMultiScreenFunctionBean(context, videoView, videoEnv));
        controllers.add(createLiveErrorBean(context, videoView, videoEnv));  // 直播异常控制
        controllers.add(createPositionBean(context, videoView, videoEnv));
        controllers.add(createRecordPositionBean(context, videoView, videoEnv));
        controllers.add(createNetworkStatusBean(context, videoView, videoEnv));
        controllers.add(createLoginBean(context, videoView, videoEnv));
        controllers.add(createLiveBackgroundBean(context, videoView, videoEnv));
        controllers.add(createMediaStateBean(context, videoView, videoEnv));
        controllers.add(createAudioFocusBean(context, videoView, videoEnv));
        // VR-unsupported and definition tips close this list, and no first-frame controls bean is
        // added, unlike the tiny-full and extended builders.
        controllers.add(createVrUnsupportedBean(context, videoView, videoEnv));
        controllers.add(createDefinitionTipsBean(context, videoView, videoEnv));
        
        return controllers;
    }
    
    /**
     * 构建含直播时移的完整播放器控制器列表
     */
    public static List<PlayerLayerBean> buildTinyFullControllers(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        
        // Yields 21 beans. Apart from the base pair, this list matches
        // buildLiveFullFunctionControllers bean for bean in the same order, except for one swap:
        // the live-shift position and live-shift record beans stand where that list has the plain
        // position and record-position beans.
        List<PlayerLayerBean> controllers = createBaseControllerList(context, videoView, videoEnv);
        controllers.add(createAuthUrlBean(context, videoView, videoEnv));
        controllers.add(createDirectMultiScreenBean(context, videoView, videoEnv));
        controllers.add(createLiveErrorBean(context, videoView, videoEnv));  // 直播异常控制
        controllers.add(createGestureStatusBean(context, videoView, videoEnv));
        controllers.add(createMultiScreenBean(context, videoView, videoEnv));
        // The shift position bean and its record bean are added back to back, mirroring the
        // position/record pair elsewhere. buildLiveShiftControllers uses the same pair in the same
        // order.
        controllers.add(createShiftPositionBean(context, videoView, videoEnv));  // 直播时移
        controllers.add(createLiveShiftRecordBean(context, videoView, videoEnv));  // 时移位置记录
        controllers.add(createScreenRotateBean(context, videoView, videoEnv));
        controllers.add(createNetworkStatusBean(context, videoView, videoEnv));
        controllers.add(createMultiScreenFunctionBean(context, videoView, videoEnv));
        controllers.add(createLoginBean(context, videoView, videoEnv));
        controllers.add(createLiveBackgroundBean(context, videoView, videoEnv));
        controllers.add(createParallaxBean(context, videoView, videoEnv));
        controllers.add(createMediaStateBean(context, videoView, videoEnv));
        controllers.add(createDefinitionTipsBean(context, videoView, videoEnv));
        controllers.add(createAudioFocusBean(context, videoView, videoEnv));
        // TV audio is added only here and in buildLiveFullFunctionControllers. In both it comes
        // right after audio focus and before VR-unsupported.
        controllers.add(createTvAudioBean(context, videoView, videoEnv));
        controllers.add(createVrUnsupportedBean(context, videoView, videoEnv));
        controllers.add(createFirstFrameControlsBean(context, videoView, videoEnv, true));
        
        return controllers;
    }
    
    /**
     * 构建扩展完整播放器控制器列表
     */
    public static List<PlayerLayerBean> buildExtendedFullControllers(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        
        // Yields 20 beans. Compared with buildBaseControllers, it uses the live-background bean
        // instead of the default video-background bean, and adds definition tips, VR-unsupported
        // and first-frame controls. It repeats the sequence rather than calling
        // buildBaseControllers, so edits made there do not reach this list.
        List<PlayerLayerBean> controllers = createBaseControllerList(context, videoView, videoEnv);
        controllers.add(createAuthUrlBean(context, videoView, videoEnv));
        controllers.add(createDirectMultiScreenBean(context, videoView, videoEnv));
        // No builder in this class adds both the error-retry bean and the live-error bean. Lists
        // with error retry, like this one, have no live error bean.
        controllers.add(createErrorRetryBean(context, videoView, videoEnv));
        controllers.add(createGestureStatusBean(context, videoView, videoEnv));
        controllers.add(createMultiScreenBean(context, videoView, videoEnv));
        controllers.add(createPositionBean(context, videoView, videoEnv));
        controllers.add(createRecordPositionBean(context, videoView, videoEnv));
        controllers.add(createScreenRotateBean(context, videoView, videoEnv));
        controllers.add(createNetworkStatusBean(context, videoView, videoEnv));
        controllers.add(createMultiScreenFunctionBean(context, videoView, videoEnv));
        controllers.add(createLoginBean(context, videoView, videoEnv));
        controllers.add(createLiveBackgroundBean(context, videoView, videoEnv));
        controllers.add(createParallaxBean(context, videoView, videoEnv));
        controllers.add(createMediaStateBean(context, videoView, videoEnv));
        controllers.add(createDefinitionTipsBean(context, videoView, videoEnv));
        controllers.add(createAudioFocusBean(context, videoView, videoEnv));
        controllers.add(createVrUnsupportedBean(context, videoView, videoEnv));
        controllers.add(createFirstFrameControlsBean(context, videoView, videoEnv, true));
        
        return controllers;
    }
    
    // ==================== 基础控制器构建 ====================
    
    /**
     * 构建基础控制器列表
     */
    public static List<PlayerLayerBean> buildBaseControllers(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        
        // Yields 17 beans. It is the shared start for buildBaseWithVrControllers and
        // buildPlaybackControllers, so any bean added, removed or moved here changes those two
        // lists as well.
        List<PlayerLayerBean> controllers = createBaseControllerList(context, videoView, videoEnv);
        controllers.add(createAuthUrlBean(context, videoView, videoEnv));
        controllers.add(createDirectMultiScreenBean(context, videoView, videoEnv));
        controllers.add(createErrorRetryBean(context, videoView, videoEnv));
        controllers.add(createGestureStatusBean(context, videoView, videoEnv));
        controllers.add(createMultiScreenBean(context, videoView, videoEnv));
        controllers.add(createPositionBean(context, videoView, videoEnv));
        controllers.add(createRecordPositionBean(context, videoView, videoEnv));
        controllers.add(createScreenRotateBean(context, videoView, videoEnv));
        controllers.add(createNetworkStatusBean(context, videoView, videoEnv));
        controllers.add(createMultiScreenFunctionBean(context, videoView, videoEnv));
        controllers.add(createLoginBean(context, videoView, videoEnv));
        // Uses the default video-background bean, which passes false as playPause to
        // VideoBackGroundFunctionController. The standard and live builders use the
        // live-background bean instead.
        controllers.add(createDefaultBackgroundBean(context, videoView, videoEnv));
        controllers.add(createParallaxBean(context, videoView, videoEnv));
        controllers.add(createMediaStateBean(context, videoView, videoEnv));
        controllers.add(createAudioFocusBean(context, videoView, videoEnv));
        return controllers;
    }
    
    /**
     * 构建基础控制器列表（含VR不支持提示）
     */
    public static List<PlayerLayerBean> buildBaseWithVrControllers(
            Context context,
            IVideoView videoView,
            IVideoEnv videoEnv) {
        
        // Delegates to buildBaseControllers and appends one bean, giving 18. The VR-unsupported
        // bean therefore always follows the audio-focus bean at the end of the base list.
        List<PlayerLayerBean> controllers = buildBaseControllers(context, videoView, videoEnv);
        controllers.add(createVrUnsupportedBean(context, videoView, videoEnv));
        return controllers;
    }

    /**
     * 构建最简化播放器控制器列表
     * 包含: 基础控制器 + 地址鉴权、直播异常、网络状态、登录、媒体状态
     */
    public static List<PlayerLayerBean> buildMinimalControllers(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        
        // Yields 7 beans, with no gesture, position, background or audio-focus bean.
        // buildLiveRoomControllers has the same five non-base entries in the same order, and
        // differs only by inserting a live-background bean before media state.
        List<PlayerLayerBean> controllers = createBaseControllerList(context, videoView, videoEnv);
        controllers.add(createAuthUrlBean(context, videoView, videoEnv));
        controllers.add(createLiveErrorBean(context, videoView, videoEnv));
        controllers.add(createNetworkStatusBean(context, videoView, videoEnv));
        controllers.add(createLoginBean(context, videoView, videoEnv));
        controllers.add(createMediaStateBean(context, videoView, videoEnv));
        return controllers;
    }
    
    /**
     * 构建播放器辅助控制器列表
     * 包含: 基础控制器 + 登录、多播放器后台、多播放器手势、音频焦点
     */
    public static List<PlayerLayerBean> buildAuxiliaryControllers(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        
        // Yields 6 beans and uses the multiple-player variants for background and gesture in place
        // of the single-player ones. Like buildCompactControllers and buildOverlayControllers, it
        // adds no address-authentication bean.
        List<PlayerLayerBean> controllers = createBaseControllerList(context, videoView, videoEnv);
        controllers.add(createLoginBean(context, videoView, videoEnv));
        controllers.add(createMultiplePlayerBackgroundBean(context, videoView, videoEnv));
        controllers.add(createMultipleGestureStatusBean(context, videoView, videoEnv));
        controllers.add(createAudioFocusBean(context, videoView, videoEnv));
        return controllers;
    }
    
    // ==================== 特定场景控制器构建 ====================
    
    /**
     * 构建页面播放控制器列表
     * 包含: 基础控制 + VR不支持提示 + 广告 + 清晰度提示
     */
    public static List<PlayerLayerBean> buildPlaybackControllers(
            Context context,
            IVideoView videoView,
            IVideoEnv videoEnv) {
        
        // Builds on buildBaseControllers and appends three beans, giving 20. The ad-show bean is
        // added by this builder and no other.
        List<PlayerLayerBean> controllers = buildBaseControllers(context, videoView, videoEnv);
        controllers.add(createVrUnsupportedBean(context, videoView, videoEnv));
        controllers.add(createAdShowBean(context, videoView, videoEnv));
        controllers.add(createDefinitionTipsBean(context, videoView, videoEnv));
        return controllers;
    }
    
    /**
     * 构建紧凑控制器列表
     * 包含: 基础控制器 + 网络状态、位置、视频后台、媒体状态、音频焦点
     */
    public static List<PlayerLayerBean> buildCompactControllers(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        
        // Yields 7 beans with no address-authentication, login or error bean. Its background entry
        // is the default video-background bean, with playPause false.
        List<PlayerLayerBean> controllers = createBaseControllerList(context, videoView, videoEnv);
        controllers.add(createNetworkStatusBean(context, videoView, videoEnv));
        controllers.add(createPositionBean(context, videoView, videoEnv));
        controllers.add(createDefaultBackgroundBean(context, videoView, videoEnv));
        controllers.add(createMediaStateBean(context, videoView, videoEnv));
        controllers.add(createAudioFocusBean(context, videoView, videoEnv));
        return controllers;
    }
    
    /**
     * 构建覆盖层控制器列表
     * 包含: 基础控制器 + 错误重试、位置、位置记录、视频后台、媒体状态、音频焦点、VR不支持提示
     */
    public static List<PlayerLayerBean> buildOverlayControllers(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        
        // Yields 9 beans. It keeps error retry and both position beans, but has no network-status,
        // login or address-authentication bean.
        List<PlayerLayerBean> controllers = createBaseControllerList(context, videoView, videoEnv);
        controllers.add(createErrorRetryBean(context, videoView, videoEnv));
        controllers.add(createPositionBean(context, videoView, videoEnv));
        controllers.add(createRecordPositionBean(context, videoView, videoEnv));
        controllers.add(createDefaultBackgroundBean(context, videoView, videoEnv));
        controllers.add(createMediaStateBean(context, videoView, videoEnv));
        controllers.add(createAudioFocusBean(context, videoView, videoEnv));
        controllers.add(createVrUnsupportedBean(context, videoView, videoEnv));
        return controllers;
    }
    
    // ==================== 特殊场景控制器构建 ====================
    
    /**
     * 构建直播全功能控制器列表（不含基础控制器）
     */
    public static List<PlayerLayerBean> buildLiveFullFunctionControllers(
            Context context,
            IVideoView videoView,
            IVideoEnv videoEnv) {
        
        // Starts from an empty list rather than createBaseControllerList. The 19 beans returned
        // therefore include no HttpDNS or resolution-fix bean unless the caller adds them.
        List<PlayerLayerBean> controllers = new ArrayList<>();
        controllers.add(createAuthUrlBean(context, videoView, videoEnv));
        controllers.add(createDirectMultiScreenBean(context, videoView, videoEnv));
        controllers.add(createLiveErrorBean(context, videoView, videoEnv));
        controllers.add(createGestureStatusBean(context, videoView, videoEnv));
        controllers.add(createMultiScreenBean(context, videoView, videoEnv));
        controllers.add(createPositionBean(context, videoView, videoEnv));
        controllers.add(createRecordPositionBean(context, videoView, videoEnv));
        controllers.add(createScreenRotateBean(context, videoView, videoEnv));
        controllers.add(createNetworkStatusBean(context, videoView, videoEnv));
        controllers.add(createMultiScreenFunctionBean(context, videoView, videoEnv));
        controllers.add(createLoginBean(context, videoView, videoEnv));
        controllers.add(createLiveBackgroundBean(context, videoView, videoEnv));
        controllers.add(createParallaxBean(context, videoView, videoEnv));
        controllers.add(createMediaStateBean(context, videoView, videoEnv));
        controllers.add(createDefinitionTipsBean(context, videoView, videoEnv));
        controllers.add(createAudioFocusBean(context, videoView, videoEnv));
        controllers.add(createTvAudioBean(context, videoView, videoEnv));
        controllers.add(createVrUnsupportedBean(context, videoView, videoEnv));
        controllers.add(createFirstFrameControlsBean(context, videoView, videoEnv, true));
        
        return controllers;
    }
    
    /**
     * 构建直播间控制器列表
     * 包含: 基础控制器 + 地址鉴权、直播异常、网络状态、登录、直播后台、媒体状态
     */
    public static List<PlayerLayerBean> buildLiveRoomControllers(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        
        // Yields 8 beans. It is the only builder that passes false to
        // LiveBackGroundFunctionController, via createLiveBackgroundBeanWithFlag.
        // createLiveBackgroundBean always passes true.
        List<PlayerLayerBean> controllers = createBaseControllerList(context, videoView, videoEnv);
        controllers.add(createAuthUrlBean(context, videoView, videoEnv));
        controllers.add(createLiveErrorBean(context, videoView, videoEnv));
        controllers.add(createNetworkStatusBean(context, videoView, videoEnv));
        controllers.add(createLoginBean(context, videoView, videoEnv));
        controllers.add(createLiveBackgroundBeanWithFlag(context, videoView, videoEnv, false));
        controllers.add(createMediaStateBean(context, videoView, videoEnv));
        return controllers;
    }
    
    /**
     * 构建直播悬浮控制器列表（不含基础控制器）
     */
    public static List<PlayerLayerBean> buildLiveFloatingControllers(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        
        // Also starts empty and gives 7 beans. It uses the floating VR interrupter bean, which
        // only this builder and buildLiveShiftControllers add, and never the VR-unsupported bean.
        // It has no login, background, media-state or audio-focus bean.
        List<PlayerLayerBean> controllers = new ArrayList<>();
        controllers.add(createAuthUrlBean(context, videoView, videoEnv));  // 地址鉴权
        controllers.add(createLiveErrorBean(context, videoView, videoEnv));  // 异常
        controllers.add(createGestureStatusBean(context, videoView, videoEnv));  // 手势
        controllers.add(createPositionBean(context, videoView, videoEnv));
        controllers.add(createRecordPositionBean(context, videoView, videoEnv));
        controllers.add(createNetworkStatusBean(context, videoView, videoEnv));
        controllers.add(createFloatingVrInterrupterBean(context, videoView, videoEnv));  // VR拦截
        return controllers;
    }
    
    /**
     * 构建直播时移控制器列表
     */
    public static List<PlayerLayerBean> buildLiveShiftControllers(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        
        // Yields 10 beans. Unlike buildLiveFloatingControllers, it keeps the base pair, swaps the
        // plain position pair for the live-shift position and record beans, and adds definition
        // tips.
        List<PlayerLayerBean> controllers = createBaseControllerList(context, videoView, videoEnv);
        controllers.add(createAuthUrlBean(context, videoView, videoEnv));
        controllers.add(createLiveErrorBean(context, videoView, videoEnv));
        controllers.add(createGestureStatusBean(context, videoView, videoEnv));
        controllers.add(createShiftPositionBean(context, videoView, videoEnv));  // 时移控制
        controllers.add(createLiveShiftRecordBean(context, videoView, videoEnv));  // 时移位置记录
        controllers.add(createNetworkStatusBean(context, videoView, videoEnv));
        controllers.add(createDefinitionTipsBean(context, videoView, videoEnv));
        controllers.add(createFloatingVrInterrupterBean(context, videoView, videoEnv));
        return controllers;
    }
    
    /**
     * 构建含小视频倍速的完整控制器列表
     */
    public static List<PlayerLayerBean> buildLiveRoomHorizontalControllers(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        
        // Yields 19 beans. It matches buildBaseControllers through the login bean, then diverges.
        // It drops parallax, inserts definition tips between media state and audio focus, and
        // appends VR-unsupported and the tiny-video speed bean, which no other builder adds.
        List<PlayerLayerBean> controllers = createBaseControllerList(context, videoView, videoEnv);
        controllers.add(createAuthUrlBean(context, videoView, videoEnv));
        controllers.add(createDirectMultiScreenBean(context, videoView, videoEnv));
        controllers.add(createErrorRetryBean(context, videoView, videoEnv));
        controllers.add(createGestureStatusBean(context, videoView, videoEnv));
        controllers.add(createMultiScreenBean(context, videoView, videoEnv));
        controllers.add(createPositionBean(context, videoView, videoEnv));
        controllers.add(createRecordPositionBean(context, videoView, videoEnv));
        controllers.add(createScreenRotateBean(context, videoView, videoEnv));
        controllers.add(createNetworkStatusBean(context, videoView, videoEnv));
        controllers.add(createMultiScreenFunctionBean(context, videoView, videoEnv));
        controllers.add(createLoginBean(context, videoView, videoEnv));
        controllers.add(createDefaultBackgroundBean(context, videoView, videoEnv));
        controllers.add(createMediaStateBean(context, videoView, videoEnv));
        controllers.add(createDefinitionTipsBean(context, videoView, videoEnv));
        controllers.add(createAudioFocusBean(context, videoView, videoEnv));
        controllers.add(createVrUnsupportedBean(context, videoView, videoEnv));
        controllers.add(createTinySpeedBean(context, videoView, videoEnv));
        return controllers;
    }
    
    /**
     * 构建直播间卡片状态同步控制器列表（含音频焦点）
     */
    public static List<PlayerLayerBean> buildDefaultRoomCardSyncControllers(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        // Fixes withAudioFocus to true, so the result is the 8-bean list with audio focus between
        // the default background bean and the VR-unsupported bean.
        return buildRoomCardSyncControllers(context, videoView, videoEnv, true);
    }
    
    /**
     * 构建直播间卡片状态同步控制器列表
     * @param withAudioFocus 是否加入音频焦点控制器
     */
    public static List<PlayerLayerBean> buildRoomCardSyncControllers(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv,
            boolean withAudioFocus) {
        
        // Yields 8 beans when withAudioFocus is true and 7 when false. The room-card sync bean
        // goes straight after the base pair. This is the only builder in which a bean other than
        // the base pair comes before the address-authentication bean.
        List<PlayerLayerBean> controllers = createBaseControllerList(context, videoView, videoEnv);
        controllers.add(createRoomCardSyncBean(context, videoView, videoEnv));
        controllers.add(createAuthUrlBean(context, videoView, videoEnv));
        controllers.add(createDefaultBackgroundBean(context, videoView, videoEnv));
        // Leaving out audio focus removes only that one entry; VR-unsupported and media state
        // still follow in the same order.
        if (withAudioFocus) {
            controllers.add(createAudioFocusBean(context, videoView, videoEnv));
        }
        controllers.add(createVrUnsupportedBean(context, videoView, videoEnv));
        controllers.add(createMediaStateBean(context, videoView, videoEnv));
        return controllers;
    }
    
    // ==================== 辅助方法 ====================
    
    /**
     * 创建基础控制器列表（HttpDNS、清晰度修复）
     */
    public static List<PlayerLayerBean> createBaseControllerList(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        
        // HttpDNS always goes in before resolution fix. Every builder that calls this method
        // appends its own beans afterwards, so these two sit at indices 0 and 1 of those lists.
        List<PlayerLayerBean> controllers = new ArrayList<>();
        controllers.add(createHttpDnsBean(context, videoView, videoEnv));
        controllers.add(createResolutionFixBean(context, videoView, videoEnv));
        return controllers;
    }
    
    // ==================== 单个控制器创建方法 ====================
    
    /**
     * 创建地址鉴权控制器
     */
    public static PlayerLayerBean createAuthUrlBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        // This and every other single-bean factory follow the same steps, directly or through a
        // delegate. Each creates an empty PlayerLayerBean, marks controllerType as FUNCTION, and
        // stores a new controller built from the given context, view and environment in
        // functionController. As a result, no two calls return the same bean or controller.
        PlayerLayerBean authUrl = new PlayerLayerBean();
        authUrl.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        authUrl.functionController = new AuthUrlController(context, videoView, videoEnv);
        return authUrl;
    }
    
    /**
     * 创建HttpDNS控制器
     */
    public static PlayerLayerBean createHttpDnsBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        // Only createBaseControllerList calls this. The HttpDNS bean is therefore in every list
        // that starts from the base pair and absent from the two builders that start empty.
        PlayerLayerBean httpdns = new PlayerLayerBean();
        httpdns.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        httpdns.functionController = new HttpDnsControler(context, videoView, videoEnv);
        return httpdns;
    }
    
    /**
     * 创建清晰度修复控制器
     */
    public static PlayerLayerBean createResolutionFixBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        // Likewise reached only through createBaseControllerList, immediately after the HttpDNS
        // bean.
        PlayerLayerBean resolutionFix = new PlayerLayerBean();
        resolutionFix.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        resolutionFix.functionController = new ResolutionFixController(context, videoView, videoEnv);
        return resolutionFix;
    }
    
    /**
     * 创建手势控制器
     */
    public static PlayerLayerBean createGestureStatusBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean gesture = new PlayerLayerBean();
        gesture.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        // This is the single-player gesture controller. buildAuxiliaryControllers uses the
        // multiple-player gesture bean instead and never this one.
        gesture.functionController = new CGestureStatusController(context, videoView, videoEnv);
        return gesture;
    }
    
    /**
     * 创建时移位置控制器
     */
    public static PlayerLayerBean createShiftPositionBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean shiftPosition = new PlayerLayerBean();
        shiftPosition.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        // Used only by buildTinyFullControllers and buildLiveShiftControllers, each time directly
        // followed by the live-shift record bean.
        shiftPosition.functionController = new ShiftPositionController(context, videoView, videoEnv);
        return shiftPosition;
    }

    /**
     * 创建播放位置控制器
     */
    public static PlayerLayerBean createPositionBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean position = new PlayerLayerBean();
        position.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        position.functionController = new CPositionController(context, videoView, videoEnv);
        return position;
    }
    
    /**
     * 创建直播时移位置记录控制器
     */
    public static PlayerLayerBean createLiveShiftRecordBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean liveShiftRecord = new PlayerLayerBean();
        liveShiftRecord.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        liveShiftRecord.functionController = new LiveShiftRecordPositionController(context, videoView, videoEnv);
        return liveShiftRecord;
    }
    
    /**
     * 创建播放位置记录控制器
     */
    public static PlayerLayerBean createRecordPositionBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean recordPosition = new PlayerLayerBean();
        recordPosition.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        recordPosition.functionController = new RecordPositionController(context, videoView, videoEnv);
        // Wherever a builder adds this bean, it comes directly after the plain position bean.
        // buildCompactControllers has the position bean without it.
        return recordPosition;
    }
    
    /**
     * 创建循环控制器
     */
    public static PlayerLayerBean createLoopBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean loop = new PlayerLayerBean();
        loop.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        // Builds the loop bean directly. createDefaultLoopBean adds nothing on top, so both return
        // equivalent but separately allocated beans.
        loop.functionController = new CLoopFunctionController(context, videoView, videoEnv);
        return loop;
    }
    
    /**
     * 创建默认循环控制器
     */
    public static PlayerLayerBean createDefaultLoopBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        return createLoopBean(context, videoView, videoEnv);
    }
    
    /**
     * 创建屏幕旋转控制器
     */
    public static PlayerLayerBean createScreenRotateBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean screen = new PlayerLayerBean();
        screen.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        // Every builder with the gesture bean also adds this one, except
        // buildLiveFloatingControllers and buildLiveShiftControllers.
        screen.functionController = new ScreenRotateFunctionController(context, videoView, videoEnv);
        return screen;
    }
    
    /**
     * 创建多屏控制器
     */
    public static PlayerLayerBean createMultiScreenBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean multiScreen = new PlayerLayerBean();
        multiScreen.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        // Each builder that adds this bean also adds the direct multi-screen and multi-screen
        // function beans.
        multiScreen.functionController = new MultiScreenController(context, videoView, videoEnv);
        return multiScreen;
    }
    
    /**
     * 创建多播放器后台控制器
     */
    public static PlayerLayerBean createMultiplePlayerBackgroundBean(
            Context context,
            IVideoView videoView,
            IVideoEnv videoEnv) {
        PlayerLayerBean multiBackground = new PlayerLayerBean();
        multiBackground.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        // Passes true as the fourth constructor argument. Unlike the video and live background
        // factories, this one has no overload that lets a caller choose that value.
        multiBackground.functionController = new MultiplePlayerBackGroundFunctionController(context, videoView, videoEnv, true);
        return multiBackground;
    }
    
    /**
     * 创建多播放器手势控制器
     */
    public static PlayerLayerBean createMultipleGestureStatusBean(
            Context context,
            IVideoView videoView,
            IVideoEnv videoEnv) {
        PlayerLayerBean multiGesture = new PlayerLayerBean();
        multiGesture.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        multiGesture.functionController = new MultipleGestureStatusController(context, videoView, videoEnv);
        return multiGesture;
    }
    
    /**
     * 创建视频后台控制器
     */
    public static PlayerLayerBean createDefaultBackgroundBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        // Fixes playPause to false. The only other route to VideoBackGroundFunctionController is
        // createVideoBackgroundBean, which lets a caller pass true.
        return createVideoBackgroundBean(context, videoView, videoEnv, false);
    }
    
    /**
     * 创建视频后台控制器
     */
    public static PlayerLayerBean createVideoBackgroundBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv,
            boolean playPause) {
        PlayerLayerBean background = new PlayerLayerBean();
        background.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        // playPause is handed unchanged to the controller. The builders in this class reach this
        // method only through createDefaultBackgroundBean, so they always pass false.
        background.functionController = new VideoBackGroundFunctionController(context, videoView, videoEnv, playPause);
        return background;
    }
    
    /**
     * 创建音频焦点控制器
     */
    public static PlayerLayerBean createAudioFocusBean(
            Context context,
            IVideoView videoView,
            IVideoEnv videoEnv) {
        PlayerLayerBean audioFocus = new PlayerLayerBean();
        audioFocus.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        // Added by every list builder except the minimal, live-room, live-floating and live-shift
        // ones, and optional in the room-card sync builder through its withAudioFocus flag.
        audioFocus.functionController = new VideoAudioFocusController(context, videoView, videoEnv);
        return audioFocus;
    }
    
    /**
     * 创建广告展示控制器
     */
    public static PlayerLayerBean createAdShowBean(
            Context context,
            IVideoView videoView,
            IVideoEnv videoEnv) {
        PlayerLayerBean adShow = new PlayerLayerBean();
        adShow.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        // Reached only from buildPlaybackControllers, after the VR-unsupported bean and before
        // definition tips.
        adShow.functionController = new CADShowFunction(context, videoView, videoEnv);
        return adShow;
    }
    
    /**
     * 创建清晰度切换提示控制器
     */
    public static PlayerLayerBean createDefinitionTipsBean(
            Context context,
            IVideoView videoView,
            IVideoEnv videoEnv) {
        PlayerLayerBean tips = new PlayerLayerBean();
        tips.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        tips.functionController = new PlayerDefinitionTipsFunction(context, videoView, videoEnv);
        return tips;
    }
    
    /**
     * 创建直播异常控制器
     */
    public static PlayerLayerBean createLiveErrorBean(Context context, IVideoView videoView, IVideoEnv videoEnv) {
        PlayerLayerBean liveError = new PlayerLayerBean();
        liveError.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        liveError.functionController = new LiveErrorController(context, videoView, videoEnv);
        return liveError;
    }

    /**
     * 创建小视频显示状态控制器
     */
    public static PlayerLayerBean createTinyDisplayStatusBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean bean = new PlayerLayerBean();
        bean.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        bean.functionController = new TinyVideoDisplayStatusController(context, videoView, videoEnv);
        return bean;
    }
    
    /**
     * 创建直播VR拦截控制器（悬浮窗）
     */
    public static PlayerLayerBean createFloatingVrInterrupterBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean vrInterrupter = new PlayerLayerBean();
        vrInterrupter.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        vrInterrupter.functionController = new LiveFloatingVrInterrupterController(context, videoView, videoEnv);
        return vrInterrupter;
    }
    
    /**
     * 创建小视频倍速控制器
     */
    public static PlayerLayerBean createTinySpeedBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean speed = new PlayerLayerBean();
        speed.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        speed.functionController = new TinyVideoSpeedFunctionController(context, videoView, videoEnv);
        return speed;
    }

    /**
     * 创建直播间卡片状态同步控制器
     */
    public static PlayerLayerBean createRoomCardSyncBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean bean = new PlayerLayerBean();
        bean.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        bean.functionController = new LiveRoomCardStatusSyncController(context, videoView, videoEnv);
        return bean;
    }

    /**
     * 创建直播后台控制器
     */
    public static PlayerLayerBean createLiveBackgroundBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean background = new PlayerLayerBean();
        background.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        // Passes true as the fourth argument. createLiveBackgroundBeanWithFlag builds the same
        // controller type with a value chosen by the caller, so calling it with true gives an
        // equivalent bean.
        background.functionController = new LiveBackGroundFunctionController(context, videoView, videoEnv, true);
        return background;
    }

    /**
     * 创建视差效果控制器
     */
    public static PlayerLayerBean createParallaxBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean parallax = new PlayerLayerBean();
        parallax.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        parallax.functionController = new ParallaxFunctionController(context, videoView, videoEnv);
        return parallax;
    }
    
    /**
     * 创建直播后台控制器（带标志）
     */
    public static PlayerLayerBean createLiveBackgroundBeanWithFlag(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv,
            boolean alternativeMode) {
        PlayerLayerBean background = new PlayerLayerBean();
        background.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        // alternativeMode goes straight into the constructor's fourth argument, the slot that
        // createLiveBackgroundBean always fills with true.
        background.functionController = new LiveBackGroundFunctionController(context, videoView, videoEnv, alternativeMode);
        return background;
    }

    /**
     * 创建媒体状态控制器（类型 0）
     */
    public static PlayerLayerBean createMediaStateBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean mediaState = new PlayerLayerBean();
        mediaState.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        // Passes 0 as the fourth argument; createPausedMediaStateBean differs only in passing 1.
        // Every builder that adds a media-state bean goes through this method.
        mediaState.functionController = new CMediaStateFunction(context, videoView, videoEnv, 0);
        return mediaState;
    }
    
    /**
     * 创建媒体状态控制器（类型 1）
     */
    public static PlayerLayerBean createPausedMediaStateBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean pausedState = new PlayerLayerBean();
        pausedState.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        pausedState.functionController = new CMediaStateFunction(context, videoView, videoEnv, 1);
        return pausedState;
    }
    
    /**
     * 创建登录控制器
     */
    public static PlayerLayerBean createLoginBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean login = new PlayerLayerBean();
        login.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        login.functionController = new CLoginFunctionController(context, videoView, videoEnv);
        return login;
    }
    
    /**
     * 创建网络状态控制器
     */
    public static PlayerLayerBean createNetworkStatusBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean networkStatus = new PlayerLayerBean();
        networkStatus.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        networkStatus.functionController = new CNetWorkStatusFunctionController(context, videoView, videoEnv);
        return networkStatus;
    }
    
    /**
     * 创建多屏功能控制器
     */
    public static PlayerLayerBean createMultiScreenFunctionBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean bean = new PlayerLayerBean();
        bean.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        bean.functionController = new CMultiScreenFunctionController(context, videoView, videoEnv);
        return bean;
    }
    
    /**
     * 创建VR不支持提示控制器
     */
    public static PlayerLayerBean createVrUnsupportedBean(
            Context context,
            IVideoView videoView,
            IVideoEnv videoEnv) {
        PlayerLayerBean vrUnsupported = new PlayerLayerBean();
        vrUnsupported.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        vrUnsupported.functionController = new CVRUnSupportFunctionController(context, videoView, videoEnv);
        return vrUnsupported;
    }
    
    /**
     * 创建首帧时显示播放控制的控制器
     */
    public static PlayerLayerBean createFirstFrameControlsBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv,
            boolean fullscreen) {
        PlayerLayerBean firstFrame = new PlayerLayerBean();
        firstFrame.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        // fullscreen is passed through unchanged. Every builder here passes true, so a false value
        // can only come from a caller outside these builders.
        firstFrame.functionController = new ShowPlaybackControlsWhenFirstFrameController(
                context, videoView, videoEnv, fullscreen);
        return firstFrame;
    }
    
    /**
     * 创建直连多屏控制器
     */
    public static PlayerLayerBean createDirectMultiScreenBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean multiScreen = new PlayerLayerBean();
        multiScreen.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        multiScreen.functionController = new DirectMultiScreenController(context, videoView, videoEnv);
        return multiScreen;
    }
    
    /**
     * 创建错误重试控制器
     */
    public static PlayerLayerBean createErrorRetryBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean errorRetry = new PlayerLayerBean();
        errorRetry.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        errorRetry.functionController = new ErrorRetryController(context, videoView, videoEnv);
        return errorRetry;
    }
    
    /**
     * 创建TV音频控制器
     */
    public static PlayerLayerBean createTvAudioBean(
            @NonNull Context context,
            @NonNull IVideoView videoView,
            @NonNull IVideoEnv videoEnv) {
        PlayerLayerBean tvAudio = new PlayerLayerBean();
        tvAudio.controllerType = PlayerLayerBean.ControllerType.FUNCTION;
        tvAudio.functionController = new TVAudioFunctionController(context, videoView, videoEnv);
        return tvAudio;
    }
    
    // ==================== 辅助判定方法 ====================

    /**
     * 释放控制器相关功能（递归释放所有AbstractFunctionController）
     */
    public static void releaseViewTree(@Nullable View view) {
        // A null view ends the recursion at once, so a null child or root is ignored rather than
        // dereferenced.
        if (view == null) {
            return;
        }
        // Each node is released before its children are visited, so a parent's release runs ahead
        // of any descendant's.
        if (view instanceof AbstractFunctionController) {
            ((AbstractFunctionController) view).release();
        }
        // Only ViewGroup nodes are descended into. A plain View ends its branch after the release
        // check.
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            // Children are visited in index order, depth first, so the recursion nests as deep as
            // the view hierarchy goes.
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                releaseViewTree(viewGroup.getChildAt(i));
            }
        }
    }

    /**
     * 判断是否为直播时移场景
     */
    public static boolean isLiveShiftSource(@Nullable IVideoEnv videoEnv) {
        // The && chain stops at the first null. A null environment or null media source returns
        // false without calling getBizType; only a source whose business type equals
        // BIZ_TYPE_LIVE_SHIFT yields true.
        return videoEnv != null 
            && videoEnv.getMediaSource_2() != null 
            && videoEnv.getMediaSource_2().getBizType() == VideoSource.BizType.BIZ_TYPE_LIVE_SHIFT;
    }

    /**
     * 判断是否为多实例业务类型
     */
    public static boolean isMultipleInstanceSource(@Nullable IVideoEnv videoEnv) {
        // Uses the same null-tolerant chain as isLiveShiftSource, but compares against
        // BIZ_TYPE_MULTIPLE_INSTANCE. A null environment or null source again returns false.
        return videoEnv != null 
            && videoEnv.getMediaSource_2() != null 
            && videoEnv.getMediaSource_2().getBizType() == VideoSource.BizType.BIZ_TYPE_MULTIPLE_INSTANCE;
    }

    /**
     * 判断当前媒体项是否有备用地址且偏移类型为 2
     */
    public static boolean hasDirectPlaybackSource(@Nullable IVideoEnv videoEnv) {
        // Starts as null, so a missing environment or media source falls through to the final
        // check and yields false.
        Definition selectedMediaItem = null;
        if (videoEnv != null && videoEnv.getMediaSource_2() != null) {
            selectedMediaItem = videoEnv.getMediaSource_2().getSelectedDefinition();
        }
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so the item needs
        // a non-empty backup URL and an offset of exactly 2. For example, a backup URL with offset
        // 2 returns true, the same item with offset 1 returns false, and an empty backup URL
        // returns false whatever the offset.
        return selectedMediaItem != null
                && !TextUtils.isEmpty(selectedMediaItem.getBackupUrl())
                && selectedMediaItem.getOffset() == 2;
    }
}
