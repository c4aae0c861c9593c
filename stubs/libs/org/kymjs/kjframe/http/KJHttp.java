// Stand-in for kjframe's KJHttp: runs a Request for real. The GET (HttpURLConnection) and the
// parsing happen on a background thread; the result or the failure is delivered on the main
// thread.
package org.kymjs.kjframe.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class KJHttp {

    private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(r, "kjhttp");
            t.setDaemon(true);
            return t;
        }
    });
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * The URL is always fetched with GET, whatever the request, whereas kjframe's KJHttp also
     * sends POST requests with their parameters.
     */
    public <T> void doRequest(final Request<T> request) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Response<T> response;
                try {
                    response = request.parseNetworkResponse(fetch(request.getUrl()));
                } catch (KJHttpException e) {
                    response = Response.error(e);
                } catch (RuntimeException e) {
                    response = Response.error(new KJHttpException(e));
                }
                final Response<T> result = response;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(request, result);
                    }
                });
            }
        });
    }

    private static <T> void deliver(Request<T> request, Response<T> response) {
        if (response != null && response.error == null) {
            request.deliverResponse(response.headers, response.result);
            return;
        }
        if (request.mCallback != null) {
            KJHttpException error = response == null ? null : response.error;
            int code = -1;
            if (error != null && error.networkResponse != null) {
                code = error.networkResponse.statusCode;
            }
            request.mCallback.onFailure(code, error == null ? "no response" : error.getMessage());
        }
    }

    /** GETs the URL; KJBitmap loads its images through it too. */
    public static NetworkResponse fetch(String url) throws KJHttpException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(15000);
            conn.setInstanceFollowRedirects(true);
            int status = conn.getResponseCode();

            Map<String, String> headers = new HashMap<String, String>();
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet()) {
                if (header.getKey() != null && header.getValue() != null
                        && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }

            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] body = readAll(in);
            NetworkResponse response = new NetworkResponse(status, body, headers);
            if (status < 200 || status > 299) {
                throw new KJHttpException(response);
            }
            return response;
        } catch (IOException e) {
            throw new KJHttpException(e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
