package unnamed;

import org.jetbrains.annotations.NotNull;

import java.io.File;

import cn.alrebex.splash_downloader.request.DownloadError;
import cn.alrebex.splash_downloader.request.DownloadException;

/**
 * The first step of a splash download: makes the folder the file is saved in, or ends the download with an error.
 */
public final class PrepareStep extends BundleTask {

    public PrepareStep(@NotNull DownloadRequest3 source) {
        super(source);
    }

    @Override
    public boolean runInBackground(@NotNull TaskBundle bundle) {
        File dir = new File(getSource().getSaveDir());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            bundle.setError(new DownloadException(DownloadError.UN_KNOWN_FAIL, DownloadError.UN_KNOWN_FAIL.getErrorCode(), "cannot make " + dir));
            cancel();
        }
        return isCancelled();
    }
}
