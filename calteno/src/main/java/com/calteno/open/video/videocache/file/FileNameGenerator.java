package com.calteno.open.video.videocache.file;

/** Names the cache file of a video URL. */
public interface FileNameGenerator {
    String generate(String url);
}
