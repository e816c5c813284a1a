/*
 * Bridges an app-level popup service to a PopLayer engine. init(PopLayerConfig) builds the engine
 * with its adapters and stores it, and every entry point that checks mPopLayer returns early until
 * that has happened. enterPage records the current page, broadcasts a page switch through
 * LocalBroadcastManager and tells already-shown BasePoplayerView layers about it. popup and
 * popupImmediately push config items into mConfigFetcher and then re-enter the current page so the
 * engine re-evaluates, or broadcast a POP event for a url. removePoplayer drops showing requests
 * from the engine and suspended configs from both the page config table and the fetcher, while a
 * feature switch read through AguaUtil turns most entry points into no-ops.
 */
package com.alibaba.android.r.poplayer

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.r.poplayer.adapter.ConfigAdapterImpl
import com.alibaba.android.r.poplayer.adapter.EmptyConfigAdapter
import com.alibaba.android.r.poplayer.adapter.FaceAdapterImpl
import com.alibaba.android.r.poplayer.adapter.LayerMgrAdapterImpl
import com.alibaba.android.r.poplayer.adapter.LogAdapterImpl
import com.alibaba.android.r.poplayer.adapter.UserTrackAdapterImpl
import com.alibaba.android.r.poplayer.adapter.wrapTriggerAdapter
import com.alibaba.android.r.poplayer.port.IConfigFetcher
import com.alibaba.android.r.poplayer.port.PopLayerConfig
import com.alibaba.android.r.poplayer.track.PopLayerTracker
import com.alibaba.android.r.poplayer.utils.AguaUtil
import com.alibaba.android.r.poplayer.utils.PopLayerUtils
import com.alibaba.android.r.poplayer.utils.getSortedParams
import com.alibaba.android.r.poplayer.utils.getUuid
import com.alibaba.android.r.poplayer.utils.isSamePageAndTrigger
import com.alibaba.android.r.poplayer.view.BasePoplayerView
import com.alibaba.android.r.poplayer.view.webview.JsExecutor
import com.alibaba.poplayer.PopLayer
import com.alibaba.poplayer.layermanager.PopRequest.Status
import com.alibaba.poplayer.track.UserTrackManager
import com.alibaba.poplayer.trigger.BaseConfigItem
import com.alibaba.poplayer.trigger.HuDongPopRequest
import com.alibaba.poplayer.trigger.page.PageTriggerService
import com.alibaba.poplayer.trigger.page.adapter.PageConfigInfoManager
import com.alibaba.poplayer.utils.PopLayerLog
import com.calteno.open.base.service.popup.IPopupService
import com.calteno.open.base.service.popup.PopRequest
import com.calteno.open.base.service.popup.PopupStateListener
import com.calteno.open.foundation.utils.lang.AssertUtil
import org.json.JSONObject
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import unnamed.ConfigItem2
import unnamed.AppContextHolder3
import unnamed.PageParams
import unnamed.PopupParams
import unnamed.ServiceManager
import unnamed.ShareParams

/**
 * The primary constructor takes no arguments and leaves the engine unset, so the service does
 * nothing until init(PopLayerConfig) runs.
 */
@Route(path = "/internal/popup", group = "popup")
class PopLayerImpl() : IPopupService {
    /**
     * Null until init(PopLayerConfig) finishes; the public methods treat null as "not initialized"
     * and return early.
     */
    private var mPopLayer: PopLayer<BaseConfigItem>? = null
    /**
     * Assigned in init before mPopLayer, so code that runs after the mPopLayer null check can use
     * it without hitting an uninitialized lateinit.
     */
    private lateinit var mConfigFetcher: IConfigFetcher
    /**
     * The last page entered with visible false; resumePage and popup replay it, and
     * popupImmediately borrows its page name.
     */
    private var mCurrentPageParams: PageParams? = null
    /**
     * A copy-on-write list lets a listener add or remove listeners while notifyDisplayStateChanged
     * is iterating, without a ConcurrentModificationException.
     */
    private var mPopupStateListener: MutableList<PopupStateListener> = CopyOnWriteArrayList()

    @Deprecated(level = DeprecationLevel.WARNING, message = "")
    constructor(application: Application) : this() {
        // Checked before building a config; this path builds the config from the application
        // alone, with no other builder options set.
        if (isFeatureDisabled()) return
        init(
            PopLayerConfig.newBuilder(application)
                .build()
        )
    }

    /** The service registry's set-up: PopLayer itself is set up by init(PopLayerConfig). */
    override fun init(context: Context?) {}

    /**
     * 初始化PopLayer所需要的各种adapter，以及日志、用户埋点
     *
     * @param config 包含PopLayer所需要的各种adapter
     */
    fun init(config: PopLayerConfig) {
        if (isFeatureDisabled()) return
        // Ties PopLayerLog.THROW to whether the app is debuggable.
        PopLayerLog.THROW = AppContextHolder3.isDebuggable()
        config.faceAdapter?.let {
            PopLayerUtils.sAdapter = it
        }

        // The same instance is handed to the engine as its config adapter, so later addConfig and
        // deleteConfig calls change what the engine reads.
        mConfigFetcher = ConfigAdapterImpl(config.configObserver)
        PopLayer<BaseConfigItem>(
            FaceAdapterImpl(config),
            mConfigFetcher as ConfigAdapterImpl,
            EmptyConfigAdapter(),
            EmptyConfigAdapter(),
            LayerMgrAdapterImpl()
        ).let {
            it.registerLogAdapter(LogAdapterImpl())
            it.setTriggerAdapter(wrapTriggerAdapter(config.triggerAdapter))
            UserTrackManager.instance().registerUserTrackAdapter(UserTrackAdapterImpl())

            // The engine is stored only after setup returns, so an exception during setup leaves
            // mPopLayer null and the service stays inert.
            it.setup(config.application)

            mPopLayer = it
        }
    }

    /**
     * Builds a braced string from the extras plus a pl_uri entry holding the page name;
     * getSortedParams does the joining with ",", and a caller key named pl_uri is overwritten.
     */
    private fun getSortedParams4Page(params: Map<String, Any>, pageName: String): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("{")
        // The params are copied so that adding pl_uri does not change the caller's map.
        val tmpParams: MutableMap<String, Any> = LinkedHashMap()
        tmpParams.putAll(params)
        tmpParams["pl_uri"] = pageName
        stringBuilder.getSortedParams(tmpParams, ",")
        stringBuilder.append("}")
        return stringBuilder.toString()
    }

    override fun enterPage(params: PageParams) {
        if (isFeatureDisabled()) return
        if (mPopLayer == null) {
            return
        }
        // This comparison must run before updateCurrentPageParams, which would otherwise overwrite
        // the previous page it compares against.
        val isSamePageAndTrigger =
            isSamePageAndTrigger(mCurrentPageParams, params)
        updateCurrentPageParams(params)
        // The params are already recorded at this point, so a page that is not yet resumed can
        // still be replayed later by resumePage, but nothing is broadcast now.
        if (!isActivityResumed(params)) {
            return
        }

        val currentParams = getSortedParams4Page(params.extras ?: emptyMap(), params.pageName)
        // The shown layers are captured before the broadcast, so the views notified below are
        // those that were showing before the switch.
        val oldPageShownPopLayers = getCurrentShownPopupInner()

        // When params were stored by reference above, this flag also changes on the caller's
        // object.
        if (mCurrentPageParams != null) {
            mCurrentPageParams?.animated = true
        }

        notifyPoplayerPageChanged(params, currentParams, isSamePageAndTrigger)
        notifyPoplayerViewPageChanged(params,
            currentParams,
            isSamePageAndTrigger,
            oldPageShownPopLayers
        )
    }

    /**
     * 通知 PopLayer 页面切换了
     */
    private fun notifyPoplayerPageChanged(params: PageParams, currentParams: String, isSamePageAndTrigger: Boolean) {
        // Puts the page name into the activity intent under "poplayer", replacing any bundle
        // already there.
        val activity = params.activityRef?.get()
        if (activity != null) {
            val intent = activity.intent
            if (intent != null) {
                val bundle = Bundle()
                bundle.putString("url", params.pageName)
                intent.putExtra("poplayer", bundle)
            }
        }

        // The broadcast is delivered only inside the process and carries the page name, the sorted
        // parameter string and the same-page flag.
        sendBroadcast(
            Intent("com.alibaba.poplayer.PopLayer.action.FRAGMENT_SWITCH").apply {
                putExtra("fragment_name", params.pageName)
                putExtra("fragment_param", currentParams)
                putExtra("fragment_is_same_page", isSamePageAndTrigger)
            }
        )
    }

    private fun sendBroadcast(intent: Intent): Boolean {
        return LocalBroadcastManager.getInstance(AppContextHolder3.getContext()).sendBroadcast(intent)
    }

    /**
     * visible 为 true 的页面不会替换当前页面参数
     */
    private fun updateCurrentPageParams(params: PageParams) {
        // popupImmediately passes visible = true, so its synthetic page entry leaves the real
        // current page in place.
        if (!params.visible) {
            mCurrentPageParams = params
        }
    }

    /**
     * 通知poplayer view(toast|dialog等) 页面切换了
     */
    private fun notifyPoplayerViewPageChanged(
        params: PageParams,
        currentParams: String, isSamePageAndTrigger: Boolean,
        oldPageShownPopLayers: List<HuDongPopRequest>?,
    ) {
        // Layers that are not BasePoplayerView are skipped and get no page-change notice.
        if (oldPageShownPopLayers != null) {
            for (instruction in oldPageShownPopLayers) {
                val popLayer = instruction.layer
                if (popLayer is BasePoplayerView) {
                    popLayer.onPageChanged(params.pageName, currentParams, isSamePageAndTrigger)
                }
            }
        }
    }

    /**
     * 获取当前正在展示的弹窗，[HuDongPopRequest.layer]一定不为null
     *
     * @return 展示的弹窗
     */
    private fun getCurrentShownPopupInner(): List<HuDongPopRequest> {
        // Keeps every request that is not removed or force-removed and that has a layer attached.
        val popupRequests = getCurrentPopLayers(
            Status.REMOVED,
            Status.FORCE_REMOVED
        )
        val ret: MutableList<HuDongPopRequest> = ArrayList()
        for (item in popupRequests) {
            if (item.layer != null) {
                ret.add(item)
            }
        }
        return ret
    }

    /**
     * 获取当前的弹窗请求
     *
     * @param cancelStatus 期望忽略的弹窗状态
     * @return 弹窗请求列表
     */
    private fun getCurrentPopLayers(vararg cancelStatus: Status): List<HuDongPopRequest> {
        // Flattens the request lists of all pages; any exception is reported as fatal and yields
        // an empty list, so callers then see no popups.
        return try {
            val pageService = PageTriggerService.instance()
            val requestsList: List<HuDongPopRequest> = pageService.allRequests.values.flatten()
            val ret: MutableList<HuDongPopRequest> = mutableListOf()
            for (item in requestsList) {
                // When no status is passed, as in removePoplayer's "showing" branch, every request
                // is kept.
                if (item.status !in cancelStatus) {
                    ret.add(item)
                }
            }
            ret
        } catch (e: Exception) {
            AssertUtil.reportFatal(e)
            Collections.emptyList()
        }
    }

    override fun popup(popupParams: PopupParams) {
        if (isFeatureDisabled()) return
        if (mPopLayer == null) {
            return
        }
        PopLayerUtils.remoteLoggerI("core", "poplayer_config", "popup: $popupParams")

        // Config items win over a url when both are present.
        if (!popupParams.configItems.isNullOrEmpty()) {
            // If two items share an id, associateBy keeps the later one.
            val configIdMap = popupParams.configItems!!.associateBy { it.id }

            // The first item's bizType is used for the whole batch, and an empty string is used
            // when it is null.
            val firstItem = popupParams.configItems!![0]

            mConfigFetcher.addConfig(firstItem.bizType.orEmpty(), configIdMap)
            PopLayerTracker.statUpdatePoplayerConfig(firstItem)
            // Re-enters the stored page with the activity from popupParams so the engine picks up
            // the new configs; with no stored page, the configs are added but nothing is
            // triggered.
            mCurrentPageParams?.let {
                val newPageParams = PageParams()
                newPageParams.extras = it.extras
                newPageParams.pageName = it.pageName
                newPageParams.activityRef = popupParams.activity

                enterPage(newPageParams)
            }
        } else if (!popupParams.url.isNullOrEmpty()) {
            // With a url only, an in-process POP broadcast carries the url as its event.
            val broadcastManager = LocalBroadcastManager.getInstance(AppContextHolder3.getContext())
            val intent = Intent("com.alibaba.poplayer.PopLayer.action.POP").apply {
                putExtra("event", popupParams.url)
            }
            broadcastManager.sendBroadcast(intent)
        } else {
            AssertUtil.failWith("both configItems and url is empty")
        }
    }

    override fun popupImmediately(popupParams: PopupParams) {
        if (isFeatureDisabled()) return
        if (mPopLayer == null) {
            return
        }
        PopLayerUtils.remoteLoggerI("core", "poplayer_config", "popupImmediately: $popupParams")

        if (popupParams.configItems.isNullOrEmpty()) {
            AssertUtil.failWith("both configItems and url is empty")
            return
        }

        // If the activity is gone, the method returns before any config is added.
        val activity = popupParams.activity?.get() ?: return
        // Falls back to an empty page name when no page has been entered.
        val pageName = mCurrentPageParams?.pageName.orEmpty()

        val firstItem = popupParams.configItems!![0]
        // Each item is pinned to the current page and flagged suspended, which changes the
        // caller's objects; clearImmediatePoplayer later uses that flag to delete the config once
        // the popup hides.
        popupParams.configItems?.associate {
            it.id to it
        }?.mapValues {
            if (it.value.config == null) {
                it.value.config = ConfigItem2.ItemConfig()
            }
            it.value.config?.page = ConfigItem2.ItemConfig.PageConfig(pageName, emptyList(), "")
            it.value.extras.suspended = true
            it.value
        }?.let { configItems ->
            mConfigFetcher.addConfig(firstItem.bizType.orEmpty(), configItems)
        }
        PopLayerTracker.statUpdatePoplayerConfig(firstItem)
        // visible = true keeps updateCurrentPageParams from replacing the stored page, and with no
        // extras the parameter string holds only pl_uri.
        PageParams(activity, pageName).apply {
            visible = true
        }.let {
            enterPage(it)
        }
    }

    /**
     * Has no feature or init check of its own and relies on enterPage for both.
     */
    override fun resumePage() {
        mCurrentPageParams?.let {
            enterPage(it)
        }
    }

    /**
     * Wraps the sorted params between "@.*" and ".*@", with ".*" used as the separator.
     */
    override fun getSortedPageParams(params: Map<String, Any>): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append("@")
        stringBuilder.append(".*")
        stringBuilder.getSortedParams(params, ".*")
        stringBuilder.append(".*")
        stringBuilder.append("@")
        return stringBuilder.toString()
    }

    override fun removePoplayer(request: PopRequest) {
        if (isFeatureDisabled()) return
        if (mPopLayer == null) {
            return
        }
        PopLayerUtils.remoteLoggerI("core", "poplayer_config", "removePoplayer: $request")
        // The status string picks the branch; "all" recurses twice and leaves request.status set
        // to "suspended" when it returns.
        when (request.status) {
            "suspended" -> {
                // Removes the entry from the live page config table first, then from the fetcher's
                // store.
                deletePoplayerConfigSync(request)
                mConfigFetcher.deleteConfig(request.bizType, arrayOf(request.id))
            }
            "showing" -> getCurrentPopLayers()
                .filter {
                    // Matches showing requests by the uuid built from the request's bizType and
                    // id.
                    it.status == Status.SHOWING &&
                        TextUtils.equals(it.configItem.uuid, getUuid(request.bizType, request.id))
                }.forEach {
                    mPopLayer?.removeRequest(it)
                }
            "all" -> {
                request.status = "showing"
                removePoplayer(request)

                request.status = "suspended"
                removePoplayer(request)
            }
            else -> AssertUtil.failWith("removePopLayer not support ${request.status}")
        }
    }

    /**
     * 同步删除当前配置表中的对应配置
     */
    private fun deletePoplayerConfigSync(request: PopRequest) {
        // For each page, only the first item with a matching bizId and bizType is removed, by
        // replacing that page's list with an edited copy.
        val allConfigMap = PageConfigInfoManager.instance().allCurConfigMap
        allConfigMap.forEach {
            val item = it.value.firstOrNull { item ->
                item.bizId == request.id && item.bizType == request.bizType
            }

            if (item != null) {
                val configItems = it.value.toMutableList()
                configItems.remove(item)

                allConfigMap[it.key] = configItems
            }
        }
    }

    override fun addStateListener(listener: PopupStateListener) {
        mPopupStateListener.add(listener)
    }

    override fun removeStateListener(listener: PopupStateListener) {
        mPopupStateListener.remove(listener)
    }

    /**
     * The finally block runs the suspended-config cleanup even if a listener throws.
     */
    override fun notifyDisplayStateChanged(visible: Boolean, view: View, configItem: ConfigItem2?) {
        try {
            for (listener in mPopupStateListener) {
                listener.onDisplayStateChanged(visible, view, configItem)
            }
        } finally {
            clearImmediatePoplayer(visible, configItem)
        }
    }

    override fun executeJs(params: ShareParams): JSONObject? {
        // Returns an empty JSONObject, not null, when the feature is off or init has not run.
        if (isFeatureDisabled()) return JSONObject()
        if (mPopLayer == null) {
            return JSONObject()
        }
        return JsExecutor.executeJs(params)
    }

    /**
     * Acts only when a popup hides and its item is flagged suspended; a null bizType becomes an
     * empty string, and removal goes through the service registered in ServiceManager.
     */
    private fun clearImmediatePoplayer(visible: Boolean, configItem: ConfigItem2?) {
        if (visible) return
        if (configItem?.extras?.suspended != true) return
        val removeRequest = PopRequest(
            configItem.bizType ?: "", configItem.id, "suspended"
        )
        ServiceManager.getService(IPopupService::class.java)
            .removePoplayer(removeRequest)
    }

    /**
     * Read on every call, so the feature switch can change while the app runs.
     */
    private fun isFeatureDisabled(): Boolean =
        !AguaUtil.getInstance().enablePoplayer()

    /**
     * A missing or cleared reference, or an activity that is not a LifecycleOwner, counts as
     * resumed; only a LifecycleOwner outside RESUMED returns false.
     */
    private fun isActivityResumed(pageParams: PageParams): Boolean {
        val activityRef = pageParams.activityRef
        if (activityRef != null) {
            val tActivity = activityRef.get()
            if (tActivity is LifecycleOwner) {
                return tActivity.lifecycle.currentState === Lifecycle.State.RESUMED
            }
        }
        return true
    }
}
