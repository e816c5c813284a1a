/*
 * Stand-in for PersistentCookieJar (com.franmontiel.persistentcookiejar, not served by any registry here):
 * keeps the cookies that the servers set, per host, for the life of the process, and drops expired ones.
 */
package com.franmontiel.persistentcookiejar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements ClearableCookieJar {
    private final Map<String, Cookie> cookies = new LinkedHashMap<String, Cookie>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> list) {
        for (Cookie cookie : list) {
            cookies.put(cookie.domain() + cookie.path() + "|" + cookie.name(), cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<Cookie>();
        for (Iterator<Cookie> it = cookies.values().iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }

    @Override
    public synchronized void clearSession() {
        for (Iterator<Cookie> it = cookies.values().iterator(); it.hasNext(); ) {
            if (!it.next().persistent()) {
                it.remove();
            }
        }
    }

    @Override
    public synchronized void clear() {
        cookies.clear();
    }
}
