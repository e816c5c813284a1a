/*
 * Routes incoming tasks into execution. receiveTask stamps a server receive time, then in a block
 * posted to ThreadManager saves the task locally, reports receipt and splits the task into
 * signals. Each signal passes through the transfer chain in order, and each stage's output feeds
 * the next stage. A failing stage ends the chain, reports its result code and removes the cached
 * signal; otherwise the final signal goes to SignalDispatcher. flushCacheSignals replays locally
 * saved tasks through the same path, but only when local saving is enabled and no signals are
 * pending.
 */
package com.calteno.open

import androidx.annotation.WorkerThread
import com.calteno.open.base.service.ITimeService
import com.calteno.open.bean.Signal
import com.calteno.open.bean.Task
import com.calteno.open.dispatcher.SignalDispatcher
import com.calteno.open.execute.ISignalUnit
import com.calteno.open.execute.SignalExecute
import com.calteno.open.execute.interceptor.IExecuteInterceptor
import com.calteno.open.extension.IRequestService
import com.calteno.open.transfer.ISignalTransfer
import unnamed.CodeSignalTransfer
import unnamed.ConfigManager
import unnamed.DeviceSignalTransfer
import unnamed.ServiceLocator
import unnamed.ServiceManager2
import unnamed.SignalLocalCache
import unnamed.ExecuteResponse
import unnamed.SignalTransferImpl
import unnamed.ThreadManager
import unnamed.TraceLogger

/**
 * 信号转发器
 */
internal class SignalCore {

    companion object {
        /**
         * Synchronized lazy singleton, so the init block runs once, on first access.
         */
        val instance: SignalCore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SignalCore()
        }
    }

    /**
     * Order matters here, because each transfer receives the previous one's output. Device
     * conversion therefore runs first and code conversion last.
     */
    var transfers = arrayListOf<ISignalTransfer>(
        DeviceSignalTransfer(),
        SignalTransferImpl(),
        CodeSignalTransfer()
    )

    init {
        // Runs once, when the singleton is created, before any task passes through this instance.
        SignalLocalCache.instance.recoverFromDegrade()
    }

    /**
     * 缓存的信号重新执行一下
     */
    fun flushCacheSignals() {
        if (!ConfigManager.INSTANCE.isEnableSaveInLocal) {
            return
        }
        ThreadManager.postTo(1) {
            val dispatcher = SignalDispatcher.instance
            //任务队列中没有任务信号，才开始执行本地信号
            if (dispatcher.pendingCount == 0) {
                val tasks = SignalLocalCache.instance.drainAll()
                TraceLogger.INSTANCE.trace2("flushCacheSignal", "run local signal size:${tasks.size}")
                // Replayed tasks go through receiveTask again, so they are saved again, re-stamped
                // and their receipt is reported again.
                for (task in tasks) {
                    receiveTask(task)
                }
            }
        }
    }

    /**
     * 信号转换
     */
    @WorkerThread
    internal fun transferSignal(signal: Signal) {
        var needHandleSignal = signal
        for (trander in transfers) {
            val transferResult = trander.handle(needHandleSignal)
            if (transferResult.isSuccess) {
                //信号转换了
                needHandleSignal = transferResult.signal!!
            } else {
                //如果一旦转发失败，不再进行其他的转发了
                //这种情况下，也需要返回结果
                // 通知服务器信号已经执行完
                TraceLogger.INSTANCE.trace2("receive", "handle signal fail:${needHandleSignal.traceId()}")
                val requestService = ServiceLocator.getService(IRequestService::class.java)
                // If no request service is registered, nothing is reported, but the cache removal
                // below still runs.
                requestService?.finishSignal(
                    ExecuteResponse.create(transferResult.code, needHandleSignal)
                )
                // Removal uses the signal as originally passed in, not the partly converted one.
                SignalLocalCache.instance.removeSignal(signal)
                return
            }
        }
        TraceLogger.INSTANCE.trace2("receive", "dispatch signal:" + needHandleSignal.traceId())
        //调度执行
        SignalDispatcher.instance.dispatch(needHandleSignal)
    }

    fun addExecuteInterceptor(interceptor: IExecuteInterceptor) {
        SignalExecute.instance.interceptors.add(interceptor)
    }

    fun addSignalUnit(unit: ISignalUnit) {
        SignalExecute.instance.signalUnits.add(unit)
    }

    fun updateConfig(config: Config?) {
        // Passing null restores the default config rather than clearing it.
        ConfigManager.config = config ?: ConfigManager.INSTANCE.defaultConfig
    }

    /**
     * 收到的任务需要通知服务端处理了
     */
    fun receiveTask(task: Task) {
        // The time is taken on the calling thread before posting, so it marks arrival rather than
        // the moment of processing.
        task.receiveTime = ServiceManager2.getService(ITimeService::class.java).currentServerTimeMillis()
        TraceLogger.INSTANCE.trace2("receive", "receive signal:code:${task.traceId()}")
        ThreadManager.postTo(1) {
            // 数据保存到本地
            SignalLocalCache.instance.saveTask(task)
            val bind = ServiceLocator.getService(IRequestService::class.java)
            // 通知服务器信号已经收到
            bind?.receiveSignal(task)
            // 转换成Signal,发送到执行队列
            for (signal in task.toSignals()) {
                forwardSignal(signal)
            }
        }
    }

    private fun forwardSignal(signal: Signal) {
        transferSignal(signal)
    }

}
