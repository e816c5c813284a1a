package unnamed;

import java.io.File;

/**
 * What a splash download gives: the path of the downloaded file, and the folder it was unzipped into, if it was.
 */
public final class DownloadResult {
    private final String path;
    private String unzipDir;

    public DownloadResult(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getFilePath() {
        return path;
    }

    public void setUnzipDir(String unzipDir) {
        this.unzipDir = unzipDir;
    }

    /**
     * True when a file stands at the path.
     */
    public boolean hasFile() {
        return path != null && new File(path).isFile();
    }

    public String getDescription() {
        return "path=" + path + (unzipDir == null ? "" : ", unzipDir=" + unzipDir);
    }
}
