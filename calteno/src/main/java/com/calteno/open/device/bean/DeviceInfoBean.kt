/*
 * Carries three text facts about a device (chipset, model and OS version) as a serializable model,
 * each bound to the JSON key of the same name through fastjson's JSONField. Each getter and setter
 * first checks the companion dispatcher; if the dispatcher takes the call, the backing field is
 * skipped, and otherwise the accessor is a plain read or write. All three fields start as null,
 * and nothing here validates or normalizes their text.
 */
package com.calteno.open.device.bean

import com.alibaba.fastjson.annotation.JSONField
import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import com.calteno.open.device.interfaces.IBaseModel
import java.io.Serializable

class DeviceInfoBean : IBaseModel, Serializable {

    companion object {
        /**
         * This dispatcher is shared by all three properties. While AndroidInstantRuntime.support
         * rejects it for a key, that accessor behaves as an ordinary field.
         */
        @Transient
        private var ipChange: IpChange? = null

    }

    /**
     * 硬件平台
     */
    @JSONField(name = "chipset")
    var chipset: String? = null
        get() {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "6417")) {
                // The dispatcher's result is cast to String?, so for this key it must return a
                // String or null.
                return dispatcher!!.`ipc$dispatch`("6417", arrayOf<Any>(this)) as String?
            }
            return field
        }
        set(value) {
            val dispatcher = ipChange
            // Setter keys are separate from getter keys, so a redirected setter can leave the
            // field unchanged while reads still return the stored value.
            if (AndroidInstantRuntime.support(dispatcher, "6554")) {
                dispatcher!!.`ipc$dispatch`("6554", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    /**
     * 设备机型
     */
    @JSONField(name = "deviceModel")
    var deviceModel: String? = null
        get() {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "6476")) {
                return dispatcher!!.`ipc$dispatch`("6476", arrayOf<Any>(this)) as String?
            }
            return field
        }
        set(value) {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "6643")) {
                dispatcher!!.`ipc$dispatch`("6643", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }

    /**
     * OS版本
     */
    @JSONField(name = "osVersion")
    var osVersion: String? = null
        get() {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "6484")) {
                return dispatcher!!.`ipc$dispatch`("6484", arrayOf<Any>(this)) as String?
            }
            return field
        }
        set(value) {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "6699")) {
                dispatcher!!.`ipc$dispatch`("6699", arrayOf<Any?>(this, value))
                return
            }
            field = value
        }
}
