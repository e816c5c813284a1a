/*
 * Receives a no-argument notification when a refresh token expires.
 */
package com.calteno.open.account;

public interface IRefreshTokenExpiredHandler {
    void onRefreshTokenExpired();
}
