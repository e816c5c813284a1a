package unnamed;

import com.calteno.open.video.videocache.file.DiskUsage;

/** A disk usage rule that judges each write by its size alone; it keeps no list of files to forget. */
public abstract class BaseFileLimiter implements DiskUsage {
    @Override
    public void delete(String fileName) {
    }
}
