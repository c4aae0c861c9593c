// Stand-in for kjframe's Response: the parsed result of a request, or the error that stopped it.
// Nothing reads one back, so it keeps neither.
package org.kymjs.kjframe.http;

import java.util.Map;

public class Response<T> {

    public static <T> Response<T> success(T result, Map<String, String> headers,
            Cache.Entry cacheEntry) {
        return new Response<T>();
    }

    public static <T> Response<T> error(KJHttpException error) {
        return new Response<T>();
    }
}
