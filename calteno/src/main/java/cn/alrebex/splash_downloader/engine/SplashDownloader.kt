/*
 * Runs each valid DownloadRequest3 as a task created by the shared DownloadTaskManager2 on one
 * thread pool. Cancelling works in two steps: the task manager returns or cancels its tasks, and
 * the matching runnables are removed from the pool's queue so that queued work never starts. After
 * shutDown, new submissions are rejected and reported through the task's own callback.
 */
package cn.alrebex.splash_downloader.engine

import android.text.TextUtils

import androidx.annotation.RestrictTo

import cn.alrebex.splash_downloader.callback.IDownloadCallback
import cn.alrebex.splash_downloader.request.DownloadError
import cn.alrebex.splash_downloader.request.DownloadException

import com.calteno.open.foundation.utils.lang.AssertUtil

import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import unnamed.DownloadRequest3
import unnamed.DownloadTask3
import unnamed.DownloadTaskManager2
import unnamed.PlayerConfigs

@RestrictTo(RestrictTo.Scope.LIBRARY)
class SplashDownloader : ISplashDownloader {

    /**
     * With an unbounded LinkedBlockingQueue the queue is never full, so the pool never grows past
     * PlayerConfigs.getMaxCount() threads despite the Int.MAX_VALUE maximum; extra tasks wait, and
     * idle core threads exit after 60 seconds.
     */
    private val threadPool by lazy {
        ThreadPoolExecutor(
            PlayerConfigs.getMaxCount(), Int.MAX_VALUE,
            60L, TimeUnit.SECONDS, LinkedBlockingQueue()
        ).apply { allowCoreThreadTimeOut(true) }
    }

    private var taskManager = DownloadTaskManager2.INSTANCE

    init {
        // Set at construction, so that an execute after shutdownNow reaches ShutDownRejectHandler
        // instead of the default handler throwing RejectedExecutionException.
        threadPool.rejectedExecutionHandler = ShutDownRejectHandler
    }

    override fun cancel(source: DownloadRequest3) {
        // remove only drops a task still waiting in the queue; it has no effect on one already
        // running.
        taskManager.takeMatchingTask(source)?.run { threadPool.remove(this) }
    }

    override fun cancelAll() {
        taskManager.cancelAll()
        threadPool.queue.clear()
    }

    override fun cancelGroup(groupId: String) {
        // A null or empty group id is ignored.
        if (TextUtils.isEmpty(groupId)) return
        taskManager.cancelGroup(groupId)?.run {
            if (this.isNotEmpty()) {
                this.forEach { threadPool.remove(it) }
            }
        }
    }

    override fun down(source: DownloadRequest3, callback: IDownloadCallback) {
        // Invalid requests are dropped without any callback.
        if (!source.isValid()) return
        val task = taskManager.createTask(source, callback)
        threadPool.execute(task)
    }

    override fun down(source: List<DownloadRequest3>, callback: IDownloadCallback) {
        source.forEach { down(it, callback) }
    }

    override fun shutDown() {
        try {
            // Clears the queue first, then shutdownNow interrupts running threads; a failure is
            // reported rather than thrown.
            cancelAll()
            threadPool.shutdownNow()
        } catch (e: Exception) {
            AssertUtil.reportFatal(e)
        }
    }

    private object ShutDownRejectHandler : RejectedExecutionHandler {
        /**
         * Only a DownloadTask3 gets a THREAD_HAS_SHUT_DOWN failure; any other rejected runnable is
         * silently dropped.
         */
        override fun rejectedExecution(r: Runnable?, executor: ThreadPoolExecutor?) = if (r is DownloadTask3) {
            r.callback.onDownloadFail(
                r.source, DownloadException(DownloadError.THREAD_HAS_SHUT_DOWN)
            )
        } else {
            Unit
        }
    }
}
