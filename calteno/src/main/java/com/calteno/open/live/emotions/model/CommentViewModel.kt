/*
 * Drives a comment input panel: it switches the view between the system keyboard, an emotion board
 * and error states, and stores keyboard and location-row heights in shared preferences. Keyboard
 * callbacks come in through onSoftKeyboardOpened, onSoftKeyboardClosed and onBoardHeightChanged,
 * which update the open flag and save heights per orientation. Panel switches queue events on a
 * SoftKeyboardController, and the event types it dispatches come back through onEventType.
 * Location results arrive at locationListener, which stores them and shows the address or a
 * failure toast; a guide request stores locationRequestType so that showLocationGuide can pick the
 * dialog. Every view call goes through the nullable commentView.
 */
package com.calteno.open.live.emotions.model

import android.os.Build
import android.os.Handler
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import com.calteno.open.foundation.utils.toast.ToastManager
import com.calteno.open.live.emotions.listeners.ICommentView
import com.calteno.open.live.emotions.listeners.IRequestLocationListener
import com.calteno.open.live.emotions.utils.IGuideDialogListener
import com.calteno.open.permission.NavigationUtils
import unnamed.EmotionProvider
import unnamed.DisplayUtils3
import unnamed.LocationPermissionUtil
import unnamed.NetworkStatus
import unnamed.ProxyUtils
import unnamed.STLocation
import unnamed.SharedPrefsProvider
import unnamed.StringResourceIds8
import unnamed.AppContextHolder3

class CommentViewModel(inputView: ICommentView) :
    SoftKeyboardController.EventListener {

    /**
     * Heights are stored in one named preferences file, under separate keys for the landscape
     * keyboard, the portrait keyboard and the location row.
     */
    companion object {
        private const val pref = "pref_keyboard_sp"
        private const val keyLandscapeHeight = "soft_keyboard_landscape_height"
        private const val keyPortraitHeight = "soft_keyboard_portrait_height"
        private const val keyLocationViewHeight = "key_location_view_height"
        /**
         * Build.MODEL value for which the guide dialog is shown after a 500 ms delay instead of at
         * once.
         */
        private const val presetModel = "Redmi K30 Pro"

        @JvmStatic
        private fun getSharedPrefs() = SharedPrefsProvider.getPreferencesByName(pref)
    }

    private val logTag = "InputPanelViewModel"

    /**
     * Set true by showEmotionPanel and by both error panels; set false by showSystemKeyboardPanel
     * and when the soft keyboard opens.
     */
    private var isEmotionBoardShown = false
    private var isLocationInfoShown = false
    private var isSoftKeyboardOpen = false
    private var keyboardWatcher: KeyboardWatcher? = null
    private var location: STLocation? = null
    /**
     * One-shot flag: when it is set, the next keyboard close leaves the comment view shown, and
     * onSoftKeyboardClosed clears the flag after reading it.
     */
    private var isInterceptHide = false
    private val softKeyboardController = SoftKeyboardController()
    private var commentView: ICommentView? = inputView
    /**
     * Pending guide dialog kind: 1 selects the location-service dialog, 2 the permission dialog,
     * and -1 means none; showLocationGuide resets it to -1 once used.
     */
    private var locationRequestType = -1

    /**
     * Registers this model so that the controller's event types reach onEventType.
     */
    init {
        softKeyboardController.setListener(this)
    }

    private val locationListener = object : IRequestLocationListener {
        override fun onLocationChanged(oldLocation: STLocation?, newLocation: STLocation) {
            commentView?.showLocationLoading(false)
            location = newLocation
            // An update with an empty address counts as unsupported and shows the failure toast
            // instead of the address row, but the location is still stored.
            if (TextUtils.isEmpty(newLocation.lbsAddress)) {
                commentView?.showLocationFailToast(AppContextHolder3.getApplication().getString(StringResourceIds8.live_location_not_support))
            } else {
                showLocationAddress(newLocation.lbsAddress)
            }
        }

        override fun onLocationFailed(errorCode: String?) {
            commentView?.showLocationLoading(false)
            // The permission guide dialog reports code -99 from both of its buttons, so that case
            // gets an empty tip instead of the generic failure text.
            val errorTips = if (errorCode == "-99") {
                ""
            } else {
                AppContextHolder3.getApplication().getString(StringResourceIds8.st_common_location_fail)
            }
            commentView?.showLocationFailToast(errorTips)
        }

        override fun permissionGranted() {
            commentView?.showLocationLoading(true)
        }

        override fun closeKeyboardThenShowGuideDialog(requestType: Int) {
            // The type must be stored first because showLocationGuide reads it to choose the
            // dialog.
            setLocationRequestType(requestType)
            if (isKeyboardOpen()) {
                commentView?.closeSoftKeyboard()
            }
            
            // 指定机型上延迟显示引导弹框
            if (readDeviceModel() == presetModel) {
                Handler().postDelayed({
                    showLocationGuide()
                }, 500)
            } else {
                showLocationGuide()
            }
        }
    }

    interface KeyboardWatcher {
        fun onClose()
        fun onOpen(height: Int)
    }

    fun setLocationViewHeight(height: Int) {
        saveLocationViewHeight(height)
    }

    fun handleKeyboardEvent(event: SoftKeyboardController.KeyboardEvent) {
        softKeyboardController.removeEvent(event)
    }

    /**
     * Picks the key by the view's current orientation; with no view attached, nothing is saved.
     */
    fun saveSoftKeyboardHeight(height: Int) {
        val sb = StringBuilder()
        sb.append("saveSoftyKeyboardHeight height = ")
        sb.append(height)
        when (commentView?.isLandScapeStyle()) {
            true -> getSharedPrefs().putInt(keyLandscapeHeight, height)
            false -> getSharedPrefs().putInt(keyPortraitHeight, height)
            null -> {}
        }
    }

    fun setShowEmotion(show: Boolean) {
        isEmotionBoardShown = show
    }

    fun setInterceptHide(intercept: Boolean) {
        isInterceptHide = intercept
    }

    fun setKeyboardWatcher(watcher: KeyboardWatcher?) {
        keyboardWatcher = watcher
    }

    fun saveLocationViewHeight(height: Int) {
        getSharedPrefs().putInt(keyLocationViewHeight, height)
    }

    fun setLocationRequestType(type: Int) {
        locationRequestType = type
    }

    fun showEmotionPanel() {
        // Queues event type 2, which onEventType maps to disabling input editing.
        postKeyboardEvent(SoftKeyboardController.KeyboardEvent(2))
        commentView?.showEmotionBoard(true, getKeyboardHeight(false), false)
        commentView?.showSystemBoard(false)
        commentView?.showEmotionIcon(false)
        commentView?.hideErrorStatus()
        isEmotionBoardShown = true
    }

    fun showNetworkErrorPanel() {
        commentView?.showSystemBoard(false)
        commentView?.showEmotionIcon(false)
        commentView?.showEmotionBoard(false, getKeyboardHeight(false), false)
        // Status is 1 when no network is available and 2 when it is; for example, offline the view
        // receives showErrorStatus(1).
        val defaultStatus = 1
        var showErrorStatus = defaultStatus
        if (ProxyUtils.isNetworkAvailable(AppContextHolder3.getApplication())) {
            showErrorStatus = 2
        }
        commentView?.showErrorStatus(showErrorStatus)
        isEmotionBoardShown = true
    }

    fun showLocationGuide() {
        val type = locationRequestType
        // Types 1 and 2 each reset the request type before showing their dialog, so one request
        // shows at most one dialog; any other value does nothing.
        if (type != 1) {
            if (type == 2) {
                locationRequestType = -1
                LocationPermissionUtil.showPermissionGuideDialog(
                    commentView?.getCurrentActivity(),
                    commentView?.getCurrentActivity()?.getString(StringResourceIds8.live_grant_location_permission),
                    commentView?.getCurrentActivity()?.getString(StringResourceIds8.live_no_location_permission_tip),
                    object : IGuideDialogListener {
                        override fun onConfirm() {
                            // 通知权限被拒绝
                            getLocationListener().onLocationFailed("-99")
                            // 跳转到应用设置允许定位
                            NavigationUtils.gotoLocationSettings(AppContextHolder3.getApplication())
                        }

                        override fun onCancel() {
                            //通知定位权限错误
                            getLocationListener().onLocationFailed("-99")
                        }
                    })
            }
        } else {
            locationRequestType = -1
            LocationPermissionUtil.showPermissionGuideDialog(
                commentView?.getCurrentActivity(),
                AppContextHolder3.getApplication().getString(StringResourceIds8.live_grant_location_service),
                AppContextHolder3.getApplication().getString(StringResourceIds8.live_grant_location_service_tip),
                LocationServiceGuideListener()
            )
        }
    }

    fun showSystemKeyboardPanel() {
        // Queues event type 1, which onEventType maps to enabling input editing.
        postKeyboardEvent(SoftKeyboardController.KeyboardEvent(1))
        commentView?.showSystemBoard(true)
        commentView?.showEmotionBoard(false, getKeyboardHeight(false), false)
        commentView?.showEmotionIcon(true)
        commentView?.hideErrorStatus()
        isEmotionBoardShown = false
    }

    fun showErrorPanel() {
        commentView?.showSystemBoard(false)
        commentView?.showEmotionIcon(false)
        commentView?.showEmotionBoard(false, getKeyboardHeight(false), false)
        // Uses error status 4, distinct from the 1 or 2 chosen by showNetworkErrorPanel.
        commentView?.showErrorStatus(4)
        isEmotionBoardShown = true
    }

    fun showLocationAddress(address: String?) {
        commentView?.run {
            // The shown flag is set only when a view is attached and visible, so a hidden view
            // leaves isLocationInfoVisible false.
            if (isVisible()) {
                showLocationInfo(address)
                isLocationInfoShown = true
            }
        }
    }

    /**
     * After this, every view call in the model does nothing, no keyboard height is saved, and
     * getKeyboardHeight returns a fixed 280.
     */
    fun clearCommentView() {
        commentView = null
    }

    fun switchPanel(showEmotion: Boolean) {
        if (showEmotion) {
            showEmotionPanel()
        } else {
            showSystemKeyboardPanel()
        }
    }

    fun clearLocation() {
        commentView?.hideLocationInfo()
        location = null
        isLocationInfoShown = false
    }

    /**
     * Acts only when shouldHandle is true: states -1 and 3 show the network error panel, 1 shows
     * the generic error panel, 6 changes nothing, and any other value switches to the emotion
     * board.
     */
    fun handleKeyboardState(state: Int, shouldHandle: Boolean) {
        if (shouldHandle) {
            when (state) {
                -1 -> showNetworkErrorPanel()
                1 -> showErrorPanel()
                3 -> showNetworkErrorPanel()
                6 -> {}
                else -> switchPanel(true)
            }
        }
    }

    fun getLocationListener(): IRequestLocationListener {
        return locationListener
    }

    fun requestLocation(activity: AppCompatActivity) {
        // Without a connection, the request stops after a toast, before GPS is checked or logged.
        if (!NetworkStatus.isNetworkConnected()) {
            ToastManager.getInstance().showText(activity.getString(StringResourceIds8.network_error_please_retry), 0)
            return
        }
        // 检查定位服务是否打开
        val isGpsEnabled = LocationPermissionUtil.isGpsEnabled(activity)
        EmotionProvider.getEmotionKeyboardLog().checkLocationService(isGpsEnabled)
        // With the service off, this takes the guide path with type 1; with it on, it hands the
        // request and locationListener to LocationPermissionUtil.
        if (!isGpsEnabled) {
            // 定位服务没打开,收起键盘,并且显示引导弹框
            locationListener.closeKeyboardThenShowGuideDialog(1)
        } else {
            LocationPermissionUtil.requestLocation(activity, locationListener)
        }
    }

    /**
     * Reads the stored height for the current orientation. If nothing is stored and emptyDefault
     * is true, the fallback is 0 passed through dpToPxFromResources. Otherwise portrait falls back
     * to 280 dp converted, and landscape to the max screen side minus the converted 70 dp,
     * converted again. With no view attached, it returns 280 without conversion.
     */
    fun getKeyboardHeight(emptyDefault: Boolean): Int {
        return when (commentView?.isLandScapeStyle()) {
            true -> getSharedPrefs().getInt(
                keyLandscapeHeight, DisplayUtils3.dpToPxFromResources(
                    if (!emptyDefault) {
                        (DisplayUtils3.getMaxScreenSide() - DisplayUtils3.dpToPxFromResources(70f)).toFloat()
                    } else {
                        0f
                    }
                )
            )

            false -> getSharedPrefs().getInt(
                keyPortraitHeight,
                DisplayUtils3.dpToPxFromResources(if (emptyDefault) 0f else 280f)
            )

            else -> 280
        }
    }

    fun getLocationViewHeight(): Int {
        return getSharedPrefs().getInt(keyLocationViewHeight, DisplayUtils3.dpToPxFromResources(40f))
    }

    fun getLocationAddress(): String? {
        val currentLocation = location
        return currentLocation?.lbsAddress
    }

    fun getLocation(): STLocation? {
        return location
    }

    fun readDeviceModel(): String {
        return Build.MODEL
    }

    /**
     * Event type 1 enables input editing, 2 disables it and 3 notifies the keyboard watcher; other
     * values are ignored.
     */
    override fun onEventType(eventType: Int) {
        when (eventType) {
            1 -> commentView?.enableInputEdit(true)
            2 -> commentView?.enableInputEdit(false)
            3 -> notifyKeyboardOpen()
        }
    }

    fun hideComment() {
        commentView?.hideCommentView()
    }

    fun isEmotionBoardVisible(): Boolean {
        return isEmotionBoardShown
    }

    fun isLocationInfoVisible(): Boolean {
        return isLocationInfoShown
    }

    fun isKeyboardOpen(): Boolean {
        return isSoftKeyboardOpen
    }

    fun showEmotionBoard(height: Int) {
        // Passes the current emotion flag, so once onSoftKeyboardOpened has reset it, the board is
        // requested hidden at the keyboard height.
        commentView?.showEmotionBoard(isEmotionBoardShown, height, true)
    }

    fun onBoardHeightChanged(height: Int) {
        // Height changes are ignored while the keyboard is closed, so only open-keyboard heights
        // are resized and saved.
        if (!isSoftKeyboardOpen) {
            return
        }
        val sb = StringBuilder()
        sb.append("notifyBoardHeightChange height = ")
        sb.append(height)
        commentView?.changeEmotionBoardHeight(height)
        saveSoftKeyboardHeight(height)
    }

    fun notifyKeyboardClose() {
        keyboardWatcher?.onClose()
    }

    fun notifyKeyboardOpen() {
        // Reports the location row plus the keyboard height; for example, 120 px stored for the
        // row and 800 px for the keyboard gives onOpen(920).
        keyboardWatcher?.onOpen(getLocationViewHeight() + getKeyboardHeight(false))
    }

    fun onSoftKeyboardClosed() {
        isSoftKeyboardOpen = false
        // Closing the keyboard hides the comment view unless setInterceptHide(true) was called
        // before it.
        if (!isInterceptHide) {
            hideComment()
        }
        val sb = StringBuilder()
        sb.append("notifySoftKeyboardClosed isInterceptHide = ")
        sb.append(isInterceptHide)
        sb.append(" isSoftKeyboardOpen = ")
        sb.append(isSoftKeyboardOpen)
        isInterceptHide = false
        softKeyboardController.dispatchEventTypes(2)
    }

    fun onSoftKeyboardOpened(height: Int) {
        val sb = StringBuilder()
        sb.append("notifySoftKeyboardOpened height = ")
        sb.append(height)
        sb.append(" isOpen = ")
        sb.append(isSoftKeyboardOpen)
        // Repeated open callbacks are dropped until a close clears the flag, so the height is
        // saved and the events are dispatched once per opening.
        if (isSoftKeyboardOpen) {
            return
        }
        isEmotionBoardShown = false
        isSoftKeyboardOpen = true
        commentView?.showEmotionIcon(true)
        showEmotionBoard(height)
        saveSoftKeyboardHeight(height)
        // Through onEventType, types 1 and 3 enable input editing and report the combined height
        // to the keyboard watcher.
        softKeyboardController.dispatchEventTypes(1, 3)
        commentView?.postShowInputViewWithKeyboard()
    }

    fun postKeyboardEvent(event: SoftKeyboardController.KeyboardEvent) {
        softKeyboardController.addEvent(event)
    }
}
