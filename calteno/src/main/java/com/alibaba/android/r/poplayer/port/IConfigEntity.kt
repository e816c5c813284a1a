/*
 * Declares a callback interface that receives an IConfigFetcher through onInitialized.
 */
package com.alibaba.android.r.poplayer.port

interface IConfigEntity {
    fun onInitialized(fetcher: IConfigFetcher)
}
