package com.calteno.open.imageknife.glide.loader.key;

import com.calteno.open.imageknife.picbed.IPicBed;

import unnamed.MediaInfo2;

/** An image key that a picture bed may rewrite: its base url, and the bed's url for its picture. */
public interface IBedKey {
    String getBaseUrl();

    IPicBed getBedStrategy();

    void setBedStrategy(IPicBed bedStrategy);

    String getBedUrl();

    void setPicEntity(MediaInfo2 picEntity);
}
