// Stand-in for kjframe's Cache: only its Entry, the body and headers of a fetched response and
// when they go stale.
package org.kymjs.kjframe.http;

import java.util.Map;

public final class Cache {

    private Cache() {
    }

    public static class Entry {
        public final byte[] data;
        public final Map<String, String> headers;
        public final long expireTime;

        public Entry(byte[] data, Map<String, String> headers, long expireTime) {
            this.data = data;
            this.headers = headers;
            this.expireTime = expireTime;
        }
    }
}
