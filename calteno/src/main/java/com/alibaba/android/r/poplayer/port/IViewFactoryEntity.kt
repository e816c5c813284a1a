/*
 * Declares a factory that may return a BasePoplayerView for a context and view type, or null.
 */
package com.alibaba.android.r.poplayer.port

import android.content.Context
import com.alibaba.android.r.poplayer.view.BasePoplayerView

interface IViewFactoryEntity {
    fun generatePopLayerView(context: Context?, viewType: String?): BasePoplayerView?
}
