/*
 * Implements the account service interface by forwarding each call to AccountFacade; only the
 * phone number lookup goes to AccountManager2 instead. AutoService registers the class for
 * ServiceLoader discovery. It keeps no state of its own, so its results, threading and errors all
 * come from those delegates. Asynchronous operations such as login, logout, profile loading and
 * field updates return the facade's Observables unchanged.
 */
package com.calteno.open.account.service

import android.content.Context
import com.google.auto.service.AutoService
import com.calteno.open.service.module.services.account.IAccountService
import com.calteno.open.service.module.services.account.IQueryFlagChangeListener
import unnamed.AccountFacade
import unnamed.AccountManager2
import io.reactivex.rxjava3.core.Observable
import unnamed.UserProfileInfo

@AutoService(
    IAccountService::class
)
class AccountService :
    IAccountService {
    override fun getSid(): String {
        // A null sid becomes an empty string, so callers never receive null.
        return AccountFacade.getSid().orEmpty()
    }

    /**
     * The query flag is the facade's host token; the listener pair below follows changes to it.
     */
    override fun getQueryFlag(): String {
        return AccountFacade.getHostToken()
    }

    override fun getUserId(): Long {
        return AccountFacade.getUserId()
    }

    override fun getAccountId(): Long {
        return AccountFacade.getAccountId()
    }

    override fun ensureUserId(): Boolean {
        return AccountFacade.checkUserId()
    }

    override fun disableShareWithinAccountStatus(): Boolean {
        return AccountFacade.isAccountNormal()
    }

    override fun getRejectShareMsg(): String? {
        return AccountFacade.getAccountStatusMessage()
    }

    override fun registerQueryFlagChangeListener(listener: IQueryFlagChangeListener) {
        // The same listener instance should later be passed to unregisterQueryFlagChangeListener
        // so the facade stops holding it.
        AccountFacade.addFlagChangeListener(listener)
    }

    override fun unregisterQueryFlagChangeListener(listener: IQueryFlagChangeListener) {
        AccountFacade.removeFlagChangeListener(listener)
    }

    override fun isLogined(): Boolean {
        return AccountFacade.isLogined()
    }

    override fun getAuditedAvatarUrl(): String {
        return AccountFacade.getAuditedAvatarUrl()
    }

    override fun getAuditedNickName(): String {
        return AccountFacade.getAuditedNickName()
    }

    override fun getAvatarUrl(): String {
        return AccountFacade.getAvatarUrl()
    }

    override fun getNickName(): String {
        return AccountFacade.getNickName()
    }

    override fun getLatestAvatarUrl(): String {
        return AccountFacade.getLatestAvatarUrl()
    }

    override fun getLatestNickName(): String {
        return AccountFacade.getLatestNickName()
    }

    /**
     * The context may be null and is passed to the facade as is.
     */
    override fun login(context: Context?): Observable<String> {
        return AccountFacade.login(context)
    }

    override fun logout(): Observable<Boolean> {
        return AccountFacade.logout()
    }

    override fun loadAccountProfile(): Observable<String> {
        return AccountFacade.loadAccountProfileText()
    }

    override fun getAccountProfile(): UserProfileInfo {
        return AccountFacade.getAccountProfile()
    }

    override fun requestUpdateNickname(nickname: String?): Observable<String> {
        return AccountFacade.updateNickname(nickname)
    }

    override fun requestUpdateAvatar(filePath: String?): Observable<String> {
        return AccountFacade.updateAvatar(filePath)
    }

    /**
     * The gender value is passed through with no range check here.
     */
    override fun requestUpdateGender(gender: Int): Observable<Boolean> {
        return AccountFacade.updateGender(gender)
    }

    override fun requestUpdateBirth(birth: String?): Observable<Boolean> {
        return AccountFacade.updateBirth(birth)
    }

    override fun requestUpdateAddress(province: String?, city: String?): Observable<Boolean> {
        return AccountFacade.updateAddress(province, city)
    }

    /**
     * Only clears the facade's local cache and does not dispose any Observable returned by login.
     */
    override fun cancelLogin() {
        AccountFacade.clearLocalCache()
    }

    override fun unregister(verifycode: String?): Observable<Boolean> {
        return AccountFacade.unregisterAccount(verifycode)
    }

    override fun verifyCodeLogin(
        phoneNum: String,
        verifyCode: String
    ): Observable<Boolean> {
        return AccountFacade.loginWithVerifyCode(phoneNum, verifyCode)
    }

    /**
     * The map is returned exactly as the facade builds it, with no copy or filtering here.
     */
    override fun getExtraAccountParamsForAllRequests(): Map<String, String> {
        return AccountFacade.getExtraParams()
    }

    override fun getPhoneNum(): String {
        // The instance is fetched on every call, and the stored phone comes from AccountManager2
        // rather than from the facade.
        val accountManager = AccountManager2.getInstance()
        return accountManager.getStoredPhone()
    }
}
