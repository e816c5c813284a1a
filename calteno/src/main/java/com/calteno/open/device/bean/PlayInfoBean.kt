/*
 * Describes a device's playback capabilities as five Boolean flags, serialized by fastjson under
 * their JSONField names. Unlike the other beans, each flag has a non-null default computed by a
 * DeviceHelper call when the object is constructed. A new object therefore already carries
 * whatever those calls returned at that moment, and JSON input only overwrites the keys it
 * contains. As in the other beans, every accessor defers to the companion dispatcher when the
 * dispatcher takes the call.
 */
package com.calteno.open.device.bean

import com.alibaba.fastjson.annotation.JSONField
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import com.calteno.open.device.interfaces.IBaseModel
import java.io.Serializable
import unnamed.DeviceHelper.INSTANCE as DeviceHelper

class PlayInfoBean : IBaseModel, Serializable {

    companion object {
        /**
         * This dispatcher is shared by all five flags. When AndroidInstantRuntime.support accepts
         * it for a key, that accessor skips its backing field.
         */
        @Transient
        private var ipChange: IpChange? = null

    }

    /**
     * 支持硬解码
     */
    @JSONField(name = "supportHardDecode")
    var supportHardDecode: Boolean = DeviceHelper.isBlockedDevice()
        get() {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "6846")) {
                // The dispatcher's result is cast to a non-null Boolean, so for this key it must
                // return a Boolean and never null.
                return dispatcher!!.`ipc$dispatch`("6846", arrayOf<Any>(this)) as Boolean
            }
            return field
        }
        set(value) {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "7126")) {
                // The Boolean value is boxed into the argument array passed to the dispatcher.
                dispatcher!!.`ipc$dispatch`("7126", arrayOf<Any>(this, value))
                return
            }
            field = value
        }

    /**
     * 支持HEVC解码
     */
    @JSONField(name = "supportHevc")
    var supportHevc: Boolean = DeviceHelper.isBlockedChipset()
        get() {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "6973")) {
                return dispatcher!!.`ipc$dispatch`("6973", arrayOf<Any>(this)) as Boolean
            }
            return field
        }
        set(value) {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "7261")) {
                dispatcher!!.`ipc$dispatch`("7261", arrayOf<Any>(this, value))
                return
            }
            field = value
        }

    /**
     * 全面支持硬解码
     */
    @JSONField(name = "supportHardDecodeTotal")
    var supportHardDecodeTotal: Boolean = DeviceHelper.isBlockedHardware()
        get() {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "6912")) {
                return dispatcher!!.`ipc$dispatch`("6912", arrayOf<Any>(this)) as Boolean
            }
            return field
        }
        set(value) {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "7199")) {
                dispatcher!!.`ipc$dispatch`("7199", arrayOf<Any>(this, value))
                return
            }
            field = value
        }

    /**
     * 支持VR
     */
    @JSONField(name = "supportVR")
    var supportVR: Boolean = DeviceHelper.isLollipopOrLater()
        get() {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "7061")) {
                return dispatcher!!.`ipc$dispatch`("7061", arrayOf<Any>(this)) as Boolean
            }
            return field
        }
        set(value) {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "7349")) {
                dispatcher!!.`ipc$dispatch`("7349", arrayOf<Any>(this, value))
                return
            }
            field = value
        }

    /**
     * 可以同时播放多路视频流
     */
    @JSONField(name = "supportMultiPlayer")
    var supportMultiPlayer: Boolean = DeviceHelper.isLargeMemoryDevice()
        get() {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "6985")) {
                return dispatcher!!.`ipc$dispatch`("6985", arrayOf<Any>(this)) as Boolean
            }
            return field
        }
        set(value) {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "7331")) {
                dispatcher!!.`ipc$dispatch`("7331", arrayOf<Any>(this, value))
                return
            }
            field = value
        }

}
