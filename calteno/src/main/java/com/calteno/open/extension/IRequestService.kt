/*
 * Service contract that receives incoming Signals and is handed the ExecuteResponse when execution
 * finishes.
 */
package com.calteno.open.extension

import com.calteno.open.bean.Signal
import com.calteno.open.foundation.utils.service.IService

import unnamed.ExecuteResponse

interface IRequestService : IService {
    fun receiveSignal(signal: Signal)
    fun finishSignal(resp: ExecuteResponse)
}
