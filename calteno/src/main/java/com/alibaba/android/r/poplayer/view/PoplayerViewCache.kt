/*
 * Holds views by string key behind weak references so later requests can reuse them. offerCache
 * ignores null views and replaces any earlier entry for the same key. pollCache removes the entry
 * and returns null if the view was already collected. A lazily created, synchronized shared
 * instance serves all callers.
 */
package com.alibaba.android.r.poplayer.view

import android.view.View
import java.lang.ref.WeakReference
import java.util.LinkedHashMap

/**
 * View 缓存。即复用View。
 * TODO: Popview 之间的重用性可能没有做好。现在配置换了之后复用可能会有问题。
 */
class PoplayerViewCache {
    private val viewCache: MutableMap<String, WeakReference<View>> = LinkedHashMap()

    fun offerCache(key: String, view: View?) {
        if (view != null) {
            viewCache[key] = WeakReference(view)
        }
    }

    fun pollCache(key: String): View? {
        val reference = viewCache.remove(key)
        return reference?.get()
    }

    companion object {
        private val instanceDelegate: Lazy<PoplayerViewCache> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PoplayerViewCache()
        }
        val instance by instanceDelegate
    }
}
