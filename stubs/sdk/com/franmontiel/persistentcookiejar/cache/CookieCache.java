/* Stand-in for PersistentCookieJar 1.0.1 (com.franmontiel.persistentcookiejar, not served by any
 * registry): the in-memory cookie store. */
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;

import okhttp3.Cookie;

public interface CookieCache extends Iterable<Cookie> {
    /** Adds the cookies, replacing any with the same name, domain, path, secure and host-only flags. */
    void addAll(Collection<Cookie> cookies);
}
