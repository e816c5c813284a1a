/*
 * Runs the in-app upgrade flow as a five-state machine: idle, prompt shown, downloading, download
 * finished and being verified, and installing. checkAppGrayInfo fetches the gray-release config,
 * stores the resulting upgradeInfo and reports back whether the current state wants to act on it.
 * startCheck binds an activity and sends MSG_APP_FOREGROUND, which moves idle toward the prompt or
 * resumes a saved task. Each state moves on through sendMessage and transitionTo. The upgradeInfo,
 * activity, dialogs, downloadTaskInfo, handling and downloading fields are shared by all states.
 * Progress is saved in UpgradeTaskStore, so a later check can pick up where the last run stopped.
 */
package com.calteno.open.upgrade.statemachine

import android.content.DialogInterface
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.calteno.open.downloadadapter.DownloadTask
import com.calteno.open.downloadadapter.IDownloadListener
import com.calteno.open.foundation.utils.device.AbiUtil
import com.calteno.open.foundation.utils.lifecycle.AppStateListener
import com.calteno.open.foundation.utils.log.RemoteLogger
import com.calteno.open.foundation.utils.toast.ToastManager
import com.calteno.open.framework.ui.dialog.listener.OnViewClickListener
import com.calteno.open.upgrade.UpgradeInfo
import com.calteno.open.upgrade.UpgradeMonitorUtils
import com.calteno.open.upgrade.UpgradeProgressDialog
import com.calteno.open.upgrade.UpgradePromptDialog
import com.calteno.open.upgrade.UpgradeService
import com.calteno.open.upgrade.UpgradeUtils
import unnamed.AppGrayApi
import unnamed.UpgradeInfo as AppGrayResponse
import unnamed.BaseBooleanSwitch
import unnamed.BaseStateMachine
import unnamed.DownloadConfig
import unnamed.DownloadManager2
import unnamed.DownloadTaskSnapshot
import unnamed.FileUtils6
import unnamed.IdRes2
import unnamed.Logger4
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import unnamed.Md5Util
import unnamed.NetworkStatus
import unnamed.ResHelper
import unnamed.RxSchedulers
import unnamed.StringResources14
import unnamed.StringUtils5
import unnamed.TopActivityTracker
import unnamed.UpgradeConfig
import unnamed.UpgradeNotificationManager
import unnamed.UpgradeTaskStore

/**
 * The machine is built on the main looper by create(), and checkAppGrayInfo observes its response
 * on the main thread, so the shared fields below are written from that thread in the code shown.
 */
class UpgradeStateMachineV2(name: String?, looper: Looper) :
    BaseStateMachine(name, looper) {

    /** 状态机TAG */
    val tag = "UpgradeStateMachineV2"

    /** 升级信息 */
    private var upgradeInfo: UpgradeInfo? = null

    /** 用于展示对话框的Activity */
    private var activity: FragmentActivity? = null

    /** 提示更新对话框 */
    private var promptDialog: UpgradePromptDialog? = null

    /** 下载进度对话框 */
    private var progressDialog: UpgradeProgressDialog? = null

    /** 是否由已保存的任务状态恢复流程 */
    private var handling = false

    /** 升级任务记录存储 */
    private lateinit var downloadManager: UpgradeTaskStore

    /** 是否正在下载 */
    private var downloading = false

    /** 当前下载任务 */
    private var downloadTaskInfo: DownloadTaskSnapshot? = null

    /** 空闲状态 */
    private val idleState = IdleState()
    /** 提示状态 */
    private val showingState = ShowingState()
    /** 下载中状态 */
    private val downloadingState = DownloadingState()
    /** 下载成功状态 */

    private val downloadSuccessState = UpgradeDownloadSuccessState()
    /** 安装中状态 */
    private val installingState = InstallingState()

    /**
     * All five states are registered as siblings, with no parent state, and idle is the starting
     * point. Any message a state does not handle makes its processMessage return false and is left
     * to the base machine.
     */
    init {
        addState(idleState)
        addState(showingState)
        addState(downloadingState)
        addState(downloadSuccessState)
        addState(installingState)
        setInitialState(idleState)

        // The task store holds the saved snapshot and upgrade info, and dispatchNext and
        // dispatchByStatus read from it to resume an interrupted upgrade.
        downloadManager = UpgradeTaskStore()
    }

    /** 空闲状态 */
    private inner class IdleState : BaseBooleanSwitch() {

        /** 是否需要处理灰度信息 */
        override fun isEnabled(): Boolean {
            // This check gates whether a fresh upgrade response is worth processing while idle.
            // Each rejected case logs and tracks the same action type, with a different error_msg.
            val updateInfo = upgradeInfo
            if (
                updateInfo == null
            ) {
                UpgradeMonitorUtils.trackStateWithArgs(
                    actionType = "upgrade_invalid_gray_info_state",
                    bizArgs = mapOf(
                        "error_msg" to "needProcess check return : mUpgradeInfo is null."
                    )
                )
                UpgradeUtils.logUpgrade("download", "needProcess check return : mUpgradeInfo is null")
                return false
            }

            // Gray info that was fetched but did not match this device is rejected before its
            // status or url is looked at.
            if (!updateInfo.match) {
                UpgradeMonitorUtils.trackStateWithArgs(
                    actionType = "upgrade_invalid_gray_info_state",
                    bizArgs = mapOf(
                        "error_msg" to "needProcess check return : update  is not match."
                    )
                )
                UpgradeUtils.logUpgrade("download", "needProcess check return : update  is not match")
                return false
            }

            // Only the status string "0" passes. Any other value, null included, returns false.
            if (!updateInfo.status.equals("0")) {
                UpgradeMonitorUtils.trackStateWithArgs(
                    actionType = "upgrade_invalid_gray_info_state",
                    bizArgs = mapOf(
                        "error_msg" to "needProcess check return : update  status is ${upgradeInfo?.status}"
                    )
                )
                UpgradeUtils.logUpgrade("download", "needProcess check return : update  status is ${upgradeInfo?.status}")
                return false
            }

            // An upgrade with no download url can't be downloaded, so it is dropped here even when
            // it matches.
            if (StringUtils5.isEmpty(updateInfo.url)) {
                UpgradeMonitorUtils.trackStateWithArgs(
                    actionType = "upgrade_invalid_gray_info_state",
                    bizArgs = mapOf(
                        "error_msg" to "needProcess check return : update  url is null."
                    )
                )
                UpgradeUtils.logUpgrade("download", "needProcess check return : update  url is null ")
                return false
            }

            // 升级信息有效，命中了灰度
            UpgradeMonitorUtils.trackUpgradeState("upgrade_hit_gray_track_state", upgradeInfo)

            // Upgrade info at this point is valid. The prompt is wanted when the upgrade is
            // forced, or when a saved task exists so the user can resume. Otherwise both the
            // prompt-count limit (canPromptMore) and the download-time check (canDownloadNow) must
            // pass.
            val canShow = if (upgradeInfo != null) {
                if (updateInfo.isForce) {
                    true
                } else if (downloadManager.hasTask(upgradeInfo)) {
                    true
                } else {
                    val atomicAuto = UpgradeUtils.canPromptMore(updateInfo)
                            && UpgradeUtils.canDownloadNow(updateInfo)
                    UpgradeUtils.logUpgrade("download", "auto check should show dialog:$atomicAuto")
                    atomicAuto
                }
            } else {
                false
            }
            return canShow
        }

        /** 派发下一步操作 */
        fun dispatchNext() {
            // Nothing happens without upgrade info, so MSG_APP_FOREGROUND before the first
            // successful checkAppGrayInfo is consumed and ignored.
            if (upgradeInfo != null) {
                handling = false
                // handling is cleared first, so a fresh prompt is treated as new. dispatchByStatus
                // sets it back to true only when it restores a known saved status.
                if (downloadManager.hasTask(upgradeInfo)) {
                    dispatchByStatus()
                } else {
                    transitionTo(showingState)
                }
            }
        }

        /** 根据已保存的任务状态派发下一步操作 */
        fun dispatchByStatus() {
            // The saved snapshot reuses its localPath field to hold the status string written by
            // updateDownloadTaskInfo, not a file path. The downloaded file's path is kept in
            // backupUrl.
            val info = downloadManager.queryTask()
            val status = info?.localPath
            // An empty or missing status leaves the machine in idle with handling false, so a task
            // record with no status produces no prompt on this pass.
            if (StringUtils5.isNotEmpty(status)) {
                handling = true
                when (status) {
                    // Resuming a download re-enters DownloadingState, whose enter starts a new
                    // DownloadTask from upgradeInfo.url rather than reusing the saved snapshot.
                    STATE_DOWNLOADING -> {
                        downloadManager.updateStatus(upgradeInfo, STATE_DOWNLOADING)
                        transitionTo(downloadingState)
                    }
                    // The snapshot is reloaded into the shared field because
                    // UpgradeDownloadSuccessState.enter verifies downloadTaskInfo, and does
                    // nothing if that field is null.
                    STATE_DOWNLOAD_SUCCESS -> {
                        downloadManager.updateStatus(upgradeInfo, STATE_DOWNLOAD_SUCCESS)
                        downloadTaskInfo = downloadManager.queryTask()
                        transitionTo(downloadSuccessState)
                    }
                    // Installing is re-entered with the stored snapshot, so the apk path in
                    // backupUrl is installed again without a new download.
                    STATE_DOWNLOAD_INSTALLING -> {
                        downloadManager.updateStatus(upgradeInfo, STATE_DOWNLOAD_INSTALLING)
                        downloadTaskInfo = downloadManager.queryTask()
                        transitionTo(installingState)
                    }
                    else -> {
                        // An unrecognised stored status leaves the machine idle and marks the run
                        // as not restored.
                        handling = false
                    }
                }
            }
        }

        /**
         * 空闲状态处理消息
         *
         * @param msg 状态机消息
         */
        override fun processMessage(msg: Message?): Boolean {
            // A null message counts as handled. Only the check and foreground messages lead to
            // dispatchNext, and every other code is passed back to the base machine.
            if (msg != null) {
                when (msg.what) {
                    MSG_CHECK_UPGRADE, MSG_APP_FOREGROUND -> {
                        dispatchNext()
                    }
                    else -> {
                        return false
                    }
                }
            }
            return true
        }

        override fun getName(): String {
            return STATE_IDLE
        }


    }

    /** 提示更新对话框状态 */
    private inner class ShowingState : BaseBooleanSwitch() {
        /** 是否需要展示，是否已经展示过，是否需要处理新的信息 */
        override fun isEnabled(): Boolean {
            // While the prompt state is current, checkAppGrayInfo reports a need to process only
            // if the prompt is visible or was saved through a state save. A response with an empty
            // url always reports false.
            val updateInfo = upgradeInfo
            return if (StringUtils5.isEmpty(updateInfo?.url)) {
                false
            } else {
                isDialogShowing() || isPromptSaved()
            }
        }

        /** 提示对话框是否已经保存 */
        private fun isPromptSaved(): Boolean {
            // isCalledSaveInstanceState is read as true once the dialog's instance state has been
            // saved, and null counts as not saved.
            return promptDialog?.isCalledSaveInstanceState == true
        }

        /**
         * 展示提示对话框
         * @param owner 展示此对话框的Activity
         * @param upgrade 展示此对话框的依赖的升级信息
         */
        private fun showPromptDialog(owner: FragmentActivity, upgrade: UpgradeInfo) {
            // A prompt fragment left under the same tag, for example after activity recreation, is
            // removed synchronously so that two prompts are never stacked.
            val oldDialog =
                owner.supportFragmentManager.findFragmentByTag("upgrade_prompt")
            if (oldDialog != null) {
                owner.supportFragmentManager
                    .beginTransaction().remove(oldDialog).commitNowAllowingStateLoss()
            }

            // The click handler runs later, so it reads the promptDialog field at click time. Any
            // view other than the confirm button is treated as cancel.
            promptDialog = UpgradePromptDialog.create(owner, upgrade, OnViewClickListener { _, view, _ ->
                if (view.id == IdRes2.confirm_button) {
                    val isConnected = NetworkStatus.isNetworkConnected()
                    if (isConnected) {
                        // The owner activity goes with MSG_START_UPGRADE as its obj. ShowingState
                        // moves to downloading without reading it.
                        sendMessage(MSG_START_UPGRADE, owner)
                        // A forced prompt stays on screen after confirm. It is dismissed only when
                        // the progress dialog's show listener fires, so the user is never left
                        // without a dialog.
                        if (!upgrade.isForce) {
                            dismissDialog(promptDialog)
                            promptDialog = null
                            ToastManager.getInstance().showText(UpgradeConfig.instance.downloadingToast, Toast.LENGTH_LONG)
                        }
                    } else {
                        ToastManager.getInstance().showText(
                            ResHelper.getString(StringResources14.upgrade_network_error),
                            Toast.LENGTH_SHORT
                        )
                    }
                } else {
                    // Cancelling sends MSG_CANCEL_UPGRADE, which returns the prompt state to idle.
                    sendMessage(MSG_CANCEL_UPGRADE)
                    dismissDialog(promptDialog)
                    promptDialog = null
                }
            }, DialogInterface.OnShowListener {
                // When the prompt appears, any progress dialog still attached is dismissed, so
                // only one upgrade dialog is visible at a time.
                dismissDialog(progressDialog)
            })
            promptDialog?.show()
            // A fresh prompt resets the saved task for this upgrade. A prompt shown while
            // restoring saved progress keeps it.
            if (!handling) {
                downloadManager.resetTask(upgradeInfo)
            }
            RemoteLogger.debug("upgrade", "download", "show upgrade prompt dialog")
        }



        /**
         * 记录提示次数
         * @param info 需要提示的升级信息
         */
        private fun recordPromptTimes(info: UpgradeInfo) {
            // The count of prompts (type 0) goes up only for a prompt that is genuinely new. For
            // example, a stored count of 2 becomes 3, which canPromptMore later weighs before
            // prompting again.
            if (!isPromptSaved() && !handling) {
                var updateTimes = UpgradeUtils.getTimes(0, info)
                updateTimes++
                UpgradeUtils.logUpgrade("download", "updateTimes: $updateTimes")
                UpgradeUtils.saveTimes(0, info, updateTimes)
            }
        }

        override fun enter() {
            // A prompt already on screen is neither counted nor re-created. Otherwise the count is
            // bumped before checking the activity, so with no bound activity a prompt is counted
            // even though none is shown.
            if (!isDialogShowing()) {
                val info = upgradeInfo
                if (info != null) {
                    recordPromptTimes(info)
                    activity?.let {
                        showPromptDialog(it, info)
                    }
                }
            }
        }

        /**
         * 提示状态机处理消息
         *
         * @param msg 状态机消息
         */
        override fun processMessage(msg: Message?): Boolean {
            if (msg != null) {
                when (msg.what) {
                    // Confirm moves straight to downloading, whose enter starts the download with
                    // the bound activity.
                    MSG_START_UPGRADE -> {
                        transitionTo(downloadingState)
                    }
                    // Cancel and a fresh check both drop back to idle without touching the prompt.
                    // The dialog is dismissed by the click handler or by checkAppGrayInfo.
                    MSG_CANCEL_UPGRADE, MSG_CHECK_UPGRADE -> {
                        transitionTo(idleState)
                    }
                    else -> {
                        return false
                    }
                }
            }
            return true
        }

        override fun getName(): String {
            return STATE_SHOWING
        }

    }

    /** 下载中状态 */
    private inner class DownloadingState : BaseBooleanSwitch() {

        /** 是否需要展示，是否已经展示过，是否需要处理新的信息 */
        override fun isEnabled(): Boolean {
            // During a download, checkAppGrayInfo reports a need to process only while the
            // progress dialog is visible or saved. A response with an empty url always reports
            // false.
            val updateInfo = upgradeInfo
            return if (StringUtils5.isEmpty(updateInfo?.url)) {
                false
            } else {
                isDownloadDialogShowing() || isProgressShowing()
            }
        }

        /** 处理下载错误 */
        private fun handleDownloadError(
            info: UpgradeInfo,
            task: DownloadTaskSnapshot?,
            downloader: IDownloadListener
        ) {
            // Failure handling shows a toast, detaches this listener from the download manager
            // when the task has an id, clears the notification, and hands the failed task to
            // UpgradeUtils before asking for a re-check.
            ToastManager.getInstance().showText(
                ResHelper.getString(StringResources14.upgrade_error_toast_info),
                Toast.LENGTH_SHORT
            )
            if (task != null && StringUtils5.isNotEmpty(task.uniqueId)) {
                DownloadManager2.getInstance().removeListener(task.uniqueId, downloader)
            }
            UpgradeNotificationManager.cancelNotification()
            UpgradeUtils.handleDownloadFailure(info, task, false)
            // isForce rides along as the message obj. For a forced upgrade DownloadingState defers
            // the check before going idle, and otherwise it just goes idle.
            sendMessage(MSG_CHECK_UPGRADE, info.isForce)
        }

        /** 强制升级且已经触发下载 */
        private fun isForceUpdating(): Boolean {
            // The forced progress dialog is re-shown on foreground only after onStart has set
            // downloading. onCancel, onFailure and onSuccess clear it again.
            return downloading && upgradeInfo?.isForce == true
        }

        /** 是否进度对话框已经保存 */
        private fun isProgressShowing(): Boolean {
            return progressDialog?.isCalledSaveInstanceState() == true
        }

        /** 是否下载进度对话框已经展示 */
        private fun isDownloadDialogShowing(): Boolean {
            return progressDialog?.dialog?.isShowing == true
        }

        override fun enter() {
            // With no upgrade info, entering this state does nothing. An empty url bounces back
            // through MSG_CHECK_UPGRADE with no obj, which sends the machine to idle.
            val info = upgradeInfo
            if (info != null) {
                if (StringUtils5.isEmpty(info.url)) {
                    sendMessage(MSG_CHECK_UPGRADE)
                    return
                }
                // Without a bound activity no download is started, and the state stays downloading
                // until a later message moves it.
                activity?.let {
                    startDownload(it, info)
                }
            }
        }

        /**
         * 展示下载对话框
         * @param owner 展示此对话框的Activity
         * @param upgrade 展示此对话框的依赖的升级信息
         * @param task 下载任务信息
         */
        private fun showProgressDialog(
            owner: FragmentActivity,
            upgrade: UpgradeInfo,
            task: DownloadConfig?
        ) {
            // The progress dialog takes its download id from the config's mimeType, and an empty
            // string when no config is given.
            val downloadId = task?.mimeType ?: ""
            // A progress fragment left from an earlier activity instance is removed synchronously
            // before a new one is created.
            val oldDialog = owner.supportFragmentManager
                .findFragmentByTag("upgrade_progress")
            if (oldDialog != null) {
                owner.supportFragmentManager
                    .beginTransaction().remove(oldDialog).commitNowAllowingStateLoss()
            }
            progressDialog = UpgradeProgressDialog.create(
                owner, upgrade, downloadId,
                DialogInterface.OnShowListener {
                    // The progress dialog's show listener closes the prompt. For forced upgrades
                    // this is the only place the confirmed prompt goes away.
                    dismissDialog(promptDialog)
                    // 主动销毁Prompt
                    promptDialog = null
                },
                DialogInterface.OnDismissListener {
                    // Clearing the field on dismiss lets showProgressIfNeeded create a new dialog
                    // the next time the app returns to the foreground.
                    progressDialog = null
                })
            progressDialog?.show()
            UpgradeUtils.logUpgrade("download", "show download progress dialog")
        }

        /** 进度对话框没有展示的情况下，就展示 */
        private fun showProgressIfNeeded() {
            // A dialog that exists but is no longer added to a fragment manager is treated as
            // missing and rebuilt.
            if (progressDialog == null || progressDialog?.isAdded != true) {
                val info = upgradeInfo
                val act = activity
                if (info != null && act != null) {
                    showProgressDialog(act, info, null)
                }
            }
        }

        /**
         * 开始下载
         * @param owner 展示此对话框的Activity
         * @param info 需要提示的升级信息
         */
        private fun startDownload(owner: FragmentActivity, info: UpgradeInfo) {
            // Only forced upgrades show a progress dialog up front. Non-forced downloads report
            // progress through the notification, and through the dialog if one is already
            // attached.
            if (info.isForce) {
                showProgressDialog(owner, info, null)
            }
            // This local snapshot shadows the class field. The listener closures read it, and only
            // onSuccess copies it into the field for the success state.
            var downloadTaskInfo: DownloadTaskSnapshot? = null
            val downloadConfig = DownloadTask()
                .setDownloadUrl(info.url!!)
                .setWifiOnly(false)
                .setDownloadListener(object : IDownloadListener {
                    // Cancelling fully tears the task down: it stops it, deletes it along with its
                    // file flag, and detaches the listener. It also clears the saved task id and
                    // the type-1 counters, then goes idle through MSG_CHECK_UPGRADE.
                    override fun onCancel(type: String?) {
                        Logger4.i(tag, "onCancel: ${info.url}")
                        downloading = false
                        dismissDialog(progressDialog)
                        progressDialog = null
                        UpgradeNotificationManager.cancelNotification()
                        // The snapshot is only assigned after start() returns, so the cleanup here
                        // applies once that assignment has happened.
                        downloadTaskInfo?.let {
                            if (StringUtils5.isNotEmpty(it.uniqueId)) {
                                DownloadManager2.getInstance().stopDownload(it.uniqueId)
                                DownloadManager2.getInstance().deleteTask(it.uniqueId, true)
                                DownloadManager2.getInstance().removeListener(it.uniqueId, this)
                            }
                        }
                        UpgradeMonitorUtils.trackUpgradeDetail(actionType = "upgrade_download_cancel_state",
                            curTask = downloadTaskInfo, upgradeInfo = info, isFromRecover = handling)
                        UpgradeUtils.clearTaskId()
                        UpgradeUtils.clearTimesInfo(type = 1)
                        UpgradeUtils.logUpgrade("download", "download cancel, url: ${info.url}")
                        sendMessage(MSG_CHECK_UPGRADE)
                    }

                    // A failed download routes through handleDownloadError, so forced upgrades
                    // defer a new check while non-forced ones just return to idle.
                    override fun onFailure(
                        type: String?,
                        errorCode: String?,
                        errorMessage: String?
                    ) {
                        Logger4.i(tag, "onFailure: ${info.url}  , errorCode: $errorCode  , errorMsg: $errorMessage")
                        downloading = false
                        handleDownloadError(info, downloadTaskInfo, this)
                        UpgradeMonitorUtils.trackUpgradeDetail(
                            actionType = "upgrade_download_state", curTask = downloadTaskInfo,  upgradeInfo = info,
                            errorCode = errorCode, errorMsg = errorMessage, stateResult = "0",
                            isFromRecover = handling
                        )
                        UpgradeUtils.logUpgrade("download", "download failure, errorCode: $errorCode, errorMsg: $errorMessage, url: ${info.url}")
                    }

                    override fun onProgressChanged(
                        type: String?,
                        downloadedSize: Long,
                        totalSize: Long
                    ) {
                        // Both sizes are converted to float before dividing, so a totalSize of 0
                        // gives NaN or Infinity in the log instead of throwing.
                        Logger4.i(tag, "onProgressChanged: ${info.url}  ,  downloadedSize: $downloadedSize   , totalSize: $totalSize  ${downloadedSize.toFloat() / totalSize}")
                        progressDialog?.updateProgress(
                            downloadedSize,
                            totalSize
                        )
                        // The percent is the downloaded fraction times 100, cut down to an Int.
                        // For example, 25,000,000 of 100,000,000 bytes gives 25. A totalSize of 0
                        // gives 0 when nothing is downloaded, and Int.MAX_VALUE otherwise, because
                        // of how Kotlin converts NaN and Infinity.
                        UpgradeNotificationManager.updateProgress(
                            (downloadedSize.toFloat() / totalSize * 100).toInt()
                        )
                    }

                    override fun onStart(type: String?) {
                        Logger4.i(tag, "onStart: ${info.url} downloadTaskInfo.unique:${downloadTaskInfo?.uniqueId}")
                        // The status is saved as downloading on start, so an interrupted run is
                        // resumed through dispatchByStatus.
                        downloadTaskInfo?.let {
                            updateDownloadTaskInfo(downloadTaskInfo, STATE_DOWNLOADING)
                            if (info.isForce) {
                                // 仅强制更新时会先展示对话框，需要同步下载任务ID
                                progressDialog?.setUniqueId(it.uniqueId)
                            }
                        }
                        UpgradeMonitorUtils.trackUpgradeDetail(actionType = "upgrade_download_start_state", curTask = downloadTaskInfo, upgradeInfo =  info,
                            isFromRecover = handling)
                        // The notification title is the formatted app-name-and-version string when
                        // both exist, the bare app name when only that exists, and the
                        // downloading-dialog title when the app name is empty.
                        var subTitle: String? = UpgradeUtils.getAppName()
                        subTitle = if (StringUtils5.isNotEmpty(subTitle)) {
                            if (StringUtils5.isNotEmpty(info.versionName)) {
                                String.format(
                                    ResHelper.getString(StringResources14.upgrade_system_notification_title),
                                    subTitle,
                                    info.versionName
                                )
                            } else {
                                subTitle
                            }
                        } else {
                            null
                        }
                        if (StringUtils5.isEmpty(subTitle)) {
                            subTitle = ResHelper.getString(StringResources14.upgrade_downloading_dialog_title)
                        }
                        UpgradeNotificationManager.showNotification(subTitle!!)
                        // A saved id from an earlier download that differs from this task's id is
                        // deleted together with its file, so at most one upgrade download is kept.
                        // The new id then replaces it.
                        val taskId = UpgradeUtils.getSavedTaskId()
                        // 需要取消上一次未取消的下载
                        if (StringUtils5.isNotEmpty(taskId)
                            && !TextUtils.equals(taskId, downloadTaskInfo?.uniqueId)) {
                            DownloadManager2.getInstance().deleteTask(taskId!!, true)
                        }
                        UpgradeUtils.saveTaskId(downloadTaskInfo?.uniqueId)
                        downloading = true
                        UpgradeUtils.logUpgrade("download", "download start, url: ${info.url}")
                    }

                    // The finished path is stored in backupUrl, which verification and
                    // installation read later, and the listener is detached because the task is
                    // done.
                    override fun onSuccess(type: String?, path: String?) {
                        UpgradeUtils.logUpgrade("download", "onSuccess: filePath: $path   , url: ${info.url}")
                        downloading = false
                        downloadTaskInfo?.let {
                            it.backupUrl = path
                            if(StringUtils5.isNotEmpty(it.uniqueId)) {
                                DownloadManager2.getInstance().removeListener(it.uniqueId, this)
                            }
                        }
                        // A missing path counts as size 0 in tracking, and FileUtils6 is only
                        // asked for non-empty paths.
                        val fileSize = if (StringUtils5.isEmpty(path)) 0.0
                        else FileUtils6.getFileSize(path).toDouble()
                        UpgradeMonitorUtils.trackUpgradeDetail(actionType = "upgrade_download_state",
                            curTask = downloadTaskInfo, upgradeInfo = info, fileTotalSize = fileSize,
                            localFileMd5 = Md5Util.md5String(path), stateResult ="1",
                            isFromRecover = handling)
                        // The snapshot is published to the shared field before
                        // MSG_DOWNLOAD_SUCCESS, because the success state's enter reads that
                        // field. An exception in this hand-off is handled as a download failure
                        // and tracked with result "2".
                        try {
                            UpgradeNotificationManager.cancelNotification()
                            UpgradeUtils.clearTaskId()
                            this@UpgradeStateMachineV2.downloadTaskInfo = downloadTaskInfo
                            sendMessage(MSG_DOWNLOAD_SUCCESS)
                        } catch (e: Exception) {
                            Logger4.error(tag, "onSuccess, but crash: ${Logger4.getStackTraceString(e)}")
                            handleDownloadError(info, downloadTaskInfo, this)
                            UpgradeMonitorUtils.trackUpgradeDetail(actionType = "upgrade_download_state",
                                curTask = downloadTaskInfo,  upgradeInfo = info, errorMsg = Logger4.getStackTraceString(e),
                                stateResult = "2", isFromRecover = handling)
                        }
                    }
                })
                .start()
                // The snapshot wraps the config returned by start(), and the closures above read
                // it through the shared local variable.
                downloadTaskInfo = DownloadTaskSnapshot(downloadConfig)
        }

        /**
         * 下载中状态处理消息
         *
         * @param msg 状态机消息
         */
        override fun processMessage(msg: Message?): Boolean {
            if (msg != null) {
                when (msg.what) {
                    MSG_CHECK_UPGRADE -> {
                        // A non-Boolean or missing obj counts as false, which covers the empty-url
                        // check sent from enter and from checkAppGrayInfo.
                        val retCode = msg.obj as? Boolean ?: false
                        if (retCode) {
                            // 延迟到空闲状态重新处理
                            deferMessage(msg)
                            transitionTo(idleState)
                        } else {
                            transitionTo(idleState)
                        }
                    }
                    // The download finished, so the machine moves on to verification.
                    MSG_DOWNLOAD_SUCCESS -> {
                        // 下载成功，校验文件
                        transitionTo(downloadSuccessState)
                    }
                    // When the app returns to the foreground, a forced upgrade that has started
                    // downloading restores its progress dialog. Otherwise the message is consumed
                    // and ignored.
                    MSG_APP_FOREGROUND -> {
                        if (isForceUpdating()) {
                            showProgressIfNeeded()
                        }
                    }
                    else -> {
                        return false
                    }
                }
            }
            return true
        }

        override fun getName(): String {
            return STATE_DOWNLOADING
        }

    }

    /** 下载成功 */
    private inner class UpgradeDownloadSuccessState : BaseBooleanSwitch() {
        /** 是否需要展示，是否已经展示过，是否需要处理新的信息 */
        override fun isEnabled(): Boolean {
            // checkAppGrayInfo always reports no need to process while this state is current.
            return false
        }

        /** 退出下载中的对话框 */
        private fun dismissUpgradeDialogIfNeed() {
            // A resumed activity keeps the progress dialog until its next ON_PAUSE, the point
            // where the installer screen is expected to take over. The observer removes itself
            // after that single dismissal.
            if (activity?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
                // 延迟到当前Activity onPause 方法中dismiss dialog
                activity?.lifecycle?.addObserver(
                    object : LifecycleEventObserver {
                        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                            if (event == Lifecycle.Event.ON_PAUSE) {
                                dismissDialog(progressDialog)
                                progressDialog = null
                                source.lifecycle.removeObserver(this)
                            }
                        }
                    }
                )
            } else {
                dismissDialog(progressDialog)
                progressDialog = null
            }
        }

        /**
         * 校验下载文件
         * @param task 下载任务信息
         */
        private fun verifyDownloadedFile(task: DownloadTaskSnapshot) {
            val info = upgradeInfo
            if (info != null) {
                val filePath = task.backupUrl
                // The size is only used for tracking a failed check, and an empty path counts as
                // 0.
                val fileSize = if (StringUtils5.isEmpty(filePath)) 0.0
                else FileUtils6.getFileSize(filePath).toDouble()
                // The file must match the md5 from the upgrade info. On a match the status is
                // saved as download_success before MSG_VERIFY_UPGRADE_FILE_START moves the machine
                // to installing.
                if (UpgradeUtils.verifyFileMd5(filePath, info.md5)) {
                    updateDownloadTaskInfo(task, STATE_DOWNLOAD_SUCCESS)
                    sendMessage(MSG_VERIFY_UPGRADE_FILE_START)
                    dismissUpgradeDialogIfNeed()
                    // A successful download clears the type-1 counters, the same ones onCancel
                    // clears.
                    UpgradeUtils.clearTimesInfo(type = 1)
                    UpgradeUtils.logUpgrade("download", "download success, url: ${info.url}")
                } else {
                    ToastManager.getInstance().showText(
                        ResHelper.getString(StringResources14.upgrade_md5_match_error_toast_info),
                        Toast.LENGTH_SHORT
                    )
                    // A mismatched file is handed to the failure handler with true, the progress
                    // dialog is closed, and the failure is tracked with result "0" and the file's
                    // md5.
                    UpgradeUtils.handleDownloadFailure(info, task, true)
                    dismissDialog(progressDialog)
                    progressDialog = null
                    UpgradeUtils.logUpgrade("download", "download success but apk is invalid, url: ${info.url}")
                    UpgradeMonitorUtils.trackUpgradeDetail(actionType = "upgrade_download_verify_state",
                        curTask = task, upgradeInfo =    info, errorMsg = if(StringUtils5.isEmpty(filePath)) "filePath is empty" else null,
                        fileTotalSize = fileSize, localFileMd5 = Md5Util.md5String(filePath), stateResult = "0",
                        isFromRecover = handling)
                    // isForce is sent as the message obj, so forced upgrades queue a fresh check
                    // and non-forced ones only return to idle.
                    sendMessage(MSG_VERIFY_UPGRADE_FILE_FAIL, info.isForce)
                }
            }
        }

        override fun enter() {
            // With no snapshot there is nothing to verify, and the machine stays here until a
            // verification message arrives. MSG_CHECK_UPGRADE is not handled in this state.
            downloadTaskInfo?.let {
                verifyDownloadedFile(it)
            }
        }

        override fun processMessage(msg: Message?): Boolean {
            if (msg != null) {
                when (msg.what) {
                    MSG_VERIFY_UPGRADE_FILE_FAIL -> {
                        // A missing or non-Boolean obj counts as false.
                        val retCode = msg.obj as? Boolean ?: false
                        if (retCode) {
                            // 延迟到空闲状态重新检查
                            val newMsg = Message.obtain()
                            newMsg.what = MSG_CHECK_UPGRADE
                            deferMessage(newMsg)
                            transitionTo(idleState)
                        } else {
                            transitionTo(idleState)
                        }
                    }
                    MSG_VERIFY_UPGRADE_FILE_START -> {
                        transitionTo(installingState)
                    }
                    else -> {
                        return false
                    }
                }
            }
            return true
        }

        override fun getName(): String {
            return STATE_DOWNLOAD_SUCCESS
        }

    }

    /** 下载安装中状态 */
    private inner class InstallingState : BaseBooleanSwitch() {
        /** 后台计时起始时间 */
        private var lastBackgroundTime: Long = 0

        /** 等待用户从后台转到前台主动触发安装的任务 */
        private var pendingTask: InstallRunnable? = null

        /** Apk文件安装任务 */
        private inner class InstallRunnable(
            private val task: DownloadTaskSnapshot?,
            private val info: UpgradeInfo?
        ) : Runnable {

            /**
             * The app-state listener is removed before installing, so a later foreground event
             * can't install a second time.
             */
            override fun run() {
                TopActivityTracker.removeAppStateListener(appStateListener)
                // backupUrl holds the downloaded apk path that onSuccess stored. A null task gives
                // a null path, which is passed to installApk as it is.
                val filePath = task?.backupUrl
                UpgradeUtils.installApk(filePath)
                val fileSize = if (StringUtils5.isEmpty(filePath)) 0.0
                else FileUtils6.getFileSize(filePath).toDouble()
                info?.let {
                    UpgradeMonitorUtils.trackUpgradeDetail(actionType = "upgrade_trigger_install_state", curTask = task, upgradeInfo = it,
                        fileTotalSize = fileSize, localFileMd5 = Md5Util.md5String(filePath),
                        isFromRecover = handling)
                }
                // Every install attempt ends by resetting the machine, whatever the installer does
                // afterwards.
                resetMachine()
            }
        }

        /**
         * Coming to the foreground runs the deferred install once and clears it. The time of going
         * to the background is only recorded into lastBackgroundTime.
         */
        private val appStateListener = object : AppStateListener {
            override fun onEnterForeground() {
                pendingTask?.run()
                pendingTask = null
            }

            override fun onEnterBackground() {
                lastBackgroundTime = SystemClock.elapsedRealtime()
            }

        }

        /** 是否需要展示，是否已经展示过，是否需要处理新的信息 */
        override fun isEnabled(): Boolean {
            // checkAppGrayInfo always reports no need to process while installing.
            return false
        }

        override fun enter() {
            // The status is saved as installing first, so a restart restores this state. The
            // listener is registered before the foreground check, so a background start installs
            // on the next foreground.
            if (downloadTaskInfo != null) {
                updateDownloadTaskInfo(downloadTaskInfo, STATE_DOWNLOAD_INSTALLING)
                TopActivityTracker.addAppStateListener(appStateListener)
                pendingTask = InstallRunnable(downloadTaskInfo, upgradeInfo)
                // In the foreground the install runs at once, and it removes the listener itself.
                if (TopActivityTracker.isInForeground()) {
                    pendingTask?.run()
                    pendingTask = null
                }
            }
        }

        override fun processMessage(msg: Message?): Boolean {
            if (msg != null) {
                when (msg.what) {
                    MSG_CHECK_UPGRADE -> {
                        // A check arriving before the install ran drops the pending install and
                        // its listener, so nothing installs after the machine leaves this state.
                        TopActivityTracker.removeAppStateListener(appStateListener)
                        pendingTask = null
                        transitionTo(idleState)
                    }
                    else -> {
                        return false
                    }
                }
            }
            return true
        }

        override fun getName(): String {
            return STATE_DOWNLOAD_INSTALLING
        }
    }

    /** 还原状态机，重置所有状态 */
    private fun resetMachine() {
        // Clearing the saved task ends resume-on-check. Clearing activity means dialogs need a new
        // startCheck before any can appear.
        downloadManager.resetTask(upgradeInfo)
        // Sent from installing, MSG_CHECK_UPGRADE takes the machine back to idle.
        sendMessage(MSG_CHECK_UPGRADE)
        activity = null
        Logger4.i(tag, "resetMachine")
    }

    /** 更新下载任务状态 */
    private fun updateDownloadTaskInfo(task: DownloadTaskSnapshot?, status: String?) {
        // The status is kept in the snapshot's localPath, the field dispatchByStatus reads back.
        // The snapshot and the current upgrade info are both saved together.
        task?.localPath = status
        downloadManager.saveTask(task)
        downloadManager.saveInfo(upgradeInfo)
    }

    /** 提示框是否已经展示 */
    private fun isDialogShowing(): Boolean {
        // Only a prompt whose underlying dialog is showing counts. A saved but hidden prompt is
        // covered separately by isPromptSaved.
        return promptDialog?.dialog?.isShowing == true
    }

    /** 升级过于频繁的情况打点 */
    fun reportFrequencyControl(checkTimeInterval: Long, latestCheckTime: Long) {
        // Both numbers are tracked as strings under the frequency-control action. This method does
        // not change the machine.
        UpgradeMonitorUtils.trackStateWithArgs(actionType = "upgrade_hit_frequency_control_state",
            bizArgs = mapOf("checkTimeInterval" to checkTimeInterval.toString(), "latestCheckTime" to latestCheckTime.toString()))
        Logger4.i(tag, "statHitFrequencyControl: checkTimeInterval=$checkTimeInterval latestCheckTime=$latestCheckTime")
    }

    /** 没有可见的首页Activity埋点 */
    fun reportHomeContentInvisible() {
        // This tracks the event with no extra arguments and does not change the machine.
        UpgradeMonitorUtils.trackStateWithArgs(actionType = "upgrade_home_content_invisible_state", bizArgs = emptyMap())
    }



    /**
     * 检查升级信息
     * @param callback 信息处理结果回调
     */
    fun checkAppGrayInfo(callback: UpgradeService.Callback?) {
        UpgradeMonitorUtils.trackStateWithArgs("upgrade_get_app_gray_info_start_state", emptyMap())
        // The request sends the first CPU ABI, the ABI bit width and the supported ABI list.
        val reqBody = mapOf(
            "cpuArch" to AbiUtil.getCpuFirstAbi(), "cpuBit" to UpgradeUtils.getAbiBits(),
            "supportAbis" to UpgradeUtils.getCpuAbi()
        )
        // The request runs on a new thread and the result is handled on the main thread, where the
        // machine's looper also runs.
        AppGrayApi.getInstance().fetchGrayConfig(reqBody)
            .subscribeOn(RxSchedulers.getNewThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response ->
                    UpgradeMonitorUtils.trackStateWithArgs("upgrade_get_app_gray_info_success_state",
                        mapOf("data" to response.data))
                    UpgradeUtils.logUpgrade("download", "UpgradeApiService getAppGray  response.data :${response.data}")

                    // Every early exit reports (false, false) to the callback, so the caller never
                    // sees a forced flag without a usable upgrade.
                    if (TextUtils.isEmpty(response.data)) {
                        UpgradeMonitorUtils.trackStateWithArgs("upgrade_invalid_gray_info_state", mapOf("error_msg" to "getAppGray: response.data is null."))
                        UpgradeUtils.logUpgrade("download", "UpgradeApiService getAppGray,AppGray response.data is null")
                        callback?.onNeedProcess(
                            false,
                            false
                        )
                        return@subscribe
                    }
                    // The payload is a JSON string inside response.data and is parsed into the
                    // gray response type.
                    val appGrayResponse = JSON.parseObject(response.data, AppGrayResponse::class.java)
                    if (appGrayResponse == null) {
                        UpgradeMonitorUtils.trackStateWithArgs("upgrade_invalid_gray_info_state",
                            mapOf("error_msg" to "getAppGray: appGrayResponse is null."))
                        UpgradeUtils.logUpgrade("download", "UpgradeApiService getAppGray appGrayResponse is null")
                        callback?.onNeedProcess(
                            false,
                            false
                        )
                        return@subscribe
                    }

                    // upgradeInfo is replaced on every successful response, whatever state is
                    // current. The wifi-only, recover-count and black-flag values always come from
                    // UpgradeConfig, not from the server.
                    upgradeInfo = UpgradeUtils.buildUpgradeInfo(appGrayResponse)
                    upgradeInfo?.isWifiOnly = UpgradeConfig.instance.isWifiOnly
                    upgradeInfo?.recoverCounts = UpgradeConfig.instance.recoverCounts
                    upgradeInfo?.upgradeBlackFlags = UpgradeConfig.instance.blackFlags

                    // A response with no url cancels the flow: the visible prompt is closed and
                    // any state other than idle is sent MSG_CHECK_UPGRADE. Showing, downloading
                    // and installing handle it by going idle, while the success state leaves it
                    // unhandled.
                    if (StringUtils5.isEmpty(upgradeInfo?.url)) {
                        if (isDialogShowing()) {
                            dismissDialog(promptDialog)
                        }
                        if (getCurrentState() != idleState) {
                            sendMessage(MSG_CHECK_UPGRADE)
                        }
                        UpgradeMonitorUtils.trackStateWithArgs("upgrade_invalid_gray_info_state", mapOf("error_msg" to "getAppGray: downloadUrl is empty."))
                        UpgradeUtils.logUpgrade("download", "UpgradeApiService getAppGray downloadUrl is empty")
                        callback?.onNeedProcess(
                            false,
                            false
                        )
                        return@subscribe
                    }

                    // The answer depends on the current state's isEnabled. Idle judges the new
                    // info itself, showing and downloading report whether their dialog is up, and
                    // the other two states always say false.
                    val needProcess = (getCurrentState() as? BaseBooleanSwitch)?.isEnabled() == true
                    callback?.onNeedProcess(
                        needProcess,
                        upgradeInfo?.isForce == true
                    )
                },
                { error ->
                    UpgradeMonitorUtils.trackStateWithArgs("upgrade_get_app_gray_info_failed_state",
                        mapOf("error_msg" to "${Logger4.getStackTraceString(error)}"))
                    // A network or parse error reports (false, false) after tracking the stack
                    // trace.
                    UpgradeUtils.logUpgrade("download", "UpgradeApiService getAppGray is error :${error.message}")
                    callback?.onNeedProcess(
                        false,
                        false
                    )
                }
            )
    }

    /** 退出对话框 */
    private fun dismissDialog(dialog: DialogFragment?) {
        // A dialog that was never added, or was already removed, is left alone. Dismissing allows
        // state loss, so it doesn't throw after the activity has saved its state.
        if (dialog != null && dialog.isAdded) {
            dialog.dismissAllowingStateLoss()
        }
    }

    /** 绑定展示对话框的Activity并触发检查 */
    fun startCheck(activity: FragmentActivity) {
        // The activity is stored until resetMachine clears it. A later startCheck replaces it.
        this@UpgradeStateMachineV2.activity = activity
        // MSG_APP_FOREGROUND makes idle resume or prompt, makes downloading restore a forced
        // progress dialog, and is unhandled in the other states.
        sendMessage(MSG_APP_FOREGROUND)
    }


    /**
     * The message codes are the what values the states switch on. The state names double as the
     * status strings saved in the task store's localPath, so changing one stops dispatchByStatus
     * from recognising tasks saved with the old value.
     */
    companion object {
        /** 检查更新 */
        const val MSG_CHECK_UPGRADE = 0

        /** 开始更新 */
        const val MSG_START_UPGRADE = 1

        /** 取消更新 */
        const val MSG_CANCEL_UPGRADE = 2

        /** 下载成功 */
        const val MSG_DOWNLOAD_SUCCESS = 3

        /** 文件校验失败重置状态机 */
        const val MSG_VERIFY_UPGRADE_FILE_FAIL = 4

        /** 校验完成进入安装流程 */
        const val MSG_VERIFY_UPGRADE_FILE_START = 5

        /** 绑定新的Activity后触发 */
        const val MSG_APP_FOREGROUND = 6

        /** 空闲状态 */
        const val STATE_IDLE = "idle"

        /** 提示升级的状态 */
        const val STATE_SHOWING = "showing"

        /** 下载状态 */
        const val STATE_DOWNLOADING = "downloading"

        /** 下载成功状态 */
        const val STATE_DOWNLOAD_SUCCESS = "download_success"

        /** 下载安装中状态 */
        const val STATE_DOWNLOAD_INSTALLING = "installing"

        /**
         * 创建并启动状态机
         */
        fun create(): UpgradeStateMachineV2 {
            // The machine runs on the main looper so that dialog and fragment work in the states
            // happens on the UI thread.
            val os = UpgradeStateMachineV2("upgrade_state_machine_v2", Looper.getMainLooper())
            // The machine is started before it is returned, so callers can send messages and call
            // checkAppGrayInfo right away.
            os.start()
            return os
        }
    }
}
