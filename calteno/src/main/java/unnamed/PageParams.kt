/*
 * Identifies a page by its name, a weakly held activity and optional string extras, with two
 * equality rules. equals and hashCode need the same name, the same currently referenced activity
 * and identical extras. matchesParams compares extras with extrasEqual instead, which also accepts
 * one map holding every entry of the other.
 */
package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * 页面参数信息
 */
class PageParams {

    /**
     * Held weakly, so once the activity is collected get() yields null, which equals an absent
     * reference.
     */
    var activityRef: WeakReference<Activity>? = null

    /**
     * 是否可见
     */
    var visible = false

    /**
     * 页面名称
     */
    lateinit var pageName: String

    /**
     * 页面的extra参数
     */
    var extras: Map<String, String>? = null

    var animated = false

    constructor() {}
    constructor(activity: Activity?, pageName: String) : this() {
        this.pageName = pageName
        activityRef = if (activity != null) WeakReference(activity) else null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (javaClass != other?.javaClass) {
            return false
        }
        val that = other as PageParams
        return pageName == that.pageName &&
                activityRef?.get() == that.activityRef?.get() &&
                extras == that.extras
    }

    override fun hashCode(): Int {
        var result: Int = pageName.hashCode()
        result = result * 31 + (activityRef?.get()?.hashCode() ?: 0)
        result = result * 31 + (extras?.hashCode() ?: 0)
        return result
    }

    /**
     * 比较两个参数相等
     *
     * @param obj 比较的对象
     * @return 是否相同
     */
    fun matchesParams(obj: Any?): Boolean {
        if (this === obj) {
            return true
        } else if (javaClass != obj?.javaClass) {
            return false
        }
        val that = obj as PageParams
        return (pageName == that.pageName &&
                activityRef?.get() == that.activityRef?.get() &&
                extrasEqual(extras, that.extras))
    }

    /**
     * 比较两个Map相等，大小不同时判断较大者是否包含较小者的全部条目
     *
     * @param e1 map1
     * @param e2 map2
     * @return 是否相等
     */
    fun extrasEqual(e1: Map<String, String>?, e2: Map<String, String>?): Boolean {
        if (e1 === e2) {
            return true
        }
        val map1: Map<String, String> = e1.orEmpty()
        val map2: Map<String, String> = e2.orEmpty()
        // For example, {a=1, b=2} against {a=1} matches because the larger map holds every entry
        // of the smaller, while the equal-sized {a=1} and {a=2} don't match. A null map counts as
        // empty, so it matches any map.
        return if (map1.size == map2.size) {
            map1 == map2
        } else if (map1.size > map2.size) {
            map1.entries.containsAll(map2.entries)
        } else {
            map2.entries.containsAll(map1.entries)
        }
    }
}
