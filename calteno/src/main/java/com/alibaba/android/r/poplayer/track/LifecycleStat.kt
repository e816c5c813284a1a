/*
 * Defines the numbered stages of a pop layer's lifecycle and the record reported to the monitor
 * under module "poplayer", point "lifecycle". Each stage's number is sent as the status dimension.
 * PAGE_CLOSED is the one terminal stage.
 */
package com.alibaba.android.r.poplayer.track

import com.calteno.open.seer.annotation.annotation.Dim
import com.calteno.open.seer.annotation.annotation.ModulePoint
import com.calteno.open.seer.annotation.annotation.Val

/**
 * monitor PopLayer basic statistics
 *
 */
class LifecycleStat {

    /**
     * The status number becomes the item's status text and, in PopLayerTracker, the key under
     * which a stage's timestamp is stored, so codes must stay distinct.
     */
    enum class LifecycleStatus(val status: Int) {
        /** 请求POPLayer配置 */
        FETCH_CONFIG(0),

        /** POP开始渲染过程 */
        START_POP(1),

        /** 渲染过程之容器加载*/
        PAGE_START(2),

        /** 渲染过程之内容展现*/
        PAGE_DISPLAY(3),

        /** 渲染过程之内容载入失败关闭*/
        PAGE_FAILED_CLOSED(4),

        /** 页面结束*/
        PAGE_FINISHED(5),

        /** 页面关闭*/
        PAGE_CLOSED(6);

        /**
         * 是否为运行阶段最后的时刻
         */
        val isMaxStatus: Boolean
            get() = PAGE_CLOSED == this
    }

    @ModulePoint(module = "poplayer", point = "lifecycle")
    inner class LifecycleItem {

        /**
         * 生命周期id
         */
        @Dim(name = "id")
        var id: String? = null

        /**
         * POP当前生命周期状态
         */
        @Dim(name = "status")
        var status: String? = null

        /**
         * POP当前生命周期原因
         */
        @Dim(name = "reason")
        var reason: String? = null

        /**
         * POP当前生命周期详情
         */
        @Dim(name = "detail")
        var detail: String? = null

        /**
         * 是否命中缓存
         */
        @Dim(name = "use_cache")
        var hitCache: Boolean = false

        /**
         * poplayer配置更新type
         */
        @Dim(name = "bizType")
        var bizType: String? = null

        /**
         * 执行时长（秒）
         */
        @Val(name = "duration_in_seconds")
        var duration_in_seconds: String? = null
    }
}
