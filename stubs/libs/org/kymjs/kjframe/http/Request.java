// Stand-in for kjframe's Request: a GET of one URL. Subclasses parse the fetched answer and
// deliver the result; KJHttp runs it.
package org.kymjs.kjframe.http;

import java.util.Map;

public abstract class Request<T> {

    protected HttpConfig mConfig = new HttpConfig();
    protected final HttpCallBack mCallback;
    private final String url;

    public Request(String url, HttpCallBack callback) {
        this.url = url;
        this.mCallback = callback;
    }

    public String getUrl() {
        return url;
    }

    /** Runs on a background thread. */
    public abstract Response<T> parseNetworkResponse(NetworkResponse response);

    /** Runs on the main thread with a successful result. */
    protected abstract void deliverResponse(Map<String, String> headers, T response);
}
