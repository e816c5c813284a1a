/*
 * Acts as a Kotlin bound property reference to the mConfig property of one DeviceEvaluationCore,
 * so reflective code can read and write that property through the KMutableProperty0 interface. The
 * core passed in becomes the reference's receiver. get and set forward to DeviceEvaluationCore's
 * static getConfig and setConfig with that receiver, while name, owner and signature supply the
 * metadata Kotlin reflection reports for the property.
 */
package com.calteno.open.device

import com.android.alibaba.ip.runtime.AndroidInstantRuntime
import com.android.alibaba.ip.runtime.IpChange
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer
import unnamed.DeviceEvaluationCore
import unnamed.PlayerConfig3

class DeviceEvaluationConfigProperty(core: DeviceEvaluationCore) : MutablePropertyReference0(core) {

    companion object {
        /**
         * Every member checks this dispatcher first and returns its result when
         * AndroidInstantRuntime.support accepts it for that member's key.
         */
        @Transient
        private var ipChange: IpChange? = null

    }

    override fun get(): Any? {
        val dispatcher = ipChange
        if (AndroidInstantRuntime.support(dispatcher, "641")) {
            return dispatcher!!.`ipc$dispatch`("641", arrayOf<Any>(this))
        }
        // The receiver is always the core given to the constructor, so this cast holds.
        return DeviceEvaluationCore.getConfig(receiver as DeviceEvaluationCore)
    }

    override fun set(value: Any?) {
        val dispatcher = ipChange
        if (AndroidInstantRuntime.support(dispatcher, "1383")) {
            dispatcher!!.`ipc$dispatch`("1383", arrayOf<Any?>(this, value))
            return
        }
        // A value of any type other than PlayerConfig3 makes this cast throw ClassCastException,
        // while null is accepted because the cast is nullable.
        DeviceEvaluationCore.setConfig(receiver as DeviceEvaluationCore, value as PlayerConfig3?)
    }

    override val name: String
        get() {
            val dispatcher = ipChange
            if (AndroidInstantRuntime.support(dispatcher, "948")) {
                return dispatcher!!.`ipc$dispatch`("948", arrayOf<Any>(this)) as String
            }
            // This is the property name reflection reports; it must match the property that
            // getConfig and setConfig access.
            return "mConfig"
        }

    override fun getOwner(): KDeclarationContainer {
        val dispatcher = ipChange
        if (AndroidInstantRuntime.support(dispatcher, "1213")) {
            return dispatcher!!.`ipc$dispatch`("1213", arrayOf<Any>(this)) as KDeclarationContainer
        }
        // The owner is the Kotlin class object for DeviceEvaluationCore, which is created or taken
        // from the reflection cache.
        return Reflection.getOrCreateKotlinClass(DeviceEvaluationCore::class.java)
    }

    override fun getSignature(): String {
        val dispatcher = ipChange
        if (AndroidInstantRuntime.support(dispatcher, "1365")) {
            return dispatcher!!.`ipc$dispatch`("1365", arrayOf<Any>(this)) as String
        }
        // This is the JVM descriptor of the property's getter, naming its class and return type,
        // which Kotlin reflection uses to identify the property.
        return "getMConfig()Lcom/calteno/open/device/config/DeviceEvaluationConfig;"
    }
}
