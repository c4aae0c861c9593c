// Stand-in for kjframe's ImageDisplayer: runs an image request through KJHttp and reports the
// outcome to the onGetImageSuccess / onGetImageError hooks. Subclasses may supply their own
// request by overriding makeImageRequest.
package org.kymjs.kjframe.bitmap;

import android.graphics.Bitmap;

import org.kymjs.kjframe.http.HttpCallBack;
import org.kymjs.kjframe.http.KJHttp;
import org.kymjs.kjframe.http.KJHttpException;
import org.kymjs.kjframe.http.Request;
import org.kymjs.kjframe.utils.KJLoger;

public class ImageDisplayer {

    private final KJHttp http;
    private final BitmapConfig config;

    public ImageDisplayer(KJHttp http, BitmapConfig config) {
        this.http = http;
        this.config = config;
    }

    /** Starts loading url; the result arrives on the main thread through the hooks below. */
    public void loadImage(String url, int maxWidth, int maxHeight) {
        http.doRequest(makeImageRequest(url, maxWidth, maxHeight));
    }

    protected Request<Bitmap> makeImageRequest(final String url, int maxWidth, int maxHeight) {
        return new ImageRequest(url, maxWidth, maxHeight, new HttpCallBack() {
            @Override
            public void onSuccess(Bitmap t) {
                onGetImageSuccess(url, t);
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                onGetImageError(url, new KJHttpException(strMsg));
            }
        });
    }

    protected void onGetImageSuccess(String url, Bitmap bitmap) {
    }

    protected void onGetImageError(String url, KJHttpException e) {
        KJLoger.debug("image load failed, url=%s: %s", url, e.getMessage());
    }
}
