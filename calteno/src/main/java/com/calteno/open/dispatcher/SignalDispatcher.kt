package com.calteno.open.dispatcher

import com.calteno.open.bean.Signal
import com.calteno.open.execute.SignalExecute

import java.util.LinkedList

import unnamed.ExecuteResponse
import unnamed.SignalLocalCache
import unnamed.TraceLogger

/**
 * Queue of converted signals: runs them one at a time through SignalExecute, the next once the one
 * before has reported back, and keeps a failed signal that may still be retried in the local cache.
 */
class SignalDispatcher {

    companion object {
        val instance: SignalDispatcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SignalDispatcher() }
    }

    private val pending = LinkedList<Signal>()

    val pendingCount: Int
        get() = synchronized(pending) { pending.size }

    fun dispatch(signal: Signal) {
        synchronized(pending) { pending.add(signal) }
        triggerExecute()
    }

    fun triggerExecute() {
        while (!SignalExecute.instance.executing) {
            val signal = synchronized(pending) { pending.poll() } ?: return
            if (!signal.checkExpiredAndRemoveCache()) {
                SignalExecute.instance.executeSignal(signal)
                return
            }
        }
    }

    fun success(resp: ExecuteResponse) {
        TraceLogger.INSTANCE.trace2("dispatch", "success:${resp.signal?.traceId()}")
    }

    fun fail(resp: ExecuteResponse, exception: Exception) {
        val signal = resp.signal ?: return
        TraceLogger.INSTANCE.trace2("dispatch", "fail:${signal.traceId()} $exception")
        SignalLocalCache.instance.saveSignal(signal)
    }
}
