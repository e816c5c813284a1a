/*
 * Sits between the download engine and a caller's callback. When a request succeeds or fails, it
 * is first removed from DownloadTaskManager2 on the calling thread. The result is then posted
 * through MainHandler's handler, so the wrapped callback runs on that handler's thread and not on
 * the caller's. Progress events are posted the same way, but they reach the callback only if it
 * also implements IDownloadProcessCallback.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.annotation.RestrictTo;

import cn.alrebex.splash_downloader.callback.IDownloadCallback;
import cn.alrebex.splash_downloader.callback.IDownloadProcessCallback;
import cn.alrebex.splash_downloader.request.DownloadException;

import org.jetbrains.annotations.NotNull;

@RestrictTo(RestrictTo.Scope.LIBRARY) // 不对外
public final class DownloadCallbackWrapper implements IDownloadProcessCallback {

    @NotNull
    public IDownloadCallback callback;

    public DownloadCallbackWrapper(@NotNull IDownloadCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    @NotNull
    public final IDownloadCallback getCallback() {
        return callback;
    }

    @Override
    public void onDownloadFail(@NotNull DownloadRequest3 source, @NotNull DownloadException error) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(error, "error");
        // The task is removed before the post, so it is already gone from the manager when the
        // callback runs.
        DownloadTaskManager2.INSTANCE.removeTask(source);
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public final void run() {
                getCallback().onDownloadFail(source, error);
            }
        });
    }

    @Override
    public void onDownloadSuccess(@NotNull DownloadRequest3 source, @NotNull DownloadResult response) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(response, "response");
        DownloadTaskManager2.INSTANCE.removeTask(source);
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public final void run() {
                getCallback().onDownloadSuccess(source, response);
            }
        });
    }

    @Override
    public void onProgress(@NotNull final DownloadRequest3 task, final float total, final long current) {
        Intrinsics.checkNotNullParameter(task, "task");
        MainHandler.getHandler().post(new Runnable() {
            @Override
            public final void run() {
                IDownloadCallback callback = getCallback();
                // A callback that implements only IDownloadCallback gets no progress events; they
                // are dropped without any error.
                IDownloadProcessCallback processCallback = callback instanceof IDownloadProcessCallback ? (IDownloadProcessCallback) callback : null;
                if (processCallback != null) {
                    processCallback.onProgress(task, total, current);
                }
            }
        });
    }

}
