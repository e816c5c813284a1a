package com.calteno.open.imageknife.glide.loader.model;

/** The kind of source an image request reads, which picks its loader in ImageLoaderRegistry. */
public enum ResourceType {
    LOCAL_RES, RAW, CACHE, DATA, REMOTE
}
