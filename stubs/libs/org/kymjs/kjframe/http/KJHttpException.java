// Stand-in for kjframe's KJHttpException: why a request failed (a message, a cause, or the HTTP
// answer that could not be used).
package org.kymjs.kjframe.http;

public class KJHttpException extends Exception {

    private static final long serialVersionUID = 1L;

    public KJHttpException(String message) {
        super(message);
    }

    public KJHttpException(Throwable cause) {
        super(cause);
    }

    public KJHttpException(NetworkResponse response) {
        super("unusable response");
    }
}
