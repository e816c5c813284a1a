package com.calteno.open.audio.interfaces;

import com.calteno.open.audio.outer.constant.Business;

/** The business side that signs a play url before the player opens it. */
public interface IUrlAuthDelegate {
    interface UrlAuthCallBack {
        void onAuthUrl(String url);
    }

    void requestAuthUrl(Business business, String url, UrlAuthCallBack callBack);

    void cancelAuthUrl(String url);

    String getHttpReferer();
}
