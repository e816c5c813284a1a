package com.calteno.open.imageknife.picbed;

import unnamed.MediaInfo2;

/** A picture bed: the host that serves pictures, and the url it gives a picture at its size. */
public interface IPicBed {
    boolean handles(String url);

    void fetchResource(IDataCallback callback);

    String getPicBedUrl(MediaInfo2 info);

    String name();

    interface IDataCallback {
        void onDataFetched(int code, Object data);
    }
}
