/*
 * Lifecycle hooks a service gets on login, logout and unregistration.
 */
package com.calteno.open.feedsimpl.service.base;

public interface ISTService {

    void onLogin();

    void onLogout();

    void onUnregister();
}
