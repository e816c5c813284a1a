/*
 * Keeps a live room's floating activity list and drives the lottery pop layers tied to each
 * activity's task. updateLiveActivityList is the hub: it closes pop layers of old activities,
 * stamps extras on the new list, restarts countdowns, publishes the list, stores it as
 * activityList and then asks the task service which tasks should get a pop layer. Pop layers are
 * requested through showPopLayerEvent and closePopLayerEvent or removed directly through the popup
 * service. Display and task-complete callbacks feed state back into the task service and
 * shownPopLayers. The constructor registers both listeners and release undoes them, so the two
 * calls must be paired.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import autodispose2.ScopeProvider;

import com.calteno.mvvm.livedata.SingleLiveEvent;
import com.calteno.open.base.service.popup.IPopupService;
import com.calteno.open.base.service.popup.PopRequest;
import com.calteno.open.base.service.popup.PopupStateListener;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.feeds.detail.pojo.LiveRoom.Activity2;
import com.calteno.open.feeds.detail.pojo.LiveRoom.TaskConfig;
import com.calteno.open.foundation.utils.lang.AssertUtil;
import com.calteno.open.foundation.utils.net.URLUtil;
import com.calteno.open.foundation.utils.toast.ToastManager;
import com.calteno.open.live.task.DataSource;
import com.calteno.open.live.utils.LivePopLayerUtils;
import com.calteno.open.service.module.manager.ServiceManager;
import com.calteno.open.service.module.services.account.IAccountService;
import com.calteno.open.service.module.services.task.ITaskService;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import autodispose2.AutoDispose;

public class LiveActivityPopController implements ITaskService.ITaskListener, PopupStateListener {
  /**
   * May be null when the service manager has none; every method that uses it checks for null first
   * and returns early, false or null.
   */
  public final ITaskService taskService;

  /**
   * Each value is a single-element list of pop layer configs for an observer to show; hiding uses
   * the sibling event below.
   */
  public final SingleLiveEvent<List<ConfigItem2>> showPopLayerEvent = new SingleLiveEvent<>();

  public final SingleLiveEvent<List<ConfigItem2>> closePopLayerEvent = new SingleLiveEvent<>();

  public final MutableLiveData<List<Activity2>> activityListLiveData =
      new MutableLiveData<List<Activity2>>();
  /**
   * Status text per activityId, written by countdown timers. It is cleared on every
   * refreshCountDowns, so a LiveData taken before a list update stops receiving values afterwards.
   */
  public final Map<String, MutableLiveData<String>> activityStatusMap = new HashMap<>();
  /**
   * Holds at most one timer per activityId, because startCountDown cancels any existing timer
   * before storing a new one.
   */
  public final Map<String, CountDownTimer2> countDownTimers = new HashMap<>();
  /**
   * Incomplete pop layers currently on screen for timed lotteries, keyed by activityId. It changes
   * only through updateIncompletePopLayerShown and is read in checkTaskCompletePopLayers.
   */
  public final Map<String, ConfigItem2> shownPopLayers = new HashMap<>();

  /**
   * Scope that disposes the login subscription started in showLotteryAfterLogin.
   */
  public final ScopeProvider scopeProvider;

  /** 直播间id */
  @Nullable public String roomId;

  /**
   * Page name derived from the room's item type in bindRoom; it is passed with roomId into every
   * pop layer that is built.
   */
  @Nullable public String liveItemType;

  /** 活动列表 */
  @Nullable public List<Activity2> activityList;

  public LiveActivityPopController(@NonNull ScopeProvider scopeProvider) {
    this.scopeProvider = scopeProvider;

    taskService = ServiceManager.instance.getService(ITaskService.class);
    // assertNotNull only reports a missing service; construction continues and the instance then
    // runs without task checks.
    AssertUtil.assertNotNull(taskService);
    if (taskService != null) {
      taskService.registerTaskListener(this);
    }
    ServiceManager2.getService(IPopupService.class).addStateListener(this);
  }

  /** 悬浮球下线时, 通过新列表来关闭弹窗 */
  @NonNull
  private KotlinUnit closeFloatingBallPopLayer(
      @Nullable final List<Activity2> newActivityList,
      final DataSource source,
      Activity2 activity2) {
    // Old activities are matched against the new list by activityId; with old [a, b] and new [b,
    // c], only a has its pop layers removed.
    if (activity2 != null && !containsActivity(activity2, newActivityList)) {
      LogUtils3.logActivity("悬浮球下线关闭弹窗,source " + source, activity2);
      removePopLayer(activity2);
    }
    // The unit value lets this method serve as the per-element callback passed to
    // CollectionUtils6.forEach.
    return KotlinUnit.INSTANCE;
  }

  /** 直播间下线时关闭弹窗 */
  @NonNull
  private KotlinUnit closeRoomPopLayer(final DataSource source, Activity2 activity2) {
    // Unlike the floating-ball variant, every non-null old activity is closed, whatever the new
    // list contains.
    if (activity2 != null) {
      LogUtils3.logActivity("直播间下线关闭弹窗,source " + source, activity2);
      removePopLayer(activity2);
    }
    return KotlinUnit.INSTANCE;
  }

  public final void removePopLayer(@NonNull Activity2 activity2) {
    // Removes the complete pop layer and then the incomplete one; each removal is skipped when the
    // helper yields an empty id.
    final String popLayerConfigId =
        LotteryPopLayerHelper.getCompletePopLayerId(activity2.getTaskConfig());
    if (!StringUtils5.isEmpty(popLayerConfigId)) {
      ServiceManager2.getService(IPopupService.class)
          .removePoplayer(
              new PopRequest("live_room_activity_complete_page", popLayerConfigId, "all"));
    }
    removeIncompletePopLayer(activity2);
  }

  /** 清空直播间id */
  public void clearRoomId() {
    // Pop layers built before bindRoom runs again carry a null roomId.
    roomId = null;
  }

  /** 显示/隐藏普通直播抽奖的弹窗 */
  public final void showNormalLotteryPopLayer(@NonNull Activity2 activity2, boolean show) {
    // Showing is gated by the task service through canShowPopLayer; hiding is not gated and sends
    // the incomplete layer on the close event.
    if (show) {
      if (!canShowPopLayer(activity2)) {
        LogUtils3.logActivity("此普通抽奖活动已经弹出popLayer,不需要再次弹出", activity2);
        return;
      }
      ConfigItem2 popLayer =
          LotteryPopLayerHelper.buildCompletePopLayer(
              roomId, liveItemType, activity2.getTaskConfig());
      showPopLayerEvent.setValue(Collections.singletonList(popLayer));
    } else {
      ConfigItem2 popLayer =
          LotteryPopLayerHelper.buildIncompletePopLayer(
              roomId, liveItemType, activity2.getTaskConfig());
      closePopLayerEvent.setValue(Collections.singletonList(popLayer));
    }
  }

  /** 显示/隐藏定时直播抽奖的弹窗 */
  public final void showTimedLotteryPopLayer(@NonNull Activity2 activity2, boolean show) {
    // Until the lottery is drawn, only the incomplete pop layer is closed, whatever show says, and
    // nothing is shown.
    if (!LotteryUtil.isLotteryDrawn(activity2)) {
      ConfigItem2 popLayer =
          LotteryPopLayerHelper.buildIncompletePopLayer(
              roomId, liveItemType, activity2.getTaskConfig());
      if (popLayer != null) {
        closePopLayerEvent.setValue(Collections.singletonList(popLayer));
      }
      return;
    }

    ConfigItem2 popLayer =
        LotteryPopLayerHelper.buildCompletePopLayer(
            roomId, liveItemType, activity2.getTaskConfig());
    // A null complete layer means the helper built nothing for this task config, and the call ends
    // without touching any popup.
    if (popLayer == null) {
      return;
    }

    if (show) {
      if (!canShowPopLayer(activity2)) {
        LogUtils3.logActivity("此定时抽奖活动已经弹出popLayer,不需要再次弹出", activity2);
        return;
      }
      // 先移除已有的弹窗
      removePopLayer(activity2);

      // A missing payload or URL is reported through failWith, but the layer is still emitted with
      // its payload unchanged.
      PopLayerConfig2 payload = popLayer.getPayload();
      String originUrl = payload == null ? null : payload.getUrl();
      if (payload == null || originUrl == null) {
        AssertUtil.failWith("showTimedLotteryPopLayer, payload & url 不能为空");
      } else {
        // Only the show path appends lottery_status_change=1 to the page URL; the hide path keeps
        // the URL as built.
        String newUrl = URLUtil.appendParam(originUrl, "lottery_status_change", "1");
        payload.setUrl(newUrl);
      }
      // Show marks status 1 with incomplete false; the hide branch below uses status 0 with
      // incomplete true.
      LotteryPopLayerHelper.setLotteryStatus(popLayer, 1);
      LotteryPopLayerHelper.setIncomplete(popLayer, false);
      showPopLayerEvent.setValue(Collections.singletonList(popLayer));
    } else {
      // 移除已有的弹窗
      removePopLayer(activity2);

      LotteryPopLayerHelper.setLotteryStatus(popLayer, 0);
      LotteryPopLayerHelper.setIncomplete(popLayer, true);
      closePopLayerEvent.setValue(Collections.singletonList(popLayer));
    }
  }

  public final void checkTaskCompletePopLayers(
      @Nullable final DataSource source, @Nullable final List<Activity2> newActivityList) {
    // A null or empty list, or no task service, skips every check.
    if (CollectionUtils3.isCollectionEmpty(newActivityList) || (taskService == null)) {
      return;
    }

    for (Activity2 activity2 : newActivityList) {
      if (activity2 == null) {
        continue;
      }
      // Activities without a task id have no task state to query and are skipped.
      String taskId = LotteryUtil.getTaskId(activity2);
      if (StringUtils5.isEmpty(taskId)) { // 没有任务
        continue;
      }
      TaskInfo taskInfo = taskService.getTaskInfo(taskId);
      // When an MQTT update reports the draw and an incomplete layer is recorded as shown, that
      // layer is removed before any new one appears.
      if (DataSource.MQTT == source
          && LotteryUtil.isLotteryDrawn(activity2)
          && shownPopLayers.get(activity2.activityId) != null) {
        LogUtils3.logActivity("MQTT通知开奖，移除正在展示的未开奖popLayer", activity2);
        removeIncompletePopLayer(activity2);
      }
      // With the fallback flag on, any MQTT draw notice shows the timed layer without consulting
      // task completion. Otherwise, a completed task with showPopLayerWhenTaskComplete shows the
      // timed layer if drawn, or the normal layer for a normal lottery.
      if (TaskConfigManager.getInstance().isPopupWhenIncomplete()
          && DataSource.MQTT == source
          && LotteryUtil.isLotteryDrawn(activity2)) {
        LogUtils3.logActivity("降级开关打开，任务未完成，准备弹出popLayer", activity2);
        showTimedLotteryPopLayer(activity2, true);
      } else if (LotteryUtil.isTaskComplete(taskInfo) && taskInfo.showPopLayerWhenTaskComplete) {
        if (LotteryUtil.isLotteryDrawn(activity2)) {
          LogUtils3.logActivity("从任务服务中查询到任务已完成，准备弹出popLayer", activity2);
          showTimedLotteryPopLayer(activity2, true);
        } else if (LotteryUtil.isNormalLottery(activity2)) { // 普通抽奖任务窗口
          LogUtils3.logActivity("从任务服务中查询到任务已完成，准备弹出popLayer", activity2);
          showNormalLotteryPopLayer(activity2, true);
        }
      }
    }
  }

  public final void updateTaskPopLayerShown(
      boolean show, @NonNull ConfigItem2 popLayer, @NonNull TaskConfig taskConfig) {
    // Without a task service or task id, nothing is reported.
    if (taskService == null) {
      return;
    }

    String taskId = taskConfig.taskId;
    if (StringUtils5.isEmpty(taskId)) {
      return;
    }

    // Only a show of the complete layer whose id equals this task's complete id is reported; hide
    // events change nothing.
    if (show
        && StringUtils5.isEqual(
            LotteryPopLayerHelper.getCompletePopLayerId(taskConfig), popLayer.getId())) {
      taskService.updatePopLayerShown(taskId);
    }
  }

  /** 更新活动列表 */
  public void updateLiveActivityList(
      @Nullable final DataSource source,
      @Nullable LiveRoom liveRoom,
      @Nullable List<Activity2> newActivityList) {
    // Both close steps read the previous activityList, which is replaced only further down.
    if (!CollectionUtils3.isCollectionEmpty(activityList)) {
      CollectionUtils6.forEach(
          activityList, activity2 -> closeFloatingBallPopLayer(newActivityList, source, activity2));
    }

    // A room at page index 0 closes the pop layers of every old activity, not just those missing
    // from the new list.
    if (liveRoom != null && liveRoom.getPageIndex() == 0 && !CollectionUtils3.isCollectionEmpty(activityList)) {
      CollectionUtils6.forEach(activityList, activity2 -> closeRoomPopLayer(source, activity2));
    }

    if (!CollectionUtils3.isCollectionEmpty(newActivityList)) {
      for (Activity2 activity2 : newActivityList) {
        if (activity2 == null) {
          continue;
        }
        // Extras are rebuilt for each new activity from liveRoom, which may be null here.
        activity2.extras = ActivityExtrasUtil.buildExtras(liveRoom, activity2);
        LogUtils3.logActivity("updateLiveActivityList,source " + source, activity2);
      }
    } else {
      LogUtils3.log("updateLiveActivityList 没有悬浮球");
    }

    // Timers restart before the list is published, so getStatusLiveData already returns the new
    // entries when observers receive it.
    refreshCountDowns(newActivityList);
    activityListLiveData.setValue(newActivityList);
    activityList = newActivityList;

    // Checks run last, after activityList points to the new list.
    checkTaskCompletePopLayers(source, newActivityList);
  }

  public final void startCountDown(@NonNull Activity2 activity2) {
    CountDownTimer2 countDownTimer2 = countDownTimers.get(activity2.activityId);
    if (countDownTimer2 != null) {
      countDownTimer2.cancel();
    }

    final MutableLiveData<String> statusLiveData = getOrCreateStatusLiveData(activity2);

    // Drawn and drawing states get fixed text and no timer.
    if (LotteryUtil.isLotteryDrawn(activity2)) {
      statusLiveData.setValue("已开奖");
    } else if (LotteryUtil.isLotteryDrawing(activity2)) {
      statusLiveData.setValue("开奖中");
    } else {
      // Remaining time comes from server time. With lotteryTime 1,000,000 and server time 940,000,
      // the timer runs 60,000 ms with a tick every 1,000 ms.
      long deltaMills = activity2.lotteryTime - TimeUtils2.getCurrentServerTime();
      CountDownTimer2 newTimer2 =
          new CountDownTimer2(deltaMills, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
              statusLiveData.setValue(TimeUtils4.formatDuration(millisUntilFinished));
            }

            @Override
            public void onFinish() {
              statusLiveData.setValue("开奖中");
            }
          };
      // The timer is stored before it starts, so cancelAllCountDowns can reach it.
      countDownTimers.put(activity2.activityId, newTimer2);
      newTimer2.start();
    }
  }

  public final void refreshCountDowns(@Nullable List<Activity2> newActivityList) {
    // Clearing first means only timed lotteries get a status entry afterwards; getStatusLiveData
    // returns null for the others.
    activityStatusMap.clear();
    cancelAllCountDowns();

    // A null list leaves both maps empty.
    if (newActivityList == null) {
      return;
    }

    for (Activity2 activity2 : newActivityList) {
      if (activity2 == null) {
        continue;
      }
      if (LotteryUtil.isTimedLottery(activity2)) {
        startCountDown(activity2);
      }
    }
  }

  /** 未完成的活动弹窗展示时更新 */
  public final void updateIncompletePopLayerShown(
      boolean shown, @NonNull ConfigItem2 popLayer, @NonNull Activity2 activity) {
    // Only a layer whose id matches this activity's incomplete id, and only for a timed lottery,
    // is recorded or dropped.
    String taskConfigId = LotteryPopLayerHelper.getIncompletePopLayerId(activity.getTaskConfig());
    if (StringUtils5.isEqual(taskConfigId, popLayer.getId())
        && LotteryUtil.isTimedLottery(activity)) {
      if (shown) {
        shownPopLayers.put(activity.activityId, popLayer);
      } else {
        shownPopLayers.remove(activity.activityId);
      }
    }
  }

  /**
   * Returns false without a task service or task id; otherwise the task service decides per task.
   */
  public final boolean canShowPopLayer(@NonNull Activity2 activity2) {
    if (taskService == null) {
      return false;
    }

    TaskConfig taskConfig = activity2.getTaskConfig();
    String taskId = taskConfig == null ? null : taskConfig.taskId;
    if (StringUtils5.isEmpty(taskId)) {
      return false;
    }

    return taskService.canShowPopLayer(taskId);
  }

  /** 取消所有倒计时 */
  public final void cancelAllCountDowns() {
    for (Map.Entry<String, CountDownTimer2> entry : countDownTimers.entrySet()) {
      CountDownTimer2 countDownTimer2 = entry == null ? null : entry.getValue();
      if (countDownTimer2 != null) {
        countDownTimer2.cancel();
      }
    }
    // Clearing after cancelling keeps no stopped timer in the map.
    countDownTimers.clear();
  }

  /**
   * Observers of the LiveData fields stay attached; removeObservers detaches those separately.
   */
  public void release() {
    if (taskService != null) {
      taskService.unregisterTaskListener(this);
    }
    cancelAllCountDowns();

    ServiceManager2.getService(IPopupService.class).removeStateListener(this);
  }

  public final boolean containsActivity(
      @NonNull Activity2 activity, @Nullable List<Activity2> newActivityList) {
    // Returning false for a null or empty list makes closeFloatingBallPopLayer close every old
    // activity in that case.
    if (CollectionUtils3.isCollectionEmpty(newActivityList)) {
      return false;
    }

    for (Activity2 newActivity : newActivityList) {
      if (newActivity != null && TextUtils.equals(activity.activityId, newActivity.activityId)) {
        return true;
      }
    }
    return false;
  }

  @NonNull
  public final MutableLiveData<String> getOrCreateStatusLiveData(@NonNull Activity2 activity2) {
    // Keyed by activityId; a null id is a legal HashMap key, so activities with null ids share one
    // LiveData.
    MutableLiveData<String> statusLiveData = activityStatusMap.get(activity2.activityId);
    if (statusLiveData == null) {
      statusLiveData = new MutableLiveData<>();
      activityStatusMap.put(activity2.activityId, statusLiveData);
    }
    return statusLiveData;
  }

  /**
   * 绑定直播间
   *
   * @param liveRoom 直播间
   */
  public void bindRoom(@NonNull LiveRoom liveRoom) {
    // Filtering runs first; joinable is then copied from the current list by activityId before
    // updateLiveActivityList replaces that list.
    roomId = liveRoom.roomId;
    liveItemType = LivePopLayerUtils.getPageNameByCode(liveRoom.getItemType());
    filterActivitiesByVersion(liveRoom);
    copyActivityState(liveRoom.getActivityList());
    updateLiveActivityList(DataSource.I_FLOW, liveRoom, liveRoom.getActivityList());
  }

  @Nullable
  public Activity2 findActivityByTaskId(@Nullable String taskId) {
    // Returns the first activity whose task config has this task id, or null.
    if (CollectionUtils3.isCollectionEmpty(activityList) || taskId == null) {
      return null;
    }

    for (Activity2 activity2 : activityList) {
      if (activity2 == null || activity2.getTaskConfig() == null) {
        continue;
      }
      if (taskId.equals(activity2.getTaskConfig().taskId)) {
        return activity2;
      }
    }
    return null;
  }

  @NonNull
  public LiveData<List<Activity2>> getActivityListLiveData() {
    return activityListLiveData;
  }

  @Nullable
  public Activity2 findActivityById(@Nullable String activityId) {
    if (CollectionUtils3.isCollectionEmpty(activityList) || activityId == null) {
      return null;
    }

    for (Activity2 activity2 : activityList) {
      if (activity2 == null) {
        continue;
      }
      if (StringUtils5.isEqual(activity2.activityId, activityId)) {
        return activity2;
      }
    }
    return null;
  }

  /**
   * Returns null when refreshCountDowns made no entry for the activity.
   */
  public MutableLiveData<String> getStatusLiveData(@NonNull Activity2 activity2) {
    return activityStatusMap.get(activity2.activityId);
  }

  @NonNull
  public SingleLiveEvent<List<ConfigItem2>> getShowPopLayerEvent() {
    return showPopLayerEvent;
  }

  @NonNull
  public SingleLiveEvent<List<ConfigItem2>> getClosePopLayerEvent() {
    return closePopLayerEvent;
  }

  @Nullable
  public TaskInfo getTaskInfo(@NonNull String taskId) {
    return taskService == null ? null : taskService.getTaskInfo(taskId);
  }

  /** copy 旧活动列表的状态到新活动列表 */
  public final void copyActivityState(@Nullable List<Activity2> activities) {
    // Must run before activityList is replaced, because findActivityById searches the old list.
    if (activities == null) {
      return;
    }
    for (Activity2 newActivity : activities) {
      if (newActivity == null) {
        continue;
      }
      Activity2 activity2 = findActivityById(newActivity.activityId);
      if (activity2 != null) {
        newActivity.joinable = activity2.joinable;
      }
    }
  }

  // 全局弹窗展示与此相关，这边进行一下相关任务同步
  @Override
  public void onDisplayStateChanged(
      boolean shown, @NonNull View container, @Nullable ConfigItem2 popLayer) {
    // Without a task service, activities or a config, the callback does nothing.
    if ((taskService == null)
        || CollectionUtils3.isCollectionEmpty(activityList)
        || popLayer == null) {
      return;
    }

    // 不需要消费所有的 popLayer 状态
    if (!("live_room_activity_complete_page".equals(popLayer.getBizType())
        || "live_room_activity_incomplete_page".equals(popLayer.getBizType()))) {
      return;
    }

    // Each activity with a task config is offered the event; the id comparison inside each helper
    // picks the matching one.
    for (Activity2 activity2 : activityList) {
      TaskConfig taskConfig = activity2 == null ? null : activity2.getTaskConfig();
      if (taskConfig == null) {
        continue;
      }

      if ("live_room_activity_complete_page".equals(popLayer.getBizType())) {
        updateTaskPopLayerShown(shown, popLayer, taskConfig);
      } else if ("live_room_activity_incomplete_page".equals(popLayer.getBizType())) {
        updateIncompletePopLayerShown(shown, popLayer, activity2);
      }
    }
  }

  @Override
  public void onTaskComplete(@NonNull String taskId, boolean showPopLayer) {
    Activity2 activity2 = findActivityByTaskId(taskId);
    LogUtils3.logActivity("任务完成,showPopLayer=" + showPopLayer, activity2);
    // Nothing happens for an unknown task or when the service asks for no pop layer.
    if ((activity2 == null) || !showPopLayer) {
      return;
    }

    // Timed lotteries only get a toast here, since their pop layer waits for the draw; others show
    // the normal layer, still gated by canShowPopLayer.
    if (LotteryUtil.isTimedLottery(activity2)) {
      if (!StringUtils5.isEmpty(activity2.lotteryCompleteToastMessage)) {
        ToastManager.getInstance().showText(activity2.lotteryCompleteToastMessage, Toast.LENGTH_SHORT);
      }
    } else {
      showNormalLotteryPopLayer(activity2, true);
    }
  }

  /**
   * 显示/隐藏有抽奖的弹窗
   *
   * @param activity2 抽奖活动
   * @param show true:显示 false:隐藏
   */
  public void showLotteryPopLayer(@NonNull Activity2 activity2, boolean show) {
    // Delegates to the normal-lottery variant only, never the timed one.
    showNormalLotteryPopLayer(activity2, show);
  }

  /** 已登录时隐藏定时抽奖的弹窗，未登录时跳转登录。 */
  public void showLotteryAfterLogin(@NonNull Activity2 activity2) {
    IAccountService accountService = ServiceManager.instance.getService(IAccountService.class);
    AssertUtil.assertNotNull(accountService);
    if (accountService == null) {
      return;
    }
    // When not logged in, login starts but a success does nothing more here; errors go to
    // reportFatal.
    if (accountService.isLogined()) {
      showTimedLotteryPopLayer(activity2, false);
    } else {
      // Results are observed on the main thread, and the subscription is bound to scopeProvider.
      accountService
          .login(AppContextHolder3.getContext())
          .observeOn(AndroidSchedulers.mainThread())
          .to(AutoDispose.autoDisposable(scopeProvider))
          .subscribe(
              authUser -> {},
              throwable -> {
                AssertUtil.reportFatal(throwable);
              });
    }
  }

  /** 根据版本号过滤活动列表 */
  public final void filterActivitiesByVersion(@NonNull LiveRoom liveRoom) {
    // With the filter switch off, the room's list is left unchanged.
    if (!TaskConfigManager.getInstance().isFilterUnsupportedBalls()) {
      return;
    }

    // The predicate matches null activities and those for which isDisallowedText returns false on
    // their activityVersion.
    CollectionSearch.removeMatching(
        liveRoom.activityList,
        activity ->
            activity == null || !LiveMessageManager.isDisallowedText(activity.activityVersion));
  }

  /**
   * Status LiveData in activityStatusMap keeps its observers; only the list and the two events are
   * detached.
   */
  public void removeObservers(@NonNull LifecycleOwner owner) {
    activityListLiveData.removeObservers(owner);
    showPopLayerEvent.removeObservers(owner);
    closePopLayerEvent.removeObservers(owner);
  }

  /** 未完成的活动弹窗移除 */
  public final void removeIncompletePopLayer(@NonNull Activity2 activity2) {
    // Leaves shownPopLayers unchanged; that map changes only through the display callback.
    String popLayerConfigId =
        LotteryPopLayerHelper.getIncompletePopLayerId(activity2.getTaskConfig());
    if (!StringUtils5.isEmpty(popLayerConfigId)) {
      ServiceManager2.getService(IPopupService.class)
          .removePoplayer(
              new PopRequest("live_room_activity_incomplete_page", popLayerConfigId, "all"));
    }
  }
}
