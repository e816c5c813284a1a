/*
 * Lifecycle observer that unbinds the given mocker from the activity when the observed owner is
 * destroyed, tying the binding's lifetime to it.
 */
package com.calteno.open.hybrid.webview.config

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import unnamed.UCProcessMocker

internal class MockSubProcessFailedObserver(
    private val mocker: UCProcessMocker,
    private val activity: AppCompatActivity
) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        mocker.unbindFrom(activity)
    }
}
