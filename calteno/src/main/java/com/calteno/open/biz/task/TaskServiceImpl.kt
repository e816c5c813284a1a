/*
 * Keeps the per-account record of business tasks and tells registered listeners when tasks
 * complete. Task state lives in taskInfoMap, is loaded from and saved to a per-user preferences
 * file, and is cleared when AccountState reports the account going off. Completions arrive three
 * ways: messenger pushes, triggerTask requests built by the ITaskRequestBuilder list, and probe
 * messages found in intercepted RPC responses, which are resent as behavior requests. Both request
 * paths run on a new thread and handle results on the Android main thread through
 * updateTasksFromResponse, which ends in updateTask.
 */
package com.calteno.open.biz.task

import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import com.google.auto.service.AutoService
import com.calteno.open.foundation.utils.lang.AssertUtil
import com.calteno.open.service.module.manager.ServiceManager
import com.calteno.open.service.module.services.account.IAccountService
import com.calteno.open.service.module.services.messenger.IMessageListener
import com.calteno.open.service.module.services.messenger.IMessengerService
import com.calteno.open.service.module.services.task.ITaskService
import com.calteno.open.uninet.api.CommonCallback.Response
import com.calteno.open.uninet.api.Uninet
import com.calteno.open.uninet.api.rpc.IRpcResponseInterceptor
import com.calteno.open.uninet.api.rpc.RpcRequest
import com.calteno.open.uninet.api.rpc.RpcResponse
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.CollectionUtils6
import unnamed.DefaultTaskRequestBuilder
import unnamed.JsonUtils
import unnamed.JsonUtils2
import unnamed.LogManager2
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.Md5Util
import unnamed.PushMessage
import unnamed.RetryWithDelay
import unnamed.RpcObservable
import unnamed.RpcRequestFactory
import unnamed.RxSchedulers
import unnamed.SharedPrefsProvider
import unnamed.StringUtils
import unnamed.TaskInfo
import unnamed.TaskProbeConfig
import unnamed.TimeUtils2
import com.google.gson.reflect.TypeToken
@AutoService(ITaskService::class)
class TaskServiceImpl : ITaskService, IMessageListener, AccountState.IAccountStateListener, IRpcResponseInterceptor {

    /**
     * Zero means no signed-in account; while it is zero, updateTask ignores input and saveTaskInfo
     * writes nothing.
     */
    private var accountId = 0L
    private val taskInfoMap = ConcurrentHashMap<String, TaskInfo>()
    private val taskListeners = CopyOnWriteArrayList<ITaskService.ITaskListener>()
    private val accountState = AccountState()
    /**
     * triggerTask tries these in list order, and the first non-null request wins.
     */
    private var requestBuilders: MutableList<ITaskRequestBuilder> = ArrayList()

    /**
     * Account events and RPC response interception are wired at construction, but cached tasks
     * load only when init runs with a signed-in account.
     */
    init {
        accountState.setListener(this)
        Uninet.addRpcResponseInterceptor(this)
        requestBuilders.add(DefaultTaskRequestBuilder())
    }

    /**
     * An unknown task id yields false; a known one yields true until updatePopLayerShown marks it
     * shown.
     */
    override fun canShowPopLayer(taskId: String): Boolean {
        return taskInfoMap[taskId]?.hasShownPopLayer?.not() ?: false
    }

    @VisibleForTesting
    fun getCacheKey(userId: Long): String {
        val string = userId.toString()
        return String.format("biz_task_%s", Md5Util.md5String(string))
    }

    private fun getProbeMsg(response: Response?): String? {
        val jsonObject = JsonUtils2.parseJsonObject(response?.data)
        return jsonObject?.optString(KEY_TASK_PROBE_MSG)
    }

    /**
     * Takes the first value of the task-probe-msg header, or null when the response or header is
     * absent.
     */
    private fun getProbeMsgFromHeader(response: Response?): String? {
        val stringList = response?.headerFields?.get(KEY_HEADER_TASK_PROBE)
        return if (stringList != null) CollectionUtils6.firstOrNull(stringList) else null
    }

    private fun hasAccountId(): Boolean {
        return accountId != 0L
    }

    @VisibleForTesting
    fun notifyTaskComplete(taskId: String, showPopLayer: Boolean) {
        // Listeners run on the caller's thread; CopyOnWriteArrayList lets a listener unregister
        // during this loop without breaking iteration.
        taskListeners.forEach {
            it?.onTaskComplete(taskId, showPopLayer)
        }
    }

    @VisibleForTesting
    fun registerMessageListener() {
        ServiceManager.getService(IMessengerService::class.java)?.registerMessageReceivedListener(TYPE_BIZ_TASK, this)
    }

    /**
     * Runs at startup and again after each login success. When the account service reports a
     * non-zero id, it adopts that id, merges the cached list into taskInfoMap by taskId and
     * subscribes to messenger pushes. A null parse result adds nothing. A zero id leaves the
     * current accountId and map untouched.
     */
    override fun init() {
        val accountService = ServiceManager.getService(IAccountService::class.java)
        val userId = accountService?.accountId ?: 0L
        if (userId != 0L) {
            accountId = userId
            val json = SharedPrefsProvider.getPreferencesByName(getCacheKey(userId)).getString(KEY_BIZ_TASK_INFO, "")
            val list = JsonUtils.fromJson<List<TaskInfo>>(json, object : TypeToken<List<TaskInfo>>() {}.type)
            list?.forEach {
                taskInfoMap[it.taskId] = it
            }
            registerMessageListener()
        }
        LogManager2.i("init...mAccountId = $accountId, mTaskInfoMap =$taskInfoMap")
    }

    /**
     * Returns the response unchanged and only starts side requests. The header probe goes out for
     * any API not in whitelistTasks, and the body probe only for APIs in blacklistTasks, so one
     * response can start two probe requests.
     */
    override fun intercept(rpcRequest: RpcRequest, rpcResponse: RpcResponse): RpcResponse {
        val commonResponse = rpcResponse.result as? Response
        if (!CollectionUtils6.contains(TaskProbeConfig.companion.whitelistTasks, commonResponse?.api)) {
            triggerProbeTask(rpcResponse, getProbeMsgFromHeader(commonResponse))
        }

        if (CollectionUtils6.contains(TaskProbeConfig.companion.blacklistTasks, commonResponse?.api)) {
            triggerProbeTask(rpcResponse, getProbeMsg(commonResponse))
        }

        return rpcResponse
    }

    private fun saveTaskInfo() {
        if (hasAccountId()) {
            // Rewrites the whole map as one JSON list on every change.
            val string = JsonUtils.toJson(taskInfoMap.values)
            SharedPrefsProvider.getPreferencesByName(getCacheKey(accountId)).putString(KEY_BIZ_TASK_INFO, string)
        }
    }

    @SuppressLint("CheckResult")
    private fun triggerProbeTask(response: RpcResponse, taskProbeMsg: String?) {
        // Null or empty probe text means the response asked for nothing.
        if (taskProbeMsg.isNullOrEmpty()) {
            return
        }
        LogManager2.i(LogManager2.getTag(response) + "触发任务，taskProbeMsg = " + taskProbeMsg)
        val request = RpcRequestFactory.companion.buildBehaviorRequest(taskProbeMsg)
        // Results are handled on the main thread, so updateTask and the listener callbacks it
        // triggers run there.
        RpcObservable(request)
                .subscribeOn(RxSchedulers.getNewThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    LogManager2.i(LogManager2.getTag(response) + "触发的任务已提交,结果是：" + it.data)
                    updateTasksFromResponse(it)
                }, ProbeErrorConsumer(response))
    }

    @VisibleForTesting
    fun unregisterMessageListener() {
        ServiceManager.getService(IMessengerService::class.java)?.unregisterMessageReceivedListener(TYPE_BIZ_TASK, this)
    }

    /**
     * Only memory is cleared; the per-user cache file stays and is reloaded by init when the same
     * user logs in again. Resetting accountId makes later updateTask calls no-ops until then.
     */
    override fun onAccountOff(reason: String) {
        LogManager2.i("onAccountOff reason = $reason")
        unregisterMessageListener()
        taskInfoMap.clear()
        accountId = 0
    }

    override fun onLoginSuccess() {
        LogManager2.i("onLoginSuccess")
        init()
    }

    override fun onMessageReceived(message: PushMessage?) {
        LogManager2.i("onMessageReceived: $message")
        // A push with a non-empty bizId marks that task complete and asks for the pop layer.
        if (message != null && StringUtils.isNotEmpty(message.bizId)) {
            updateTask(message.bizId, true, true)
        }
    }

    override fun registerTaskListener(listener: ITaskService.ITaskListener) {
        // Duplicate registrations are ignored, so each listener hears once per completion.
        if (!taskListeners.contains(listener)) {
            taskListeners += listener
        }
    }

    override fun getTaskInfo(taskId: String): TaskInfo? = taskInfoMap[taskId]

    /**
     * Saves even when the id was unknown and nothing was removed.
     */
    override fun removeTask(taskId: String): TaskInfo? {
        val taskInfo = taskInfoMap.remove(taskId)
        saveTaskInfo()
        return taskInfo
    }

    @SuppressLint("CheckResult")
    override fun triggerTask(@ITaskService.Type type: String, args: Array<Any?>?) {
        var request: RpcRequest? = null
        // A builder that throws is reported and skipped, and the next builder is tried. If every
        // builder returns null or throws, nothing is sent.
        for (builder in requestBuilders) {
            try {
                request = builder.build(type, args)
            } catch (t: Throwable) {
                AssertUtil.reportFatal(t)
            }
            if (request != null) {
                break
            }
        }

        if (request != null) {
            val result = RpcObservable(request)
                    .subscribeOn(RxSchedulers.getNewThread())
                    .observeOn(AndroidSchedulers.mainThread())
            // With probing enabled, failures go through RetryWithDelay with the configured
            // retryCount and timeoutMillis. Otherwise the first failure goes straight to
            // TriggerErrorConsumer.
            val observer = if (TaskProbeConfig.companion.isEnabled) {
                result.retryWhen(RetryWithDelay(TaskProbeConfig.companion.retryCount, TaskProbeConfig.companion.timeoutMillis))
            } else {
                result
            }
            observer.subscribe({
                LogManager2.i("$type 触发的任务已提交，结果是：${it.data}")
                updateTasksFromResponse(it)
            }, TriggerErrorConsumer(type))
        }
    }

    override fun unregisterTaskListener(listener: ITaskService.ITaskListener) {
        taskListeners -= listener
    }

    /**
     * Unknown task ids are ignored, and nothing is saved for them.
     */
    override fun updatePopLayerShown(taskId: String) {
        taskInfoMap[taskId]?.apply {
            hasShownPopLayer = true
            saveTaskInfo()
        }
    }

    /**
     * Creates the task on first sight. Every call overwrites the completion and pop-layer flags,
     * stamps the current server time and saves the map. Listeners hear only about completions.
     * Example: updateTask("t1", false, true) for an unknown t1 adds an incomplete entry, notifies
     * nobody and saves.
     */
    override fun updateTask(taskId: String, isComplete: Boolean, showPopLayerWhenTaskComplete: Boolean) {
        if (!hasAccountId()) {
            return
        }
        val taskInfo = taskInfoMap[taskId] ?: TaskInfo().apply {
            this.taskId = taskId
            this.isComplete = isComplete
            taskInfoMap[taskId] = this
        }
        taskInfo.isComplete = isComplete
        taskInfo.showPopLayerWhenTaskComplete = showPopLayerWhenTaskComplete
        taskInfo.setTimestamps(TimeUtils2.getCurrentServerTime())
        if (isComplete) {
            notifyTaskComplete(taskId, showPopLayerWhenTaskComplete)
        }
        saveTaskInfo()
    }

    /**
     * Acts only when taskCompleted is true and taskCodes is a non-empty array. Example:
     * {"taskCompleted":true,"taskCodes":["a",""]} calls updateTask("a", true, true) once and skips
     * the empty code.
     */
    private fun updateTasksFromResponse(response: Response) {
        val jsonObject = JsonUtils2.parseJsonObject(response.data)
        val isTaskCompleted = jsonObject?.optBoolean(KEY_TASK_COMPLETED)
        val taskCodes = jsonObject?.optJSONArray(KEY_TASK_CODES)

        if (isTaskCompleted == true && taskCodes != null && taskCodes.length() > 0) {
            for (i in 0 until taskCodes.length()) {
                val taskCode = taskCodes.optString(i)
                if (StringUtils.isNotEmpty(taskCode)) {
                    updateTask(taskCode, true, true)
                }
            }
        }
    }

    companion object {
        // Messenger message type carrying task completion pushes
        private const val TYPE_BIZ_TASK = 11
        /**
         * Preference key for the JSON task list inside each per-user file.
         */
        private const val KEY_BIZ_TASK_INFO = "key_biz_task_info"
        /**
         * Body field that carries the probe message for APIs in blacklistTasks.
         */
        private const val KEY_TASK_PROBE_MSG = "taskProbeMsg"
        private const val KEY_HEADER_TASK_PROBE = "task-probe-msg"
        private const val KEY_TASK_COMPLETED = "taskCompleted"
        private const val KEY_TASK_CODES = "taskCodes"
    }
}
