// Stand-in for kjframe's HttpHeaderParser: turns a fetched answer into a cache entry.
package org.kymjs.kjframe.http;

public class HttpHeaderParser {

    public static Cache.Entry parseCacheHeaders(HttpConfig config, NetworkResponse response) {
        return new Cache.Entry();
    }
}
