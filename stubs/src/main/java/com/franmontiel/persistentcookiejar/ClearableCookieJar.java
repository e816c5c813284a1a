/*
 * Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served by any registry here):
 * the cookie jar type that the sign-in code casts OkHttp's jar to.
 */
package com.franmontiel.persistentcookiejar;

import okhttp3.CookieJar;

public interface ClearableCookieJar extends CookieJar {
    void clearSession();

    void clear();
}
