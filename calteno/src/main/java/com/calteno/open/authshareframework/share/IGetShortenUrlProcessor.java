/*
 * Turns a long link into a short one, then passes the short link or the failure to the listener.
 */
package com.calteno.open.authshareframework.share;

/**
 * 将长链接转短链接
 */
public interface IGetShortenUrlProcessor {

    interface IGetShortenUrlListener {
        void onSuccess(String shortUrl);
        void onFailure(Exception e);
    }

    void getShortenUrl(String longUrl, IGetShortenUrlListener listener);

}
