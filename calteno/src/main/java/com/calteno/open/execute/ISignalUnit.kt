package com.calteno.open.execute

import com.calteno.open.bean.Signal

/**
 * A unit that runs the signals whose codes it registers and reports each outcome to the callback.
 */
interface ISignalUnit {
    fun register(): List<String>
    fun run(signal: Signal, callback: ExecuteCallback): Boolean
}
