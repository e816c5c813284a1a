package com.calteno.open.video.videocache.file;

/** Told the name of each cache file whose entry the preload storage deleted. */
public interface OnFileDeleteListener {
    void onFileDelete(String fileName);
}
