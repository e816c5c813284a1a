/*
 * Contract for checking a Signal and returning an InterceptResult for it.
 */
package com.calteno.open.execute.interceptor

import com.calteno.open.bean.Signal

import unnamed.InterceptResult

interface IExecuteInterceptor {
    fun intercept(signal: Signal): InterceptResult
}
