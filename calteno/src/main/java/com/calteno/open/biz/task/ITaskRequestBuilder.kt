/*
 * Builds the RPC request for a task type and arguments, or returns null to decline.
 */
package com.calteno.open.biz.task

import com.calteno.open.service.module.services.task.ITaskService
import com.calteno.open.uninet.api.rpc.RpcRequest

interface ITaskRequestBuilder {

    fun build(@ITaskService.Type type: String, args: Array<Any?>?): RpcRequest?
}
