package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.feeds.detail.pojo.LiveRoom;

/**
 * Reads a live room activity's lottery and task: its kind (lotteryType: none, normal or timed), its
 * draw state (lotteryStatus: not drawn, drawing or drawn), its task id and a task's completion.
 * The activity's codes are given by no file; 0, the protobuf default, is none and not drawn.
 */
public final class LotteryUtil {
    public static final int LOTTERY_TYPE_NONE = 0;
    public static final int LOTTERY_TYPE_NORMAL = 1;
    public static final int LOTTERY_TYPE_TIMED = 2;
    public static final int LOTTERY_STATUS_NOT_DRAWN = 0;
    public static final int LOTTERY_STATUS_DRAWING = 1;
    public static final int LOTTERY_STATUS_DRAWN = 2;

    private LotteryUtil() {
    }

    public static boolean hasLottery(@Nullable LiveRoom.Activity2 activity) {
        return activity != null && activity.lotteryType != LOTTERY_TYPE_NONE;
    }

    public static boolean isNormalLottery(@Nullable LiveRoom.Activity2 activity) {
        return activity != null && activity.lotteryType == LOTTERY_TYPE_NORMAL;
    }

    public static boolean isTimedLottery(@Nullable LiveRoom.Activity2 activity) {
        return activity != null && activity.lotteryType == LOTTERY_TYPE_TIMED;
    }

    /** A timed lottery draws its prize at its lottery time. */
    public static boolean isTimeDelayPrize(@Nullable LiveRoom.Activity2 activity) {
        return isTimedLottery(activity);
    }

    public static boolean isLotteryDrawing(@Nullable LiveRoom.Activity2 activity) {
        return activity != null && activity.lotteryStatus == LOTTERY_STATUS_DRAWING;
    }

    public static boolean isLotteryDrawn(@Nullable LiveRoom.Activity2 activity) {
        return activity != null && activity.lotteryStatus == LOTTERY_STATUS_DRAWN;
    }

    @Nullable
    public static String getTaskId(@Nullable LiveRoom.Activity2 activity) {
        LiveRoom.TaskConfig config = activity == null ? null : activity.getTaskConfig();
        return config == null ? null : config.taskId;
    }

    public static boolean hasTask(@Nullable LiveRoom.Activity2 activity) {
        return !StringUtils5.isEmpty(getTaskId(activity));
    }

    public static boolean isTaskComplete(@Nullable TaskInfo taskInfo) {
        return taskInfo != null && taskInfo.isComplete;
    }

    public static boolean isTaskDone(@Nullable TaskInfo taskInfo) {
        return isTaskComplete(taskInfo);
    }
}
