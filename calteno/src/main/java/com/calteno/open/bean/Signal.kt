/*
 * Holds one sub-task signal received from the server and decides whether it is well formed,
 * expired, retryable and worth persisting. Expiry is measured against server time from
 * ITimeService, and the retry limit comes from ConfigManager. An expired signal is removed from
 * SignalLocalCache. Equality depends on taskId alone.
 */
package com.calteno.open.bean

import android.text.TextUtils

import androidx.annotation.Keep

import com.calteno.open.base.service.ITimeService

import unnamed.ConfigManager
import unnamed.JsonUtils2
import unnamed.ServiceManager2
import unnamed.SignalLocalCache
import unnamed.TraceLogger

/**
 * 信令（某个子任务）
 */
@Keep
open class Signal {
    //  原始信令，下发过程中的json
    var originSignal: String? = ""
    var data: String? = ""
    var sceneType: String? = ""
    var code: String? = ""
    var did: String? = ""
    var taskId: String? = ""
    /**
     * Deadline in server-time milliseconds; a value of zero or less fails isParseReady and always
     * counts as expired.
     */
    var expireTime: Long = 0
    //是否支持本地持久化
    var enableLocalPersistable = true
    var isInGroup = false
    //是否是静默
    var inSilence = false
    /**
     * Volatile, so a write to this flag is visible to reads on other threads.
     */
    @Volatile
    var isRunning = false
    //已执行次数
    var hasExecuteCount: Int = 0
    var receiveTime: Long = 0
    var lastExecuteTime: Long = 0
    //扩展字段
    var extInfo: MutableMap<String, String> = mutableMapOf()

    override fun toString(): String {
        return "Signal(originSignal='$originSignal', data='$data', code='$code', inSilence=$inSilence, expireTime=$expireTime, did='$did', taskId='$taskId')"
    }

    /**
     * True only for text that parses to a JSON object with at least one key, so "{}" is rejected.
     */
    private fun isJson(str: String): Boolean {
        if (TextUtils.isEmpty(str)) {
            return false
        } else {
            val json = JsonUtils2.parseJsonObject(str)
            if (json != null && json.length() > 0) {
                return true
            }
        }
        return false
    }


    fun traceId() = "${taskId}-${code}"

    /**
     * Ready needs a non-empty code, a positive expireTime, and data that is either empty or a
     * non-empty JSON object.
     */
    fun isParseReady(): Boolean {
        return !TextUtils.isEmpty(this.code) && this.expireTime > 0 &&
                (TextUtils.isEmpty(data) || this.isJson(data!!))
    }

    open fun enablePersistable(): Boolean {
        return enableLocalPersistable && canRetry() && !isExpired()
    }

    open fun canRetry(): Boolean {
        //组内的子任务不重试
        if (isInGroup) return false
        val retryTime = ConfigManager.INSTANCE.config.retry_time
        //重试次数小于配置次数返回true
        return hasExecuteCount - 1 < retryTime
    }

    /**
     * 是否过期
     * @return Boolean
     */
    private fun isExpired(): Boolean {
        val now = ServiceManager2.getService(ITimeService::class.java).currentServerTimeMillis()
        return expireTime <= now
    }

    /**
     * 检查是否过期，如果过期，删除持久化数据
     * @return Boolean
     */
    fun checkExpiredAndRemoveCache(): Boolean {
        val isExpired = isExpired()
        if (isExpired) {
            TraceLogger.INSTANCE.trace2(
                "checkExpiredAndRemoveCache",
                "task_id:${taskId} is expired and remove cache"
            )
            SignalLocalCache.instance.removeSignal(this)
        }
        return isExpired
    }

    fun execute() {
        hasExecuteCount++
    }

    /**
     * Only taskId is compared, which matches hashCode, so signals that share a taskId but differ
     * in code are equal.
     */
    override fun equals(other: Any?): Boolean {
        val signal = other as? Signal
        return signal != null && signal.taskId == taskId
    }

    override fun hashCode(): Int {
        return taskId?.hashCode() ?: 0
    }
}
