// Stand-in for kjframe's Response: the parsed result of a request, or the error that stopped it.
package org.kymjs.kjframe.http;

import java.util.Map;

public class Response<T> {

    final T result;
    final Map<String, String> headers;
    final Cache.Entry cacheEntry;
    final KJHttpException error;

    private Response(T result, Map<String, String> headers, Cache.Entry cacheEntry,
            KJHttpException error) {
        this.result = result;
        this.headers = headers;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Map<String, String> headers,
            Cache.Entry cacheEntry) {
        return new Response<T>(result, headers, cacheEntry, null);
    }

    public static <T> Response<T> error(KJHttpException error) {
        return new Response<T>(null, null, null, error);
    }
}
