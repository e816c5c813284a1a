/*
 * Contract for handlers that turn a Signal into an ApiResult.
 */
package com.calteno.open.transfer

import com.calteno.open.bean.Signal
import unnamed.ApiResult

interface ISignalTransfer {

    fun handle(signal: Signal): ApiResult
}
