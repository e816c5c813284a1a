/*
 * Keeps a process-wide list of weak references to DownloadTask3 objects so they can be found again
 * by request or by group and cancelled. createTask wraps the callback, builds the task and records
 * it, and the other methods scan the list and drop matching entries. Each public method is
 * synchronized on INSTANCE, though the list is a public static field. Because only weak references
 * are held, a task the caller stops referencing can vanish from every lookup.
 */
package unnamed;

import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import cn.alrebex.splash_downloader.callback.IDownloadCallback;

import com.calteno.open.foundation.utils.lang.AssertUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/*
 * 管理某次调用的准备阶段到下载完成阶段的生命周期
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class DownloadTaskManager2 {

    public final static DownloadTaskManager2 INSTANCE = new DownloadTaskManager2();

    /**
     * 存储所有的task，同时持有弱引用
     */
    public static ArrayList<WeakReference<DownloadTask3>> tasks = new ArrayList<>();

    private DownloadTaskManager2() {
    }

    /**
     * 从队列中获取指定元素，并从队列中移除
     */
    @Nullable
    public synchronized DownloadTask3 takeMatchingTask(@NotNull DownloadRequest3 source) {
        // Returning right after tasks.remove means the for-each iterator is never advanced after a
        // structural change. Entries whose task was collected are passed over but not pruned.
        for (WeakReference<DownloadTask3> weakTask : tasks ) {
             DownloadTask3 task = weakTask.get();
             if (task != null && Objects.equals(task.getSource(), source)) {
                 // The matched task is cancelled before it is handed back.
                 task.cancel();
                 tasks.remove(weakTask);
                 return task;
             }
        }
        return null;
    }

    /**
     * 取消所有下载任务
     *
     */
    public synchronized void cancelAll() {
        for (WeakReference<DownloadTask3> weakTask : tasks) {
            DownloadTask3 task = weakTask.get();
            if (task != null) {
                task.cancel();
            }
            weakTask.clear();
        }
        tasks.clear();
    }


    @NotNull
    public synchronized List<DownloadTask3> cancelGroup(@NotNull String groupId) {
        ArrayList<DownloadTask3> cancelList = new ArrayList<>();
        try {
            Iterator<WeakReference<DownloadTask3>> iterator = tasks.iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                WeakReference weakTask = (WeakReference) next;
                DownloadTask3 task = (DownloadTask3) weakTask.get();
                // A task belongs to a group when its request's etag equals groupId.
                // iterator.remove lets the list shrink safely during the scan.
                if (task != null && TextUtils.equals(task.getSource().getEtag(), groupId)) {
                    task.cancel();
                    iterator.remove();
                    cancelList.add(task);
                }
            }
        } catch (Exception e) {
            // An exception is only reported to AssertUtil.e. Tasks cancelled before it are still
            // returned.
            AssertUtil.e(e);
        }
        return cancelList;
    }

    /**
     * 从队列中移除指定元素
     * */
    public synchronized void removeTask(@NotNull DownloadRequest3 task) {
        // The scan stops at the first entry whose task is still alive. That entry is removed if
        // its source equals the request, and the method returns either way, leaving later entries
        // untouched. Collected entries before it are skipped.
        Iterator<WeakReference<DownloadTask3>> iterator = tasks.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            WeakReference weakTask = (WeakReference) next;
            DownloadTask3 temp = (DownloadTask3) weakTask.get();
            if (temp != null) {
                if (Objects.equals(temp.getSource(), task)) {
                    iterator.remove();
                }
                return;
            }
        }
    }

    /**
     * 添加一个下载任务
     *
     */
    @NotNull
    public synchronized DownloadTask3 createTask(
            @NotNull DownloadRequest3 source,
            @NotNull IDownloadCallback callback
    ) {
        // The callback reaches the task wrapped in DownloadCallbackWrapper. Only a weak reference
        // is stored, so the caller must keep the returned task for it to stay findable.
        DownloadTask3 task = new DownloadTask3(
                source,
                new DownloadCallbackWrapper(callback));
        tasks.add(new WeakReference(task));
        return task;
    }
}
