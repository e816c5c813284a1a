/*
 * Runs one download request as a Runnable by passing a shared TaskBundle through a fixed chain of
 * steps: prepare, filter, download, post-download and unzip. A step ends the chain early by
 * returning true from execute. The bundle's error or result then decides which callback method is
 * called. cancel sets a flag that run checks before each step, and it releases every step.
 */
package unnamed;

import androidx.annotation.RestrictTo;

import cn.alrebex.splash_downloader.callback.IDownloadCallback;
import cn.alrebex.splash_downloader.callback.IDownloadProcessCallback;
import cn.alrebex.splash_downloader.request.DownloadError;
import cn.alrebex.splash_downloader.request.DownloadException;
import cn.alrebex.splash_downloader.task.steps.DownStep;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class DownloadTask3 implements Runnable {


    @NotNull
    public DownloadRequest3 source;

    @NotNull
    public IDownloadCallback callback;

    public TaskBundle result;

    /**
     * Volatile so that a cancel from another thread is seen by the loop in run.
     */
    public volatile boolean cancelled;

    public ArrayList<BundleTask> steps;


    public final void cancel() {
        cancelled = true;

        for (BundleTask task : steps) {
            task.release();
        }
    }

    @NotNull
    public final IDownloadCallback getCallback() {
        return callback;
    }

    @NotNull
    public final DownloadRequest3 getSource() {
        return source;
    }

    public final boolean isCancelled() {
        return cancelled;
    }

    public DownloadTask3(@NotNull DownloadRequest3 source, @NotNull IDownloadCallback callback) {
        super();
        this.source = source;
        this.callback = callback;
        this.result = new TaskBundle();
        this.steps = new ArrayList<>();
        steps.add(new PrepareStep(source));

        steps.add(new BundleFilter(source));

        // The download step receives progress reports only when the callback also implements
        // IDownloadProcessCallback; otherwise it gets null.
        steps.add(new DownStep(source, (this.callback instanceof IDownloadProcessCallback) ? (IDownloadProcessCallback)callback : (IDownloadProcessCallback) null));
        steps.add(new PostDownloadStep(source));
        steps.add(new UnzipTask(source));
    }


    @Override
    public void run() {
        try {
            // Runs the steps in order until one reports that the chain is finished.
            for (BundleTask element : this.steps) {
                if (this.isCancelled()) {
                    callback.onDownloadFail(source, new DownloadException(DownloadError.DOWN_CANCEL));
                    return;
                }
                if (element.execute(result)) {
                    break;
                }
            }

            // Checked whether the loop broke early or ran every step. An error takes priority over
            // any result.
            DownloadException error = this.result.getError();
            if (error != null) {
                callback.onDownloadFail(source, error);
            } else {
                DownloadResult value = this.result.getResult();
                if (value != null) {
                    // A result without a file is reported as an unknown failure, not as a success.
                    if (value.hasFile()) {
                        callback.onDownloadSuccess(source, value);
                    } else {
                        callback.onDownloadFail(source, new DownloadException(DownloadError.UN_KNOWN_FAIL, DownloadError.UN_KNOWN_FAIL.getErrorCode(), "the file path is Null"));
                    }
                }
            }

        } catch (Exception e) {
            // Any exception from a step or from a success callback is reported as an unknown
            // failure, with the exception attached as its cause.
            callback.onDownloadFail(source, (new DownloadException(DownloadError.UN_KNOWN_FAIL)).cause(e));
        }
    }
}
