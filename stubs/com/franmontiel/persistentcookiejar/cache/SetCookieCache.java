// Stand-in for com.franmontiel.persistentcookiejar.cache.SetCookieCache (franmontiel's
// PersistentCookieJar library, not served by any registry). Written from the app's caller
// (OkHttpUtil: new SetCookieCache()) and from what PersistentCookieJar needs of it.
//
// The in-memory set of cookies: a cookie replaces a stored one with the same name, domain,
// path, secure and host-only flags (the same identity), as a browser does.
package com.franmontiel.persistentcookiejar.cache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;

/**
 * The library's class is iterated instead; removeExpired and snapshot exist only in this stub.
 */
public class SetCookieCache {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    /** The key two cookies share when one replaces the other. */
    public static String identity(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path()
                + "|" + cookie.name() + (cookie.hostOnly() ? "|hostOnly" : "");
    }

    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            String key = identity(cookie);
            cookies.remove(key); // keep the newest last
            cookies.put(key, cookie);
        }
    }

    /** Removes the cookies that expired by {@code now} and returns them. */
    public synchronized List<Cookie> removeExpired(long now) {
        List<Cookie> expired = new ArrayList<>();
        Iterator<Cookie> it = cookies.values().iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() <= now) {
                expired.add(cookie);
                it.remove();
            }
        }
        return expired;
    }

    public synchronized List<Cookie> snapshot() {
        return new ArrayList<>(cookies.values());
    }

    public synchronized void clear() {
        cookies.clear();
    }
}
