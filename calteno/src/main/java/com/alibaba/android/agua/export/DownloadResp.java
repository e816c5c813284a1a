/*
 * Result of a download for one namespace and URL, built through the success and error factories.
 */
package com.alibaba.android.agua.export;

public class DownloadResp {

    /**
     * isSuccess compares code against this value, so error(..., 200, ...) also reports success.
     */
    private static final int SUCCESS = 200;

    public int code;

    public String msg;

    public String nameSpace;

    public String url;

    public static DownloadResp success(String nameSpace, String url) {

        DownloadResp resp = new DownloadResp();
        resp.code = SUCCESS;
        resp.url = url;
        resp.nameSpace = nameSpace;
        return resp;
    }

    /**
     * 当下载出现错误时
     */
    public static DownloadResp error(String nameSpace, String url, int code, String msg) {

        DownloadResp resp = new DownloadResp();
        resp.nameSpace = nameSpace;
        resp.code = code;
        // msg is set only here, and success leaves it null.
        resp.msg = msg;
        resp.url = url;

        return resp;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
