/*
 * Derives PopLayer's page identity and extra info for an Activity from the "poplayer" bundle in
 * its launch intent, its @Page annotation or its class name.
 */
package com.alibaba.android.r.poplayer.adapter

import android.app.Activity

import androidx.annotation.VisibleForTesting

import com.alibaba.android.r.poplayer.utils.AguaUtil
import com.alibaba.poplayer.norm.ITriggerAdapter
import com.calteno.open.seer.annotation.Page

class DefaultTriggerAdapter : ITriggerAdapter {
    
    override fun generateActivityInfo(activity: Activity?): String {
        val bundle = activity?.intent?.getBundleExtra("poplayer")
        return bundle?.getString("params") ?: ""
    }
    
    override fun generateUri(activity: Activity?, fragmentName: String?): String {
        val bundle = activity?.intent?.getBundleExtra("poplayer")
        // Precedence is the bundle url, then @Page bizPage, then the class name, then an empty
        // string for a null activity. Any result found in AguaUtil's disabled list is swapped for
        // "disabled_uri".
        val pageUrl = bundle?.getString("url") ?: // for h5 page info
            getPageRoute(activity) ?: // for native page info
            activity?.javaClass?.name ?: ""
        
        return if (AguaUtil.getInstance().disabledUrls().contains(pageUrl)) {
            // 无效的页面ID
            "disabled_uri"
        } else {
            pageUrl
        }
    }
    
    @VisibleForTesting
    fun getPageRoute(activity: Activity?): String? {
        // Only annotations declared on the activity's own class are checked, so a @Page on a
        // superclass is not found here.
        activity?.javaClass?.declaredAnnotations?.forEach { annotation ->
            if (annotation.annotationClass == Page::class) {
                return (annotation as Page).bizPage
            }
        }
        return null
    }
}
