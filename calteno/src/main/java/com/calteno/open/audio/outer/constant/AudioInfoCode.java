/*
 * Integer codes for player state events, plus codes for business switching and fetching the data
 * source.
 */
package com.calteno.open.audio.outer.constant;

public interface AudioInfoCode {
    int PREPARING = 100000;
    int PREPARED = 100001;
    int START = 100002;
    int PAUSE = 100003;
    int SEEK_COMPLETE = 100004;
    int RELEASE = 100005;
    /**
     * 缓冲开始
     */
    int BUF_START = 100006;
    int BUF_DONE = 100007;
    /**
     * Derived rather than sequential: 100007 * 10 + 1 = 1000071.
     */
    int BUF_FINISH = BUF_DONE * 10 + 1;
    int ERROR = 100009;
    int COMPLETE = 1000010;
    int STOP = 1000011;
    int PROGRESS = 1000012;

    /**
     * 业务切换 参数：Business code
     */
    int BUSINESS_SWITCH = 88888;
    /**
     * 获取dataSource
     */
    int DATA_SOURCE = 99999;
}
