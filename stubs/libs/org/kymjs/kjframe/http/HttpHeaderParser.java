// Stand-in for kjframe's HttpHeaderParser: turns a fetched answer into a cache entry that stays
// fresh for the config's cache time.
package org.kymjs.kjframe.http;

public class HttpHeaderParser {

    public static Cache.Entry parseCacheHeaders(HttpConfig config, NetworkResponse response) {
        long ttl = config == null ? 0 : config.cacheTimeMillis;
        return new Cache.Entry(response.data, response.headers, System.currentTimeMillis() + ttl);
    }
}
