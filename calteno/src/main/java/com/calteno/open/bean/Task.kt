/*
 * Groups several code/data entries under one task's fields and splits them into separate Signal
 * objects. toTask wraps a single Signal as a one-entry Task. toSignals copies the task once per
 * entry and marks the copies as grouped when there are two or more, which turns off their retries.
 */
package com.calteno.open.bean

import androidx.annotation.Keep

import java.util.ArrayList

import unnamed.CollectionUtil2
import unnamed.JsonUtil

/**
 * 任务（多个子任务集合）
 */
@Keep
class Task : Signal() {

    private val signals: ArrayList<Pair<String, String>> = ArrayList()

    fun addSignal(code: String, data: String? = "") {
        if (code.isEmpty()) return
        signals.add(code to (data ?: ""))
    }

    /**
     * With zero or several entries the task runs only once; with exactly one entry it uses the
     * config-based limit.
     */
    override fun canRetry(): Boolean {
        //如果子任务只有1条数据，可以走原本重试逻辑
        if (this.signals.size == 1) {
            return super.canRetry()
        }

        //多条子任务时只执行一次，执行过就不再重试
        return this.hasExecuteCount == 0
    }

    override fun enablePersistable(): Boolean {
        if (CollectionUtil2.isCollectionEmpty(signals)) {
            return false
        }
        return super.enablePersistable()
    }

    fun toSignals(): List<Signal> {
        return mutableListOf<Signal>().apply {
            var isInGroup = signals.size > 1
            signals.forEach {
                //子任务转换
                this.add(Companion.toSignal(this@Task, it.first, it.second).apply {
                    this.isInGroup = isInGroup
                })
            }
        }
    }

    companion object {
        /**
         * Copies the signal's fields through a JSON round trip, then adds the signal's own code
         * and data as the only entry; a null code adds no entry, and a failed parse returns an
         * empty Task that can never persist.
         */
        fun toTask(signal: Signal): Task = JsonUtil.fromJson(
            JsonUtil.toJson(signal),
            Task::class.java
        )?.also {
            val code = signal.code
            val data = signal.data
            //兼容一个signal的情况
            if (code != null) {
                it.addSignal(code, data)
            }
        } ?: Task()

        fun toSignal(task: Task, code: String, data: String): Signal =
            JsonUtil.fromJson(
                JsonUtil.toJson(task),
                Signal::class.java
            )?.also {
                it.code = code
                it.data = data
            } ?: Signal()

    }
}
