/*
 * Sends navigation, color, drawable and loading-view requests to one adapter that is set at
 * runtime, and wraps info and error logging to a remote tracker under the "poplayer" module, with
 * an optional assertion on errors. Top-level helpers build a key-sorted string of quoted
 * parameters, form ids by joining a biz type and an id with an underscore, and decide whether a
 * new page counts as the same page and trigger. sAdapter must be assigned before any method that
 * delegates to it is called.
 */
package com.alibaba.android.r.poplayer.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.alibaba.android.r.poplayer.port.IFaceAdapter
import com.alibaba.android.r.poplayer.port.ILoadingView
import com.alibaba.android.r.poplayer.port.PopLayerDrawable
import com.calteno.open.foundation.utils.lang.AssertUtil
import unnamed.Logger4
import unnamed.TrackerLogger2
import java.util.SortedMap
import unnamed.ConfigItem2
import unnamed.PageParams

/**
 * poplayer utils
 *
 */
class PopLayerUtils {
    companion object {

        private const val MODULE = "poplayer"
        const val TAG = "core"
        const val TRACE_BIZ_TYPE_CONTAINER = "container"
        const val TRACE_BIZ_TYPE_WEBVIEW = "webview"
        const val TRACE_BIZ_TYPE_POPLAYER_CONFIG = "poplayer_config"

        /**
         * lateinit, so reading it before assignment throws UninitializedPropertyAccessException
         * instead of returning null.
         */
        lateinit var sAdapter: IFaceAdapter

        fun navToUrl(context: Context, url: String, bundle: Bundle?) {
            sAdapter.navToUrl(context, url, bundle)
        }

        fun getColor(@PopLayerDrawable resName: String): Int? {
            return sAdapter.getColor(resName)
        }

        fun getDrawable(@PopLayerDrawable resName: String): Drawable? {
            return sAdapter.getDrawable(resName)
        }

        fun getLoadingView(): ILoadingView {
            return sAdapter.getLoadingView()
        }

        fun logD(tag: String, message: String) {
            Logger4.debug(
                tag,
                message
            )
        }

        /**
         * Delegates to the four-argument overload with an empty biz type.
         */
        fun remoteLoggerEWithAssert(tag: String, message: String, shouldAssert: Boolean) {
            remoteLoggerEWithAssert(tag, "", message, shouldAssert)
        }

        fun remoteLoggerI(tag: String, message: String) {
            TrackerLogger2.info("poplayer", tag).setMessage(message).commit()
        }

        fun remoteLoggerEWithAssert(
            tag: String,
            bizType: String,
            message: String,
            shouldAssert: Boolean
        ) {
            // The error record is committed before the assertion runs, so it is sent even when
            // shouldAssert is true.
            TrackerLogger2.error("poplayer", tag)
                    .setBizType(bizType)
                    .setMessage(message).commit()

            if (shouldAssert) {
                AssertUtil.failWith(message)
            }
        }

        fun remoteLoggerI(tag: String, bizType: String, message: String) {

            TrackerLogger2.info("poplayer", tag)
                    .setBizType(bizType)
                    .setMessage(message).commit()
        }
    }

}

/**
 * Appends to the receiver's existing content. For example, {"b":1,"a":2} with split4Params ","
 * appends "a":"2","b":"1", because toSortedMap orders the keys by natural String order.
 */
fun StringBuilder.getSortedParams(params: Map<String, Any>, split4Params: String): StringBuilder {
    val tmpMap: SortedMap<String, Any> = params.toSortedMap()
    val entrySetIter: Set<MutableMap.MutableEntry<String, Any>> = tmpMap.entries
    for (everyPair in entrySetIter) {
        append("\"")
            .append(everyPair.key).append("\"")
            .append(":")
            .append("\"").append(everyPair.value).append("\"")
            .append(split4Params)
    }
    // The guard matters because an empty map appends nothing, and without it the delete would
    // remove earlier builder content.
    if (!params.isEmpty()) {
        delete(length - split4Params.length, length)
    }
    return this
}

/**
 * 获取uuid
 */
fun getUuid(bizType: String?, id: String?): String {
    // A null bizType or id is concatenated as the text "null", so (null, "7") gives "null_7".
    return bizType + "_" + id
}

fun isSamePageAndTrigger(currentPageParams: PageParams?, newPageParams: PageParams): Boolean {
    var result: Boolean
    // The flag chooses between loose matching through matchesParams and strict equality of the two
    // PageParams.
    if (AguaUtil.getInstance().similarPage()) {
        result = newPageParams.matchesParams(currentPageParams)
    } else {
        result = currentPageParams == newPageParams
    }
    if (!result) {
        return false
    }
    val whiteList = AguaUtil.getInstance().triggerVerifyWhiteList()
    // With no white list, a page match is enough to count as the same trigger.
    if (whiteList.isEmpty()) {
        return true
    }
    var hasKeyInWhiteList = false
    val params = currentPageParams?.extras
    if (null != params) {
        // The result is false only when some white-listed key has a non-null extra and animated is
        // false.
        for (key in whiteList) {
            if (null != params[key]) {
                hasKeyInWhiteList = true
                break
            }
        }
    }
    // 若有白名单，无关key，直接默认true；如存在，使用animated字段判断
    return if (hasKeyInWhiteList) currentPageParams?.animated ?: true else true
}

/**
 * Uses the item's bizType and id, so the uuid format matches the top-level getUuid.
 */
fun ConfigItem2.getUuid(): String {
    return getUuid(bizType, id)
}
