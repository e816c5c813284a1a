/*
 * Holds one device evaluation result as a serializable model: an evaluation info string, a nested
 * DeviceInfoBean, a nested PlayInfoBean and an integer tag. The JSONField annotations bind each
 * property to the JSON key of the same name for fastjson. Each accessor first offers the call to
 * the companion dispatcher before reading or writing its backing field. All four properties are
 * nullable and start as null, so any key missing from the input leaves its property null.
 */
package com.calteno.open.device.bean

import com.alibaba.fastjson.annotation.JSONField
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import com.calteno.open.device.interfaces.IBaseModel
import java.io.Serializable

class DeviceEvaluationBean : IBaseModel, Serializable {

    companion object {
        /**
         * This dispatcher is shared by all instances. When AndroidInstantRuntime.support accepts
         * it for an accessor's key, a getter returns the dispatcher's result and a setter hands
         * the value to the dispatcher; in both cases the backing field is not touched.
         */
        @Transient
        private var ipChange: IpChange? = null

    }

    /**
     * 评估信息
     * 字符串形式
     */
    @JSONField(name = "abbrInfo")
    var abbrInfo: String? = null
        get() {
            val dispatcher = ipChange
            // The getter's key differs from the setter's key, so each accessor can be redirected
            // on its own.
            if (AndroidInstantRuntime.support(dispatcher, "3051")) {
                return dispatcher!!.`ipc$dispatch`("3051", arrayOf<Any>(this)) as String?
            }
            return field
        }
        set(value) {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "3286")) {
                dispatcher!!.`ipc$dispatch`("3286", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    /**
     * 设备信息
     */
    @JSONField(name = "deviceInfo")
    var deviceInfo: DeviceInfoBean? = null
        get() {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "3094")) {
                return dispatcher!!.`ipc$dispatch`("3094", arrayOf<Any>(this)) as DeviceInfoBean?
            }
            return field
        }
        set(value) {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "3380")) {
                dispatcher!!.`ipc$dispatch`("3380", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    /**
     * 播放信息
     */
    @JSONField(name = "playInfo")
    var playInfo: PlayInfoBean? = null
        get() {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "3248")) {
                return dispatcher!!.`ipc$dispatch`("3248", arrayOf<Any>(this)) as PlayInfoBean?
            }
            return field
        }
        set(value) {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "3388")) {
                dispatcher!!.`ipc$dispatch`("3388", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    /**
     * 标志位
     */
    @JSONField(name = "uTag")
    var uTag: Int? = null
        get() {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "3280")) {
                // The dispatcher's result is cast to Int?, so for this key it must return an Int
                // or null.
                return dispatcher!!.`ipc$dispatch`("3280", arrayOf<Any>(this)) as Int?
            }
            return field
        }
        set(value) {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "3475")) {
                dispatcher!!.`ipc$dispatch`("3475", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
}
