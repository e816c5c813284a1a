/*
 * Bound service that answers one cross-process Messenger request and then crashes its own process.
 * A client binds, sends a message with what 1, a "msg" string and replyTo set; the handler logs it
 * with the process name, replies with what 2, then throws.
 */
package com.calteno.open.hybrid.webview.config

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import com.calteno.open.foundation.utils.lang.AssertUtil
import unnamed.LogUtil
import unnamed.MessageFactory
import unnamed.ProcessUtils
import unnamed.WebViewUtils

internal class MockUCSubProcessFailedService : Service() {
    private val messenger = Messenger(MessageHandler())

    private class MessageHandler : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // When this check fails every message is dropped, so the crash below only happens when
            // it passes.
            if (!WebViewUtils.isDevConfigServiceAvailable()) {
                return
            }
            if (msg.what != 1) {
                return
            }

            LogUtil.log(
                "MockUCSubProcessFailedService",
                "receive message from Main process: " + msg.data.getString("msg") + ",processName:" + ProcessUtils.processName
            )

            val replyMessage =
                MessageFactory.obtainMessage(2, "I am fine,thank you! Message from Sub process")
            try {
                // If replyTo is null the exception is caught and reported here, and the throw
                // below still runs.
                msg.replyTo.send(replyMessage)
            } catch (e: Exception) {
                AssertUtil.reportFatal(e)
            }

            // Crash on purpose to simulate a failing sub process
            throw NullPointerException("MockUCSubProcessFailed")
        }
    }

    override fun onBind(intent: Intent?): IBinder? = messenger.binder
}
