/*
 * Keeps live video playing where the base background controller would otherwise stop it. This
 * happens when the newly shown page carries DoNotPauseLive, when it is a notification delegate
 * activity, or when the host lifecycle owner asks for a floating window on stop. init registers
 * this object with TopActivityTracker and release unregisters it, so the two must be called as a
 * pair. Between them, each top-activity change is checked against the host activity stored by
 * init.
 */
package com.calteno.open.torch.video.adapter.function;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.lifecycle.TopActivityChangedListener;
import com.calteno.open.mediacore.interfaces.IVideoView;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.floating.IPlayerCheckLiveFloating;
import com.calteno.open.service.module.services.notification.INotificationService;
import com.calteno.open.service.module.services.video.DoNotPauseLive;
import com.calteno.open.video.interfaces.IVideoEnv;

import java.util.List;

import unnamed.AnnotationHelper;
import unnamed.AppContextHolder3;
import unnamed.Logger4;
import unnamed.StringUtils5;
import unnamed.TopActivityTracker;

/**
 * 直播视频的后台播放控制器
 */
@SuppressLint("ViewConstructor")
public class LiveBackGroundFunctionController extends VideoBackGroundFunctionController implements TopActivityChangedListener {

  /** 日志tag */
  private static final String TAG = LiveBackGroundFunctionController.class.getSimpleName();

  /** 当前承载视频的宿主Activity */
  @Nullable
  private Activity mHostActivity;

  /**
   * The enable flag and all arguments are passed straight to the base controller; the host
   * activity is only captured later in init.
   */
  public LiveBackGroundFunctionController(Context context, IVideoView view, IVideoEnv videoEnv, boolean enable) {
    super(context, view, videoEnv, enable);
  }

  /**
   * 新打开的页面带有 DoNotPauseLive 注解时不停止直播
   *
   * @param topActivityClass 新打开页面的Activity类
   * @return true 如果要继续播放
   */
  @Override
  public boolean continuePlayWhenOpenNewPage(@Nullable Class<? extends Activity> topActivityClass) {
    // The base rule is tried first; otherwise the new page keeps playback only if it carries the
    // DoNotPauseLive annotation.
    return super.continuePlayWhenOpenNewPage(topActivityClass) || AnnotationHelper.findAnnotation(topActivityClass, DoNotPauseLive.class) != null;
  }

  /**
   * Returns the class name of the first task that has a non-null top activity, or an empty string
   * when the service, list or every entry is unavailable.
   */
  private String getTopActivityClassName() {
    ActivityManager activityManager = (ActivityManager) AppContextHolder3.getContext().getSystemService(Context.ACTIVITY_SERVICE);
    if (activityManager != null) {
      List<ActivityManager.RunningTaskInfo> taskInfoList = activityManager.getRunningTasks(Integer.MAX_VALUE);
      if (taskInfoList != null) {
        for (ActivityManager.RunningTaskInfo taskInfo : taskInfoList) {
          if (taskInfo != null && taskInfo.topActivity != null) {
            return taskInfo.topActivity.getClassName();
          }
        }
      }
    }
    return "";
  }


  @Override
  public void init() {
    super.init();
    // The host is recorded only for Activity contexts; for any other context it stays null and
    // top-activity changes never stop playback.
    if (mContext instanceof Activity) {
      mHostActivity = (Activity) mContext;
    }
    TopActivityTracker.addTopActivityListener(this);
  }

  /**
   * 有一类特殊的情况，就是当前打开了浮窗的时候，需要接着播放，而不应该停播
   *
   * @param owner 生命周期所有者
   */
  @Override
  public void onActivityPause(@NonNull LifecycleOwner owner) {
    // Skipping the base pause keeps the live stream running while a floating window is going to be
    // shown.
    if (needShowFloating(owner)) {
      return;
    }
    super.onActivityPause(owner);
  }

  /**
   * 有一类特殊的情况，就是当前打开了浮窗的时候，需要接着播放，而不应该停播
   *
   * @param owner 生命周期所有者
   */
  @Override
  public void onActivityStop(@NonNull LifecycleOwner owner) {
    if (needShowFloating(owner)) {
      return;
    }
    super.onActivityStop(owner);
  }

  /**
   * Owners that do not implement IPlayerCheckLiveFloating always yield false, so the base pause
   * and stop behaviour applies to them.
   */
  private boolean needShowFloating(@NonNull LifecycleOwner owner) {
    return (owner instanceof IPlayerCheckLiveFloating) && ((IPlayerCheckLiveFloating) owner).needShowFloatingOnStop();
  }

  /**
   * 获取topActivity用于直播暂停功能
   *
   * @param oldTop activity before change
   * @param newTop activity after change
   */
  @Override
  public void onTopActivityChanged(@Nullable Activity oldTop, @Nullable Activity newTop) {
    // The top activity is read from the running tasks rather than from the oldTop or newTop
    // arguments.
    String topActivityName = getTopActivityClassName();
    INotificationService notificationService = ServiceManager.instance.getService(INotificationService.class);
    boolean isNotificationActivity = notificationService != null && notificationService.isNotificationDelegateActivity(topActivityName);
    Logger4.log(TAG, "topActivityName:" + topActivityName);
    // 判断用户是否跳转页面
    Class<? extends Activity> topActivityClass = null;
    try {
      // An empty name skips class loading and leaves the class null.
      if (StringUtils5.hasText(topActivityName)) {
        topActivityClass = (Class<? extends Activity>) Class.forName(topActivityName);
      }
    } catch (ClassNotFoundException e) {
      // The failure is reported and the class stays null, so the check below falls back to the
      // base rule and the notification flag.
      AssertUtil.reportFatal(e);
    }
    // 此处需要根据通知服务中定义的跟通知相关的Activity打开的时候不停止直播
    if (!continuePlayWhenOpenNewPage(topActivityClass) && !isNotificationActivity) {
      // 正在打开其他Activity
      if (mHostActivity != null && !TextUtils.equals(topActivityName, mHostActivity.getClass().getName())) {
        // 宿主需要展示浮窗时不处理
        if (mHostActivity instanceof LifecycleOwner && needShowFloating((LifecycleOwner) mHostActivity)) {
          return;
        }
        // For example, if the host is the player activity and a plain settings page comes on top,
        // the names differ and playback is treated as covered; returning to the host yields an
        // equal name and nothing happens.
        onCompleteCoverByOtherActivity();
      }
    }
  }

  @Override
  public void release() {
    super.release();
    // Unregistering here stops later top-activity changes from reaching a released controller.
    TopActivityTracker.removeTopActivityListener(this);
    mHostActivity = null;
  }
}
