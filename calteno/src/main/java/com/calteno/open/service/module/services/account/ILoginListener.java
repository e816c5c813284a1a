/*
 * Callback told whether a login succeeded or was cancelled.
 */
package com.calteno.open.service.module.services.account;

public interface ILoginListener {

    void onLoginSuccess();

    void onLoginCancel();

}
