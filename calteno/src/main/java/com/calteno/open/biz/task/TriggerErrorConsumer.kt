/*
 * Logs a failed triggerTask request as an error prefixed with the task type. An RpcFailedException
 * contributes its message; other throwables contribute their full stack trace.
 */
package com.calteno.open.biz.task

import android.util.Log
import com.calteno.open.uninet.adapter.mtop.RpcFailedException
import io.reactivex.rxjava3.functions.Consumer
import unnamed.LogManager2

class TriggerErrorConsumer(private val type: String) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        val msg = if (t is RpcFailedException) t.message else Log.getStackTraceString(t)
        LogManager2.e("$type 触发的任务已提交，结果是：$msg")
    }
}
