// Stand-in for kjframe's Cache: only its Entry, the cache record of a fetched response; nothing
// is cached, so it holds nothing.
package org.kymjs.kjframe.http;

public final class Cache {

    private Cache() {
    }

    public static class Entry {
    }
}
