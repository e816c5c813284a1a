/*
 * Turns account events posted on the default EventBus into calls on one IAccountStateListener. A
 * login success event becomes onLoginSuccess. Logout, forced offline, refresh token expiry and
 * user kicked events each become onAccountOff with the matching Reason string. The object
 * registers with EventBus as soon as it is built, so events can arrive before setListener. Those
 * events are dropped while the listener is still null.
 */
package com.calteno.open.biz.task

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import unnamed.AccountForceOfflineEvent
import unnamed.LoginSuccessEvent
import unnamed.LogoutEvent
import unnamed.RefreshTokenExpiredEvent
import unnamed.UserKickedEvent

class AccountState {

    private var listener: IAccountStateListener? = null

    init {
        EventBus.getDefault().register(this)
    }

    private fun notifyAccountOff(reason: String) {
        listener?.onAccountOff(reason)
    }

    fun setListener(listener: IAccountStateListener?) {
        this.listener = listener
    }

    @Subscribe
    fun onAccountForceOffline(event: AccountForceOfflineEvent) {
        notifyAccountOff(Reason.ACCOUNT_FORCE_OFFLINE)
    }

    @Subscribe
    fun onLoginSuccess(event: LoginSuccessEvent) {
        listener?.onLoginSuccess()
    }

    @Subscribe
    fun onLogout(event: LogoutEvent) {
        notifyAccountOff(Reason.LOGOUT)
    }

    @Subscribe
    fun onRefreshTokenExpired(event: RefreshTokenExpiredEvent) {
        notifyAccountOff(Reason.REFRESH_TOKEN_EXPIRED)
    }

    @Subscribe
    fun onUserKicked(event: UserKickedEvent) {
        notifyAccountOff(Reason.USER_KICKED)
    }

    /**
     * The Reason constants are kept together here; with SOURCE retention the annotation does not
     * exist at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Reason {
        companion object {
            const val LOGOUT = "onLogout"
            const val ACCOUNT_FORCE_OFFLINE = "onAccountForceOffline"
            const val REFRESH_TOKEN_EXPIRED = "onRefreshTokenExpired"
            const val USER_KICKED = "onUserKicked"
        }
    }

    interface IAccountStateListener {
        fun onLoginSuccess()
        fun onAccountOff(reason: String)
    }
}
