package com.calteno.open.extension

import com.calteno.open.foundation.utils.service.IService

/**
 * Gives the id of this device, which a signal addressed to one device must carry.
 */
interface IDeviceService : IService {
    fun getDeviceId(): String
    override fun bind()
}
