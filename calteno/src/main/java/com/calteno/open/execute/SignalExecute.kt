/*
 * Runs each signal through the registered units and reports every outcome through one shared
 * instance. executeSignal drops the signal from the local cache. It then hands the signal to each
 * unit whose register() set contains the signal's code, unless an interceptor rejects it. Before a
 * unit runs, the signal is marked running and a main-thread timeout is posted with the signal as
 * its token. The unit then reports back through success or fail on this object. Both methods
 * report the response, cancel that timeout and clear the running flags. They then finish the
 * signal in the request service, trigger the dispatcher and pass the result to it. Units and
 * interceptors are held in copy-on-write sets, so they can be added or removed while a signal is
 * being iterated.
 */
package com.calteno.open.execute

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log

import com.calteno.open.bean.Signal
import com.calteno.open.dispatcher.SignalDispatcher
import com.calteno.open.execute.interceptor.IExecuteInterceptor
import com.calteno.open.extension.IRequestService
import com.calteno.open.foundation.utils.lang.AssertUtil

import java.util.concurrent.CopyOnWriteArraySet

import unnamed.ExecuteResponse
import unnamed.SceneMonitor
import unnamed.ServiceLocator
import unnamed.SharedPreferencesClearUnit
import unnamed.SignalLocalCache
import unnamed.TraceLogger

class SignalExecute : ExecuteCallback {

    companion object {
        /**
         * Created on first access under a lock, so every caller shares one instance.
         */
        val instance: SignalExecute by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SignalExecute() }
    }

    @Volatile
    var executing: Boolean = false
        private set

    val signalUnits = CopyOnWriteArraySet<ISignalUnit>()

    val interceptors = CopyOnWriteArraySet<IExecuteInterceptor>()

    private val handler = Handler(Looper.getMainLooper())

    init {
        // Registered at construction, so this unit is present before any signal runs.
        signalUnits.add(SharedPreferencesClearUnit())
    }

    fun executeSignal(signal: Signal) {
        SignalLocalCache.instance.removeSignal(signal)
        signal.execute()
        TraceLogger.INSTANCE.trace2("execute", "execute signal:${signal.traceId()}")
        var result = false
        // every unit registered for the signal's code runs; an interceptor only skips the current unit
        units@ for (unit in signalUnits) {
            if (unit.register().contains(signal.code)) {
                result = true
                TraceLogger.INSTANCE.trace2("execute", "run signal:${signal.traceId()}")
                try {
                    for (interceptor in interceptors) {
                        val interceptResult = interceptor.intercept(signal)
                        if (interceptResult.intercept) {
                            // Code 6006 marks an interceptor rejection, and the interceptor's
                            // reason becomes the exception message. Because result is already
                            // true, no 6004 follows.
                            fail(ExecuteResponse.create(6006, signal), IllegalStateException(interceptResult.reason))
                            continue@units
                        }
                    }
                    executing = true
                    signal.isRunning = true
                    // Uses the signal as its token, so success or fail can cancel it. It fires 60
                    // * 1000 = 60000 ms after posting, and only acts if the unit has not reported
                    // by then.
                    handler.postAtTime({
                        if (signal.isRunning) {
                            fail(ExecuteResponse.create(6008, signal), IllegalStateException("signal execute not callback result after 30000!"))
                            AssertUtil.failWith("signal execute not callback result after 30000!")
                        }
                    }, signal, SystemClock.uptimeMillis() + 60 * 1000)
                    unit.run(signal, this)
                } catch (e: Exception) {
                    // An exception thrown by an interceptor or by the unit is reported with code
                    // 6001.
                    fail(ExecuteResponse.create(6001, signal), e)
                }
            }
        }
        if (!result) {
            // No registered unit lists this code, so the signal is reported as unsupported with
            // code 6004.
            fail(ExecuteResponse.create(6004, signal), IllegalStateException("this code not support!!!"))
        }
    }

    override fun fail(executeResp: ExecuteResponse, exception: Exception) {
        SceneMonitor.INSTANCE.reportResponse(executeResp)
        // Removes the pending timeouts posted for this response's signal.
        handler.removeCallbacksAndMessages(executeResp.signal)
        executing = false
        executeResp.signal?.isRunning = false
        TraceLogger.INSTANCE.trace2("execute", "taskId: ${executeResp.signal?.traceId()} fail:$executeResp exp:${Log.getStackTraceString(exception)}")
        // Skipped when no request service is located.
        ServiceLocator.getService(IRequestService::class.java)?.finishSignal(executeResp)
        // Runs after the flags are cleared, so the dispatcher sees this signal as finished.
        SignalDispatcher.instance.triggerExecute()
        SignalDispatcher.instance.fail(executeResp, exception)
    }

    override fun success(resp: ExecuteResponse) {
        SceneMonitor.INSTANCE.reportResponse(resp)
        handler.removeCallbacksAndMessages(resp.signal)
        executing = false
        resp.signal?.isRunning = false
        TraceLogger.INSTANCE.trace2("execute", "success ${resp.signal?.traceId()}")
        ServiceLocator.getService(IRequestService::class.java)?.finishSignal(resp)
        SignalDispatcher.instance.triggerExecute()
        SignalDispatcher.instance.success(resp)
    }
}
