package unnamed;

import org.jetbrains.annotations.NotNull;

import cn.alrebex.splash_downloader.request.DownloadError;
import cn.alrebex.splash_downloader.request.DownloadException;

/**
 * The step after the download: a download that left no file ends with DOWN_REQUEST_FAIL.
 */
public final class PostDownloadStep extends BundleTask {

    public PostDownloadStep(@NotNull DownloadRequest3 source) {
        super(source);
    }

    @Override
    public boolean runInBackground(@NotNull TaskBundle bundle) {
        DownloadResult result = bundle.getResult();
        if (result == null || !result.hasFile()) {
            bundle.setError(new DownloadException(DownloadError.DOWN_REQUEST_FAIL));
            cancel();
        }
        return isCancelled();
    }
}
