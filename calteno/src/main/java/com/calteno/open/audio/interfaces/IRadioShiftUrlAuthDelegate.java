/*
 * Asks for authorized versions of a list of URLs for a given business, answered asynchronously
 * through a callback with the resulting list, and supplies the HTTP Referer value to send.
 */
package com.calteno.open.audio.interfaces;

import com.calteno.open.audio.outer.constant.Business;

import java.util.List;

public interface IRadioShiftUrlAuthDelegate {
    /**
     * 鉴权回调
     */
    interface UrlAuthCallBack {
        void onAuthUrl(List<String> authUrl);
    }

    /**
     * 根据传入url列表,请求鉴权后的url
     */
    void requestAuthUrl(Business business, List<String> list, UrlAuthCallBack authCallBack);

    /**
     * 获取http header reffer字段
     */
    String getHttpReferer();
}
