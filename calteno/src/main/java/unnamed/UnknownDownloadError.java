/*
 * Holds one DownloadException built with DownloadError.UN_KNOWN_FAIL, created when the class
 * loads; getUnknownFailure returns that same instance to every caller.
 */
package unnamed;

import cn.alrebex.splash_downloader.request.DownloadError;
import cn.alrebex.splash_downloader.request.DownloadException;

import org.jetbrains.annotations.NotNull;

public final class UnknownDownloadError {
    @NotNull
    public static final DownloadException UNKNOWN_FAILURE = new DownloadException(DownloadError.UN_KNOWN_FAIL);

    @NotNull
    public static final DownloadException getUnknownFailure() {
        return UNKNOWN_FAILURE;
    }
}
