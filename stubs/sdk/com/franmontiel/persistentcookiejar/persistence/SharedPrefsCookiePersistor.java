/* Stand-in for PersistentCookieJar 1.0.1 (com.franmontiel.persistentcookiejar, not served by any
 * registry): keeps cookies in the SharedPreferences file "CookiePersistence", one entry per cookie
 * (key "scheme://domain/path|name", value "<url> <Set-Cookie text>"). */
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Each cookie is stored as its URL followed by its Set-Cookie text. The library instead stores
 * each cookie Base64-encoded in serialized form, so entries written by one cannot be read back by
 * the other.
 */
public class SharedPrefsCookiePersistor implements CookiePersistor {
    private final SharedPreferences preferences;

    public SharedPrefsCookiePersistor(Context context) {
        preferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    @Override
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<Cookie>();
        for (Object value : preferences.getAll().values()) {
            String entry = (String) value;
            int space = entry.indexOf(' ');
            HttpUrl url = HttpUrl.parse(entry.substring(0, space));
            Cookie cookie = url == null ? null : Cookie.parse(url, entry.substring(space + 1));
            if (cookie != null) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }

    @Override
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.putString(key(cookie), url(cookie) + " " + cookie);
        }
        editor.apply();
    }

    @Override
    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = preferences.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    private static String url(Cookie cookie) {
        return (cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path();
    }

    private static String key(Cookie cookie) {
        return url(cookie) + "|" + cookie.name();
    }
}
