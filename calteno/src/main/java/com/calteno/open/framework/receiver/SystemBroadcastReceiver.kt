/*
 * Dispatches each system broadcast it receives to one receiver kept per action in a shared static
 * map.
 */
package com.calteno.open.framework.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 系统广播接收类集合
 */
class SystemBroadcastReceiver : BroadcastReceiver() {

    companion object {

        @JvmField
        val companion = this

        private val receivers = HashMap<String, BroadcastReceiver>()

        fun register(receiver: BroadcastReceiver, action: String) {
            receivers[action] = receiver
        }

    }

    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with a null or unregistered action are dropped silently.
        receivers[intent.action]?.onReceive(context, intent)
    }

}
