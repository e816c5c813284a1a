/*
 * Looks up one implementation per interface class through ExtensionLoader and caches the first
 * non-null one in providers, so later lookups of that class skip loading. getServiceOrProxy builds
 * on getService and, when nothing is found, hands back a dynamic proxy whose NullReturnHandler
 * answers each call with false, zero or null. Both lookups are synchronized on this object, so
 * cache reads and writes never interleave.
 */
package com.calteno.open.service.module.manager

import android.os.SystemClock
import android.util.Log
import com.calteno.open.foundation.utils.lang.AssertUtil
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import unnamed.ExtensionLoader
import unnamed.Logger4

object ServiceManager {
    // Java reaches the object as ServiceManager.instance and ServiceManager.Companion.
    @JvmField val instance = this
    @JvmField val Companion = this

    /**
     * Keys are the requested class; misses are never stored, so a class with no implementation
     * reruns the loader on every call.
     */
    val providers: HashMap<Class<*>, Any> by lazy {
        HashMap<Class<*>, Any>()
    }

    @Synchronized
    fun<T> getService(c: Class<T>?) : T? {
        if (c == null) {
            return null
        }
        val now = SystemClock.uptimeMillis()
        val provider = providers[c]
         if (provider != null) {
             return provider as T
         }
        try {
            val services = ExtensionLoader.load(c)
            // Only the first non-null element is cached and returned; any later elements are
            // ignored.
            for (service in services) {
                if (service != null) {
                    providers[c] = service
                    return service
                }
            }
        } catch (e: Throwable) {
            // Loader failures are reported and logged, using the cause's stack trace when there is
            // one, then fall through to return null.
            AssertUtil.reportFatal(e)
            Logger4.error("ServiceManager", Log.getStackTraceString(e.cause ?: e))

        }
        return null
    }
    
    @Synchronized
    fun <T> getServiceOrProxy(c: Class<T>) :T {
        val service = getService(c)
        if (service == null) {
            // Fallback proxy that answers every call with a default value
            return Proxy.newProxyInstance(
                c.classLoader,
                arrayOf<Class<*>>(c),
                NullReturnHandler
            ) as T
        }
        return service as T
    }

    object NullReturnHandler : InvocationHandler {
        override fun invoke(proxy: Any, method: Method, args: Array<Any>?): Any? {
            AssertUtil.failWith("")
            // A proxied method returning long yields 0L, but one returning a boxed Integer does
            // not match the primitive int class and yields null.
            val returnType = method.returnType
            // Only boolean, int, long, double and float get zero-like values; all other return types
            // get null.
            return when (returnType) {
                Boolean::class.javaPrimitiveType -> {
                    false
                }
                Int::class.javaPrimitiveType -> {
                    0
                }
                Long::class.javaPrimitiveType -> {
                    0L
                }

                Double::class.javaPrimitiveType -> {
                    0.0
                }

                Float::class.javaPrimitiveType -> {
                    0f
                }
                else -> null
            }
        }
    }
}
