/*
 * Stubs out the PopLayer config source: every key lookup returns an empty string, and both setup
 * hooks do nothing.
 */
package com.alibaba.android.r.poplayer.adapter

import android.content.Context
import com.alibaba.poplayer.PopLayer
import com.alibaba.poplayer.norm.IConfigAdapter

class EmptyConfigAdapter : IConfigAdapter {
    override fun getConfigItemByKey(context: Context, key: String): String {
        return ""
    }

    override fun initializeConfigContainer(context: Context, layerManager: PopLayer<*>?) {}

    override fun addConfigObserver(context: Context, layerManager: PopLayer<*>?) {}
}
