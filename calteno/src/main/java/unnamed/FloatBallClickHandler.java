/*
 * Routes taps on the live-room activity float ball. onClick turns the caller's LiveOpEntry handler
 * into an Action via wrapCallback, and handleClick then picks one of three outcomes: the
 * timed-lottery flow, the task popup on taskView, or running the Action to open the activity page.
 * Clicks do nothing until taskView is set through setTaskView, because handleClick returns early
 * while it is null. Each handled click is logged and tracked from the activity's extras.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.feeds.detail.pojo.LiveRoom;
import com.calteno.open.live.utils.function.Action;
import com.calteno.open.live.utils.function.Action1;

/**
 * <B>活动悬浮球点击处理器</B><br>
 * 根据是否有任务/任务是否完成筛选，以及是否定时抽奖分发处理<br>
 */
public class FloatBallClickHandler {
    private static transient IpChange $ipChange;

    @NonNull
    public final Activity          activity;

    /**
     * Stays null until setTaskView is called; while it is null, handleClick ignores clicks,
     * including the landing-page fallback.
     */
    @Nullable
    public LiveActivityPopController taskView;

    public FloatBallClickHandler(@NonNull Activity activity) {
        this.activity = activity;
    }

    public void onClick(@NonNull LiveRoom.Activity2 liveActivity, @NonNull Action1<LiveOpEntry> userSkipHandler) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48671")) {
            change.ipc$dispatch("48671", new Object[]{this, liveActivity, userSkipHandler});
            return;
        }
        handleClick(liveActivity, wrapCallback(liveActivity, userSkipHandler));
    }

    @MainThread
    public void handleClick(@NonNull LiveRoom.Activity2 activity, @NonNull Action action) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48673")) {
            change.ipc$dispatch("48673", new Object[]{this, activity, action});
            return;
        }
        if (taskView == null) {
            return;
        }
        // 悬浮球跳转逻辑：有任务&任务未完成，则弹任务窗口；无任务 or 任务已完成，则跳转活动页；
        String taskId = activity.getTaskConfig() == null ? null : activity.getTaskConfig().taskId;
        // taskInfo stays null when there is no task config, and isTaskNotDone is then the negation
        // of whatever LotteryUtil.isTaskDone(null) yields.
        TaskInfo taskInfo = null;
        if(taskId != null && null != taskView){
            taskInfo = taskView.getTaskInfo(taskId);
        }
        boolean isTaskNotDone = !LotteryUtil.isTaskDone(taskInfo);
        // 是否使用业务端缓存的任务完成状态
        boolean taskCompleteCacheEnable = !TaskConfigManager.getInstance().isTaskCompleteCacheEnable();
        //Agua配置：定时抽奖、任务活动三端配置
        boolean enable = TaskConfigManager.getInstance().isEnable();
        //是否包含任务悬浮球
        boolean hasTask = LotteryUtil.hasTask(activity);
        //是否定时抽奖
        boolean isTimeDelayPrize = LotteryUtil.isTimeDelayPrize(activity);

        StringBuilder detail = new StringBuilder();
        detail.append("点击悬浮球")
                .append("，活动ID = ").append(activity.activityId)
                .append(",任务ID = ").append(taskId)
                .append(",Agua支持任务活动:").append(enable)
                .append(",悬浮球包含任务:").append(hasTask)
                .append(",任务完成状态：").append(isTaskNotDone)
                .append(",是否使用客户端缓存的任务完成状态：").append(taskCompleteCacheEnable)
                .append(",是否定时抽奖：").append(isTimeDelayPrize);

        // Order matters: a timed lottery wins over every task check, so when isTimeDelayPrize is
        // true both the popup and the landing page are skipped and detail gets no outcome suffix.
        // Example: with enable and hasTask true, the task done and the cache flag off,
        // taskCompleteCacheEnable is true and the popup opens; with the cache flag on, the Action
        // opens the landing page instead.
        if (isTimeDelayPrize) {
            taskView.showLotteryAfterLogin(activity);
        } else if(enable && hasTask && (isTaskNotDone || taskCompleteCacheEnable)) {
            detail.append(",弹出任务未完成弹窗");
            if (taskView != null) {
                taskView.showLotteryPopLayer(activity,false);
            }
        } else {
            detail.append(",打开活动落地页");
            action.run();
        }
        LogUtils3.log(detail.toString());

        // Runs after logging for every outcome, but not when taskView was null.
        AppointStateUtil.track(activity.extras);
    }

    @NonNull
    public final Action wrapCallback(@NonNull LiveRoom.Activity2 activity, @NonNull Action1<LiveOpEntry> callback) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48676")) {
            return (Action) change.ipc$dispatch("48676", new Object[]{this, activity, callback});
        }
        final LiveOpEntry entry = LiveOpEntry.Companion.fromLiveActivity(activity);
        return new Action() {
            private static transient IpChange $ipChange;

            @Override
            public void run() {
                IpChange innerChange = $ipChange;
                if (AndroidInstantRuntime.support(innerChange, "48668")) {
                    innerChange.ipc$dispatch("48668", new Object[]{this});
                    return;
                }
                LiveOpEntry.Companion.dispatch(entry, callback, LiveOpEntry.Companion.getDefaultNavigation());
            }
        };
    }

    @MainThread
    public void setTaskView(@NonNull LiveActivityPopController taskView) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "48677")) {
            change.ipc$dispatch("48677", new Object[]{this, taskView});
            return;
        }
        this.taskView = taskView;
    }
}
