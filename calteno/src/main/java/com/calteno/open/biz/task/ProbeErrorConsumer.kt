/*
 * Logs a failed probe request as an error tagged from the originating RPC response. An
 * RpcFailedException contributes only its message; any other throwable contributes its full stack
 * trace.
 */
package com.calteno.open.biz.task

import android.util.Log
import com.calteno.open.uninet.adapter.mtop.RpcFailedException
import com.calteno.open.uninet.api.rpc.RpcResponse
import io.reactivex.rxjava3.functions.Consumer
import unnamed.LogManager2

class ProbeErrorConsumer(private val rpcResponse: RpcResponse) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        val msg = if (t is RpcFailedException) t.message else Log.getStackTraceString(t)
        LogManager2.e(LogManager2.getTag(rpcResponse) + " 触发的任务已提交，结果是：" + msg)
    }
}
