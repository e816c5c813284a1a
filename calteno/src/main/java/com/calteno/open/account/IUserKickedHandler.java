/*
 * Receives a no-argument notification when the user is kicked.
 */
package com.calteno.open.account;

public interface IUserKickedHandler {
    void onKicked();
}
