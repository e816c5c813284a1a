/*
 * Background step of a download bundle that extracts the downloaded archive under the source's
 * save directory when the source asks for unzipping, then records that directory on the result. A
 * failure stores an UN_ZIP_FAIL DownloadException on the bundle and cancels the task, and the
 * return value reports whether the task is cancelled.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import cn.alrebex.splash_downloader.request.DownloadError;
import cn.alrebex.splash_downloader.request.DownloadException;

import java.io.File;

import org.jetbrains.annotations.NotNull;

public final class UnzipTask extends BundleTask {
    @WorkerThread
    @Override
    public boolean runInBackground(@NotNull TaskBundle taskBundle) {
        DownloadResult result = taskBundle.getResult();
        // Nothing is unzipped without a result or with an empty file path; the method then just
        // reports the cancellation state.
        if (!(result == null || result.getFilePath() == null || result.getFilePath().length() <= 0)) {
            if (getSource().shouldUnzip()) {
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append(getSource().getSaveDir());
                    sb.append(File.separator);
                    String fileName = getSource().getFileName();
                    if (fileName != null) {
                        // Every ".zip" in the name is removed; saveDir "/d" with file "pack.zip"
                        // gives the directory "/d/pack".
                        fileName = fileName.replace(".zip", "");
                    }
                    sb.append(fileName);
                    String unzipDir = sb.toString();
                    ZipExtractor.unzip(result.getFilePath(), unzipDir);
                    // Recorded only after unzip returns without throwing.
                    result.setUnzipDir(unzipDir);
                } catch (Exception e) {
                    // When the exception has no message, the fixed text "un zip exception" is
                    // used, and the exception is attached as the cause.
                    taskBundle.setError(new DownloadException(DownloadError.UN_ZIP_FAIL, DownloadError.UN_ZIP_FAIL.getErrorCode(), e.getMessage() == null ? "un zip exception" : e.getMessage()).cause(e));
                    cancel();
                }
            }
        }
        // True after an unzip failure or any earlier cancel, otherwise false.
        return isCancelled();
    }

    public UnzipTask(@NotNull DownloadRequest3 source) {
        super(source);
    }
}
