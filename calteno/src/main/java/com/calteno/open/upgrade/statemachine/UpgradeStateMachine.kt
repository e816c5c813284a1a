/*
 * Drives an in-app upgrade through five states: idle, showing a prompt, downloading, verifying the
 * download and installing. Each state reacts to the integer message codes declared below. Callers
 * refresh the upgrade data with shouldStartUpgrade, which asks the current state whether it is
 * enabled. They call attachActivity to store the host activity and post MSG_APP_FOREGROUND, so
 * idle can choose between opening the prompt and resuming a stored task. Confirming the prompt
 * leads to downloading, a successful download leads to an MD5 check, a matching file leads to
 * installing, and resetMachine then sends the machine back to idle. Progress is kept in
 * UpgradeTaskStore as a status string written into the snapshot's localPath, which idle reads back
 * to pick up where an earlier run stopped.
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

import com.calteno.open.downloadadapter.DownloadTask
import com.calteno.open.downloadadapter.IDownloadListener
import com.calteno.open.foundation.utils.lifecycle.AppStateListener
import com.calteno.open.foundation.utils.log.RemoteLogger
import com.calteno.open.foundation.utils.toast.ToastManager
import com.calteno.open.framework.ui.dialog.listener.OnViewClickListener
import com.calteno.open.upgrade.UpgradeInfo
import com.calteno.open.upgrade.UpgradeMonitorUtils
import com.calteno.open.upgrade.UpgradeProgressDialog
import com.calteno.open.upgrade.UpgradePromptDialog
import com.calteno.open.upgrade.UpgradeUtils

import unnamed.BaseBooleanSwitch
import unnamed.BaseStateMachine
import unnamed.DownloadConfig
import unnamed.DownloadManager2
import unnamed.DownloadTaskSnapshot
import unnamed.FileUtils
import unnamed.Logger
import unnamed.Md5Util
import unnamed.NetworkStatus
import unnamed.ResHelper
import unnamed.StringResources14 as StringResources
import unnamed.StringUtils
import unnamed.TimeUtils
import unnamed.TopActivityTracker
import unnamed.UpgradeConfig
import unnamed.UpgradeNotificationManager
import unnamed.UpgradeTaskStore
import unnamed.ViewIds

/**
 * Every state is an inner class, so each one reads and writes the machine's fields directly.
 * transitionTo is called only while a message is being processed; enter methods move the machine
 * on by sending messages instead.
 */
class UpgradeStateMachine(name: String?, looper: Looper) : BaseStateMachine(name, looper) {
    companion object {
        // Message codes understood by the states
        private const val MSG_CANCEL_UPGRADE = 0
        /**
         * Sent by the prompt's confirm button only when the network is connected; showing moves to
         * downloading on it.
         */
        private const val MSG_DIALOG_SURE = 1
        private const val MSG_USER_CANCEL_UPDATE = 2
        /**
         * Posted from the download listener's onSuccess after downloadInfo has been set;
         * downloading moves to the verify state on it.
         */
        private const val MSG_DOWNLOAD_SUCCESS = 3
        /**
         * Posted when the MD5 check fails, with isForce as obj; true makes idle re-run its check
         * right after the move.
         */
        private const val MSG_RE_DOWNLOAD = 4
        /**
         * Posted only after the downloaded file passes the MD5 check.
         */
        private const val MSG_INSTALL_APK = 5
        /**
         * Posted by attachActivity; only idle and downloading act on it, the other states return
         * false.
         */
        private const val MSG_APP_FOREGROUND = 6

        /**
         * Builds the machine on the main looper and starts it right away, so callers receive a
         * running machine whose initial state is idle.
         */
        fun newInstance(): UpgradeStateMachine? {
            return UpgradeStateMachine("upgrade_state_machine", Looper.getMainLooper()).apply {
                start()
            }
        }
    }

    val tag: String? = UpgradeStateMachine::class.simpleName

    /**
     * Rebuilt from UpgradeConfig on every shouldStartUpgrade call; while it is null, idle's check
     * returns false and the state entry steps do nothing.
     */
    private var upgradeInfo: UpgradeInfo? = null
    /**
     * Host for both dialogs, set by attachActivity and cleared by resetMachine; while it is null,
     * no prompt is shown and no download is started.
     */
    private var activity: FragmentActivity? = null
    /**
     * The prompt's show listener dismisses progressDialog, and the progress dialog's show listener
     * dismisses this one, so showing either dialog closes the other.
     */
    private var promptDialog: UpgradePromptDialog? = null
    private var progressDialog: UpgradeProgressDialog? = null
    /**
     * Set in onStart and cleared on success, failure or cancel; together with isForce, it decides
     * whether the progress dialog is restored after attachActivity.
     */
    private var downloadStarted = false

    /**
     * Snapshot handed to the verify and install states, either by onSuccess or by idle when it
     * resumes a stored task; its backupUrl holds the downloaded file path.
     */
    private var downloadInfo: DownloadTaskSnapshot? = null

    // True while a state restored from the task store is being handled
    private var handlingState = false

    private val idleState = IdleState()
    private val showingState = ShowingState()
    private val downloadingState = DownloadingState()
    private val downloadSuccessState = UpgradeDownloadSuccessState()
    private val installingState = InstallingState()

    /**
     * Keeps the upgrade info and the task snapshot; hasTask and queryTask let idle resume a stored
     * task instead of prompting again.
     */
    private var taskStore: UpgradeTaskStore = UpgradeTaskStore()

    /**
     * Registers all five states and makes idle the initial one; newInstance calls start only after
     * this has run.
     */
    init {
        addState(idleState)
        addState(showingState)
        addState(downloadingState)
        addState(downloadSuccessState)
        addState(installingState)
        setInitialState(idleState)
    }

    /**
     * Resting state, reached at start and after cancels, failures and resets; its isEnabled holds
     * the policy for whether an upgrade may be offered.
     */
    private inner class IdleState : BaseBooleanSwitch() {
        override fun getName(): String {
            return "idle"
        }

        /**
         * Checks run in this order: data present, newer version, not blacklisted unless forced,
         * non-empty URL. A forced upgrade or a stored task then passes at once. Otherwise the
         * prompt interval, the prompt limit and canDownloadNow must all hold. For example, an
         * optional upgrade whose interval has elapsed but which has hit its prompt limit returns
         * false.
         */
        override fun isEnabled(): Boolean {
            val aguaInfo = upgradeInfo ?: return false
            if (!UpgradeUtils.hasNewVersion(aguaInfo)) {
                return false
            }

            if (UpgradeUtils.isInBlackList(aguaInfo) && !aguaInfo.isForce) {
                RemoteLogger.debug("upgrade", "download", "check return: account is black query flag")
                return false
            }

            if (StringUtils.isEmpty(aguaInfo.url)) {
                return false
            }

            // Tracked on every call that gets past the URL check, before the prompt limits decide
            // the result.
            UpgradeMonitorUtils.trackUpgradeState("upgrade_hit_gray_track_state", aguaInfo)

            val info = upgradeInfo ?: run {
                promptDialog = null
                progressDialog = null
                return false
            }

            return if (info.isForce || taskStore.hasTask(info)) {
                true
            } else {
                val result = UpgradeUtils.isPromptIntervalElapsed(info)
                        && UpgradeUtils.canPromptMore(info)
                        && UpgradeUtils.canDownloadNow(info)
                RemoteLogger.debug("upgrade", "download", "auto check should show dialog:$result")
                result
            }
        }

        /**
         * A cancel reaches idle when another state defers it before moving here;
         * MSG_APP_FOREGROUND comes from attachActivity. Both restart the check, and every other
         * code returns false.
         */
        override fun processMessage(message: Message?): Boolean {
            if (message == null) {
                return true
            }
            when (message.what) {
                MSG_CANCEL_UPGRADE, MSG_APP_FOREGROUND -> {
                    handleUpdateCheck()
                    return true
                }
            }
            return false
        }

        /**
         * Clears handlingState first, so a plain prompt is counted and timed as a fresh one. It
         * then resumes a stored task by its status, or opens the prompt when there is none. It
         * does nothing while upgradeInfo is null.
         */
        private fun handleUpdateCheck() {
            upgradeInfo?.let {
                handlingState = false
                if (taskStore.hasTask(it)) {
                    routeByDownloadStatus()
                } else {
                    transitionTo(showingState)
                }
            }
        }

        /**
         * The status is the string that applyTaskState wrote into localPath. For each known status
         * the same value is saved again and handlingState is set, so prompt counting and
         * prompt-time saves are skipped and tracking marks the run as a recovery. An empty status
         * leaves the machine in idle with no prompt, and an unknown status also clears
         * handlingState.
         */
        private fun routeByDownloadStatus() {
            val status = taskStore.queryTask()?.localPath
            if (StringUtils.isNotEmpty(status)) {
                handlingState = true
                when (status) {
                    "downloading" -> {
                        // Moving to downloading runs its enter again, which calls startDownload
                        // for the same URL.
                        taskStore.updateStatus(upgradeInfo, "downloading")
                        transitionTo(downloadingState)
                    }

                    "download_success" -> {
                        taskStore.updateStatus(upgradeInfo, "download_success")
                        // The two later states read downloadInfo in enter, so it must be filled
                        // from the store before the transition.
                        downloadInfo = taskStore.queryTask()
                        transitionTo(downloadSuccessState)
                    }

                    "installing" -> {
                        taskStore.updateStatus(upgradeInfo, "installing")
                        downloadInfo = taskStore.queryTask()
                        transitionTo(installingState)
                    }

                    else -> {
                        handlingState = false
                    }
                }
            }
        }
    }

    /**
     * Holds while the upgrade prompt is up; confirming moves to downloading and any cancel returns
     * to idle.
     */
    private inner class ShowingState : BaseBooleanSwitch() {
        override fun getName(): String {
            return "showing"
        }

        /**
         * True only with a non-empty URL and a prompt whose dialog is showing or that reports
         * isCalledSaveInstanceState.
         */
        override fun isEnabled(): Boolean {
            val aguaInfo = upgradeInfo
            if (StringUtils.isEmpty(aguaInfo?.url)) {
                return false
            }
            return isPromptShowing() || isPromptVisible()
        }

        /**
         * Both the machine-wide cancel and the user's cancel go to idle without deferring, so idle
         * does not re-check until another message restarts it.
         */
        override fun processMessage(message: Message?): Boolean {
            if (message == null) {
                return true
            }
            when (message.what) {
                MSG_CANCEL_UPGRADE, MSG_USER_CANCEL_UPDATE -> {
                    transitionTo(idleState)
                    return true
                }

                MSG_DIALOG_SURE -> {
                    transitionTo(downloadingState)
                    return true
                }
            }
            return false
        }

        /**
         * Skipped while the prompt dialog is already showing, so entering again neither counts nor
         * opens a second prompt. The count is still raised when activity is null and no dialog
         * appears.
         */
        override fun enter() {
            if (!isPromptShowing()) {
                upgradeInfo?.let {
                    recordPromptTimes(it)
                    activity?.let { activity -> showPromptDialog(activity, it) }
                }
            }
        }

        /**
         * Any fragment already registered under "upgrade_prompt" is removed synchronously, so it
         * is gone before the new prompt is created and shown.
         */
        private fun showPromptDialog(activity: FragmentActivity, upgradeInfo: UpgradeInfo) {
            val tmpFragment = activity.supportFragmentManager.findFragmentByTag("upgrade_prompt")
            if (tmpFragment != null) {
                activity.supportFragmentManager.beginTransaction().remove(tmpFragment).commitNowAllowingStateLoss()
            }
            promptDialog = UpgradePromptDialog.create(activity, upgradeInfo, OnViewClickListener { _, view, _ ->
                if (view.id == ViewIds.confirm_button) {
                    if (NetworkStatus.isNetworkConnected()) {
                        sendMessage(MSG_DIALOG_SURE, activity)
                        // A forced prompt stays open here; startDownload opens the progress dialog
                        // for forced upgrades, and that dialog's show listener closes the prompt.
                        if (!upgradeInfo.isForce) {
                            dismissDialog(promptDialog)
                            promptDialog = null
                            ToastManager.getInstance()
                                .showText(UpgradeConfig.instance.downloadingToast, Toast.LENGTH_LONG)
                        }
                    } else {
                        // Without a network the prompt stays open and only a toast is shown, so
                        // the user can try again.
                        ToastManager.getInstance()
                            .showText(ResHelper.getString(StringResources.upgrade_network_error), Toast.LENGTH_SHORT)
                    }
                } else {
                    // Any click other than the confirm button is treated as a cancel.
                    sendMessage(MSG_USER_CANCEL_UPDATE)
                    dismissDialog(promptDialog)
                    promptDialog = null
                }
            }, DialogInterface.OnShowListener {
                // Showing the prompt closes a progress dialog left from an earlier download.
                dismissDialog(progressDialog)
            })
            promptDialog?.show()
            // A resumed task neither moves the saved prompt time nor saves the info again, so
            // recovery does not restart the prompt interval.
            if (!handlingState) {
                UpgradeUtils.saveLatestPromptTime(upgradeInfo, TimeUtils.getCurrentServerTime())
                taskStore.saveInfo(upgradeInfo)
            }
            RemoteLogger.debug("upgrade", "download", "show upgrade prompt dialog")
        }

        /**
         * Reads the count with 0 as the first argument and saves it plus one, so a stored 2
         * becomes 3. This is skipped for resumed tasks and while isPromptVisible holds.
         */
        private fun recordPromptTimes(aguaInfo: UpgradeInfo) {
            if (!isPromptVisible() && !handlingState) {
                val times = UpgradeUtils.getTimes(0, aguaInfo) + 1
                RemoteLogger.debug("upgrade", "download", "updateTimes: $times")
                UpgradeUtils.saveTimes(0, aguaInfo, times)
            }
        }

        /**
         * Reports the prompt's isCalledSaveInstanceState rather than whether its dialog is on
         * screen; isPromptShowing covers the latter.
         */
        private fun isPromptVisible(): Boolean {
            return promptDialog != null && promptDialog!!.isCalledSaveInstanceState
        }
    }

    /**
     * Runs the download from enter and turns the listener's outcomes into messages that move the
     * machine on.
     */
    private inner class DownloadingState : BaseBooleanSwitch() {
        override fun getName(): String {
            return "downloading"
        }

        /**
         * True only with a non-empty URL and a progress dialog that is showing or reports
         * isCalledSaveInstanceState.
         */
        override fun isEnabled(): Boolean {
            val aguaInfo = upgradeInfo
            if (StringUtils.isEmpty(aguaInfo?.url)) {
                return false
            }
            return isDownloadDialogShowing() || isProgressShowing()
        }

        /**
         * An empty URL sends a cancel, which this state's own processMessage turns into a move to
         * idle. A null activity leaves the state entered with no download started.
         */
        override fun enter() {
            val aguaInfo = upgradeInfo
            if (aguaInfo != null) {
                if (StringUtils.isEmpty(aguaInfo.url)) {
                    sendMessage(MSG_CANCEL_UPGRADE)
                } else {
                    activity?.let {
                        startDownload(it, aguaInfo)
                    }
                }
            }
        }

        override fun processMessage(message: Message?): Boolean {
            if (message == null) {
                return true
            }
            when (message.what) {
                MSG_CANCEL_UPGRADE -> {
                    // A true obj comes from a forced upgrade's failure. It is deferred so idle
                    // handles the cancel again after the move and re-runs its check. Any other obj
                    // only moves to idle.
                    if (message.obj is Boolean && (message.obj as Boolean)) {
                        deferMessage(message)
                        transitionTo(idleState)
                    } else {
                        transitionTo(idleState)
                    }
                    return true
                }

                MSG_DOWNLOAD_SUCCESS -> {
                    transitionTo(downloadSuccessState)
                    return true
                }

                MSG_APP_FOREGROUND -> {
                    // After attachActivity, a forced download that is still running gets its
                    // progress dialog back on the newly stored activity.
                    if (isForceDownloading()) {
                        ensureProgressDialog()
                    }
                    return true
                }
            }
            return false
        }

        /**
         * Recreates the dialog only when none exists or the existing one is no longer added.
         */
        private fun ensureProgressDialog() {
            if (progressDialog == null || !progressDialog!!.isAdded) {
                val aguaInfo = upgradeInfo
                val act = activity
                if (aguaInfo != null && act != null) {
                    showProgressDialog(act, aguaInfo, null)
                }
            }
        }

        /**
         * Forced upgrades show the progress dialog before the download begins; optional upgrades
         * show only the notification from onStart.
         */
        private fun startDownload(activity: FragmentActivity, aguaInfo: UpgradeInfo) {
            if (aguaInfo.isForce) {
                showProgressDialog(activity, aguaInfo, null)
            }
            // Captured by the listener but assigned only after start() returns, so any callback
            // that runs before then sees null and skips its snapshot steps.
            var downloadTaskInfo: DownloadTaskSnapshot? = null
            val downloadConfig = DownloadTask().setDownloadUrl(aguaInfo.url!!)
                .setWifiOnly(false)
                .setDownloadListener(object : IDownloadListener {
                    override fun onStart(unique: String?) {
                        Logger.info(tag, "onStart: ${aguaInfo.url} downloadTaskInfo.unique:${downloadTaskInfo?.uniqueId}")

                        downloadTaskInfo?.let {
                            // Saving "downloading" lets idle route a stored task back into this
                            // state.
                            applyTaskState(it, "downloading")
                            if (aguaInfo.isForce) {
                                progressDialog?.setUniqueId(it.uniqueId)
                            }
                        }

                        UpgradeMonitorUtils.trackUpgradeDetail(
                            "upgrade_download_start_state",
                            downloadTaskInfo,
                            aguaInfo,
                            isFromRecover = handlingState
                        )

                        // With an app name and a version name, the title is the formatted string
                        // of both. With no version it is just the app name. With no app name it
                        // falls back to the downloading dialog title.
                        var title = UpgradeUtils.getAppName()
                        if (StringUtils.isNotEmpty(title)) {
                            if (StringUtils.isNotEmpty(aguaInfo.versionName)) {
                                title = String.format(
                                    ResHelper.getString(StringResources.upgrade_system_notification_title),
                                    title,
                                    aguaInfo.versionName
                                )
                            }
                        } else {
                            title = null
                        }
                        if (StringUtils.isEmpty(title)) {
                            title = ResHelper.getString(StringResources.upgrade_downloading_dialog_title)
                        }
                        UpgradeNotificationManager.showNotification(title!!)

                        // A saved id that differs from this task's id is deleted before this
                        // task's id replaces it, so only one upgrade task id is kept.
                        UpgradeUtils.getSavedTaskId()?.let {
                            if (StringUtils.isNotEmpty(it) &&
                                !TextUtils.equals(it, downloadTaskInfo?.uniqueId)
                            ) {
                                DownloadManager2.getInstance().deleteTask(it, true)
                            }
                        }

                        UpgradeUtils.saveTaskId(downloadTaskInfo?.uniqueId)
                        downloadStarted = true
                        RemoteLogger.debug("upgrade", "download", "download start, url: ${aguaInfo.url}")
                    }

                    override fun onProgressChanged(unique: String?, downloadedSize: Long, totalSize: Long) {
                        Logger.info(
                            tag,
                            "onProgressChanged: ${aguaInfo.url}  ,  downloadedSize: $downloadedSize   , totalSize: $totalSize  ${downloadedSize.toFloat() / totalSize}"
                        )
                        progressDialog?.updateProgress(downloadedSize, totalSize)
                        // Percent as an int: for example, 30 of 120 bytes gives 0.25 * 100 = 25. A
                        // totalSize of 0 makes the float division NaN or infinite rather than
                        // throwing.
                        UpgradeNotificationManager.updateProgress((downloadedSize.toFloat() / totalSize * 100).toInt())
                    }

                    override fun onSuccess(unique: String?, absFilePath: String?) {
                        RemoteLogger.debug(
                            "upgrade",
                            "download",
                            "onSuccess: filePath: $absFilePath   , url: ${aguaInfo.url}"
                        )
                        downloadStarted = false
                        // The snapshot's backupUrl now carries the downloaded file path to the
                        // verify and install states.
                        downloadTaskInfo?.backupUrl = absFilePath
                        downloadTaskInfo?.let {
                            if (StringUtils.isNotEmpty(it.uniqueId)) {
                                // The listener is removed so this task sends no more callbacks to
                                // it.
                                DownloadManager2.getInstance().removeListener(it.uniqueId, this)
                            }
                        }
                        // A missing path is tracked with size 0.0 instead of reading the file.
                        val fileSize = if (StringUtils.isEmpty(absFilePath)) 0.0 else {
                            FileUtils.getFileSize(absFilePath).toDouble()
                        }
                        UpgradeMonitorUtils.trackUpgradeDetail(
                            "upgrade_download_state",
                            downloadTaskInfo,
                            aguaInfo,
                            fileTotalSize = fileSize,
                            localFileMd5 = Md5Util.md5String(absFilePath),
                            stateResult = "1",
                            isFromRecover = handlingState
                        )

                        // Anything thrown while handing over the result takes the failure path. It
                        // is tracked with stateResult "2", next to "1" for success and "0" for
                        // failure.
                        try {
                            UpgradeNotificationManager.cancelNotification()
                            UpgradeUtils.clearTaskId()
                            downloadInfo = downloadTaskInfo
                            sendMessage(MSG_DOWNLOAD_SUCCESS)
                        } catch (e: Exception) {
                            Logger.error(tag, "onSuccess, but crash: ${Logger.getStackTraceString(e)}")
                            handleDownloadFailure(aguaInfo, downloadTaskInfo, this)
                            UpgradeMonitorUtils.trackUpgradeDetail(
                                "upgrade_download_state",
                                downloadTaskInfo,
                                aguaInfo,
                                errorMsg = Logger.getStackTraceString(e),
                                stateResult = "2",
                                isFromRecover = handlingState
                            )
                        }
                    }

                    override fun onFailure(unique: String?, errorCode: String?, errorMsg: String?) {
                        Logger.info(
                            tag,
                            "onFailure: ${aguaInfo.url}  , errorCode: $errorCode  , errorMsg: $errorMsg"
                        )
                        // Clearing the flag stops attachActivity from bringing the progress dialog
                        // back.
                        downloadStarted = false
                        handleDownloadFailure(aguaInfo, downloadTaskInfo, this)
                        UpgradeMonitorUtils.trackUpgradeDetail(
                            "upgrade_download_state",
                            downloadTaskInfo,
                            aguaInfo,
                            errorCode = errorCode,
                            errorMsg = errorMsg,
                            stateResult = "0",
                            isFromRecover = handlingState
                        )
                        RemoteLogger.debug(
                            "upgrade",
                            "download",
                            "download failure, errorCode: $errorCode, errorMsg: $errorMsg, url: ${aguaInfo.url}"
                        )
                    }

                    // A cancel removes the dialog, the notification and the task itself. It then
                    // sends a plain cancel, so this state moves to idle without deferring and idle
                    // does not re-run its check.
                    override fun onCancel(unique: String?) {
                        Logger.info(tag, "onCancel: ${aguaInfo.url}")
                        downloadStarted = false
                        dismissDialog(progressDialog)
                        progressDialog = null
                        UpgradeNotificationManager.cancelNotification()
                        downloadTaskInfo?.let {
                            if (StringUtils.isNotEmpty(it.uniqueId)) {
                                DownloadManager2.getInstance().stopDownload(it.uniqueId)
                                DownloadManager2.getInstance().deleteTask(it.uniqueId, true)
                                DownloadManager2.getInstance().removeListener(it.uniqueId, this)
                            }
                        }
                        UpgradeMonitorUtils.trackUpgradeDetail(
                            "upgrade_download_cancel_state",
                            downloadTaskInfo,
                            aguaInfo,
                            isFromRecover = handlingState
                        )

                        UpgradeUtils.clearTaskId()
                        UpgradeUtils.clearTimesInfo(1)
                        RemoteLogger.debug("upgrade", "download", "download cancel, url: ${aguaInfo.url}")
                        sendMessage(MSG_CANCEL_UPGRADE)
                    }
                })
                .start()
            downloadTaskInfo = DownloadTaskSnapshot(downloadConfig)
        }

        /**
         * Shared by onFailure and the error path of onSuccess. isForce is sent as obj, so a forced
         * upgrade goes back through idle's check at once while an optional one simply rests in
         * idle.
         */
        private fun handleDownloadFailure(
            aguaInfo: UpgradeInfo,
            downloadInfo: DownloadTaskSnapshot?,
            listener: IDownloadListener
        ) {
            ToastManager.getInstance().showText(
                ResHelper.getString(StringResources.upgrade_error_toast_info),
                Toast.LENGTH_SHORT
            )
            downloadInfo?.let {
                if (StringUtils.isNotEmpty(it.uniqueId)) {
                    DownloadManager2.getInstance().removeListener(it.uniqueId, listener)
                }
            }
            UpgradeNotificationManager.cancelNotification()
            UpgradeUtils.handleDownloadFailure(aguaInfo, downloadInfo, false)
            sendMessage(MSG_CANCEL_UPGRADE, aguaInfo.isForce)
        }

        private fun isProgressShowing(): Boolean {
            return progressDialog != null && progressDialog!!.isCalledSaveInstanceState()
        }

        private fun isDownloadDialogShowing(): Boolean {
            return progressDialog != null && progressDialog!!.dialog?.isShowing == true
        }

        /**
         * True only for a forced upgrade, between onStart and its first success, failure or cancel
         * callback.
         */
        private fun isForceDownloading() = downloadStarted && upgradeInfo?.isForce == true

        /**
         * Both callers pass a null config, so mimeType is always the empty string. A stale
         * "upgrade_progress" fragment is removed first. The dismiss listener clears the field, so
         * ensureProgressDialog can recreate the dialog later.
         */
        private fun showProgressDialog(
            activity: FragmentActivity,
            aguaInfo: UpgradeInfo,
            downloadConfig: DownloadConfig?
        ) {
            val mimeType = downloadConfig?.mimeType ?: ""

            val tmpFragment = activity.supportFragmentManager.findFragmentByTag("upgrade_progress")
            if (tmpFragment != null) {
                activity.supportFragmentManager.beginTransaction().remove(tmpFragment).commitNowAllowingStateLoss()
            }

            progressDialog =
                UpgradeProgressDialog.create(activity, aguaInfo, mimeType, DialogInterface.OnShowListener {
                    dismissDialog(promptDialog)
                    promptDialog = null
                }, DialogInterface.OnDismissListener {
                    progressDialog = null
                })
            progressDialog?.show()
            RemoteLogger.debug("upgrade", "download", "show download progress dialog")
        }
    }

    /**
     * Checks the downloaded file on entry and then moves to installing or back to idle. isEnabled
     * is false, so shouldStartUpgrade returns false while the machine is here.
     */
    private inner class UpgradeDownloadSuccessState : BaseBooleanSwitch() {
        override fun getName(): String {
            return "download_success"
        }

        override fun isEnabled(): Boolean = false

        /**
         * downloadInfo comes from onSuccess or from idle resuming a stored "download_success"
         * task; while it is null, nothing happens and the machine stays here.
         */
        override fun enter() {
            val info = downloadInfo
            if (info != null) {
                verifyDownloadedFile(info)
            }
        }

        override fun processMessage(message: Message?): Boolean {
            if (message == null) {
                return true
            }
            when (message.what) {
                MSG_INSTALL_APK -> {
                    transitionTo(installingState)
                    return true
                }

                MSG_RE_DOWNLOAD -> {
                    // MSG_RE_DOWNLOAD means nothing to idle, so for a forced upgrade a fresh
                    // cancel is deferred instead, and idle then re-runs its check.
                    if (message.obj is Boolean && (message.obj as Boolean)) {
                        val downloadMessage = Message.obtain()
                        downloadMessage.what = MSG_CANCEL_UPGRADE
                        deferMessage(downloadMessage)
                        transitionTo(idleState)
                    } else {
                        transitionTo(idleState)
                    }
                    return true
                }
            }
            return false
        }

        /**
         * Compares the file at backupUrl against upgradeInfo's md5. On a mismatch,
         * handleDownloadFailure gets true here, where the download listener path passes false.
         * errorMsg is set only when the path is empty, which also makes the tracked size 0.0.
         */
        private fun verifyDownloadedFile(info: DownloadTaskSnapshot) {
            val aguaInfo = upgradeInfo
            if (aguaInfo != null) {
                val absFilePath = info.backupUrl
                val isEmpty = StringUtils.isEmpty(absFilePath)
                val fileSize = if (isEmpty) 0.0 else {
                    FileUtils.getFileSize(absFilePath).toDouble()
                }
                if (!UpgradeUtils.verifyFileMd5(absFilePath, aguaInfo.md5)) {
                    ToastManager.getInstance().showText(
                        ResHelper.getString(StringResources.upgrade_md5_match_error_toast_info),
                        Toast.LENGTH_SHORT
                    )
                    UpgradeUtils.handleDownloadFailure(aguaInfo, info, true)
                    dismissDialog(progressDialog)
                    progressDialog = null
                    RemoteLogger.debug(
                        "upgrade",
                        "download",
                        "download success but apk is invalid, url: ${aguaInfo.url}"
                    )
                    UpgradeMonitorUtils.trackUpgradeDetail(
                        "upgrade_download_verify_state",
                        info,
                        aguaInfo,
                        errorMsg = if (isEmpty) {
                            "filePath is empty"
                        } else {
                            null
                        },
                        fileTotalSize = fileSize,
                        localFileMd5 = Md5Util.md5String(absFilePath),
                        stateResult = "0",
                        isFromRecover = handlingState
                    )

                    sendMessage(MSG_RE_DOWNLOAD, aguaInfo.isForce)
                } else {
                    // The status becomes "download_success" before install is requested, so idle
                    // can resume a stored task from this point.
                    applyTaskState(info, "download_success")
                    sendMessage(MSG_INSTALL_APK)
                    dismissUpgradeDialogIfNeed()
                    UpgradeUtils.clearTimesInfo(1)
                    RemoteLogger.debug("upgrade", "download", "download success, url: ${aguaInfo.url}")
                }
            }
        }

        // While the activity is resumed, keep the progress dialog until it pauses
        private fun dismissUpgradeDialogIfNeed() {
            // The observer removes itself on the first ON_PAUSE, so it closes the dialog at most
            // once. A null activity has no lifecycle state, so the else branch closes the dialog
            // at once.
            if (activity?.lifecycle?.currentState == Lifecycle.State.RESUMED) {
                activity?.lifecycle?.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event == Lifecycle.Event.ON_PAUSE) {
                            dismissDialog(progressDialog)
                            progressDialog = null
                            activity?.lifecycle?.removeObserver(this)
                        }
                    }
                })
            } else {
                dismissDialog(progressDialog)
                progressDialog = null
            }
        }
    }

    /**
     * Starts the install when the app is in the foreground, or holds it until the next return to
     * the foreground; isEnabled is false.
     */
    private inner class InstallingState : BaseBooleanSwitch() {
        /**
         * Non-null only while an install waits for the app to come to the foreground.
         */
        private var pendingTask: InstallTask? = null
        private var lastBackgroundTime = 0L
        private val appStateListener = object : AppStateListener {
            override fun onEnterBackground() {
                lastBackgroundTime = SystemClock.elapsedRealtime()
            }

            // Runs a waiting install once and clears it, so a later foreground event finds nothing
            // to run.
            override fun onEnterForeground() {
                pendingTask?.run()
                pendingTask = null
            }
        }

        override fun getName(): String {
            return "installing"
        }

        override fun isEnabled(): Boolean = false

        /**
         * Saves "installing" before anything else, so a stored task routes back here. With
         * downloadInfo null, nothing is registered or installed.
         */
        override fun enter() {
            val snapshot = downloadInfo
            if (snapshot != null) {
                applyTaskState(snapshot, "installing")
                TopActivityTracker.addAppStateListener(appStateListener)
                pendingTask = InstallTask(downloadInfo, upgradeInfo)
                // Install right away when in foreground, otherwise on the next return to foreground
                if (TopActivityTracker.isInForeground()) {
                    pendingTask?.run()
                    pendingTask = null
                }
            }
        }

        /**
         * The cancel sent by resetMachine lands here and moves the machine to idle.
         */
        override fun processMessage(message: Message?): Boolean {
            if (message == null) {
                return true
            }
            when (message.what) {
                MSG_CANCEL_UPGRADE -> {
                    transitionTo(idleState)
                    return true
                }

                else -> return false
            }
        }

        /**
         * Holds the snapshot and upgrade references taken on entry, rather than reading the
         * machine's fields when it finally runs.
         */
        private inner class InstallTask(val downloadInfo: DownloadTaskSnapshot?, val info: UpgradeInfo?) : Runnable {
            /**
             * Unregisters the app state listener first, so a later foreground event cannot start a
             * second install. Tracking runs only when upgrade data is present, and the machine is
             * reset afterwards.
             */
            override fun run() {
                TopActivityTracker.removeAppStateListener(appStateListener)
                val absFilePath = downloadInfo?.backupUrl

                UpgradeUtils.installApk(absFilePath)

                val fileSize = if (StringUtils.isEmpty(absFilePath)) 0.0 else {
                    FileUtils.getFileSize(absFilePath).toDouble()
                }
                info?.let {
                    UpgradeMonitorUtils.trackUpgradeDetail(
                        "upgrade_trigger_install_state",
                        downloadInfo,
                        it,
                        fileTotalSize = fileSize,
                        localFileMd5 = Md5Util.md5String(absFilePath),
                        isFromRecover = handlingState
                    )
                }

                resetMachine()
            }
        }
    }

    /**
     * Only fragments that are currently added get dismissed. Allowing state loss lets this run
     * after the activity has saved its state without the fragment manager throwing.
     */
    private fun dismissDialog(fragment: DialogFragment?) {
        if (fragment != null && fragment.isAdded) {
            fragment.dismissAllowingStateLoss()
        }
    }

    /**
     * True only when the prompt exists and its dialog is on screen.
     */
    private fun isPromptShowing(): Boolean {
        return promptDialog != null && promptDialog!!.dialog?.isShowing == true
    }

    /**
     * Re-reads the upgrade data on each call, so a changed config takes effect here. An empty URL
     * closes the prompt and sends the machine toward idle. Otherwise the answer is the current
     * state's isEnabled. Idle applies the offer policy, showing and downloading report whether
     * their dialogs are present, and the verify and install states always return false.
     */
    fun shouldStartUpgrade(): Boolean {
        upgradeInfo = UpgradeUtils.buildFromAguaInfo(UpgradeConfig.instance.upgradeInfo)
        if (upgradeInfo == null) {
            return false
        }

        if (StringUtils.isEmpty(upgradeInfo?.url)) {
            if (isPromptShowing()) {
                dismissDialog(promptDialog)
            }
            // Skipped in idle, where a cancel would restart the check instead of stopping
            // anything.
            if (currentState != idleState) {
                sendMessage(MSG_CANCEL_UPGRADE)
            }
            return false
        }
        return currentState is BaseBooleanSwitch && (currentState as BaseBooleanSwitch).isEnabled()
    }

    /**
     * Sets the activity before sending the message, so idle's prompt and downloading's dialog
     * restore both use the new host.
     */
    fun attachActivity(activity: FragmentActivity) {
        this.activity = activity
        sendMessage(MSG_APP_FOREGROUND)
    }

    /**
     * Saves the info, sends the cancel that takes installing to idle, and drops the activity. A
     * new attachActivity is needed before another prompt or download can appear.
     */
    private fun resetMachine() {
        taskStore.saveInfo(upgradeInfo)
        sendMessage(MSG_CANCEL_UPGRADE)
        activity = null
        Logger.info(tag, "resetMachine")
    }

    /**
     * Writes the status string into the snapshot's localPath, where routeByDownloadStatus later
     * reads it, then saves the snapshot and the current upgrade info.
     */
    private fun applyTaskState(snapshot: DownloadTaskSnapshot?, state: String) {
        snapshot?.localPath = state
        taskStore.saveTask(snapshot)
        taskStore.saveInfo(upgradeInfo)
    }
}
