/*
 * Reports pop-layer lifecycle stages to the Seer monitor and WebView load errors to
 * UserTrackManager. stat first makes sure a timing record exists for the uuid, then builds a
 * LifecycleItemProxy whose duration comes from generateDurationSecond. That method stamps the
 * current stage and measures from the stage before it. The record is dropped once PAGE_CLOSED is
 * reported. A null uuid is treated as "", so all such calls share one timing record.
 */
package com.alibaba.android.r.poplayer.track

import com.alibaba.android.r.poplayer.track.LifecycleStat.LifecycleStatus
import com.alibaba.android.r.poplayer.utils.getUuid
import com.alibaba.poplayer.layermanager.PopRequest
import com.alibaba.poplayer.track.UserTrackManager
import com.alibaba.poplayer.trigger.HuDongPopRequest
import com.alibaba.poplayer.utils.PopLayerLog
import com.calteno.open.seer.adapter.Seer
import java.util.concurrent.ConcurrentHashMap
import unnamed.ConfigItem2

/**
 * poplayer track
 *
 */
object PopLayerTracker {
    /**
     * Null until the first stat call; maps each uuid to the timestamps of its stages and is a
     * ConcurrentHashMap once created.
     */
    private var mLifecycleStatMap: MutableMap<String, LifecycleStatTemp>? = null

    /**
     * 计算阶段执行时长，对 [LifecycleStat.LifecycleStatus.PAGE_START] 、
     * [LifecycleStat.LifecycleStatus.PAGE_FINISHED]、[LifecycleStat.LifecycleStatus.PAGE_CLOSED] 阶段进行统计
     *
     * @param uuid id
     * @param status 阶段
     * @return 执行时长
     */
    private fun generateDurationSecond(uuid: String, status: LifecycleStatus): Long {
        // The non-null assertion relies on initLifecycleStatMap having run first, which stat
        // guarantees.
        val temp = mLifecycleStatMap!![uuid]
        if (temp != null) {
            // Stamping before the lookup lets a later stage find this one as its predecessor.
            temp.markTimestamp(status.status)

            // Only three stages have a predecessor: START_POP to PAGE_START, PAGE_START to
            // PAGE_FINISHED, PAGE_FINISHED to PAGE_CLOSED; every other stage yields 0.
            var fromStatus: LifecycleStatus? = null
            when (status) {
                LifecycleStatus.PAGE_START -> fromStatus = LifecycleStatus.START_POP
                LifecycleStatus.PAGE_FINISHED -> fromStatus = LifecycleStatus.PAGE_START
                LifecycleStatus.PAGE_CLOSED -> fromStatus = LifecycleStatus.PAGE_FINISHED
                else -> {}
            }

            return if (fromStatus != null) {
                // Long division truncates, so a gap of 2500 between getTimestampMillion() and the
                // stored value yields 2.
                val fromTimestamp = temp.getTimestamp(fromStatus.status)
                (LifecycleStatTemp.getTimestampMillion() - fromTimestamp) / 1000
            } else {
                0
            }
        }
        // An unknown uuid reports a duration of 0.
        return 0
    }

    /**
     * 初始化map用于阶段耗时统计
     *
     * @param uuid id
     */
    @Synchronized
    private fun initLifecycleStatMap(uuid: String) {
        // Synchronized so that two first calls cannot each create a map and lose entries.
        if (mLifecycleStatMap == null) {
            mLifecycleStatMap = ConcurrentHashMap(4)
        }
        if (!mLifecycleStatMap!!.containsKey(uuid)) {
            mLifecycleStatMap!![uuid] = LifecycleStatTemp()
        }
    }

    /**
     * 统计PopLayer生命周期阶段
     *
     * @param uuid uuid
     * @param bizId 业务id
     * @param bizType popLayer配置粒度
     * @param status 生命周期阶段
     * @param reason 原因
     * @param detail 详细信息
     */
    fun stat(
        uuid: String?,
        bizId: String?,
        bizType: String?,
        status: LifecycleStatus,
        reason: String?,
        detail: String?
    ) {
        // Must run before the builder below, since generateDurationSecond reads the map.
        initLifecycleStatMap(uuid ?: "")
        // The id dimension carries bizId, not the uuid; the uuid only selects the timing record.
        Seer.getMonitorTracker().monitor(
            LifecycleItemProxy.Builder()
                .setId(bizId)
                .setStatus(status.status.toString())
                .setReason(reason)
                .setDetail(detail)
                .setBizType(bizType)
                .setDurationInSeconds(generateDurationSecond(uuid ?: "", status).toDouble())
                .build())
        // Only PAGE_CLOSED removes the entry; any later stage for the same uuid starts a new
        // record.
        if (status.isMaxStatus) {
            mLifecycleStatMap!!.remove(uuid ?: "")
        }
    }


    /**
     * 统计url不可达的状况
     */
    fun statReceiveError(uuid: String?, request: PopRequest?, errorCode: Int, description: CharSequence?) {

        // Logged under the same "containerLifeCycle" tag used for the tracked action below.
        PopLayerLog.LogiTrack("containerLifeCycle", uuid, "WVUCWebView onReceivedError.")

        // Holds five fields; a null description becomes the text "null" through Kotlin's nullable
        // toString.
        val trackInfo = HashMap<String, String>(6)
        // 打点展现为错误
        trackInfo["webviewResult"] = "fail"
        // 打点容器类型：webview
        trackInfo["containerType"] = "webview"
        // 弹窗容器唯一标识
        trackInfo["uuid"] = uuid ?: ""
        // 错误码
        trackInfo["errorCode"] = errorCode.toString()
        // webview error信息
        trackInfo["errorMsg"] = description.toString()
        // With a null request the activity name passed here is null.
        UserTrackManager.instance().trackAction(
            "containerLifeCycle",
            request?.attachActivityName,
            HuDongPopRequest.getConfigFromRequest(request),
            trackInfo
        )
    }

    /**
     * stat poplayerconfig
     *
     * @param configItem 包含poplayerconfig的configItem
     */
    fun statUpdatePoplayerConfig(configItem: ConfigItem2) {
        // FETCH_CONFIG has no predecessor stage, so this report always carries a duration of 0.
        stat(
            configItem.getUuid(),
            configItem.getId(),
            configItem.getBizType(),
            LifecycleStatus.FETCH_CONFIG,
            null,
            null
        )
    }

}
