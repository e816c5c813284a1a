package com.calteno.open.video.videocache.file;

import java.io.File;

/** Decides whether the video cache may grow a file, and forgets a file the preload storage deleted. */
public interface DiskUsage {
    boolean isWithinLimit(File file, long fileSize, int logLength);

    void delete(String fileName);
}
