// Stand-in for com.franmontiel.persistentcookiejar.PersistentCookieJar (franmontiel's
// PersistentCookieJar library, not served by any registry). Written from the app's one caller
// (OkHttpUtil): new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(context)).
//
// An okhttp3 CookieJar: cookies the server sets are kept in memory (SetCookieCache); the ones
// with an expiry date (persistent cookies) are also written to SharedPreferences so that they
// survive a restart. Session cookies (no expiry) live only as long as the process, as cookies do.
// Each request gets back the stored cookies that match its URL and have not expired.
package com.franmontiel.persistentcookiejar;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentCookieJar implements CookieJar {

    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    /**
     * Takes the concrete classes, unlike the library, whose constructor takes the CookieCache and
     * CookiePersistor interfaces.
     */
    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        this.cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        List<Cookie> toSave = new ArrayList<>();
        List<Cookie> toRemove = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies) {
            if (cookie.expiresAt() <= now) {
                // The server asked for this cookie to be deleted.
                toRemove.add(cookie);
            } else if (cookie.persistent()) {
                toSave.add(cookie);
            } else {
                // A session cookie replacing a stored persistent one of the same identity.
                toRemove.add(cookie);
            }
        }
        persistor.removeAll(toRemove);
        persistor.saveAll(toSave);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = cache.removeExpired(System.currentTimeMillis());
        persistor.removeAll(expired);
        List<Cookie> matching = new ArrayList<>();
        for (Cookie cookie : cache.snapshot()) {
            if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }
}
