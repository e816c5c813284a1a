/*
 * Keeps a live room's popup layer in step with two sources: room-detail responses and pushed
 * messages, both entering through overloads of updatePopupWindow. Both paths store the popup by id
 * and then call updatePopupLivEvent. That method parses the popup's popLayerConfig, then either
 * posts the parsed config on mShowPopupLivEvent or asks IPopupService to remove a popup.
 * mShowingPopupId and mShowingBizType track the single popup on screen, so it can be removed
 * before the next one is shown, when the room goes offline, or on destroy. A remote dictionary
 * config, loaded at construction and reloaded on change callbacks, gates both paths.
 */
package com.calteno.open.live.popup

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.alibaba.android.agua.export.base.AguaInfo
import com.alibaba.android.agua.export.base.IDataCallback
import com.google.gson.annotations.SerializedName
import com.calteno.mvvm.livedata.SingleLiveEvent
import com.calteno.open.base.service.popup.IPopupService
import com.calteno.open.base.service.popup.PopRequest
import com.calteno.open.feeds.detail.pojo.LiveRoom
import com.calteno.open.feeds.detail.pojo.LiveRoom.PopupWindow2
import com.calteno.open.foundation.utils.lang.AssertUtil
import com.calteno.open.live.utils.LivePopLayerUtils
import java.util.LinkedHashMap
import unnamed.AguaManagerImpl
import unnamed.ConfigItem2
import unnamed.JsonUtils
import unnamed.LifecycleDispatch
import unnamed.LiveMessageManager
import unnamed.Logger5
import unnamed.PopupWindowResponse
import unnamed.ServiceManager2
import unnamed.StringUtils5

class LivePopupManager(private val mLiveModel: LiveMessageManager) : DefaultLifecycleObserver,
    IDataCallback<AguaInfo> {
    class AguaConfig2 {
        @SerializedName("enable_popup_from_live_detail")
        private var enablePopupFromLiveDetail = false

        @SerializedName("enable")
        private var enable = true

        /**
         * True only when both flags are set. For example, enable=true with
         * enablePopupFromLiveDetail=false gives false, which blocks the detail-response path while
         * pushed messages still pass.
         */
        val isLiveDetailPopupEnabled: Boolean
            get() = enable && enablePopupFromLiveDetail

        val isDisabled: Boolean
            get() = enable.not()
    }

    /**
     * Used until a parse succeeds, then replaced as a whole by parseAguaValue; values are never
     * merged.
     */
    private var mLivePopupAuga = AguaConfig2()

    /**
     * 直播间详情 item Type
     */
    private var mItemType = -1

    /**
     * 直播间业务大page
     */
    private var mBigPage: String? = null

    /**
     * 通过id和bizType移除popup
     */
    private fun removePopup(id: String?, bizType: String?) {
        // The request needs both keys, so with either one empty nothing is removed.
        if (StringUtils5.isNotEmpty(id) && StringUtils5.isNotEmpty(bizType)) {
            val request = PopRequest(bizType!!, id!!, "all")
            val popupService = ServiceManager2.getService(
                IPopupService::class.java
            )
            popupService.removePoplayer(request)
        }
    }

    /**
     * Property initializers run in declaration order, so mLivePopupAuga above is already built
     * here while the fields declared below are not; the config load writes only mLivePopupAuga.
     */
    init {
        receiveLivePopupAgua()
    }

    /**
     * 移除上一个正在展示的弹窗
     */
    private fun removeLastPopup() {
        if (StringUtils5.isNotEmpty(mShowingPopupId) && StringUtils5.isNotEmpty(mShowingPopupId)) {
            removePopup(mShowingPopupId, mShowingBizType)
            Logger5.logInfo("隐藏popup,id = $mShowingPopupId")
            // Clearing the state means a repeated call sends no second removal.
            mShowingPopupId = null
            mShowingBizType = null
        }
    }

    /**
     * PopLayer 实时弹窗，按id保存
     */
    private var mPopupWindowMap: MutableMap<Long, PopupWindow2> = LinkedHashMap()

    /**
     * 正在展示的弹窗ID
     * 通过这个字段来判断是否需要移除，以及移除哪个
     */
    private var mShowingPopupId: String? = null
    private var mShowingBizType: String? = null
    /**
     * Returns whatever either update path last stored under this id. It returns null for unknown
     * ids, and for every id while the config is disabled.
     */
    fun getPopupWindow(id: Long): PopupWindow2? {
        return if (mLivePopupAuga.isDisabled) null else mPopupWindowMap[id]
    }

    val mShowPopupLivEvent = SingleLiveEvent<List<ConfigItem2>>()

    /**
     * 判断是否可以展示POP弹窗
     */
    private fun canShowPopup(popupWindow: PopupWindow2?): Boolean {
        // A popup is shown only for action 1 and hidden only for action 0; a null popup or any
        // other action does neither.
        return popupWindow != null && popupWindow.action == 1
    }

    private fun canHidePopup(popupWindow: PopupWindow2?): Boolean {
        return popupWindow != null && popupWindow.action == 0
    }

    /**
     * 接口更新&收到实时消息都会调用，展示&取消POPUP
     */
    private fun updatePopupLivEvent(popupWindow: PopupWindow2?) {
        // mBigPage is set only by the detail-response overload, so a pushed message that arrives
        // before any detail response stops here.
        if (mBigPage == null) {
            Logger5.logError("mBigPage = null")
            AssertUtil.failWith("mBigPage or mPopLayerContainerId cannot be null!!!")
            return
        }
        // Parsed before branching so that both show and hide can read its bizType; a null popup or
        // null config yields null.
        val configItem = popupWindow?.popLayerConfig?.let {
            JsonUtils.fromJson(it, ConfigItem2::class.java)
        }

        if (canShowPopup(popupWindow)) {
            // An unparsable show is rejected before the previous popup is touched, so the old
            // popup stays up.
            if (configItem == null) {
                AssertUtil.failWith("PopLayer协议错误,协议内容:" + popupWindow?.popLayerConfig)
                return
            }
            removeLastPopup() //展示新弹窗前隐藏上一个弹窗
            mShowPopupLivEvent.value = listOf(configItem)
            mShowingPopupId = (popupWindow?.id ?: popupWindow).toString()
            mShowingBizType = configItem.bizType //PopLayer bizType 存到这里，隐藏的时候用
            Logger5.logPopupWindow(popupWindow, "展示popup")
        } else if (canHidePopup(popupWindow)) {
            // Hiding leaves mShowingPopupId and mShowingBizType as they were.
            removePopup((popupWindow?.id ?: popupWindow).toString(), configItem?.bizType)
            Logger5.logPopupWindow(popupWindow, "隐藏popup")
        }
    }

    /**
     * 直播间详情接口返回时更新弹窗信息
     *
     * @param isUpdateFromEnterLiveRoom 是否是进入直播间时的接口返回
     */
    fun updatePopupWindow(
        liveRoom: LiveRoom,
        isUpdateFromEnterLiveRoom: Boolean
    ) {
        Logger5.logInfo("直播间详情接口更新弹窗信息：" + liveRoom.popupWindow)
        // These fields are refreshed on every response, even when the popup part is skipped, so
        // later pushed messages use the latest page name.
        mItemType = liveRoom.itemType
        mBigPage = LivePopLayerUtils.getPageNameByCode(mItemType)
        // Only a first-page response received on entering the room can show a popup. A later
        // refresh, or pageIndex 2, only updates the page name.
        if (mLivePopupAuga.isLiveDetailPopupEnabled && isUpdateFromEnterLiveRoom && liveRoom.pageIndex == 1) {
            val popupWindow = liveRoom.popupWindow //接口请求的即时弹窗
            // Stored first so getPopupWindow can find it. A null popup still reaches
            // updatePopupLivEvent, where it neither shows nor hides.
            if (popupWindow != null) mPopupWindowMap[popupWindow.id] = popupWindow
            updatePopupLivEvent(liveRoom.popupWindow)
        }

        //如果直播间下线,隐藏当前展示中的popup
        if (liveRoom.pageIndex == 0 && StringUtils5.isNotEmpty(mShowingPopupId) && StringUtils5.isNotEmpty(
                mShowingBizType
            )
        ) {
            Logger5.logInfo("直播间下线，移除正在展示的即时弹窗，mShowingPopupId = $mShowingPopupId")
            removePopup(mShowingPopupId, mShowingBizType)
            // Also clears the room object, so its readers no longer see the removed popup.
            liveRoom.popupWindow = null
            mShowingPopupId = null
            mShowingBizType = null
        }
    }

    private fun syncConfigFromAgua() {
        parseAguaValue(
            AguaManagerImpl.getInstance()
                .getDictValue("live_feature", "live_popup", "")
        )
    }

    /**
     * Agua配置更新回调
     */
    override fun onDataReceived(data: AguaInfo?) {
        // The argument is ignored; the whole dictionary value is read again.
        syncConfigFromAgua()
    }

    private fun parseAguaValue(value: String?) {
        val config = if (value == null) null else JsonUtils.fromJson(value, AguaConfig2::class.java)
        // A null or unparsable value keeps the previous config instead of falling back to
        // defaults.
        if (config != null) {
            mLivePopupAuga = config
            Logger5.logInfo("Agua配置信息是：$value")
        }
    }

    private fun receiveLivePopupAgua() {
        syncConfigFromAgua()
        // Reads once first, so the config applies before any change callback arrives; the listener
        // is unregistered in onDestroy.
        AguaManagerImpl.getInstance()
            .registerListener(this, "live_feature")
    }

    /**
     * MQTT 通知到来时的调用
     *
     * @param message 接收消息
     */
    fun updatePopupWindow(message: PopupWindowResponse) {
        // Only the feature-wide enable flag gates this path; the live-detail flag is not checked.
        if (mLivePopupAuga.isDisabled) {
            Logger5.logInfo("即时弹窗降级，禁止从MQTT更新弹窗数据")
            return
        }
        var popupWindow: PopupWindow2? = null
        if (message.popupWindow != null) {
            val popupWindowMessage = message.popupWindow
            // Copies the message into the PopupWindow2 type that detail responses use, so both
            // paths share one map and one show/hide routine.
            popupWindow = PopupWindow2()
            popupWindow.id = popupWindowMessage!!.id
            popupWindow.windowType = popupWindowMessage.windowType
            popupWindow.screenType = popupWindowMessage.screenType
            popupWindow.windowUrl = popupWindowMessage.windowUrl
            popupWindow.jumpUrl = popupWindowMessage.jumpUrl
            popupWindow.action = popupWindowMessage.action
            popupWindow.configJson = popupWindowMessage.configJson
            popupWindow.popLayerConfig = popupWindowMessage.poplayerConfig
            mPopupWindowMap[popupWindow.id] = popupWindow
        }
        Logger5.logInfo("MQTT通知弹窗信息：$popupWindow") //MQTT
        //只有展示逻辑更新roomDetail.popupWindow,而隐藏逻辑只有当隐藏的是正在展示的弹窗时才处理
        if (canShowPopup(popupWindow)) {
            mLiveModel.liveRoom?.popupWindow = popupWindow
            Logger5.logInfo("MQTT通知展示弹窗，更新roomDetail.popupWindow")
        } else if (canHidePopup(popupWindow)) {
            // The comparison is made on strings because the showing id is stored as a String; for
            // example, id 42 matches "42".
            if (mShowingPopupId != null && (popupWindow!!.id.toString()) == mShowingPopupId) {
                mLiveModel.liveRoom?.popupWindow = null
                Logger5.logInfo("MQTT通知撤回的是正在显示的弹窗，将roomDetail.popupWindow设置为null。 mShowingPopupId = $mShowingPopupId")
            }
        }
        // Runs even when the message has no popup; null then does nothing.
        updatePopupLivEvent(popupWindow)
    }

    override fun onStart(owner: LifecycleOwner) {
        // Each lifecycle callback forwards this observer and its owner to LifecycleDispatch.
        LifecycleDispatch.dispatchStart(this, owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        LifecycleDispatch.dispatchResume(this, owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        LifecycleDispatch.dispatchPause(this, owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        LifecycleDispatch.dispatchStop(this, owner)
    }

    override fun onCreate(owner: LifecycleOwner) {
        LifecycleDispatch.dispatchCreate(this, owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        LifecycleDispatch.dispatchDestroy(this, owner)
        // Removes the popup still on screen, using "suspended" rather than the "all" passed by
        // removePopup. It then stops config callbacks to this manager.
        if (StringUtils5.isNotEmpty(mShowingPopupId) && StringUtils5.isNotEmpty(mShowingBizType)) {
            val service = ServiceManager2.getService(
                IPopupService::class.java
            )
            service.removePoplayer(
                PopRequest(mShowingBizType!!, mShowingPopupId!!, "suspended")
            )
        }
        AguaManagerImpl.getInstance().unregisterListener(this, "live_feature")
    }
}
