package unnamed;

import com.calteno.open.authshareframework.share.downloader.IDownloader;

/** Hands the share framework its image downloader. */
public class DownloaderProvider {
    public static IDownloader getDefaultDownloader() {
        return ImageDownloader.getInstance();
    }
}
