/*
 * Receives a no-argument notification when a logout happens.
 */
package com.calteno.open.account;

public interface ILogoutListener {
    void onLogout();
}
