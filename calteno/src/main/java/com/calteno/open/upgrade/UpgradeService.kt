/*
 * A singleton that passes each upgrade call to one UpgradeStateMachineV2. checkUpgrade reports
 * through Callback, showUpgradeDialog starts the check on an activity, updateProgress passes the
 * download lengths, and cancelUpgrade reports that home content is invisible.
 */
package com.calteno.open.upgrade

import androidx.appcompat.app.AppCompatActivity
import com.calteno.open.upgrade.statemachine.UpgradeStateMachineV2

/**
 * 版本升级管理器
 */
class UpgradeService private constructor() {

    private var stateMachine: UpgradeStateMachineV2 = UpgradeStateMachineV2.create()

    fun checkUpgrade(callback: Callback) {
        stateMachine.checkAppGrayInfo(callback)
    }

    fun showUpgradeDialog(activity: AppCompatActivity) {
        stateMachine.startCheck(activity)
    }

    fun updateProgress(currentLength: Long, totalLength: Long) {
        stateMachine.reportFrequencyControl(currentLength, totalLength)
    }

    fun cancelUpgrade() {
        stateMachine.reportHomeContentInvisible()
    }

    interface Callback {
        fun onNeedProcess(isNeed: Boolean,isForce: Boolean)
    }

    companion object {
        @JvmStatic
        val instance: UpgradeService = InstanceHolder.instance
    }

    object InstanceHolder {
        /**
         * With the constructor private, this holder is the only place an instance is made, so
         * every caller shares it.
         */
        val instance = UpgradeService()
    }

}
