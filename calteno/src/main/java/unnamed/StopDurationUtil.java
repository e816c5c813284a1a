/*
 * Decides from a play item's status fields and its stop-time windows whether it is currently in a
 * stop period, and compares two stop-window lists, treating null and empty as equal.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.calteno.open.audio.model.PlayItem;
import com.calteno.open.audio.model.StopDuration;

import java.util.List;

public class StopDurationUtil {
    public static boolean isInStopDuration(@Nullable PlayItem playItem) {
        if (playItem == null) {
            return false;
        }
        // A liveStatus of 4 overrides everything, so such an item is never in a stop period;
        // otherwise a roomLiveStatus of 3 always is.
        if (playItem.liveStatus == 4) {
            return false;
        }
        if (playItem.roomLiveStatus == 3) {
            return true;
        }
        if (playItem.stopDurationList == null
                || playItem.stopDurationList.size() == 0) {
            return false;
        }
        long serverTime = TimeUtils2.getCurrentServerTime();
        // Both bounds are inclusive: a window from 100 to 200 matches server times 100, 150 and
        // 200.
        for (StopDuration stopDuration : playItem.stopDurationList) {
            if (stopDuration.startTime <= serverTime
                    && stopDuration.endTime >= serverTime) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断两个停止时间段列表是否相同
     */
    public static boolean isSameStopDurations(List<StopDuration> stopDurations,
                                              List<StopDuration> stopDurations2) {
        // The first three checks make null and an empty list equal: null against an empty list
        // gives true, and null against a one-element list gives false.
        if (stopDurations == null
                && stopDurations2 == null) {
            return true;
        }
        if (stopDurations == null
                && stopDurations2 != null && stopDurations2.size() == 0) {
            return true;
        }
        if (stopDurations2 == null
                && stopDurations != null && stopDurations.size() == 0) {
            return true;
        }
        if (stopDurations == null
                || stopDurations2 == null) {
            return false;
        }
        //都不为null时， 进行逻辑判断
        if (stopDurations.size() != stopDurations2.size()) {
            return false;
        }
        //返回相等的结果
        return stopDurations.containsAll(stopDurations2);
    }
}
