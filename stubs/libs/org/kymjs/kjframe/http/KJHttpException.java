// Stand-in for kjframe's KJHttpException: why a request failed (a message, a cause, or the HTTP
// answer that could not be used).
package org.kymjs.kjframe.http;

public class KJHttpException extends Exception {

    private static final long serialVersionUID = 1L;

    final NetworkResponse networkResponse;

    public KJHttpException(String message) {
        super(message);
        this.networkResponse = null;
    }

    public KJHttpException(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }

    public KJHttpException(NetworkResponse response) {
        // kjframe sets no message from a response; this stub builds one.
        super(response == null ? "bad response" : "unusable response, HTTP " + response.statusCode);
        this.networkResponse = response;
    }
}
