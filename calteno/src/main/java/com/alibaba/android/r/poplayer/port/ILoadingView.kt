/*
 * Declares a loading indicator that builds its View for a Context and can show or hide loading.
 */
package com.alibaba.android.r.poplayer.port

import android.content.Context
import android.view.View

interface ILoadingView {
    fun newLoadingView(context: Context):View
    fun showLoading()
    fun hideLoading()
}
