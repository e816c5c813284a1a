/*
 * Turns the module's own ITriggerAdapter into PopLayer's. A null yields a DefaultTriggerAdapter;
 * otherwise an object forwards both calls unchanged, so nulls returned by the given adapter pass
 * through.
 */
@file:JvmName("DefaultTriggerAdapterKt")

package com.alibaba.android.r.poplayer.adapter

import android.app.Activity

import com.alibaba.poplayer.norm.ITriggerAdapter

fun wrapTriggerAdapter(trigger: com.alibaba.android.r.poplayer.port.ITriggerAdapter?): ITriggerAdapter {
    return if (trigger == null) {
        DefaultTriggerAdapter()
    } else {
        object : ITriggerAdapter {
            override fun generateActivityInfo(activity: Activity?): String? {
                return trigger.generateActivityInfo(activity)
            }
    
            override fun generateUri(activity: Activity?, fragmentName: String?): String? {
                return trigger.generateUri(activity, fragmentName)
            }
        }
    }
}
