package unnamed;

import cn.alrebex.splash_downloader.request.DownloadException;

/**
 * What the steps of one splash download hand on to each other: the result so far, or the error that ended it.
 */
public final class TaskBundle {
    private volatile DownloadResult result;
    private volatile DownloadException error;

    public DownloadResult getResult() {
        return result;
    }

    public void setResult(DownloadResult result) {
        this.result = result;
    }

    public DownloadException getError() {
        return error;
    }

    public void setError(DownloadException error) {
        this.error = error;
    }

    public void setException(DownloadException error) {
        setError(error);
    }
}
