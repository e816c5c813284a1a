/*
 * Holds one request's metrics: the CallStat fields plus retry, foreground and mtop result fields.
 * toString serializes it with the same JsonUtils that MonitorManager uses to copy a CallStat into
 * it.
 */
package com.calteno.open.uninet.api.monitor;

import com.calteno.open.uninet.adapter.okhttp.CallStat;

import unnamed.JsonUtils;

public class MonitorItem extends CallStat {

    public boolean atReturningForegroundFirstDuration;//是否为切回前台后的首次请求
    public boolean mCallRetry;//整体call是否在重试

    public boolean mEngineAttemptToRetry; //请求的是否是engine的重试
    public int mBizCode;//mtop请求的自定义错误码
    public String mMtopCode;//mtop接口返回码

    @Override
    public String toString() {
        return JsonUtils.toJson(this);
    }
}
