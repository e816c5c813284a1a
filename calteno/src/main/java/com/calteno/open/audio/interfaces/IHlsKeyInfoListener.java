package com.calteno.open.audio.interfaces;

/** Asked by the player for the key of an encrypted HLS stream, and told the stream's key info. */
public interface IHlsKeyInfoListener {
    byte[] getHlsKey(String url);

    void onHlsKeyInfoInit(String url, int version);
}
