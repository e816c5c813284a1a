/*
 * Runs one download call on a worker thread, putting its result or exception into the shared
 * bundle and cancelling the step on failure; releasing the step cancels any call it still holds.
 */
package cn.alrebex.splash_downloader.task.steps

import androidx.annotation.WorkerThread
import cn.alrebex.splash_downloader.callback.IDownloadProcessCallback
import cn.alrebex.splash_downloader.request.IDownloadCall
import unnamed.BundleTask
import unnamed.DownloadCallFactory
import unnamed.DownloadRequest3
import unnamed.TaskBundle

internal class DownStep(source: DownloadRequest3, var processCallback: IDownloadProcessCallback?) :
    BundleTask(source) {

    var downloadCall: IDownloadCall? = null

    override fun onRelease() {
        downloadCall?.cancel()
    }

    @WorkerThread
    override fun runInBackground(bundle: TaskBundle): Boolean {
        downloadCall = DownloadCallFactory.instance.newDownloadCall()

        // If the call is null, the `?.` chain skips execution and dispatch, leaving the bundle
        // unset.
        val execution = downloadCall?.execute(getSource(), processCallback)
        execution?.dispatch(
            {
                bundle.setResult(it)
            },
            {
                bundle.setException(it)
                cancel()
            }
        )
        // Reports cancellation, which the error branch above requests.
        return isCancelled()
    }
}
