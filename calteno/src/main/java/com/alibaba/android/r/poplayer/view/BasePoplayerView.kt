/*
 * Provides a base pop-up layer view that reads its backend config from the request, runs loading
 * and countdown timers that can close the layer, controls whether touches pass through it, and
 * reports each lifecycle stage. init parses the request params into configItem, adds the loading
 * view and may start the loading timeout. display then applies the mask colour and pass-through
 * setting from the payload, shows the layer and starts the countdown. Every string-reason close
 * ends in the four-argument close, which records a failed or normal close. destroyView cancels
 * both timers and tells the popup service the layer is gone.
 */
package com.alibaba.android.r.poplayer.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import com.alibaba.android.r.poplayer.adapter.FaceAdapterImpl
import com.alibaba.android.r.poplayer.port.ILoadingView
import com.alibaba.android.r.poplayer.track.LifecycleStat.LifecycleStatus
import com.alibaba.android.r.poplayer.track.PopLayerTracker
import com.alibaba.android.r.poplayer.utils.PopLayerUtils
import com.alibaba.poplayer.PopLayer
import com.alibaba.poplayer.factory.view.base.PopLayerBaseView
import com.alibaba.poplayer.norm.IFaceAdapter
import com.alibaba.poplayer.track.module.OnePopModule
import com.alibaba.poplayer.trigger.BaseConfigItem
import com.alibaba.poplayer.trigger.CommonConfigRule
import com.alibaba.poplayer.trigger.HuDongPopRequest
import com.alibaba.poplayer.utils.PopLayerLog
import com.alibaba.poplayer.utils.Utils
import com.calteno.open.base.service.popup.IPopupService
import com.calteno.open.foundation.utils.toast.ToastManager
import com.calteno.open.seer.adapter.spm.SpmManager
import com.calteno.open.seer.adapter.spm.SpmModel
import unnamed.AppContextHolder3
import unnamed.ConfigItem2
import unnamed.JsonUtils
import unnamed.PopLayerConfig2
import unnamed.ServiceManager2
import unnamed.StringUtils5
import unnamed.ThreadManager
import unnamed.ViewUtils3

open class BasePoplayerView(context: Context?) : PopLayerBaseView<View?, HuDongPopRequest?>(
    context) {


    /**
     * Set only in init, from parsing the request's params JSON. payload and config read through
     * it, so both are null before init or when parsing yields null.
     */
    open var configItem // 后端数据
        : ConfigItem2? = null

    /**
     * Decided by the hit test on ACTION_DOWN, kept for the rest of the gesture, and reset on
     * ACTION_UP or ACTION_CANCEL.
     */
    private var mInterceptTouchEvent = false
    /**
     * Created by showLoading; hideLoading and destroyView cancel it.
     */
    private var mLoadingTimeoutRunnable: Runnable? = null
    private var mLoadingView: ILoadingView? = null

    //------动态需求定制-----
    private var mTouchEventPenetrate // 外层是否穿透
        : Boolean? = null
    /**
     * 是否使用自己定义的interceptTouchEvent事件方法。默认为false。
     */
    /**
     * @param useOriginalInterceptTouchEvent true则onInterceptTouchEvent使用父类的实现，否则不拦截事件
     */
    fun setUseOriginalInterceptTouchEvent(useOriginalInterceptTouchEvent: Boolean) {
        // Read by onInterceptTouchEvent. When true it defers to the parent class; when false no
        // event is intercepted.
        mUseOriginalInterceptTouchEvent = useOriginalInterceptTouchEvent
    }
    /**
     * Starts true and follows the activity's pause and resume callbacks. While it is false,
     * display returns at once and shows nothing.
     */
    var mActivityResumed: Boolean = true
    /**
     * Reused for each child's hit rect on every ACTION_DOWN.
     */
    private val mTempTouchRect = Rect()

    /**
     * 按配置的倒计时自动关闭弹层
     */
    fun countDownClose() {
        val closeModel = payload?.closeModel
        val millis = closeModel?.countDownMillis
        // No timer starts for a null, zero or negative countDownMillis. For example, 3000 posts
        // mCloseRunnable to run after 3000 ms.
        if (millis != null && millis.toInt() > 0) {
            ThreadManager.postToDelayed(2, mCloseRunnable, millis.toInt().toLong())
        }
    }

    /**
     * Posted by countDownClose and cancelled in destroyView, so it cannot fire after the view is
     * torn down.
     */
    private val mCloseRunnable: Runnable = object : Runnable {
        override fun run() {
            autoClose()
        }
    }

    open fun autoClose() {
        // Skips the close if another path has already closed the layer.
        if (!isClosed) {
            close(CloseReason.COUNT_DOWN.reason)
        }
    }

    //------业务扩展-----
    open fun close(reason: String) {
        close(reason, null)
    }

    open fun close(reason: String, detailedReason: String?) {
        // Every close by a reason string passes through here with the OnViewJSClose code, so the
        // overriding close below records its stats.
        close(OnePopModule.OnePopLoseReasonCode.OnViewJSClose, reason, detailedReason, null)
    }

    open fun display() {
        display(true)
    }

    open fun display(isIncreaseRead: Boolean) {
        if (!this.mActivityResumed) {
            return
        }
        // Mask colour and pass-through are applied before displayMe, so they are in place when the
        // layer appears.
        payload?.let {
            configOnDisplayed(it)
        }
        displayMe()
        countDownClose()
        if (isIncreaseRead) {
            increaseReadTimes()
        }
    }


    /**
     * 弹层展示行为
     */
    override fun displayMe() {
        super.displayMe()
        // 弹层展示就隐藏Loading
        this.hideLoading()
        statLifecycle(LifecycleStatus.PAGE_DISPLAY)
        // Paired with the false notification sent in destroyView.
        ServiceManager2.getService(IPopupService::class.java).notifyDisplayStateChanged(true, this, configItem)
        val spmModel: SpmModel = SpmManager.getInstance().getSpm(0)
        PopLayerUtils.remoteLoggerI("core", "poplayer_config",
            ("displayMe | spm-page: " + spmModel.page + ", spm-pageId: " + spmModel.pageId
                    + ", spm-pageUrl: " + spmModel.pageUrl + ", "
                    + "event-page: " + popRequest?.event?.curPage + ", "
                    + "event-params: " + popRequest?.event?.curPageUrl))
    }

    fun statLifecycle(lifecycleStatus: LifecycleStatus) {
        statLifecycle(lifecycleStatus, null, null)
    }

    fun statLifecycle(lifecycleStatus: LifecycleStatus, reason: String?, detail: String?) {
        // Requires mPopRequest to be non-null and a HuDongPopRequest; otherwise this throws.
        val configItem: BaseConfigItem = (this.mPopRequest!! as HuDongPopRequest).configItem
        PopLayerTracker.stat(configItem.uuid, configItem.bizId, configItem.bizType, lifecycleStatus, reason, detail)
    }

    override fun onViewUIAdded() {
        super.onViewUIAdded()
        PopLayerUtils.remoteLoggerI("core", "poplayer_config",
            ("onViewUIAdded | uuid: " + this.uuid + ", hashcode: " + this.hashCode()))
    }

    override fun onActivityPaused() {
        super.onActivityPaused()
        mActivityResumed = false
    }

    override fun onActivityResumed() {
        super.onActivityResumed()
        mActivityResumed = true
    }

    override fun navToUrl(url: String?) {
        navToUrl(url, null)
    }

    /**
     * 跳转导航
     */
    fun navToUrl(url: String?, args: Bundle?) {
        // Navigation happens only when the face adapter is a FaceAdapterImpl; with any other
        // adapter the call does nothing.
        val facadeAdapter: IFaceAdapter = PopLayer.getReference().getFaceAdapter()
        if (facadeAdapter is FaceAdapterImpl) {
            facadeAdapter.navToUrl(this.context, url, args)
        }
    }


    fun getViewKey(): String {
        // Null parts are concatenated as the text "null". With no configItem the key is "<context
        // hash>-null-null".
        return context.hashCode().toString() + "-" + configItem?.bizType + "-" + configItem?.id
    }

    override fun onViewUIRemoved() {
        super.onViewUIRemoved()
        PopLayerUtils.remoteLoggerI("core", "poplayer_config",
            ("onViewUIRemoved | uuid: " + this.uuid + ", hashcode: " + this.hashCode()))
    }

    override fun destroyView() {
        super.destroyView()

        val popupService: IPopupService = ServiceManager2.getService(IPopupService::class.java)
        popupService.notifyDisplayStateChanged(false, this, configItem)

        // 取消计时器
        ThreadManager.cancelTask(mLoadingTimeoutRunnable)
        // Both timers are cancelled, so neither a loading timeout nor a countdown can close the
        // layer after destruction.
        ThreadManager.cancelTask(mCloseRunnable)
        PopLayerUtils.remoteLoggerI("core", "poplayer_config",
            ("destroyView | uuid: " + this.uuid + ", hashcode: " + this.hashCode()))
    }

    var mUseOriginalInterceptTouchEvent: Boolean = false
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        if (mUseOriginalInterceptTouchEvent) {
            return super.onInterceptTouchEvent(event)
        }
        // Never intercepting lets child views receive the touch events.
        return false
    }

    /**
     * Implementation of touch screen event dispatch.
     *
     * @param ev The motion event being dispatched.
     * @return `true` if the event is directly consumed by the View, `false` otherwise.
     */
    public override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (mTouchEventPenetrate == null) {
            return super.dispatchTouchEvent(ev)
        }
        if (null != ev && ev.action == MotionEvent.ACTION_DOWN) {
            // The hit test runs only on ACTION_DOWN, and its result applies to every later event
            // of the gesture.
            mInterceptTouchEvent = hitChildrenRect(ev)
        }
        // Captured before the reset below, so the ACTION_UP event itself is still judged by the
        // gesture's hit result.
        val shouldInterceptEvent: Boolean = mInterceptTouchEvent
        if ((null != ev && ev.action == MotionEvent.ACTION_UP) || (null != ev && ev.action == MotionEvent.ACTION_CANCEL)) {
            // 事件分发结束，清除事件拦截标识
            mInterceptTouchEvent = false
        }
        // Children always get the event, even when this method then returns false to let it fall
        // through.
        super.dispatchTouchEvent(ev)
        // Example: with pass-through on, a tap outside every child gives false and !true, so it
        // returns false and the touch reaches what lies behind. With pass-through off, every event
        // is consumed.
        if (shouldInterceptEvent || !mTouchEventPenetrate!!) {
            // 事件落在子view上或不穿透时在本层消费，否则让事件穿透
            return true
        }
        return false
    }

    /**
     * 是否命中子view的区域
     */
    private fun hitChildrenRect(ev: MotionEvent): Boolean {
        // getHitRect gives each child's bounds in this view's coordinates, which matches ev.x and
        // ev.y. The floats are truncated to ints before the contains check.
        val childCount: Int = childCount
        for (i in 0 until childCount) {
            val childView: View = getChildAt(i)
            childView.getHitRect(mTempTouchRect)
            if (mTempTouchRect.contains(ev.x.toInt(), ev.y.toInt())) {
                // 事件落在某个子view区域
                return true
            }
        }
        return false
    }

    /**
     * 给页面设置背后蒙层颜色
     *
     * @param color 颜色字符串
     */
    private fun setBackgroundMaskColor(color: String) {
        // The parse runs on the main thread. An unparseable colour string is caught and logged,
        // and the background stays unchanged.
        ThreadManager.runOnMainThread {
            try {
                val colorParse: Int = Color.parseColor(color)
                setBackgroundColor(colorParse)
            } catch (e: IllegalArgumentException) {
                PopLayerUtils.remoteLoggerEWithAssert(TAG, e.toString(), true)
            }
        }
    }

    //外层是否可以穿透
    @SuppressLint("NewApi")
    fun setPenetrate(penetrate: Boolean) {
        mTouchEventPenetrate = penetrate
        // The alpha is 0xff when pass-through is on. Otherwise it is the alpha of a ColorDrawable
        // background, or 0 for any other background.
        var alpha: Int = 0
        if (penetrate) {
            alpha = 0xff
        } else if (background is ColorDrawable) {
            alpha = (background as ColorDrawable).alpha
        }
        setPenetrateAlpha(alpha)
    }

    /**
     * 获取实际的payload
     */
    val payload: PopLayerConfig2?
        get() = configItem?.payload
    val config: ConfigItem2.ItemConfig?
        get() = configItem?.config

    /**
     * 弹层的显示状态
     */
    private fun configOnDisplayed(payload: PopLayerConfig2?) {
        // 给页面设置背后蒙层颜色
        payload?.backgroundMaskColor?.let {
            setBackgroundMaskColor(it)
        }

        // 穿透配置
        payload?.penetrate?.let {
            setPenetrate(it)
        }
    }

    override fun init(context: Context, popLayerRequest: HuDongPopRequest?) {
        // statLifecycle dereferences mPopRequest, so it runs only after super.init.
        super.init(context, popLayerRequest)
        //统计start pop
        statLifecycle(LifecycleStatus.START_POP)
        // 后台的配置
        val parse = JsonUtils.parse(popLayerRequest!!.configItem.params, ConfigItem2::class.java)

        //如果是点击空白位置关闭弹层，设置响应
        val actualPayload = parse?.payload
        // Only closeMode 1 adds a click listener, which closes with CLICK_BLANK when this view
        // itself is clicked. Any other value, or null, adds nothing.
        val closeMode = actualPayload?.closeModel?.closeMode
        if (closeMode != null) {
            if (closeMode == 1) {
                setOnClickListener { close(CloseReason.CLICK_BLANK.reason) }
            }
        }
        // Assigned only after the close mode is read from the parsed object directly, because
        // payload reads configItem.
        configItem = parse

        // loading view
        mLoadingView = PopLayerUtils.getLoadingView()
        // The loading view is added even when loading will not be shown.
        ViewUtils3.addViewSafely(this, mLoadingView?.newLoadingView(context))
        // With showLoading true the view becomes visible and the timeout starts. Otherwise the
        // view stays INVISIBLE and no timeout is set.
        if (configItem?.config?.loadingConfig?.showLoading == true) {
            visibility = VISIBLE
            showLoading()
        } else {
            visibility = INVISIBLE
        }
        fixStatusBar()

        if (AppContextHolder3.isDebuggable) {
            tag = configItem?.bizType + configItem?.id
        }
    }

    /**
     * 修复沉浸式状态栏
     */
    private fun fixStatusBar() {
        val mPopRequest = popRequest
        mPopRequest?.let {
            val configItem = it.configItem
            if (configItem != null) {
                // A false flag is replaced by whether the activity is immersive; a true flag stays
                // true. The cast requires the context to be an Activity.
                val value = if (!configItem.enableFullScreenInImmersive) {
                    Utils.isActivityImmersive(context as Activity)
                } else {
                    true
                }
                configItem.enableFullScreenInImmersive = value
            }
        }
    }

    /**
     * 隐藏Loading
     */
    fun hideLoading() {
        // Cancelling the timeout here stops an already displayed layer from being closed as timed
        // out.
        mLoadingView?.hideLoading()
        // 取消计时器
        ThreadManager.cancelTask(mLoadingTimeoutRunnable)
    }

    /**
     * 显示Loading
     */
    fun showLoading() {
        // With no loading view, the method returns before any timeout is created.
        val loadingView = mLoadingView ?: return
        loadingView.showLoading()
        // TIMEOUT is an error reason, so a loading timeout is recorded as PAGE_FAILED_CLOSED.
        mLoadingTimeoutRunnable = object : Runnable {
            override fun run() {
                if (StringUtils5.isNotEmpty(config?.loadingConfig?.autoCloseMessage)) {
                    ToastManager.getInstance().showText(config?.loadingConfig?.autoCloseMessage, Toast.LENGTH_SHORT)
                }
                PopLayerLog.Logi("loading timeout,so hide loading")
                loadingView.hideLoading()
                close(CloseReason.TIMEOUT.reason)
            }
        }
        // The delay is autoCloseSeconds, or TIMEOUT when that is absent, times 1000. For example,
        // absent gives 5000 ms and 3 gives 3000 ms.
        ThreadManager.postToDelayed(2, mLoadingTimeoutRunnable, (
                config?.loadingConfig?.autoCloseSeconds ?: TIMEOUT) * 1000L)
    }

    /**
     * 是否是共享层
     */
    val isShareLayer: Boolean
        get() = config?.sharedLayer ?: false

    /**
     * 是否是嵌入模式
     */
    val isEmbed: Boolean
        get() = popRequest?.configItem?.embed == true

    open fun onPageChanged(newPageName: String, newPageParams: String, isSameFragment: Boolean) {
        // Only a change within the same fragment is checked. A non-embedded layer closes when the
        // new page params fail the whitelist check.
        if (isSameFragment) { //同activity 下
            if (!isParamsContains(newPageParams)) { //白名单不包含新页面参数
                PopLayerUtils.remoteLoggerI("core", "core",
                    "onPageChanged | paramsContains is false, new newPageParams is $newPageParams")
                if (!isEmbed) {
                    close(CloseReason.PAGE_SWITCH.reason)
                }
            }
        }

    }

    private fun isParamsContains(newPageParams: String): Boolean {
        // Requires popRequest and its configItem to be present.
        return CommonConfigRule.paramContainsCheck(newPageParams, popRequest!!.configItem,
            popRequest!!.configItem.paramContains)
    }

    override fun close(reasonCode: OnePopModule.OnePopLoseReasonCode?, reason: String?,
                       closeErrorMessage: String?, errorInfo: String?) {
        super.close(reasonCode, reason, closeErrorMessage, errorInfo)
        PopLayerUtils.remoteLoggerI(TAG,
            ("close! reasonCode: " + reasonCode?.name + ", reason: " + reason
                    + ", closeErrorMessage: " + closeErrorMessage + ", errorInfo: " + errorInfo))
        // 根据关闭原因区分失败关闭与正常关闭
        val closeReason = CloseReason.values().firstOrNull { it.reason == reason }
        if (closeReason != null && closeReason.isError) {
            statLifecycle(LifecycleStatus.PAGE_FAILED_CLOSED, reason, closeErrorMessage)
        } else {
            statLifecycle(LifecycleStatus.PAGE_CLOSED, reason, closeErrorMessage)
        }
    }

    companion object {
        const val TAG: String = "poplayer"
        /**
         * Loading timeout in seconds, used when the config gives no autoCloseSeconds.
         */
        const val TIMEOUT: Int = 5
    }
}
