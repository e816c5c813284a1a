/*
 * On releases below API 26, reflectively swaps the queue in a static field of
 * android.app.QueuedWork for a ConcurrentLinkedQueueProxy built around it. Any failure is
 * swallowed without being rethrown.
 */
package unnamed;

import android.os.Build;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.launcher.sp.ConcurrentLinkedQueueProxy;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * android 老版本兼容问题处理
 */

public final class LegacyApiHelper {

    private static transient IpChange $ipChange;

    /**
     * Android 8.0 以下，用代理队列替换 QueuedWork.sPendingWorkFinishers
     */
    public static void patchQueuedWork() {
        if (AndroidInstantRuntime.support($ipChange, "29653")) {
            $ipChange.ipc$dispatch("29653", new Object[0]);
            return;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            return;
        }
        try {
            // 反射替换 QueuedWork 中的 sPendingWorkFinishers
            Class<?> queuedWorkClazz = Class.forName("android.app.QueuedWork");
            Field field = queuedWorkClazz.getDeclaredField("sPendingWorkFinishers");
            field.setAccessible(true);
            @SuppressWarnings("unchecked")
            ConcurrentLinkedQueue<Runnable> mPendingWorkFinishers = (ConcurrentLinkedQueue<Runnable>)field.get(null);
            if (null != mPendingWorkFinishers) {
                try {
                    // If setting the proxy throws, the original queue is written back; if that
                    // write also throws, the outer catch takes it.
                    field.set(null, new ConcurrentLinkedQueueProxy<>(mPendingWorkFinishers));
                } catch (Exception e) {
                    // 替换失败时写回原队列
                    field.set(null, mPendingWorkFinishers);
                }
            }
        } catch (Throwable t) {
            // ignore
        }
    }

}
