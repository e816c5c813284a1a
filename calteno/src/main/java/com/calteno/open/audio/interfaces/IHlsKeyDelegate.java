package com.calteno.open.audio.interfaces;

import com.calteno.open.audio.outer.constant.Business;

/** The business side that supplies the keys of encrypted HLS streams. */
public interface IHlsKeyDelegate {
    byte[] getHlsKey(Business business, String playUrl, String keyUrl);

    void onHlsKeyInfoInit(Business business, String playUrl, String keyUrl, int version);

    void onRelease();
}
