/*
 * Carries the outcome of one RPC call: a success flag, a result object and the underlying
 * MtopResponse, which may be null. All three fields are fixed at construction, and the typed
 * getters only cast the same result object. Each getter is first offered to the IpChange in
 * $ipChange.
 */
package com.calteno.open.uninet.api.rpc;

import androidx.annotation.Nullable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.calteno.open.uninet.api.CommonCallback;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * RPC 响应结果类
 */

public class RpcResponse {
    // 热修复运行时通过名称查找此字段
    private static transient IpChange $ipChange;

    private final boolean mSuccess;   //接口调用是否成功
    private final Object mResult;     //返回结果数据
    @Nullable
    private final MtopResponse mWholeResponse;    //原始响应数据，可能为空

    /**
     * 构造方法
     *
     * @param success       是否调用成功
     * @param data          返回结果data对象
     * @param mtopResponse  原始结果
     */
    public RpcResponse(boolean success, Object data, MtopResponse mtopResponse) {
        // Stores the values as given. Nothing here ties the type of data to the success flag, so
        // callers must choose the matching typed getter.
        this.mSuccess = success;
        this.mResult = data;
        this.mWholeResponse = mtopResponse;
    }

    /**
     * 返回类型为 CommonCallback.Failure 对象
     */
    public CommonCallback.Failure getFailureResult() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19243")) {
            return (CommonCallback.Failure) ipChange.ipc$dispatch("19243", new Object[]{this});
        }
        // The cast throws ClassCastException if the result is not a CommonCallback.Failure; a null
        // result returns null.
        return (CommonCallback.Failure) mResult;
    }

    /**
     * 获得请求的 data
     *
     * @return data
     */
    public Object getResult() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19256")) {
            return ipChange.ipc$dispatch("19256", new Object[]{this});
        }
        return mResult;
    }

    /**
     * 返回类型为 CommonCallback.Response 对象
     */
    public CommonCallback.Response getSuccessResult() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19266")) {
            return (CommonCallback.Response) ipChange.ipc$dispatch("19266", new Object[]{this});
        }
        // Same cast as getFailureResult but to CommonCallback.Response, with the same behavior for
        // null and for the wrong type.
        return (CommonCallback.Response) mResult;
    }

    /**
     * 获得请求的原始数据
     *
     * @return data
     */
    @Nullable
    public MtopResponse getmWholeResponse() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19292")) {
            return (MtopResponse) ipChange.ipc$dispatch("19292", new Object[]{this});
        }
        return mWholeResponse;
    }

    /**
     * 是否接口调用成功
     *
     * @return 是否成功
     */
    public boolean isSuccess() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "19342")) {
            return (Boolean) ipChange.ipc$dispatch("19342", new Object[]{this});
        }
        return mSuccess;
    }
}
