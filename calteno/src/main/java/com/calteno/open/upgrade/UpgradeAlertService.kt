/*
 * Registers, through AutoService, a home alert that hands all decisions to an UpgradeStateMachine.
 * needProcess asks the machine whether an upgrade should start, and process attaches the activity
 * to it.
 */
package com.calteno.open.upgrade

import androidx.appcompat.app.AppCompatActivity
import com.google.auto.service.AutoService
import com.calteno.open.service.module.services.home.IHomeAlertService
import com.calteno.open.upgrade.statemachine.UpgradeStateMachine

@AutoService(IHomeAlertService::class)
open class UpgradeAlertService : IHomeAlertService {

    /**
     * A public var exposed as a plain Java field. If it is set to null, needProcess returns false
     * and process does nothing.
     */
    @JvmField
    var stateMachine: UpgradeStateMachine? = UpgradeStateMachine.newInstance()

    override fun priority() = 1

    override fun needProcess(): Boolean {
        if (stateMachine != null) {
            return stateMachine!!.shouldStartUpgrade()
        }
        return false
    }

    override fun process(activity: AppCompatActivity) {
        stateMachine?.attachActivity(activity)
    }
}
