/*
 * Receives the result of executing a signal, plus the exception when it fails.
 */
package com.calteno.open.execute

import unnamed.ExecuteResponse

interface ExecuteCallback {
    fun success(resp: ExecuteResponse)
    fun fail(executeResp: ExecuteResponse, exception: Exception)
}
