/*
 * Holds a single process-wide instance that keeps the latest device evaluation info and a list of
 * change listeners. notifyListeners first refreshes the cached evaluation from the core, then
 * calls each listener with its UTag and logs the info as JSON. Adding, removing and snapshotting
 * listeners all lock on the list, while callbacks run on a copied array outside the lock, so a
 * listener may add or remove listeners during notification.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calteno.open.foundation.utils.log.RemoteLogger;
import com.calteno.open.service.module.services.deviceevaluation.IDeviceEvaluationChange;

import java.util.ArrayList;
import java.util.List;

public class DeviceEvaluationHandler {

    /**
     * 具体的评分详情
     */
    @Nullable
    public DeviceEvaluationInfo evaluation;

    /**
     * Guarded by its own monitor; addListener skips a listener already present by equals, so each
     * appears once.
     */
    @NonNull
    public final List<IDeviceEvaluationChange> listeners = new ArrayList<>();

    public static class SingletonHolder {
        public static final DeviceEvaluationHandler INSTANCE = new DeviceEvaluationHandler();

        private SingletonHolder() {}

        public static DeviceEvaluationHandler getInstance() {
            return SingletonHolder.INSTANCE;
        }
    }

    @NonNull
    public static DeviceEvaluationHandler getInstance() {
        return SingletonHolder.getInstance();
    }

    @Nullable
    public final Object[] snapshotListeners() {
        Object[] arr = null;
        synchronized (listeners) {
            // Stays null when the list is empty, so callers must handle a null result.
            if (listeners.size() > 0) {
                arr = listeners.toArray();

            }
        }
        return arr;
    }

    @Nullable
    public DeviceEvaluationInfo getEvaluation() {
        return evaluation;
    }

    //通知状态变化
    public void notifyListeners() {
        // The field is replaced before the snapshot, so getEvaluation already returns the new info
        // while listeners are being called.
        evaluation = DeviceEvaluationCore.Companion.getInstance().getEvaluationInfo();
        Object[] arr = snapshotListeners();
        if (!CollectionUtils3.isArrayEmpty(arr)) {
            int len = arr.length;
            for (int i = 0; i < len; i++) {
                ((IDeviceEvaluationChange) arr[i]).onEvaluationChange(evaluation.getUTag());
            }
        }
        RemoteLogger.info(
            "device_evaluation_log",
            "EvaluationHandler",
            "evaluation change callback:" + JsonUtils.toJson(evaluation)
        );
    }

    public void addListener(@NonNull IDeviceEvaluationChange listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void removeListener(@NonNull IDeviceEvaluationChange listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    private DeviceEvaluationHandler() {

    }

}
